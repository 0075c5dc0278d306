/* Stand-in for the app's backend server: a user's sign-ins, videos, invitation, addresses, messages and feedback. */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One user's records beyond the coin ledger (User.getRecords()). Days are counted in
 * Settings.getDayMillis() from the epoch (day()), so a test can make a day short.
 */
public class Records {

    /** Rows per page of the record lists; pages count from 1 (0 is the first page too). */
    public static final int PAGE_SIZE = 10;

    private static final AtomicInteger sNextAddressId = new AtomicInteger(1);

    /** The day of the last daily sign-in (-1 never) and the streak's length on it (1..7). */
    public long signedDay = -1;
    public int signStreak;

    /** Rewarded videos: the day they are counted for, how many that day, and the last one (ms). */
    public long adDay = -1;
    public int adsToday;
    public long lastAdMillis;

    /** The invitation code this user entered: its owner, the coins it brought them and when (s). */
    public User inviter;
    public int inviteCoin;
    public long invitedAt;

    public final List<Address> addresses = new ArrayList<>();
    /** Messages to this user, oldest first; the first messagesSeen and noticesSeen have been listed. */
    public final List<Message> messages = new ArrayList<>();
    public int messagesSeen;
    public int noticesSeen;
    public final List<Suggestion> suggestions = new ArrayList<>();

    /** A delivery address (AddressListModel.DataBean). */
    public static class Address {
        public final int id = sNextAddressId.getAndIncrement();
        public String linkname;
        public String mobile;
        public String address;
        public boolean isDefault;
    }

    /** A message or a notice (MessageModel.DataBean); the row's "see details" opens jumpType. */
    public static class Message {
        public final String title;
        public final String content;
        public final long timestamp = System.currentTimeMillis() / 1000L;
        public final int jumpType;
        public final int jumpInt;
        public final String jumpStr;

        public Message(String title, String content, int jumpType, int jumpInt, String jumpStr) {
            this.title = title;
            this.content = content;
            this.jumpType = jumpType;
            this.jumpInt = jumpInt;
            this.jumpStr = jumpStr;
        }
    }

    /** One feedback text and when it was sent (unix seconds). */
    public static class Suggestion {
        public final String content;
        public final long time = System.currentTimeMillis() / 1000L;

        public Suggestion(String content) {
            this.content = content;
        }
    }

    /** The user's default address, or null. */
    public Address defaultAddress() {
        for (Address address : addresses) {
            if (address.isDefault) {
                return address;
            }
        }
        return null;
    }

    /** The user's own address with this id, or null. */
    public Address address(int id) {
        for (Address address : addresses) {
            if (address.id == id) {
                return address;
            }
        }
        return null;
    }

    /** Today's number in days of the given length since the epoch. */
    public static long day(Settings settings) {
        return System.currentTimeMillis() / settings.getDayMillis();
    }

    /** One page of a list (see PAGE_SIZE). */
    public static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, page - 1) * PAGE_SIZE;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())));
    }

    /** Unix seconds as the lists show them, e.g. "2024-05-01 12:30". */
    public static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000L));
    }
}
