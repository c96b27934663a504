// Stand-in for the unserved MMKV library (native only): a small key-value store persisted as a properties file under the root dir.
package com.tencent.mmkv;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Key-value store with the members of MMKV the app uses. Each instance (id) is kept in memory and
 * written to {@code <root>/<id>.properties} after every change, so values survive a new instance
 * (and a new process) as long as the same root dir is given to {@link #initialize(String)}.
 * Values are stored with a one-letter type prefix (s: string, b: boolean, i: int, l: long,
 * f: float, d: double, S: string set, B: bytes, P: parcelable), base64 where needed.
 */
public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final String DEFAULT_ID = "mmkv.default";
    private static String rootDir;
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();

    private final String mmapID;
    private final File file;
    private final Properties props = new Properties();

    private MMKV(String mmapID, File dir) {
        this.mmapID = mmapID;
        this.file = new File(dir, mmapID + ".properties");
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("MMKV: cannot read " + file, e);
            }
        }
    }

    // ---- set-up ----

    /** Sets the root dir (created if missing) and returns it. */
    public static synchronized String initialize(String rootDir) {
        if (rootDir == null) throw new IllegalArgumentException("rootDir == null");
        File dir = new File(rootDir);
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        if (!rootDir.equals(MMKV.rootDir)) INSTANCES.clear();
        MMKV.rootDir = rootDir;
        return rootDir;
    }

    public static synchronized String getRootDir() {
        return rootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static synchronized MMKV defaultMMKV(int mode, String cryptKey) {
        return defaultMMKV();
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        MMKV kv = INSTANCES.get(mmapID);
        if (kv == null) {
            kv = new MMKV(mmapID, new File(rootDir));
            INSTANCES.put(mmapID, kv);
        }
        return kv;
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID);
    }

    public String mmapID() {
        return mmapID;
    }

    // ---- storage ----

    private synchronized boolean put(String key, String stored) {
        if (key == null) return false;
        if (stored == null) props.remove(key); else props.setProperty(key, stored);
        save();
        return true;
    }

    private synchronized String raw(String key, char type) {
        if (key == null) return null;
        String v = props.getProperty(key);
        return (v != null && !v.isEmpty() && v.charAt(0) == type) ? v.substring(1) : null;
    }

    private synchronized void save() {
        File dir = file.getParentFile();
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        File tmp = new File(dir, file.getName() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            props.store(out, "MMKV stand-in " + mmapID);
        } catch (IOException e) {
            throw new IllegalStateException("MMKV: cannot write " + file, e);
        }
        if (!tmp.renameTo(file)) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
            if (!tmp.renameTo(file)) throw new IllegalStateException("MMKV: cannot write " + file);
        }
    }

    private static String b64(byte[] b) {
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }

    private static byte[] unb64(String s) {
        return Base64.decode(s, Base64.NO_WRAP);
    }

    // ---- encode ----

    public boolean encode(String key, boolean value) { return put(key, "b" + value); }
    public boolean encode(String key, int value) { return put(key, "i" + value); }
    public boolean encode(String key, long value) { return put(key, "l" + value); }
    public boolean encode(String key, float value) { return put(key, "f" + value); }
    public boolean encode(String key, double value) { return put(key, "d" + value); }
    public boolean encode(String key, String value) { return put(key, value == null ? null : "s" + value); }

    public boolean encode(String key, Set<String> value) {
        if (value == null) return put(key, null);
        StringBuilder sb = new StringBuilder("S");
        boolean first = true;
        for (String s : value) {
            if (!first) sb.append(',');
            first = false;
            sb.append(b64(String.valueOf(s).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        }
        return put(key, sb.toString());
    }

    public boolean encode(String key, byte[] value) { return put(key, value == null ? null : "B" + b64(value)); }

    public boolean encode(String key, Parcelable value) {
        if (value == null) return put(key, null);
        Parcel p = Parcel.obtain();
        try {
            value.writeToParcel(p, 0);
            return put(key, "P" + b64(p.marshall()));
        } finally {
            p.recycle();
        }
    }

    // ---- decode ----

    public boolean decodeBool(String key) { return decodeBool(key, false); }
    public boolean decodeBool(String key, boolean defaultValue) {
        String v = raw(key, 'b');
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public int decodeInt(String key) { return decodeInt(key, 0); }
    public int decodeInt(String key, int defaultValue) {
        String v = raw(key, 'i');
        try { return v == null ? defaultValue : Integer.parseInt(v); } catch (NumberFormatException e) { return defaultValue; }
    }

    public long decodeLong(String key) { return decodeLong(key, 0L); }
    public long decodeLong(String key, long defaultValue) {
        String v = raw(key, 'l');
        if (v == null) v = raw(key, 'i'); // an int stored under the key reads back as a long
        try { return v == null ? defaultValue : Long.parseLong(v); } catch (NumberFormatException e) { return defaultValue; }
    }

    public float decodeFloat(String key) { return decodeFloat(key, 0f); }
    public float decodeFloat(String key, float defaultValue) {
        String v = raw(key, 'f');
        try { return v == null ? defaultValue : Float.parseFloat(v); } catch (NumberFormatException e) { return defaultValue; }
    }

    public double decodeDouble(String key) { return decodeDouble(key, 0d); }
    public double decodeDouble(String key, double defaultValue) {
        String v = raw(key, 'd');
        try { return v == null ? defaultValue : Double.parseDouble(v); } catch (NumberFormatException e) { return defaultValue; }
    }

    public String decodeString(String key) { return decodeString(key, null); }
    public String decodeString(String key, String defaultValue) {
        String v = raw(key, 's');
        return v == null ? defaultValue : v;
    }

    public Set<String> decodeStringSet(String key) { return decodeStringSet(key, null); }
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        String v = raw(key, 'S');
        if (v == null) return defaultValue;
        Set<String> out = new LinkedHashSet<>();
        if (!v.isEmpty()) {
            for (String part : v.split(",", -1)) {
                out.add(new String(unb64(part), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    public byte[] decodeBytes(String key) { return decodeBytes(key, null); }
    public byte[] decodeBytes(String key, byte[] defaultValue) {
        String v = raw(key, 'B');
        return v == null ? defaultValue : unb64(v);
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return decodeParcelable(key, tClass, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        String v = raw(key, 'P');
        if (v == null || tClass == null) return defaultValue;
        byte[] bytes = unb64(v);
        Parcel p = Parcel.obtain();
        try {
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            Field f = tClass.getField("CREATOR");
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) f.get(null);
            T out = creator == null ? null : creator.createFromParcel(p);
            return out == null ? defaultValue : out;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("MMKV: " + tClass + " has no public CREATOR", e);
        } finally {
            p.recycle();
        }
    }

    // ---- keys ----

    public synchronized boolean containsKey(String key) { return key != null && props.containsKey(key); }

    public synchronized String[] allKeys() {
        Set<String> names = props.stringPropertyNames();
        return names.isEmpty() ? null : names.toArray(new String[0]);
    }

    public synchronized long count() { return props.size(); }

    public synchronized long totalSize() { return file.length(); }

    public synchronized void removeValueForKey(String key) {
        if (key != null && props.remove(key) != null) save();
    }

    public synchronized void removeValuesForKeys(String[] keys) {
        if (keys == null) return;
        boolean changed = false;
        for (String k : keys) changed |= k != null && props.remove(k) != null;
        if (changed) save();
    }

    public synchronized void clearAll() {
        props.clear();
        save();
    }

    public void sync() { save(); }
    public void async() { save(); }
    public void clearMemoryCache() { }
    public void close() { }

    // ---- SharedPreferences / Editor ----

    @Override
    public synchronized Map<String, ?> getAll() {
        Map<String, Object> out = new HashMap<>();
        for (String k : props.stringPropertyNames()) {
            String v = props.getProperty(k);
            if (v.isEmpty()) continue;
            switch (v.charAt(0)) {
                case 's': out.put(k, v.substring(1)); break;
                case 'b': out.put(k, decodeBool(k)); break;
                case 'i': out.put(k, decodeInt(k)); break;
                case 'l': out.put(k, decodeLong(k)); break;
                case 'f': out.put(k, decodeFloat(k)); break;
                case 'd': out.put(k, decodeDouble(k)); break;
                case 'S': out.put(k, decodeStringSet(k)); break;
                default: break;
            }
        }
        return Collections.unmodifiableMap(out);
    }

    @Override public String getString(String key, String defValue) { return decodeString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) {
        Set<String> s = decodeStringSet(key, null);
        return s == null ? defValues : new HashSet<>(s);
    }
    @Override public int getInt(String key, int defValue) { return decodeInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return decodeLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return decodeFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return decodeBool(key, defValue); }
    @Override public boolean contains(String key) { return containsKey(key); }
    @Override public Editor edit() { return this; }

    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    @Override public Editor putString(String key, String value) { encode(key, value); return this; }
    @Override public Editor putStringSet(String key, Set<String> values) { encode(key, values); return this; }
    @Override public Editor putInt(String key, int value) { encode(key, value); return this; }
    @Override public Editor putLong(String key, long value) { encode(key, value); return this; }
    @Override public Editor putFloat(String key, float value) { encode(key, value); return this; }
    @Override public Editor putBoolean(String key, boolean value) { encode(key, value); return this; }
    @Override public Editor remove(String key) { removeValueForKey(key); return this; }
    @Override public Editor clear() { clearAll(); return this; }
    @Override public boolean commit() { save(); return true; }
    @Override public void apply() { save(); }
}
