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

    /**
     * The key under which the persistor stores a cookie; stored entries keep this form.
     */
    public static String keyOf(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    private static String cacheKeyOf(Cookie cookie) {
        return cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    /**
     * Returns the cookies that the new ones replaced.
     */
    public synchronized List<Cookie> addAll(Collection<Cookie> newCookies) {
        List<Cookie> replaced = new ArrayList<>();
        for (Cookie cookie : newCookies) {
            String key = cacheKeyOf(cookie);
            Cookie old = cookies.remove(key);
            if (old != null) {
                replaced.add(old);
            }
            cookies.put(key, cookie);
        }
        return replaced;
    }

    public synchronized void remove(Cookie cookie) {
        cookies.remove(cacheKeyOf(cookie));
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
