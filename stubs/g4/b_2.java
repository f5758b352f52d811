// Stand-in for the transport runtime's SynchronizationGuard.CriticalSection under an obfuscated name (outside code; not served).
package g4;

public interface b_2 {
    // execute
    Object c();
}
