/*
 * Puts the launching intent's text into tvShayari and lets two grids restyle it: a tapped swatch
 * from the palette array sets the text colour, and a tapped entry from assets/fonts sets the
 * typeface. Both listeners take the value from a view inside the tapped cell, not from the
 * position, so what a tap applies is decided by the adapters.
 */
package com.veldenix.wahshayar;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.veldenix.wahshayar.adapter.AdapterFont;
import com.veldenix.wahshayar.classes.AdapterColor;

import java.io.IOException;

/**
 * Shows the text passed as the "EditShayari" extra, with a colour palette and a font palette that
 * restyle it.
 */
public class EditShayari extends AppCompatActivity {
    /**
     * Package-visible; EditShayariTest reads it directly to check the text, colour and typeface.
     */
    TextView tvShayari;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_shayari);
        tvShayari = (TextView) findViewById(R.id.txt_edit_shayari);
        // Without the extra, getStringExtra gives null and the TextView shows nothing.
        tvShayari.setText(getIntent().getStringExtra("EditShayari"));

        GridView gvColor = (GridView) findViewById(R.id.grid_color);
        gvColor.setAdapter(new AdapterColor(this, getResources().getIntArray(R.array.palette)));
        gvColor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // AdapterColor keeps the swatch's colour in its tag as a decimal string.
                String sColor = (String) view.findViewById(R.id.itmcolor).getTag();
                // Opaque colours are negative ints, so the tag may carry a minus sign: opaque
                // black, 0xFF000000, is "-16777216". A tag that is not a decimal int makes
                // parseInt throw NumberFormatException.
                tvShayari.setTextColor(Integer.parseInt(sColor));
            }
        });

        GridView gvFont = (GridView) findViewById(R.id.grid_font);
        try {
            // list returns bare file names, hence the "fonts/" prefix when a font is loaded below.
            // If listing fails, the grid gets no adapter and shows no fonts.
            gvFont.setAdapter(new AdapterFont(this, getAssets().list("fonts")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        gvFont.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // AdapterFont keeps the font's file name under assets/fonts in its tag.
                String sFont = (String) view.findViewById(R.id.itemfont).getTag();
                tvShayari.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + sFont));
            }
        });
    }
}
