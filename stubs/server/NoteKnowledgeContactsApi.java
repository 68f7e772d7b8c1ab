/*
 * Part of the back-end stand-in (see StubServer): the endpoints of the notepad/knowledge/contacts area
 * — each user's notes (table note_notepads), the knowledge base's
 * categories and files (knowledge_items; files served by StartApi's files/*), the shared-file portal with
 * its session ids (knowledge_share_types, knowledge_share_files, knowledge_sids) and the address book
 * (contact_depts, people = the users with a deptId).
 */
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

final class NoteKnowledgeContactsApi {

    static void register(StubServer s) {
        s.route("cmsservices/notepad/commonNotepad!list.action", NoteKnowledgeContactsApi::noteList);
        s.route("cmsservices/notepad/commonNotepad!save.action", NoteKnowledgeContactsApi::noteSave);
        s.route("cmsservices/notepad/commonNotepad!delete.action", NoteKnowledgeContactsApi::noteDelete);
        s.route("cmsservices/knowledge/category/selectCategoryAndFileByParent", NoteKnowledgeContactsApi::knowledgeList);
        s.route("dc/quota/getType", r -> r.json(r.store.table("knowledge_share_types")));
        s.route("dc/quota/getPublish", NoteKnowledgeContactsApi::sharedFiles);
        s.route("dc/quota/getSid", NoteKnowledgeContactsApi::sid);
        s.route("portal/r/jd", NoteKnowledgeContactsApi::sharedFileUrl);
        s.route("portal/r/df", NoteKnowledgeContactsApi::sharedFileDownload);
        s.route("gov_springBoot/gov_mobile/getContactListAsyn/v2", NoteKnowledgeContactsApi::contactList);
        s.route("gov_springBoot/gov_user/moblieFindUser/v2", NoteKnowledgeContactsApi::contactSearch);
    }

    static boolean contains(String text, String part) {
        return part == null || part.isEmpty() || (text != null && text.contains(part));
    }

    // ---- notepad ----

    /** The user's notes of that type whose content contains the keyword, newest first (read from result). */
    static void noteList(Req r) throws Exception {
        String userId = r.param("userId", "");
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject n : r.store.find("note_notepads", "userId", userId)) {
            if (!userId.isEmpty() && (r.param("type", "").isEmpty() || r.param("type").equals(Store.str(n, "type"))) && contains(Store.str(n, "content"), r.param("content"))) {
                notes.add(n);
            }
        }
        Collections.sort(notes, (x, y) -> String.valueOf(Store.str(y, "createTime")).compareTo(String.valueOf(Store.str(x, "createTime"))));
        r.baseResult(notes);
    }

    /** Without id a new note of the user; with id the content of that note of the user changes. */
    static void noteSave(Req r) throws Exception {
        String userId = r.param("userId", "");
        String content = r.param("content", "");
        if (userId.isEmpty() || content.trim().isEmpty()) {
            r.baseFail(userId.isEmpty() ? "请先登录" : "请输入内容");
            return;
        }
        synchronized (r.store) {
            JsonObject note;
            if (r.param("id", "").isEmpty()) {
                note = new JsonObject();
                note.addProperty("userId", userId);
                note.addProperty("type", r.param("type", "1"));
                note.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                r.store.insert("note_notepads", note);
            } else {
                note = r.store.first("note_notepads", "id", r.param("id"));
                if (note == null || !userId.equals(Store.str(note, "userId"))) {
                    r.baseFail("记事不存在");
                    return;
                }
            }
            note.addProperty("content", content);
            r.baseResult(note);
        }
    }

    static void noteDelete(Req r) throws Exception {
        if (r.store.delete("note_notepads", "id", r.param("id")) == 0) {
            r.baseFail("记事不存在");
        } else {
            r.baseResult("删除成功");
        }
    }

    // ---- knowledge base ----

    /** The sub-categories and files under parentId ("" = the top categories) whose name contains name. */
    static void knowledgeList(Req r) throws Exception {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject k : r.store.find("knowledge_items", "parentId", null)) {
            if (r.param("parentId", "").equals(String.valueOf(Store.str(k, "parentId"))) && contains(Store.str(k, "name"), r.param("name"))) {
                JsonObject item = k.deepCopy();
                if (Store.str(k, "attachment") != null) {
                    item.addProperty("url", StubServer.BASE + "files/" + Store.str(k, "attachment"));
                }
                items.add(item);
            }
        }
        r.baseResult(items);
    }

    // ---- shared files (OA portal) ----

    /** ShareFileInfo {content}: one page (number from 1) of a category's files (id) or of the files found by name. */
    static void sharedFiles(Req r) throws Exception {
        List<JsonObject> files = new ArrayList<>();
        for (JsonObject f : r.store.find("knowledge_share_files", "dimensionId", r.param("id"))) {
            if (contains(Store.str(f, "cardname"), r.param("name")) || contains(Store.str(f, "filename"), r.param("name"))) {
                files.add(f);
            }
        }
        Collections.sort(files, (x, y) -> Long.compare(y.get("createtime").getAsLong(), x.get("createtime").getAsLong()));
        JsonObject page = new JsonObject();
        page.add("content", Store.GSON.toJsonTree(Store.page(files, r.intParam("number", 1), r.intParam("size", 100))));
        page.addProperty("totalElements", files.size());
        r.json(page);
    }

    /** SidResult {data: {sid}}: a new portal session for a user with the right password; no sid otherwise. */
    static void sid(Req r) throws Exception {
        JsonObject u = AccountApi.user(r.store, r.param("uid"));
        JsonObject out = new JsonObject();
        JsonObject data = new JsonObject();
        if (u == null || !String.valueOf(r.param("pwd")).equals(Store.str(u, "password"))) {
            out.addProperty("result", "error");
            out.addProperty("msg", "用户名或密码错误");
        } else {
            JsonObject session = new JsonObject();
            session.addProperty("sid", UUID.randomUUID().toString());
            session.addProperty("loginNm", Store.str(u, "loginNm"));
            r.store.insert("knowledge_sids", session);
            out.addProperty("result", "ok");
            data.addProperty("sid", Store.str(session, "sid"));
        }
        out.add("data", data);
        r.json(out);
    }

    /** ShareFileUrl: the download path of a file for a valid session; "访问被拒绝(403)" makes the app get a new sid. */
    static void sharedFileUrl(Req r) throws Exception {
        JsonObject out = new JsonObject();
        JsonObject data = new JsonObject();
        JsonObject file = r.store.first("knowledge_share_files", "id", r.param("fileId"));
        out.addProperty("id", r.param("fileId"));
        if (r.store.first("knowledge_sids", "sid", r.param("sid")) == null) {
            out.addProperty("result", "error");
            out.addProperty("errorCode", "403");
            out.addProperty("msg", "访问被拒绝(403)");
        } else if (file == null || !"com.actionsoft.apps.kms_knwl_center_download_file".equals(r.param("cmd"))) {
            out.addProperty("result", "error");
            out.addProperty("errorCode", "404");
            out.addProperty("msg", "文件不存在");
        } else {
            out.addProperty("result", "ok");
            out.addProperty("msg", "");
            data.addProperty("desc", Store.str(file, "filename"));
            data.addProperty("downloadURL", "./df?sid=" + r.param("sid") + "&fileId=" + Store.str(file, "id"));
        }
        out.add("data", data);
        r.json(out);
    }

    static void sharedFileDownload(Req r) throws Exception {
        JsonObject file = r.store.first("knowledge_share_files", "id", r.param("fileId"));
        if (r.store.first("knowledge_sids", "sid", r.param("sid")) == null) {
            r.reply(403, "text/plain", "访问被拒绝(403)");
        } else {
            r.file(file == null ? null : r.store.file(Store.str(file, "attachment")));
        }
    }

    // ---- address book ----

    /** MsgListResult {msg, result}: the departments under deptId ("" = the top ones), then its people. */
    static void contactList(Req r) throws Exception {
        String deptId = r.param("deptId", "");
        List<JsonObject> contacts = new ArrayList<>();
        for (JsonObject d : r.store.find("contact_depts", "parentId", null)) {
            if (deptId.equals(String.valueOf(Store.str(d, "parentId")))) {
                JsonObject c = new JsonObject();
                c.addProperty("oid", Store.str(d, "id"));
                c.addProperty("type", 0);
                c.addProperty("deptName", Store.str(d, "name"));
                c.addProperty("userNum", peopleCount(r.store, Store.str(d, "id")));
                contacts.add(c);
            }
        }
        if (!deptId.isEmpty()) {
            for (JsonObject u : r.store.find("users", "deptId", deptId)) {
                JsonObject c = new JsonObject();
                c.addProperty("oid", Store.str(u, "id"));
                c.addProperty("type", 1);
                c.addProperty("userName", Store.str(u, "userName"));
                c.addProperty("loginNm", Store.str(u, "loginNm"));
                c.addProperty("duty", Store.str(u, "duty"));
                c.addProperty("telPhone", Store.str(u, "mobile"));
                c.addProperty("avatarUrl", Store.str(u, "avatarUrl"));
                c.addProperty("usex", "true".equals(Store.str(u, "uSex")) ? 1 : 0);
                c.addProperty("onLine", u.has("onLine") ? u.get("onLine").getAsInt() : 0);
                contacts.add(c);
            }
        }
        msgList(r, contacts);
    }

    /** The people of a department and of all departments under it. */
    static int peopleCount(Store store, String deptId) {
        int n = store.find("users", "deptId", deptId).size();
        for (JsonObject d : store.find("contact_depts", "parentId", deptId)) {
            n += peopleCount(store, Store.str(d, "id"));
        }
        return n;
    }

    /** The address-book people whose name contains userName, as ContactSearch rows. */
    static void contactSearch(Req r) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : r.store.find("users", "deptId", null)) {
            if (Store.str(u, "deptId") != null && !r.param("userName", "").isEmpty() && contains(Store.str(u, "userName"), r.param("userName"))) {
                JsonObject c = new JsonObject();
                c.addProperty("id", Store.str(u, "id"));
                c.addProperty("loginNm", Store.str(u, "loginNm"));
                c.addProperty("userName", Store.str(u, "userName"));
                c.addProperty("deptNm", Store.str(u, "deptNm"));
                c.addProperty("duty", Store.str(u, "duty"));
                c.addProperty("mobile", Store.str(u, "mobile"));
                c.addProperty("iconPath", Store.str(u, "avatarUrl"));
                c.addProperty("onLine", u.has("onLine") ? u.get("onLine").getAsInt() : 0);
                found.add(c);
            }
        }
        msgList(r, found);
    }

    static void msgList(Req r, List<JsonObject> rows) throws Exception {
        JsonObject out = new JsonObject();
        out.addProperty("msg", "success");
        out.add("result", Store.GSON.toJsonTree(rows));
        r.json(out);
    }
}
