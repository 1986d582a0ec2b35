/*
 * Opens the private "dbVerPref" preferences when the application process starts and keeps them in
 * a static field for app-wide use.
 */
package com.veldenix.wahshayar.classes;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class GlobalApplication extends Application {
    /**
     * Stays null until onCreate has run.
     */
    public static SharedPreferences dbversionSharedpreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        dbversionSharedpreferences = getApplicationContext().getSharedPreferences("dbVerPref", Context.MODE_PRIVATE);
    }
}
