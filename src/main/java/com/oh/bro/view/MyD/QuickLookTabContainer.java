/*
 * A rounded, flat card that inherits the drag handling of its base layout. On attach it pins a
 * thin page-load progress bar to its top and styles itself. It also sets a bottom margin equal to
 * the minimum touch size and adds a deferred layout action to the web view client's shared hooks.
 * Detach removes that same action.
 */
package com.oh.bro.view.MyD;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jp.adblock.obfuscated.DeferredLayoutAction;
import com.jp.adblock.obfuscated.DimensUtils;
import com.jp.adblock.obfuscated.MultiTypeHolder;
import com.jp.adblock.obfuscated.ListenerRegistration;
import com.jp.adblock.obfuscated.MyWebViewClient;
import com.oh.bro.view.MyD.Base.MyBaseLayout;
import com.oh.bro.view.PageLoadProgressBar;
import com.oh.brop.R;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class QuickLookTabContainer extends MyBaseLayout {
    public QuickLookTabContainer(Context context) {
        super(context);
    }

    public QuickLookTabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickLookTabContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Built from the construction context. requireNonNull throws at once if that context is null.
     */
    public final PageLoadProgressBar progressBar = new PageLoadProgressBar(Objects.requireNonNull(getContext()));


    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A second attach would otherwise add the bar again, which throws because it already has a
        // parent.
        if (progressBar.getParent() == null) {
            addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtils.toPixels(3.0F), Gravity.TOP));
        }
        progressBar.setElevation(DimensUtils.toPixels(4.0F));
        // The 4 dp elevation draws the bar above sibling content, and the null outline means it
        // casts no shadow.
        progressBar.setOutlineProvider(null);
        setRadius(DimensUtils.toPixels(24.0F));
        setCardElevation(0);
        setContentPadding(0,0,0,0);
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        ((FrameLayout.LayoutParams)layoutParams).setMargins(0,0,0,(int)getContext().getResources().getDimension(R.dimen.minimum_touch_size));
        // Changing the margins in place does not start a layout pass by itself.
        requestLayout();
        MultiTypeHolder holder = MyWebViewClient.hooks;
        DeferredLayoutAction listener = new DeferredLayoutAction(this, 2);
        ((CopyOnWriteArrayList) holder.target).add(listener);
        listenerRegistration = new ListenerRegistration(2, holder, listener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ListenerRegistration registration = this.listenerRegistration;
        if (registration != null) {
            MultiTypeHolder holder = (MultiTypeHolder) registration.first;
            DeferredLayoutAction listener = (DeferredLayoutAction) registration.second;
            ((CopyOnWriteArrayList) holder.target).remove(listener);
        }
    }


    public ListenerRegistration listenerRegistration;

}
