/*
 * Holds an immutable set of per-site setting overrides: zoom plus twelve other int settings, two
 * boolean flags and two user-agent strings. Instances are built either directly, or through a
 * constructor whose bit mask swaps chosen arguments for defaults, or through copy, whose bit mask
 * keeps chosen fields from an existing instance. withAllowAds and withSound are thin wrappers over
 * copy that change one field each. Mask bits follow parameter order, from 1 for zoom up to 65536
 * for desktopUserAgent. equals, hashCode and toString all read the same seventeen fields, and NONE
 * holds every default.
 */
package com.oh.bro.db.domain_settings;

import com.jp.adblock.obfuscated.Checks;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.jp.adblock.obfuscated.HashHelper;
import com.jp.adblock.obfuscated.SitePrefsCompanion;
import com.jp.adblock.obfuscated.ToStringHelper;

/**
 * Per-site overrides for browser settings.
 */
public final class SitePrefs {
    /**
     * The mask constructor fills unset int settings with DEFAULT (0) and unset zoom with
     * DEFAULT_ZOOM (-1); ON and OFF are the other values an int setting can hold.
     */
    public static final int DEFAULT = 0;
    public static final int DEFAULT_ZOOM = -1;
    public static final int OFF = 2;
    public static final int ON = 1;
    public static final SitePrefsCompanion Companion;
    /**
     * Built with all seventeen mask bits set, so it equals an instance made with the no-argument
     * constructor.
     */
    public static final SitePrefs NONE;
    /**
     * Starts at -1 (DEFAULT_ZOOM) whenever the mask constructor is asked for the default.
     */
    public final int zoom;
    public final boolean allowAds;
    public final int desktopSite;
    public final boolean readerMode;
    public final int javascript;
    public final int images;
    public final int pullToRefresh;
    public final int reachTop;
    public final int minimizedToolbar;
    public final int cookiePopups;
    public final int camera;
    public final int microphone;
    public final int location;
    public final int notifications;
    public final int sound;
    /**
     * Becomes an empty string rather than null when its mask bit (32768) is set; desktopUserAgent
     * behaves the same under bit 65536.
     */
    public final String mobileUserAgent;
    public final String desktopUserAgent;

    /**
     * Equal only when every one of the seventeen fields matches; the ints and booleans are
     * compared with ==, and the two strings go through Checks.areEqual.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SitePrefs)) {
            return false;
        }
        // The cast cannot fail here, because the instanceof check above has already returned false
        // for any other type.
        SitePrefs sitePrefs = (SitePrefs) obj;
        return this.zoom == sitePrefs.zoom &&
                this.allowAds == sitePrefs.allowAds &&
                this.desktopSite == sitePrefs.desktopSite &&
                this.readerMode == sitePrefs.readerMode &&
                this.javascript == sitePrefs.javascript &&
                this.images == sitePrefs.images &&
                this.pullToRefresh == sitePrefs.pullToRefresh &&
                this.reachTop == sitePrefs.reachTop &&
                this.minimizedToolbar == sitePrefs.minimizedToolbar &&
                this.cookiePopups == sitePrefs.cookiePopups &&
                this.camera == sitePrefs.camera &&
                this.microphone == sitePrefs.microphone &&
                this.location == sitePrefs.location &&
                this.notifications == sitePrefs.notifications &&
                this.sound == sitePrefs.sound &&
                Checks.areEqual(this.mobileUserAgent, sitePrefs.mobileUserAgent) &&
                Checks.areEqual(this.desktopUserAgent, sitePrefs.desktopUserAgent);
    }

    /**
     * Folds the fields in declaration order: it starts from Integer.hashCode(zoom) * 31, threads
     * each later field through a HashHelper call with multiplier 31, and finally adds
     * desktopUserAgent.hashCode(). Because it reads the same fields as equals, two instances that
     * compare equal get the same hash.
     */
    public final int hashCode() {
        return this.desktopUserAgent.hashCode() +
                HashHelper.combineString(
                        HashHelper.combineInt(
                                this.sound,
                                HashHelper.combineInt(
                                        this.notifications,
                                        HashHelper.combineInt(
                                                this.location,
                                                HashHelper.combineInt(
                                                        this.microphone,
                                                        HashHelper.combineInt(
                                                                this.camera,
                                                                HashHelper.combineInt(
                                                                        this.cookiePopups,
                                                                        HashHelper.combineInt(
                                                                                this.minimizedToolbar,
                                                                                HashHelper.combineInt(
                                                                                        this.reachTop,
                                                                                        HashHelper.combineInt(
                                                                                                this.pullToRefresh,
                                                                                                HashHelper.combineInt(
                                                                                                        this.images,
                                                                                                        HashHelper.combineInt(
                                                                                                                this.javascript,
                                                                                                                HashHelper.combineBoolean(
                                                                                                                        HashHelper.combineInt(
                                                                                                                                this.desktopSite,
                                                                                                                                HashHelper.combineBoolean(
                                                                                                                                        Integer.hashCode(this.zoom) * 31,
                                                                                                                                        31,
                                                                                                                                        this.allowAds
                                                                                                                                ),
                                                                                                                                31
                                                                                                                        ),
                                                                                                                        31,
                                                                                                                        this.readerMode
                                                                                                                ),
                                                                                                                31
                                                                                                        ),
                                                                                                        31
                                                                                                ),
                                                                                                31
                                                                                        ),
                                                                                        31
                                                                                ),
                                                                                31
                                                                        ),
                                                                        31
                                                                ),
                                                                31
                                                        ),
                                                        31
                                                ),
                                                31
                                        ),
                                        31
                                ),
                                31
                        ),
                        this.mobileUserAgent,
                        31
                );
    }

    /**
     * Writes every field as name=value in declaration order inside "SitePrefs(...)". The
     * ToStringHelper calls take two int values at a time, together with the label between them and
     * the label that follows, so the field=value pattern runs on unbroken until the closing
     * parenthesis.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("SitePrefs(zoom=");
        sb.append(this.zoom);
        sb.append(", allowAds=");
        sb.append(this.allowAds);
        sb.append(", desktopSite=");
        sb.append(this.desktopSite);
        sb.append(", readerMode=");
        sb.append(this.readerMode);
        sb.append(", javascript=");
        ToStringHelper.appendIntPair(sb, this.javascript, ", images=", this.images, ", pullToRefresh=");
        ToStringHelper.appendIntPair(sb, this.pullToRefresh, ", reachTop=", this.reachTop, ", minimizedToolbar=");
        ToStringHelper.appendIntPair(sb, this.minimizedToolbar, ", cookiePopups=", this.cookiePopups, ", camera=");
        ToStringHelper.appendIntPair(sb, this.camera, ", microphone=", this.microphone, ", location=");
        ToStringHelper.appendIntPair(sb, this.location, ", notifications=", this.notifications, ", sound=");
        sb.append(this.sound);
        sb.append(", mobileUserAgent=");
        sb.append(this.mobileUserAgent);
        sb.append(", desktopUserAgent=");
        return ToStringHelper.appendAndBuild(sb, this.desktopUserAgent, ")");
    }

    /**
     * Stores every argument unchanged, with no range checks; the strings may be null only if a
     * caller passes null here directly.
     */
    public SitePrefs(int zoom, boolean allowAds, int desktopSite, boolean readerMode, int javascript, int images, int pullToRefresh, int reachTop, int minimizedToolbar, int cookiePopups, int camera, int microphone, int location, int notifications, int sound, String mobileUserAgent, String desktopUserAgent) {
        this.zoom = zoom;
        this.allowAds = allowAds;
        this.desktopSite = desktopSite;
        this.readerMode = readerMode;
        this.javascript = javascript;
        this.images = images;
        this.pullToRefresh = pullToRefresh;
        this.reachTop = reachTop;
        this.minimizedToolbar = minimizedToolbar;
        this.cookiePopups = cookiePopups;
        this.camera = camera;
        this.microphone = microphone;
        this.location = location;
        this.notifications = notifications;
        this.sound = sound;
        this.mobileUserAgent = mobileUserAgent;
        this.desktopUserAgent = desktopUserAgent;
    }

    /**
     * Each set bit in {@code mask} replaces the matching argument with its default value.
     */
    public SitePrefs(int zoom, boolean allowAds, int desktopSite, boolean readerMode, int javascript, int images, int pullToRefresh, int reachTop, int minimizedToolbar, int cookiePopups, int camera, int microphone, int location, int notifications, int sound, String mobileUserAgent, String desktopUserAgent, int mask, DefaultConstructorMarker marker) {
        // Bit n of the mask stands for the n-th parameter. Example: mask 33 (1 | 32) gives zoom -1
        // and images 0, and every other field takes its argument. A set bit gives -1 for zoom,
        // false for the booleans, 0 for the other ints and "" for the strings; the marker argument
        // is never read.
        this((mask & 1) != 0 ? -1 : zoom, (mask & 2) != 0 ? false : allowAds, (mask & 4) != 0 ? 0 : desktopSite,
                (mask & 8) != 0 ? false : readerMode, (mask & 16) != 0 ? 0 : javascript, (mask & 32) != 0 ? 0 : images,
                (mask & 64) != 0 ? 0 : pullToRefresh, (mask & 128) != 0 ? 0 : reachTop, (mask & 256) != 0 ? 0 : minimizedToolbar,
                (mask & 512) != 0 ? 0 : cookiePopups, (mask & 1024) != 0 ? 0 : camera, (mask & 2048) != 0 ? 0 : microphone,
                (mask & 4096) != 0 ? 0 : location, (mask & 8192) != 0 ? 0 : notifications, (mask & 16384) != 0 ? 0 : sound,
                (mask & 32768) != 0 ? "" : mobileUserAgent, (mask & 65536) != 0 ? "" : desktopUserAgent);
    }

    /**
     * Each set bit in {@code mask} keeps the matching value of {@code prefs} instead of the argument.
     */
    public static SitePrefs copy(SitePrefs prefs, int zoom, boolean allowAds, int desktopSite, boolean readerMode, int javascript, int images, int pullToRefresh, int reachTop, int minimizedToolbar, int cookiePopups, int camera, int microphone, int location, int notifications, int sound, String mobileUserAgent, String desktopUserAgent, int mask) {
        // Builds a fresh instance and leaves prefs untouched. A set bit keeps the field from
        // prefs, and a clear bit takes the argument. Example: mask 0x1FFFF (131071) returns a
        // field-for-field copy of prefs, while mask 0 ignores prefs and uses only the arguments.
        return new SitePrefs(
                (mask & 1) != 0 ? prefs.zoom : zoom,
                (mask & 2) != 0 ? prefs.allowAds : allowAds,
                (mask & 4) != 0 ? prefs.desktopSite : desktopSite,
                (mask & 8) != 0 ? prefs.readerMode : readerMode,
                (mask & 16) != 0 ? prefs.javascript : javascript,
                (mask & 32) != 0 ? prefs.images : images,
                (mask & 64) != 0 ? prefs.pullToRefresh : pullToRefresh,
                (mask & 128) != 0 ? prefs.reachTop : reachTop,
                (mask & 256) != 0 ? prefs.minimizedToolbar : minimizedToolbar,
                (mask & 512) != 0 ? prefs.cookiePopups : cookiePopups,
                (mask & 1024) != 0 ? prefs.camera : camera,
                (mask & 2048) != 0 ? prefs.microphone : microphone,
                (mask & 4096) != 0 ? prefs.location : location,
                (mask & 8192) != 0 ? prefs.notifications : notifications,
                (mask & 16384) != 0 ? prefs.sound : sound,
                (mask & 32768) != 0 ? prefs.mobileUserAgent : mobileUserAgent,
                (mask & 65536) != 0 ? prefs.desktopUserAgent : desktopUserAgent);
    }

    /**
     * Mask 0x1FFFD has every bit set except 2, so only allowAds comes from the argument; the
     * zeros, falses and nulls passed for the other fields are discarded in favour of this
     * instance's values.
     */
    public final SitePrefs withAllowAds(boolean b) {
        return copy(this, 0, b, 0, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, 0x1FFFD);
    }

    /**
     * Mask 114687 is 0x1BFFF, which has every bit set except 16384, so only sound is replaced and
     * all other fields are kept from this instance.
     */
    public final SitePrefs withSound(int sound) {
        return copy(this, 0, false, 0, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, sound, null, null, 114687);
    }

    public SitePrefs() {
        // Mask 131071 (0x1FFFF) sets all seventeen bits, so every argument is replaced: zoom
        // becomes -1, booleans become false, the other ints become 0 and both user agents become
        // "".
        this(0, false, 0, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, 131071, null);
    }

    static {
        SitePrefsCompanion companion = new SitePrefsCompanion();
        Companion = companion;
        // Uses the same all-bits mask as the no-argument constructor, so NONE.equals(new
        // SitePrefs()) is true.
        NONE = new SitePrefs(0, false, 0, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, 131071, null);
    }
}
