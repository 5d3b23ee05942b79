/*
 * Hands out one shared Gson instance, created once when the class loads.
 */
package com.project.shuzihulian.lezhanggui.utils;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson gson = new Gson();

    public static Gson getInstance() {
        return gson;
    }
}
