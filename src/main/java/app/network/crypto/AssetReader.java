/*
 * Reads a whole asset file as UTF-8 text and returns it as one string; lines are joined without
 * their line breaks, so "a\nb" becomes "ab".
 */
package app.network.crypto;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class AssetReader {
    public static String readAsset(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        AssetManager manager = context.getAssets();
        BufferedReader read = null;
        try {
            InputStreamReader reader;
            // Older API levels look the charset up by name, which can throw
            // UnsupportedEncodingException, covered by the IOException catch.
            if (Build.VERSION.SDK_INT >= 19) {
                reader = new InputStreamReader(manager.open(fileName), StandardCharsets.UTF_8);
            } else {
                reader = new InputStreamReader(manager.open(fileName), "UTF-8");
            }
            read = new BufferedReader(reader);
            String line;
            while ((line = read.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        } finally {
            if (read != null) {
                try {
                    read.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return builder.toString();
    }
}
