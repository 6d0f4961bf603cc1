/*
 * Reads a whole file into memory in 4096-byte chunks and returns it as one Base64 string with no
 * line breaks.
 */
package com.talrolio.shipper.common.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {

    /** the file's bytes in Base64 */
    public static String encodeBase64File(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of file, and only the n bytes read are copied, so a short
            // last chunk adds no stale bytes.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            // NO_WRAP leaves out the line breaks that the default flag would insert.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } finally {
            // Closing in finally releases the file even when a read throws.
            in.close();
        }
    }
}
