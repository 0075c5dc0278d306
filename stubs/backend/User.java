/* Stand-in for the app's backend server: an account held by the replacement server. */
package backend;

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

    public String getDeviceToken() {
        return mDeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        mDeviceToken = deviceToken;
    }

    @Override
    public String toString() {
        return "User{" + mId + ", " + mUsername + ", " + mEmail + ", " + mPhone + ", coins " + mCoins + "}";
    }
}
