// Stand-in for the crypto library's AES-CMAC PRF (RFC 4493; outside code, a library that is not served): hands on to BouncyCastle's CMac over AES.
package a7;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;

public final class b_2 implements a4.b_2 {
    private final byte[] a;

    public b_2(byte[] key) {
        this.a = key.clone();
    }

    @Override
    public byte[] k(byte[] data, int outputLength) throws GeneralSecurityException {
        if (outputLength > 16) {
            throw new InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes");
        }
        CMac mac = new CMac(AESEngine.newInstance());
        mac.init(new KeyParameter(a));
        mac.update(data, 0, data.length);
        byte[] tag = new byte[16];
        mac.doFinal(tag, 0);
        return Arrays.copyOf(tag, outputLength);
    }
}
