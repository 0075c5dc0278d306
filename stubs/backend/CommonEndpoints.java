/* Stand-in for the app's backend server: its common endpoints (time, version check, push token) and the ad host. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * GET /common/time, GET /common/versioncheck, POST /common/devicetoken, and the ad host's
 * GET /index/index?location=N&ip=... (the API host's GET /index/index, with "channel", is left to
 * a later handler: this one passes when "location" is absent).
 */
public class CommonEndpoints {

    public static void register(BackendServer server) {

        // data.time in unix seconds (BaseApplication.initServiceTime multiplies by 1000).
        server.get("/common/time", req -> req.ok(BackendServer.map("time", System.currentTimeMillis() / 1000L)));

        // The seed's "version" (a test sets its fields): version, forceVersion, description, url
        // (the new app, e.g. {server}/files/NAME.apk), isShowSms and dataCheck {version, fileName}
        // naming a resource pack of "files". The reply fills in the pack's md5 and its url, which
        // stays empty when the app's packetVersion and packetMd5 already are the pack's.
        server.get("/common/versioncheck", req -> {
            JsonObject version = server.seed().getAsJsonObject("version").deepCopy();
            JsonObject dataCheck = version.getAsJsonObject("dataCheck");
            String fileName = dataCheck.get("fileName").getAsString();
            if (!fileName.isEmpty()) {
                String md5 = server.fileMd5(fileName);
                boolean held = dataCheck.get("version").getAsString().equals(req.param("packetVersion"))
                        && md5.equals(req.param("packetMd5"));
                dataCheck.addProperty("md5", md5);
                dataCheck.addProperty("url", held ? "" : server.url() + "/files/" + fileName);
            }
            return req.ok(version);
        });

        // The token goes to the session's user, or to the server's device list when nobody is
        // logged in.
        server.post("/common/devicetoken", req -> {
            String token = req.param("devicetoken", "");
            if (token.isEmpty()) {
                return req.error(400, "devicetoken is empty");
            }
            User user = req.user();
            if (user != null) {
                user.setDeviceToken(token);
            } else if (!server.deviceTokens().contains(token)) {
                server.deviceTokens().add(token);
            }
            return req.ok();
        });

        // The ads of one location (1 startup, 2 banner, 3 popup) from the seed's "ads", each
        // without its "location" field.
        server.get("/index/index", req -> {
            if (!req.has("location")) {
                return null;
            }
            int location = req.intParam("location", 0);
            JsonArray list = new JsonArray();
            for (JsonElement element : server.seed().getAsJsonArray("ads")) {
                JsonObject ad = element.getAsJsonObject();
                if (ad.get("location").getAsInt() == location) {
                    JsonObject copy = ad.deepCopy();
                    copy.remove("location");
                    list.add(copy);
                }
            }
            return req.ok(list);
        });
    }
}
