// Stand-in for an outside library's object that holds one callback (outside code under an obfuscated name): W is the callback stored on it.
package x0;

public class o_2 {
    public o9.i_2 W;
}
