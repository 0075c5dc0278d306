/* Stand-in for the app's backend server: the signed-in user's account. */
package backend;

import java.util.Map;

/**
 * GET /user/info: the signed-in user (401 when nobody is). POST /user/login: email and password
 * (904 no such account, 908 wrong password).
 */
public class AccountEndpoints {

    public static void register(BackendServer server) {
        server.get("/user/info", req -> req.ok(info(server, req.requireUser())));

        server.post("/user/login", req -> {
            User user = server.accounts().byEmail(req.param("email", ""));
            if (user == null) {
                return req.error(904, "No such account");
            }
            if (!req.param("password", "").equals(user.getPassword())) {
                return req.error(908, "Wrong password");
            }
            req.login(user);
            return req.ok(info(server, user));
        });
    }

    /** A user as UserInfoModel.DataBean reads it; the two counts come from the shop's rounds and prizes. */
    public static Map<String, Object> info(BackendServer server, User user) {
        return BackendServer.map("uid", user.getId(), "email", user.getEmail(), "avatar", "",
                "username", user.getUsername(), "model", 0, "coin", user.getCoins(),
                "waiting_awarding_num", server.shop().waiting(user), "unread_winning_msg", server.shop().unreadWins(user), "addr_default", 0, "is_invited", 0);
    }
}
