/*
 * An EditText that takes its regular typeface from Validations.setTypeface.
 */
package com.telsalor.brainzorg.CommonCls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText drawn in the app's regular font (assets/fonts/PoppinsRegular.otf).
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context) {
        super(context);
        init(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors call this method, so fields built in code and fields inflated from XML get
     * the same font.
     */
    private void init(Context context) {
        setTypeface(Validations.setTypeface(context));
    }
}
