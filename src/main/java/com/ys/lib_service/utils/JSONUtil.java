/*
 * Builds a copy of a fastjson object whose keys are sorted at every level. Nested objects are
 * sorted recursively, arrays are rebuilt with their object elements sorted, and all other values
 * are copied by reference.
 */
package com.ys.lib_service.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class JSONUtil {

    /**
     * 排序JSON字段
     *
     * @param json
     * @return
     */
    public static JSONObject getSortJson(JSONObject json) {
        // Null input gives an empty object rather than null.
        if (null == json) {
            return new JSONObject();
        }

        Set<String> set = json.keySet();
        // TreeMap orders keys by natural String order, so keys b, a and C come out as C, a, b
        // because uppercase letters sort first.
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        for (String key : set) {
            Object obj = json.get(key);
            if (null != obj && obj instanceof JSONArray) {
                JSONArray jArray = json.getJSONArray(key);
                // Array order is kept; only the keys inside object elements are reordered.
                JSONArray tJArray = new JSONArray(new LinkedList<Object>());
                for (int i = 0; i < jArray.size(); i++) {
                    // Object elements are sorted in turn; other elements are kept as they are.
                    Object item = jArray.get(i);
                    if (item instanceof Map) {
                        tJArray.add(getSortJson(jArray.getJSONObject(i)));
                    } else {
                        tJArray.add(item);
                    }
                }
                map.put(key, tJArray);
            } else if (null != obj && obj instanceof JSONObject) {
                map.put(key, getSortJson(json.getJSONObject(key)));
            } else {
                map.put(key, obj);
            }
        }

        // The result is a new object, so the input's own key order is untouched.
        return new JSONObject(map);
    }
}
