/*
 * Robolectric tests for the notepad and knowledge-base screens of a logged-in government user, run
 * against a StubServer store. Notepad tests compare the list's bound rows with storedNotes, which
 * rebuilds the expected contents from the note_notepads table by user id, text filter and
 * newest-first order. Rows created in a test get a nanoTime suffix so they can be found again, and
 * knowledge rows inserted by a test are deleted in finally. Knowledge tests follow a category into
 * its files, download one and compare the saved bytes with the file the stub serves. The share
 * screen is also checked for its sign-in timer and for unregistering its sid receiver once it is
 * closed.
 */
package com.rk.android.qingxu.ui.service;

import static com.rk.android.qingxu.AppTestSupport.click;
import static com.rk.android.qingxu.AppTestSupport.follow;
import static com.rk.android.qingxu.AppTestSupport.launch;
import static com.rk.android.qingxu.AppTestSupport.rows;
import static com.rk.android.qingxu.AppTestSupport.text;
import static com.rk.android.qingxu.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.knowledge.KnowledgeFileListActivity;
import com.rk.android.qingxu.ui.service.knowledge.KnowledgeShareActivity;
import com.rk.android.qingxu.ui.service.knowledge.KnowledgeTypeListActivity;
import com.rk.android.qingxu.ui.service.note.AddNotepadActivity;
import com.rk.android.qingxu.ui.service.note.EditorNotepadActivity;
import com.rk.android.qingxu.ui.service.note.NotepadActivity;
import com.rk.android.qingxu.util.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

/**
 * Notepad (menu 1419 记事本) and knowledge base (menu 1420 知识库) as a logged-in government user:
 * the user's stored notes, adding, editing, deleting and searching them; the stored categories,
 * their files, and a file downloaded and opened.
 */
@RunWith(RobolectricTestRunner.class)
public class NotepadKnowledgeTest {

    /**
     * The session user's notes are stored under userId 1001: the list is compared with that user's
     * rows, and new notes must be stored with that id.
     */
    @Rule
    public final TestRule session = AppTestSupport.session("zhangwei");
    private final StubServer server = StubServer.start();

    // ---- notepad ----

    @Test
    public void addedNoteShowsFirstInTheList() throws Exception {
        NotepadActivity list = openNotepad();
        // The list must equal user 1001's stored notes exactly, and another user's note (userId
        // 1004) must not appear.
        assertTrue(AppTestSupport.waitFor(() -> notes(list).equals(storedNotes("1001", "")), 10000));
        assertEquals("记事本", text(list, R.id.tvTitle));
        assertFalse(notes(list).contains(server.store.first("note_notepads", "userId", "1004").get("content").getAsString()));

        // rlOperateTxt opens the add screen, which follow picks up from the started activities.
        list.findViewById(R.id.rlOperateTxt).performClick();
        AddNotepadActivity add = follow(AddNotepadActivity.class);
        String content = "新记事 " + System.nanoTime();
        ((EditText) add.findViewById(R.id.edtContent)).setText(content);
        add.findViewById(R.id.btnSubmit).performClick();
        assertTrue(AppTestSupport.waitFor(add::isFinishing, 10000));
        assertEquals("添加成功！", toast());
        // The new note must be first because the list is sorted newest first.
        assertTrue(AppTestSupport.waitFor(() -> !notes(list).isEmpty() && notes(list).get(0).equals(content), 10000));
        assertEquals("1001", server.store.first("note_notepads", "content", content).get("userId").getAsString());
    }

    @Test
    public void editedNoteSticksAndSharesItsText() throws Exception {
        // storeNote gives a fixed older createTime, so the note is placed by that time rather than
        // at the top; waitForRow finds its index.
        JsonObject note = storeNote("待修改 " + System.nanoTime());
        NotepadActivity list = openNotepad();
        int row = waitForRow(list, note.get("content").getAsString());
        ListView listView = list.findViewById(R.id.listview);
        // The row index is passed as both position and id.
        listView.performItemClick(listView.getChildAt(row), row, row);
        EditorNotepadActivity editor = follow(EditorNotepadActivity.class);
        assertEquals(note.get("createTime").getAsString(), text(editor, R.id.tvTime));

        // 分享 -> 更多: the system chooser with the note's text
        editor.findViewById(R.id.rlOperateTxt).performClick();
        // 更多 in the share popup starts the system chooser; the wrapped EXTRA_INTENT carries the
        // note text as EXTRA_TEXT.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.moreRL).performClick();
        Intent chooser = AppTestSupport.nextStarted(2000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(note.get("content").getAsString(),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        String changed = "已修改 " + System.nanoTime();
        ((EditText) editor.findViewById(R.id.edtContent)).setText(changed);
        editor.findViewById(R.id.btnSubmit).performClick();
        assertTrue(AppTestSupport.waitFor(editor::isFinishing, 10000));
        assertTrue(AppTestSupport.waitFor(() -> notes(list).contains(changed), 10000));
        assertEquals(changed, server.store.first("note_notepads", "id", note.get("id").getAsString()).get("content").getAsString());
        // Editing replaces the row rather than adding one, so the list length still matches the
        // store.
        assertEquals(storedNotes("1001", "").size(), notes(list).size());
    }

    @Test
    public void deletedNoteLeavesListAndStore() throws Exception {
        JsonObject note = storeNote("待删除 " + System.nanoTime());
        NotepadActivity list = openNotepad();
        int row = waitForRow(list, note.get("content").getAsString());
        List<String> before = notes(list);
        ListView listView = list.findViewById(R.id.listview);
        // The long-click listener is called directly, then the dialog's positive button confirms
        // the delete.
        listView.getOnItemLongClickListener().onItemLongClick(listView, listView.getChildAt(row), row, row);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // remove(int) drops the row by index, so before becomes the list expected after the
        // delete.
        before.remove(row);
        assertTrue(AppTestSupport.waitFor(() -> notes(list).equals(before), 10000));
        assertNull(server.store.first("note_notepads", "id", note.get("id").getAsString()));
    }

    @Test
    public void noteGoneOnTheServerIsNotDeletedAndSaysSo() throws Exception {
        JsonObject note = storeNote("已被删除 " + System.nanoTime());
        NotepadActivity list = openNotepad();
        int row = waitForRow(list, note.get("content").getAsString());
        List<String> before = notes(list);
        // The row is deleted from the store before the delete is confirmed, so the server refuses
        // it and the list must stay as it was.
        server.store.delete("note_notepads", "id", note.get("id").getAsString());
        ListView listView = list.findViewById(R.id.listview);
        listView.getOnItemLongClickListener().onItemLongClick(listView, listView.getChildAt(row), row, row);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        assertTrue(AppTestSupport.waitFor(() -> "删除失败！".equals(toast()), 10000));
        assertEquals(before, notes(list));
    }

    @Test
    public void searchFindsNotesByTextAndCancelShowsAllAgain() throws Exception {
        NotepadActivity list = openNotepad();
        assertTrue(AppTestSupport.waitFor(() -> notes(list).equals(storedNotes("1001", "")), 10000));
        EditText search = list.findViewById(R.id.etSearch);
        search.setText("扬尘");
        // The search runs on the keyboard's search action, not on text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppTestSupport.waitFor(() -> notes(list).equals(storedNotes("1001", "扬尘")), 10000));
        // Only one of user 1001's stored notes contains 扬尘.
        assertEquals(1, notes(list).size());

        list.findViewById(R.id.rlCancel).performClick();
        assertTrue(AppTestSupport.waitFor(() -> notes(list).equals(storedNotes("1001", "")), 10000));
        // Cancel both reloads every note and empties the search box.
        assertEquals("", search.getText().toString());
    }

    @Test
    public void emptyNoteIsRefusedAndNothingIsStored() throws Exception {
        int before = server.store.table("note_notepads").size();
        AddNotepadActivity add = launch(new Intent(RuntimeEnvironment.getApplication(), AddNotepadActivity.class));
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入内容", toast());
        // Idles 300 ms so a wrongly sent submit would have time to finish the screen or store a
        // row.
        AppTestSupport.idle(300);
        assertFalse(add.isFinishing());
        assertEquals(before, server.store.table("note_notepads").size());
    }

    // ---- knowledge base ----

    @Test
    public void categoryListsItsFilesAndATappedFileDownloadsAndOpens() throws Exception {
        // the service tab behind the menu is the one that opens a downloaded file (event 1015)
        assertTrue(AppTestSupport.tab(AppTestSupport.openMain(), 1) instanceof GovServiceFragment);
        KnowledgeTypeListActivity types = launch(new Intent(RuntimeEnvironment.getApplication(), KnowledgeTypeListActivity.class)
                .putExtra("key_entity", "知识库"));
        RecyclerView typeList = types.findViewById(R.id.recyclerView);
        // The categories must appear in this order.
        assertTrue(AppTestSupport.waitFor(() -> rows(typeList, R.id.tvName).equals(Arrays.asList("政策法规", "技术规范", "应急预案")), 10000));
        assertEquals("知识库", text(types, R.id.tvTitle));

        typeList.findViewHolderForAdapterPosition(0).itemView.performClick();
        KnowledgeFileListActivity files = follow(KnowledgeFileListActivity.class);
        // Tapping the first category passes its id, 7001, as entity_key to the file list.
        assertEquals("7001", files.getIntent().getStringExtra("entity_key"));
        RecyclerView fileList = files.findViewById(R.id.recyclerView);
        assertTrue(AppTestSupport.waitFor(() -> rows(fileList, R.id.tvName).equals(Arrays.asList("大气污染防治法要点.pdf", "环境保护法要点.pdf")), 10000));

        fileList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = AppTestSupport.nextStarted(10000);
        assertNotNull("the downloaded file is opened", open);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The download lands in the share folder under the file's listed name and must match the
        // served attachment byte for byte.
        File saved = new File(StoragePaths.getStoragePath("/rk_air_qingxu/share"), "大气污染防治法要点.pdf");
        assertTrue(saved.exists());
        assertTrue(Arrays.equals(Files.readAllBytes(server.store.file("knowledge_air_law.pdf").toPath()), Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void aSharedFileDownloadsAndOpens() throws Exception {
        KnowledgeShareActivity share = launch(new Intent(RuntimeEnvironment.getApplication(), KnowledgeShareActivity.class));
        // the screen signs in to the portal on its own timer
        assertTrue(AppTestSupport.waitFor(() -> !TextUtils.isEmpty(UserPrefs.getSid()), 10000));
        View root = share.getWindow().getDecorView();
        // Picks the 政府文件 category first, then taps a file in it, which downloads and opens the
        // file.
        click(root, "政府文件");
        click(root, "清徐县环境保护工作要点");
        Intent open = AppTestSupport.nextStarted(10000);
        assertNotNull("the downloaded file is opened", open);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        File saved = new File(StoragePaths.getStoragePath("/rk_air_qingxu/share"), "环境保护工作要点.pdf");
        assertTrue(Arrays.equals(Files.readAllBytes(server.store.file("knowledge_env_law.pdf").toPath()), Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void aSharedFileWithoutAnExtensionIsListed() throws Exception {
        JsonObject plain = new JsonObject();
        // The nanoTime suffix keeps cardid unique for each run.
        plain.addProperty("cardid", "c" + System.nanoTime());
        plain.addProperty("cardname", "清徐县环境监测月报");
        plain.addProperty("dimensionId", "obj_0529decdf1b64deb8f538f6a4ddbe765");
        plain.addProperty("dimensionname", "政府文件");
        plain.addProperty("createtime", 1552000000000L);
        // This filename has no extension; the test only checks that the file is still listed.
        plain.addProperty("filename", "环境监测月报");
        plain.addProperty("filesize", "1KB");
        plain.addProperty("attachment", "knowledge_env_law.pdf");
        server.store.insert("knowledge_share_files", plain);
        try {
            KnowledgeShareActivity share = launch(new Intent(RuntimeEnvironment.getApplication(), KnowledgeShareActivity.class));
            assertTrue(AppTestSupport.waitFor(() -> !TextUtils.isEmpty(UserPrefs.getSid()), 10000));
            View root = share.getWindow().getDecorView();
            click(root, "政府文件");
            // Both the existing shared file and the added one must be listed together under 政府文件.
            assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(root).containsAll(Arrays.asList("清徐县环境保护工作要点", "清徐县环境监测月报")), 10000));
        } finally {
            server.store.delete("knowledge_share_files", "id", plain.get("id").getAsString());
        }
    }

    @Test
    public void theShareScreenLeftBehindNoLongerHearsTheSidRefresh() {
        KnowledgeShareActivity share = launch(new Intent(RuntimeEnvironment.getApplication(), KnowledgeShareActivity.class));
        // A receiver for this action exists while the share screen is open; after Back and
        // closeAll none is left.
        Intent refresh = new Intent("com.rk.android.qingxu.ACTION_TASK_GET_SID");
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).isEmpty());
        share.findViewById(R.id.rlBack).performClick();
        AppTestSupport.closeAll();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).isEmpty());
    }

    @Test
    public void fileSearchFiltersByNameAndAMissingFileShowsAnError() throws Exception {
        KnowledgeFileListActivity files = launch(new Intent(RuntimeEnvironment.getApplication(), KnowledgeFileListActivity.class).putExtra("entity_key", "7001"));
        RecyclerView fileList = files.findViewById(R.id.recyclerView);
        assertTrue(AppTestSupport.waitFor(() -> rows(fileList, R.id.tvName).size() == 2, 10000));
        ((EditText) files.findViewById(R.id.etSearch)).setText(" 环境保护 ");
        files.findViewById(R.id.llSearch).performClick();
        assertTrue(AppTestSupport.waitFor(() -> rows(fileList, R.id.tvName).equals(Arrays.asList("环境保护法要点.pdf")), 10000));

        // a stored file whose attachment is gone: the download fails, the app says so and opens nothing
        JsonObject lost = new JsonObject();
        // The added item is in category 7001, has type 1, and its name also contains 环境保护, so the
        // same search now lists it as the second row.
        lost.addProperty("parentId", "7001");
        lost.addProperty("type", "1");
        lost.addProperty("name", "环境保护 缺失文件 " + System.nanoTime());
        lost.addProperty("attachment", "missing-" + System.nanoTime() + ".pdf");
        server.store.insert("knowledge_items", lost);
        try {
            files.findViewById(R.id.llSearch).performClick();
            assertTrue(AppTestSupport.waitFor(() -> rows(fileList, R.id.tvName).size() == 2, 10000));
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // Position 1 is the added item, whose attachment name exists nowhere on the server.
            fileList.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertTrue(AppTestSupport.waitFor(() -> "文件下载失败".equals(toast()), 10000));
            // Nothing may be opened after the failed download.
            assertNull(AppTestSupport.nextStarted(500));
        } finally {
            server.store.delete("knowledge_items", "id", lost.get("id").getAsString());
        }
    }

    // ---- helpers ----

    private NotepadActivity openNotepad() {
        // key_entity carries the screen title that the tests check.
        return launch(new Intent(RuntimeEnvironment.getApplication(), NotepadActivity.class).putExtra("key_entity", "记事本"));
    }

    private JsonObject storeNote(String content) {
        JsonObject note = new JsonObject();
        note.addProperty("userId", "1001");
        note.addProperty("type", "1");
        note.addProperty("content", content);
        note.addProperty("createTime", "2019-01-01 08:00:00");
        // Returns the stored row; tests read its id and createTime from it.
        return server.store.insert("note_notepads", note);
    }

    /** The contents of the user's stored notes that contain the text, newest first. */
    private List<String> storedNotes(String userId, String text) {
        // The rows are copied so the sort does not reorder the store's own list.
        List<JsonObject> rows = new ArrayList<>(server.store.find("note_notepads", "userId", userId));
        rows.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        List<String> out = new ArrayList<>();
        for (JsonObject n : rows) {
            // String.contains("") is true, so an empty text keeps every note.
            if (n.get("content").getAsString().contains(text)) {
                out.add(n.get("content").getAsString());
            }
        }
        return out;
    }

    /** The note texts the list shows (its rows as the adapter binds them). */
    private static List<String> notes(NotepadActivity list) {
        ListView listView = list.findViewById(R.id.listview);
        List<String> out = new ArrayList<>();
        // getView with a null convertView builds each row fresh, so every adapter row is read, not
        // only the visible ones.
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            out.add(((TextView) listView.getAdapter().getView(i, null, listView).findViewById(R.id.tvName)).getText().toString());
        }
        return out;
    }

    private static int waitForRow(NotepadActivity list, String content) {
        assertTrue(AppTestSupport.waitFor(() -> notes(list).contains(content), 10000));
        // Idles 200 ms so the ListView has laid out its children before a test calls getChildAt on
        // the returned row.
        AppTestSupport.idle(200);
        return notes(list).indexOf(content);
    }}
