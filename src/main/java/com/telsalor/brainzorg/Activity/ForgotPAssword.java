/*
 * Dialog-styled screen where a user enters an email or mobile number to request a password-reset
 * OTP. A tap on submit checks the network and looks up the service key from
 * SplashActivity.MAP_ALL_KEYS, then Forgot_Psw_Api_Call sends the request through Retrofit. A
 * status of "1" in the response opens OTPConfirmDialogClass with the submitted value; other
 * outcomes show a toast. Back navigation, from the system key or the back layout, goes through
 * goToLogin, which resets DashBoard.CURRENT_PG and opens LoginActivity.
 */
package com.telsalor.brainzorg.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.DashBoard;
import com.telsalor.brainzorg.Model.forgot_psw_response;
import com.telsalor.brainzorg.R;
import com.telsalor.brainzorg.Rest.Api_client;
import com.telsalor.brainzorg.Rest.Api_interface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPAssword extends AppCompatActivity implements View.OnClickListener {

    EditText emailField;
    String enteredEmail;
    Button submitButton;
    DataStorage dataStorage;
    Context context;
    private LinearLayout linback;

    /**
     * The offline check comes first, so with no connection nothing else is checked. An empty field
     * only sets an error on the EditText.
     */
    public void Forgot_Psw_Api_Call(String s_key) {

        if (!(dataStorage.isOnline(this))) {
            showDialog(DataStorage.DIALOG_ERROR_CONNECTION);
        } else if (!(TextUtils.isEmpty(emailField.getText().toString()))) {

            // The progress dialog cannot be cancelled, so the user waits for the call; both
            // Retrofit callbacks dismiss it.
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setCancelable(false);
            dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            dialog.show();
            // Stored in a field so the callback passes the value that was actually submitted to
            // the OTP dialog, even if the field is edited while the request is in flight.
            enteredEmail = emailField.getText().toString();
            Log.d("email_mob", enteredEmail);

            Api_interface api_interface = Api_client.getClient().create(Api_interface.class);
            Call<forgot_psw_response> call = api_interface.forgot_psw_API_call(emailField.getText().toString(), "1", s_key);
            call.enqueue(new Callback<forgot_psw_response>() {
                @Override
                public void onResponse(Call<forgot_psw_response> call, Response<forgot_psw_response> response) {
                    dialog.dismiss();
                    // An HTTP error status lands in the "try again" branch. A successful response
                    // is assumed to have a body, since getStatus() is called on it directly.
                    if (response.isSuccessful()) {
                        // Only the exact string "1" counts as success; any other status shows the
                        // invalid-credentials toast.
                        if (response.body().getStatus().equals("1")) {

                            DialogUtils.Show_Toast(ForgotPAssword.this, "OTP Sent Successfully");

                            OTPConfirmDialogClass otpConfirm_dialog = new OTPConfirmDialogClass(ForgotPAssword.this, enteredEmail);
                            otpConfirm_dialog.show();
                        } else {
                            DialogUtils.Show_Toast(ForgotPAssword.this, "Invalid Username/Password");
                        }
                    } else {
                        DialogUtils.Show_Toast(ForgotPAssword.this, "Please try Again later");
                    }
                }

                @Override
                public void onFailure(Call<forgot_psw_response> call, Throwable t) {
                    dialog.dismiss();
                    DialogUtils.Show_Toast(ForgotPAssword.this, "Please try Again later");

                }
            });
        } else if (TextUtils.isEmpty(emailField.getText().toString())) {
            emailField.setError("enter mobile or email");
        }
    }

    /**
     * Resets DashBoard.CURRENT_PG to 0 before leaving. finish() is called before startActivity,
     * which still works because the activity object stays usable until it is destroyed.
     */
    void goToLogin() {
        System.out.println("THIS IS ON BACK>>>>>>>>>>>>>> "+DashBoard.CURRENT_PG);
        Intent intent = new Intent(this,LoginActivity.class);
        DashBoard.CURRENT_PG =0;
        finish();
        startActivity(intent);

    }
    public void findViews() {
        context = this;
        dataStorage = new DataStorage("Login_Detail", context);
        linback = (LinearLayout) findViewById(R.id.lin_back);
        linback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLogin();
            }
        });
        emailField = (EditText) findViewById(R.id.email_frgt_psw);
        submitButton = (Button) findViewById(R.id.submit_frgt_psw);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // super already finishes the screen; goToLogin then additionally launches LoginActivity.
        super.onBackPressed();
        goToLogin();
    }
    @Override
    public void onClick(View v) {

        // Only the submit button is routed here, since it is the only view registered with this
        // listener in findViews.
        if(v.getId()==R.id.submit_frgt_psw){
            if (Validations.haveNetworkConnection(this)) {
                String S_KEY = SplashActivity.MAP_ALL_KEYS.get("GET_FORGOT_PASSWORD_DETAILS_API");
                if (S_KEY != null) {
                    Forgot_Psw_Api_Call(S_KEY);
                } else {
                    SplashActivity.MAP_ALL_KEYS.containsKey("GET_FORGOT_PASSWORD_DETAILS_API");
                    DialogUtils.Show_Toast(this, context.getResources().getString(R.string.contact_));
                }
            } else {

                DialogUtils.Show_Toast(this, context.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE
                ));

            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, or the window feature cannot be applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forgot_password);
        this.setFinishOnTouchOutside(true);
        // Full width, content height and a transparent background make the layout float over the
        // previous screen like a dialog.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViews();
        // This later call overrides the earlier true, so touching outside the window never closes
        // the screen.
        this.setFinishOnTouchOutside(false);
    }

}
