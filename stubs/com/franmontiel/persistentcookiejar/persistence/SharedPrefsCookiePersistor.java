/*
 * Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor: keeps each cookie as one entry of the
 * "CookiePersistence" SharedPreferences, keyed by its identity, the value being its fields URL-encoded
 * and joined by ';' (name, value, domain, path, expiresAt, secure, httpOnly, hostOnly, persistent).
 */
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SharedPrefsCookiePersistor {

    private final SharedPreferences mSharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        mSharedPreferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : mSharedPreferences.getAll().entrySet()) {
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), encode(cookie));
        }
        editor.commit();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.commit();
    }

    private static String key(Cookie cookie) {
        // Matches the library's key but appends the host-only flag, so a host-only cookie and a
        // domain cookie with the same name and path keep separate entries.
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name() + "|" + cookie.hostOnly();
    }

    /**
     * The library stores the cookie Java-serialized as hex; this stub's text form differs, so an
     * entry the library wrote fails decode() and is skipped.
     */
    private static String encode(Cookie cookie) {
        String[] fields = {cookie.name(), cookie.value(), cookie.domain(), cookie.path(),
                String.valueOf(cookie.expiresAt()), String.valueOf(cookie.secure()),
                String.valueOf(cookie.httpOnly()), String.valueOf(cookie.hostOnly()),
                String.valueOf(cookie.persistent())};
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < fields.length; i++) {
                if (i > 0) {
                    sb.append(';');
                }
                sb.append(URLEncoder.encode(fields[i], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static Cookie decode(String text) {
        try {
            String[] parts = text.split(";", -1);
            String[] f = new String[parts.length];
            for (int i = 0; i < parts.length; i++) {
                f[i] = URLDecoder.decode(parts[i], "UTF-8");
            }
            Cookie.Builder builder = new Cookie.Builder().name(f[0]).value(f[1]).path(f[3]);
            if (Boolean.parseBoolean(f[7])) {
                builder.hostOnlyDomain(f[2]);
            } else {
                builder.domain(f[2]);
            }
            if (Boolean.parseBoolean(f[8])) {
                builder.expiresAt(Long.parseLong(f[4]));
            }
            if (Boolean.parseBoolean(f[5])) {
                builder.secure();
            }
            if (Boolean.parseBoolean(f[6])) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (Exception e) {
            Log.e("mytest", "cookie not restored: " + text, e);
            return null;
        }
    }
}
