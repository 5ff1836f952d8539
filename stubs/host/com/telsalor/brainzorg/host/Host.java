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
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsalor.brainzorg.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.Deque;

/**
 * Stand-in for the Android system around the app, on Robolectric: it starts the server replacement and the
 * manifest's content providers, launches activities, runs the main looper in real time so that network answers
 * arrive, starts each activity the app asks for (delivering results back on finish, as Android does), and can
 * print and picture what a screen shows.
 */
public class Host {
    /** The server replacement's port: brainzorg.port, else a free one; the app's base setting points at it. */
    public static final int PORT = port();
    private static boolean providersStarted;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();   // how each activity on the stack was started
    /** Intents the app handed to other apps (browser, viewer, sign-in), oldest first. */
    public final java.util.List<Intent> handedOut = new ArrayList<>();
    /** The media the device was asked to play (ShadowMediaPlayer data sources), oldest first. */
    public final java.util.List<org.robolectric.shadows.util.DataSource> played = new ArrayList<>();
    private final Set<View> surfaces = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private final boolean print;
    private int pictures;

    public Host(boolean print) {
        this.print = print;
        // libraries ask the VM's name to know they run on Android (Retrofit then answers on the main thread)
        System.setProperty("java.vm.name", "Dalvik");
        BackendServer.start(PORT);
        // the device's network reaches this machine only: any other host goes, unresolved, to a closed local port
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public java.util.List<java.net.Proxy> select(java.net.URI uri) {
                return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? java.net.Proxy.NO_PROXY
                        : new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress address, java.io.IOException e) {
            }
        });
        // the device's media engine: every video plays for two seconds (the length of the server's placeholder)
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(2000, 50);
        });
        // an installed app is signed: its package info carries the signing certificate
        android.content.Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[] {new android.content.pm.Signature("308201a2")};
        // Android grants the manifest's normal permissions at install (the dangerous ones are asked for at run time)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.ACCESS_WIFI_STATE);
        // every Android device has an id (Settings.Secure.ANDROID_ID); Robolectric's has none
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "3f9a6c1e7b2d4058");
        // Android names each network type ("WIFI", "MOBILE"); Robolectric's network infos carry no name
        for (android.net.NetworkInfo info : ((android.net.ConnectivityManager) app.getSystemService(
                android.content.Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            org.robolectric.util.ReflectionHelpers.setField(info, "mTypeName",
                    info.getType() == android.net.ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        // the device's file system: the working directory is its root, sdcard its external storage
        try {
            java.nio.file.Path sdcard = java.nio.file.Paths.get("sdcard");
            java.nio.file.Files.deleteIfExists(sdcard);
            java.nio.file.Files.createSymbolicLink(sdcard, android.os.Environment.getExternalStorageDirectory().toPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // Robolectric gives each test a new external storage: the file provider must forget the previous one
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                android.support.v4.content.FileProvider.class, "sCache")).clear();
        // an installed PDF viewer
        android.content.pm.ResolveInfo viewer = new android.content.pm.ResolveInfo();
        viewer.activityInfo = new android.content.pm.ActivityInfo();
        viewer.activityInfo.packageName = viewer.activityInfo.name = "pdf.viewer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setType("application/pdf"), viewer);
        if (!providersStarted) {
            providersStarted = true;
            startProviders();
        }
    }

    private static int port() {
        if (System.getProperty("brainzorg.port") == null) {
            try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
                System.setProperty("brainzorg.port", "" + free.getLocalPort());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        int port = Integer.getInteger("brainzorg.port");
        if (System.getProperty("brainzorg.server") == null) System.setProperty("brainzorg.server", "http://127.0.0.1:" + port + "/api/");
        return port;
    }

    /** Starts the manifest's content providers, as Android does before the first activity. */
    private static void startProviders() {
        try {
            android.content.Context app = RuntimeEnvironment.getApplication();
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> cls = (Class<? extends ContentProvider>) Class.forName(info.name);
                Robolectric.buildContentProvider(cls).create(info);
            }
        } catch (Exception e) {
            throw new IllegalStateException("a provider did not start", e);
        }
    }

    /** Launches the manifest's launcher activity, as the device's launcher does. */
    public Activity startApp() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity launch(Intent intent) {
        return launch(intent, -1);
    }

    private Activity launch(Intent intent, int requestCode) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity caller = current();
            if (!stack.isEmpty()) {
                if (current().isFinishing()) finishTop(false);
                else stack.peek().pause().stop();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            // started for a result, it knows its caller (getCallingActivity), as on Android
            if (requestCode >= 0 && caller != null) shadowOf(c.get()).setCallingActivity(caller.getComponentName());
            c.setup();
            stack.push(c);
            requestCodes.push(requestCode);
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
            throw new AssertionError("expected " + cls.getSimpleName() + " but " + screen());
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
        createSurfaces(top.getWindow().getDecorView());
        ShadowActivity.IntentForResult started = null;
        int handedBefore = handedOut.size();
        for (ShadowActivity.IntentForResult next; (next = shadowOf(top).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getComponent() == null) handedOut.add(handedBefore, next.intent);   // a browser, viewer, sign-in...
            else if (started == null) started = next;                             // only the last start shows
        }
        if (started != null) {
            launch(started.intent, started.requestCode);
        } else if (top.isFinishing()) {
            finishTop(true);
        }
    }

    /** The compositor's part: a shown SurfaceView gets its surface (a video view then opens its video). */
    private void createSurfaces(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof SurfaceView && view.isAttachedToWindow() && surfaces.add(view)) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) createSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    private void finishTop(boolean resumeBelow) {
        ActivityController<? extends Activity> done = stack.pop();
        Activity finished = done.get();
        int requestCode = requestCodes.pop();
        done.pause().stop().destroy();
        if (stack.isEmpty()) return;
        if (requestCode >= 0) {
            shadowOf(stack.peek().get()).receiveResult(finished.getIntent(),
                    shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        if (resumeBelow && !current().isFinishing()) {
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
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) out.append("[popup]\n").append(texts(popup.getContentView()));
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
        File file = new File(System.getProperty("basedir", "."), "target/screens/" + String.format("%02d-%s.png", ++pictures, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("   picture: " + file);
    }
}
