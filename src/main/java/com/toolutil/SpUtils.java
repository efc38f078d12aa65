/*
 * Wraps one private SharedPreferences file in a singleton bound to an application context, with
 * typed getters and setters plus static helpers for whole maps. Writes use apply, so they change
 * the in-memory values at once and reach disk later. putMap and getMap go through getInstance and
 * keep a FixedSizeLinkedHashMap as Base64 text under a string key.
 */
package com.toolutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Key-value store on one SharedPreferences file. Maps are kept Java-serialized as Base64 text, so
 * their keys and values must be Serializable.
 */
public class SpUtils {

    private static final String SP_NAME = "tuitui_sp";
    private static SpUtils instance;
    private final Context appContext;
    private final SharedPreferences sp;

    private SpUtils(Context appContext) {
        this.appContext = appContext;
        sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** The store of the application that context belongs to (the current one for a null context, e.g. a detached fragment's). */
    public static synchronized SpUtils getInstance(Context context) {
        // A null context reuses the existing instance's application context, so the first call
        // must pass a non-null context.
        Context app = context == null && instance != null ? instance.appContext : context.getApplicationContext();
        // The store is rebuilt only when the application context is a different object from the
        // one held.
        if (instance == null || instance.appContext != app) {
            instance = new SpUtils(app);
        }
        return instance;
    }

    public String getKeyString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putKeyString(String key, String value) {
        // apply returns before the write reaches disk, but a getKeyString right after already sees
        // the new value.
        sp.edit().putString(key, value).apply();
    }

    public boolean getKeyBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putKeyBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getKeyInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putKeyInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public long getKeyLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putKeyLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public static void putMap(Context context, String key, FixedSizeLinkedHashMap map) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(map);
            // Closing the object stream first flushes its buffered bytes into bos; otherwise
            // toByteArray could return incomplete data.
            oos.close();
            getInstance(context).putKeyString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            LogUtil.e("putMap " + key + ": " + e);
        }
    }

    /** The map stored under key, or null when there is none or it cannot be read. */
    public static FixedSizeLinkedHashMap getMap(Context context, String key) {
        String text = getInstance(context).getKeyString(key, "");
        // An absent key comes back as the empty default and is reported as no map.
        if (text.length() == 0) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            // The static size limit is not part of the stored bytes; a restored map trims to
            // whatever MAX_ENTRIES is at its next put.
            Object map = ois.readObject();
            ois.close();
            // A value of another type fails this cast, and that failure is caught below and
            // returns null.
            return (FixedSizeLinkedHashMap) map;
        } catch (Exception e) {
            LogUtil.e("getMap " + key + ": " + e);
            return null;
        }
    }
}
