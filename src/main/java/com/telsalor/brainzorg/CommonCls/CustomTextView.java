/*
 * A TextView that takes its regular typeface from Validations.setTypeface.
 */
package com.telsalor.brainzorg.CommonCls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn in the app's regular font (assets/fonts/PoppinsRegular.otf).
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
        init(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors call this method, so labels built in code and labels inflated from XML get
     * the same font.
     */
    private void init(Context context) {
        setTypeface(Validations.setTypeface(context));
    }
}
