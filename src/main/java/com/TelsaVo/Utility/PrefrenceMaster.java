/*
 * Stores the usage limit and the tracked package name in one private SharedPreferences file.
 * preferences and editor are static and assigned only in onCreate, so instances made with new, as
 * MyService makes them, read and write through the same objects; getInt returns 0 for a missing
 * key.
 */
package com.TelsaVo.Utility;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefrenceMaster extends Application {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("callscreen", Context.MODE_PRIVATE);
        editor = preferences.edit();

    }
    public void saveInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public int getInt(String key) {

        return preferences.getInt(key, 0);
    }

    public void setTrackedPackage(String pkgName) {

        editor.putString("pkg_name", pkgName);
        editor.apply();
    }
    public String getTrackedPackage() {

        return preferences.getString("pkg_name", "");
    }
}
