package com.belrara.tuitui.util;

import com.google.gson.Gson;

/**
 * Copies an object into another class by field name (through JSON); fields the target lacks are
 * dropped, fields the source lacks keep their defaults.
 */
public class CommonUtils {
    private static final Gson GSON = new Gson();

    public static <A, B> B modelAconvertoB(A modelA, Class<B> bClass) {
        return GSON.fromJson(GSON.toJson(modelA), bClass);
    }
}
