/* Stand-in for the app's backend server: the signed-in user's account. */
package backend;

import java.util.Map;

/**
 * GET /user/info: the signed-in user (401 when nobody is).
 */
public class AccountEndpoints {

    public static void register(BackendServer server) {
        server.get("/user/info", req -> req.ok(info(req.requireUser())));
    }

    /** A user as UserInfoModel.DataBean reads it. */
    public static Map<String, Object> info(User user) {
        return BackendServer.map("uid", user.getId(), "email", user.getEmail(), "avatar", "",
                "username", user.getUsername(), "model", 0, "coin", user.getCoins(),
                "waiting_awarding_num", 0, "unread_winning_msg", 0, "addr_default", 0, "is_invited", 0);
    }
}
