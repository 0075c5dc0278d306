/* Stand-in for the app's backend server: the user's entries, prizes and delivery addresses. */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /ucenter/buylist?page&status (0 all, 1 waiting, 2 won), GET /ucenter/prizelist,
 * POST /ucenter/setprizestatus (1 won → 2 confirmed, with an address unless the goods is virtual;
 * 3 shipped → 4 received), POST /ucenter/setprizeaddr (only at 1), and
 * /ucenter/address/add|edit|del|list|detail over the user's own addresses, one default at most.
 * ship() moves a confirmed prize on to shipped, as the shop's staff would.
 */
public class UcenterEndpoints {

    public static void register(BackendServer server) {

        // One row per round the user bought entries in, the latest first. A row's status: 1
        // cancelled, 2 waiting for the draw, 3 won, 4 not won.
        server.get("/ucenter/buylist", req -> {
            User user = req.requireUser();
            int wanted = req.intParam("status", 0);
            Map<Shop.Round, Integer> bought = new LinkedHashMap<>();
            List<Shop.Round> rounds = server.shop().rounds();
            rounds.sort((a, b) -> Long.compare(lastEntry(b, user), lastEntry(a, user)));
            for (Shop.Round round : rounds) {
                for (Shop.Entry entry : round.entries) {
                    if (entry.user == user) {
                        bought.merge(round, entry.numbers.size(), Integer::sum);
                    }
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<Shop.Round, Integer> row : bought.entrySet()) {
                Shop.Round round = row.getKey();
                int status = round.status == Shop.STATUS_CANCELLED ? 1
                        : round.status != Shop.STATUS_DRAWN ? 2 : round.winner == user ? 3 : 4;
                if (wanted == 0 || (wanted == 1 && status == 2) || (wanted == 2 && status == 3)) {
                    rows.add(BackendServer.map("t_id", round.id, "issue", round.issue, "status", status,
                            "cover_img", round.goods.coverImg, "title", round.goods.title, "buy_num", row.getValue(),
                            "saling_tid", sellingRound(server, round.goods)));
                }
            }
            return req.ok(Records.page(rows, req.intParam("page", 1)));
        });

        server.get("/ucenter/prizelist", req -> {
            User user = req.requireUser();
            List<Object> rows = new ArrayList<>();
            for (Shop.Prize prize : server.shop().prizes()) {
                if (prize.user == user) {
                    Shop.Round round = prize.round;
                    rows.add(0, BackendServer.map("id", prize.id, "t_id", round.id, "saling_tid", sellingRound(server, round.goods),
                            "issue", round.issue, "status", prize.status, "is_track", round.goods.virtual ? 1 : 0,
                            "card_no", prize.cardNo, "tracking_no", prize.trackingNo, "linkname", prize.linkname,
                            "mobile", prize.mobile, "address", prize.address,
                            "goods_info", BackendServer.map("cover_img", round.goods.coverImg, "title", round.goods.title)));
                }
            }
            return req.ok(Records.page(rows, req.intParam("page", 1)));
        });

        server.post("/ucenter/setprizestatus", req -> {
            Shop.Prize prize = prize(server, req.requireUser(), req.intParam("id", 0));
            if (prize.status == 1) {
                if (!prize.round.goods.virtual && (prize.address == null || prize.address.isEmpty())) {
                    return req.error(403, "Please fill in the delivery address first");
                }
                prize.status = 2;
            } else if (prize.status == 3) {
                prize.status = 4;
            } else {
                return req.error(403, prize.status == 2 ? "The prize has not been shipped yet" : "The prize has already been received");
            }
            return req.ok();
        });

        server.post("/ucenter/setprizeaddr", req -> {
            User user = req.requireUser();
            Shop.Prize prize = prize(server, user, req.intParam("prize_orderid", 0));
            Records.Address address = address(user, req.intParam("addr_id", 0));
            if (prize.status != 1) {
                return req.error(403, "The address can no longer be changed");
            }
            prize.linkname = address.linkname;
            prize.mobile = address.mobile;
            prize.address = address.address;
            return req.ok();
        });

        server.post("/ucenter/address/add", req -> {
            User user = req.requireUser();
            Records.Address address = new Records.Address();
            fill(req, user, address);
            user.getRecords().addresses.add(address);
            return req.ok(BackendServer.map("id", address.id));
        });

        server.post("/ucenter/address/edit", req -> {
            User user = req.requireUser();
            fill(req, user, address(user, req.intParam("id", 0)));
            return req.ok();
        });

        server.post("/ucenter/address/del", req -> {
            User user = req.requireUser();
            user.getRecords().addresses.remove(address(user, req.intParam("id", 0)));
            return req.ok();
        });

        server.get("/ucenter/address/list", req -> {
            List<Object> rows = new ArrayList<>();
            for (Records.Address address : req.requireUser().getRecords().addresses) {
                rows.add(row(address));
            }
            return req.ok(Records.page(rows, req.intParam("page", 1)));
        });

        server.get("/ucenter/address/detail", req -> {
            User user = req.requireUser();
            return req.ok(row(address(user, req.intParam("id", 0))));
        });
    }

    /**
     * Ships a confirmed prize (status 2 → 3) with a tracking number, or the card number of a
     * virtual prize, and tells the winner.
     */
    public static void ship(BackendServer server, Shop.Prize prize, String number) {
        synchronized (server) {
            if (prize.status != 2) {
                throw new IllegalStateException("prize " + prize.id + " is at status " + prize.status);
            }
            boolean virtual = prize.round.goods.virtual;
            if (virtual) {
                prize.cardNo = number;
            } else {
                prize.trackingNo = number;
            }
            prize.status = 3;
            prize.user.getRecords().messages.add(new Records.Message("Your prize has shipped",
                    "No." + prize.round.issue + " " + prize.round.goods.title + ": " + (virtual ? "card number " : "tracking number ") + number,
                    8, prize.round.id, ""));
        }
    }

    /** When the user last bought in the round (0 never). */
    private static long lastEntry(Shop.Round round, User user) {
        long time = 0;
        for (Shop.Entry entry : round.entries) {
            if (entry.user == user) {
                time = Math.max(time, entry.time);
            }
        }
        return time;
    }

    /** The goods' round on sale now, 0 when none is. */
    private static int sellingRound(BackendServer server, Shop.Goods goods) {
        for (Shop.Round round : server.shop().rounds()) {
            if (round.goods == goods && round.status == Shop.STATUS_SELLING) {
                return round.id;
            }
        }
        return 0;
    }

    private static Shop.Prize prize(BackendServer server, User user, int id) {
        for (Shop.Prize prize : server.shop().prizes()) {
            if (prize.id == id && prize.user == user) {
                return prize;
            }
        }
        throw new ApiError(404, "No such prize");
    }

    private static Records.Address address(User user, int id) {
        Records.Address address = user.getRecords().address(id);
        if (address == null) {
            throw new ApiError(404, "No such address");
        }
        return address;
    }

    /** Sets the form's fields, all required; a new default clears the old one. */
    private static void fill(Request req, User user, Records.Address address) {
        String linkname = req.param("linkname", "").trim();
        String mobile = req.param("mobile", "").trim();
        String text = req.param("address", "").trim();
        if (linkname.isEmpty() || mobile.isEmpty() || text.isEmpty()) {
            throw new ApiError(400, "Please fill in the consignee, the phone and the address");
        }
        address.linkname = linkname;
        address.mobile = mobile;
        address.address = text;
        address.isDefault = req.intParam("is_default", 0) == 1;
        if (address.isDefault) {
            for (Records.Address other : user.getRecords().addresses) {
                other.isDefault = other == address;
            }
        }
    }

    private static Object row(Records.Address address) {
        return BackendServer.map("id", address.id, "linkname", address.linkname, "mobile", address.mobile,
                "address", address.address, "is_default", address.isDefault ? 1 : 0);
    }
}
