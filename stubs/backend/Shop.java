/* Stand-in for the app's backend server: the goods, their kinds and their rounds, in memory. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Goods come from the seed; each goods has rounds (issues). A round is what the app lists, opens
 * and buys entries in; its id is the app's t_id.
 */
public class Shop {

    public static final int STATUS_SELLING = 1;
    public static final int STATUS_CANCELLED = 2;
    public static final int STATUS_DRAWN = 3;
    public static final int STATUS_PRESALE = 4;
    public static final int STATUS_DRAWING = 6;

    public static class Goods {
        public int id;
        public int kind;
        public String title;
        public String shortName;
        public String content;
        public String coverImg;
        public List<String> banner = new ArrayList<>();
        public int maxJoinnum;
        /** A card (is_track 1) rather than goods to deliver. */
        public boolean virtual;
    }

    public static class Round {
        public int id;
        public Goods goods;
        public int issue;
        public int status = STATUS_SELLING;
        public int hasJoinnum;
        /** Unix seconds. */
        public long startTime;
        public long endTime;
        /** Unix seconds; 0 until the round is full. */
        public long drawTime;
        public List<Entry> entries = new ArrayList<>();
        public User winner;
        public int winnerNumber;
    }

    /** One purchase in a round: the buyer, the numbers given to it and when (unix seconds). */
    public static class Entry {
        public User user;
        public List<Integer> numbers = new ArrayList<>();
        public long time;
    }

    /**
     * A won round's prize (MyPrizesModel): status 1 won (address to set), 2 confirmed, 3 shipped,
     * 4 received; the address is copied in by /ucenter/setprizeaddr.
     */
    public static class Prize {
        public int id;
        public User user;
        public Round round;
        public int status = 1;
        public boolean noticeDelivered;
        public String linkname;
        public String mobile;
        public String address;
        public String trackingNo;
        public String cardNo;
    }

    private final List<Goods> mGoods = new ArrayList<>();
    private final List<Round> mRounds = new ArrayList<>();
    private final List<Prize> mPrizes = new ArrayList<>();

    public Shop(JsonObject seed, Settings settings) {
        long now = System.currentTimeMillis() / 1000L;
        for (JsonElement element : seed.getAsJsonArray("goods")) {
            JsonObject json = element.getAsJsonObject();
            Goods goods = new Goods();
            goods.id = json.get("id").getAsInt();
            goods.kind = json.get("kind").getAsInt();
            goods.title = json.get("title").getAsString();
            goods.shortName = json.get("short_name").getAsString();
            goods.content = json.get("content").getAsString();
            goods.coverImg = json.get("cover_img").getAsString();
            for (JsonElement banner : json.getAsJsonArray("banner")) {
                goods.banner.add(banner.getAsString());
            }
            goods.maxJoinnum = json.get("max_joinnum").getAsInt();
            goods.virtual = json.has("virtual") && json.get("virtual").getAsBoolean();
            mGoods.add(goods);
            for (JsonElement roundElement : json.getAsJsonArray("rounds")) {
                JsonObject roundJson = roundElement.getAsJsonObject();
                Round round = new Round();
                round.id = roundJson.get("id").getAsInt();
                round.goods = goods;
                round.issue = roundJson.get("issue").getAsInt();
                round.hasJoinnum = roundJson.has("has_joinnum") ? roundJson.get("has_joinnum").getAsInt() : 0;
                round.startTime = now - mRounds.size();
                round.endTime = round.startTime + settings.getSaleMillis() / 1000L;
                mRounds.add(round);
            }
        }
    }

    public synchronized List<Round> rounds() {
        return new ArrayList<>(mRounds);
    }

    /** Every prize, oldest first. */
    public synchronized List<Prize> prizes() {
        return mPrizes;
    }

    public synchronized Round round(int id) {
        for (Round round : mRounds) {
            if (round.id == id) {
                return round;
            }
        }
        return null;
    }

    /**
     * The rounds on sale, of one kind (0 = all), in the order of the app's sort key "field_dir":
     * 1 hottest (most joined), 2 newest, 3 remaining, 4 demand (total entries); dir 1 ascending,
     * 0 descending (hottest and newest are always the most first).
     */
    public synchronized List<Round> selling(int kind, String sort) {
        List<Round> list = new ArrayList<>();
        for (Round round : mRounds) {
            if (round.status == STATUS_SELLING && (kind == 0 || round.goods.kind == kind)) {
                list.add(round);
            }
        }
        String[] parts = sort == null ? new String[]{"1"} : sort.split("_");
        boolean ascending = parts.length > 1 && "1".equals(parts[1]);
        Comparator<Round> order;
        switch (parts[0]) {
            case "2":
                order = Comparator.comparingLong((Round r) -> r.startTime).reversed();
                break;
            case "3":
                order = Comparator.comparingInt((Round r) -> r.goods.maxJoinnum - r.hasJoinnum);
                break;
            case "4":
                order = Comparator.comparingInt((Round r) -> r.goods.maxJoinnum);
                break;
            default:
                order = Comparator.comparingInt((Round r) -> r.hasJoinnum).reversed();
        }
        if (("3".equals(parts[0]) || "4".equals(parts[0])) && !ascending) {
            order = order.reversed();
        }
        list.sort(order);
        return list;
    }

    /** A round as the lists show it (HomeModel.RecomMidBean, CommodityListModel.DataBean). */
    public static Object row(Round round) {
        return BackendServer.map("id", round.id, "cover_img", round.goods.coverImg, "title", round.goods.title,
                "issue", round.issue, "max_joinnum", round.goods.maxJoinnum, "has_joinnum", round.hasJoinnum);
    }
}
