/*
 * Part of the back-end stand-in (see StubServer): accounts — login with menus, registration, password
 * reset/change, user lookup, the user's menus, SMS codes. Tables: users, menus, sms.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AccountApi {

    /** Stored user fields that no reply carries. */
    private static final String[] PRIVATE = {"password", "menuIds", "deniedMenuIds"};

    static void register(StubServer s) {
        s.route("gov_springBoot/gov_user/loginAndMenu", AccountApi::login);
        s.route("gov_springBoot/gov_user/appGetMenu", AccountApi::userMenu);
        s.route("gov_springBoot/gov_user/registerUserPublic", AccountApi::register);
        s.route("gov_springBoot/gov_pc/modifyUserPwdByMobile", AccountApi::modifyPassword);
        s.route("gov_springBoot/gov_user/findUser/v2", AccountApi::findUser);
        s.route("msg/send", AccountApi::sendSms);
    }

    /** The user with this login name or mobile number, or null. */
    static JsonObject user(Store store, String name) {
        JsonObject u = store.first("users", "loginNm", name);
        return u != null ? u : store.first("users", "mobile", name);
    }

    /** UserMenu {user, menu}; the app reads the raw body, so success carries no message/msg. */
    static void login(Req r) throws Exception {
        JsonObject u = user(r.store, r.param("username"));
        if (u == null || !String.valueOf(r.param("password")).equals(Store.str(u, "password"))) {
            r.baseFail("用户名或密码错误");
        } else {
            r.json(userMenu(r.store, u));
        }
    }

    static void userMenu(Req r) throws Exception {
        JsonObject u = user(r.store, r.param("loginNm"));
        if (u == null) {
            r.baseFail("用户不存在");
        } else {
            r.json(userMenu(r.store, u));
        }
    }

    /**
     * The menu groups (table menus: groups with bh and a list of entries) cut down to the user's menuIds;
     * entries in deniedMenuIds come with permission false. Groups left empty are dropped.
     */
    static JsonObject userMenu(Store store, JsonObject u) {
        JsonArray ids = u.has("menuIds") ? u.getAsJsonArray("menuIds") : new JsonArray();
        JsonArray denied = u.has("deniedMenuIds") ? u.getAsJsonArray("deniedMenuIds") : new JsonArray();
        JsonArray groups = new JsonArray();
        for (JsonElement g : store.table("menus")) {
            JsonObject group = Store.without(g.getAsJsonObject(), "list");
            JsonArray list = new JsonArray();
            for (JsonElement m : g.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject menu = m.getAsJsonObject().deepCopy();
                if (ids.contains(menu.get("id"))) {
                    menu.addProperty("permission", !denied.contains(menu.get("id")));
                    list.add(menu);
                }
            }
            group.add("list", list);
            if (list.size() > 0) {
                groups.add(group);
            }
        }
        JsonObject out = new JsonObject();
        out.add("user", Store.without(u, PRIVATE));
        out.add("menu", groups);
        return out;
    }

    /** A public (personal, userType "3") user; login names and mobile numbers are unique. */
    static void register(Req r) throws Exception {
        String loginNm = r.param("loginNm", "");
        String mobile = r.param("mobile", "");
        synchronized (r.store) {
            if (loginNm.isEmpty() || r.param("password", "").isEmpty()) {
                r.baseFail("账号和密码不能为空");
            } else if (user(r.store, loginNm) != null) {
                r.baseFail("该账号已被注册");
            } else if (!mobile.isEmpty() && user(r.store, mobile) != null) {
                r.baseFail("该手机号已被注册");
            } else {
                JsonObject u = new JsonObject();
                u.addProperty("loginNm", loginNm);
                u.addProperty("password", r.param("password"));
                u.addProperty("userName", r.param("userName"));
                u.addProperty("name", r.param("userName"));
                u.addProperty("mobile", mobile);
                u.addProperty("sfCard", r.param("sfCard"));
                u.addProperty("idCard", r.param("sfCard"));
                u.addProperty("userType", "3");
                u.addProperty("uState", true);
                r.baseResult(Store.without(r.store.insert("users", u), PRIVATE));
            }
        }
    }

    /** Sets the password of the user named by login name or mobile (userName) to newPassword. */
    static void modifyPassword(Req r) throws Exception {
        JsonObject u = user(r.store, r.param("userName"));
        if (u == null) {
            r.baseFail("用户不存在");
        } else if (r.param("newPassword", "").isEmpty()) {
            r.baseFail("新密码不能为空");
        } else {
            synchronized (r.store) {
                u.addProperty("password", r.param("newPassword"));
            }
            r.baseResult("修改成功");
        }
    }

    /** A JSON array of the users with this login name or mobile number (empty when none). */
    static void findUser(Req r) throws Exception {
        JsonArray out = new JsonArray();
        JsonObject u = user(r.store, r.param("loginNm"));
        if (u != null) {
            out.add(Store.without(u, PRIVATE));
        }
        r.json(out);
    }

    /** Keeps the message in table sms (phone, content, time): there is no SMS gateway. */
    static void sendSms(Req r) throws Exception {
        if (r.param("phone", "").isEmpty()) {
            r.rkNew(false, "手机号不能为空");
            return;
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", r.param("phone"));
        sms.addProperty("content", r.param("content"));
        sms.addProperty("time", System.currentTimeMillis());
        r.store.insert("sms", sms);
        r.rkNew(true, "发送成功");
    }
}
