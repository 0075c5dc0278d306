/* Stand-in for the app's backend server: a round's detail, buying entries, draws and win notices. */
package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * GET /index/detail?id, POST /user/buy (t_id, buy_num), GET /index/joinedUserList?id&page,
 * GET /user/myrecord?t_id, GET /index/historyKaijiang?goods_id&page[&issue],
 * POST /subscribe/treasuresale (goods_id, opt add|cancel) and GET /info/winNotice. Lists have
 * HomeEndpoints.PAGE_SIZE rows a page; pages 0 and 1 are both the first.
 */
public class RoundEndpoints {

    public static void register(BackendServer server) {
        Shop shop = server.shop();

        // The round as CommodityDetailModel reads it, with the signed-in user's own entries,
        // reminder and win (none when logged out).
        server.get("/index/detail", req -> {
            Shop.Round round = round(shop, req.intParam("id", 0));
            User user = req.user();
            List<Integer> numbers = user == null ? new ArrayList<>() : shop.numbers(round, user);
            Shop.Round next = shop.next(round);
            Object winner = null;
            if (round.winner != null) {
                winner = BackendServer.map("avatar", "", "username", round.winner.getUsername(),
                        "buy_num", shop.numbers(round, round.winner).size(), "uid", String.valueOf(round.winner.getId()),
                        "winner_time", Shop.time(round.drawTime), "winner_number", round.winnerNumber);
            }
            return req.ok(BackendServer.map("id", round.id, "status", round.status, "title", round.goods.title,
                    "short_name", round.goods.shortName, "goods_id", round.goods.id, "issue", round.issue,
                    "max_joinnum", round.goods.maxJoinnum, "has_joinnum", round.hasJoinnum,
                    "content", round.goods.content, "opening_reminder", round.goods.reminders.size(),
                    "buy_num", numbers.size(), "winner_info", winner,
                    "is_winner", user != null && round.winner == user ? 1 : 0,
                    "start_time", round.startTime, "end_time", round.endTime, "winning_time", round.drawTime,
                    "cover_img", round.goods.coverImg, "uid", user == null ? 0 : user.getId(), "now", Shop.now(),
                    "next_issue", next == null ? null : BackendServer.map("id", next.id, "issue", next.issue),
                    "self_reminder", user != null && round.goods.reminders.contains(user) ? 1 : 0,
                    "banner", round.goods.banner, "join_lottery_num", numbers));
        });

        server.post("/user/buy", req -> {
            User user = req.requireUser();
            Shop.Round round = shop.round(req.intParam("t_id", 0));
            Shop.Entry entry = shop.buy(user, round, req.intParam("buy_num", 0));
            return req.ok(BackendServer.map("issue", round.issue, "buy_num", entry.numbers.size(),
                    "lottery_number", entry.numbers));
        });

        // One row a purchase, newest first.
        server.get("/index/joinedUserList", req -> {
            Shop.Round round = round(shop, req.intParam("id", 0));
            List<Object> rows = new ArrayList<>();
            for (int i = round.entries.size() - 1; i >= 0; i--) {
                Shop.Entry entry = round.entries.get(i);
                rows.add(BackendServer.map("avatar", "", "username", entry.user.getUsername(),
                        "buy_num", entry.numbers.size(), "created_at", Shop.time(entry.time)));
            }
            return req.ok(page(rows, req.intParam("page", 1)));
        });

        server.get("/user/myrecord", req -> {
            List<Integer> numbers = shop.numbers(round(shop, req.intParam("t_id", 0)), req.requireUser());
            return req.ok(BackendServer.map("buy_num", numbers.size(), "list", numbers));
        });

        // The goods' drawn rounds, newest issue first; "issue" (when not empty) picks one.
        server.get("/index/historyKaijiang", req -> {
            int goodsId = req.intParam("goods_id", 0);
            String issue = req.param("issue", "").trim();
            List<Shop.Round> drawn = new ArrayList<>();
            for (Shop.Round round : shop.rounds()) {
                if (round.goods.id == goodsId && round.status == Shop.STATUS_DRAWN
                        && (issue.isEmpty() || issue.equals(String.valueOf(round.issue)))) {
                    drawn.add(round);
                }
            }
            drawn.sort((a, b) -> b.issue - a.issue);
            List<Object> rows = new ArrayList<>();
            for (Shop.Round round : drawn) {
                rows.add(BackendServer.map("issue", round.issue,
                        "username", round.winner == null ? "" : round.winner.getUsername(), "avatar", "",
                        "winner_number", round.winnerNumber,
                        "buy_num", round.winner == null ? 0 : shop.numbers(round, round.winner).size(),
                        "winner_time", Shop.time(round.drawTime)));
            }
            return req.ok(page(rows, req.intParam("page", 1)));
        });

        server.post("/subscribe/treasuresale", req -> {
            User user = req.requireUser();
            Shop.Goods goods = shop.goods(req.intParam("goods_id", 0));
            if (goods == null) {
                return req.error(404, "No such goods");
            }
            String opt = req.param("opt", "");
            if ("add".equals(opt)) {
                goods.reminders.add(user);
            } else if ("cancel".equals(opt)) {
                goods.reminders.remove(user);
            } else {
                return req.error(400, "Invalid opt");
            }
            return req.ok();
        });

        // The user's wins not yet announced; each is announced once.
        server.get("/info/winNotice", req -> {
            User user = req.requireUser();
            List<Object> rows = new ArrayList<>();
            for (Shop.Prize prize : shop.prizes()) {
                if (prize.user == user && !prize.noticeDelivered) {
                    prize.noticeDelivered = true;
                    rows.add(BackendServer.map("t_id", prize.round.id, "title", prize.round.goods.title,
                            "cover_img", prize.round.goods.coverImg));
                }
            }
            return req.ok(rows);
        });
    }

    private static Shop.Round round(Shop shop, int id) {
        Shop.Round round = shop.round(id);
        if (round == null) {
            throw new ApiError(404, "No such issue");
        }
        return round;
    }

    /** Page 0 and 1 are the first page. */
    static List<Object> page(List<Object> rows, int page) {
        int from = Math.max(0, (page - 1) * HomeEndpoints.PAGE_SIZE);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(rows.size(), from + HomeEndpoints.PAGE_SIZE)));
    }
}
