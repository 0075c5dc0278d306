/* Stand-in for the app's backend server: the accounts and cookie sessions of the replacement server. */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Users by id, and sessions: a session id (the value of the session cookie) maps to a user. Also
 * the verification codes sent out and not yet used, each under a key such as "register:EMAIL".
 */
public class Accounts {

    private final List<User> mUsers = new ArrayList<>();
    private final Map<String, User> mSessions = new HashMap<>();
    private final Map<String, String> mCodes = new HashMap<>();
    private int mNextId = 10001;

    /**
     * Makes a new, empty user with the next id and keeps it.
     */
    public synchronized User create() {
        User user = new User(mNextId++);
        mUsers.add(user);
        return user;
    }

    public synchronized List<User> all() {
        return new ArrayList<>(mUsers);
    }

    public synchronized User byId(int id) {
        for (User user : mUsers) {
            if (user.getId() == id) {
                return user;
            }
        }
        return null;
    }

    public synchronized User byEmail(String email) {
        for (User user : mUsers) {
            if (email != null && email.equalsIgnoreCase(user.getEmail())) {
                return user;
            }
        }
        return null;
    }

    public synchronized User byPhone(String phone) {
        for (User user : mUsers) {
            if (phone != null && phone.equals(user.getPhone())) {
                return user;
            }
        }
        return null;
    }

    public synchronized User byThirdLogin(String thirdLogin) {
        for (User user : mUsers) {
            if (thirdLogin.equals(user.getThirdLogin())) {
                return user;
            }
        }
        return null;
    }

    /** Keeps a new code under key, replacing the one sent before, and returns it. */
    public synchronized String newCode(String key) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        mCodes.put(key, code);
        return code;
    }

    /** The code waiting under key, or null. */
    public synchronized String code(String key) {
        return mCodes.get(key);
    }

    /** Ends the use of the code under key. */
    public synchronized void removeCode(String key) {
        mCodes.remove(key);
    }

    /**
     * Starts a session for the user and returns its id (the cookie value).
     */
    public synchronized String openSession(User user) {
        String id = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(id, user);
        return id;
    }

    public synchronized User bySession(String sessionId) {
        return sessionId == null ? null : mSessions.get(sessionId);
    }

    public synchronized void closeSession(String sessionId) {
        if (sessionId != null) {
            mSessions.remove(sessionId);
        }
    }
}
