package cn.elbefen.declare.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.elbefen.declare.data.ApplicationImpl;

/**
 * App settings kept in one SharedPreferences file (tenant host, tenant id, meeting host, app id,
 * download state...). The value's type is taken from the default or the value passed in:
 * String, Integer, Boolean, Long or Float.
 */
public class PreferencesUtil {

    private static final String FILE_NAME = "sy_preferences";

    private static Context mContext;

    /**
     * Called at the app's start; until then the app context from ApplicationImpl is used.
     */
    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    private static SharedPreferences getSharedPreferences() {
        Context context = mContext != null ? mContext : ApplicationImpl.getAppContext();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored value, or defValue when nothing (or a value of another type) is stored
     * under key, or the app has not started yet.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getPreferences(String key, T defValue) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null || !sp.contains(key)) {
            return defValue;
        }
        try {
            Object value;
            if (defValue instanceof Integer) {
                value = sp.getInt(key, (Integer) defValue);
            } else if (defValue instanceof Boolean) {
                value = sp.getBoolean(key, (Boolean) defValue);
            } else if (defValue instanceof Long) {
                value = sp.getLong(key, (Long) defValue);
            } else if (defValue instanceof Float) {
                value = sp.getFloat(key, (Float) defValue);
            } else {
                value = sp.getString(key, (String) defValue);
            }
            return (T) value;
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static <T> void putPreferences(String key, T value) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.commit();
    }
}
