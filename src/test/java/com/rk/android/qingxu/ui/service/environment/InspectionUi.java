package com.rk.android.qingxu.ui.service.environment;

import static com.rk.android.qingxu.AppTestSupport.click;
import static com.rk.android.qingxu.AppTestSupport.find;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EventReportParam;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;

import server.StubServer;

/** What the inspection tests do on the screens: pick list rows, fill and send a report, choose people, report an event. */
public final class InspectionUi {

    private InspectionUi() {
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
            AppTestSupport.advance(100);
            if (find(list, text) != null) {
                click(list, text);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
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
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null, 5000));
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

    /** Picks the grid by name and the cause at the position in the report's dialogs, and types the address. */
    public static void placeEvent(Activity report, String grid, int cause, String address) {
        report.findViewById(R.id.tvGridName).performClick();
        assertTrue(grid, AppTestSupport.waitFor(() -> latestDialog() != null && find(latestDialog(), grid) != null, 5000));
        click(latestDialog(), grid);
        report.findViewById(R.id.tvCause).performClick();
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && latestDialog().findViewById(R.id.list) != null
                && ((ListView) latestDialog().findViewById(R.id.list)).getChildCount() > cause, 5000));
        ((ListView) latestDialog().findViewById(R.id.list)).getChildAt(cause).findViewById(R.id.checkBox).performClick();
        latestDialog().findViewById(R.id.btnSure).performClick();
        ((EditText) report.findViewById(R.id.etAddress)).setText(address);
    }

    /** Adds the photo, sends the report and confirms it; true once the screen closed. */
    public static boolean sendWithPhoto(Activity report, File photo) {
        AppTestSupport.addPhoto(report, photo);
        report.findViewById(R.id.btn_report).performClick();
        AppTestSupport.idle(300);
        latestDialog().findViewById(R.id.btnSure).performClick();
        return AppTestSupport.waitFor(report::isFinishing, 5000);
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
