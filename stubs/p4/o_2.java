// Stand-in for Play services' telemetry logging options (outside code; a library that is not served): the API name the records are logged under.
package p4;

public final class o_2 {
    public final String a;

    public o_2(String api) {
        this.a = api;
    }
}
