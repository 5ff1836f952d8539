/*
 * Runs the sign-up screen as a full-width window with a transparent background. onCreate binds the
 * views and records the device's local IP. Get Started validates the form, then asks the server to
 * send an OTP to the entered mobile number. Both server calls use a per-endpoint key looked up by
 * name in SplashActivity.MAP_ALL_KEYS, so that map must already be filled by the splash screen. A
 * "1" status opens an OTP dialog, whose OK button submits the form with the typed OTP. The back
 * arrow, the back key and the login button each lead to LoginActivity.
 */
package com.telsalor.brainzorg.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.telsalor.brainzorg.Model.Registerotppojo;
import com.telsalor.brainzorg.Model.register_response;
import com.telsalor.brainzorg.R;
import com.telsalor.brainzorg.Rest.Api_client;
import com.telsalor.brainzorg.Rest.Api_interface;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout linback;
    Button getStartedButton,loginRegButton;
    EditText nameEdit,phoneEdit,emailEdit,passwordEdit,confirmPasswordEdit;

    TextView accountText;
    Context context;
    /**
     * Set by NetworkDetect; it stays null when neither Wi-Fi nor mobile data is connected.
     */
    String ipAddress;
    DataStorage loginDetailStorage;
    /**
     * A field that is never reset, so each getOurIpAddress call appends to what earlier calls
     * gathered.
     */
    String ipAddresses = "";
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+",mobilePattern = "[0-9]{10}";

    /**
     * Scans every network the ConnectivityManager reports and notes whether a Wi-Fi and a mobile
     * one are connected. The mobile branch runs second, so when both are connected ipAddress ends
     * up holding the interface-scan result, not the Wi-Fi address.
     */
    private void NetworkDetect() {

        boolean WIFI = false;
        boolean MOBILE = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfo = cm.getAllNetworkInfo();

        for (NetworkInfo netInfo : networkInfo) {
            if (netInfo.getTypeName().equalsIgnoreCase("WIFI"))
                if (netInfo.isConnected())
                    WIFI = true;
            if (netInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                if (netInfo.isConnected())
                    MOBILE = true;
        }
        if (WIFI == true) {
            ipAddress = GetDeviceipWiFiData();
        }
        if (MOBILE == true) {
            ipAddress = getOurIpAddress();
        }
    }

    private String getOurIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkinterface = en.nextElement();
                for (Enumeration<InetAddress> enu = networkinterface.getInetAddresses();
                     enu.hasMoreElements(); ) {

                    InetAddress inetaddress = enu.nextElement();
                    if (inetaddress.isSiteLocalAddress()) {
                        ipAddresses += inetaddress.getHostAddress();
                    }
                    // Runs for every address, site-local or not, and logs the running total.
                    Log.d("inteaddress", ipAddresses);

                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return ipAddresses;
    }

    /**
     * Returns true only when every field passes, despite the name. Checks run in screen order and
     * stop at the first failure, which gets an inline error, so at most one field shows an error
     * at a time.
     */
    private boolean isEmpty() {
        if (nameEdit.getText().toString().trim().isEmpty()) {
            nameEdit.setError("Enter UserName");
            return false;
        } else if (emailEdit.getText().toString().trim().isEmpty()) {
            emailEdit.setError("Enter Email");
            return false;
        } else if (!(emailEdit.getText().toString().trim().matches(emailPattern))) {
            emailEdit.setError("Enter Valid Email");
            return false;
        } else if (phoneEdit.getText().toString().trim().isEmpty()) {
            phoneEdit.setError("Enter MobileNo");
            return false;
        } else if (!(phoneEdit.getText().toString().trim().matches(mobilePattern))) {
            phoneEdit.setError("Enter Valid MobileNo");
            return false;
        } else if (passwordEdit.getText().toString().trim().isEmpty()) {
            passwordEdit.setError("Enter Password");
            return false;
        } else if (confirmPasswordEdit.getText().toString().trim().isEmpty()) {
            confirmPasswordEdit.setError("Enter password");
            return false;
        } else if (!(confirmPasswordEdit.getText().toString().trim().equals(passwordEdit.getText().toString()))) {
            confirmPasswordEdit.setError("Password not match");
            return false;
        }  else {
            return true;
        }

    }
    /**
     * Sends a GET on a newly created Volley queue, with the mobile number as typed and the given
     * key appended as query parameters. Only spaces are escaped, as %20. The body is treated as a
     * JSON array and wrapped as {"OTP": ...} so Gson can map it into Registerotppojo's list. Only
     * the first element's status is consulted, and only "1" leads to the OTP dialog.
     */
    public void ApiCallInsertOtpRegister(String secret_key) {
        RequestQueue queue = Volley.newRequestQueue(RegisterActivity.this);
        System.out.println("URL.Insert_OTP_When_register "+URL.ABout_brainzorg);
        String url = URL.Insert_OTP_When_register + "&mobileno="+phoneEdit.getText().toString()+"&S_Key=" +secret_key;
        url = url.replace(" ", "%20");
        System.out.println("URL.Insert_OTP_When_register url url " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                String res = "" + response;
                System.out.println("RESPONSE " + res);
                // Bodies of ten characters or fewer, such as "[]", are dropped without any message
                // to the user.
                if (res.length() > 10) {
                    String wrapped = "  {\"OTP\":" + res + "}";
                    System.out.println("response after add array::::" + wrapped);
                    Gson gson = new Gson();
                    Registerotppojo registerotppojo = gson.fromJson(wrapped, Registerotppojo.class);
                    if (registerotppojo != null ) {
                        if (registerotppojo.getOTP().get(0).getStatus().equals("1")) {
                            DialogUtils.Show_Toast(RegisterActivity.this, registerotppojo.getOTP().get(0).getMag());
                           // The OK handler re-checks connectivity and looks up the registration
                           // key by name at the moment of the tap. Without a network or without
                           // the key it shows a toast and does not register.
                           DialogUtils.bookmark_editable(RegisterActivity.this, "Enter OTP", new DialogUtils.DailogCallBackOkButtonClick() {
                               @Override
                               public void onDialogOkButtonClicked() {
                                   if (Validations.haveNetworkConnection(RegisterActivity.this)) {
                                       String Register_call = SplashActivity.MAP_ALL_KEYS.get("Insert_Learner_Details");
                                       if (Register_call != null) {
                                           // The OTP is read from DialogUtils' static
                                           // name_editText, the input that bookmark_editable
                                           // presents.
                                           String otp=DialogUtils.name_editText.getText().toString();
                                           ApiCallRegistration(otp,Register_call);
                                       } else {
                                           if (SplashActivity.MAP_ALL_KEYS.containsKey("Insert_Learner_Details")) {
                                           }
                                           DialogUtils.Show_Toast(RegisterActivity.this, getResources().getString(R.string.contact_));
                                       }
                                   } else {
                                       DialogUtils.Show_Toast(RegisterActivity.this, getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                                   }
                               }
                           }, new DialogUtils.DailogCallBackCancelButtonClick() {
                               @Override
                               public void onDialogCancelButtonClicked() {

                               }
                           });
                        }

                    }
                }

            }
        }, new Response.ErrorListener() {
            // Failures are only printed, so the user gets no feedback and no OTP dialog.
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("error ");
                error.printStackTrace();
            }
        });
        queue.add(request);
    }

    /**
     * Checks connectivity through DataStorage, shows a progress dialog, and posts the form map
     * through the Retrofit client. The OTP goes under the map key "opt", and learner_created_ip is
     * always "0". Status "1" opens LoginActivity and closes this screen. Status "0" shows the
     * server message and closes this screen without opening login. Any other status only hides the
     * progress dialog.
     */
    public void ApiCallRegistration(String otp,String secret_key)
    {
        System.out.println("OTPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPP"+otp);
        if (loginDetailStorage.isOnline(RegisterActivity.this)) {
            DialogUtils.showProgressDialog(RegisterActivity.this, "");
            Api_interface mService = Api_client.getClient().create(Api_interface.class);
            Map<String, String> map = new HashMap<>();
            map.put("learner_full_name", nameEdit.getText().toString());
            Log.d("learner_full_name", nameEdit.getText().toString());
            map.put("learner_mobile", phoneEdit.getText().toString());
            Log.d("learner_mobile", phoneEdit.getText().toString());
            map.put("learner_email",emailEdit.getText().toString());
            Log.d("learner_email", emailEdit.getText().toString());
            map.put("learner_password", passwordEdit.getText().toString());
            map.put("S_Key",secret_key);
            map.put("learner_created_by","");
            map.put("learner_created_ip","0");
            map.put("opt",otp);
            mService.Register_call(map).enqueue(new retrofit2.Callback<register_response>() {
                @Override
                public void onResponse(Call<register_response> call, retrofit2.Response<register_response> response) {
                    DialogUtils.hideProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getstatus().equals("1")) {
                            DialogUtils.Show_Toast(RegisterActivity.this, response.body().getMsg());
                            Intent intent= new Intent(RegisterActivity.this,LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (response.body().getstatus().equals("0")) {
                            DialogUtils.Show_Toast(RegisterActivity.this, response.body().getMsg());
                            finish();
                        }
                    } else {
                        // Reached for non-2xx HTTP responses. A transport failure goes to
                        // onFailure instead, which only hides the progress dialog.
                        Toast.makeText(RegisterActivity.this, "Please try again later", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<register_response> call, Throwable t) {
                    DialogUtils.hideProgressDialog();
                }
            });
        } else {
            // Falls back to the Activity's managed dialog, identified by
            // DataStorage.DIALOG_ERROR_CONNECTION.
            showDialog(DataStorage.DIALOG_ERROR_CONNECTION);
        }
    }

    /**
     * WifiManager reports the IPv4 address as an int, and Formatter turns it into dotted-quad
     * text.
     */
    public String GetDeviceipWiFiData() {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        return Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
    }
    /**
     * Resets DashBoard.CURRENT_PG to 0, then finishes this screen and opens LoginActivity.
     * startActivity still works after finish() because the activity is not yet destroyed.
     */
    void goBackToLogin(){
        System.out.println("THIS IS ON BACK>>>>>>>>>>>>>> " + DashBoard.CURRENT_PG);
        Intent i = new Intent(RegisterActivity.this, LoginActivity.class);
        DashBoard.CURRENT_PG = 0;
        RegisterActivity.this.finish();
        startActivity(i);
    }

    /**
     * Must run after setContentView, or findViewById returns null. It also creates the
     * "Login_Detail" storage that ApiCallRegistration uses for its online check. Both buttons and
     * accountText route to onClick, while the back arrow has its own listener.
     */
    public void findviews() {
        context=this;
        loginDetailStorage = new DataStorage("Login_Detail",context);
        getStartedButton=(Button)findViewById(R.id.get_started);
        getStartedButton.setOnClickListener(this);
        loginRegButton=(Button)findViewById(R.id.login_reg);
        loginRegButton.setOnClickListener(this);
        nameEdit=(EditText)findViewById(R.id.name_edt);
        phoneEdit=(EditText)findViewById(R.id.phone_edt);
        accountText=(TextView) findViewById(R.id.acc);
        accountText.setOnClickListener(this);
        emailEdit=(EditText)findViewById(R.id.email);
        linback= (LinearLayout) findViewById(R.id.lin_back);
        linback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackToLogin();
            }
        });
        passwordEdit=(EditText)findViewById(R.id.psw_reg);
        confirmPasswordEdit=(EditText)findViewById(R.id.con_psw_reg);

    }
    /**
     * super.onBackPressed() already finishes this screen; goBackToLogin then opens LoginActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBackToLogin();
    }

    /**
     * accountText is registered here but has no case, so tapping it does nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.get_started:
                if (isEmpty()) {
                    if (Validations.haveNetworkConnection(this)) {
                        // Null when the splash screen's key table had no entry by this name or has
                        // not loaded yet.
                        String get_otp = SplashActivity.MAP_ALL_KEYS.get("Insert_registration_otp_API");
                        if (get_otp!= null) {

                            ApiCallInsertOtpRegister(get_otp);
                        } else {
                            if (SplashActivity.MAP_ALL_KEYS.containsKey("Insert_registration_otp_API")) {
                            }
                            DialogUtils.Show_Toast(RegisterActivity.this, getResources().getString(R.string.contact_));
                        }
                    } else {
                        DialogUtils.Show_Toast(RegisterActivity.this, getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                    }

                }
                break;
            case R.id.login_reg:
                Intent i = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(i);
                RegisterActivity.this.finish();

                break;

        }





    }

    /**
     * The window is sized to full width and content height over a transparent background.
     * Outside-touch dismissal is turned on and later off, leaving it off. NetworkDetect runs after
     * findviews, though it touches no views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register);
        // THIS IS FOR OUTSIDE TOUCH DIALOG DISMISS
        this.setFinishOnTouchOutside(true);
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        findviews();
        NetworkDetect();

        // THIS IS FOR OUTSIDE TOUCH DIALOG DISMISS
        this.setFinishOnTouchOutside(false);

    }



}
