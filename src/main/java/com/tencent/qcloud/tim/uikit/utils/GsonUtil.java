/*
 * Wraps one shared Gson instance, built once in the static block with a yyyy-MM-dd HH:mm:ss date
 * format. It turns objects into JSON and back into beans, lists and maps. The null checks on gson
 * pass once class loading has run the static block.
 */
package com.tencent.qcloud.tim.uikit.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtil {
    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        }
    }

    private GsonUtil() {
    }

    public static String GsonString(Object object) {
        String gsonString = null;
        if (gson != null) {
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }

    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            t = gson.fromJson(gsonString, cls);
        }
        return t;
    }

    /**
     * Each array element is converted with cls itself, which avoids the erased element type a
     * List<T> TypeToken would have. Input that is not a JSON array makes getAsJsonArray throw
     * IllegalStateException.
     */
    public static <T> List<T> GsonToList(String gsonString, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        JsonArray arry = new JsonParser().parse(gsonString).getAsJsonArray();
        for (JsonElement jsonElement : arry) {
            list.add(gson.fromJson(jsonElement, cls));
        }
        return list;
    }

    /**
     * T is erased here, so Gson fills the maps with its default types for Object; for example,
     * numbers come back as Double.
     */
    public static <T> List<Map<String, T>> GsonToListMaps(String gsonString) {
        List<Map<String, T>> list = null;
        if (gson != null) {
            list = gson.fromJson(gsonString, new TypeToken<List<Map<String, T>>>() {
            }.getType());
        }
        return list;
    }

    public static <T> Map<String, T> GsonToMaps(String gsonString) {
        Map<String, T> map = null;
        if (gson != null) {
            map = gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {
            }.getType());
        }
        return map;
    }

    //   json格式
    public static boolean isJsonStr(String jsonStr) {
        JsonElement jsonElement;
        try {
            jsonElement = new JsonParser().parse(jsonStr);
        } catch (Exception e) {
            return false;
        }
        // 判断对象是否为空
        if (jsonElement == null) {
            return false;
        }
        // 判断对象是否为一个json对象
        if (!jsonElement.isJsonObject()) {
            return false;
        }
        return true;
    }
}
