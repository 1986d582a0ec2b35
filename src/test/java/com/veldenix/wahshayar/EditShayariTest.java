/*
 * Starts EditShayari with a text extra, then taps two swatches and both fonts, and checks that
 * tvShayari changes each time. It taps laid-out grid cells, so the palette needs at least three
 * colours and assets/fonts exactly two files, all visible at once.
 */
package com.veldenix.wahshayar;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class EditShayariTest {

    @Test
    public void colourAndFontTapsRestyleTheText() {
        EditShayari edit = Robolectric.buildActivity(EditShayari.class, new Intent(RuntimeEnvironment.getApplication(),
                EditShayari.class).putExtra("EditShayari", "Kind words cost nothing.")).setup().get();
        // Runs pending layout so the grids have child cells to tap.
        ShadowLooper.idleMainLooper();
        assertEquals("Kind words cost nothing.", edit.tvShayari.getText().toString());

        int[] palette = edit.getResources().getIntArray(R.array.palette);
        GridView colours = (GridView) edit.findViewById(R.id.grid_color);
        // Each tap is checked against the palette colour at the same index, with the second tap
        // overriding the first.
        for (int i : new int[]{1, 2}) {
            colours.performItemClick(colours.getChildAt(i), i, 0);
            assertEquals(palette[i], edit.tvShayari.getCurrentTextColor());
        }

        GridView fonts = (GridView) edit.findViewById(R.id.grid_font);
        assertEquals(2, fonts.getChildCount());
        Typeface before = edit.tvShayari.getTypeface();
        fonts.performItemClick(fonts.getChildAt(0), 0, 0);
        Typeface first = edit.tvShayari.getTypeface();
        fonts.performItemClick(fonts.getChildAt(1), 1, 0);
        // The first font must change the default typeface, and the second must change it again.
        assertNotEquals(before, first);
        assertNotEquals(first, edit.tvShayari.getTypeface());
    }
}
