/* Stand-in for the app's backend server: one decoded request as a handler of the replacement server sees it. */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The method, the path and the parameters (decrypted when the app sent them in "param", so the
 * app's own fields and the common ones: identity, platform, version, hctag, idfa, uuid, lang),
 * the session's user from the cookie, and helpers to reply.
 */
public class Request {

    private final BackendServer mServer;
    private final String mMethod;
    private final String mPath;
    private final Map<String, String> mParams;
    private final boolean mEncrypted;
    private final Map<String, List<String>> mHeaders;
    private final String mSessionId;
    private User mUser;
    private final List<String> mSetCookies = new ArrayList<>();

    Request(BackendServer server, String method, String path, Map<String, String> params, boolean encrypted,
            Map<String, List<String>> headers) {
        mServer = server;
        mMethod = method;
        mPath = path;
        mParams = params;
        mEncrypted = encrypted;
        mHeaders = headers;
        mSessionId = cookie(BackendServer.SESSION_COOKIE);
        mUser = server.accounts().bySession(mSessionId);
    }

    public BackendServer server() {
        return mServer;
    }

    public String method() {
        return mMethod;
    }

    public String path() {
        return mPath;
    }

    /** True when the request came through the API host's encryption ("param"). */
    public boolean encrypted() {
        return mEncrypted;
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(mParams);
    }

    public boolean has(String name) {
        return mParams.containsKey(name);
    }

    /** The value, or null when the parameter was not sent. */
    public String param(String name) {
        return mParams.get(name);
    }

    public String param(String name, String def) {
        String value = mParams.get(name);
        return value == null ? def : value;
    }

    /** The value as an int; def when absent or empty, code 400 when not a number. */
    public int intParam(String name, int def) {
        String value = mParams.get(name);
        if (value == null || value.isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Invalid " + name);
        }
    }

    /** First value of a request header (case-insensitive name), or null. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> entry : mHeaders.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    /** A cookie sent by the app, or null. */
    public String cookie(String name) {
        for (Map.Entry<String, List<String>> entry : mHeaders.entrySet()) {
            if (entry.getKey() == null || !entry.getKey().equalsIgnoreCase("Cookie")) {
                continue;
            }
            for (String line : entry.getValue()) {
                for (String part : line.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
                        return part.substring(eq + 1).trim();
                    }
                }
            }
        }
        return null;
    }

    /** The session's user, or null when not logged in. */
    public User user() {
        return mUser;
    }

    /** The session's user; replies 401 when not logged in. */
    public User requireUser() {
        if (mUser == null) {
            throw new ApiError(401, "Please log in first");
        }
        return mUser;
    }

    /** Starts a session for the user and sets its cookie on this reply. */
    public void login(User user) {
        String sessionId = mServer.accounts().openSession(user);
        mSetCookies.add(BackendServer.SESSION_COOKIE + "=" + sessionId + "; Path=/");
        mUser = user;
    }

    /** Ends the session the cookie names and clears the cookie. */
    public void logout() {
        mServer.accounts().closeSession(mSessionId);
        mSetCookies.add(BackendServer.SESSION_COOKIE + "=; Path=/; Max-Age=0");
        mUser = null;
    }

    List<String> setCookies() {
        return mSetCookies;
    }

    public Reply ok(Object data) {
        return Reply.ok(data);
    }

    public Reply ok() {
        return Reply.ok(null);
    }

    public Reply error(int code, String message) {
        return Reply.error(code, message);
    }
}
