/*
 * Shows a floating dialog that collects the old, new and confirmation passwords and sends them to
 * the server. onCreate sizes the window, then findviews binds the fields, the three show/hide
 * toggles, the back row and the submit button. A submit click runs isEmpty, checks the network and
 * looks up the request key in SplashActivity.MAP_ALL_KEYS before calling
 * ChangePasswordAPICAllWithVolley. That method reads the EditTexts and the stored learner values
 * from dataStorage when Volley builds the body, and on success opens DashBoard and finishes.
 */
package com.telsalor.brainzorg.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.DashBoard;
import com.telsalor.brainzorg.Model.UpdateProfileDetail;
import com.telsalor.brainzorg.R;

import java.util.Hashtable;
import java.util.Map;

public class ChangePassword extends AppCompatActivity {

    EditText newPassword, oldPassword, confirmPassword;
    Button submitButton;
    ImageView newPasswordToggle, oldPasswordToggle, confirmPasswordToggle;
    LinearLayout backLayout;
    int oldInputType;
    DataStorage dataStorage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because the window feature can't
        // change once content is added. The next lines make the screen dialog-like: a tap outside
        // finishes it, it is full width but only as tall as its content, and the transparent
        // background lets the previous screen show through.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_change_password);
        setFinishOnTouchOutside(true);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findviews();

    }

    /*
    method of call to find views
     */
    public void findviews() {

        // Opens the same "Login_Detail" store that getParams later reads for the learner id,
        // language and institute, so it must exist before any submit.
        dataStorage = new DataStorage("Login_Detail", this);

        newPasswordToggle = (ImageView) findViewById(R.id.show_new_psw);
        backLayout = (LinearLayout) findViewById(R.id.lin_back);
        // Acts only on ACTION_UP, and returning true consumes every event, so the image gets no
        // ordinary click. A field whose input type is exactly a hidden password is switched to
        // plain text with the eye icon. Any other type is switched back to a hidden password with
        // the hide_psw icon.
        // newPassword is assigned further down, which works because the listener runs only after
        // findviews has returned.
        newPasswordToggle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (newPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                        System.out.println("Clickedddddddddddddddddddddddddddddddddddd");
                        newPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                        newPasswordToggle.setImageResource(R.drawable.eye);
                    } else {
                        System.out.println("Clicke??????????????????????????????????????");
                        newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        newPasswordToggle.setImageResource(R.drawable.hide_psw);
                    }
                }
                return true;
            }
        });
        confirmPasswordToggle = (ImageView) findViewById(R.id.show_cnfrm_psw);
        // Same toggle as the new-password eye, applied to the confirmation field and its own icon.
        confirmPasswordToggle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (confirmPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                        System.out.println("Clickedddddddddddddddddddddddddddddddddddd");
                        confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                        confirmPasswordToggle.setImageResource(R.drawable.eye);
                    } else {
                        System.out.println("Clicke??????????????????????????????????????");
                        confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        confirmPasswordToggle.setImageResource(R.drawable.hide_psw);
                    }
                }
                return true;
            }
        });

        newPassword = (EditText) findViewById(R.id.new_password_chng);
        oldPassword = (EditText) findViewById(R.id.old_password_chng);
        oldInputType = oldPassword.getInputType();
        System.out.println("old_input_type>>>>>>"+oldInputType);


        confirmPassword = (EditText) findViewById(R.id.confirm_password_chng);
        submitButton = (Button) findViewById(R.id.submit_change_psw);

        System.out.println("old_input_type>>>>"+oldInputType);

        oldPasswordToggle = (ImageView) findViewById(R.id.show_old_psw);
        // Same toggle again for the old-password field, so all three fields can be revealed
        // independently.
        oldPasswordToggle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (oldPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                        System.out.println("Clickedddddddddddddddddddddddddddddddddddd");
                        oldPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                        oldPasswordToggle.setImageResource(R.drawable.eye);
                    } else {
                        System.out.println("Clicke??????????????????????????????????????");
                        oldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        oldPasswordToggle.setImageResource(R.drawable.hide_psw);
                    }
                }
                return true;
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isEmpty returns true when the input is valid. A failed check has already put an
                // error on the offending field, so nothing else happens here.
                if (isEmpty()) {

                    if (Validations.haveNetworkConnection(ChangePassword.this)) {

                        // The key is read at click time from the map filled by SplashActivity. A
                        // missing entry or one mapped to null both lead to the contact_ toast, and
                        // no request is made.
                        String MehodChangePassword = SplashActivity.MAP_ALL_KEYS.get("Update_LearnerAccountDetail_API");

                        if (MehodChangePassword != null) {
                            ChangePasswordAPICAllWithVolley(MehodChangePassword);

                        } else {
                            if (SplashActivity.MAP_ALL_KEYS.containsKey("Update_LearnerAccountDetail_API")) {

                            }

                            DialogUtils.Show_Toast(ChangePassword.this, getResources().getString(R.string.contact_));

                        }

                    } else {

                        DialogUtils.Show_Toast(ChangePassword.this, getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                    }
                }
            }
        });


        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ChangePassword.this.finish();

            }
        });


    }

    // is Empty Function for validation the data fields
    private boolean isEmpty() {
        // Checks run in the order old, new, confirm, match, and stop at the first failure, so only
        // one field shows an error at a time. Example: old "a", new "abc " and confirm "abc" trim
        // to equal values, so the method returns true.
        boolean flag = true;

        if (oldPassword.getText().toString().trim().isEmpty()) {
            oldPassword.setError("Enter old Password");
            flag = false;
        } else if (newPassword.getText().toString().trim().isEmpty()) {
            newPassword.setError("Enter new Password");
            flag = false;
        } else if (confirmPassword.getText().toString().trim().isEmpty()) {

            confirmPassword.setError(" Enter confirm password first");
            flag = false;
        } else {
            // The comparison uses the trimmed text, the same trimmed value that getParams sends as
            // Learner_password.
            if (!confirmPassword.getText().toString().trim().equals(newPassword.getText().toString().trim())) {
                confirmPassword.setError("Password not match");
                flag = false;
            }
        }
        return flag;
    }

    public void ChangePasswordAPICAllWithVolley(final String MehodChangePassword) {

        // The progress dialog is hidden in both the success and error listeners, so every request
        // ends with it closed.
        DialogUtils.showProgressDialog(ChangePassword.this, "");

        // Only spaces are percent-encoded. The parameters travel in the POST body, not in the URL.
        String POST_URL = URL.post_profile_data_image.replace(" ", "%20");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, POST_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                DialogUtils.hideProgressDialog();

                // The whole body is parsed as UpdateProfileDetail. Status "1" shows the server
                // message, opens DashBoard and finishes this screen, so Back does not return here.
                // Any other status only shows the message and leaves the fields as typed.
                UpdateProfileDetail updateProfileDetail = new Gson().fromJson(response, UpdateProfileDetail.class);
                if (updateProfileDetail.getStatus().equals("1")) {

                    DialogUtils.Show_Toast(ChangePassword.this, "" + updateProfileDetail.getMsg());
                    dataStorage.write("Lerrner_PASSWORD", newPassword.getText().toString().trim());
                    Intent intent = new Intent(ChangePassword.this, DashBoard.class);
                    startActivity(intent);
                    finish();
                }else {
                    DialogUtils.Show_Toast(ChangePassword.this, "" + updateProfileDetail.getMsg());
                }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                DialogUtils.hideProgressDialog();
                DialogUtils.Show_Toast(ChangePassword.this, "Please try again later");
            }
        }) {
            // Declares a form-encoded body, which Volley builds from the map returned by
            // getParams.
            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

            // parameters for the change password API
            @Override
            protected Map<String, String> getParams() {
                // Each value is a non-null String, as the Hashtable requires: getText().toString()
                // and String.valueOf never return null, so a null read from dataStorage is sent as
                // "null". The name, headline, biography, photo and ip fields go out empty, while
                // Type "2" and the S_Key looked up at click time are sent with the old and new
                // passwords.
                Map<String, String> params = new Hashtable<String, String>();
                params.put("Learner_id",String.valueOf(dataStorage.read("Lerrner_Id", DataStorage.STRING)));
                params.put("Learner_head_line","");
                params.put("Learner_Biography","");
                params.put("Learner_default_language", String.valueOf(dataStorage.read("Lerrner_LANGUAGE", DataStorage.STRING)));
                params.put("Learner_Name", "");
                params.put("Learner_password", newPassword.getText().toString().trim());
                params.put("Learner_Oldpassword", oldPassword.getText().toString().trim());
                params.put("Learner_photo", "" );
                params.put("Learner_Institute_id", String.valueOf(dataStorage.read("Lerrner_INSTITUTE", DataStorage.STRING)));
                params.put("Type", "2");
                params.put("ip", "");
                params.put("S_Key", MehodChangePassword);
                return params;
            }
        };
        // A new RequestQueue is created for every submit instead of sharing one across calls.
        RequestQueue requestQueue = Volley.newRequestQueue(ChangePassword.this);
        requestQueue.add(stringRequest);

    }

}
