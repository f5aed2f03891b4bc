/*
 * Reads the first line of .bds/buvid under the external storage root, trimmed.
 */
package com.sdk.bds.utils.buvid;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * A buvid that another app of the same SDK kept in a shared file on external storage.
 */
public class ExternalStorageCache {

    private static final String CACHE_FILE = ".bds/buvid";

    /**
     * "" when there is no such file or it can't be read.
     */
    public static String getBuvid() {
        File file = new File(Environment.getExternalStorageDirectory(), CACHE_FILE);
        // try-with-resources closes the reader on every path; an empty file makes readLine return
        // null and so gives the same result as a missing file.
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
