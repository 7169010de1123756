/*
 * Stand-in for the app's REST backend (not part of the app): the records the stand-in server holds.
 * Named collections of JSON records (doctors, tenants, organisations, templates, patients,
 * consultations, videos, products, key values, ...) loaded from a JSON data file and kept in memory;
 * the handlers read, add, change and delete them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class Store {

    /** Request fields that page a list rather than filter it. */
    static final Set<String> PAGING = new HashSet<>(Arrays.asList("pageNo", "pageNum", "pageIndex", "page",
            "current", "currentPage", "pageSize", "pagesize", "size", "limit", "rows", "offset", "position", "sort", "order", "orderBy",
            "sortInfoList", "sortField", "sortOrder"));

    private final JsonObject root;
    private final AtomicLong nextId = new AtomicLong(1000);

    public Store(JsonObject root) {
        this.root = root == null ? new JsonObject() : root;
    }

    public static Store load(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        return new Store(new JsonParser().parse(text).getAsJsonObject());
    }

    /** The named collection, created empty when the data file has none. */
    public synchronized JsonArray coll(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            root.add(name, e);
        }
        return e.getAsJsonArray();
    }

    public synchronized String newId(String prefix) {
        return prefix + nextId.incrementAndGet();
    }

    /** Records whose fields equal every given field (values compared as text). */
    public synchronized List<JsonObject> where(String coll, String... keyValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : coll(coll)) {
            JsonObject r = e.getAsJsonObject();
            boolean ok = true;
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                if (!matches(r.get(keyValues[i]), keyValues[i + 1])) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                out.add(r);
            }
        }
        return out;
    }

    public JsonObject first(String coll, String... keyValues) {
        List<JsonObject> l = where(coll, keyValues);
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * Records matching a request's fields: a field the records carry must be equal (or, for a list,
     * contain the record's value; a list named in the plural, "visitTypes" or "idList", holds the
     * allowed values of the singular field); startDate/endDate bound the records' date; a search word (a field the records don't carry, named like
     * key/name/search/keyword) must occur in one of the record's texts, and in the field itself where
     * the records carry it (only text values are search words); paging fields are skipped.
     */
    public synchronized List<JsonObject> search(String coll, JsonObject criteria) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray all = coll(coll);
        Set<String> known = new HashSet<>();
        for (JsonElement e : all) {
            known.addAll(e.getAsJsonObject().keySet());
        }
        for (JsonElement e : all) {
            JsonObject r = e.getAsJsonObject();
            boolean ok = true;
            for (Map.Entry<String, JsonElement> c : criteria.entrySet()) {
                String k = c.getKey();
                JsonElement v = c.getValue();
                if (PAGING.contains(k) || isEmpty(v)) {
                    continue;
                }
                if (known.contains(k) && v.isJsonArray()) {
                    ok = contains(v.getAsJsonArray(), r.get(k));
                } else if (known.contains(k)) {
                    String t = text(r.get(k));
                    ok = isSearchWord(k, v) ? t != null && t.contains(text(v)) : matches(r.get(k), text(v));
                } else if (v.isJsonArray() && known.contains(singular(k))) {
                    ok = contains(v.getAsJsonArray(), r.get(singular(k)));
                } else if (known.contains("date") && (k.equals("startDate") || k.equals("beginDate"))) {
                    ok = text(r.get("date")) != null && text(r.get("date")).compareTo(text(v)) >= 0;
                } else if (known.contains("date") && k.equals("endDate")) {
                    ok = text(r.get("date")) != null && text(r.get("date")).compareTo(text(v)) <= 0;
                } else if (isSearchWord(k, v)) {
                    ok = anyTextContains(r, v.getAsString());
                }
                if (!ok) {
                    break;
                }
            }
            if (ok) {
                out.add(r);
            }
        }
        return out;
    }

    public synchronized JsonObject add(String coll, JsonObject record) {
        coll(coll).add(record);
        return record;
    }

    /** Removes the given records; answers how many went. */
    public synchronized int remove(String coll, List<JsonObject> records) {
        int n = 0;
        for (Iterator<JsonElement> it = coll(coll).iterator(); it.hasNext(); ) {
            if (records.contains(it.next())) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** Copies the fields of from into to (except the listed ones). */
    public static void merge(JsonObject to, JsonObject from, String... keep) {
        List<String> k = Arrays.asList(keep);
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!k.contains(e.getKey())) {
                to.add(e.getKey(), e.getValue());
            }
        }
    }

    /** One page of the list, ordered by sortField (sortOrder "desc" reverses): from offset (rows), else pageNo/pageIndex/current (from 1), of pagesize/pageSize/size/limit. */
    public static List<JsonObject> page(List<JsonObject> all, JsonObject criteria) {
        String by = str(criteria, "sortField");
        if (by != null && !by.isEmpty()) {
            all = new ArrayList<>(all);
            Comparator<JsonObject> order = Comparator.comparing(r -> String.valueOf(text(r.get(by))));
            all.sort("desc".equalsIgnoreCase(str(criteria, "sortOrder")) ? order.reversed() : order);
        }
        int size = intOf(criteria, 0, "pagesize", "pageSize", "size", "limit", "rows");
        if (size <= 0) {
            return all;
        }
        int no = Math.max(1, intOf(criteria, 1, "pageNo", "pageNum", "pageIndex", "page", "current", "currentPage"));
        int from = Math.min(all.size(), Math.max(0, intOf(criteria, (no - 1) * size, "offset")));
        return all.subList(from, Math.min(all.size(), from + size));
    }

    public static JsonArray array(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        for (JsonObject r : records) {
            a.add(r);
        }
        return a;
    }

    public static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber() && p.getAsDouble() == Math.rint(p.getAsDouble())) {
                return String.valueOf(p.getAsLong());
            }
            return p.getAsString();
        }
        return e.toString();
    }

    public static String str(JsonObject o, String key) {
        return o == null ? null : text(o.get(key));
    }

    static int intOf(JsonObject o, int dflt, String... keys) {
        for (String k : keys) {
            String t = str(o, k);
            if (t != null && !t.isEmpty()) {
                try {
                    return (int) Double.parseDouble(t);
                } catch (NumberFormatException ignored) {
                    // not a number: try the next name
                }
            }
        }
        return dflt;
    }

    static boolean matches(JsonElement field, String value) {
        if (value == null) {
            return true;
        }
        if (field != null && field.isJsonArray()) {
            for (JsonElement e : field.getAsJsonArray()) {
                if (value.equals(text(e))) {
                    return true;
                }
            }
            return false;
        }
        return value.equals(text(field));
    }

    private static boolean contains(JsonArray values, JsonElement field) {
        if (values.size() == 0) {
            return true;
        }
        for (JsonElement v : values) {
            if (matches(field, text(v))) {
                return true;
            }
        }
        return false;
    }

    private static String singular(String k) {
        if (k.endsWith("List")) {
            return k.substring(0, k.length() - 4);
        }
        return k.endsWith("s") ? k.substring(0, k.length() - 1) : k;
    }

    private static boolean isEmpty(JsonElement v) {
        return v == null || v instanceof JsonNull || (v.isJsonPrimitive() && v.getAsString().isEmpty());
    }

    /** A text value under a name like key/name/search/...: flags and numbers are no search words. */
    private static boolean isSearchWord(String k, JsonElement v) {
        if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isString()) {
            return false;
        }
        String l = k.toLowerCase();
        return l.contains("key") || l.contains("name") || l.contains("search") || l.contains("fuzzy")
                || l.contains("content") || l.contains("query");
    }

    private static boolean anyTextContains(JsonObject r, String word) {
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsString().contains(word)) {
                return true;
            }
        }
        return false;
    }
}
