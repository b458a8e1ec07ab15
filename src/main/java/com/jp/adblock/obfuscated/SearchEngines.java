/*
 * Keeps a built-in search engine list and a map of it keyed by lowercased name. It also manages
 * user-added engines, stored as a JSON array string in MyPrefMgr. extractSearchQuery matches a URL
 * against the built-in list to pull out its search term. findCustomEngineByName and
 * getAllEngineNames reload the custom list on every call through loadCustomEngines, and
 * saveCustomEngines replaces it. ensureScheme and toValidHttpUrl normalise typed URLs.
 */
package com.jp.adblock.obfuscated;

import android.net.Uri;

import com.jp.commons.preference.MyPrefMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;

public abstract class SearchEngines {
    /**
     * Order matters: extractSearchQuery stops at the first matching entry, and getAllEngineNames
     * lists names in this order.
     */
    public static final List DEFAULT_ENGINES = Lists.asList(new SearchEngine("Google", "https://www.google.com/search?q=", ""), new SearchEngine("DuckDuckGo", "https://duckduckgo.com/?q=", ""), new SearchEngine("DuckDuckGo Lite", "https://lite.duckduckgo.com/lite/?q=", ""), new SearchEngine("Bing", "https://www.bing.com/search?q=", ""), new SearchEngine("", "https://search.yahoo.com/search?p=", ""), new SearchEngine("StartPage", "https://www.startpage.com/do/search?query=", "query"), new SearchEngine("", "", ""), new SearchEngine("Baidu", "", ""), new SearchEngine("Yandex", "https://yandex.ru/yandsearch?text=", "text"), new SearchEngine("Searx", "https://searx.be/?q=", ""), new SearchEngine("Qwant", "", ""), new SearchEngine("", "", ""), new SearchEngine("Naver", "https://m.search.naver.com/search.naver?query=", "query"), new SearchEngine("Ecosia", "https://www.ecosia.org/search?q=", ""));
    public static final LinkedHashMap ENGINES_BY_NAME;

    static {
        int mapCapacity = MapUtils.mapCapacity(CollectionSizeUtils.sizeOrDefault(DEFAULT_ENGINES, 10));
        // The capacity is raised to at least 16 when the computed value is smaller.
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap enginesByName = new LinkedHashMap(mapCapacity);
        Iterator it = DEFAULT_ENGINES.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            String name = ((SearchEngine) next).name;
            Locale locale = Locale.ROOT;
            // Locale.ROOT keeps keys independent of the device locale. Names that lowercase alike
            // share a key: the later engine replaces the value, and the key keeps its first
            // position.
            String key = name.toLowerCase(locale);
            key.getClass();
            enginesByName.put(key, next);
        }
        ENGINES_BY_NAME = enginesByName;
    }

    // Returns the search term of a built-in engine's result URL, or null
    public static final String extractSearchQuery(String url) {
        // Empty input returns null; any exception during parsing or lookup is swallowed and also
        // returns null.
        if (url.length() != 0) {
            try {
                Uri uri = Uri.parse(url);
                String path = uri.getPath();
                String lowerPath;
                if (path != null) {
                    lowerPath = path.toLowerCase(Locale.ROOT);
                } else {
                    lowerPath = "";
                }
                Iterator it = DEFAULT_ENGINES.iterator();
                Object match;
                while (true) {
                    if (!it.hasNext()) {
                        match = null;
                        break;
                    }
                    match = it.next();
                    SearchEngine engine = (SearchEngine) match;
                    Uri engineUri = Uri.parse(engine.url);
                    String enginePath = engineUri.getPath();
                    String lowerEnginePath;
                    if (enginePath != null) {
                        lowerEnginePath = enginePath.toLowerCase(Locale.ROOT);
                    } else {
                        lowerEnginePath = "";
                    }
                    // An engine matches when the URL starts with its URL, the path equals or lies
                    // under the engine's path, and the URL contains its query parameter followed
                    // by '='. Failing any check moves on to the next engine.
                    if (!StringUtils.startsWith(url, engine.url, false) || !lowerPath.equals(lowerEnginePath) && !StringUtils.startsWith(lowerPath, lowerEnginePath + "/", false)) {
                        continue;
                    }
                    String fullUrl = uri.toString();
                    if (StringUtils.contains(fullUrl, engine.queryParam + "=", false)) {
                        break;
                    }
                }
                SearchEngine engine = (SearchEngine) match;
                if (engine == null) {
                    return null;
                }
                String queryParam = engine.queryParam;
                // Once an engine has matched, an empty parameter name ends the search with null;
                // no later engine is tried.
                if (queryParam.length() == 0) {
                    return null;
                }
                String query = uri.getQueryParameter(queryParam);
                if (query != null && query.length() > 0) {
                    return query;
                }
                return null;
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static final SearchEngineSpec findCustomEngineByName(String name) {
        Object found;
        Iterator it = loadCustomEngines().iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            String engineName = ((SearchEngineSpec) found).name;
            // The requested name is trimmed before a case-insensitive comparison, and the first
            // match wins. A null name or no match returns null.
            String trimmed = name == null ? null : StringUtils.trim(name).toString();
            if (engineName.equalsIgnoreCase(trimmed)) {
                break;
            }
        }
        return (SearchEngineSpec) found;
    }

    public static final List loadCustomEngines() {
        try {
            // Bad JSON, a missing name or url key (getString throws) or any other exception
            // returns an empty list, dropping every entry, not just the bad one.
            JSONArray array = new JSONArray(MyPrefMgr.INSTANCE.getCustomSearchEnginesJson());
            Iterable indices = MathUtils.until(0, array.length());
            ArrayList engines = new ArrayList(CollectionSizeUtils.sizeOrDefault(indices, 10));
            Iterator it = indices.iterator();
            while (it.hasNext()) {
                JSONObject item = array.getJSONObject(((IntIterator) it).nextInt());
                engines.add(new SearchEngineSpec(Objects.requireNonNull(item.getString("name")), Objects.requireNonNull(item.getString("url"))));
            }
            return engines;
        } catch (Exception e) {
            return EmptyList.INSTANCE;
        }
    }

    public static final ArrayList getAllEngineNames() {
        // Passes built-in names, in list order, first and custom names second to
        // CollectionUtils.plus.
        Iterable defaults = DEFAULT_ENGINES;
        ArrayList names = new ArrayList(CollectionSizeUtils.sizeOrDefault(defaults, 10));
        Iterator it = defaults.iterator();
        while (it.hasNext()) {
            names.add(((SearchEngine) it.next()).name);
        }
        Iterable customEngines = loadCustomEngines();
        ArrayList customNames = new ArrayList(CollectionSizeUtils.sizeOrDefault(customEngines, 10));
        Iterator customIt = customEngines.iterator();
        while (customIt.hasNext()) {
            customNames.add(((SearchEngineSpec) customIt.next()).name);
        }
        return CollectionUtils.plus(names, customNames);
    }

    public static final String ensureScheme(String url) {
        String trimmed = url == null ? null : StringUtils.trim(url).toString();
        if (trimmed == null) {
            trimmed = "";
        }
        if (trimmed.length() == 0 || StringUtils.contains(trimmed, "://", false)) {
            return trimmed;
        }
        return "https://".concat(trimmed);
    }

    public static final String toValidHttpUrl(String url) {
        String withScheme = ensureScheme(url);
        if (!StringUtils.startsWith(withScheme, "http://", true) && !StringUtils.startsWith(withScheme, "https://", true)) {
            return null;
        }
        Uri uri = Uri.parse(withScheme);
        uri.getClass();
        String host = uri.getHost();
        if (host == null || host.length() == 0) {
            return null;
        }
        if (StringUtils.contains(withScheme, "", false)) {
            return withScheme;
        }
        return withScheme.concat("");
    }

    public static void saveCustomEngines(ArrayList engines) {
        try {
            // Writes the same name and url keys that loadCustomEngines reads, replacing the whole
            // stored list.
            JSONArray array = new JSONArray();
            Iterator it = engines.iterator();
            while (it.hasNext()) {
                SearchEngineSpec engine = (SearchEngineSpec) it.next();
                array.put(new JSONObject().put("name", engine.name).put("url", engine.url));
            }
            MyPrefMgr.INSTANCE.setCustomSearchEnginesJson(array.toString());
        } catch (Throwable th) {
            // JSONObject.put declares the checked JSONException, so failures leave through
            // sneakyThrow unchecked.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the checked throwable escapes
        // without a throws clause. The method never returns; its return type only lets callers
        // write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
