/*
 * Wraps the private "ConfigPref" shared preferences in one lazily created instance and offers
 * string put and get by key.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private final String PREFERENCE_NAME="ConfigPref";
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private static Context mContext;

    private SpUtil(){
        preferences = mContext.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * mContext is set before the holder is touched because the holder's first load runs the
     * constructor, which reads mContext; later calls only replace the field.
     */
    public static SpUtil getInstance(Context context){
        mContext=context.getApplicationContext();
        return MySharedPreferencesHold.INSTANCE;
    }
    public void putValue(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously, so a value is persisted before putValue returns.
        editor.commit();
    }
    public String getValue(String key) {
        // Keys that were never stored read as the empty string.
        return preferences.getString(key,  "");
    }
    private static class MySharedPreferencesHold {
        static final SpUtil INSTANCE = new SpUtil();
    }
}
