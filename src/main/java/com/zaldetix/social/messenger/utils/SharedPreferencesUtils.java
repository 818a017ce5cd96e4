/*
 * Each method opens the same private preferences file by its fixed name and reads or writes one
 * key. Writes go through apply, which updates the in-memory values at once and writes to disk in
 * the background, so a read right after a write already sees the new value.
 */
package com.zaldetix.social.messenger.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's one preferences file.
 */
public class SharedPreferencesUtils {

    private static final String PREFS_NAME = "messenger_prefs";

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context ctx, String key, int defValue) {
        return prefs(ctx).getInt(key, defValue);
    }

    public static void putInt(Context ctx, String key, int value) {
        prefs(ctx).edit().putInt(key, value).apply();
    }

    public static String getString(Context ctx, String key, String defValue) {
        return prefs(ctx).getString(key, defValue);
    }

    public static void putString(Context ctx, String key, String value) {
        prefs(ctx).edit().putString(key, value).apply();
    }

    /**
     * After removal, reads of that key return the default passed in.
     */
    public static void removeComponent(Context ctx, String key) {
        prefs(ctx).edit().remove(key).apply();
    }

    /**
     * Drops every key in the file, so all later reads fall back to their defaults.
     */
    public static void clearPreference(Context ctx) {
        prefs(ctx).edit().clear().apply();
    }
}
