/*
 * Robolectric tests that drive the app's account screens end to end against a local BackendServer
 * on Host.PORT, acting as a user would by tapping views, typing and answering dialogs and
 * handed-out intents. The server prints OTPs and new passwords to stdout, so a per-test tee copies
 * stdout into a buffer that logged() scans by regex. Each test checks three things: what the
 * screen shows, what the app keeps in the "Login_Detail" store (read through stored()), and what
 * the server answers to a plain log-in GET (serverLogin()). Tests that set the brainzorg.version.*
 * system properties rely on the @After hook to clear them, so later tests see no update prompt.
 */
package com.telsalor.brainzorg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telsalor.brainzorg.Activity.ChangePassword;
import com.telsalor.brainzorg.Activity.ForgotPAssword;
import com.telsalor.brainzorg.Activity.LoginActivity;
import com.telsalor.brainzorg.Activity.RegisterActivity;
import com.telsalor.brainzorg.Activity.SplashActivity;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Service.MyFirebaseInstanceIDService;
import com.telsalor.brainzorg.host.Host;
import com.telsalor.brainzorg.server.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Issue 8: account jobs (J3-J10, J51): register, log in (password, Google, Facebook), stay logged in, reset and
 *  change the password, log out, the version check. */
public class AccountTest extends AppTestBase {

    /**
     * Collects everything written to System.out during one test, server output included; tests
     * reset it before an action so that a later match can only come from that action.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream console;

    @Before
    public void readTheServerLog() {
        // the server sends OTPs and new passwords to its log (stdout), as an SMS gateway would send them
        console = System.out;
        // Copies each byte both to the console and to the buffer; synchronized so that writes from
        // different threads do not interleave inside one call.
        final OutputStream both = new OutputStream() {
            @Override public synchronized void write(int b) { console.write(b); log.write(b); }
            @Override public synchronized void write(byte[] b, int off, int len) { console.write(b, off, len); log.write(b, off, len); }
        };
        // Autoflush is on, so each println reaches the buffer before logged() next scans it.
        System.setOut(new PrintStream(both, true));
    }

    @After
    public void restore() {
        // Without this, the next test's tee would wrap this one and keep writing into a stale
        // buffer.
        System.setOut(console);
        // Cleared here too because tests such as the optional-update one set these properties and
        // never clear them themselves.
        System.clearProperty("brainzorg.version.latest");
        System.clearProperty("brainzorg.version.minimum");
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void j3_registerWithMobileOtpThenLogIn() throws Exception {
        startToDashboard();
        openLogin();
        tap(R.id.sign_in_login_page);
        until(RegisterActivity.class);
        // A fully valid set (equal passwords, 10-digit mobile), in contrast to the one-field-wrong
        // sets in registrationChecksItsFieldsAndTheOtp.
        fillRegistration("Meera Nair", "meera@example.com", "9123456780", "meera123", "meera123");
        tap(R.id.get_started);
        waitFor("OTP sent to 9123456780", 5000);
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        ((EditText) otpDialog.findViewById(R.id.name_edt_profile)).setText(logged("OTP for 9123456780: (\\d+)"));
        otpDialog.findViewById(R.id.dialogButtonOK).performClick();
        until(LoginActivity.class);
        waitFor("Registration successful. Please log in.", 5000);

        // The account was registered with a mobile number but logs in here by email.
        logInWhenAsked("meera@example.com", "meera123");
        waitFor("You Have Successfully Logged in to BrainZorg !", 5000);
        assertEquals("Meera Nair", stored("Lerrner_NAME"));
        // Logging in with the mobile number shows that the server stored the same account under
        // both identifiers.
        assertEquals("Meera Nair", serverLogin("9123456780", "meera123").getString("fullname"));
    }

    @Test
    public void j4_aTabThatAsksForLogInReturnsToItAfterLogIn() {
        DashBoard guest = startToDashboard();
        // The guest opens a tab that needs a log-in, so the app sends them to the log-in screen.
        DashBoard.viewpager.setCurrentItem(3);   // the Wishlist tab
        DashBoard back = logInWhenAsked("demo@example.com", "demo123");
        // Log-in builds a new DashBoard instance, yet it must reopen the tab the guest had chosen.
        assertNotSame(guest, back);
        waitFor("You Have Successfully Logged in to BrainZorg !", 5000);
        assertEquals(3, DashBoard.viewpager.getCurrentItem());
        waitFor("Machine Learning Fundamentals", 10000);   // on demo's wishlist
        // The seeded demo learner has id 1; learnerField(1, ...) in j7 relies on the same id.
        assertEquals("1", stored("Lerrner_Id"));
        assertEquals("Demo Learner", stored("Lerrner_NAME"));
    }

    @Test
    public void j5_logInWithGoogleCreatesTheAccount() throws Exception {
        startToDashboard();
        LoginActivity login = openLogin();
        tap(R.id.btn_sign_in);
        Intent request = latestHandedOut();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", request.getAction());
        // the host, as Google's account chooser, hands back the chosen account
        Intent account = new Intent().putExtra("email", "kavya@example.com").putExtra("display_name", "Kavya Iyer")
                .putExtra("photo_url", "http://127.0.0.1:" + Host.PORT + "/media/learner/kavya.png");
        // Delivers the hand-back as the result of the recorded sign-in request; the photo URL
        // points at the local server, so the app can fetch and re-upload it.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, account);
        until(DashBoard.class);
        waitFor("You Have Successfully Logged in to BrainZorg !", 10000);
        assertEquals("Kavya Iyer", stored("Lerrner_NAME"));
        assertEquals("kavya@example.com", stored("learner_email"));
        // the stored log-in is the one the server gives back on the next start
        JSONObject again = serverLogin(stored("learner_email"), stored("Lerrner_PASSWORD"));
        assertEquals(stored("Lerrner_Id"), again.getString("Lerrner_Id"));
        // The message argument prints the actual value if the check fails.
        assertTrue(again.getString("LImage"), again.getString("LImage").contains("/media/learner/"));   // photo uploaded
    }

    @Test
    public void j6_logInWithFacebookHandsOverToFacebook() {
        startToDashboard();
        openLogin();
        tap(R.id.activity_main_btn_login);
        until(FacebookActivity.class);
        // no Facebook app here: the SDK opens its log-in page, which needs Facebook's servers
        long end = System.currentTimeMillis() + 5000;
        while (webView(ShadowDialog.getLatestDialog()) == null && System.currentTimeMillis() < end) host.run(50);
        String page = shadowOf(webView(ShadowDialog.getLatestDialog())).getLastLoadedUrl();
        // Only the loaded URL is checked: its host, the oauth dialog path, the app id from the
        // facebook_app_id string, and the email permission.
        assertTrue(page, page.startsWith("https://m.facebook.com/") && page.contains("dialog/oauth"));
        assertTrue(page, page.contains("client_id=" + RuntimeEnvironment.getApplication().getString(R.string.facebook_app_id)));
        assertTrue(page, page.contains("email"));
    }

    @Test
    public void j7_theNextStartLogsInSilentlyAndRegistersTheDevice() throws Exception {
        startToDashboard();
        login("demo@example.com", "demo123");
        // the next start: the server has forgotten the device (fresh seed), the app is launched again
        BackendServer.start(Host.PORT).stop();
        BackendServer.start(Host.PORT);
        host.startApp();
        DashBoard again = until(DashBoard.class);
        // The id the app reports for this device; the loop below waits up to 10 s for the server
        // to record it on learner 1.
        String device = Validations.GetDeviceID(again);
        long end = System.currentTimeMillis() + 10000;
        while (!device.equals(learnerField(1, "device")) && System.currentTimeMillis() < end) host.run(50);
        assertEquals(device, learnerField(1, "device"));
        // The same silent log-in must also send the current FCM token.
        assertEquals(com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken(), learnerField(1, "fcm"));
        assertEquals("Demo Learner", stored("Lerrner_NAME"));
        // host.screen() serves as the failure message, showing what is on screen.
        assertFalse(host.screen(), host.screen().contains("LoginActivity"));

        // FCM refreshes the token: the host runs the app's instance-id service; the dashboard subscribes to "global"
        Set<?> topics = (Set<?>) field(FirebaseMessaging.getInstance(), "topics");
        topics.clear();
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        host.run(300);
        assertTrue(topics.toString(), topics.contains("global"));
    }

    @Test
    public void j8_forgotPasswordOtpGivesANewPasswordThatLogsIn() throws Exception {
        startToDashboard();
        openLogin();
        tap(R.id.txt_forgot_psw);
        until(ForgotPAssword.class);
        type(R.id.email_frgt_psw, "ravi@example.com");
        tap(R.id.submit_frgt_psw);
        waitFor("OTP Sent Successfully", 5000);
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        // The dialog names the account the OTP went to.
        assertTrue(Host.texts(otpDialog.getWindow().getDecorView()).contains("Enter the OTP sent to ravi@example.com"));
        String otp = logged("OTP for ravi@example.com: (\\d+)");

        EditText otpField = (EditText) otpDialog.findViewById(R.id.edt_otp);
        // wrong() changes only the first digit, so the code is surely invalid, yet the dialog
        // stays open for the retry below.
        otpField.setText(wrong(otp));
        otpDialog.findViewById(R.id.btn_verify_otp).performClick();
        waitFor("Invalid or expired OTP", 5000);
        // A refused OTP keeps the user on the forgot-password screen.
        assertTrue(host.current() instanceof ForgotPAssword);

        // The same dialog instance is reused for the second, correct attempt.
        otpField.setText(otp);
        otpDialog.findViewById(R.id.btn_verify_otp).performClick();
        until(LoginActivity.class);
        waitFor("OTP verified. Your new password has been sent to you.", 5000);
        // \S+ rather than \d+ because the generated password need not be all digits.
        logInWhenAsked("ravi@example.com", logged("New password for ravi@example.com: (\\S+)"));
        assertEquals("Ravi Kumar", stored("Lerrner_NAME"));
    }

    @Test
    public void j9_changePasswordChecksTheOldOne() throws Exception {
        startToDashboard();
        DashBoard dashBoard = login("demo@example.com", "demo123");
        // Tapping the profile image opens the tooltip menu whose items are clicked next.
        dashBoard.profileImageView.performClick();
        dashBoard.tooltip.findViewById(R.id.ll_change_psw).performClick();
        host.run(300);
        until(ChangePassword.class);
        // The wrong old password is sent first; the new password contains "&" on purpose, for the
        // encoding check at the end.
        type(R.id.old_password_chng, "demo999");
        type(R.id.new_password_chng, "fresh&456");
        type(R.id.confirm_password_chng, "fresh&456");
        tap(R.id.submit_change_psw);
        waitFor("Old password is incorrect", 5000);

        type(R.id.old_password_chng, "demo123");
        // Cleared so that the LOGIN SUCCESSFULLY line matched below comes from the dashboard's
        // log-in after the change.
        log.reset();
        tap(R.id.submit_change_psw);
        until(DashBoard.class);
        waitFor("Password changed successfully", 5000);
        assertEquals("1", serverLogin("demo@example.com", "fresh&456").getString("status"));
        // The old password must no longer work on the server.
        assertEquals("0", serverLogin("demo@example.com", "demo123").getString("status"));
        // the dashboard's silent log-in with the stored password (its "&" sent encoded) keeps the learner logged in
        assertEquals("1", logged("LOGIN SUCCESSFULLY:+ (\\d)"));
        assertEquals("1", stored("Lerrner_Id"));
    }

    @Test
    public void j10_logOutFromTheProfileMenu() {
        startToDashboard();
        DashBoard dashBoard = login("demo@example.com", "demo123");
        dashBoard.profileImageView.performClick();
        dashBoard.tooltip.findViewById(R.id.lin_signout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("Do you want to logout from this App?"));
        confirm.findViewById(R.id.dialogButtonOK).performClick();
        // Waits for a DashBoard that is not the logged-in instance, that is, the guest dashboard
        // opened by the logout.
        DashBoard guest = untilNew(dashBoard);
        // Logout empties the stored id and email; stored() would give "null" if a key were missing
        // altogether.
        assertEquals("", stored("Lerrner_Id"));
        assertEquals("", stored("learner_email"));
        guest.profileImageView.performClick();
        // The guest menu offers log-in and hides sign-out.
        assertEquals(View.VISIBLE, guest.tooltip.findViewById(R.id.ll_Login).getVisibility());
        assertEquals(View.GONE, guest.tooltip.findViewById(R.id.lin_signout).getVisibility());
    }

    @Test
    public void j46_editMyProfileIsSavedAndShownOnTheNextVisit() throws Exception {
        startToDashboard();
        login("ravi@example.com", "ravi123");
        openProfileTab();
        // editName saves the name by itself; the fields below are saved by the submit button.
        editName("Ravi K. Menon");
        type(R.id.etd_headline_profileedt, "Backend developer");
        type(R.id.etd_biography_profileedt, "I write Go and Java.");
        select(R.id.spinner_lng, "Tamil");
        select(R.id.spinner_institute, "Delhi Design Academy");
        tap(R.id.submit_profile_data);
        // editName reset the toasts, so this wait cannot be satisfied by the name dialog's
        // identical message.
        waitFor("Profile updated successfully", 5000);

        // Leaving the profile tab and opening it again makes the profile tab show the saved values
        // on the next visit.
        DashBoard.viewpager.setCurrentItem(0);
        host.run(300);
        openProfileTab();   // the next visit
        // The name field shows the name with a leading space, while the server holds it without
        // one (checked below).
        assertEquals(" Ravi K. Menon", text(R.id.etd_name_profileedt));
        // Headline and biography come back as hints of their fields, not as their text.
        assertEquals("Backend developer", String.valueOf(((EditText) view(R.id.etd_headline_profileedt)).getHint()));
        assertEquals("I write Go and Java.", String.valueOf(((EditText) view(R.id.etd_biography_profileedt)).getHint()));
        assertEquals("Tamil", ((Spinner) view(R.id.spinner_lng)).getSelectedItem());
        assertEquals("Delhi Design Academy", ((Spinner) view(R.id.spinner_institute)).getSelectedItem());
        JSONObject profile = serverLogin("ravi@example.com", "ravi123");
        assertEquals("Ravi K. Menon", profile.getString("fullname"));
        assertEquals("Backend developer", profile.getString("headline"));
        assertEquals("I write Go and Java.", profile.getString("biography"));
        assertEquals("Tamil", profile.getString("Language_name"));
        assertEquals("Delhi Design Academy", profile.getString("Institute_name"));
    }

    @Test
    public void j46_aProfileOpenedOfflineKeepsItsLanguageAndInstituteWhenSavedOnline() {
        startToDashboard();
        login("ravi@example.com", "ravi123");
        // The stored values are read before going offline, to compare after the save.
        String language = stored("Lerrner_LANGUAGE"), institute = stored("Lerrner_INSTITUTE");
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see no connection, so the profile tab opens without
        // its lists.
        shadowOf(cm).setActiveNetworkInfo(null);
        DashBoard.viewpager.setCurrentItem(4);   // the language and institute lists don't load
        host.run(500);
        // Back online before the save, so only the list loading happened offline.
        shadowOf(cm).setActiveNetworkInfo(online);
        editName("Ravi K. Menon");
        type(R.id.etd_headline_profileedt, "Backend developer");
        tap(R.id.submit_profile_data);
        waitFor("Profile updated successfully", 5000);
        // A save made with the lists never loaded must leave the stored language and institute
        // unchanged.
        assertEquals(language, stored("Lerrner_LANGUAGE"));
        assertEquals(institute, stored("Lerrner_INSTITUTE"));
    }

    @Test
    public void j47_changeMyProfilePhoto() throws Exception {
        startToDashboard();
        DashBoard dashBoard = login("ravi@example.com", "ravi123");
        openProfileTab();
        tap(R.id.edit_pic);
        // The picker is handed out wrapped in a chooser; the real request is its EXTRA_INTENT.
        Intent chooser = latestHandedOut();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // the host, as the gallery, hands back a picture; the cropper (CropImageActivity) is launched by the host
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        // A real 640x640 PNG, the left half one colour and the right half another, so every step
        // down to the server receives decodable image data.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(640, 640, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 640; x++) for (int y = 0; y < 640; y++) image.setRGB(x, y, x < 320 ? 0x3366cc : 0xffcc00);
        javax.imageio.ImageIO.write(image, "png", picture);
        // Returns the file as the chooser's result to the dashboard; the cropper then runs on it.
        shadowOf(dashBoard).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor("Profile photo updated", 10000);
        String photo = stored("Lerrner_IMAGE");
        // The expected prefix is BASE with "/api/" replaced, e.g. a base ending in "/api/" becomes
        // one ending in "/media/learner/3_".
        assertTrue(photo, photo.startsWith(URL.BASE.replace("/api/", "/media/learner/3_")));
        assertEquals(photo, serverLogin("ravi@example.com", "ravi123").getString("LImage"));
        assertEquals(photo, DashBoard.profile_pic);   // the dashboard's profile menu shows it too
        // ImageIO.read returns null for bytes it cannot decode, so non-null means the server
        // serves an actual picture.
        assertNotNull(javax.imageio.ImageIO.read(new java.net.URL(photo)));   // the server holds a real picture
        String[] cache = RuntimeEnvironment.getApplication().getCacheDir().list();
        // The cache directory must hold the crop the cropper wrote, a file whose name contains
        // "cropped_".
        assertTrue(java.util.Arrays.toString(cache), java.util.Arrays.toString(cache).contains("cropped_"));   // the cropper's crop
    }

    @Test
    public void j51_anOptionalUpdateOpensThePlayStore() {
        // Only the latest version is raised; the visible Cancel button marks the optional kind,
        // unlike the forced case in versionCheckForcesOrStaysQuiet.
        System.setProperty("brainzorg.version.latest", "2");
        DashBoard dashBoard = startToDashboard();
        waitFor("New version available.Would you like to update your app ?", 5000);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, update.findViewById(R.id.dialogButtonCancel).getVisibility());
        update.findViewById(R.id.dialogButtonOK).performClick();
        // OK hands out the market details link for the app's package and finishes the dashboard.
        assertEquals("market://details?id=com.telsalor.brainzorg", String.valueOf(latestHandedOut().getData()));
        assertTrue(dashBoard.isFinishing());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void registrationChecksItsFieldsAndTheOtp() throws Exception {
        startToDashboard();
        openLogin();
        tap(R.id.sign_in_login_page);
        until(RegisterActivity.class);
        // Each call below changes exactly one field of the valid set, e.g. a 9-digit mobile or a
        // mismatched confirmation; assertRefused checks that field's error and that the screen
        // stays.
        fillRegistration("", "meera@example.com", "9123456780", "meera123", "meera123");
        assertRefused(R.id.get_started, R.id.name_edt, "Enter UserName");
        fillRegistration("Meera", "meera@example", "9123456780", "meera123", "meera123");
        assertRefused(R.id.get_started, R.id.email, "Enter Valid Email");
        fillRegistration("Meera", "meera@example.com", "912345678", "meera123", "meera123");
        assertRefused(R.id.get_started, R.id.phone_edt, "Enter Valid MobileNo");
        fillRegistration("Meera", "meera@example.com", "9123456780", "meera123", "meera124");
        assertRefused(R.id.get_started, R.id.con_psw_reg, "Password not match");

        // a wrong OTP: the server refuses, its message is shown and the screen closes; no account is made
        fillRegistration("Meera", "meera@example.com", "9123456780", "meera123", "meera123");
        tap(R.id.get_started);
        waitFor("OTP sent to 9123456780", 5000);
        String otp = logged("OTP for 9123456780: (\\d+)");
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        ((EditText) otpDialog.findViewById(R.id.name_edt_profile)).setText(wrong(otp));
        otpDialog.findViewById(R.id.dialogButtonOK).performClick();
        waitFor("Invalid or expired OTP", 5000);
        assertEquals("0", serverLogin("9123456780", "meera123").getString("status"));
    }

    @Test
    public void logInRefusesAWrongPasswordAndEmptyFields() {
        startToDashboard();
        openLogin();
        // Both fields are empty, and both errors are shown at once.
        type(R.id.user_name_edt_login, "");
        type(R.id.psd_edt_login, "");
        tap(R.id.login);
        assertEquals("enter username", String.valueOf(((EditText) view(R.id.user_name_edt_login)).getError()));
        assertEquals("enter password", String.valueOf(((EditText) view(R.id.psd_edt_login)).getError()));
        type(R.id.user_name_edt_login, "demo@example.com");
        // One character short of the real password.
        type(R.id.psd_edt_login, "demo12");
        tap(R.id.login);
        waitFor("Invalid Username/Password", 5000);
        assertTrue(host.current() instanceof LoginActivity);
        // A refused log-in stores no learner id.
        assertEquals("", stored("Lerrner_Id"));
    }

    @Test
    public void aSilentLogInThatTheServerRefusesKeepsTheStoredLogIn() throws Exception {
        startToDashboard();
        login("demo@example.com", "demo123");
        // the password is changed on another device; the app is started again
        serverGet("Update_LearnerAccountDetail_API", "Learner_id=1&Type=2&Learner_Oldpassword=demo123&Learner_password=other789");
        log.reset();
        host.startApp();
        until(DashBoard.class);
        // The server refuses the silent log-in ("0"), yet the stored email and id are kept.
        assertEquals("0", logged("LOGIN SUCCESSFULLY:+ (\\d)"));
        assertEquals("demo@example.com", stored("learner_email"));
        assertEquals("1", stored("Lerrner_Id"));
    }

    @Test
    public void changePasswordRefusesMismatchedNewPasswords() throws Exception {
        startToDashboard();
        DashBoard dashBoard = login("demo@example.com", "demo123");
        dashBoard.profileImageView.performClick();
        dashBoard.tooltip.findViewById(R.id.ll_change_psw).performClick();
        until(ChangePassword.class);
        type(R.id.old_password_chng, "demo123");
        type(R.id.new_password_chng, "fresh456");
        type(R.id.confirm_password_chng, "fresh465");
        assertRefused(R.id.submit_change_psw, R.id.confirm_password_chng, "Password not match");
        // Gives any delayed request or screen change time to happen before checking that nothing
        // moved.
        host.run(500);
        assertTrue(host.current() instanceof ChangePassword);
        // The server still accepts the old password, so no change was sent.
        assertEquals("1", serverLogin("demo@example.com", "demo123").getString("status"));
    }

    @Test
    public void versionCheckForcesOrStaysQuiet() {
        // With the minimum raised as well, the update is forced: no Cancel button and the dialog
        // cannot be cancelled.
        System.setProperty("brainzorg.version.minimum", "2");
        System.setProperty("brainzorg.version.latest", "2");
        startToDashboard();
        waitFor("New version available.Would you like to update your app ?", 5000);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.dialogButtonCancel).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
        // Dismissed so that it cannot count as showing in the check at the end.
        forced.dismiss();

        // up to date: the answer comes, no dialog
        System.clearProperty("brainzorg.version.minimum");
        System.clearProperty("brainzorg.version.latest");
        log.reset();
        host.startApp();
        DashBoard quiet = until(DashBoard.class);
        long end = System.currentTimeMillis() + 5000;
        while (!log.toString().contains("THIS IS RESPONSE of app update") && System.currentTimeMillis() < end) host.run(50);
        host.run(100);
        // Status 0 is the no-update answer.
        assertTrue(log.toString().contains("\"status\":0"));
        Dialog latest = ShadowDialog.getLatestDialog();
        // The latest dialog is either the forced one dismissed above or one that is not showing.
        assertTrue(latest == forced || !latest.isShowing());
        assertFalse(quiet.isFinishing());
    }

    @Test
    public void forgotPasswordRefusesAnEmptyFieldAndAnUnknownAccount() {
        startToDashboard();
        openLogin();
        tap(R.id.txt_forgot_psw);
        until(ForgotPAssword.class);
        type(R.id.email_frgt_psw, "");
        // The empty field is refused on the screen before any request is made.
        assertRefused(R.id.submit_frgt_psw, R.id.email_frgt_psw, "enter mobile or email");
        type(R.id.email_frgt_psw, "nobody@example.com");
        tap(R.id.submit_frgt_psw);
        waitFor("Invalid Username/Password", 5000);
        // The server sends no OTP for an account it does not know.
        assertFalse(log.toString().contains("OTP for nobody@example.com"));
    }

    @Test
    public void aCancelledPhotoPickShowsTheCodesMessage() {
        startToDashboard();
        DashBoard dashBoard = login("ravi@example.com", "ravi123");
        openProfileTab();
        tap(R.id.edit_pic);
        // A cancelled pick comes back with no data intent.
        shadowOf(dashBoard).receiveResult(latestHandedOut(), Activity.RESULT_CANCELED, null);
        waitFor("You haven't picked Image", 3000);
        // The stored photo stays empty.
        assertEquals("", stored("Lerrner_IMAGE"));
    }

    // ---------------------------------------------------------------- helpers

    private LoginActivity openLogin() {
        // Clicking the profile menu item as a guest opens the log-in screen.
        shadowOf(host.current()).clickMenuItem(R.id.profile);
        return until(LoginActivity.class);
    }

    private void openProfileTab() {
        DashBoard.viewpager.setCurrentItem(4);
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 s until the institute spinner exists and both lists hold more than one
        // item, then runs 300 ms more to settle.
        while (System.currentTimeMillis() < end && !(host.current().findViewById(R.id.spinner_institute) instanceof Spinner
                && ((Spinner) view(R.id.spinner_institute)).getCount() > 1 && ((Spinner) view(R.id.spinner_lng)).getCount() > 1)) {
            host.run(50);
        }
        host.run(300);
    }

    /** Changes the name in the profile tab's name dialog, which saves it at once. */
    private void editName(String name) {
        tap(R.id.etd_name_profileedt);
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.name_edt_profile)).setText(name);
        nameDialog.findViewById(R.id.dialogButtonOK).performClick();
        waitFor("Profile updated successfully", 5000);
        // Clears recorded toasts so the caller's next wait for the same message needs a new one.
        ShadowToast.reset();
    }

    private void select(int spinner, String item) {
        Spinner list = (Spinner) view(spinner);
        // Scans every item; if the text occurs twice, the last match is selected, and the assert
        // fails if none matched.
        for (int i = 0; i < list.getCount(); i++) if (item.equals(list.getItemAtPosition(i))) list.setSelection(i);
        host.run(300);
        assertEquals(item, list.getSelectedItem());
    }

    private static android.webkit.WebView webView(Dialog dialog) {
        // Breadth-first walk of the dialog's view tree; for a null dialog the queue starts empty
        // and null is returned.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        if (dialog != null) views.add(dialog.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
            for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }

    private void fillRegistration(String name, String email, String mobile, String password, String confirm) {
        type(R.id.name_edt, name);
        type(R.id.email, email);
        type(R.id.phone_edt, mobile);
        type(R.id.psw_reg, password);
        type(R.id.con_psw_reg, confirm);
    }

    private static String wrong(String otp) {
        // Changes only the first digit, so the result always differs from the OTP, e.g. "4821"
        // gives "9821" and "9821" gives "0821".
        return (otp.charAt(0) == '9' ? "0" : "9") + otp.substring(1);
    }

    /** Taps the button; the field shows the error and the screen stays. */
    private void assertRefused(int button, int field, String error) {
        Activity screen = host.current();
        tap(button);
        assertEquals(error, String.valueOf(((TextView) view(field)).getError()));
        assertTrue(host.current() == screen);
    }

    private String stored(String key) {
        // String.valueOf turns a missing value into "null" rather than throwing.
        return String.valueOf(new DataStorage("Login_Detail", RuntimeEnvironment.getApplication()).read(key, 3));
    }

    private DashBoard untilNew(DashBoard old) {
        long end = System.currentTimeMillis() + 15000;
        while (!(host.current() instanceof DashBoard && host.current() != old) && System.currentTimeMillis() < end) host.run(50);
        assertTrue(host.screen(), host.current() instanceof DashBoard && host.current() != old);
        return (DashBoard) host.current();
    }

    private Intent latestHandedOut() {
        // Runs the host first so an intent handed out by the last tap is recorded; the most recent
        // one is returned.
        host.run(100);
        assertFalse("nothing handed out", host.handedOut.isEmpty());
        return host.handedOut.get(host.handedOut.size() - 1);
    }

    /** The first group of the pattern in the server's log, waited for at most 5 s. */
    private String logged(String pattern) {
        Pattern p = Pattern.compile(pattern);
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // The whole log is rescanned on each pass and the last occurrence wins, so a newer OTP
            // for the same target supersedes an older one.
            Matcher m = p.matcher(log.toString());
            String last = null;
            while (m.find()) last = m.group(1);
            if (last != null) return last;
            host.run(50);
        }
        // Reached only after 5 s without a match.
        throw new AssertionError("not in the log: " + pattern);
    }

    /** The log-in answer of the server, through the plain GET the dashboard's silent log-in uses. */
    private static JSONObject serverLogin(String who, String password) throws Exception {
        // LOGIN_USER_SECOND_TIME already carries a query, so parameters are appended with "&";
        // Uri.encode turns a "&" in a password into %26, so "fresh&456" is not split into another
        // parameter.
        String url = URL.LOGIN_USER_SECOND_TIME + "&S_Key=" + SplashActivity.MAP_ALL_KEYS.get("Check_Login_Details")
                + "&learner_email=" + Uri.encode(who) + "&learner_password=" + Uri.encode(password);
        try (InputStream in = new java.net.URL(url).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            return new JSONObject(body.toString("UTF-8"));
        }
    }

    /** A field of a learner in the server's store (the store has no public API; the device is not served back). */
    private static String learnerField(int id, String name) throws Exception {
        // Reflection into the running server; get(id) boxes the int to an Integer, so the learners
        // map must use Integer keys, or the lookup returns null and the next line throws.
        Object store = field(BackendServer.start(Host.PORT), "store");
        Object learner = ((Map<?, ?>) field(store, "learners")).get(id);
        return (String) field(learner, name);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
