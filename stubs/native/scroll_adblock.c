/*
 * Stand-in for the app's native ad-block engine (libscroll_adblock, bound by
 * com.jp.adblock.rust.RustNative). That library doesn't ship here, so this small JNI library does
 * plain rule matching over the filter-list files the app hands it; it is not the real engine.
 *
 * Network rules: "||host^" host anchors, "|" start/end anchors, "*" and "^" wildcards, plain
 * substrings, "@@" exceptions, and the options $third-party / $first-party (3p, 1p, ~...),
 * $domain= (from=), resource types (script, image, stylesheet/css, object, xmlhttprequest/xhr,
 * subdocument/frame, document/doc, font, media, websocket, ping, other, all, ~type),
 * $important, $match-case, and on exceptions $document, $elemhide/ehide, $generichide/ghide.
 * Rules with other options (popup, csp=, redirect-rule, removeparam, ...) and /regex/ rules
 * are left out.
 * Element hiding: "domains##selector", "##selector", "~domain##selector" and "#@#" exceptions.
 * Procedural (#?#), scriptlet (#$#, #%#, ##+js) and HTML (##^) rules are left out.
 *
 * What the Java side gets:
 *   nativeBuild(listPaths[], networkOnly[], datPath) reads the lists (one rule per line), saves
 *     the rules it kept to datPath and returns an engine handle (0 when nothing could be read);
 *   nativeLoad(datPath) loads such a saved file (0 when it is missing or of another version);
 *   nativeCheck(engine, requestUrl, pageUrl, requestType, referrer) returns null when no rule
 *     blocks the request, the text of the blocking rule when one does, or the text of the
 *     "@@" exception rule ("@@..." ) that lets a blocked request through;
 *   nativeCosmetic(engine, pageUrl, withGeneric) returns the element-hiding selectors for the
 *     page, one per line: those of rules naming the page's domain, and with withGeneric also the
 *     rules naming no domain;
 *   nativeEngineId() returns this engine's version tag; nativeFree(engine) releases an engine.
 * RustNative also declares nativeGeneric, which nothing calls: this library has no symbol for it.
 */
#include <jni.h>
#include <ctype.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define ENGINE_ID "scroll-adblock-standin/1"
#define DAT_MAGIC "SCROLL-ADBLOCK-RULES 1"

/* resource types */
enum {
    T_DOCUMENT = 1 << 0, T_SUBDOCUMENT = 1 << 1, T_SCRIPT = 1 << 2, T_IMAGE = 1 << 3,
    T_STYLESHEET = 1 << 4, T_OBJECT = 1 << 5, T_XHR = 1 << 6, T_FONT = 1 << 7,
    T_MEDIA = 1 << 8, T_WEBSOCKET = 1 << 9, T_PING = 1 << 10, T_OTHER = 1 << 11
};
#define T_ALL_BUT_DOCUMENT (((1 << 12) - 1) & ~T_DOCUMENT)

/* rule flags */
enum {
    F_EXCEPTION = 1 << 0, F_HOST_ANCHOR = 1 << 1, F_START_ANCHOR = 1 << 2, F_END_ANCHOR = 1 << 3,
    F_IMPORTANT = 1 << 4, F_MATCH_CASE = 1 << 5, F_THIRD = 1 << 6, F_FIRST = 1 << 7,
    F_ELEMHIDE = 1 << 8, F_GENERICHIDE = 1 << 9, F_DOCUMENT_EXC = 1 << 10
};

typedef struct {
    char **items;
    int n, cap;
} StrList;

typedef struct {
    char *text;      /* the rule as written in the list */
    char *pattern;   /* what is matched against the URL (after "||" / "|", without options) */
    char *token;     /* longest literal run of the pattern, checked with strstr first */
    unsigned flags;
    unsigned types;
    StrList inc, exc; /* $domain= */
} NetRule;

typedef struct {
    char *selector;
    StrList inc, exc;
} CosRule;

typedef struct Bucket {
    char *key;
    int *idx;
    int n, cap;
    struct Bucket *next;
} Bucket;

#define NBUCKETS 65536

typedef struct {
    NetRule *rules;
    int n, cap;
    Bucket **table;    /* host-anchored rules by their host */
    int *loose;        /* the other rules */
    int nloose, caploose;
} NetSet;

typedef struct {
    NetSet block, allow;
    CosRule *cos;      /* element-hiding rules */
    int ncos, capcos;
    CosRule *cosexc;   /* "#@#" exceptions */
    int ncosexc, capcosexc;
    StrList kept;      /* rule lines kept, as saved to the .dat file */
} Engine;

/* ---------- small helpers ---------- */

static void *xrealloc(void *p, size_t n) {
    void *q = realloc(p, n);
    if (!q && n) {
        abort();
    }
    return q;
}

static char *xstrndup(const char *s, size_t n) {
    char *d = xrealloc(NULL, n + 1);
    memcpy(d, s, n);
    d[n] = 0;
    return d;
}

static char *xstrdup(const char *s) { return xstrndup(s, strlen(s)); }

static void lower(char *s) {
    for (; *s; s++) *s = (char) tolower((unsigned char) *s);
}

static void sl_add(StrList *l, char *s) {
    if (l->n == l->cap) {
        l->cap = l->cap ? l->cap * 2 : 4;
        l->items = xrealloc(l->items, sizeof(char *) * l->cap);
    }
    l->items[l->n++] = s;
}

static void sl_free(StrList *l) {
    for (int i = 0; i < l->n; i++) free(l->items[i]);
    free(l->items);
    l->items = NULL;
    l->n = l->cap = 0;
}

static unsigned hash_str(const char *s, size_t n) {
    unsigned h = 2166136261u;
    for (size_t i = 0; i < n; i++) h = (h ^ (unsigned char) s[i]) * 16777619u;
    return h;
}

/* host of a URL, lower-cased, into buf; empty when the URL has none */
static void url_host(const char *url, char *buf, size_t cap) {
    buf[0] = 0;
    if (!url) return;
    const char *p = strstr(url, "://");
    if (!p) return;
    p += 3;
    const char *at = NULL;
    const char *end = p;
    while (*end && *end != '/' && *end != '?' && *end != '#') {
        if (*end == '@') at = end;
        end++;
    }
    if (at) p = at + 1;
    const char *colon = NULL;
    if (*p == '[') {
        const char *close = memchr(p, ']', (size_t) (end - p));
        colon = close ? close + 1 : NULL;
        if (colon && colon < end && *colon != ':') colon = NULL;
    } else {
        colon = memchr(p, ':', (size_t) (end - p));
    }
    if (colon && colon < end) end = colon;
    size_t n = (size_t) (end - p);
    if (n >= cap) n = cap - 1;
    memcpy(buf, p, n);
    buf[n] = 0;
    lower(buf);
}

/* true when host is domain or a subdomain of it */
static int host_matches(const char *host, const char *domain) {
    size_t hl = strlen(host), dl = strlen(domain);
    if (dl == 0 || hl < dl) return 0;
    if (strcmp(host + hl - dl, domain) != 0) return 0;
    return hl == dl || host[hl - dl - 1] == '.';
}

/* the registrable part of a host: the last two labels, or three under a short second level
 * of a two-letter country domain (example.co.uk) */
static const char *base_domain(const char *host) {
    size_t n = strlen(host);
    if (n == 0) return host;
    const char *dots[3] = {NULL, NULL, NULL};
    int nd = 0;
    for (const char *p = host + n - 1; p >= host && nd < 3; p--) {
        if (*p == '.') dots[nd++] = p;
    }
    if (nd < 1) return host;
    const char *tld = dots[0] + 1;
    if (nd >= 2 && strlen(tld) == 2) {
        size_t sl = (size_t) (dots[0] - dots[1] - 1);
        const char *sld = dots[1] + 1;
        static const char *seconds[] = {"co", "com", "net", "org", "gov", "ac", "edu", "ne", "or", "go", "gob", "gv"};
        for (size_t i = 0; i < sizeof(seconds) / sizeof(*seconds); i++) {
            if (strlen(seconds[i]) == sl && strncmp(sld, seconds[i], sl) == 0) {
                return nd >= 3 ? dots[2] + 1 : host;
            }
        }
    }
    return nd >= 2 ? dots[1] + 1 : host;
}

/* -1 when unknown (no page), 1 when request and page have different registrable domains */
static int third_party(const char *req_host, const char *page_host) {
    if (!page_host[0] || !req_host[0]) return -1;
    return strcmp(base_domain(req_host), base_domain(page_host)) != 0;
}

/* domain lists: "a.com|~b.com" ($domain=) or "a.com,~b.com" (element hiding) */
static void parse_domains(const char *s, size_t n, char sep, StrList *inc, StrList *exc) {
    size_t i = 0;
    while (i < n) {
        size_t j = i;
        while (j < n && s[j] != sep) j++;
        if (j > i) {
            int neg = s[i] == '~';
            size_t a = i + (neg ? 1 : 0);
            if (j > a) {
                char *d = xstrndup(s + a, j - a);
                lower(d);
                sl_add(neg ? exc : inc, d);
            }
        }
        i = j + 1;
    }
}

static int domains_apply(const StrList *inc, const StrList *exc, const char *host) {
    for (int i = 0; i < exc->n; i++) {
        if (host_matches(host, exc->items[i])) return 0;
    }
    if (inc->n == 0) return 1;
    for (int i = 0; i < inc->n; i++) {
        if (host_matches(host, inc->items[i])) return 1;
    }
    return 0;
}

/* ---------- network rules ---------- */

static int is_separator(char c) {
    return !(isalnum((unsigned char) c) || c == '_' || c == '-' || c == '.' || c == '%');
}

/* pattern p against text s; '*' any run, '^' a separator or the end, the rest literally */
static int match_here(const char *p, const char *s, int end_anchor) {
    while (*p) {
        if (*p == '*') {
            while (*p == '*') p++;
            if (!*p) return 1;
            for (const char *t = s;; t++) {
                if (match_here(p, t, end_anchor)) return 1;
                if (!*t) return 0;
            }
        }
        if (*p == '^') {
            if (!*s) {
                p++;
                continue;
            }
            if (!is_separator(*s)) return 0;
        } else if (*p != *s) {
            return 0;
        }
        p++;
        s++;
    }
    return !end_anchor || !*s;
}

static int pattern_matches(const NetRule *r, const char *url) {
    int end = (r->flags & F_END_ANCHOR) != 0;
    if (r->token && !strstr(url, r->token)) return 0;
    if (r->flags & F_HOST_ANCHOR) {
        const char *h = strstr(url, "://");
        if (!h) return 0;
        h += 3;
        /* the pattern may start at the host or after any dot inside it */
        for (const char *p = h; *p && *p != '/' && *p != '?' && *p != '#'; p++) {
            if ((p == h || p[-1] == '.') && match_here(r->pattern, p, end)) return 1;
        }
        return 0;
    }
    if (r->flags & F_START_ANCHOR) return match_here(r->pattern, url, end);
    for (const char *p = url;; p++) {
        if (match_here(r->pattern, p, end)) return 1;
        if (!*p) return 0;
    }
}

static unsigned type_bit(const char *name, size_t n) {
    static const struct { const char *name; unsigned bit; } names[] = {
        {"document", T_DOCUMENT}, {"doc", T_DOCUMENT}, {"subdocument", T_SUBDOCUMENT},
        {"frame", T_SUBDOCUMENT}, {"script", T_SCRIPT}, {"image", T_IMAGE},
        {"stylesheet", T_STYLESHEET}, {"css", T_STYLESHEET}, {"object", T_OBJECT},
        {"object-subrequest", T_OBJECT}, {"xmlhttprequest", T_XHR}, {"xhr", T_XHR},
        {"font", T_FONT}, {"media", T_MEDIA}, {"websocket", T_WEBSOCKET}, {"ping", T_PING},
        {"beacon", T_PING}, {"other", T_OTHER},
    };
    for (size_t i = 0; i < sizeof(names) / sizeof(*names); i++) {
        if (strlen(names[i].name) == n && strncmp(names[i].name, name, n) == 0) return names[i].bit;
    }
    return 0;
}

static int opt_is(const char *o, size_t n, const char *name) {
    return strlen(name) == n && strncmp(o, name, n) == 0;
}

/* reads the options; returns 0 when the rule uses one this engine doesn't do */
static int parse_options(NetRule *r, const char *opts, size_t len) {
    unsigned pos = 0, neg = 0;
    int page_only = 0;
    size_t i = 0;
    while (i < len) {
        size_t j = i;
        while (j < len && opts[j] != ',') j++;
        const char *o = opts + i;
        size_t n = j - i;
        i = j + 1;
        if (n == 0) continue;
        int not = o[0] == '~';
        const char *name = not ? o + 1 : o;
        size_t nn = not ? n - 1 : n;
        unsigned bit = type_bit(name, nn);
        if (bit) {
            if (not) neg |= bit; else pos |= bit;
            if (bit == T_DOCUMENT && !not && (r->flags & F_EXCEPTION)) r->flags |= F_DOCUMENT_EXC;
        } else if (opt_is(name, nn, "third-party") || opt_is(name, nn, "3p") || opt_is(name, nn, "strict3p")) {
            r->flags |= not ? F_FIRST : F_THIRD;
        } else if (opt_is(name, nn, "first-party") || opt_is(name, nn, "1p") || opt_is(name, nn, "strict1p")) {
            r->flags |= not ? F_THIRD : F_FIRST;
        } else if (!not && (nn > 7 && strncmp(name, "domain=", 7) == 0)) {
            parse_domains(name + 7, nn - 7, '|', &r->inc, &r->exc);
        } else if (!not && (nn > 5 && strncmp(name, "from=", 5) == 0)) {
            parse_domains(name + 5, nn - 5, '|', &r->inc, &r->exc);
        } else if (!not && opt_is(name, nn, "important")) {
            r->flags |= F_IMPORTANT;
        } else if (!not && opt_is(name, nn, "match-case")) {
            r->flags |= F_MATCH_CASE;
        } else if (!not && opt_is(name, nn, "all")) {
            pos |= T_ALL_BUT_DOCUMENT | T_DOCUMENT;
        } else if (!not && (opt_is(name, nn, "elemhide") || opt_is(name, nn, "ehide"))) {
            if (!(r->flags & F_EXCEPTION)) return 0;
            r->flags |= F_ELEMHIDE;
            page_only = 1;
        } else if (!not && (opt_is(name, nn, "generichide") || opt_is(name, nn, "ghide"))) {
            if (!(r->flags & F_EXCEPTION)) return 0;
            r->flags |= F_GENERICHIDE;
            page_only = 1;
        } else if (!not && (nn > 9 && strncmp(name, "redirect=", 9) == 0)) {
            /* still blocks; the redirect itself is not done here */
        } else {
            return 0;
        }
    }
    if (pos) {
        r->types = pos & ~neg;
    } else if (neg) {
        r->types = T_ALL_BUT_DOCUMENT & ~neg;
    } else if (page_only) {
        r->types = 0;
    } else {
        r->types = T_ALL_BUT_DOCUMENT;
    }
    return 1;
}

static void longest_literal(NetRule *r) {
    const char *p = r->pattern, *best = NULL;
    size_t bestn = 0;
    while (*p) {
        while (*p == '*' || *p == '^') p++;
        const char *s = p;
        while (*p && *p != '*' && *p != '^') p++;
        if ((size_t) (p - s) > bestn) {
            bestn = (size_t) (p - s);
            best = s;
        }
    }
    /* for host-anchored rules the bucket already narrows them down */
    if (best && bestn >= 3 && !(r->flags & F_HOST_ANCHOR)) r->token = xstrndup(best, bestn);
}

static void set_add_index(NetSet *set, int idx) {
    NetRule *r = &set->rules[idx];
    if (r->flags & F_HOST_ANCHOR) {
        size_t n = strcspn(r->pattern, "^/*|:?");
        /* a host with a '*' in it ("ad.*.example.org") is no key a request host reaches: loose */
        if (n > 0 && r->pattern[n] != '*' && memchr(r->pattern, '.', n) && !(r->flags & F_MATCH_CASE)) {
            unsigned h = hash_str(r->pattern, n) & (NBUCKETS - 1);
            Bucket *b = set->table[h];
            while (b && !(strlen(b->key) == n && strncmp(b->key, r->pattern, n) == 0)) b = b->next;
            if (!b) {
                b = xrealloc(NULL, sizeof(Bucket));
                b->key = xstrndup(r->pattern, n);
                b->idx = NULL;
                b->n = b->cap = 0;
                b->next = set->table[h];
                set->table[h] = b;
            }
            if (b->n == b->cap) {
                b->cap = b->cap ? b->cap * 2 : 2;
                b->idx = xrealloc(b->idx, sizeof(int) * b->cap);
            }
            b->idx[b->n++] = idx;
            return;
        }
    }
    if (set->nloose == set->caploose) {
        set->caploose = set->caploose ? set->caploose * 2 : 64;
        set->loose = xrealloc(set->loose, sizeof(int) * set->caploose);
    }
    set->loose[set->nloose++] = idx;
}

/* returns 1 when the line became a network rule */
static int add_network_rule(Engine *e, const char *line) {
    NetRule r;
    memset(&r, 0, sizeof r);
    const char *p = line;
    size_t n = strlen(line);
    if (n >= 2 && p[0] == '@' && p[1] == '@') {
        r.flags |= F_EXCEPTION;
        p += 2;
        n -= 2;
    }
    if (n == 0) return 0;
    /* options follow the last '$', when what follows looks like options */
    const char *dollar = NULL;
    for (const char *q = p + n; q > p; q--) {
        if (q[-1] == '$') {
            dollar = q - 1;
            break;
        }
    }
    size_t plen = n;
    if (dollar && (isalpha((unsigned char) dollar[1]) || dollar[1] == '~')) {
        plen = (size_t) (dollar - p);
        if (!parse_options(&r, dollar + 1, n - plen - 1)) {
            sl_free(&r.inc);
            sl_free(&r.exc);
            return 0;
        }
    } else {
        r.types = T_ALL_BUT_DOCUMENT;
    }
    const char *pat = p;
    if (plen >= 2 && pat[0] == '/' && pat[plen - 1] == '/') {
        /* regular expressions are not done here */
        sl_free(&r.inc);
        sl_free(&r.exc);
        return 0;
    }
    if (plen >= 2 && pat[0] == '|' && pat[1] == '|') {
        r.flags |= F_HOST_ANCHOR;
        pat += 2;
        plen -= 2;
    } else if (plen >= 1 && pat[0] == '|') {
        r.flags |= F_START_ANCHOR;
        pat += 1;
        plen -= 1;
    }
    if (plen >= 1 && pat[plen - 1] == '|') {
        r.flags |= F_END_ANCHOR;
        plen -= 1;
    }
    r.pattern = xstrndup(pat, plen);
    if (!(r.flags & F_MATCH_CASE)) lower(r.pattern);
    /* an empty pattern with only page options ("@@$generichide") is dropped; "*" alone matches all */
    if (!r.pattern[0] && !(r.flags & (F_ELEMHIDE | F_GENERICHIDE)) && r.inc.n == 0) {
        free(r.pattern);
        sl_free(&r.inc);
        sl_free(&r.exc);
        return 0;
    }
    longest_literal(&r);
    r.text = xstrdup(line);
    NetSet *set = (r.flags & F_EXCEPTION) ? &e->allow : &e->block;
    if (set->n == set->cap) {
        set->cap = set->cap ? set->cap * 2 : 256;
        set->rules = xrealloc(set->rules, sizeof(NetRule) * set->cap);
    }
    set->rules[set->n] = r;
    set_add_index(set, set->n);
    set->n++;
    return 1;
}

typedef struct {
    const char *url;        /* lower-cased */
    const char *url_case;   /* as given */
    const char *host;
    const char *page_host;
    unsigned type;
    int third;              /* -1 unknown */
} Request;

static int rule_applies(const NetRule *r, const Request *q) {
    if (!(r->types & q->type)) return 0;
    if (r->flags & F_THIRD && q->third != 1) return 0;
    if (r->flags & F_FIRST && q->third != 0) return 0;
    if (r->inc.n || r->exc.n) {
        if (!q->page_host[0]) {
            if (r->inc.n) return 0;
        } else if (!domains_apply(&r->inc, &r->exc, q->page_host)) {
            return 0;
        }
    }
    return pattern_matches(r, (r->flags & F_MATCH_CASE) ? q->url_case : q->url);
}

/* the first rule of the set that applies to the request; with important_only only $important
 * rules count */
static const NetRule *set_find(const NetSet *set, const Request *q, int important_only) {
    /* host buckets: the request host and each parent domain */
    const char *h = q->host;
    while (h && *h) {
        unsigned hh = hash_str(h, strlen(h)) & (NBUCKETS - 1);
        for (Bucket *b = set->table[hh]; b; b = b->next) {
            if (strcmp(b->key, h) != 0) continue;
            for (int i = 0; i < b->n; i++) {
                const NetRule *r = &set->rules[b->idx[i]];
                if (important_only && !(r->flags & F_IMPORTANT)) continue;
                if (rule_applies(r, q)) return r;
            }
        }
        h = strchr(h, '.');
        if (h) h++;
    }
    for (int i = 0; i < set->nloose; i++) {
        const NetRule *r = &set->rules[set->loose[i]];
        if (important_only && !(r->flags & F_IMPORTANT)) continue;
        if (rule_applies(r, q)) return r;
    }
    return NULL;
}

/* an exception with a page option (document, elemhide, generichide) that covers the page */
static const NetRule *page_exception(const Engine *e, const char *page_url, unsigned flag) {
    if (!page_url || !page_url[0]) return NULL;
    char host[512];
    url_host(page_url, host, sizeof host);
    if (!host[0]) return NULL;
    char *low = xstrdup(page_url);
    lower(low);
    const NetRule *found = NULL;
    for (int i = 0; i < e->allow.n && !found; i++) {
        const NetRule *r = &e->allow.rules[i];
        if (!(r->flags & flag)) continue;
        if (r->inc.n || r->exc.n) {
            if (!domains_apply(&r->inc, &r->exc, host)) continue;
        }
        if (pattern_matches(r, (r->flags & F_MATCH_CASE) ? page_url : low)) found = r;
    }
    free(low);
    return found;
}

/* ---------- element hiding ---------- */

static void cos_push(CosRule **arr, int *n, int *cap, CosRule c) {
    if (*n == *cap) {
        *cap = *cap ? *cap * 2 : 256;
        *arr = xrealloc(*arr, sizeof(CosRule) * *cap);
    }
    (*arr)[(*n)++] = c;
}

/* returns 1 when the line is an element-hiding rule this engine keeps, 0 when it is one it
 * leaves out, -1 when it is no element-hiding rule at all */
static int add_cosmetic_rule(Engine *e, const char *line, int skip) {
    const char *m = strchr(line, '#');
    while (m) {
        if (m[1] == '#') break;
        if (m[1] == '@' && m[2] == '#') break;
        if ((m[1] == '?' || m[1] == '$' || m[1] == '%') && m[2] == '#') return 0;
        if (m[1] == '@' && (m[2] == '?' || m[2] == '$' || m[2] == '%') && m[3] == '#') return 0;
        m = strchr(m + 1, '#');
    }
    if (!m) return -1;
    int exception = m[1] == '@';
    const char *sel = m + (exception ? 3 : 2);
    if (!*sel || *sel == '+' || *sel == '^') return 0;
    /* a "##" selector using procedural or style operators is kept: the Java side leaves those out
     * of the page's CSS (AdBlockController.loadCss, by ProceduralSelectorTokens) */
    if (strchr(sel, '{') || strchr(sel, '}')) return 0;
    /* a list given as network-only keeps none */
    if (skip) return 0;
    CosRule c;
    memset(&c, 0, sizeof c);
    parse_domains(line, (size_t) (m - line), ',', &c.inc, &c.exc);
    c.selector = xstrdup(sel);
    if (exception) {
        cos_push(&e->cosexc, &e->ncosexc, &e->capcosexc, c);
    } else {
        cos_push(&e->cos, &e->ncos, &e->capcos, c);
    }
    return 1;
}

static int selector_excepted(const Engine *e, const char *selector, const char *host) {
    for (int i = 0; i < e->ncosexc; i++) {
        const CosRule *x = &e->cosexc[i];
        if (strcmp(x->selector, selector) == 0 && domains_apply(&x->inc, &x->exc, host)) return 1;
    }
    return 0;
}

/* selectors joined by newlines, each once */
typedef struct {
    char *buf;
    size_t n, cap;
    const char **seen;  /* open-addressing set of the selectors added */
    size_t nseen, capseen;
} Out;

static int out_insert(Out *o, const char *s) {
    if ((o->nseen + 1) * 2 > o->capseen) {
        size_t cap = o->capseen ? o->capseen * 2 : 256;
        const char **t = xrealloc(NULL, sizeof(char *) * cap);
        memset(t, 0, sizeof(char *) * cap);
        for (size_t i = 0; i < o->capseen; i++) {
            if (!o->seen[i]) continue;
            size_t j = hash_str(o->seen[i], strlen(o->seen[i])) & (cap - 1);
            while (t[j]) j = (j + 1) & (cap - 1);
            t[j] = o->seen[i];
        }
        free(o->seen);
        o->seen = t;
        o->capseen = cap;
    }
    size_t j = hash_str(s, strlen(s)) & (o->capseen - 1);
    while (o->seen[j]) {
        if (strcmp(o->seen[j], s) == 0) return 0;
        j = (j + 1) & (o->capseen - 1);
    }
    o->seen[j] = s;
    o->nseen++;
    return 1;
}

static void out_add(Out *o, const char *s) {
    if (!out_insert(o, s)) return;
    size_t l = strlen(s);
    if (o->n + l + 2 > o->cap) {
        o->cap = (o->n + l + 2) * 2;
        o->buf = xrealloc(o->buf, o->cap);
    }
    if (o->n) o->buf[o->n++] = '\n';
    memcpy(o->buf + o->n, s, l);
    o->n += l;
    o->buf[o->n] = 0;
}

/* ---------- building, saving, loading ---------- */

static Engine *engine_new(void) {
    Engine *e = xrealloc(NULL, sizeof(Engine));
    memset(e, 0, sizeof *e);
    e->block.table = xrealloc(NULL, sizeof(Bucket *) * NBUCKETS);
    e->allow.table = xrealloc(NULL, sizeof(Bucket *) * NBUCKETS);
    memset(e->block.table, 0, sizeof(Bucket *) * NBUCKETS);
    memset(e->allow.table, 0, sizeof(Bucket *) * NBUCKETS);
    return e;
}

static void set_free(NetSet *s) {
    for (int i = 0; i < s->n; i++) {
        free(s->rules[i].text);
        free(s->rules[i].pattern);
        free(s->rules[i].token);
        sl_free(&s->rules[i].inc);
        sl_free(&s->rules[i].exc);
    }
    free(s->rules);
    for (int i = 0; i < NBUCKETS; i++) {
        Bucket *b = s->table[i];
        while (b) {
            Bucket *next = b->next;
            free(b->key);
            free(b->idx);
            free(b);
            b = next;
        }
    }
    free(s->table);
    free(s->loose);
}

static void cos_free(CosRule *arr, int n) {
    for (int i = 0; i < n; i++) {
        free(arr[i].selector);
        sl_free(&arr[i].inc);
        sl_free(&arr[i].exc);
    }
    free(arr);
}

static void engine_free(Engine *e) {
    if (!e) return;
    set_free(&e->block);
    set_free(&e->allow);
    cos_free(e->cos, e->ncos);
    cos_free(e->cosexc, e->ncosexc);
    sl_free(&e->kept);
    free(e);
}

/* one line of a list; kept lines are remembered for the .dat file */
static void engine_add_line(Engine *e, char *line, int network_only) {
    size_t n = strlen(line);
    while (n && (line[n - 1] == '\n' || line[n - 1] == '\r' || line[n - 1] == ' ' || line[n - 1] == '\t')) line[--n] = 0;
    char *s = line;
    while (*s == ' ' || *s == '\t') s++;
    if (!*s || *s == '!' || *s == '[') return;
    int kept;
    int c = add_cosmetic_rule(e, s, network_only);
    if (c >= 0) {
        kept = c == 1;
    } else {
        kept = add_network_rule(e, s);
    }
    if (kept) sl_add(&e->kept, xstrdup(s));
}

static int engine_read_file(Engine *e, const char *path, int network_only, int dat) {
    FILE *f = fopen(path, "r");
    if (!f) return 0;
    char *line = NULL;
    size_t cap = 0;
    ssize_t got;
    int first = 1;
    while ((got = getline(&line, &cap, f)) >= 0) {
        if (dat && first) {
            first = 0;
            size_t n = strlen(line);
            while (n && (line[n - 1] == '\n' || line[n - 1] == '\r')) line[--n] = 0;
            if (strcmp(line, DAT_MAGIC) != 0) {
                free(line);
                fclose(f);
                return 0;
            }
            continue;
        }
        engine_add_line(e, line, network_only);
    }
    free(line);
    fclose(f);
    return !(dat && first);
}

static int engine_save(const Engine *e, const char *path) {
    size_t pl = strlen(path);
    char *tmp = xrealloc(NULL, pl + 8);
    memcpy(tmp, path, pl);
    memcpy(tmp + pl, ".part", 6);
    FILE *f = fopen(tmp, "w");
    if (!f) {
        free(tmp);
        return 0;
    }
    int ok = fprintf(f, "%s\n", DAT_MAGIC) > 0;
    for (int i = 0; ok && i < e->kept.n; i++) ok = fprintf(f, "%s\n", e->kept.items[i]) >= 0;
    ok = (fclose(f) == 0) && ok;
    ok = ok && rename(tmp, path) == 0;
    if (!ok) remove(tmp);
    free(tmp);
    return ok;
}

/* ---------- JNI ---------- */

static char *jstr(JNIEnv *env, jstring s) {
    if (!s) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    if (!c) return NULL;
    char *d = xstrdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return d;
}

static jstring jnew(JNIEnv *env, const char *s) {
    return s ? (*env)->NewStringUTF(env, s) : NULL;
}

static unsigned type_of(const char *name) {
    if (!name || !name[0]) return T_OTHER;
    unsigned b = type_bit(name, strlen(name));
    return b ? b : T_OTHER;
}

JNIEXPORT jstring JNICALL Java_com_jp_adblock_rust_RustNative_nativeEngineId(JNIEnv *env, jclass cls) {
    (void) cls;
    return (*env)->NewStringUTF(env, ENGINE_ID);
}

JNIEXPORT jlong JNICALL Java_com_jp_adblock_rust_RustNative_nativeBuild(JNIEnv *env, jclass cls,
        jobjectArray lists, jbooleanArray networkOnly, jstring datPath) {
    (void) cls;
    if (!lists) return 0;
    Engine *e = engine_new();
    jsize n = (*env)->GetArrayLength(env, lists);
    jboolean *flags = NULL;
    jsize nflags = 0;
    if (networkOnly) {
        nflags = (*env)->GetArrayLength(env, networkOnly);
        flags = (*env)->GetBooleanArrayElements(env, networkOnly, NULL);
    }
    int read = 0;
    for (jsize i = 0; i < n; i++) {
        jstring js = (jstring) (*env)->GetObjectArrayElement(env, lists, i);
        char *path = jstr(env, js);
        if (js) (*env)->DeleteLocalRef(env, js);
        if (!path) continue;
        read += engine_read_file(e, path, flags && i < nflags && flags[i], 0);
        free(path);
    }
    if (flags) (*env)->ReleaseBooleanArrayElements(env, networkOnly, flags, JNI_ABORT);
    if (n > 0 && read == 0) {
        engine_free(e);
        return 0;
    }
    char *dat = jstr(env, datPath);
    if (dat) {
        if (!engine_save(e, dat)) fprintf(stderr, "scroll_adblock: couldn't save %s\n", dat);
        free(dat);
    }
    return (jlong) (intptr_t) e;
}

JNIEXPORT jlong JNICALL Java_com_jp_adblock_rust_RustNative_nativeLoad(JNIEnv *env, jclass cls, jstring datPath) {
    (void) cls;
    char *dat = jstr(env, datPath);
    if (!dat) return 0;
    Engine *e = engine_new();
    int ok = engine_read_file(e, dat, 0, 1);
    free(dat);
    if (!ok) {
        engine_free(e);
        return 0;
    }
    return (jlong) (intptr_t) e;
}

JNIEXPORT void JNICALL Java_com_jp_adblock_rust_RustNative_nativeFree(JNIEnv *env, jclass cls, jlong handle) {
    (void) env;
    (void) cls;
    engine_free((Engine *) (intptr_t) handle);
}

JNIEXPORT jstring JNICALL Java_com_jp_adblock_rust_RustNative_nativeCheck(JNIEnv *env, jclass cls, jlong handle,
        jstring requestUrl, jstring pageUrl, jstring requestType, jstring referrer) {
    (void) cls;
    Engine *e = (Engine *) (intptr_t) handle;
    if (!e || !requestUrl) return NULL;
    char *url = jstr(env, requestUrl);
    char *page = jstr(env, pageUrl);
    char *type = jstr(env, requestType);
    char *ref = jstr(env, referrer);
    const char *answer = NULL;
    char host[512], page_host[512];
    url_host(url, host, sizeof host);
    /* without a page URL the referrer stands for the page */
    const char *source = (page && page[0]) ? page : ref;
    url_host(source, page_host, sizeof page_host);
    const NetRule *doc = page_exception(e, source, F_DOCUMENT_EXC);
    if (doc) {
        answer = doc->text;
    } else {
        char *low = xstrdup(url);
        lower(low);
        Request q = {low, url, host, page_host, type_of(type), third_party(host, page_host)};
        /* an $important rule wins over exceptions; any other block yields to an exception */
        const NetRule *block = set_find(&e->block, &q, 1);
        if (block) {
            answer = block->text;
        } else if ((block = set_find(&e->block, &q, 0)) != NULL) {
            const NetRule *allow = set_find(&e->allow, &q, 0);
            answer = allow ? allow->text : block->text;
        }
        free(low);
    }
    jstring result = jnew(env, answer);
    free(url);
    free(page);
    free(type);
    free(ref);
    return result;
}

JNIEXPORT jstring JNICALL Java_com_jp_adblock_rust_RustNative_nativeCosmetic(JNIEnv *env, jclass cls, jlong handle,
        jstring pageUrl, jboolean withGeneric) {
    (void) cls;
    Engine *e = (Engine *) (intptr_t) handle;
    if (!e) return NULL;
    char *page = jstr(env, pageUrl);
    char host[512];
    url_host(page, host, sizeof host);
    Out o;
    memset(&o, 0, sizeof o);
    if (host[0] && !page_exception(e, page, F_ELEMHIDE | F_DOCUMENT_EXC)) {
        int generic = withGeneric && !page_exception(e, page, F_GENERICHIDE);
        for (int i = 0; i < e->ncos; i++) {
            const CosRule *c = &e->cos[i];
            if (c->inc.n == 0 && !generic) continue;
            if (!domains_apply(&c->inc, &c->exc, host)) continue;
            if (selector_excepted(e, c->selector, host)) continue;
            out_add(&o, c->selector);
        }
    }
    jstring result = (*env)->NewStringUTF(env, o.buf ? o.buf : "");
    free(o.buf);
    free(o.seen);
    free(page);
    return result;
}
