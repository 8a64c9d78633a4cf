package com.tuya.sdk.network;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Stand-in for the smart-device SDK's native network security module (Tuya SDK, not served; the
 * real one is a JNI library): derives the 16-byte AES key for a request's post data from the
 * request id and the body, here with SHA-256.
 */
public class TuyaNetworkSecurity {
    public static byte[] encryptPostData(String requestId, byte[] body) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(String.valueOf(requestId).getBytes(StandardCharsets.UTF_8));
        digest.update(body);
        return Arrays.copyOf(digest.digest(), 16);
    }
}
