// Stand-in for a reactive emitter (outside code, obfuscated): e delivers one value to its subscriber.
package qb;

public interface b_2 {
    void e(Object value);
}
