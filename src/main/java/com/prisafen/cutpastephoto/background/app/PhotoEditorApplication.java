package com.prisafen.cutpastephoto.background.app;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The application. It keeps the day of the month that the start screen last saw, so that the
 * start screen can tell a new day.
 */
public class PhotoEditorApplication extends Application {

    /**
     * Set in onCreate, which runs before any activity, so screens can call the accessors below.
     */
    private static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("photo_editor", MODE_PRIVATE);
    }

    public static int getSavedDay() {
        // 0 is never a day of the month (1 to 31), so the first launch always counts as a new day.
        return preferences.getInt("saved_day", 0);
    }

    public static void setSavedDay(int day) {
        // apply writes in the background; the new value is readable at once.
        preferences.edit().putInt("saved_day", day).apply();
    }
}
