/*
 * Reads a whole file into a Base64 string and copies one file to another. Both methods print
 * checked I/O errors rather than throwing them, so a failure shows only as a null result or a
 * missing or partial copy.
 */
package com.fenvelin.concierge.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static String readFileAsBase64(String path) {
        File file = new File(path);
        try {

            FileInputStream fis = new FileInputStream(file);
            byte[] data;
            int dataSize;
            try {
                // The buffer is sized from the file length up front and filled by one read call.
                data = new byte[(int) file.length()];
                dataSize = fis.read(data);
            } finally {
                fis.close();
            }
            // -1 means the read hit end of stream before any byte, which gives null.
            if (dataSize == -1) {
                return null;
            } else {
                return Base64.encodeToString(data, Base64.DEFAULT);
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static void copyFile(File src, File dst) {

        InputStream in = null;
        try {
            in = new FileInputStream(src);
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        }
        // A missing source file ends the copy without creating dst.
        if (in == null) {
            return;
        }
        try {
            OutputStream out = new FileOutputStream(dst);

            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                try {
                    // Copies in 1 KB chunks until read returns 0 or -1; a read error stops the
                    // loop, but both streams are still closed.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } finally {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
