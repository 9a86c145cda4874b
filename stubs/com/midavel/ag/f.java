// Stand-in for the engine's Preferences: the activity's SharedPreferences, each put applied at once.
package com.midavel.ag;

import android.content.SharedPreferences;

public class f {
    private final SharedPreferences prefs;

    public f(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public int a(String key) {
        return prefs.getInt(key, 0);
    }

    public int b(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public boolean b(String key) {
        return prefs.getBoolean(key, false);
    }

    public void a(String key, int value) {
        // Applied at once, whereas the engine's Preferences keep puts until flush().
        prefs.edit().putInt(key, value).apply();
    }

    public void a(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
