package com.telsalor.brainzorg;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.telsalor.brainzorg.Activity.LoginActivity;
import com.telsalor.brainzorg.App.WelcomeVideostorage;
import com.telsalor.brainzorg.host.Host;
import com.telsalor.brainzorg.server.BackendServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Jobs run as a person runs them: from the launcher, through the app's screens, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Host host;

    @Before
    public void freshServerAndHost() {
        BackendServer.start(Host.PORT).stop();   // each test starts from the seed data
        host = new Host(Boolean.getBoolean("brainzorg.print"));
    }

    /** Starts the app as a returning user (the welcome video was seen) and runs until the dashboard shows. */
    protected DashBoard startToDashboard() {
        new WelcomeVideostorage("Video_Detail", RuntimeEnvironment.getApplication()).write("is_video", true);
        host.startApp();
        DashBoard dashBoard = host.runUntil(DashBoard.class, 20000);
        host.run(1500);
        return dashBoard;
    }

    /** Logs in from the dashboard as a person does: menu item "Login" (R.id.profile), LoginActivity, log-in button;
     *  runs until the dashboard is back. */
    protected DashBoard login(String email, String password) {
        shadowOf(host.current()).clickMenuItem(R.id.profile);
        until(LoginActivity.class);
        type(R.id.user_name_edt_login, email);
        type(R.id.psd_edt_login, password);
        tap(R.id.login);
        return until(DashBoard.class);
    }

    protected View view(int id) {
        View view = host.current().findViewById(id);
        if (view == null) throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceName(id) + " on " + host.screen());
        return view;
    }

    protected void tap(int id) {
        view(id).performClick();
        host.run(300);
    }

    protected void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** Runs until the screen shows the text, at most maxMs; returns the screen. */
    protected String waitFor(String text, long maxMs) {
        long end = System.currentTimeMillis() + maxMs;
        while (!host.screen().contains(text) && System.currentTimeMillis() < end) host.run(50);
        String screen = host.screen();
        if (!screen.contains(text)) throw new AssertionError("\"" + text + "\" not shown on:\n" + screen);
        return screen;
    }

    protected <T extends Activity> T until(Class<T> cls) {
        return host.runUntil(cls, 15000);
    }
}
