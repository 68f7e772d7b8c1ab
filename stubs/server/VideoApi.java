/*
 * Part of the back-end stand-in (see StubServer): the endpoints of the video area —
 * camera departments, cameras by department / type / distance / page, preview URLs and PTZ commands.
 * Tables: video_depts, video_cameras, video_camera_types, video_ptz (the PTZ commands received).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

final class VideoApi {

    /** The PTZ commands the player sends with action 0 (start); a stop (1) may come without one. */
    private static final List<String> PTZ_COMMANDS = Arrays.asList("LEFT", "RIGHT", "UP", "DOWN",
            "LEFT_UP", "LEFT_DOWN", "RIGHT_UP", "RIGHT_DOWN", "ZOOMIN", "ZOOMOUT");

    static void register(StubServer s) {
        s.route("zhqx-video-api/api/menu/listMenu", VideoApi::listMenu);
        s.route("zhqx-video-api/api/cameraIndexCode/listCode", VideoApi::listCode);
        s.route("zhqx-video-api/api/getCamaraUrl/getCameraPreviewURL", VideoApi::previewUrl);
        s.route("zhqx-video-api/api/control/controlling", VideoApi::control);
        s.route("videoservice/video/unitaction!getALLMenu.action", r -> r.json(r.store.find("video_depts", "indexCode", null)));
        s.route("videoservice/video/cameravideo!getAllCount.action", VideoApi::countByType);
        s.route("videoservice/video/cameravideo!getAllCamera.action", VideoApi::around);
        s.route("videoservice/video/cameravideo!getAllCameraList.action", VideoApi::allCameras);
    }

    /** DataResult_ of the departments directly under parentIndexCode (the top ones under "root000000"). */
    static void listMenu(Req r) throws Exception {
        List<JsonObject> depts = new ArrayList<>();
        for (JsonObject d : r.store.find("video_depts", "parentIndexCode", r.param("parentIndexCode", "root000000"))) {
            JsonObject o = new JsonObject();
            o.addProperty("indexCode", Store.str(d, "indexCode"));
            o.addProperty("name", Store.str(d, "name"));
            o.addProperty("parentIndexCode", Store.str(d, "parentIndexCode"));
            depts.add(o);
        }
        r.dataResult(depts);
    }

    /** DataResult_ of PageInfo {total, list}: one page of the cameras of one department (tree nodes). */
    static void listCode(Req r) throws Exception {
        String region = r.param("regionIndexCode");
        List<JsonObject> cams = new ArrayList<>();
        for (JsonObject c : region == null || region.isEmpty() ? new ArrayList<JsonObject>()
                : r.store.find("video_cameras", "regionIndexCode", region)) {
            JsonObject o = new JsonObject();
            o.addProperty("cameraIndexCode", Store.str(c, "cameraIndexCode"));
            o.addProperty("cameraName", Store.str(c, "name"));
            o.addProperty("regionIndexCode", region);
            cams.add(o);
        }
        r.dataResult(Store.pageInfo(cams, r.intParam("pageNo", 1), r.intParam("pageSize", 20)));
    }

    /** Plain array of UnifiedVideoType: per camera type, the cameras (num) and those online of the region(s). */
    static void countByType(Req r) throws Exception {
        List<JsonObject> cams = inRegions(r.store, r.param("regionIndexCode"));
        JsonArray out = new JsonArray();
        for (JsonObject type : r.store.find("video_camera_types", "code", null)) {
            int num = 0, online = 0;
            for (JsonObject c : cams) {
                if (Store.str(type, "code").equals(Store.str(c, "cameraType"))) {
                    num++;
                    online += "1".equals(Store.str(c, "isOnline")) ? 1 : 0;
                }
            }
            if (num > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("cam_index_id", Store.str(type, "code"));
                o.addProperty("cam_name", Store.str(type, "name"));
                o.addProperty("cam_type", Store.str(type, "code"));
                o.addProperty("is_Online", online);
                o.addProperty("num", num);
                out.add(o);
            }
        }
        r.json(out);
    }

    /**
     * Plain array of UnifiedVideoInfo: the cameras of the region(s) and type within dis km of
     * latitude/longitude, nearest first (no point given: all of them).
     */
    static void around(Req r) throws Exception {
        String type = r.param("cameraType");
        double[] at = point(r.param("latitude"), r.param("longitude"));
        double dis = at == null ? 0 : Double.parseDouble(r.param("dis", "10"));
        List<JsonObject> found = new ArrayList<>();
        List<Double> distances = new ArrayList<>();
        for (JsonObject c : inRegions(r.store, r.param("regionIndexCode"))) {
            double[] p = point(Store.str(c, "latitude"), Store.str(c, "longitude"));
            double d = at == null || p == null ? 0 : km(at, p);
            if ((type == null || type.isEmpty() || type.equals(Store.str(c, "cameraType"))) && (at == null || (p != null && d <= dis))) {
                int i = 0;
                while (i < distances.size() && distances.get(i) <= d) {
                    i++;
                }
                distances.add(i, d);
                found.add(i, info(r.store, c));
            }
        }
        r.json(found);
    }

    /** Plain UnifiedVideoInfoData: one page (page.pageNo, page.pageSize) of all cameras. */
    static void allCameras(Req r) throws Exception {
        List<JsonObject> all = r.store.find("video_cameras", "cameraIndexCode", null);
        int pageNo = Math.max(1, r.intParam("page.pageNo", 1)), pageSize = Math.max(1, r.intParam("page.pageSize", 20));
        JsonArray rows = new JsonArray();
        for (JsonObject c : Store.page(all, pageNo, pageSize)) {
            rows.add(info(r.store, c));
        }
        JsonObject o = new JsonObject();
        o.addProperty("pageNo", pageNo);
        o.addProperty("pageSize", pageSize);
        o.addProperty("totalCount", all.size());
        o.addProperty("totalPages", (all.size() + pageSize - 1) / pageSize);
        o.add("result", rows);
        r.json(o);
    }

    /** {code, msg, data: {url}}: the camera's stream address; data null for an unknown camera. */
    static void previewUrl(Req r) throws Exception {
        JsonObject cam = r.store.first("video_cameras", "cameraIndexCode", r.param("cameraIndexCode"));
        JsonObject data = null;
        if (cam != null) {
            data = new JsonObject();
            data.addProperty("url", r.param("protocol", "rtsp") + "://" + r.host + ":554/openUrl/"
                    + Store.str(cam, "cameraIndexCode") + "?streamType=" + r.param("streamType", "0"));
        }
        r.json(reply(cam != null, cam != null ? "success" : "camera not found", data));
    }

    /**
     * {code, msg, data}: a PTZ command (action 0 start with a direction / 1 stop) for a known camera is
     * kept in table video_ptz; anything else is refused.
     */
    static void control(Req r) throws Exception {
        String code = r.param("cameraIndexCode"), action = r.param("action"), command = r.param("command");
        String error = r.store.first("video_cameras", "cameraIndexCode", code) == null ? "camera not found"
                : !"0".equals(action) && !"1".equals(action) ? "unknown action"
                : "0".equals(action) && !PTZ_COMMANDS.contains(command) ? "unknown command" : null;
        if (error == null) {
            JsonObject row = new JsonObject();
            row.addProperty("cameraIndexCode", code);
            row.addProperty("action", action);
            row.addProperty("command", command);
            row.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            r.store.insert("video_ptz", row);
        }
        r.json(reply(error == null, error == null ? "success" : error, null));
    }

    private static JsonObject reply(boolean ok, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", ok ? "0" : "1");
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    /** The cameras of the departments in a comma list (and of their sub-departments); all when empty. */
    private static List<JsonObject> inRegions(Store store, String regions) {
        List<JsonObject> out = new ArrayList<>();
        List<String> wanted = regions == null || regions.isEmpty() ? null : Arrays.asList(regions.split(","));
        for (JsonObject c : store.find("video_cameras", "cameraIndexCode", null)) {
            boolean in = wanted == null;
            for (String dept = Store.str(c, "regionIndexCode"); !in && dept != null; ) {
                in = wanted.contains(dept);
                JsonObject d = store.first("video_depts", "indexCode", dept);
                dept = d == null ? null : Store.str(d, "parentIndexCode");
            }
            if (in) {
                out.add(c);
            }
        }
        return out;
    }

    /** A stored camera as UnifiedVideoInfo (keys = its fields; the map reads name, the lists NAME). */
    private static JsonObject info(Store store, JsonObject c) {
        JsonObject dept = store.first("video_depts", "indexCode", Store.str(c, "regionIndexCode"));
        JsonObject o = new JsonObject();
        o.addProperty("indexcode", Store.str(c, "cameraIndexCode"));
        o.addProperty("name", Store.str(c, "name"));
        o.addProperty("NAME", Store.str(c, "name"));
        o.addProperty("cameraType", Store.str(c, "cameraType"));
        o.addProperty("isOnline", Store.str(c, "isOnline"));
        o.addProperty("latitude", Store.str(c, "latitude"));
        o.addProperty("longitude", Store.str(c, "longitude"));
        o.addProperty("pid", Store.str(c, "regionIndexCode"));
        o.addProperty("unitName", dept == null ? null : Store.str(dept, "name"));
        o.addProperty("createTime", Store.str(c, "createTime"));
        return o;
    }

    private static double[] point(String lat, String lng) {
        try {
            return new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    private static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
