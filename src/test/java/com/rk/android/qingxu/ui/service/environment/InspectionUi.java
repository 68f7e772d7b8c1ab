package com.rk.android.qingxu.ui.service.environment;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.entity.EventReportParam;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;

import server.StubServer;

/** What the inspection tests do on the screens: find, tap and pick by shown text, read toasts, report an event. */
public final class InspectionUi {

    private InspectionUi() {
    }

    /** The text of the latest toast (the app's own toast view or a plain one). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        return t.getView() != null ? String.join(" ", AppTestSupport.visibleTexts(t.getView())) : ShadowToast.getTextOfLatestToast();
    }

    /** The shown view whose text is the given one (tree arrows and indent aside), null if none. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().replaceAll("^[\\s\u25B8\u25BE]+", ""))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the clickable view that shows the text. */
    public static void click(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.isClickable()) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("nothing to tap shows " + text + ": " + AppTestSupport.visibleTexts(root));
        }
        v.performClick();
        AppTestSupport.idle(200);
    }

    /** Taps the row of a list (ListView/GridView) that shows the text. */
    public static void pick(View root, String text) {
        View row = find(root, text);
        while (row != null && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        if (row == null) {
            throw new AssertionError("no row shows " + text + ": " + AppTestSupport.visibleTexts(root));
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppTestSupport.idle(200);
    }

    /** Scrolls the list until a row shows the text and taps it. */
    public static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppTestSupport.idle(100);
            if (find(list, text) != null) {
                click(list, text);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** A finger moving up over the view by dy pixels (pulls a refresh layout up to load more). */
    public static void swipeUp(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() - 10f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    /** A tap on the view's centre as a finger does (for lists that listen to touches). */
    public static void tap(View v) {
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppTestSupport.idle(300);
    }

    /** The next screen the app starts of that class (others started on the way are passed over). */
    public static Intent started(Class<?> screen) {
        for (int i = 0; i < 3; i++) {
            Intent next = AppTestSupport.nextStarted(2000);
            if (next != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + screen.getName());
    }

    public static View latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }

    /** Ticks the named people in the open people picker and confirms it. */
    public static void choosePeople(String... names) {
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        Integer[] chosen = new Integer[names.length];
        for (int i = 0; i < names.length; i++) {
            chosen[i] = -1;
            for (int j = 0; j < picker.getItems().size(); j++) {
                if (picker.getItems().get(j).toString().equals(names[i])) {
                    chosen[i] = j;
                }
            }
        }
        if (Arrays.asList(chosen).contains(-1)) {
            throw new AssertionError("the picker offers " + picker.getItems());
        }
        picker.setSelectedIndices(chosen);
        picker.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Reports an event as the logged-in user through the app's own event report call; returns the stored event. */
    public static JsonObject reportEvent(String title, String gridId, String bussType) throws Exception {
        EventReportParam param = new EventReportParam();
        param.setTitle(title);
        param.setDesc(title + "，请核查");
        param.setGridId(gridId);
        param.setBussType(bussType);
        param.setEventSource("1");
        param.setAddress("清徐县");
        param.setLongitude(new BigDecimal("112.35"));
        param.setLatitude(new BigDecimal("37.60"));
        RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).report(param).execute();
        return StubServer.start().store.first("grid_events", "eventTitle", title);
    }
}
