// Stand-in for the JSON library's object constructor (outside code; a library that is not served): makes one new instance of a type.
package e8;

public interface q {
    /** A new instance. */
    Object construct();
}
