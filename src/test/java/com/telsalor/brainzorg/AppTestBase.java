package com.telsalor.brainzorg;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
        return logInWhenAsked(email, password);
    }

    /** Logs in on the login screen that the app opened, and runs until the dashboard shows again. */
    protected DashBoard logInWhenAsked(String email, String password) {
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

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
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

    /** Taps what shows exactly this text inside root (a screen, list, dialog or popup): the nearest view with a click
     *  listener (or the check box), else the list item that holds it. */
    protected void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("\"" + text + "\" not shown in:\n" + Host.texts(root));
        while (!v.hasOnClickListeners() && !(v instanceof CompoundButton) && v.getParent() instanceof View
                && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners() && !(v instanceof CompoundButton)) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        host.run(300);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    protected <T extends Activity> T until(Class<T> cls) {
        return host.runUntil(cls, 15000);
    }

    /** Runs until the toast was shown (not only the latest one), at most 5 s. */
    protected void toasted(String text) {
        long end = System.currentTimeMillis() + 5000;
        while (!org.robolectric.shadows.ShadowToast.showedToast(text) && System.currentTimeMillis() < end) host.run(50);
        if (!org.robolectric.shadows.ShadowToast.showedToast(text)) throw new AssertionError(text + " not toasted on:\n" + host.screen());
    }

    /** The row of a list (ListView, RecyclerView...) that shows the text, laid out tall enough for all rows; waits up to 8 s. */
    protected View rowShowing(ViewGroup list, String text) {
        long end = System.currentTimeMillis() + 8000;
        do {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
            for (int i = 0; i < list.getChildCount(); i++) if (Host.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            host.run(100);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("no row \"" + text + "\" in:\n" + Host.texts(list));
    }

    /** The Browse tab's course list, loaded. */
    protected ListView browse() {
        DashBoard.viewpager.setCurrentItem(1);
        host.run(300);
        ListView list = (ListView) view(R.id.lv_browse_cat_rec_);
        rowShowing(list, "INR");
        return list;
    }

    /** The worker threads of the app's request queues (Volley's dispatchers) that run now. */
    protected static int queueThreads() {
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.isAlive() && t.getClass().getName().startsWith("com.android.volley.")) n++;
        return n;
    }

    /** What the server answers now to a GET of an endpoint the app uses (api.md), with the key the app got at its start. */
    protected static String serverGet(String api, String query) {
        String url = com.telsalor.brainzorg.CommonCls.URL.BASE + api + "?S_Key=" + com.telsalor.brainzorg.Activity.SplashActivity.MAP_ALL_KEYS.get(api) + "&" + query;
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
