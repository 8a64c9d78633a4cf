package app.network.crypto;

import app.device.info.Base64Utils;
import app.device.info.Logger;

import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utility class for AES-CTR decryption.
 *
 */
public class AesCtrCipher {

    static {
        // Registers this provider when the class loads, before any Cipher lookup in this class.
        Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
    }

    /**
     * Decrypt a base64-encoded payload using AES-CTR mode.
     *
     * @param key the AES key
     * @param payload the Base64(IV || ciphertext)
     * @return the decrypted payload, or null on failure
     */
    public static String decrypt(byte[] key, String payload) {
        // The decoded payload is a 16-byte IV followed by the ciphertext. With CTR and no padding
        // the plaintext has the ciphertext's length, e.g. 40 decoded bytes give 24 bytes. Anything
        // shorter than 16 bytes, or a null payload, ends in null.
        try {
            // 1. 解码 payload
            byte[] content = Base64Utils.decode(payload.getBytes());
            // 2. 取出 IV（前16字节）
            IvParameterSpec ivSpec = new IvParameterSpec(content, 0, 16);
            // 3. 获取对称密钥
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            // 4. 初始化 Cipher
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
            // 5. 解密
            byte[] decrypted = cipher.doFinal(content, 16, content.length - 16);
            // 6. 返回字符串
            return new String(decrypted);
        } catch (Throwable t) {
            Logger.logError("AESCTRUtil", "decrypt", t);
        }
        return null;
    }
}
