/*
 * Holds a cipher transformation and a raw key, both set beforehand, and encrypts UTF-8 text into
 * Base64 with no line breaks.
 */
package app.device.info;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts text with the algorithm and key set on it; the result is Base64.
 */
public class AesCipher {
    private String algorithm = "AES";
    private byte[] key;

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm);
        // The key spec is always named AES, whatever transformation is set; with no key set,
        // SecretKeySpec rejects the null key.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(Base64Utils.encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    }
}
