/* Stand-in for the app's backend server: the goods, their kinds and their rounds, in memory. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Goods come from the seed; each goods has rounds (issues). A round is what the app lists, opens
 * and buys entries in; its id is the app's t_id.
 *
 * Lifecycle (advance(), run before every request): 4 pre-sale → 1 at its start time; 1 → 6 when
 * full, to be drawn the settings' draw delay later; 6 → 3 at the draw time, the winner picked at random among
 * the sold numbers (a Prize and its win notice are made); 1 → 2 at the end of the sale (start +
 * settings' sale length) when not full, the coins refunded. A round that leaves the sale opens the
 * goods' next issue, unless one is already open or in pre-sale.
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
        /** Users who asked for a reminder of the goods' sale (/subscribe/treasuresale). */
        public Set<User> reminders = new LinkedHashSet<>();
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
     * 4 received; the address is copied in by /ucenter/setprizeaddr. A virtual prize needs no
     * address and starts confirmed.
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
    private final Settings mSettings;
    private final Random mRandom = new Random();
    private int mNextRoundId;

    public Shop(JsonObject seed, Settings settings) {
        mSettings = settings;
        long now = now();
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
                // "start_in" (seconds from now) makes a pre-sale round.
                if (roundJson.has("start_in")) {
                    round.status = STATUS_PRESALE;
                    round.startTime = now + roundJson.get("start_in").getAsLong();
                } else {
                    round.startTime = now - mRounds.size();
                }
                round.endTime = round.startTime + settings.getSaleMillis() / 1000L;
                mRounds.add(round);
                mNextRoundId = Math.max(mNextRoundId, round.id + 1);
            }
        }
    }

    /** Unix seconds. */
    public static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    /** "yyyy-MM-dd HH:mm:ss" of unix seconds, as the app shows times. */
    public static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000L));
    }

    /** Moves every round on by the clock and the settings (see the class comment). */
    public synchronized void advance() {
        long now = now();
        for (Round round : new ArrayList<>(mRounds)) {
            if (round.status == STATUS_PRESALE || round.status == STATUS_SELLING) {
                round.endTime = round.startTime + mSettings.getSaleMillis() / 1000L;
            }
            if (round.status == STATUS_PRESALE && now >= round.startTime) {
                round.status = STATUS_SELLING;
            }
            if (round.status == STATUS_SELLING && round.hasJoinnum >= round.goods.maxJoinnum) {
                round.status = STATUS_DRAWING;
                round.drawTime = now + mSettings.getDrawDelayMillis() / 1000L;
                openNext(round.goods);
            } else if (round.status == STATUS_SELLING && now >= round.endTime) {
                cancel(round);
            }
            if (round.status == STATUS_DRAWING && now >= round.drawTime) {
                draw(round);
            }
        }
    }

    /**
     * Sells count entries of the round to the user for one coin each: the next count numbers
     * (10000001 on), the coins taken through the ledger. Codes: 903 count below 1, 1001 not on
     * sale, 1003 drawing or drawn, 1002 past the remaining entries, 900 coins short.
     */
    public synchronized Entry buy(User user, Round round, int count) {
        if (count < 1) {
            throw new ApiError(903, "Please choose at least one entry");
        }
        if (round == null || round.status == STATUS_PRESALE || round.status == STATUS_CANCELLED) {
            throw new ApiError(1001, "This issue is not on sale");
        }
        if (round.status != STATUS_SELLING) {
            throw new ApiError(1003, "This issue is sold out and drawing");
        }
        if (count > round.goods.maxJoinnum - round.hasJoinnum) {
            throw new ApiError(1002, "Only " + (round.goods.maxJoinnum - round.hasJoinnum) + " entries are left");
        }
        if (user.getCoins() < count) {
            throw new ApiError(900, "Not enough coins");
        }
        Entry entry = new Entry();
        entry.user = user;
        entry.time = now();
        for (int i = 0; i < count; i++) {
            entry.numbers.add(10000001 + round.hasJoinnum + i);
        }
        round.hasJoinnum += count;
        round.entries.add(entry);
        user.addCoins(-count, "Purchase No." + round.issue + " " + round.goods.shortName);
        advance();
        return entry;
    }

    /** The round's entries bought by the user, oldest first. */
    public synchronized List<Entry> entries(Round round, User user) {
        List<Entry> list = new ArrayList<>();
        for (Entry entry : round.entries) {
            if (entry.user == user) {
                list.add(entry);
            }
        }
        return list;
    }

    /** The numbers the user holds in the round. */
    public synchronized List<Integer> numbers(Round round, User user) {
        List<Integer> list = new ArrayList<>();
        for (Entry entry : entries(round, user)) {
            list.addAll(entry.numbers);
        }
        return list;
    }

    /** The rounds the user joined that are not drawn yet (selling or drawing). */
    public synchronized int waiting(User user) {
        int count = 0;
        for (Round round : mRounds) {
            if ((round.status == STATUS_SELLING || round.status == STATUS_DRAWING) && !entries(round, user).isEmpty()) {
                count++;
            }
        }
        return count;
    }

    /** The user's prizes whose win notice is not delivered yet. */
    public synchronized int unreadWins(User user) {
        int count = 0;
        for (Prize prize : mPrizes) {
            if (prize.user == user && !prize.noticeDelivered) {
                count++;
            }
        }
        return count;
    }

    /** The goods' round of the next higher issue, or null. */
    public synchronized Round next(Round round) {
        Round next = null;
        for (Round other : mRounds) {
            if (other.goods == round.goods && other.issue > round.issue && (next == null || other.issue < next.issue)) {
                next = other;
            }
        }
        return next;
    }

    private void cancel(Round round) {
        round.status = STATUS_CANCELLED;
        for (Entry entry : round.entries) {
            entry.user.addCoins(entry.numbers.size(), "Refund No." + round.issue + " " + round.goods.shortName);
        }
        openNext(round.goods);
    }

    private void draw(Round round) {
        round.status = STATUS_DRAWN;
        List<Integer> numbers = new ArrayList<>();
        List<User> owners = new ArrayList<>();
        for (Entry entry : round.entries) {
            for (int number : entry.numbers) {
                numbers.add(number);
                owners.add(entry.user);
            }
        }
        if (!numbers.isEmpty()) {
            int pick = mRandom.nextInt(numbers.size());
            round.winner = owners.get(pick);
            round.winnerNumber = numbers.get(pick);
            Prize prize = new Prize();
            prize.id = mPrizes.size() + 1;
            prize.user = round.winner;
            prize.round = round;
            prize.status = round.goods.virtual ? 2 : 1;
            mPrizes.add(prize);
        }
        openNext(round.goods);
    }

    /** Opens the goods' next issue unless one is on sale or in pre-sale. */
    private void openNext(Goods goods) {
        int issue = 0;
        for (Round round : mRounds) {
            if (round.goods == goods) {
                if (round.status == STATUS_SELLING || round.status == STATUS_PRESALE) {
                    return;
                }
                issue = Math.max(issue, round.issue);
            }
        }
        Round round = new Round();
        round.id = mNextRoundId++;
        round.goods = goods;
        round.issue = issue + 1;
        round.startTime = now();
        round.endTime = round.startTime + mSettings.getSaleMillis() / 1000L;
        mRounds.add(round);
    }

    public synchronized List<Round> rounds() {
        return new ArrayList<>(mRounds);
    }

    /** Every prize, oldest first. */
    public synchronized List<Prize> prizes() {
        return mPrizes;
    }

    public synchronized Goods goods(int id) {
        for (Goods goods : mGoods) {
            if (goods.id == id) {
                return goods;
            }
        }
        return null;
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
