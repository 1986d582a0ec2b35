/*
 * Checks the launcher screen, Category, on PhoneTest's empty-storage phone: the category buttons
 * it shows, how it asks for storage access, when it copies database.sqlite into the app folder,
 * and how a category button leads to the three language lists. The assertions depend on the app's
 * layout, assets and copied database, so the labels, the count of 126 and the row texts must
 * change along with them. The version check goes through the dbVerPref preferences, where
 * current_version records which copy is in place.
 */
package com.veldenix.wahshayar;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldenix.wahshayar.classes.SiCommon;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryTest extends PhoneTest {

    @Test
    public void startShowsTheTwentyOneCategories() {
        Category category = startApp();
        LinearLayout buttons = (LinearLayout) category.findViewById(R.id.main_layout);
        List<String> labels = new ArrayList<>();
        // Every child of main_layout is cast to TextView, so any other kind of view in that layout
        // would fail the test.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            TextView button = (TextView) buttons.getChildAt(i);
            // A fresh TextView carries the default typeface, so each button must have been given
            // another one.
            assertNotEquals(new TextView(category).getTypeface(), button.getTypeface());
            labels.add(button.getText().toString());
        }
        // List equality also fixes the order of the buttons in the layout.
        assertEquals(Arrays.asList("Attitude", "Love", "Sad", "Funny", "Friendship", "Good Morning", "Cool",
                "Good Night", "Romantic", "Miss You", "Valentine", "Life", "Motivation", "Mother", "Father",
                "Quotes", "Truth", "Relationship", "Birthday", "Trust", "Jokes"), labels);
    }

    @Test
    public void storageIsAskedForUntilGrantedOrRefusedForGoodThenTheDatabaseIsCopied() {
        // Started without startApp, so the permission is not granted and the activity must ask for
        // it.
        Category category = Robolectric.setupActivity(Category.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(category).getLastRequestedPermission();
        // answerStorageRequest answers with request code 1 as well.
        assertEquals(1, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        assertFalse(folder.exists());

        ShadowPackageManager packageManager = shadowOf(application.getPackageManager());
        // With a rationale due, the refusal is not permanent, and the test expects a fresh request
        // object.
        packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        answerStorageRequest(category, PackageManager.PERMISSION_DENIED);
        ShadowActivity.PermissionsRequest askedAgain = shadowOf(category).getLastRequestedPermission();
        assertNotSame(asked, askedAgain);
        assertFalse(folder.exists());

        // "Don't ask again": the system answers at once, and the app must not ask once more.
        packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        answerStorageRequest(category, PackageManager.PERMISSION_DENIED);
        assertSame(askedAgain, shadowOf(category).getLastRequestedPermission());

        // The shadow grant comes first, so a check made while the answer is handled sees the
        // permission held.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answerStorageRequest(category, PackageManager.PERMISSION_GRANTED);
        // The copy must be finished by the time the answer returns; 126 counts the rows of
        // shayaritable in the copied database.
        assertEquals(126, new SiCommon(folder.getPath(), "database.sqlite")
                .getList("SELECT Funny FROM shayaritable").size());
    }

    @Test
    public void aNewerVersionReplacesTheDatabaseAndTheSameVersionKeepsIt() throws IOException {
        File database = new File(folder, "database.sqlite");
        SharedPreferences versions = application.getSharedPreferences("dbVerPref", Context.MODE_PRIVATE);

        writeOldDatabase(database);
        // commit writes synchronously, so the value is stored before Category reads it.
        versions.edit().putInt("current_version", 1).commit();
        startApp();
        // A stored version of 1 matches the app's, so the three-byte file from writeOldDatabase
        // stays.
        assertEquals(3, database.length());

        // With 0 stored, the asset copy must overwrite the three-byte file and record version 1.
        versions.edit().putInt("current_version", 0).commit();
        startApp();
        assertTrue(database.length() > 3);
        assertEquals(1, versions.getInt("current_version", 0));
    }

    @Test
    public void aCategoryOpensItsHindiEnglishAndGujaratiLists() {
        Category category = startApp();
        category.findViewById(R.id.btn_love).performClick();
        // peek leaves the intent in place, so follow can still take it.
        assertEquals("Love", shadowOf(category).peekNextStartedActivity().getStringExtra("category"));
        ShayariFragmentActivity tabs = follow(category, ShayariFragmentActivity.class);
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.pager);

        // For each tab: its title, then the first two rows of the Love list in that language.
        String[][] expected = {
                {"Hindi", "तेरा नाम लूँ तो दिल मुस्कुरा देता है।", "तुम साथ हो तो हर राह आसान लगती है।"},
                {"English", "Your name is the first word my heart learned to say.", "With you, even silence sounds like a song."},
                {"Gujarati", "તારું નામ લઉં ને દિલ હસી પડે છે.", "તું સાથે હોય તો દરેક રસ્તો સરળ લાગે છે."}};
        Class<?>[] languages = {HindiFragment.class, EnglishFragment.class, GujaratiFragment.class};
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            // Lets the pager create the page's fragment and lay out its list before the list is
            // searched.
            ShadowLooper.idleMainLooper();
            assertEquals(expected[tab][0], pager.getAdapter().getPageTitle(tab));
            RecyclerView list = null;
            for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
                if (fragment.getClass() == languages[tab]) {
                    list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerview);
                }
            }
            // getChildCount counts laid-out rows, so both Love rows must fit on screen.
            assertEquals(2, list.getChildCount());
            for (int row = 0; row < 2; row++) {
                TextView text = (TextView) list.getChildAt(row).findViewById(R.id.row_tv_shayari);
                assertEquals(expected[tab][row + 1], text.getText().toString());
            }
        }
    }

    private static void writeOldDatabase(File database) throws IOException {
        // PhoneTest deleted the folder before the test, so it is made again here.
        database.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(database);
        out.write("old".getBytes());
        out.close();
    }
}
