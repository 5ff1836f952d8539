/*
 * A Button that takes its regular typeface from Validations.setTypeface.
 */
package com.telsalor.brainzorg.CommonCls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button drawn in the app's regular font (assets/fonts/PoppinsRegular.otf).
 */
public class CustomButton extends Button {

    public CustomButton(Context context) {
        super(context);
        init(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors call this method, so buttons built in code and buttons inflated from XML
     * get the same font.
     */
    private void init(Context context) {
        setTypeface(Validations.setTypeface(context));
    }
}
