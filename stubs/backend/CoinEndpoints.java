/* Stand-in for the app's backend server: earning coins. */
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * GET /index/getMoreCoin: the user's coins, invitation code and the week of daily sign-in prizes
 * (the seed's "sign_prizes").
 */
public class CoinEndpoints {

    public static void register(BackendServer server) {
        server.get("/index/getMoreCoin", req -> {
            User user = req.requireUser();
            List<Object> days = new ArrayList<>();
            int day = 1;
            for (JsonElement prize : server.seed().getAsJsonArray("sign_prizes")) {
                days.add(BackendServer.map("day", day++, "prize_coin", prize.getAsInt(), "is_signed", 0));
            }
            return req.ok(BackendServer.map("coin", user.getCoins(), "invitor_total", 0,
                    "invitor_number", String.valueOf(user.getId()), "today_signed", 0, "sign_detail", days));
        });
    }
}
