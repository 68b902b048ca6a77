/*
 * Converts between JSON text and Java objects with Gson, using one shared instance for single
 * objects. Lists are parsed element by element into the given class, and failures there give a
 * partial or empty list.
 */
package com.ys.lib_service.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class JsonUitl {

    private static Gson mGson = new Gson();


    public static Object stringToObject(String result, Class classBean) {
        // Malformed JSON throws from here, unlike stringToObj.
        return mGson.fromJson(result, classBean);
    }

    /**
     * Malformed JSON prints its trace and returns null; the cast to T is unchecked.
     */
    public static <T> T stringToObj(String result, Class classBean) {
        try {
            Object obj = mGson.fromJson(result, classBean);
            return (T) obj;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }


    }

    public static <T> String objectToString(T obj) {
        return mGson.toJson(obj);
    }

    public static <T> List<T> stringToList(String result, Class<T> clazz) {

        //处理普通只用data 参数为list
        Gson gson = new Gson();
        List<T> mList = new ArrayList<>();
        try {
            // Any failure, such as input that is not a JSON array, is swallowed, so callers get
            // the elements parsed before it or an empty list.
            JsonArray array = JsonParser.parseString(result).getAsJsonArray();
            for (final JsonElement elem : array) {
                mList.add(gson.fromJson(elem, clazz));
            }
        } catch (Exception e) {
        }
        return mList;
    }
}
