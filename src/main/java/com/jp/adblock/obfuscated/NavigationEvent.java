/*
 * An immutable value for one back-gesture frame: the swipe edge, progress, touch position and
 * frame time. equals compares all five fields and matches only objects of exactly this class.
 * hashCode mixes the same fields, so equal events hash equally.
 */
package com.jp.adblock.obfuscated;

public final class NavigationEvent {
    public final int swipeEdge;
    public final float progress;
    public final float touchX;
    public final float touchY;
    public final long frameTimeMillis;

    public NavigationEvent(int swipeEdge, float progress, float touchX, float touchY, long frameTimeMillis) {
        this.swipeEdge = swipeEdge;
        this.progress = progress;
        this.touchX = touchX;
        this.touchY = touchY;
        this.frameTimeMillis = frameTimeMillis;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return this == obj || (obj != null && NavigationEvent.class == obj.getClass()) && this.touchX == ((NavigationEvent) obj).touchX && this.touchY == ((NavigationEvent) obj).touchY && this.progress == ((NavigationEvent) obj).progress && this.swipeEdge == ((NavigationEvent) obj).swipeEdge && this.frameTimeMillis == ((NavigationEvent) obj).frameTimeMillis;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash starts from touchX and multiplies by 31 after adding touchY and again after
        // progress. swipeEdge is then combined in, and the frame time is added last.
        int hashCode = Float.hashCode(this.touchX) * 31;
        int hashCode2 = (Float.hashCode(this.touchY) + hashCode) * 31;
        return Long.hashCode(this.frameTimeMillis) + HashCodes.combine(this.swipeEdge, (Float.hashCode(this.progress) + hashCode2) * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "NavigationEvent(touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + ", frameTimeMillis=" + this.frameTimeMillis + ")";
    }
}
