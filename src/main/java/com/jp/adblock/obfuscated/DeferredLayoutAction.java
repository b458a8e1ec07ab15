/*
 * Runs one of three deferred UI actions on a FrameLayout, picked by execute at construction. run()
 * casts target to the class its branch expects (OverlayPanel, MyMainLayout or
 * QuickLookTabContainer), so the int and the layout's class must match.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.FrameLayout;

import com.oh.bro.view.MyD.MyMainLayout;
import com.oh.bro.view.MyD.QuickLookTabContainer;

public final class DeferredLayoutAction
{
    // selects which action run() performs on the target layout
    public final int execute;
    public final FrameLayout target;
	
    public DeferredLayoutAction(FrameLayout target, int execute)
    {
        this.execute = execute;
        this.target = target;
    }

    /**
     * Cases 0 and 1 sit outside the try, so a target of the wrong class throws ClassCastException
     * there, while the default branch swallows any exception.
     */
    public final void run()
    {
        switch (this.execute)
        {
            // Posts an OverlayRelayoutTask to the activity's root container, so the relayout runs
            // on a later pass of the UI message queue rather than now.
            case 0:
            ((OverlayPanel)this.target).activity.rootContainer.post(new OverlayRelayoutTask((OverlayPanel)this.target));
            break;

            case 1:
            ((MyMainLayout)this.target).resetFocusedTabScroll();
            break;

            default:
            try
            {
                // Slides the first child back to y 0 at its current left edge, and invalidate()
                // starts the redraws that carry the smooth slide. An empty container is skipped.
                View view = ((QuickLookTabContainer)this.target).getChildAt(0);
                if (view != null)
                {
                    ((QuickLookTabContainer)this.target).getDragHelper().smoothSlideViewTo(
                            view, view.getLeft(), 0);
                    ((QuickLookTabContainer)this.target).invalidate();
                }
            }
            catch (Exception ignored)
            {
            }
        }
    }
}
