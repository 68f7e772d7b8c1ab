package com.rk.android.qingxu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.rk.android.qingxu.adapter.FragmentAdapter;
import com.rk.android.qingxu.ui.MainActivity;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * What the tests share: the stand-in server, the device state the app expects, opening and closing
 * screens, waiting for replies, and reading and tapping what the screens show.
 */
public final class AppTestSupport {

    /** The screens opened through {@link #launch}, closed by {@link #session} after each test. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private AppTestSupport() {
    }

    /** Starts (once per JVM) the back-end stand-in and gives the device what a user's phone has (the session does it). */
    public static StubServer prepare() {
        OPENED.clear();
        StubServer server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        setLocationEnabled(true);
        try {
            // FileProvider keeps each authority's roots in a static cache; each test has a new storage dir
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            // ButterKnife takes no tap until a tap's posted re-enable has run: one left pending when the
            // last test ended (its looper cleared) would swallow every bound tap after it
            java.lang.reflect.Field taps = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            taps.setAccessible(true);
            taps.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /**
     * For a @Rule: each test starts on a prepared device with the user logged in (null: nobody) and
     * ends with the screens it opened closed (left open, they would still hear the app-wide event bus).
     */
    public static TestRule session(String user) {
        return new ExternalResource() {
            @Override
            protected void before() {
                prepare();
                assertTrue("login " + user, user == null || login(user, "123456"));
            }

            @Override
            protected void after() {
                closeAll();
            }
        };
    }

    /**
     * Lets the requests still out reach their screens (a later reply would reach a destroyed screen in the
     * next test), then pauses, stops and destroys the screens opened so far, the last first.
     */
    public static void closeAll() {
        assertTrue("requests still out", waitFor(() -> requests().runningCallsCount() == 0, 10000));
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and destroyed by the app
            }
        }
        OPENED.clear();
    }

    public static void setLocationEnabled(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /** Runs the main looper (and its clock) until the condition holds; false after the timeout. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Runs the main looper for a while (replies, animations, delayed posts). */
    public static void idle(long ms) {
        waitFor(() -> false, ms);
    }

    /** Moves the main looper's clock on at once, running what falls due (a screen's delayed posts), no reply awaited. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits for the next activity the app starts and returns its intent (null if none). */
    public static Intent nextStarted(long timeoutMs) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMs);
        return found[0];
    }

    /** Creates, starts and resumes the activity the intent names, as the system would; closed after the test. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        assertNotNull("no screen was started", intent);
        Class<T> cls;
        try {
            cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        OPENED.add(controller);
        if (cls != com.rk.android.qingxu.ui.WelcomeActivity.class) {
            return controller.setup().get();
        }
        // The splash goes on without its images unless their reply is in by the end of its 1.5 s fade. A phone
        // has it by then; Robolectric's clock runs through the fade as the screen shows, so the reply is awaited
        // (in real time, the clock held) between creating and showing the screen.
        controller.create();
        long end = System.currentTimeMillis() + 10000;
        while (requests().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals("the splash reply", 0, requests().runningCallsCount());
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** The app's HTTP requests (its Retrofit client's dispatcher). */
    private static okhttp3.Dispatcher requests() {
        return ((okhttp3.OkHttpClient) com.rk.android.qingxu.http.RequestUtil.getInstance().requestService().callFactory()).dispatcher();
    }

    /** Opens the next screen the app starts, which must be of the class. */
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent next = nextStarted(3000);
        assertNotNull("no screen was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return launch(next);
    }

    /** The main screen as the splash opens it, for whoever is logged in. */
    public static MainActivity openMain() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The main screen for the logged-in user, once it holds the OA sid that it asks for at its start. */
    public static MainActivity openMainWithSid() {
        MainActivity main = openMain();
        assertTrue("no OA sid", waitFor(() -> !com.rk.android.qingxu.util.UserPrefs.getLoginSid().isEmpty(), 5000));
        return main;
    }

    /** Selects the main screen's tab and returns its page. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(MainActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(index).select();
        idle(300);
        return (T) ((FragmentAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter()).fragments.get(index);
    }

    /** Logs in through the app's own login screen (as a user does from 我的); true when it closed logged in. */
    public static boolean login(String userName, String password) {
        ActivityController<com.rk.android.qingxu.ui.LoginActivity> screen = Robolectric.buildActivity(com.rk.android.qingxu.ui.LoginActivity.class).setup();
        com.rk.android.qingxu.ui.LoginActivity login = screen.get();
        ((android.widget.EditText) login.findViewById(R.id.userNameET)).setText(userName);
        ((android.widget.EditText) login.findViewById(R.id.pwdET)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        boolean closed = waitFor(login::isFinishing, 10000);
        // destroyed as the system does: left alive, it would hand every later login on to the main screen again
        screen.pause().stop().destroy();
        return closed;
    }

    /** Adds a photo to a report as a user does: the add tile, 相册 in its popup, the file chosen in the picker. */
    public static void addPhoto(Activity report, java.io.File photo) {
        android.widget.GridView grid = report.findViewById(R.id.gridview);
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        idle(200);
    }

    /** The screen's fragment of that type (nested ones too) once it has its view. */
    public static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        Object[] found = new Object[1];
        BooleanSupplier shown = () -> {
            List<Fragment> all = new ArrayList<>(screen.getSupportFragmentManager().getFragments());
            for (int i = 0; i < all.size() && found[0] == null; i++) {
                if (type.isInstance(all.get(i)) && all.get(i).getView() != null) {
                    found[0] = all.get(i);
                }
                all.addAll(all.get(i).getChildFragmentManager().getFragments());
            }
            return found[0] != null;
        };
        assertTrue("no " + type.getSimpleName(), shown.getAsBoolean() || waitFor(shown, 5000));
        return type.cast(found[0]);
    }

    /** The text of the latest toast (the app's toasts carry their own view), null if none. */
    public static String toast() {
        idle(50);
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        List<String> texts = toast.getView() == null ? new ArrayList<>() : visibleTexts(toast.getView());
        return texts.isEmpty() ? ShadowToast.getTextOfLatestToast() : texts.get(0);
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews (incl. buttons) under the view, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The first view of the type at or under the root (depth first), null if none. */
    public static <T> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown TextView whose text is the given one (spaces and tree arrows before it aside), null if none. */
    public static TextView find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim().replaceAll("^[\\s\u25B8\u25BE]+", ""))) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps what shows the text (once it shows): the view itself or its nearest clickable parent (a list's row at most). */
    public static void click(View root, String text) {
        assertTrue("nothing shows " + text, find(root, text) != null || waitFor(() -> find(root, text) != null, 5000));
        View v = find(root, text);
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(200);
    }

    /** The row of the list at the position, scrolled into view (null while it is not laid out). */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        advance(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The texts of each row of the list (the given views of a row joined), scrolling through it. */
    public static List<String> rows(RecyclerView list, int... ids) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            StringBuilder texts = new StringBuilder();
            for (int id : ids) {
                texts.append(row == null ? null : text(row, id));
            }
            out.add(texts.toString());
        }
        return out;
    }

    /** A finger dragged over the view by dy pixels (dy < 0: up from its bottom, dy > 0: down from its top). */
    public static void drag(View v, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = dy < 0 ? v.getHeight() - 10f : 10f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** A finger tap on the view's centre, for lists that listen to touches. */
    public static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(300);
    }

    /** The markers on the map (its stand-in keeps the overlays in a field). */
    @SuppressWarnings("unchecked")
    public static List<Marker> markers(BaiduMap map) {
        List<Marker> out = new ArrayList<>();
        try {
            java.lang.reflect.Field overlays = BaiduMap.class.getDeclaredField("overlays");
            overlays.setAccessible(true);
            for (Object o : (List<Object>) overlays.get(map)) {
                if (o instanceof Marker) {
                    out.add((Marker) o);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return out;
    }
}
