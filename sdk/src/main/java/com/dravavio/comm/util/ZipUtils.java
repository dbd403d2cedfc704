package com.dravavio.comm.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Copies the files under one folder of a zip (such as an APK's assets/data/) into a folder on disk.
 */
public class ZipUtils {

    /**
     * Extracts every file whose entry name starts with prefix into destDir, keeping the path after
     * the prefix; returns those relative paths.
     */
    public static List<String> unzip(String zipPath, String prefix, String destDir) throws IOException {
        List<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory() && entry.getName().startsWith(prefix)) {
                    String name = entry.getName().substring(prefix.length());
                    extract(zip, entry, new File(destDir, name));
                    names.add(name);
                }
            }
        }
        return names;
    }

    /**
     * Extracts the named files (relative to prefix) into destDir again.
     */
    public static void unzipFiles(String zipPath, String prefix, String destDir, List<String> names) throws IOException {
        try (ZipFile zip = new ZipFile(zipPath)) {
            for (String name : names) {
                ZipEntry entry = zip.getEntry(prefix + name);
                if (entry != null) {
                    extract(zip, entry, new File(destDir, name));
                }
            }
        }
    }

    private static void extract(ZipFile zip, ZipEntry entry, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot make " + parent);
        }
        try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
