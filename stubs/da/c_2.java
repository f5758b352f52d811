// Stand-in for a Dagger/javax.inject Provider (outside code, obfuscated): supplies an instance on demand.
package da;

public interface c_2 {
    Object a();
}
