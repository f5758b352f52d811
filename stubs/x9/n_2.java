// Stand-in for an outside library's state object that a holder keeps beside its source (outside code under an obfuscated name; nothing reads it).
package x9;

public final class n_2 {
}
