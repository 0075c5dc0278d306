/* Stand-in for the app's backend server: the Home tab and the goods lists. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * GET /index/index?channel= (the Home tab), GET /index/kindlist and GET /index/list?kind&sort&page.
 */
public class HomeEndpoints {

    /** Rows per page of /index/list. */
    public static final int PAGE_SIZE = 10;

    public static void register(BackendServer server) {

        // banner[], winning_list[], recom_mid[] (the round to buy from Home), recom_foot[] (the
        // popular grid) and unread_msg{announ, message}.
        server.get("/index/index", req -> {
            if (!req.has("channel")) {
                return null;
            }
            // The latest wins first.
            List<Shop.Round> drawn = new ArrayList<>();
            for (Shop.Round round : server.shop().rounds()) {
                if (round.status == Shop.STATUS_DRAWN && round.winner != null) {
                    drawn.add(round);
                }
            }
            drawn.sort(Comparator.comparingLong((Shop.Round r) -> r.drawTime).reversed());
            List<Object> winners = new ArrayList<>();
            for (Shop.Round round : drawn) {
                winners.add(BackendServer.map("username", round.winner.getUsername(), "title", round.goods.title));
            }
            List<Object> popular = new ArrayList<>();
            for (Shop.Round round : server.shop().selling(0, "1_1")) {
                popular.add(Shop.row(round));
            }
            List<Object> recommended = popular.isEmpty() ? popular : popular.subList(0, 1);
            return req.ok(BackendServer.map("banner", server.seed().get("banners"), "winning_list", winners,
                    "recom_mid", recommended, "recom_foot", popular,
                    "unread_msg", MessageEndpoints.unread(server, req.user())));
        });

        server.get("/index/kindlist", req -> req.ok(server.seed().get("kinds")));

        // kind 0 lists every kind; pages count from 1.
        server.get("/index/list", req -> {
            List<Shop.Round> rounds = server.shop().selling(req.intParam("kind", 0), req.param("sort", "1_1"));
            int from = Math.max(0, (req.intParam("page", 1) - 1) * PAGE_SIZE);
            List<Object> rows = new ArrayList<>();
            for (int i = from; i < Math.min(rounds.size(), from + PAGE_SIZE); i++) {
                rows.add(Shop.row(rounds.get(i)));
            }
            return req.ok(rows);
        });
    }
}
