package app.device.info;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the smart-device SDK's string decoder (app.device.info.ByteDecoder). The code hides
 * two strings behind decode(); by the project's rule no working decoder is written, so decode()
 * hands back its input's bytes. bytesToString() writes bytes as lowercase hex.
 */
public class ByteDecoder {
    public static byte[] decode(String encoded) {
        return encoded.getBytes(StandardCharsets.UTF_8);
    }

    public static String bytesToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        return sb.toString();
    }
}
