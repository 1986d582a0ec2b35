/*
 * Opens the Love category's lists after startApp and takes the second row of the first list in the
 * activity, which is on the Hindi page. It then taps that row's buttons and checks the results
 * through Robolectric's shadows of the clipboard, vibrator, toasts and started intents.
 */
package com.veldenix.wahshayar;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RowActionsTest extends PhoneTest {
    ShayariFragmentActivity tabs;
    View row;

    @Before
    public void openLove() {
        startApp();
        tabs = Robolectric.buildActivity(ShayariFragmentActivity.class,
                new Intent(application, ShayariFragmentActivity.class).putExtra("category", "Love")).setup().get();
        RecyclerView list = (RecyclerView) tabs.findViewById(R.id.recyclerview);
        // Index 1 is the second Hindi Love row, whose text the tests below expect.
        row = list.getChildAt(1);
    }

    @Test
    public void copySharesAndEditActOnTheRowsText() {
        String text = "तुम साथ हो तो हर राह आसान लगती है।";
        row.findViewById(R.id.copy_text).performClick();
        assertEquals(text, ((ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals(100, shadowOf((Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals("Copy", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(tabs).getNextStartedActivity();
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the share intent itself in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The app puts a fixed header, with its newlines, before the row text.
        assertEquals("\nShyari\n\n" + text, share.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.edit).performClick();
        // Edit must pass the row text on to EditShayari, checked once follow has started it.
        assertEquals(text, follow(tabs, EditShayari.class).tvShayari.getText().toString());
    }

    @Test
    public void whatsappMissingIsToldInAToast() {
        // With checkActivities on, starting an activity that no installed app handles throws
        // ActivityNotFoundException, so WhatsApp counts as absent.
        shadowOf(application).checkActivities(true);
        row.findViewById(R.id.share_with_whatsapp).performClick();
        // Nothing may be recorded as started; the failure must show up in a toast instead.
        assertNull(shadowOf(tabs).getNextStartedActivity());
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTextOrTheRowOpensShayariAtThatRow() {
        row.findViewById(R.id.row_tv_shayari).performClick();
        row.performClick();
        // Both taps must start Shayari at index 1, the row's position, with the row's category and
        // language.
        for (int i = 0; i < 2; i++) {
            Intent page = shadowOf(tabs).getNextStartedActivity();
            assertEquals(Shayari.class.getName(), page.getComponent().getClassName());
            assertEquals(1, page.getIntExtra("viewpagerid", -1));
            assertEquals("Love", page.getStringExtra("category"));
            assertEquals("Hindi", page.getStringExtra("language"));
        }
    }
}
