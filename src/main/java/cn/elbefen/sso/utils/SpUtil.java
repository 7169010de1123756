/*
 * Wraps one private SharedPreferences file, named by APP_ID, for typed key-value storage, Bitmap
 * storage and bulk removal. put, get, saveBitmap and getBitmap read the static Application set by
 * init, so init must run before any of them. The remaining methods take a Context but open the
 * same file, so they see the same data. Every write goes through SharedPreferencesCompat, which
 * uses apply when it can be found and commit otherwise.
 */
package cn.elbefen.sso.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 封装 {@link SharedPreferences} 让使用更简单
 */

public class SpUtil {
    /**
     * Set only by the constructor, so it stays null until init runs.
     */
    private static Application app;
    private static volatile SpUtil singleton = null;
    private static final String APP_ID = "titan_doctor";

    private SpUtil(Application app) {
        SpUtil.app = app;
    }

    /**
     * Uses double-checked locking on the volatile singleton, so only the first call's Application
     * is stored. Later calls return the existing instance and ignore their argument.
     */
    public static SpUtil init(Application application) {
        if (singleton == null) {
            synchronized (SpUtil.class) {
                if (singleton == null) {
                    singleton = new SpUtil(application);
                }
            }
        }
        return singleton;
    }

    /**
     * 存储数据
     *
     * @param key   存储字段
     * @param value 存储值
     */
    public static void put(String key, Object value) {
        // The runtime type of value picks the typed setter. Any other type, such as a Double, is
        // stored as its toString() text, so put("k", 2.5) saves "2.5" and it must be read back
        // with a String default. value must be non-null because the fallback calls toString().
        SharedPreferences.Editor editor =
                app.getSharedPreferences(APP_ID, Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取数据
     *
     * @param key          存储字段
     * @param defaultValue 默认值
     * @return obj 存储值
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences preferences =
                app.getSharedPreferences(APP_ID, Context.MODE_PRIVATE);
        // The type of defaultValue picks the typed getter, so get("n", 0) returns an Integer
        // through getInt. SharedPreferences throws ClassCastException if "n" was stored as another
        // type. A null default or any other type reads the key as a String with a null default.
        if (defaultValue instanceof String) {
            return preferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        return preferences.getString(key, null);
    }

    /**
     * 将bitmap转成string存储
     */
    public static void saveBitmap(String key, Bitmap bt) {
        // A null bitmap stores nothing and leaves any previous value under the key.
        if (bt == null) return;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored. The bytes are kept as Base64 text
        // because SharedPreferences stores only primitive types and strings.
        bt.compress(Bitmap.CompressFormat.PNG, 100, stream);
        String imgBase64 =
                Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        SharedPreferences.Editor editor =
                app.getSharedPreferences(APP_ID, Context.MODE_PRIVATE).edit();
        editor.putString(key, imgBase64);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取保存的bitmap
     */
    public static Bitmap getBitmap(String key) {
        SharedPreferences preferences =
                app.getSharedPreferences(APP_ID, Context.MODE_PRIVATE);
        // Reads the Base64 text back with an empty default and decodes it with the same DEFAULT
        // flags used by saveBitmap.
        String mImageBase64 = preferences.getString(key, "");
        byte[] bytes = Base64.decode(mImageBase64, Base64.DEFAULT);
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        return BitmapFactory.decodeStream(in);
    }

    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp =
                context.getSharedPreferences(APP_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 移除多个数据
     */
    public static void removePart(Context context, String[] key) {
        SharedPreferences sp =
                context.getSharedPreferences(APP_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // All removals go into one editor and are written with a single apply or commit.
        for (int i = 0; i < key.length; i++) {
            editor.remove(key[i]);
        }
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 移除本地存储
     */
    public static void clear(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences(APP_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in this preferences file, including bitmaps saved by saveBitmap.
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp =
                context.getSharedPreferences(APP_ID, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences(APP_ID, Context.MODE_PRIVATE);
        // Returns the stored entries typed as they were saved: a value written by put with an
        // unsupported type comes back as a String.
        return sp.getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * The method lookup runs once, when the nested class is first used, and is shared by every
         * later apply call.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                // Finds Editor.apply by reflection. If the method is missing,
                // NoSuchMethodException is swallowed and a null result tells apply to use commit.
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * If apply was found it is invoked and the method returns right away. apply writes to
         * memory now and to disk in the background.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply is unavailable or its reflective call throws one of the caught
            // exceptions. commit writes to disk synchronously, so the changes still persist.
            editor.commit();
        }
    }
}
