/*
 * Part of the back-end stand-in (see StubServer): the endpoints of the my/update area —
 * feedback with its replies (tables my_feedbacks, my_feedback_replies) and the version history (table
 * app_versions, the same rows the RPC checkVersion offers; the APK itself is served by StartApi's files/*).
 */
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class MyUpdateApi {

    static void register(StubServer s) {
        s.route("cmsservices/feedback/commonFeedback!save.action", MyUpdateApi::saveFeedback);
        s.route("cmsservices/feedback/commonFeedback!listByUserId.action", MyUpdateApi::feedbackList);
        s.route("cmsservices/feedback/commonFeedback!getFeedbackQAList.action", MyUpdateApi::feedbackReplies);
        s.route("web/webapp/history", MyUpdateApi::versionHistory);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Fields sent as "model.<field>" (Feedback's fields); a new feedback is unanswered (state 0). */
    static void saveFeedback(Req r) throws Exception {
        JsonObject f = new JsonObject();
        for (Map.Entry<String, String> p : r.params.entrySet()) {
            if (p.getKey().startsWith("model.")) {
                f.addProperty(p.getKey().substring("model.".length()), p.getValue());
            }
        }
        if (Store.str(f, "title") == null || Store.str(f, "title").trim().isEmpty()
                || Store.str(f, "content") == null || Store.str(f, "content").trim().isEmpty()) {
            r.baseFail("标题和内容不能为空");
            return;
        }
        f.addProperty("time", now());
        f.addProperty("state", 0);
        f.addProperty("replyUser", "");
        f.addProperty("replyContent", "");
        f.addProperty("replyTime", "");
        synchronized (r.store) {
            r.store.insert("my_feedbacks", f);
            f.addProperty("oid", Store.str(f, "id"));
        }
        r.baseResult(Store.str(f, "oid"));
    }

    /** The user's feedback, newest first (the app reads the list from result). */
    static void feedbackList(Req r) throws Exception {
        String userId = r.param("userId", "");
        List<JsonObject> list = userId.isEmpty() ? new ArrayList<JsonObject>() : r.store.find("my_feedbacks", "feedbackUserId", userId);
        Collections.sort(list, (x, y) -> String.valueOf(Store.str(y, "time")).compareTo(String.valueOf(Store.str(x, "time"))));
        r.baseResult(list);
    }

    /** The question/answer thread of one feedback (modelId = its oid), oldest first. */
    static void feedbackReplies(Req r) throws Exception {
        String oid = r.param("modelId", "");
        List<JsonObject> list = oid.isEmpty() ? new ArrayList<JsonObject>() : r.store.find("my_feedback_replies", "pid", oid);
        Collections.sort(list, (x, y) -> String.valueOf(Store.str(x, "time")).compareTo(String.valueOf(Store.str(y, "time"))));
        r.baseResult(list);
    }

    /**
     * One page (number from 0, size) of the stored versions of package_, newest first, as a Spring page
     * {content, totalElements, totalPages, number, size}; rows carry the fields of AppVersion.ContentBean
     * and Updata.
     */
    static void versionHistory(Req r) throws Exception {
        List<JsonObject> versions = r.store.find("app_versions", "packageName", r.param("package_"));
        Collections.sort(versions, (x, y) -> Integer.compare(y.get("versionCode").getAsInt(), x.get("versionCode").getAsInt()));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : versions) {
            JsonObject o = new JsonObject();
            String name = Store.str(v, "versionName");
            o.addProperty("id", Store.str(v, "versionCode"));
            o.addProperty("title", Store.str(v, "title") != null ? Store.str(v, "title") : "V" + name + " 版本更新");
            o.addProperty("appName", Store.str(v, "appName"));
            o.addProperty("appDesc", Store.str(v, "description"));
            o.addProperty("creDate", Store.str(v, "creDate"));
            o.addProperty("verNm", name);
            o.addProperty("verCode", Store.str(v, "versionCode"));
            o.addProperty("package_", Store.str(v, "packageName"));
            o.addProperty("appPath", Store.str(v, "downloadUrl"));
            rows.add(o);
        }
        int size = Math.max(1, r.intParam("size", 10));
        int number = Math.max(0, r.intParam("number", 0));
        JsonObject page = new JsonObject();
        page.add("content", Store.GSON.toJsonTree(Store.page(rows, number + 1, size)));
        page.addProperty("totalElements", rows.size());
        page.addProperty("totalPages", (rows.size() + size - 1) / size);
        page.addProperty("number", number);
        page.addProperty("size", size);
        r.json(page);
    }
}
