/*
 * Holds one path shared by the app's copy and database code; it is computed from Environment once,
 * when the class loads, and does not follow later storage changes.
 */
package com.veldenix.wahshayar.classes;

import android.os.Environment;

public class Constants {
    /**
     * The app's own folder on external storage. Category copies the assets, database.sqlite
     * included, into it, and the list screens and Shayari open the database from it.
     */
    public static final String PACKAGE_DIRECTORY_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WahShayar";
}
