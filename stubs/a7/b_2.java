// Stand-in for the crypto library's AES-CMAC PRF (RFC 4493) over the platform's AES block cipher (outside code; a library that is not served).
package a7;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class b_2 implements a4.b_2 {
    private final SecretKeySpec a;
    // subkeys K1 and K2 derived from the key
    private final byte[] b;
    private final byte[] c;

    public b_2(byte[] key) throws GeneralSecurityException {
        this.a = new SecretKeySpec(key, "AES");
        byte[] l = cipher().doFinal(new byte[16]);
        this.b = dbl(l);
        this.c = dbl(this.b);
    }

    private Cipher cipher() throws GeneralSecurityException {
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, a);
        return aes;
    }

    // multiplication by x in GF(2^128)
    private static byte[] dbl(byte[] in) {
        byte[] out = new byte[16];
        for (int i = 0; i < 16; i++) {
            int next = i < 15 ? (in[i + 1] & 0xff) >>> 7 : 0;
            out[i] = (byte) ((in[i] << 1) | next);
        }
        if ((in[0] & 0x80) != 0) {
            out[15] ^= (byte) 0x87;
        }
        return out;
    }

    @Override
    public byte[] k(byte[] data, int outputLength) throws GeneralSecurityException {
        if (outputLength > 16) {
            throw new InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes");
        }
        Cipher aes = cipher();
        int blocks = Math.max(1, (data.length + 15) / 16);
        boolean complete = data.length > 0 && data.length % 16 == 0;
        byte[] x = new byte[16];
        for (int i = 0; i < blocks - 1; i++) {
            for (int j = 0; j < 16; j++) {
                x[j] ^= data[i * 16 + j];
            }
            x = aes.doFinal(x);
        }
        int offset = (blocks - 1) * 16;
        byte[] last = new byte[16];
        if (complete) {
            for (int j = 0; j < 16; j++) {
                last[j] = (byte) (data[offset + j] ^ b[j]);
            }
        } else {
            int rest = data.length - offset;
            System.arraycopy(data, offset, last, 0, rest);
            last[rest] = (byte) 0x80;
            for (int j = 0; j < 16; j++) {
                last[j] ^= c[j];
            }
        }
        for (int j = 0; j < 16; j++) {
            x[j] ^= last[j];
        }
        byte[] tag = aes.doFinal(x);
        return outputLength == 16 ? tag : Arrays.copyOf(tag, outputLength);
    }
}
