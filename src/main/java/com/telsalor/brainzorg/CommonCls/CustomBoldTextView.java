package com.telsalor.brainzorg.CommonCls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn in the app's bold font (assets/fonts/PoppinsBold.otf). The font is loaded once
 * and kept for every later view.
 */
public class CustomBoldTextView extends TextView {

    private static Typeface boldTypeface;

    public CustomBoldTextView(Context context) {
        super(context);
        init(context);
    }

    public CustomBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/PoppinsBold.otf");
        }
        setTypeface(boldTypeface);
    }
}
