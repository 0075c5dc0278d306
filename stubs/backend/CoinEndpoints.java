/* Stand-in for the app's backend server: earning coins. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * GET /index/getMoreCoin: the coins the user's invitations earned, the friends invited, the
 * invitation code and the week of daily sign-in prizes (the seed's "sign_prizes"); logged out,
 * the prizes with nothing signed. POST /ucenter/daliysign:
 * once a day, the next day of the streak. GET and POST /user/watchingad: rewarded videos (the
 * seed's "video_ad"), a daily limit and a pause between them. POST /ucenter/invite: a friend's
 * code, which pays its owner the seed's "invite_coin"; GET /ucenter/invitelist those friends.
 * GET /user/coinlist: the ledger, newest first.
 */
public class CoinEndpoints {

    public static void register(BackendServer server) {
        server.get("/index/getMoreCoin", req -> {
            User user = req.user();
            int signed = user == null ? 0 : signedShown(server, user.getRecords());
            List<Object> days = new ArrayList<>();
            int day = 1;
            for (JsonElement prize : server.seed().getAsJsonArray("sign_prizes")) {
                days.add(BackendServer.map("day", day, "prize_coin", prize.getAsInt(), "is_signed", day++ <= signed ? 1 : 0));
            }
            if (user == null) {
                return req.ok(BackendServer.map("coin", 0, "invitor_total", 0, "invitor_number", "", "today_signed", 0,
                        "sign_detail", days));
            }
            int invited = 0;
            int inviteCoins = 0;
            for (User friend : server.accounts().all()) {
                if (friend.getRecords().inviter == user) {
                    invited++;
                    inviteCoins += friend.getRecords().inviteCoin;
                }
            }
            boolean today = user.getRecords().signedDay == Records.day(server.settings());
            return req.ok(BackendServer.map("coin", inviteCoins, "invitor_total", invited,
                    "invitor_number", String.valueOf(user.getId()), "today_signed", today ? 1 : 0, "sign_detail", days));
        });

        // The streak goes on from yesterday's day, or starts again at day 1.
        server.post("/ucenter/daliysign", req -> {
            User user = req.requireUser();
            Records records = user.getRecords();
            long today = Records.day(server.settings());
            if (records.signedDay == today) {
                return req.error(403, "You have already signed in today");
            }
            int day = signedShown(server, records) + 1;
            int coin = server.seed().getAsJsonArray("sign_prizes").get(day - 1).getAsInt();
            records.signStreak = day;
            records.signedDay = today;
            user.addCoins(coin, "Daily sign-in, day " + day);
            return req.ok(BackendServer.map("day", day, "coin", coin, "balance", user.getCoins()));
        });

        server.get("/user/watchingad", req -> req.ok(videoInfo(server, req.requireUser())));

        // "from" names the ad network that paid out (1 Google, 2 Facebook, 3 Unity).
        server.post("/user/watchingad", req -> {
            User user = req.requireUser();
            Records records = user.getRecords();
            JsonObject video = server.seed().getAsJsonObject("video_ad");
            if (watchedToday(server, records) >= video.get("daily_limit").getAsInt()) {
                return req.error(403, video.get("no_ads_tips").getAsString());
            }
            long now = System.currentTimeMillis();
            if (now - records.lastAdMillis < server.settings().getAdBreakMillis()) {
                return req.error(403, "Please wait for the next video");
            }
            records.adsToday = watchedToday(server, records) + 1;
            records.adDay = Records.day(server.settings());
            records.lastAdMillis = now;
            user.addCoins(video.get("coin").getAsInt(), "Video reward");
            return req.ok(videoInfo(server, user));
        });

        // 901: no such code, or the user's own.
        server.post("/ucenter/invite", req -> {
            User user = req.requireUser();
            Records records = user.getRecords();
            if (records.inviter != null) {
                return req.error(902, "You have already entered an invitation code");
            }
            User inviter = null;
            try {
                inviter = server.accounts().byId(Integer.parseInt(req.param("invite_number", "").trim()));
            } catch (NumberFormatException e) {
                // not a code
            }
            if (inviter == null || inviter == user) {
                return req.error(901, "Invalid invitation code");
            }
            int coin = server.seed().get("invite_coin").getAsInt();
            records.inviter = inviter;
            records.inviteCoin = coin;
            records.invitedAt = System.currentTimeMillis() / 1000L;
            inviter.addCoins(coin, "Invitation reward: " + user.getUsername());
            inviter.getRecords().messages.add(new Records.Message("A friend joined",
                    user.getUsername() + " entered your invitation code: +" + coin + " coins", 11, 0, ""));
            return req.ok();
        });

        server.get("/ucenter/invitelist", req -> {
            User user = req.requireUser();
            List<Object> rows = new ArrayList<>();
            for (User friend : server.accounts().all()) {
                Records records = friend.getRecords();
                if (records.inviter == user) {
                    rows.add(0, BackendServer.map("username", friend.getUsername(),
                            "created_at", Records.time(records.invitedAt), "coin", records.inviteCoin));
                }
            }
            return req.ok(Records.page(rows, req.intParam("page", 1)));
        });

        server.get("/user/coinlist", req -> {
            List<Object> rows = new ArrayList<>();
            for (User.LedgerEntry entry : req.requireUser().getLedger()) {
                rows.add(0, BackendServer.map("title", entry.title, "coin", entry.coin, "created_at", Records.time(entry.time)));
            }
            return req.ok(Records.page(rows, req.intParam("page", 1)));
        });
    }

    /**
     * The days of the streak that count today: those up to today or yesterday, unless yesterday
     * ended the cycle.
     */
    private static int signedShown(BackendServer server, Records records) {
        long today = Records.day(server.settings());
        int cycle = server.seed().getAsJsonArray("sign_prizes").size();
        if (records.signedDay == today || (records.signedDay == today - 1 && records.signStreak < cycle)) {
            return records.signStreak;
        }
        return 0;
    }

    private static int watchedToday(BackendServer server, Records records) {
        return records.adDay == Records.day(server.settings()) ? records.adsToday : 0;
    }

    /** VideoAdModel.DataBean; play_order is empty once the day's videos are used up. */
    private static Object videoInfo(BackendServer server, User user) {
        JsonObject video = server.seed().getAsJsonObject("video_ad");
        int limit = video.get("daily_limit").getAsInt();
        return BackendServer.map("break_time", server.settings().getAdBreakMillis() / 1000L,
                "coin", video.get("coin").getAsInt(), "daliy_limit", limit, "balance", user.getCoins(),
                "no_ads_tips", video.get("no_ads_tips").getAsString(),
                "play_order", watchedToday(server, user.getRecords()) < limit ? video.get("play_order") : new JsonArray());
    }
}
