/*
 * Opens Shayari as a list row would, with viewpagerid, category and language extras, and moves
 * through the two English Love entries with the left and right buttons. After each move it taps
 * share to check that the actions use the entry on screen, then checks edit and the home button.
 * The second test checks sharing when the pager starts at entry 0.
 */
package com.veldenix.wahshayar;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShayariTest extends PhoneTest {

    @Test
    public void pagesWrapBothWaysAndTheActionsTakeTheShownEntry() {
        startApp();
        Shayari shayari = Robolectric.buildActivity(Shayari.class, new Intent(application, Shayari.class)
                .putExtra("viewpagerid", 1).putExtra("category", "Love").putExtra("language", "English")).setup().get();
        ViewPager pager = (ViewPager) shayari.findViewById(R.id.pager);
        String[] love = {"Your name is the first word my heart learned to say.", "With you, even silence sounds like a song."};
        assertEquals(1, pager.getCurrentItem());
        assertShared(shayari, love[1]);

        // With two entries, right from the last index, 1, wraps to 0; left from 0 wraps to 1, and
        // left from 1 goes to 0. So right moves forward and left moves back.
        shayari.findViewById(R.id.right).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertShared(shayari, love[0]);
        shayari.findViewById(R.id.left).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertShared(shayari, love[1]);
        shayari.findViewById(R.id.left).performClick();
        assertEquals(0, pager.getCurrentItem());

        shayari.findViewById(R.id.edit).performClick();
        // Edit must send the entry on screen, index 0.
        assertEquals(love[0], shadowOf(shayari).getNextStartedActivity().getStringExtra("EditShayari"));
        shadowOf(shayari).clickMenuItem(android.R.id.home);
        // The home menu item must finish the activity.
        assertTrue(shayari.isFinishing());
    }

    @Test
    public void theFirstEntryIsSharedWhenThePagerStartsThere() {
        startApp();
        Shayari shayari = Robolectric.buildActivity(Shayari.class, new Intent(application, Shayari.class)
                .putExtra("viewpagerid", 0).putExtra("category", "Jock").putExtra("language", "English")).setup().get();
        assertShared(shayari, "Teacher: Why are you late? Me: The sign said school ahead, go slow.");
    }

    /**
     * Each call consumes the chooser it started, so later calls see only their own.
     */
    private static void assertShared(Shayari shayari, String text) {
        shayari.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(shayari).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("\nShyari\n\n" + text, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
