/*
 * Builds the list of proxies to try for an address when it is constructed, and uses hasNext to
 * report whether untried proxies or postponed routes remain.
 */
package com.jp.adblock.obfuscated;

import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.EmptyList;

public final class RouteSelector {
    public List proxies;
    public final v3 address;
    public final MultiTypeHolder routeDatabase;
    public final HttpCall call;
    public final boolean fastFallback;

    public List pendingProxies;
    public final ArrayList postponedRoutes = new ArrayList();
    public  int nextProxyIndex;

    public RouteSelector(v3 address, MultiTypeHolder routeDatabase, HttpCall call, boolean fastFallback) {
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.fastFallback = fastFallback;
         List<Proxy> emptyList;
        emptyList = EmptyList.INSTANCE;
         // Both lists start as the empty list, so neither is null before the proxy lookup below.
         this.pendingProxies =   proxies = emptyList;

        ud0 url = address.h;
        URI uri = url.j();
        // A URI with no host gets a single NO_PROXY entry without asking address.g.
        if (uri.getHost() == null) {
            List proxyRes = e92.k(new Proxy[]{Proxy.NO_PROXY});
            proxies =proxyRes ;
        } else {
             List<Proxy> proxiesOrNull = address.g.select(uri);
            // A null or empty result from address.g.select falls back to a single NO_PROXY.
            if (proxiesOrNull != null && !proxiesOrNull.isEmpty()) {
                List<Proxy> proxyRes2;
                proxyRes2 =e92.j(proxiesOrNull);
                proxies = proxyRes2;
            } else {
                proxies  =e92.k(new Proxy[]{Proxy.NO_PROXY});
            }
        }
           nextProxyIndex = 0;
    }
       public final boolean hasNext() {
        // Stays true while nextProxyIndex is below the proxy count, or while any postponed route
        // is waiting.
        return (nextProxyIndex < proxies.size()) || (!postponedRoutes.isEmpty());
    }
}
