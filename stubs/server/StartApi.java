/*
 * Part of the back-end stand-in (see StubServer): the start — splash/banner images, stored files,
 * and the PCService RPC (version check, life messages).
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class StartApi {

    static void register(StubServer s) {
        s.route("cmsservices/notice/appimg/getList", StartApi::splashList);
        s.route("files/*", r -> r.file(r.store.file(r.path.substring("files/".length()))));
        s.rpc("web://WebAppService", "checkVersion", a -> checkVersion(s.store, a));
        s.rpc("web://LifMessageService", "findAllByContitions", a -> lifeMessages(s.store, a));
    }

    /** Splash ads (type 1) and banners (type 4) with the given status, by sort. Table: splash. */
    static void splashList(Req r) throws Exception {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : r.store.find("splash", "type", r.param("type"))) {
            String status = r.param("status");
            if (status == null || status.equals(Store.str(o, "status"))) {
                list.add(o);
            }
        }
        Collections.sort(list, (x, y) -> Integer.compare(x.get("sort").getAsInt(), y.get("sort").getAsInt()));
        r.dataResult(list);
    }

    /**
     * The newest stored version of the package (table app_versions) when it is newer than the caller's
     * versionCode; empty data when the caller is up to date; failure for an unknown package.
     */
    static String checkVersion(Store store, Map<String, String> a) {
        JsonObject newest = null;
        for (JsonObject v : store.find("app_versions", "packageName", a.get("packageName"))) {
            if (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                newest = v;
            }
        }
        if (a.get("packageName") == null || newest == null) {
            throw new IllegalArgumentException("未知的应用");
        }
        return newest.get("versionCode").getAsInt() > Integer.parseInt(a.get("versionCode")) ? newest.toString() : "";
    }

    /**
     * One page of life messages (table life_messages), newest first, filtered by the pojo's messageType,
     * flag and msgLabel when given. page = Page1 as JSON {pageNumber, pageSize}.
     */
    static String lifeMessages(Store store, Map<String, String> a) {
        JsonObject page = new JsonParser().parse(a.get("page")).getAsJsonObject();
        JsonObject pojo = a.get("pojo") == null ? new JsonObject() : new JsonParser().parse(a.get("pojo")).getAsJsonObject();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.find("life_messages", "messageType", Store.str(pojo, "messageType"))) {
            String label = Store.str(pojo, "msgLabel"), flag = Store.str(pojo, "flag");
            if ((label == null || label.equals(Store.str(o, "msgLabel"))) && (flag == null || flag.equals(Store.str(o, "flag")))) {
                list.add(o);
            }
        }
        Collections.sort(list, (x, y) -> Long.compare(y.get("longTime").getAsLong(), x.get("longTime").getAsLong()));
        return Store.GSON.toJson(Store.page(list, page.get("pageNumber").getAsInt(), page.get("pageSize").getAsInt()));
    }
}
