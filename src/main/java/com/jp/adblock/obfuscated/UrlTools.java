package com.jp.adblock.obfuscated;

import java.util.List;
import java.util.Locale;

/** Search URL templates of the search engines. */
public final class UrlTools {
    /** The built-in engines. */
    public static final List ENGINES = SearchEngines.DEFAULT_ENGINES;

    private UrlTools() {
    }

    /**
     * The search URL template of the engine named engineName, with "%s" where the query goes. The
     * name is looked up lowercased among the built-in engines, then among the custom engines; a
     * custom template is used only when it is a valid http(s) URL. Google's template is the
     * fallback.
     */
    public static String searchUrl(String engineName) {
        String template = "https://www.google.com/search?q=%s";
        if (engineName == null || engineName.length() == 0) {
            return template;
        }
        SearchEngine builtIn = (SearchEngine) SearchEngines.ENGINES_BY_NAME.get(engineName.toLowerCase(Locale.ROOT));
        if (builtIn != null) {
            // A built-in template ends just before the query.
            return builtIn.url.concat("%s");
        }
        SearchEngineSpec custom = SearchEngines.findCustomEngineByName(engineName);
        if (custom != null) {
            String valid = SearchEngines.toValidHttpUrl(custom.url);
            if (valid != null) {
                return valid;
            }
        }
        return template;
    }
}
