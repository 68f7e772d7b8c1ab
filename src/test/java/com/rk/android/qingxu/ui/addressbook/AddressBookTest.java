/*
 * Robolectric tests of the address book for a logged-in user, with all data served by the
 * StubServer. The tab in MainActivity lists the top department with a head count, ContactActivity
 * drills from departments into people and back up within one screen, ContactDetailActivity shows a
 * profile, and ContactSearchActivity filters by name as the text changes. Lists fill after
 * asynchronous requests, so every check on rows waits; dialling is checked through the ACTION_DIAL
 * intent each phone tap starts, via assertDials.
 */
package com.rk.android.qingxu.ui.addressbook;

import static com.rk.android.qingxu.AppTestSupport.launch;
import static com.rk.android.qingxu.AppTestSupport.row;
import static com.rk.android.qingxu.AppTestSupport.rows;
import static com.rk.android.qingxu.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Contact;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.StubServer;

/**
 * Address book (tab 通讯录) of a logged-in government user: the stored departments with their
 * head counts, the people of a department, a person's profile, the name search, and dialling.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    /**
     * The session rule is given "zhangwei", so each test here runs logged in without calling login
     * itself.
     */
    @Rule
    public final TestRule session = AppTestSupport.session("zhangwei");
    private final StubServer server = StubServer.start();

    @Test
    public void tabShowsTheTopDepartmentWithItsHeadCountAndOpensIt() throws Exception {
        MainActivity main = AppTestSupport.openMain();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // The third tab's custom view carries its label in tv_name.
        assertEquals("通讯录", text(tabs.getTabAt(2).getCustomView(), R.id.tv_name));
        AddressBookFragment book = AppTestSupport.tab(main, 2);
        View root = book.getView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // The list fills after a request; the wait ends only when it holds exactly the one top
        // department.
        assertTrue(AppTestSupport.waitFor(() -> rows(list, R.id.tvName).equals(Collections.singletonList("清徐县人民政府")), 10000));
        assertEquals("通讯录", text(root, R.id.tvTitle));
        // The expected count comes from the server's own user rows: if 5 users have a deptId the
        // header reads "(5人)".
        assertEquals("(" + peopleInDepartments() + "人)", text(root, R.id.tvOperate));

        row(list, 0).performClick();
        Intent next = AppTestSupport.nextStarted(2000);
        assertEquals(ContactActivity.class.getName(), next.getComponent().getClassName());
        // The department travels as a Serializable Contact under "entity_key"; its oid "100" is
        // the one the next test passes in.
        assertEquals("100", ((Contact) next.getSerializableExtra("entity_key")).getOid());

        root.findViewById(R.id.rlOperate).performClick();
        assertEquals(ContactSearchActivity.class.getName(), AppTestSupport.nextStarted(2000).getComponent().getClassName());
    }

    @Test
    public void departmentShowsItsPeopleWhoOpenAndDialAndBackGoesUpALevel() throws Exception {
        // department() fills only oid and name, the same shape the tab hands on.
        ContactActivity screen = launch(new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class)
                .putExtra("entity_key", department("100", "清徐县人民政府")));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The first level shows three sub-departments; tapping one replaces these rows in the same
        // RecyclerView with its people and changes the title.
        assertTrue(AppTestSupport.waitFor(() -> rows(list, R.id.tvName).equals(Arrays.asList("清徐县生态环境局", "清徐县城市管理局", "清徐县住房和城乡建设局")), 10000));
        assertEquals("清徐县人民政府", text(screen.getWindow().getDecorView(), R.id.tvTitle));

        row(list, 0).performClick();
        assertTrue(AppTestSupport.waitFor(() -> rows(list, R.id.tvName).equals(Arrays.asList("张伟", "王强")), 10000));
        assertEquals("清徐县生态环境局", text(screen.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("网格员", text(row(list, 1), R.id.tvDuty));

        // The phone area of a row dials directly, while a tap on the row itself opens the detail
        // screen.
        row(list, 1).findViewById(R.id.rlPhone).performClick();
        assertDials("13800000004");

        row(list, 0).performClick();
        Intent detailIntent = AppTestSupport.nextStarted(2000);
        assertEquals(ContactDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        ContactDetailActivity detail = launch(detailIntent);
        List<String> shown = AppTestSupport.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("个人资料", "张伟", "科员", "清徐县生态环境局", "13800000001")));
        detail.findViewById(R.id.llPhone).performClick();
        assertDials("13800000001");

        // back: up to the departments, then the screen closes
        screen.findViewById(R.id.rlBack).performClick();
        // Back from the people list reloads the three departments in the same screen without
        // finishing it; only a back press at that top level finishes the screen.
        assertTrue(AppTestSupport.waitFor(() -> rows(list, R.id.tvName).size() == 3, 10000));
        assertEquals("清徐县人民政府", text(screen.getWindow().getDecorView(), R.id.tvTitle));
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchFindsPeopleByNameDialsAndSaysWhenNoneMatch() throws Exception {
        ContactSearchActivity search = launch(new Intent(RuntimeEnvironment.getApplication(), ContactSearchActivity.class));
        ListView list = search.findViewById(R.id.listView);
        TextView empty = search.findViewById(R.id.tvEmpty);
        EditText name = search.findViewById(R.id.etSearch);

        // Setting the text alone triggers the search; there is no button to press.
        name.setText("王");
        assertTrue(AppTestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE && searchRows(list).equals(Collections.singletonList("王强")), 10000));
        // getView with a null convertView builds a fresh row for position 0 whose phone area can
        // be clicked.
        list.getAdapter().getView(0, null, list).findViewById(R.id.rlPhone).performClick();
        assertDials("13800000004");

        name.setText("不存在的人");
        assertTrue(AppTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, list.getVisibility());
        // The empty view must carry a message, not just be made visible.
        assertFalse(empty.getText().toString().isEmpty());

        // an emptied field sends nothing and shows neither
        name.setText("");
        // These are checked with no wait: clearing the field hides both views at once.
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // nor does the reply for a name typed and cleared at once, coming in after the clearing
        okhttp3.Dispatcher requests = ((okhttp3.OkHttpClient) RequestUtil.getInstance().requestService().callFactory()).dispatcher();
        name.setText("王");
        name.setText("");
        // Waiting for zero running calls lets the reply for "王" arrive; advance(0) then runs what
        // it posted, and the list must stay hidden.
        assertTrue(AppTestSupport.waitFor(() -> requests.runningCallsCount() == 0, 10000));
        AppTestSupport.advance(0);
        assertEquals(View.GONE, list.getVisibility());
    }

    // ---- helpers ----

    /** A department as the tab hands it on (its row of the top list). */
    private static Contact department(String oid, String name) {
        // Only the oid is given to the constructor, the rest is 0 or null; the name is set
        // afterwards.
        Contact dept = new Contact(oid, 0, null, null, null, null, null, null, null);
        dept.setDeptName(name);
        return dept;
    }

    private int peopleInDepartments() {
        int n = 0;
        // The loop filters again on a present, non-null deptId, so a user with deptId "d1" counts
        // and users with a null or missing deptId do not.
        for (JsonObject u : server.store.find("users", "deptId", null)) {
            n += u.has("deptId") && !u.get("deptId").isJsonNull() ? 1 : 0;
        }
        return n;
    }

    private static void assertDials(String number) {
        // nextStarted waits up to 2 s and returns null when nothing started, which assertNotNull
        // reports.
        Intent dial = AppTestSupport.nextStarted(2000);
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The data is "tel:" plus the number, e.g. "tel:13800000004".
        assertEquals("tel:" + number, dial.getDataString());
    }

    private static List<String> searchRows(ListView list) {
        List<String> out = new ArrayList<>();
        // Rows are built from the adapter position by position, so the result does not depend on
        // which rows are laid out on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(text(list.getAdapter().getView(i, null, list), R.id.tvName));
        }
        return out;
    }}
