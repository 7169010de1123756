package cn.elbefen.sso.model.cookiejar;

import cn.elbefen.sso.model.cookiejar.cache.SetCookieCache;
import cn.elbefen.sso.model.cookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * CookieJar of the shared OkHttp client: cookies live in the memory cache, and those with an
 * expiry are also written to SharedPreferences, so a session cookie of the login host survives a
 * restart. Expired cookies are dropped when a request is built.
 */
public class PersistentCookieJar implements CookieJar {

    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        this.cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // The stored copies of the cookies these replace are removed, so none comes back after a
        // restart.
        persistor.removeAll(cache.addAll(cookies));
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistent.add(cookie);
            }
        }
        persistor.saveAll(persistent);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> matching = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cache) {
            if (cookie.expiresAt() < now) {
                expired.add(cookie);
                cache.remove(cookie);
            } else if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        persistor.removeAll(expired);
        return matching;
    }
}
