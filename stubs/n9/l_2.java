// Stand-in for an outside library's object that a holder keeps as its primary value (outside code under an obfuscated name; nothing reads it).
package n9;

public class l_2 {
}
