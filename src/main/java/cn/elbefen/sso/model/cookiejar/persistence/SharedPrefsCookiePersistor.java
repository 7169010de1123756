/*
 * Stores persistent cookies in the private "CookiePersistence" preferences file. saveAll writes
 * each cookie as JSON under the key from SetCookieCache.keyOf, removeAll deletes by that same key,
 * and loadAll decodes every stored value. Because the key omits the value and expiry, saving a
 * cookie with the same scheme, domain, path and name overwrites the earlier entry.
 */
package cn.elbefen.sso.model.cookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import cn.elbefen.sso.model.cookiejar.cache.SetCookieCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the persistent cookies (those with an expiry) in SharedPreferences, one entry per cookie,
 * each stored as a small JSON object.
 */
public class SharedPrefsCookiePersistor {

    /**
     * Changing this name orphans cookies already stored under the old file.
     */
    private static final String PREFS_NAME = "CookiePersistence";

    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Keys are ignored here; each value is decoded on its own, and any that fails decoding is
     * skipped rather than aborting the load.
     */
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            // String.valueOf turns a non-string preference into text that will not parse as a
            // cookie, so such entries are dropped by decode.
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            // Uses the same key function as removeAll so a later removal finds exactly this entry.
            editor.putString(SetCookieCache.keyOf(cookie), encode(cookie));
        }
        // apply writes asynchronously in one batch, so a crash right after can lose the write,
        // while callers are not blocked on disk I/O.
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(SetCookieCache.keyOf(cookie));
        }
        editor.apply();
    }

    static String encode(Cookie cookie) {
        try {
            JSONObject json = new JSONObject();
            json.put("name", cookie.name());
            json.put("value", cookie.value());
            json.put("expiresAt", cookie.expiresAt());
            json.put("domain", cookie.domain());
            json.put("path", cookie.path());
            json.put("secure", cookie.secure());
            json.put("httpOnly", cookie.httpOnly());
            json.put("hostOnly", cookie.hostOnly());
            return json.toString();
        } catch (JSONException e) {
            // An empty string is stored on failure; decode then returns null for it and loadAll
            // skips it.
            return "";
        }
    }

    /**
     * Rebuilds a cookie from the JSON written by encode, or returns null when any field is missing
     * or invalid.
     */
    static Cookie decode(String text) {
        try {
            JSONObject json = new JSONObject(text);
            Cookie.Builder builder = new Cookie.Builder()
                    .name(json.getString("name"))
                    .value(json.getString("value"))
                    .expiresAt(json.getLong("expiresAt"))
                    .path(json.getString("path"));
            String domain = json.getString("domain");
            // hostOnly cookies must be rebuilt with hostOnlyDomain so they keep matching only the
            // exact host and not its subdomains.
            if (json.getBoolean("hostOnly")) {
                builder.hostOnlyDomain(domain);
            } else {
                builder.domain(domain);
            }
            if (json.getBoolean("secure")) {
                builder.secure();
            }
            if (json.getBoolean("httpOnly")) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (JSONException | IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }
}
