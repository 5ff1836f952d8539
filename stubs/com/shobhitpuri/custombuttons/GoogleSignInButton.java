// Stand-in for custom-google-signin-button's GoogleSignInButton (com.shobhitpuri.custombuttons, not
// served at a usable version): a Button reading "Sign in with Google" unless the layout gives a text.
package com.shobhitpuri.custombuttons;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

public class GoogleSignInButton extends Button {

    private static final String DEFAULT_TEXT = "Sign in with Google";

    public GoogleSignInButton(Context context) {
        super(context);
        setText(DEFAULT_TEXT);
    }

    public GoogleSignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText(DEFAULT_TEXT);
        }
    }
}
