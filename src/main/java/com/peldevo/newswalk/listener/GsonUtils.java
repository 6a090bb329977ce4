/*
 * Static helpers that turn objects into JSON and JSON back into objects, using a new Gson instance
 * on each call. Four of the five return null on a JsonSyntaxException; jsonToList instead returns
 * whatever it built before any failure.
 */
package com.peldevo.newswalk.listener;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 将JSON字符串转换为JAVA对象
 */
public class GsonUtils {
    /**
     * Returns Gson's JSON text for obj, or null if Gson throws JsonSyntaxException; other runtime
     * exceptions still propagate.
     */
    public static String toJson(Object obj) {
        String json = "";
        try {
            Gson gson = new Gson();
            json = gson.toJson(obj);
        } catch (JsonSyntaxException e) {
            return null;
        }
        return json;
    }

    /**
     * The Type overload can read generic targets such as a parameterized list, which a Class
     * argument cannot describe.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, typeOfT);
        } catch (JsonSyntaxException e) {
            return null;
        }

    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            return null;
        }

    }

    /**
     * Behaves like toJson, but only accepts maps with String keys.
     */
    public static <T> String mapToJson(Map<String, T> map) {
        String json = "";
        try {
            Gson gson = new Gson();
            json = gson.toJson(map);
        } catch (JsonSyntaxException e) {
            return null;
        }
        return json;
    }

    /**
     * Parses the text as a JSON array and converts each element to cls. If the text is not an
     * array or an element fails, the error is printed and the partial list is returned: a
     * three-element array whose second element fails yields one item.
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        try {
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
