/*
 * Static helpers that build and show the app's dialogs, progress spinners and toasts, styled with
 * the typeface from Validations.setTypeface. Most dialog methods follow one path: fall back to the
 * app name string when the title is empty, inflate a layout, look up its views, build an
 * AlertDialog around that view and show it, then wire each button to dismiss the dialog before
 * calling an optional callback. Some state is shared through static fields. These hold the latest
 * progress dialog, so hideProgressDialog can close it, and the input field and enroll text of the
 * most recently opened dialogs, so callbacks can reach them. decodeUnicode stands apart and turns
 * escaped text into plain text.
 */
package com.telsalor.brainzorg.CommonCls;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telsalor.brainzorg.R;

public class DialogUtils extends Application {

    /**
     * Replaced by every bookmark_editable or editable call, so it always points at the input of
     * whichever of those dialogs opened last. Text typed there can be read from inside the OK
     * callback.
     */
    public static EditText name_editText;
    /**
     * Each progress method overwrites this without dismissing the earlier dialog, so
     * hideProgressDialog can only reach the newest one.
     */
    static ProgressDialog progressDialog;
    public static String name_profile_pic;
    private CustomTextView mMsgTextView;
    private CustomTextView mTitileTextView;
    private Button mDialogButtonOKButton;
    /**
     * Set by enroll_now to the clickable text of its latest dialog, replaced on each call.
     */
    public static CustomBoldTextView tx_enroll_second_level;

    /**
     * Shows a one-button message dialog. OK only dismisses it, and since the builder is
     * cancelable, back or an outside touch also closes it.
     */
    public static void showDialog(Context context, String title, String message) {
        // Concatenating with "" turns a null title into the text "null". Only a title that is
        // really empty falls back to the app name.
        String title_str = "" + title;
        if (title_str.contentEquals("")) {
            title_str = context.getResources().getString(R.string.app_name_n);
        }

        View dialogView = LayoutInflater.from(context).inflate(R.layout.aommoncls_dialogbox, null);
        CustomBoldTextView tv_titile = dialogView.findViewById(R.id.tv_titile);
        TextView tv_msg = dialogView.findViewById(R.id.tv_msg);
        CustomButton ok_dialog = dialogView.findViewById(R.id.dialogButtonOK);
        tv_titile.setTypeface(Validations.setTypeface(context));
        tv_msg.setTypeface(Validations.setTypeface(context));
        ok_dialog.setTypeface(Validations.setTypeface(context));
        tv_msg.setText("" + message);
        tv_titile.setText("" + title_str);

        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        final android.support.v7.app.AlertDialog alert11 = builder.create();
        // Cancelable flag and view must be on the builder before show(), because show() builds the
        // dialog from whatever the builder holds at that moment.
        builder.setCancelable(true);
        builder.setView(dialogView);
        alert11.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // show() both creates and displays the dialog. The OK listener below closes this returned
        // instance.
        final android.support.v7.app.AlertDialog alert12 = builder.show();

        //OK Event Button
        ok_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert12.dismiss();
            }
        });
    }



    /**
     * Shows a dialog with a text field from the bookmark layout and OK and Cancel buttons. Each
     * button dismisses the dialog first and only then calls its listener, when one was given.
     */
    public static void bookmark_editable(Context context, String title, final DailogCallBackOkButtonClick okListener, final DailogCallBackCancelButtonClick cancelListener) {
        String title_str = "" + title;
        if (title_str.contentEquals("")) {
            title_str = context.getResources().getString(R.string.app_name_n);
        }

        View dialogView = LayoutInflater.from(context).inflate(R.layout.bookmark_dialog_layou, null);
        CustomBoldTextView tv_titile = dialogView.findViewById(R.id.tv_titile);

        // Stores the field in the shared static, so the OK listener can read what was typed in
        // this dialog.
        name_editText = dialogView.findViewById(R.id.name_edt_profile);
        CustomTextView tv_msg_guj = dialogView.findViewById(R.id.tv_msg_guj);
        CustomButton ok_dialog = dialogView.findViewById(R.id.dialogButtonOK);
        CustomButton cancel_dialog = dialogView.findViewById(R.id.dialogButtonCancel);


        cancel_dialog.setTypeface(Validations.setTypeface(context));
        tv_titile.setTypeface(Validations.setTypeface(context));
        name_editText.setTypeface(Validations.setTypeface(context));
        tv_msg_guj.setTypeface(Validations.setTypeface(context));

        // Cancel is made visible here whatever visibility the layout declares.
        cancel_dialog.setVisibility(View.VISIBLE);
        ok_dialog.setTypeface(Validations.setTypeface(context));
        tv_msg_guj.setTextColor(context.getResources().getColor(R.color.colorAccent));

        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        final android.support.v7.app.AlertDialog alert11 = builder.create();
        builder.setCancelable(true);
        builder.setView(dialogView);

        alert11.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final android.support.v7.app.AlertDialog alert12 = builder.show();

        //OK Event Button
        ok_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the dialog is already closing even if the
                // listener throws.
                alert12.dismiss();
                if (okListener != null) {
                    okListener.onDialogOkButtonClicked();
                }
            }
        });

        //Cancel Button Click
        cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert12.dismiss();
                if (cancelListener != null) {
                    cancelListener.onDialogCancelButtonClicked();
                }
            }
        });
    }



    /**
     * Same flow as bookmark_editable but inflates the name layout. The two share name_editText, so
     * whichever of them opened last owns that field.
     */
    public static void editable(Context context, String title,final DailogCallBackOkButtonClick okListener, final DailogCallBackCancelButtonClick cancelListener) {
        String title_str = "" + title;
        if (title_str.contentEquals("")) {
            title_str = context.getResources().getString(R.string.app_name_n);
        }

        View dialogView = LayoutInflater.from(context).inflate(R.layout.name_dialog_layou, null);
        CustomBoldTextView tv_titile = dialogView.findViewById(R.id.tv_titile);

        name_editText = dialogView.findViewById(R.id.name_edt_profile);
        CustomTextView tv_msg_guj = dialogView.findViewById(R.id.tv_msg_guj);
        CustomButton ok_dialog = dialogView.findViewById(R.id.dialogButtonOK);
        CustomButton cancel_dialog = dialogView.findViewById(R.id.dialogButtonCancel);


        cancel_dialog.setTypeface(Validations.setTypeface(context));
        tv_titile.setTypeface(Validations.setTypeface(context));
        name_editText.setTypeface(Validations.setTypeface(context));
        tv_msg_guj.setTypeface(Validations.setTypeface(context));

        cancel_dialog.setVisibility(View.VISIBLE);
        ok_dialog.setTypeface(Validations.setTypeface(context));
        tv_msg_guj.setTextColor(context.getResources().getColor(R.color.colorAccent));

        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        final android.support.v7.app.AlertDialog alert11 = builder.create();
        builder.setCancelable(true);
        builder.setView(dialogView);

        alert11.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final android.support.v7.app.AlertDialog alert12 = builder.show();

        //OK Event Button
        ok_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert12.dismiss();
                if (okListener != null) {
                    okListener.onDialogOkButtonClicked();
                }
            }
        });

        //Cancel Button Click
        cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert12.dismiss();
                if (cancelListener != null) {
                    cancelListener.onDialogCancelButtonClicked();
                }
            }
        });
    }


    /**
     * Shows the enroll layout with a single clickable text as its only action. button_msg replaces
     * that text only when it is non-null and non-empty; otherwise the layout's own text stays.
     */
    public static void enroll_now(Context context, String msg, String head_msg, String button_msg, final DailogCallBackOkButtonClick okListener) {
        String title_str = "" + msg;
        if (title_str.contentEquals("")) {
            title_str = context.getResources().getString(R.string.app_name_n);
        }
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dilalog_enroll_now, null);
        // Kept in the static field as well as used for the click listener below.
        tx_enroll_second_level = (CustomBoldTextView) dialogView.findViewById(R.id.tx_enroll_second_level);
        if (button_msg != null && !button_msg.equals("")) {
            tx_enroll_second_level.setText(button_msg);
        }

        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        final android.support.v7.app.AlertDialog alert11 = builder.create();
        builder.setCancelable(true);
        builder.setView(dialogView);

        alert11.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final android.support.v7.app.AlertDialog alert12 = builder.show();
        //OK Event Button
        tx_enroll_second_level.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                alert12.dismiss();
                if (okListener != null) {
                    okListener.onDialogOkButtonClicked();
                }
            }
        });
    }

    /**
     * Decodes the passed String as UTF-16 (Java source code) unicode.
     *
     * @param original The String of unicode characters to be decoded.
     * @return A String representation of the character data upon completion.
     */
    public static String decodeUnicode(final String original) {
        int i, j;
        StringBuffer buffer = new StringBuffer(original.length());
        char ch;

        i = 0;
        // Each pass consumes one char, or a backslash plus its escape and any hex digits. For
        // example, backslash, 'u', '0', '0', '4', '1' is read as six chars and appended as one.
        while (i < original.length()) {
            // Extract and unescape the next character.
            ch = original.charAt(i++);
            if (ch == '\\') {
                // A lone backslash at the very end, or fewer than four chars after u, makes charAt
                // read past the end and throw StringIndexOutOfBoundsException.
                ch = original.charAt(i++);
                if (ch == 'u') {
                    // Read the 4 hex digits following the \\u escape.
                    int value = 0;
                    for (j = 0; j < 4; j++) {
                        char hex = original.charAt(i++);
                        if (hex >= '0' && hex <= '9') {
                            // Each digit shifts the running value one hex place left. For digits
                            // 0, 0, 4, 1 the value goes 0, 0, 4, 65, and 65 is cast to 'A'.
                            value = (value << 4) + hex - '0';
                        } else if (hex >= 'A' && hex <= 'F') {
                            value = (value << 4) + 10 + hex - 'A';
                        } else if (hex >= 'a' && hex <= 'f') {
                            value = (value << 4) + 10 + hex - 'a';
                        } else {
                            throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    ch = (char) value;
                } else if (ch == 'n') {
                    ch = '\n';
                } else if (ch == 'f') {
                    ch = '\f';
                } else if (ch == 'r') {
                    ch = '\r';
                } else if (ch == 't') {
                    ch = '\t';
                }
            }
            // Escapes other than u, n, f, r and t fall through as the bare char, so
            // backslash-backslash gives one backslash and backslash-q gives q.
            buffer.append(ch);
        }
        // The decoded text is then parsed as HTML, so tags are dropped and entities such as &amp;
        // become their characters. The "" + keeps only the plain text of the result.
        return "" + Html.fromHtml("<HTML>" + buffer.toString() + "</HTML>");
    }

    /**
     * Called after the OK or action view has dismissed its dialog.
     */
    public interface DailogCallBackOkButtonClick {
        public void onDialogOkButtonClicked();
    }

    /**
     * Called after Cancel has dismissed its dialog.
     */
    public interface DailogCallBackCancelButtonClick {
        public void onDialogCancelButtonClicked();
    }

    public interface NoInterNetDailogClickListner {
        public void onDialogOkButtonClicked();

        public void onDialogCancelButtonClicked();
    }

    /**
     * Shows a title and message with only an OK button. Cancel is set to GONE so it takes no
     * space, and the builder is not cancelable, so back and outside touches do not close it.
     */
    public static void showDialog4Yes(Context context, String title, String msg, final DailogCallBackOkButtonClick okListener) {
        String title_str = "" + title;
        if (title_str.contentEquals("")) {
            title_str = context.getResources().getString(R.string.app_name_n);
        }

        View dialogView = LayoutInflater.from(context).inflate(R.layout.aommoncls_dialogbox_redblack_guj, null);
        CustomBoldTextView tv_titile = dialogView.findViewById(R.id.tv_titile);
        CustomTextView tvmsg = dialogView.findViewById(R.id.tv_msg);
        CustomTextView tv_msg_guj = dialogView.findViewById(R.id.tv_msg_guj);
        CustomButton ok_dialog = dialogView.findViewById(R.id.dialogButtonOK);
        ok_dialog.setVisibility(View.VISIBLE);
        CustomButton cancel_dialog = dialogView.findViewById(R.id.dialogButtonCancel);


        cancel_dialog.setTypeface(Validations.setTypeface(context));
        tv_titile.setTypeface(Validations.setTypeface(context));
        tv_titile.setText("" + title_str);
        tvmsg.setTypeface(Validations.setTypeface(context));
        tv_msg_guj.setTypeface(Validations.setTypeface(context));

        cancel_dialog.setVisibility(View.GONE);
        ok_dialog.setTypeface(Validations.setTypeface(context));
        tvmsg.setText("" + msg);
        tv_msg_guj.setTextColor(context.getResources().getColor(R.color.colorAccent));

        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        final android.support.v7.app.AlertDialog alert11 = builder.create();
        // With cancel disabled, OK is the only way this code offers to close the dialog, so
        // okListener always runs before it goes away.
        builder.setCancelable(false);
        builder.setView(dialogView);

        alert11.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final android.support.v7.app.AlertDialog alert12 = builder.show();
        //OK Event Button
        ok_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert12.dismiss();
                if (okListener != null) {
                    okListener.onDialogOkButtonClicked();
                }
            }
        });
    }



    /**
     * Same layout as showDialog4Yes, but Cancel is visible and the dialog is cancelable. Closing
     * it by back or an outside touch calls neither listener, because only the buttons are wired.
     */
    public static void showDialog4YNo(Context context, String title, String msg, final DailogCallBackOkButtonClick okListener, final DailogCallBackCancelButtonClick cancelListener) {
        String title_str = "" + title;
        if (title_str.contentEquals("")) {
            title_str = context.getResources().getString(R.string.app_name_n);
        }

        View dialogView = LayoutInflater.from(context).inflate(R.layout.aommoncls_dialogbox_redblack_guj, null);
        CustomBoldTextView tv_titile = dialogView.findViewById(R.id.tv_titile);
        CustomTextView tvmsg = dialogView.findViewById(R.id.tv_msg);
        CustomTextView tv_msg_guj = dialogView.findViewById(R.id.tv_msg_guj);
        CustomButton ok_dialog = dialogView.findViewById(R.id.dialogButtonOK);
        CustomButton cancel_dialog = dialogView.findViewById(R.id.dialogButtonCancel);


        cancel_dialog.setTypeface(Validations.setTypeface(context));
        tv_titile.setTypeface(Validations.setTypeface(context));
        tv_titile.setText("" + title_str);
        tvmsg.setTypeface(Validations.setTypeface(context));
        tv_msg_guj.setTypeface(Validations.setTypeface(context));

        cancel_dialog.setVisibility(View.VISIBLE);
        ok_dialog.setTypeface(Validations.setTypeface(context));
        tvmsg.setText("" + msg);
        tv_msg_guj.setTextColor(context.getResources().getColor(R.color.colorAccent));

        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        final android.support.v7.app.AlertDialog alert11 = builder.create();
        builder.setCancelable(true);
        builder.setView(dialogView);

        alert11.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final android.support.v7.app.AlertDialog alert12 = builder.show();
        //OK Event Button
        ok_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert12.dismiss();
                if (okListener != null) {
                    okListener.onDialogOkButtonClicked();
                }
            }
        });
        //Cancel Button Click
        cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert12.dismiss();
                if (cancelListener != null) {
                    cancelListener.onDialogCancelButtonClicked();
                }
            }
        });
    }


    /**
     * Creates a non-cancelable progress dialog with the fixed message below, stores it for
     * hideProgressDialog and also returns it so the caller can dismiss it directly.
     */
    public static ProgressDialog showProgressDialog(Context context, String progressMsg) {
        progressDialog = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        String progress_msg = "Please Wait... ";
        Typeface typeface = Validations.setTypeface(context);
        SpannableString s = new SpannableString(progress_msg);
        // The span covers the whole message, from 0 up to its length, which is 15 chars for this
        // text. EXCLUSIVE_EXCLUSIVE keeps it from spreading onto text inserted at either end.
        s.setSpan(typeface /* Span to add */, 0, progress_msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        progressDialog.setMessage(s);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Like showProgressDialog but uses the caller's message and sets the spinner style explicitly.
     * progressMsg must be non-null because its length is read for the span.
     */
    public static ProgressDialog showProgressDialogNotCancelable(Context context, String progressMsg) {
        progressDialog = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        Typeface typeface = Validations.setTypeface(context);
        SpannableString s = new SpannableString(progressMsg);
        s.setSpan(typeface /* Span to add */, 0, progressMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        progressDialog.setMessage(s);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Does nothing when no progress dialog was made yet or the stored one is already closed. Only
     * the dialog from the latest show call is reached.
     */
    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }



    /**
     * Long toast centered on screen with zero x and y offsets. It is returned so the caller can
     * cancel it before it times out.
     */
    public static Toast Show_Toast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return toast;
    }


    /**
     * Shows the question layout as a cancelable dialog. No button listeners are wired here, so
     * back or an outside touch closes it.
     */
    public static void question(Context context, String title, String msg) {
        String title_str = "" + title;
        if (title_str.contentEquals("")) {
            title_str = context.getResources().getString(R.string.app_name_n);
        }

        View dialogView = LayoutInflater.from(context).inflate(R.layout.question_ask_dialog, null);

        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        final android.support.v7.app.AlertDialog alert11 = builder.create();
        builder.setCancelable(true);
        builder.setView(dialogView);

        alert11.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        builder.show();
    }

    /**
     * Same content and OK handling as showDialog, but built on a plain Dialog with the myDialog
     * style, and OK also calls the optional listener after dismissing.
     */
    public static void showDialog4Activity(Context context, String title, String msg, final DailogCallBackOkButtonClick okListener) {
        String title_str = "" + title;
        if (title_str.contentEquals("")) {
            title_str = context.getResources().getString(R.string.app_name_n);
        }

        View dialogView = LayoutInflater.from(context).inflate(R.layout.aommoncls_dialogbox, null);
        CustomBoldTextView tv_titile = dialogView.findViewById(R.id.tv_titile);
        TextView tvmsg = dialogView.findViewById(R.id.tv_msg);
        CustomButton ok_dialog = dialogView.findViewById(R.id.dialogButtonOK);


        tv_titile.setTypeface(Validations.setTypeface(context));
        tvmsg.setTypeface(Validations.setTypeface(context));

        ok_dialog.setTypeface(Validations.setTypeface(context));
        tvmsg.setText("" + msg);
        tv_titile.setText("" + title_str);

        // Here one Dialog instance receives the content view, the transparent window background
        // and show(), so the background is set on the dialog that appears.
        final Dialog dialog = new Dialog(context, R.style.myDialog);
        dialog.create();
        dialog.setCancelable(true);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        //OK Event Button
        ok_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (okListener != null) {
                    okListener.onDialogOkButtonClicked();
                }
            }
        });
    }
}
