/*
 * Before each test, records the application, has Robolectric report external storage as mounted,
 * and deletes the app folder with everything in it. Subclasses start the app with startApp, move
 * to the next screen with follow, and play the system's answer to the permission request with
 * answerStorageRequest.
 */
package com.veldenix.wahshayar;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.veldenix.wahshayar.classes.Constants;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * A phone whose external storage is mounted and whose app folder is empty, as at installation.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {
    Application application;
    /**
     * The same path the app uses, since both read Constants.
     */
    File folder = new File(Constants.PACKAGE_DIRECTORY_PATH);

    @Before
    public void mountStorage() {
        application = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A missing folder is fine: listFiles gives null and delete just returns false.
        delete(folder);
    }

    /** Starts the app as a user does once the storage permission is granted. */
    Category startApp() {
        // Granted before the activity is created, so any check made during its setup already sees
        // it.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.setupActivity(Category.class);
    }

    /** Starts the activity that from asked for, as the system does, and lays it out. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the intent out of the shadow's record of started activities.
        Intent intent = shadowOf(from).getNextStartedActivity();
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The system's answer to the app's storage request, delivered as Activity receives it. */
    static void answerStorageRequest(Activity activity, int result) {
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // Activity treats a result with this who prefix as a permission answer and hands the two
        // extras to onRequestPermissionsResult. 1 is the request code that CategoryTest sees the
        // app use.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 1, Activity.RESULT_OK, answer);
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        // listFiles gives null for a plain file or a missing path, so the recursion stops there.
        // Children are deleted first because File.delete cannot remove a non-empty folder.
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
