// Stand-in for the crypto library's PRF primitive: a keyed function giving outputLength bytes (outside code; a library that is not served).
package a4;

import java.security.GeneralSecurityException;

public interface b_2 {
    byte[] k(byte[] data, int outputLength) throws GeneralSecurityException;
}
