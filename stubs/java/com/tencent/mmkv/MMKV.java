// Stand-in for MMKV (the served AAR needs a native .so that cannot load on the JVM): only the members the app calls; a real key-value store kept in memory and written to a file under the context's files dir.
// Each store (mmapID) is one file <filesDir>/mmkv/<mmapID>; every change is written at once
// (temp file + rename), so a new instance or a new process sees the values. With a crypt key the
// file body is AES-encrypted with that key; a file that fails its CRC (damaged, or another key)
// is reported to the handler and the store starts empty.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final String TAG = "MMKV";
    private static final int MAGIC = 0x4d4d4b56; // "MMKV"
    private static final byte T_STRING = 1, T_INT = 2, T_LONG = 3, T_FLOAT = 4, T_BOOLEAN = 5, T_SET = 6;
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static volatile File rootDir;
    private static volatile MMKVHandler handler;

    private final String mmapID;
    private final File file;
    private final byte[] cryptKey;
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    private MMKV(String mmapID, File file, String cryptKey) {
        this.mmapID = mmapID;
        this.file = file;
        this.cryptKey = cryptKey == null || cryptKey.isEmpty() ? null : cryptKey.getBytes(StandardCharsets.UTF_8);
        load();
    }

    /** Sets the root folder (<filesDir>/mmkv) and returns its path. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.isDirectory() && !dir.mkdirs()) Log.w(TAG, "cannot create " + dir);
        rootDir = dir;
        return dir.getAbsolutePath();
    }

    public static void registerHandler(MMKVHandler h) {
        handler = h;
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID, mode, null);
    }

    /**
     * mode is ignored: the file is read only when the instance is first made, so later writes by
     * another process go unseen, unlike MMKV's MULTI_PROCESS_MODE, which picks them up.
     */
    public static MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        File root = rootDir;
        if (root == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        synchronized (INSTANCES) {
            MMKV kv = INSTANCES.get(mmapID);
            if (kv == null) {
                kv = new MMKV(mmapID, new File(root, mmapID), cryptKey);
                INSTANCES.put(mmapID, kv);
            }
            return kv;
        }
    }

    // ---- reading ----

    @Override
    public synchronized Map<String, ?> getAll() {
        // This stub returns a copy of all entries, while MMKV's own getAll throws
        // UnsupportedOperationException because it keeps no value types.
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            copy.put(e.getKey(), v instanceof Set ? new LinkedHashSet<>(castSet(v)) : v);
        }
        return copy;
    }

    @Override
    public synchronized String getString(String key, String defValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defValue;
    }

    @Override
    public synchronized Set<String> getStringSet(String key, Set<String> defValues) {
        Object v = values.get(key);
        return v instanceof Set ? new LinkedHashSet<>(castSet(v)) : defValues;
    }

    @Override
    public synchronized int getInt(String key, int defValue) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : defValue;
    }

    @Override
    public synchronized long getLong(String key, long defValue) {
        Object v = values.get(key);
        return v instanceof Long ? (Long) v : defValue;
    }

    @Override
    public synchronized float getFloat(String key, float defValue) {
        Object v = values.get(key);
        return v instanceof Float ? (Float) v : defValue;
    }

    @Override
    public synchronized boolean getBoolean(String key, boolean defValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    @Override
    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    @Override
    public Editor edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not support in MMKV");
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not support in MMKV");
    }

    // ---- writing (each change is saved at once) ----

    @Override
    public synchronized Editor putString(String key, String value) {
        return change(key, value);
    }

    @Override
    public synchronized Editor putStringSet(String key, Set<String> value) {
        return change(key, value == null ? null : new LinkedHashSet<>(value));
    }

    @Override
    public synchronized Editor putInt(String key, int value) {
        return change(key, value);
    }

    @Override
    public synchronized Editor putLong(String key, long value) {
        return change(key, value);
    }

    @Override
    public synchronized Editor putFloat(String key, float value) {
        return change(key, value);
    }

    @Override
    public synchronized Editor putBoolean(String key, boolean value) {
        return change(key, value);
    }

    @Override
    public synchronized Editor remove(String key) {
        return change(key, null);
    }

    @Override
    public synchronized Editor clear() {
        clearAll();
        return this;
    }

    /** Removes every key of this store. */
    public synchronized void clearAll() {
        values.clear();
        save();
    }

    @Override
    public boolean commit() {
        // Each put has already written the file, so commit and apply do nothing here; in MMKV they
        // sync the memory-mapped file.
        return true;
    }

    @Override
    public void apply() {
    }

    private Editor change(String key, Object value) {
        if (key == null) return this;
        if (value == null) values.remove(key);
        else values.put(key, value);
        // The whole store is rewritten on every change in this stub, where MMKV appends to a
        // memory-mapped file.
        save();
        return this;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> castSet(Object v) {
        return (Set<String>) v;
    }

    // ---- file format: MAGIC, CRC32 of body, IV (16 bytes, zero when plain), body ----

    private void load() {
        if (!file.isFile()) return;
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(file.toPath())));
            if (in.readInt() != MAGIC) throw new IOException("bad header");
            long crc = in.readInt() & 0xffffffffL;
            byte[] iv = new byte[16];
            in.readFully(iv);
            byte[] body = new byte[in.available()];
            in.readFully(body);
            if (cryptKey != null) body = crypt(Cipher.DECRYPT_MODE, body, iv);
            CRC32 check = new CRC32();
            check.update(body);
            if (check.getValue() != crc) {
                MMKVHandler h = handler;
                // The handler's strategy is only logged: the store starts empty even for
                // OnErrorRecover, with which MMKV keeps what it can read.
                MMKVRecoverStrategic s = h == null ? MMKVRecoverStrategic.OnErrorDiscard : h.onMMKVCRCCheckFail(mmapID);
                Log.w(TAG, "check failed for " + mmapID + ", " + s + ": starting empty");
                return;
            }
            readBody(body);
        } catch (IOException | GeneralSecurityException e) {
            MMKVHandler h = handler;
            // Any read or decrypt error reaches onMMKVFileLengthError here, not only a bad length,
            // and the store starts empty whatever the handler answers.
            if (h != null) h.onMMKVFileLengthError(mmapID);
            Log.w(TAG, "cannot read " + file + ": " + e);
            values.clear();
        }
    }

    private void readBody(byte[] body) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            String key = in.readUTF();
            byte type = in.readByte();
            switch (type) {
                case T_STRING: values.put(key, readLongUTF(in)); break;
                case T_INT: values.put(key, in.readInt()); break;
                case T_LONG: values.put(key, in.readLong()); break;
                case T_FLOAT: values.put(key, in.readFloat()); break;
                case T_BOOLEAN: values.put(key, in.readBoolean()); break;
                case T_SET: {
                    int size = in.readInt();
                    LinkedHashSet<String> set = new LinkedHashSet<>();
                    for (int j = 0; j < size; j++) set.add(in.readBoolean() ? readLongUTF(in) : null);
                    values.put(key, set);
                    break;
                }
                default: throw new IOException("unknown type " + type);
            }
        }
    }

    private void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(values.size());
            for (Map.Entry<String, Object> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                Object v = e.getValue();
                if (v instanceof String) { out.writeByte(T_STRING); writeLongUTF(out, (String) v); }
                else if (v instanceof Integer) { out.writeByte(T_INT); out.writeInt((Integer) v); }
                else if (v instanceof Long) { out.writeByte(T_LONG); out.writeLong((Long) v); }
                else if (v instanceof Float) { out.writeByte(T_FLOAT); out.writeFloat((Float) v); }
                else if (v instanceof Boolean) { out.writeByte(T_BOOLEAN); out.writeBoolean((Boolean) v); }
                else {
                    Set<String> set = castSet(v);
                    out.writeByte(T_SET);
                    out.writeInt(set.size());
                    for (String s : set) {
                        out.writeBoolean(s != null);
                        if (s != null) writeLongUTF(out, s);
                    }
                }
            }
            byte[] body = bytes.toByteArray();
            CRC32 crc = new CRC32();
            crc.update(body);
            byte[] iv = new byte[16];
            if (cryptKey != null) {
                new SecureRandom().nextBytes(iv);
                body = crypt(Cipher.ENCRYPT_MODE, body, iv);
            }
            File tmp = new File(file.getPath() + ".tmp");
            try (DataOutputStream f = new DataOutputStream(new FileOutputStream(tmp))) {
                f.writeInt(MAGIC);
                f.writeInt((int) crc.getValue());
                f.write(iv);
                f.write(body);
            }
            if (!tmp.renameTo(file)) {
                Files.move(tmp.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException | GeneralSecurityException e) {
            Log.e(TAG, "cannot write " + file + ": " + e);
        }
    }

    private byte[] crypt(int mode, byte[] data, byte[] iv) throws GeneralSecurityException {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(cryptKey), 16);
        Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return c.doFinal(data);
    }

    private static void writeLongUTF(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readLongUTF(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
