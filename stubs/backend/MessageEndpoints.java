/* Stand-in for the app's backend server: messages, notices, feedback and the recommended apps. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * GET /common/message (the user's own) and GET /common/notice (everyone's: the seed's "notices"
 * and those added to notices()), newest first; listing them marks them read for unread().
 * POST /user/suggestion and GET /user/suggestionlist: the user's feedback. GET /common/appadlist:
 * the seed's "apps"; an app's "{server}/apk/<id>.apk" is served by BackendServer.
 */
public class MessageEndpoints {

    public static void register(BackendServer server) {
        for (JsonElement element : server.seed().getAsJsonArray("notices")) {
            JsonObject notice = element.getAsJsonObject();
            server.notices().add(new Records.Message(notice.get("title").getAsString(), notice.get("content").getAsString(),
                    notice.get("jumpType").getAsInt(), notice.get("jumpInt").getAsInt(), notice.get("jumpStr").getAsString()));
        }

        server.get("/common/message", req -> {
            Records records = req.requireUser().getRecords();
            records.messagesSeen = records.messages.size();
            return req.ok(Records.page(rows(records.messages), req.intParam("page", 1)));
        });

        server.get("/common/notice", req -> {
            if (req.user() != null) {
                req.user().getRecords().noticesSeen = server.notices().size();
            }
            return req.ok(Records.page(rows(server.notices()), req.intParam("page", 1)));
        });

        server.post("/user/suggestion", req -> {
            User user = req.requireUser();
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                return req.error(400, "Please input message");
            }
            user.getRecords().suggestions.add(new Records.Suggestion(content));
            return req.ok();
        });

        server.get("/user/suggestionlist", req -> {
            List<Object> rows = new ArrayList<>();
            for (Records.Suggestion suggestion : req.requireUser().getRecords().suggestions) {
                rows.add(0, BackendServer.map("content", suggestion.content, "created_at", Records.time(suggestion.time)));
            }
            return req.ok(Records.page(rows, req.intParam("page", 1)));
        });

        server.get("/common/appadlist", req -> {
            List<JsonElement> apps = new ArrayList<>();
            server.seed().getAsJsonArray("apps").forEach(apps::add);
            return req.ok(Records.page(apps, req.intParam("page", 1)));
        });
    }

    /** The unread counts of Home's unread_msg: {announ, message}; none when logged out. */
    public static Object unread(BackendServer server, User user) {
        if (user == null) {
            return BackendServer.map("announ", 0, "message", 0);
        }
        Records records = user.getRecords();
        return BackendServer.map("announ", server.notices().size() - records.noticesSeen,
                "message", records.messages.size() - records.messagesSeen);
    }

    private static List<Object> rows(List<Records.Message> messages) {
        List<Object> rows = new ArrayList<>();
        for (Records.Message message : messages) {
            rows.add(0, BackendServer.map("title", message.title, "content", message.content, "timestamp", message.timestamp,
                    "jumpType", message.jumpType, "jumpInt", message.jumpInt, "jumpStr", message.jumpStr));
        }
        return rows;
    }
}
