// Stand-in for Play services' cloud messaging parcel helper (outside code; a library that is not served).
package b5;

public final class a_2 {
    // marker written before a present parcelable argument
    public static final int a = 1;
}
