/*
 * Takes the OTP for the address given to ForgotPAssword and checks that it is non-empty, that the
 * device is online and that an API key exists. Only then does it send the address, OTP and key to
 * the server through Retrofit. The asynchronous callback hides the progress dialog shown before
 * the call. On success it closes the dialog and calls the activity's goToLogin; otherwise it shows
 * a toast and leaves the dialog open for another try.
 */
package com.telsalor.brainzorg.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.forgot_psw_response;
import com.telsalor.brainzorg.R;
import com.telsalor.brainzorg.Rest.Api_client;
import com.telsalor.brainzorg.Rest.Api_interface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second step of the forgotten-password flow: the OTP sent to the e-mail or mobile entered in
 * ForgotPAssword is typed here and checked by the server (verify_OTP_API_call). The app has no
 * call that sets a password without the old one, so on a right OTP the server resets the
 * password itself and says in status_msg where the new one was sent; the user is then taken to
 * the login screen.
 */
public class OTPConfirmDialogClass extends Dialog implements View.OnClickListener {

    /**
     * Owning screen: the Context for toasts, network checks and the progress dialog, and the
     * target of goToLogin once the OTP is accepted.
     */
    ForgotPAssword activity;
    String emailOrMobile;
    EditText otpField;
    Button verifyButton;
    Button cancelButton;

    public OTPConfirmDialogClass(ForgotPAssword activity, String emailOrMobile) {
        super(activity);
        this.activity = activity;
        this.emailOrMobile = emailOrMobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android throws if a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.otp_confirm_dialog);
        // Runs after setContentView so the dialog spans the full screen width and the layout draws
        // its own background over a transparent window.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps no longer close the dialog, but the cancel button and the back key still
        // do.
        setCanceledOnTouchOutside(false);

        TextView sentTo = (TextView) findViewById(R.id.txt_otp_sent_to);
        sentTo.setText("Enter the OTP sent to " + emailOrMobile);
        otpField = (EditText) findViewById(R.id.edt_otp);
        verifyButton = (Button) findViewById(R.id.btn_verify_otp);
        cancelButton = (Button) findViewById(R.id.btn_cancel_otp);
        verifyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel_otp) {
            dismiss();
        } else if (v.getId() == R.id.btn_verify_otp) {
            // The input is trimmed, so an OTP of only spaces counts as empty and gets the field
            // error instead of a request.
            String otp = otpField.getText().toString().trim();
            if (TextUtils.isEmpty(otp)) {
                otpField.setError("enter OTP");
            } else if (!Validations.haveNetworkConnection(activity)) {
                DialogUtils.Show_Toast(activity, activity.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
            } else {
                // If the key map has no such entry, no request is sent and the user is told to get
                // in touch.
                String S_KEY = SplashActivity.MAP_ALL_KEYS.get("GET_PASSWORD_VERIFICATION_STATUS_API");
                if (S_KEY != null) {
                    Verify_Otp_Api_Call(otp, S_KEY);
                } else {
                    DialogUtils.Show_Toast(activity, activity.getResources().getString(R.string.contact_));
                }
            }
        }
    }

    void Verify_Otp_Api_Call(String otp, String s_key) {
        // Both onResponse and onFailure hide this again, so every outcome of the call removes it.
        DialogUtils.showProgressDialog(activity, "");
        Api_interface api_interface = Api_client.getClient().create(Api_interface.class);
        Call<forgot_psw_response> call = api_interface.verify_OTP_API_call(emailOrMobile, otp, s_key);
        call.enqueue(new Callback<forgot_psw_response>() {
            @Override
            public void onResponse(Call<forgot_psw_response> call, Response<forgot_psw_response> response) {
                DialogUtils.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    String message = response.body().getStatus_msg();
                    // "1".equals makes a null status count as a failure instead of throwing. A
                    // non-empty status_msg replaces the default text in either toast.
                    if ("1".equals(response.body().getStatus())) {
                        DialogUtils.Show_Toast(activity, TextUtils.isEmpty(message) ? "OTP Verified" : message);
                        // The dialog is dismissed before goToLogin runs, so it is closed whatever
                        // that method does with the activity.
                        dismiss();
                        activity.goToLogin();
                    } else {
                        DialogUtils.Show_Toast(activity, TextUtils.isEmpty(message) ? "Invalid OTP" : message);
                    }
                } else {
                    DialogUtils.Show_Toast(activity, "Please try Again later");
                }
            }

            @Override
            public void onFailure(Call<forgot_psw_response> call, Throwable t) {
                DialogUtils.hideProgressDialog();
                DialogUtils.Show_Toast(activity, "Please try Again later");
            }
        });
    }
}
