// Stand-in for an obfuscated key-manager primitive factory (outside code under this name): it builds the
// primitive for a key and its parameters.
package w6;

import java.security.GeneralSecurityException;

public interface a0_2 {
    Object a(Object key, Object parameters) throws GeneralSecurityException;
}
