package com.galronor.kezhiphone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.bouncycastle.x509.X509V1CertificateGenerator;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.security.auth.x500.X500Principal;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host for a run by hand: starts the stand-in backend, lets Robolectric set up the
 * Application, opens the launcher and then reads commands on standard input, one a line:
 * screen, tap ID, touch X Y, type ID TEXT, enter ID, back, open ACTIVITY [key=value ...], shot FILE.png, wait MS,
 * scan TEXT, pick FILE, quit.
 * It plays the device: the main looper's clock follows real time, services run, permission
 * requests are answered as a user who allows the manifest's permissions, sounds play (silently, a
 * second each), it has a back camera (whose decoded codes `scan` gives) and a gallery (whose pick
 * `pick` answers).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppDriver.Services.class, qualifiers = "w360dp-h720dp")
public class AppDriver {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Instant clock = Instant.now();
    /** An image pick (ACTION_PICK) waiting for the gallery's answer. */
    private Intent pick;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppDriver.class);
        result.getFailures().forEach(f -> System.out.println("driver failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void session() throws Exception {
        signPackage();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo());
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        open("com.galronor.kezhiphone.ui.LaunchActivity", new Intent());
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
                for (String read; (read = in.readLine()) != null; ) {
                    lines.add(read);
                }
            } catch (Exception ignored) {
            }
            lines.add("quit");
        });
        reader.setDaemon(true);
        reader.start();
        System.out.println("ready");
        while (true) {
            String line = lines.poll(20, TimeUnit.MILLISECONDS);
            String[] words = line == null ? null : line.trim().split("\\s+", 3);
            try {
                if (words == null) {
                    step();
                    continue;
                } else if (words[0].equals("quit")) {
                    break;
                }
                run(words);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            System.out.println("ok");
        }
    }

    private void run(String[] words) throws Exception {
        switch (words[0]) {
            case "screen":
                print(root(), 0);
                for (View view : windows()) {
                    if (!view.getClass().getSimpleName().equals("DecorView")) {
                        print(view, 0);
                    }
                }
                if (ShadowToast.getTextOfLatestToast() != null) {
                    System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + '"');
                }
                break;
            case "tap":
                find(words.length > 2 ? words[1] + " " + words[2] : words[1]).performClick();
                break;
            case "touch":
                touch(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                break;
            case "type":
                ((TextView) find(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "enter":
                // the keyboard's action key (search, go, done ...) in that field
                TextView field = (TextView) find(words[1]);
                field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                break;
            case "back":
                // the key goes to the topmost window that takes keys: a focusable pop-up or dialog closes first
                View keys = current().getWindow().getDecorView();
                for (View window : windows()) {
                    int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
                    keys = (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)) == 0 ? window : keys;
                }
                if (keys == current().getWindow().getDecorView()) {
                    current().onBackPressed();
                } else {
                    keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "open":
                Intent intent = new Intent();
                for (String pair : (words.length > 2 ? words[2] : "").split("\\s+")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        putExtra(intent, pair.substring(0, eq), pair.substring(eq + 1));
                    }
                }
                try {
                    open(words[1], intent);
                } catch (ClassNotFoundException e) {
                    open("com.galronor.kezhiphone.ui." + words[1], intent);
                }
                break;
            case "shot":
                // the screen with its dialogs and pop-ups drawn over it where they show
                Bitmap screen = frame(current().getWindow().getDecorView());
                Canvas canvas = new Canvas(screen);
                for (View window : windows().subList(1, windows().size())) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                    if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                        canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                    }
                    Rect at = place(window);
                    canvas.drawBitmap(frame(window), at.left, at.top, null);
                }
                try (FileOutputStream out = new FileOutputStream(words[1])) {
                    screen.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            case "scan":
                // a frame decoded to TEXT, handed to the capture screen as its decoder thread does
                com.google.zxing.Result decoded = new com.google.zxing.Result(words.length > 2 ? words[1] + " " + words[2] : words[1], null, null,
                        words[1].matches("\\d{13}") ? BarcodeFormat.EAN_13 : BarcodeFormat.QR_CODE);
                Handler decoder = ReflectionHelpers.getField(find("zxing_barcode_surface"), "resultHandler");
                Message.obtain(decoder, com.google.zxing.client.android.R.id.zxing_decode_succeeded, new BarcodeResult(decoded, null)).sendToTarget();
                break;
            case "pick":
                // the gallery answers the pending pick with the file's entry in its media store
                if (pick == null) {
                    throw new IllegalStateException("no image pick is pending");
                }
                Gallery.images.add(new File(words.length > 2 ? words[1] + " " + words[2] : words[1]).getAbsoluteFile());
                shadowOf(current()).receiveResult(pick, Activity.RESULT_OK, new Intent()
                        .setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Gallery.images.size() - 1)));
                pick = null;
                break;
            case "wait":
                for (Instant end = Instant.now().plusMillis(Long.parseLong(words[1])); Instant.now().isBefore(end); ) {
                    step();
                    Thread.sleep(20);
                }
                break;
            default:
                System.out.println("unknown command: " + words[0]);
        }
        settle();
    }

    /** 12 is an int, 12L a long, true/false a boolean, anything else a string. */
    private static void putExtra(Intent intent, String key, String value) {
        if (value.matches("-?\\d+")) {
            intent.putExtra(key, Integer.parseInt(value));
        } else if (value.matches("-?\\d+L")) {
            intent.putExtra(key, Long.parseLong(value.substring(0, value.length() - 1)));
        } else if (value.equals("true") || value.equals("false")) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else {
            intent.putExtra(key, value);
        }
    }

    /** A device always knows the app's signer: this host signs it with a certificate made for the run. */
    private static void signPackage() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        X500Principal name = new X500Principal("CN=Robolectric host");
        X509V1CertificateGenerator generator = new X509V1CertificateGenerator();
        generator.setSerialNumber(BigInteger.ONE);
        generator.setIssuerDN(name);
        generator.setSubjectDN(name);
        generator.setNotBefore(new Date());
        generator.setNotAfter(new Date(System.currentTimeMillis() + 86_400_000L));
        generator.setPublicKey(keys.getPublic());
        generator.setSignatureAlgorithm("SHA256withRSA");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(generator.generate(keys.getPrivate()).getEncoded())};
    }

    @SuppressWarnings("unchecked")
    private void open(String className, Intent intent) throws Exception {
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), className));
        Class<?> type = Class.forName(className);
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        if (Fragment.class.isAssignableFrom(type)) {
            // A page of MainActivity, whose signature check stays: begun behind it, in a plain host of its base class.
            ActivityController<TestSession.Host> host = Robolectric.buildActivity(TestSession.Host.class, intent).setup();
            FrameLayout container = new FrameLayout(host.get());
            container.setId(View.generateViewId());
            host.get().setContentView(container);
            host.get().getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), (Fragment) type.getDeclaredConstructor().newInstance()).commitNow();
            stack.push(host);
        } else {
            stack.push(Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup());
        }
        settle();
    }

    /** Steps until the main looper stays idle a while (the app's own timers post to it too). */
    private void settle() throws Exception {
        for (int quiet = 0, round = 0; quiet < 15 && round < 250; round++) {
            quiet = step() ? 0 : quiet + 1;
            Thread.sleep(20);
        }
    }

    /**
     * Brings the main looper's clock up to real time, running what falls due, answers a permission
     * request, starts what was started and closes what finished; says whether anything was waiting.
     */
    private boolean step() throws Exception {
        boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
        // a device draws its frames: what settles while drawn (drawers, scrolls) moves on
        frame(current().getWindow().getDecorView()).recycle();
        Instant now = Instant.now();
        if (now.isAfter(clock)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.between(clock, now));
            clock = now;
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            answer(next);
            busy = true;
        } else if (next != null && next.getComponent() != null) {
            open(next.getComponent().getClassName(), next);
            busy = true;
        } else if (next != null && Intent.ACTION_PICK.equals(next.getAction())) {
            pick = next;
        }
        while (stack.size() > 1 && stack.peek().get().isFinishing()) {
            Activity done = stack.pop().pause().stop().destroy().get();
            // its pop-ups and dialogs go with it, as a device closes a finished screen's windows
            for (String window : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View view = WindowManagerGlobal.getInstance().getRootView(window);
                if (view != done.getWindow().getDecorView() && owner(view.getContext()) == done) {
                    WindowManagerGlobal.getInstance().removeView(view, true);
                }
            }
            try {
                // a screen started for a result hands it to the one below, as on a device
                shadowOf(current()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            } catch (RuntimeException notStartedForResult) {
                // started without asking for a result
            }
            stack.peek().restart().resume();
            busy = true;
        }
        for (ComponentName name : Services.running.keySet().toArray(new ComponentName[0])) {
            if (shadowOf(Services.running.get(name).get()).isStoppedBySelf()) {
                Services.started.remove(name);
                Services.stopIfUnused(name);
            }
        }
        return busy;
    }

    /** A frame of the view as a device draws it: at the frame's time, which drawn animations follow. */
    private static Bitmap frame(View view) {
        Object attached = ReflectionHelpers.getField(view, "mAttachInfo");
        if (attached != null) {
            ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Answers a permission request as a user who allows what the manifest asks for. */
    private void answer(Intent request) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            if (declared.contains(names[i])) {
                shadowOf(app).grantPermissions(names[i]);
            } else {
                results[i] = PackageManager.PERMISSION_DENIED;
            }
        }
        shadowOf(current()).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** The current screen's windows, bottom to top: its own, then its dialogs, pop-ups and the app's toasts as shown (not other screens'). */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        windows.add(current().getWindow().getDecorView());
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View view = WindowManagerGlobal.getInstance().getRootView(name);
            Context owner = owner(view.getContext());
            boolean screen = ((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            if (!screen && view.getVisibility() == View.VISIBLE && (owner == current() || !(owner instanceof Activity))) {
                windows.add(view);
            }
        }
        return windows;
    }

    /**
     * Where the window manager puts a window on the screen: by its gravity and offsets, kept inside
     * the screen unless it may lie beyond (FLAG_LAYOUT_NO_LIMITS: a pop-up whose clipping is off).
     */
    private Rect place(View window) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        View screen = current().getWindow().getDecorView();
        Rect display = new Rect(0, 0, screen.getWidth(), screen.getHeight());
        Rect at = new Rect();
        Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), display, params.x, params.y, at);
        if ((params.flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) == 0) {
            Gravity.applyDisplay(params.gravity, display, at);
        }
        return at;
    }

    /**
     * A finger's tap at X Y, as the window manager hands it on: to the topmost touchable window
     * under it, or to a touch-modal (focusable) one above; windows it passes that watch outside
     * touches get ACTION_OUTSIDE (a pop-up closes so).
     */
    private void touch(float x, float y) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
            Rect at = i == 0 ? new Rect(0, 0, window.getWidth(), window.getHeight()) : place(window);
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
            long now = SystemClock.uptimeMillis();
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                continue;
            } else if (i == 0 || modal || at.contains((int) x, (int) y)) {
                window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - at.left, y - at.top, 0));
                window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x - at.left, y - at.top, 0));
                return;
            } else if ((flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) {
                window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
            }
        }
    }

    private Activity current() {
        return stack.peek().get();
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && owner(dialog.getContext()) == current()) {
            return dialog.getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    private static Context owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** The shown view with that id name, or else with that text, on the topmost window (screen, dialog, pop-up) that has one and a touch reaches. */
    private View find(String idName) {
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        List<View> windows = windows();
        View view = null;
        for (int i = windows.size() - 1; i >= 0; i--) {
            view = id == 0 ? null : shown(windows.get(i), windows.get(i), id, idName);
            view = view == null ? shown(windows.get(i), windows.get(i), 0, idName) : view;
            int flags = ((WindowManager.LayoutParams) windows.get(i).getLayoutParams()).flags;
            if (view != null || (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0) {
                break; // found, or a touch-modal window (a dialog) above takes every touch
            }
        }
        if (view == null) {
            throw new IllegalArgumentException("no view with id or text " + idName);
        }
        return view;
    }

    /**
     * The view of the window with that id, or (id 0) with that text (a tab or row that has no id) or
     * the clickable view around it, as shown: visible with its parents, with a size, inside the screen.
     */
    private View shown(View window, View view, int id, String text) {
        if (!view.isShown()) {
            return null;
        }
        if ((id != 0 ? view.getId() == id : view instanceof TextView && text.contentEquals(((TextView) view).getText())) && onScreen(window, view)) {
            for (View around = view; id == 0 && around != null; around = around.getParent() instanceof View ? (View) around.getParent() : null) {
                if (around.isClickable()) {
                    return around;
                }
            }
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(window, ((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a part of the view, with a size, shows inside the screen, its window placed as the window manager does. */
    private boolean onScreen(View window, View view) {
        Rect seen = new Rect();
        Rect at = place(window);
        View screen = current().getWindow().getDecorView();
        return view.getGlobalVisibleRect(seen) && seen.intersect(-at.left, -at.top, screen.getWidth() - at.left, screen.getHeight() - at.top);
    }

    private void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getSimpleName());
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }

    /** The device's media store of images: a picked file is its entry, with its path (_data) and name, and its bytes. */
    public static class Gallery extends ContentProvider {
        private static final List<File> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            File image = images.get((int) ContentUris.parseId(uri));
            String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = columns[i].equals(MediaStore.Images.Media.DATA) ? image.getPath()
                        : columns[i].equals(MediaStore.Images.Media.DISPLAY_NAME) ? image.getName() : null;
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(images.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Services as a device runs them: one real instance per service, created on its first start
     * or bind; starts reach onStartCommand, binds get the service's own binder, and it is
     * destroyed once it is neither started (or has stopped itself) nor bound.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class Services extends ShadowContextImpl {
        private static final Map<ComponentName, ServiceController<? extends Service>> running = new HashMap<>();
        private static final Map<ComponentName, IBinder> binders = new HashMap<>();
        private static final Set<ComponentName> started = new HashSet<>();
        private static final Map<ServiceConnection, ComponentName> bound = new HashMap<>();
        private static int startId;

        @Implementation
        protected ComponentName startService(Intent intent) {
            ComponentName name = intent.getComponent();
            post(() -> {
                started.add(name);
                service(name, intent).get().onStartCommand(intent, 0, ++startId);
            });
            return name;
        }

        /** A foreground start reaches the service as a start does (it then calls startForeground). */
        @Implementation
        protected ComponentName startForegroundService(Intent intent) {
            return startService(intent);
        }

        @Implementation
        protected boolean stopService(Intent intent) {
            boolean was = started.remove(intent.getComponent());
            post(() -> stopIfUnused(intent.getComponent()));
            return was;
        }

        @Implementation
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            ComponentName name = intent.getComponent();
            bound.put(connection, name);
            post(() -> {
                if (!binders.containsKey(name)) {
                    binders.put(name, service(name, intent).get().onBind(intent));
                }
                connection.onServiceConnected(name, binders.get(name));
            });
            return true;
        }

        @Implementation
        protected void unbindService(ServiceConnection connection) {
            ComponentName name = bound.remove(connection);
            post(() -> {
                if (!bound.containsValue(name) && binders.remove(name) != null) {
                    running.get(name).get().onUnbind(new Intent().setComponent(name));
                }
                stopIfUnused(name);
            });
        }

        @SuppressWarnings("unchecked")
        private static ServiceController<? extends Service> service(ComponentName name, Intent intent) {
            if (!running.containsKey(name)) {
                try {
                    Class<? extends Service> type = (Class<? extends Service>) Class.forName(name.getClassName());
                    running.put(name, Robolectric.buildService(type, intent));
                } catch (ClassNotFoundException e) {
                    throw new IllegalArgumentException(e);
                }
                running.get(name).create();
            }
            return running.get(name);
        }

        private static void stopIfUnused(ComponentName name) {
            if (running.containsKey(name) && !started.contains(name) && !bound.containsValue(name)) {
                running.remove(name).destroy();
            }
        }

        private static void post(Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
