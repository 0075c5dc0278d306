/* Stand-in for the app's backend server: accounts, sign-in and the signed-in user's profile. */
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

/**
 * Sign-in by email and password, by an SMS code or by a third-party token; sign-up and password
 * reset by a mailed code (and the link that carries it); the profile (name, password, email) and
 * the invitation code. Every sign-in starts a cookie session; /user/loginout ends it.
 *
 * Codes: 401 not logged in, 901 bad invitation code, 902 already invited, 903 invalid input (email,
 * password rule, wrong or unknown code), 904 no such account, 908 wrong password, 909 email taken.
 * Codes sent out wait in Accounts under "register:", "reset:", "bind:" + email or "sms:" + mobile
 * until used; a new one replaces the one before.
 */
public class AccountEndpoints {

    /** The scheme of the app's mailed links (hosts "email" and "resetpwd"). */
    public static final String LINK_SCHEME = "supertreasure";
    /** Seconds before the app offers to send another SMS code. */
    public static final int SMS_WAIT_SECONDS = 60;

    public static void register(BackendServer server) {
        Accounts accounts = server.accounts();

        server.get("/user/info", req -> req.ok(info(server, req.requireUser())));

        server.post("/user/login", req -> {
            User user = accounts.byEmail(req.param("email", ""));
            if (user == null) {
                return req.error(904, "No such account");
            }
            if (!req.param("password", "").equals(user.getPassword())) {
                return req.error(908, "Wrong password");
            }
            req.login(user);
            return req.ok(info(server, user));
        });

        // type 1 signs up (909 if the email is taken), type 2 resets a password (904 if unknown).
        server.post("/user/emailRegister/send", req -> {
            String email = email(req);
            int type = req.intParam("type", 1);
            User user = accounts.byEmail(email);
            if (type == 1 && user != null) {
                return req.error(909, "This email is already registered");
            }
            if (type == 2 && user == null) {
                return req.error(904, "No account has this email");
            }
            String host = type == 2 ? "resetpwd" : "email";
            String code = accounts.newCode(codeKey(type, email));
            String link = LINK_SCHEME + "://" + host + "?email=" + URLEncoder.encode(email, StandardCharsets.UTF_8)
                    + "&code=" + code;
            server.outbox().send(email, (type == 2 ? "Reset your password: " : "Confirm your email: ") + link, code, link);
            return req.ok();
        });

        // The code of a verification sent to the email and not used yet.
        server.post("/user/emailComplete/check", req -> {
            String code = accounts.code(codeKey(req.intParam("type", 1), email(req)));
            if (code == null) {
                return req.error(903, "This email has not been verified");
            }
            return req.ok(BackendServer.map("code", code));
        });

        server.post("/user/register", req -> {
            String email = email(req);
            useCode(req, "register:" + email);
            if (accounts.byEmail(email) != null) {
                return req.error(909, "This email is already registered");
            }
            String password = password(req, "password");
            User user = accounts.create();
            user.setEmail(email);
            user.setPassword(password);
            user.setUsername(email.substring(0, email.indexOf('@')));
            accounts.removeCode("register:" + email);
            req.login(user);
            return req.ok(info(server, user));
        });

        server.post("/user/emailRetrievePass", req -> {
            String email = email(req);
            useCode(req, "reset:" + email);
            User user = accounts.byEmail(email);
            if (user == null) {
                return req.error(904, "No account has this email");
            }
            user.setPassword(password(req, "password"));
            accounts.removeCode("reset:" + email);
            req.login(user);
            return req.ok(info(server, user));
        });

        server.get("/user/countryCode", req -> req.ok(server.seed().get("countries")));

        // mobile is the country code joined with the number, as the app sends it.
        server.post("/user/smsSend", req -> {
            String mobile = req.param("mobile", "");
            if (mobile.isEmpty()) {
                return req.error(903, "Invalid phone number");
            }
            String code = accounts.newCode("sms:" + mobile);
            server.outbox().send(mobile, "Your login code is " + code, code, null);
            return req.ok(BackendServer.map("timeLeft", SMS_WAIT_SECONDS));
        });

        // Signs in the phone's user, made on first use.
        server.post("/user/smsLogin", req -> {
            String mobile = req.param("mobile", "");
            useCode(req, "sms:" + mobile);
            accounts.removeCode("sms:" + mobile);
            User user = accounts.byPhone(mobile);
            if (user == null) {
                user = newUser(accounts);
                user.setPhone(mobile);
            }
            req.login(user);
            return req.ok(info(server, user));
        });

        // One user per third-party token (type "facebook" or "google_android").
        server.get("/user/thirdLoginFromApp", req -> {
            String token = req.param("token", "");
            if (token.isEmpty()) {
                return req.error(903, "Invalid token");
            }
            String thirdLogin = req.param("type", "") + ":" + token;
            User user = accounts.byThirdLogin(thirdLogin);
            if (user == null) {
                user = newUser(accounts);
                user.setThirdLogin(thirdLogin);
            }
            if (!req.param("devicetoken", "").isEmpty()) {
                user.setDeviceToken(req.param("devicetoken"));
            }
            req.login(user);
            return req.ok(info(server, user));
        });

        server.post("/user/resetNick", req -> {
            User user = req.requireUser();
            String username = req.param("username", "").trim();
            if (username.isEmpty()) {
                return req.error(903, "The name is empty");
            }
            user.setUsername(username);
            return req.ok();
        });

        // password is the current one, password_confirmation the new one.
        server.post("/user/resetPsw", req -> {
            User user = req.requireUser();
            if (!req.param("password", "").equals(user.getPassword())) {
                return req.error(908, "The current password is wrong");
            }
            user.setPassword(password(req, "password_confirmation"));
            return req.ok();
        });

        // A code to bind the email to the signed-in user.
        server.post("/user/mailcode", req -> {
            req.requireUser();
            String email = email(req);
            if (accounts.byEmail(email) != null) {
                return req.error(909, "This email is already registered");
            }
            String code = accounts.newCode("bind:" + email);
            server.outbox().send(email, "Your code to bind this email is " + code, code, null);
            return req.ok();
        });

        server.post("/user/bindmail", req -> {
            User user = req.requireUser();
            String email = email(req);
            useCode(req, "bind:" + email);
            if (accounts.byEmail(email) != null) {
                return req.error(909, "This email is already registered");
            }
            user.setEmail(email);
            accounts.removeCode("bind:" + email);
            return req.ok();
        });

        server.post("/user/loginout", req -> {
            req.logout();
            return req.ok();
        });
    }

    /** A user as UserInfoModel.DataBean reads it; the two counts come from the shop's rounds and prizes. */
    public static Map<String, Object> info(BackendServer server, User user) {
        Records.Address defaultAddress = user.getRecords().defaultAddress();
        return BackendServer.map("uid", user.getId(), "email", user.getEmail(), "avatar", "",
                "username", user.getUsername(), "model", 0, "coin", user.getCoins(),
                "waiting_awarding_num", server.shop().waiting(user), "unread_winning_msg", server.shop().unreadWins(user),
                "addr_default", defaultAddress == null ? 0 : defaultAddress.id,
                "is_invited", user.getRecords().inviter != null ? 1 : 0);
    }

    /** A user without email or password, named after its id. */
    private static User newUser(Accounts accounts) {
        User user = accounts.create();
        user.setUsername("User" + user.getId());
        return user;
    }

    private static String codeKey(int type, String email) {
        return (type == 2 ? "reset:" : "register:") + email;
    }

    /** The "email" parameter in lower case; 903 unless it looks like an address. */
    private static String email(Request req) {
        String email = req.param("email", "").trim().toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(903, "Invalid email");
        }
        return email;
    }

    /** 903 unless the "code" parameter is the code waiting under key. */
    private static void useCode(Request req, String key) {
        String code = req.server().accounts().code(key);
        if (code == null || !code.equals(req.param("code", "").trim())) {
            throw new ApiError(903, "Wrong or expired code");
        }
    }

    /** The named password parameter; 903 unless it is 6 to 20 characters long. */
    private static String password(Request req, String name) {
        String password = req.param(name, "");
        if (password.length() < 6 || password.length() > 20) {
            throw new ApiError(903, "The password must be 6 to 20 characters long");
        }
        return password;
    }
}
