package com.telsalor.brainzorg.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsalor.brainzorg.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the Android system around the app, on Robolectric: it starts the server replacement and the
 * manifest's content providers, launches activities, runs the main looper in real time so that network answers
 * arrive, starts each activity the app asks for (delivering results back on finish, as Android does), and can
 * print and picture what a screen shows.
 */
public class Host {
    public static final int PORT = Integer.getInteger("brainzorg.port", 8765);
    private static boolean providersStarted;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private final boolean print;
    private int pictures;

    public Host(boolean print) {
        this.print = print;
        BackendServer.start(PORT);
        if (!providersStarted) {
            providersStarted = true;
            startProviders();
        }
    }

    /** Starts the manifest's content providers, as Android does before the first activity. */
    private static void startProviders() {
        try {
            android.content.Context app = RuntimeEnvironment.getApplication();
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> cls = (Class<? extends ContentProvider>) Class.forName(info.name);
                Robolectric.setupContentProvider(cls, info.authority);
            }
        } catch (Exception e) {
            throw new IllegalStateException("a provider did not start", e);
        }
    }

    /** Launches the manifest's launcher activity and runs until the app has settled or maxMs passed. */
    public Activity startApp() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty() && !current().isFinishing()) stack.peek().pause().stop();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            stack.push(c);
            show(c.get());
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main looper for ms of real time, following the activities the app starts and finishes. */
    public Activity run(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step();
        }
        return current();
    }

    /** Runs until an activity of the class is on top, at most maxMs. */
    public <T extends Activity> T runUntil(Class<T> cls, long maxMs) {
        long end = System.currentTimeMillis() + maxMs;
        while (System.currentTimeMillis() < end && !cls.isInstance(current())) {
            step();
        }
        if (!cls.isInstance(current())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " but " + describe(current()));
        }
        return cls.cast(current());
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Activity top = current();
        if (top == null) return;
        ShadowActivity.IntentForResult started = shadowOf(top).getNextStartedActivityForResult();
        if (started != null && started.intent.getComponent() != null) {
            while (shadowOf(top).getNextStartedActivityForResult() != null) { /* only the last start shows */ }
            requestCodes.push(started.requestCode);
            launch(started.intent);
        } else if (top.isFinishing()) {
            finishTop();
        }
    }

    private void finishTop() {
        ActivityController<? extends Activity> done = stack.pop();
        Activity finished = done.get();
        int requestCode = requestCodes.isEmpty() ? -1 : requestCodes.pop();
        done.pause().stop().destroy();
        if (stack.isEmpty()) return;
        if (requestCode >= 0) {
            shadowOf(stack.peek().get()).receiveResult(finished.getIntent(),
                    shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        if (!current().isFinishing()) {
            stack.peek().restart().resume();
            show(current());
        }
    }

    /** The texts that the view shows, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** What a person sees now: the top activity, its title and texts, a dialog over it and the last toast. */
    public String screen() {
        Activity top = current();
        StringBuilder out = new StringBuilder(describe(top)).append('\n');
        if (top != null) out.append(texts(top.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) out.append("[dialog]\n").append(texts(dialog.getWindow().getDecorView()));
        if (ShadowToast.getTextOfLatestToast() != null) out.append("[toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        return out.toString();
    }

    private static String describe(Activity activity) {
        return activity == null ? "no activity" : activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"";
    }

    private void show(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        if (print) {
            System.out.println("== " + screen());
            picture(activity);
        }
    }

    /** Saves a PNG of the activity's window under target/screens. */
    public void picture(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", ++pictures, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("   picture: " + file);
    }
}
