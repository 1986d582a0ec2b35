/*
 * Adds to TextView one call, setSimpleCustomText, which loads a typeface from the app's assets and
 * then sets the text.
 */
package com.veldenix.wahshayar.classes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows its text in a typeface read from the app's assets.
 */
public class MagicTextView extends TextView {

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows sText in the font at sFontAssetPath, e.g. "fonts/YatraOne-Regular.ttf".
     */
    public void setSimpleCustomText(String sText, String sFontAssetPath) {
        // A path that names no asset makes createFromAsset throw, and the text is then left unset.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), sFontAssetPath));
        setText(sText);
    }
}
