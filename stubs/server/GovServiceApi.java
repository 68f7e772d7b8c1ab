/*
 * Part of the back-end stand-in (see StubServer): the endpoints of the government-service area:
 * notices (list, publish, types, the notice H5 page) and the fixed menu icons. Tables: gov_notices, gov_notice_types.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class GovServiceApi {

    static final String NOTICES = "gov_notices";

    static void register(StubServer s) {
        s.route("cmsservices/notice/not/commonNotice!list.action", GovServiceApi::notices);
        s.route("cmsservices/notice/not/commonNotice!save.action", GovServiceApi::saveNotice);
        s.route("cmsservices/notice/not/commonNoticeType!findAll.action", r -> r.baseResult(r.store.table("gov_notice_types")));
        s.route("cmspage/h5/notice.html", GovServiceApi::noticePage);
        s.route("app/upload/appimg/light/service_zhcg.png", r -> r.file(r.store.file("menu_on.png")));
        s.route("app/upload/appimg/gray/service_zhcg_grey.png", r -> r.file(r.store.file("menu_off.png")));
    }

    /** The published notices of the type and release type (each optional), newest first, as BaseResponse result. */
    static void notices(Req r) throws Exception {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : r.store.find(NOTICES, "type", r.param("type"))) {
            String release = r.param("releaseType", "");
            if ("1".equals(Store.str(n, "flag")) && (release.isEmpty() || release.equals(Store.str(n, "releaseType")))) {
                list.add(0, n);
            }
        }
        // stable: notices of the same time stay newest stored first
        Collections.sort(list, (x, y) -> Store.str(y, "createTime").compareTo(Store.str(x, "createTime")));
        r.baseResult(list);
    }

    /** Stores a published notice (NoticeIssued form fields); title, content and release type are required. */
    static void saveNotice(Req r) throws Exception {
        String title = r.param("title", ""), content = r.param("content", ""), release = r.param("releaseType", "");
        if (title.trim().isEmpty() || content.trim().isEmpty() || release.isEmpty()) {
            r.baseFail(title.trim().isEmpty() ? "请输入标题" : content.trim().isEmpty() ? "请输入通知内容" : "请选择发布类型");
            return;
        }
        if (r.store.first("gov_notice_types", "typeCode", release) == null) {
            r.baseFail("发布类型不存在");
            return;
        }
        JsonObject n = new JsonObject();
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("type", r.param("type", "1"));
        n.addProperty("releaseType", release);
        n.addProperty("flag", r.param("flag", "1"));
        n.addProperty("attachment", r.param("attachment", "[]"));
        n.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        n.addProperty("creator", String.valueOf(r.header("rk-user-name")));
        r.baseResult(r.store.insert(NOTICES, n));
    }

    /** The notice page that the marquee opens: title, time, content and the attached pictures. */
    static void noticePage(Req r) throws Exception {
        JsonObject n = r.store.first(NOTICES, "id", r.param("id"));
        if (n == null) {
            r.reply(404, "text/html;charset=UTF-8", "<html><body>通知不存在</body></html>");
            return;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(Store.str(n, "title"))).append("</title></head><body><h3>").append(esc(Store.str(n, "title")))
                .append("</h3><p>").append(esc(Store.str(n, "createTime"))).append("</p><p>")
                .append(esc(Store.str(n, "content"))).append("</p>");
        try {
            for (JsonElement pic : new JsonParser().parse(Store.str(n, "attachment")).getAsJsonArray()) {
                html.append("<img src=\"").append(esc(Store.str(pic.getAsJsonObject(), "url"))).append("\">");
            }
        } catch (RuntimeException e) {
            // no readable attachment list: the page shows the text only
        }
        r.reply(200, "text/html;charset=UTF-8", html.append("</body></html>").toString());
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
