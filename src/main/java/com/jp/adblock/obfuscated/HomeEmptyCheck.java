package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.bro.activity.MainActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reference to the main screen's "is the home page empty at (x, y)" check, with x and y in
 * screen coordinates. Kind 0 is the only kind.
 */
public final class HomeEmptyCheck extends FunctionReferenceImpl implements Function2 {
    public final int kind;

    public HomeEmptyCheck(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object x, Object y) {
        switch (kind) {
            default:
                return isHomeEmptyAt((MainActivity) receiver, ((Number) x).floatValue(), ((Number) y).floatValue());
        }
    }

    /**
     * True when the screen point is on the home page but on none of its items: not on the brand,
     * and not on an item of the sections or bookmarks lists.
     */
    public static boolean isHomeEmptyAt(MainActivity activity, float x, float y) {
        ViewGroup home = activity.homePageView;
        if (home == null || !isUnder(home, x, y)) {
            return false;
        }
        View brand = activity.homeBrandView;
        if (brand != null && isUnder(brand, x, y)) {
            return false;
        }
        return !hasItemUnder(activity.sectionsRecycler, x, y) && !hasItemUnder(activity.bookmarkRecycler, x, y);
    }

    private static boolean hasItemUnder(RecyclerView list, float x, float y) {
        if (list == null || !isUnder(list, x, y)) {
            return false;
        }
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (isUnder(list.getChildAt(i), x, y)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a shown, attached view covers the screen point. */
    private static boolean isUnder(View view, float x, float y) {
        if (!view.isAttachedToWindow() || !view.isShown()) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }
}
