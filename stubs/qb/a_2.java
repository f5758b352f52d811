// Stand-in for a reactive disposable handle (outside code, obfuscated).
package qb;

public interface a_2 {
}
