/*
 * Keeps app settings in a single SharedPreferences file, reached only through static methods that
 * share one cached preferences instance. init must run before any read or write, because every
 * method looks up the file through the context it stores. Until then the typed write methods do
 * nothing and the typed getters hand back the default the caller passed. Each write commits at
 * once. The two map helpers store an ordered string map as JSON text under one key and rebuild it
 * from that text.
 */
package cn.elbefen.declare.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SYConfStorage {

    /**
     * Set only by init, and stored as the application context rather than the caller's own. This
     * static field can therefore outlive the activity or service that called init.
     */
    private static Context mContent;

    /**
     * The file name is read only when the cached instance is first created. Changing this public
     * field after any read or write has no effect on which file is used.
     */
    public static String CONF_SY_FILE = "sdk_sy_conf";
    /**
     * Created lazily by getSharePreferences and shared by every method after that.
     */
    private static SharedPreferences mSharedPreferences;

    public static final String KEY_MALL_TOKEN                   = "token";
    public static final String KEY_IM_VS_VISITNUMBER            = "KEY_IM_VS_VISITNUMBER";
    public static final String KEY_SDK_SY_FIRST_WELCOME         = "KEY_SDK_SY_FIRST_WELCOME";
    public static final String KEY_SDK_SY_FIRST_RUN             = "KEY_SDK_SY_FIRST_RUN";

    public static final String KEY_SDK_SY_USER_ROOMID           = "KEY_SDK_SY_USER_ROOMID";
    public static final String KEY_SDK_SY_USER_DOCTORID         = "KEY_SDK_SY_USER_DOCTORID";
    public static final String KEY_SDK_SY_TENANTNAME            = "KEY_SDK_SY_TENANTNAME";
    public static final String KEY_SDK_SY_USER_DISPLAYNAME      = "KEY_SDK_SY_USER_DISPLAYNAME";
    public static final String KEY_SDK_SY_USER_CLINIC_ID        = "KEY_SDK_SY_USER_CLINIC_ID";
    public static final String KEY_SDK_SY_USER_CLINIC_NAME      = "KEY_SDK_SY_USER_CLINIC_NAME";
    public static final String KEY_SDK_SY_USER_IM_userSig       = "KEY_SDK_SY_USER_IM_userSig";
    public static final String KEY_SDK_SY_USER_PUSH_ID          = "KEY_SDK_SY_USER_PUSH_ID";
    public static final String KEY_SDK_SY_USER_PHONE            = "KEY_SDK_SY_USER_PHONE";
    public static final String KEY_SDK_SY_USER_TOKEN            = "KEY_SDK_SY_USER_TOKEN";
    public static final String KEY_SDK_SY_TENANTID              = "KEY_SDK_SY_TENANTID";
    public static final String KEY_SDK_SY_USER_DOCTORTYPE       = "KEY_SDK_SY_USER_DOCTORTYPE";
    public static final String KEY_SDK_SY_USER_IS_ALL_VIDEO     = "KEY_SDK_SY_USER_IS_ALL_VIDEO";
    public static final String KEY_SDK_SY_USER_VIDEO_NAME       = "KEY_SDK_SY_USER_VIDEO_NAME";
    public static final String KEY_SDK_SY_USER_IMAGE_NAME       = "KEY_SDK_SY_USER_IMAGE_NAME";
    public static final String KEY_SDK_SY_USER_DEPTID           = "KEY_SDK_SY_USER_DEPTID";

    public static final String KEY_SDK_SY_USER_IM_ID            = "KEY_SDK_SY_USER_IM_ID";
    public static final String KEY_SDK_SY_USER_IMSIG            = "KEY_SDK_SY_USER_IMSIG";
    public static final String KEY_SDK_SY_USER_LIVESIG          = "KEY_SDK_SY_USER_LIVESIG";
    public static final String KEY_SDK_SY_USER_GROUPID          = "KEY_SDK_SY_USER_GROUPID";
    public static final String KEY_SDK_SY_USER_DOCTORACCOUNTID  = "KEY_SDK_SY_USER_DOCTORACCOUNTID";
    public static final String KEY_SDK_SY_USER_DOCTOR_ACCPUNT_ID  = "KEY_SDK_SY_USER_DOCTOR_ACCPUNT_ID";
    public static final String KEY_SDK_SY_USER_TEMPLATE_ID      = "KEY_SDK_SY_USER_TEMPLATE_ID";

    public static final String KEY_SDK_SY_USER_MEET_ID          = "KEY_SDK_SY_USER_MEET_ID";
    public static final String KEY_SDK_SY_USER_MEET_TOKEN       = "KEY_SDK_SY_USER_MEET_TOKEN";
    public static final String KEY_SDK_SY_USER_MEET_LOGIN_ID    = "KEY_SDK_SY_USER_MEET_LOGIN_ID";
    public static final String KEY_SDK_SY_USER_MEET_LOGIN_TYPE  = "KEY_SDK_SY_USER_MEET_LOGIN_TYPE";

    // 获取shared
    private static SharedPreferences getSharePreferences(Context context) {

        // The first call that has a non-null context creates the instance, and each later call
        // returns it, whatever context it passes. When mContent is still null, null is returned,
        // which is why callers check sp before using it.
        if (mSharedPreferences == null && context != null) {
            mSharedPreferences = context.getSharedPreferences(CONF_SY_FILE, Context.MODE_MULTI_PROCESS);
        }
        return mSharedPreferences;
    }

    public static void init(Context context) {

        // Converting to the application context means one stored context serves the whole process.
        mContent = context.getApplicationContext();
    }

    public static void write(String key, int value) {
        SharedPreferences sp = getSharePreferences(mContent);

        if (sp != null) {
            SharedPreferences.Editor ed = sp.edit();
            ed.putInt(key, value);
            // commit writes synchronously on the calling thread. The boolean it returns is ignored
            // here, so a failed write is never reported to the caller. The other typed writes
            // below follow the same pattern.
            ed.commit();
        }
    }

    public static void write(String key, long value) {
        SharedPreferences sp = getSharePreferences(mContent);

        if (sp != null) {
            SharedPreferences.Editor ed = sp.edit();
            ed.putLong(key, value);
            ed.commit();
        }
    }

    public static void write(String key, boolean value) {
        SharedPreferences sp = getSharePreferences(mContent);

        if (sp != null) {
            SharedPreferences.Editor ed = sp.edit();
            ed.putBoolean(key, value);
            ed.commit();
        }
    }

    public static void write(String key, String value) {
        SharedPreferences sp = getSharePreferences(mContent);

        if (sp != null) {
            SharedPreferences.Editor ed = sp.edit();
            ed.putString(key, value);
            ed.commit();
        }
    }

    /**
     * The stored value replaces defvalue only when preferences are available. SharedPreferences
     * throws ClassCastException if the key holds another type, and that is caught, so the caller's
     * default comes back instead. The getters below for long, boolean and String work the same
     * way.
     */
    public static int getInt(String key, int defvalue) {
        try {
            SharedPreferences sp = getSharePreferences(mContent);

            if (sp != null) {
                defvalue = sp.getInt(key, defvalue);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return defvalue;
    }

    public static long getLong(String key, long defvalue) {
        try {
            SharedPreferences sp = getSharePreferences(mContent);

            if (sp != null) {
                defvalue = sp.getLong(key, defvalue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defvalue;
    }

    public static boolean getBoolean(String key, boolean defvalue) {
        try {
            SharedPreferences sp = getSharePreferences(mContent);

            if (sp!= null) {
                defvalue = sp.getBoolean(key, defvalue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defvalue;
    }

    public static String getString(String key, String defvalue) {
        try {
            SharedPreferences sp = getSharePreferences(mContent);

            if (sp != null) {
                defvalue = sp.getString(key, defvalue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defvalue;
    }


    /**
     * The entries become one JSON object wrapped in a one-element array, which is stored as a
     * string. For example, {a=1, b=2} is saved as [{"a":"1","b":"2"}]. A later call with the same
     * key replaces the earlier text entirely.
     */
    public static void putLinkedHashMapData(String key, LinkedHashMap<String, String> datas) {

        JSONArray array = new JSONArray();
        Iterator<Map.Entry<String,String>> iterator = datas.entrySet().iterator();
        JSONObject object = new JSONObject();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            try {
                object.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                // entries that cannot be stored are skipped
            }
        }
        // Exactly one object is added, even when the map is empty, so an empty map is stored as
        // [{}].
        array.put(object);
        SharedPreferences sp = getSharePreferences(mContent);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, array.toString());
        editor.commit();

    }

    /**
     * Every object in the stored array is read, not just the first. Their names are merged into
     * one new map, and a fresh map is returned on each call.
     */
    public static LinkedHashMap<String, String> getLinkedHashMapData(String key) {

        LinkedHashMap<String, String> datas = new LinkedHashMap<>();
        SharedPreferences sp = getSharePreferences(mContent);
        String result = sp.getString(key, "");

        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                JSONArray names = jsonObject.names();
                if (names != null) {
                    for (int j = 0; j < names.length(); j++) {
                        String name = names.getString(j);
                        // If a name appears in more than one object, the later value wins. The
                        // LinkedHashMap keeps that name at its first position.
                        String value = jsonObject.getString(name);
                        datas.put(name, value);
                    }
                }
            }
        } catch (JSONException e) {
            // missing or malformed data yields what was read so far
        }

        return datas;
    }


}
