/*
 * Part of the back-end stand-in (see StubServer): the endpoints of the home/web area: the portal page of the home
 * tab, the city weather and the news list of the native home page. Tables: home_portal, home_weather, home_news.
 * The public event report, its file upload and the device's event list are served by InspectionApi (same event
 * store).
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class HomeApi {

    static void register(StubServer s) {
        s.route("www.city-portal.example", "portal/", HomeApi::portal);
        s.route("report/cityAirWeather", HomeApi::weather);
        s.route("cmsservices/dcfcms/cm/doc!getAllPageOrderByTime.action", HomeApi::news);
    }

    /**
     * The portal page (HomeNewFragment loads portal/#/index): a link per entry of home_portal that hands the entry,
     * {title, type} or {title, url}, to the page bridge's android.openPage.
     */
    static void portal(Req r) throws Exception {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>首页</title></head><body><ul>");
        for (JsonObject e : r.store.find("home_portal", "title", null)) {
            html.append("<li><a href=\"#\" onclick=\"android.openPage('").append(StubServer.escape(Store.GSON.toJson(e)))
                    .append("');return false\">").append(StubServer.escape(Store.str(e, "title"))).append("</a></li>");
        }
        r.reply(200, "text/html;charset=UTF-8", html.append("</ul></body></html>").toString());
    }

    /** The newest weather and air reading of the city as a plain Weather object; an empty body for an unknown city. */
    static void weather(Req r) throws Exception {
        JsonObject newest = null;
        for (JsonObject w : r.store.find("home_weather", "city", r.param("city", "-"))) {
            if (newest == null || w.get("ptime").getAsLong() > newest.get("ptime").getAsLong()) {
                newest = w;
            }
        }
        r.json(newest == null ? "" : newest);
    }

    /** One page of the news, newest first, as BaseResponse result PageInfo {total, result}; a page past the end fails. */
    static void news(Req r) throws Exception {
        List<JsonObject> all = new ArrayList<>(r.store.find("home_news", "status", "1"));
        Collections.sort(all, (x, y) -> Store.str(y, "addTime").compareTo(Store.str(x, "addTime")));
        int pageNo = r.intParam("page.pageNo", 1);
        List<JsonObject> rows = Store.page(all, pageNo, r.intParam("page.pageSize", 10));
        if (rows.isEmpty() && pageNo > 1) {
            r.baseFail("没有更多数据");
            return;
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        page.add("result", Store.GSON.toJsonTree(rows));
        r.baseResult(page);
    }
}
