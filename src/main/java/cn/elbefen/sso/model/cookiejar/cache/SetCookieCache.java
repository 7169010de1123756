package cn.elbefen.sso.model.cookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * In-memory cookie store of the shared OkHttp client. A cookie replaces an earlier one with the
 * same name, domain and path (as a browser does); insertion order is kept.
 */
public class SetCookieCache implements Iterable<Cookie> {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public static String keyOf(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String key = keyOf(cookie);
            cookies.remove(key);
            cookies.put(key, cookie);
        }
    }

    public synchronized void remove(Cookie cookie) {
        cookies.remove(keyOf(cookie));
    }

    /**
     * Iterates over a copy, so the cache may be changed while iterating.
     */
    @Override
    public synchronized Iterator<Cookie> iterator() {
        List<Cookie> copy = new ArrayList<>(cookies.values());
        return copy.iterator();
    }
}
