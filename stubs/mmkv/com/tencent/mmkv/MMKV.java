// Stand-in for the unserved MMKV library (native only): a small key-value store kept as a properties file under the root dir.
package com.tencent.mmkv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The members of MMKV the app uses. Values are written to {@code <root>/mmkv.default.properties}
 * after every change, so they outlive the process for the same root dir.
 */
public class MMKV {

    private static String rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final Properties props = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("MMKV: cannot read " + file, e);
            }
        }
    }

    /** Sets the root dir (created if missing) and returns it. */
    public static synchronized String initialize(String rootDir) {
        new File(rootDir).mkdirs();
        if (!rootDir.equals(MMKV.rootDir)) {
            defaultInstance = null;
        }
        MMKV.rootDir = rootDir;
        return rootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, "mmkv.default.properties"));
        }
        return defaultInstance;
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public String decodeString(String key, String defaultValue) {
        return props.getProperty(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String value = props.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return Long.parseLong(props.getProperty(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private synchronized boolean put(String key, String value) {
        props.setProperty(key, value);
        try (OutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
