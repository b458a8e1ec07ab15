/*
 * Holds string constants that DensityUtils.decode produces when the class loads. Also builds a
 * script that fixes the page viewport at 1024 pixels wide and scales it to fit the real width.
 */
package com.jp.adblock.obfuscated;

public abstract class ViewportScripts {
    public static final String windowScript = DensityUtils.decode(")()})(gnirtSot.)(noitceleSteg.wodniw nruter{)(noitcnuf(:tpircsavaj");

    public static final String primaryUrl = DensityUtils.decode("=lt&otua=ls?etalsnart/moc.elgoog.etalsnart//:sptth");

    public static final String secondaryUrl = DensityUtils.decode("=lru?lruybdaolpu/moc.elgoog.snel//:sptth");

    static {
        // The decoded value is discarded; only the call itself runs during class loading.
        DensityUtils.decode(";)()} };'' nruter{ esle };'oediv_epacsdnal':'oediv_tiartrop'?)htdiWoediv.oediv_tnerruc => thgieHoediv.oediv_tnerruc && 0 > thgieHoediv.oediv_tnerruc( nruter;]0[soediv = oediv_tnerruc rav{ )0 > htgnel.soediv( fi;)'oediv'(emaNgaTyBstnemelEteg.tnemucod = soediv rav{)(noitcnuf(:tpircsavaj");
    }

    public static final String holdScript = DensityUtils.decode(";)()} ;)(esuap.]i[aidem        )--i( elihw    ;htgnel.aidem = i ,)'oediv'(emaNgaTyBstnemelEteg.tnemucod= aidem rav {)(noitcnuf(:tpircsavaj");

    public static final String viewportInitScript = DensityUtils.decode(";)()}}{)e(hctac};)tnetnocx ,\"tnetnoc\"(etubirttAtes.tropweiVatem;)\"02=elacs-mumixam\" ,\"1=elacs-mumixam\"(ecalper.tnetnocx = tnetnocx;)\"sey=elbalacs-resu\" ,\"0=elbalacs-resu\"(ecalper.tnetnocx = tnetnocx;)\"sey=elbalacs-resu\" ,\"on=elbalacs-resu\"(ecalper.tnetnocx = tnetnocx;)\"tnetnoc\"(etubirttAteg.tropweiVatem = tnetnocx rav;)atemx(rotceleSyreuq.tnemucod = tropweiVatem rav;']\"tropweiv\"=eman[atem' = atemx rav{yrt{)(noitcnuf(:tpircsavaj");

    /**
     * scale is viewportWidth / 1024, capped at 1. For example, 412 gives about 0.40 and 1280 gives
     * 1.0, so narrow screens see the 1024-wide layout shrunk to fit.
     */
    public static String buildViewportScript(float viewportWidth) {
        float scale = Math.min(1.0F, viewportWidth / 1024.0F);
        // State lives on window.__scrollDesktopViewport, so repeated injection reuses one
        // MutationObserver and only updates the wanted content c. apply re-attaches the observer
        // whenever the document head or root element is replaced, then rewrites each viewport meta
        // whose content differs. n resets one second after the first rewrite of a burst. More than
        // 30 rewrites within that second set off and disconnect the observer, so a page that keeps
        // resetting its own viewport cannot cause an endless loop.
        return "(function(){var c='width=1024, initial-scale=" + scale + "';var s=window.__scrollDesktopViewport;if(!s){s=window.__scrollDesktopViewport={n:0,h:0,r:0,apply:function(){if(s.off)return;var h=document.head,r=document.documentElement;if(h!==s.h||r!==s.r){s.h=h;s.r=r;s.o.disconnect();s.o.observe(document,{childList:true});if(r)s.o.observe(r,{childList:true});s.o.observe(h||document,{subtree:true,childList:true,attributes:true,attributeFilter:['content','name']});}document.querySelectorAll('meta[name=\"viewport\" i]').forEach(function(m){if(s.off||m.getAttribute('content')===s.c)return;if(s.n++===0)setTimeout(function(){s.n=0;},1000);if(s.n>30){s.off=true;s.o.disconnect();return;}m.setAttribute('content',s.c);});}};s.o=new MutationObserver(s.apply);}s.c=c;s.apply();})();";
    }
}
