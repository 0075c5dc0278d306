/* Stand-in for PersistentCookieJar's SetCookieCache: the jar's in-memory cookies, one per name/domain/path/secure/host-only. */
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache {

    private final Map<String, Cookie> mCookies = new LinkedHashMap<>();

    /** A cookie replaces the one with the same identity. */
    public void addAll(Collection<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            mCookies.put(cookie.name() + "|" + cookie.domain() + "|" + cookie.path() + "|" + cookie.secure() + "|" + cookie.hostOnly(), cookie);
        }
    }

    public List<Cookie> getAll() {
        return new ArrayList<>(mCookies.values());
    }

    public void clear() {
        mCookies.clear();
    }
}
