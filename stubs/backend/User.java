/* Stand-in for the app's backend server: an account held by the replacement server. */
package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One account. Later endpoints fill what they need; the id is given by Accounts.create().
 */
public class User {

    private final int mId;
    private String mUsername;
    private String mEmail;
    private String mPhone;
    private String mPassword;
    private int mCoins;
    private String mDeviceToken;
    /** "type:token" of a third-party sign-in (Facebook, Google), or null. */
    private String mThirdLogin;
    private final List<LedgerEntry> mLedger = new ArrayList<>();
    private final Records mRecords = new Records();

    /** One coin change: what it was for, the amount (negative for spending) and when (unix seconds). */
    public static class LedgerEntry {
        public final String title;
        public final int coin;
        public final long time;

        public LedgerEntry(String title, int coin, long time) {
            this.title = title;
            this.coin = coin;
            this.time = time;
        }
    }

    public User(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public int getCoins() {
        return mCoins;
    }

    public void setCoins(int coins) {
        mCoins = coins;
    }

    /**
     * Changes the coins by delta and records the change in the ledger (/user/coinlist), e.g.
     * addCoins(-5, "Purchase No.3 Smartphone X").
     */
    public void addCoins(int delta, String title) {
        mCoins += delta;
        mLedger.add(new LedgerEntry(title, delta, System.currentTimeMillis() / 1000L));
    }

    /** The coin changes, oldest first. */
    public List<LedgerEntry> getLedger() {
        return mLedger;
    }

    /** Sign-ins, videos, invitation, addresses, messages and feedback. */
    public Records getRecords() {
        return mRecords;
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        mDeviceToken = deviceToken;
    }

    public String getThirdLogin() {
        return mThirdLogin;
    }

    public void setThirdLogin(String thirdLogin) {
        mThirdLogin = thirdLogin;
    }

    @Override
    public String toString() {
        return "User{" + mId + ", " + mUsername + ", " + mEmail + ", " + mPhone + ", coins " + mCoins + "}";
    }
}
