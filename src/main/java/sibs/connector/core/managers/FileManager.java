/*
 * Reads and writes whole text files by name in the app's private files folder, using the
 * application context held by ConnectorContext. With no context set, reads return null and writes
 * return false. Text is encoded and decoded as UTF-8 both ways.
 */
package sibs.connector.core.managers;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import sibs.connector.core.ConnectorContext;

/**
 * Text files in the app's private files folder.
 */
public class FileManager {

    /**
     * The file's text, or null when it does not exist or cannot be read.
     */
    public static String readFile(String fileName) {
        Context context = ConnectorContext.getContext();
        if (context == null) return null;
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) return null;
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length the file has when it is opened.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // read may return fewer bytes than asked, so it loops until the buffer is full or the
            // stream ends; if the file shrank meanwhile, only the bytes read are decoded.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeFile(String fileName, String content) {
        Context context = ConnectorContext.getContext();
        if (context == null) return false;
        // Opened without append, so the new content replaces the whole file; a missing file is
        // created.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName))) {
            // A null content writes an empty file rather than failing.
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
