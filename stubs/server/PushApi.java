/*
 * Part of the back-end stand-in (see StubServer): the endpoints of the push area:
 * device tokens per user. Table push_tokens (userId, userName, deviceToken, time).
 */
package server;

import com.google.gson.JsonObject;

final class PushApi {

    static void register(StubServer s) {
        s.route("dccityServices/push/huaweipush!save.action", PushApi::saveToken);
    }

    /**
     * DeviceTokenUploader: the user's device token. A user has one row; a token belongs to one device,
     * so it is taken from any other user it was stored for (someone else logged in on that phone).
     */
    static void saveToken(Req r) throws Exception {
        String userId = r.param("userId");
        String token = r.param("deviceToken");
        if (userId == null || userId.isEmpty() || r.store.first("users", "id", userId) == null) {
            r.baseFail("用户不存在");
            return;
        }
        if (token == null || token.isEmpty()) {
            r.baseFail("设备令牌为空");
            return;
        }
        r.store.delete("push_tokens", "deviceToken", token);
        r.store.delete("push_tokens", "userId", userId);
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("userName", r.param("userName", ""));
        row.addProperty("deviceToken", token);
        row.addProperty("time", System.currentTimeMillis());
        r.baseResult(r.store.insert("push_tokens", row));
    }
}
