/*
 * Adds accessibility behaviour to several Material and AndroidX widgets from a single class,
 * choosing the behaviour by the kind value fixed at construction. Each branch casts target to the
 * widget type it expects: kind 0 to a bottom-sheet drag handle, 1 to a checkable image button, 2
 * to a drawer layout, 3 to a button toggle group, 4 to a calendar, 5 to a navigation menu item,
 * and any other kind to a gesture controller. Custom action ids come from the gesture branch, but
 * performAccessibilityAction maps them back to gestures only for kind 6. Most callbacks first pass
 * the call to originalDelegate or the superclass and then edit the node or event, so these edits
 * sit on top of the framework defaults. A kind that does not match the target's type throws
 * ClassCastException in every callback that casts target.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;
import com.oh.brop.R;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import np.NPFog;

public final class AccessibilityDelegateAdapter extends AccessibilityDelegateBase {

    /**
     * Selects the branch taken in every callback and never changes after construction.
     */
    public final int kind;
    /**
     * The widget or controller that the callbacks read from; each branch casts it without a check,
     * so its runtime type must match kind.
     */
    public final Object target;

    public AccessibilityDelegateAdapter(int kind, Object target) {
        super();

        this.kind = kind;
        this.target = target;
    }

    /**
     * Sets kind to 2, so this instance takes the drawer branches of every callback.
     */
    public AccessibilityDelegateAdapter(DrawerLayout drawerLayout) {
        super();

        this.kind = 2;
        this.target = drawerLayout;
        new Rect();
    }

    /**
     * Each branch lets originalDelegate fill the node first and edits it afterwards, so these
     * edits replace the defaults rather than being overwritten by them.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        Object delegate = this.target;

        switch (kind) {
            case 0: {
                AccessibilityNodeInfo info = nodeInfo.info;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
                BottomSheetDragHandleView dragHandleView = (BottomSheetDragHandleView) delegate;
                int handleSpaceId = BottomSheetDragHandleView.p;

                // The description changes only when the handle holds a BottomSheetBehavior;
                // without one, the node keeps what the framework set.
                BottomSheetBehavior<?> bottomSheetBehavior = dragHandleView.g;
                if (bottomSheetBehavior != null) {
                    CharSequence originalDescription = dragHandleView.getContentDescription();

                    String expandedDescription;
                    // Only the expanded, collapsed and half-expanded constants pick a text; any
                    // other value of R leaves the text null, and the description is then left
                    // alone.
                    switch (bottomSheetBehavior.R) {
                        case BottomSheetBehavior.STATE_EXPANDED:
                            expandedDescription = dragHandleView.getResources().getString(NPFog.d(2138512601));
                            break;
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            expandedDescription = dragHandleView.getResources().getString(NPFog.d(2138512602));
                            break;
                        case BottomSheetBehavior.STATE_HALF_EXPANDED:
                            expandedDescription = dragHandleView.getResources().getString(NPFog.d(2138512600));
                            break;
                        default:
                            expandedDescription = null;
                            break;
                    }

                    if (!TextUtils.isEmpty(expandedDescription)) {
                        // The state text goes first and any existing description follows it: state
                        // text S and description D give "S. D", and an empty description gives
                        // just S.
                        String contentDescription = TextUtils.isEmpty(originalDescription) ? expandedDescription : (expandedDescription + ". " + originalDescription);
                        info.setContentDescription(contentDescription);
                    }
                }
                break;
            }

            case 1: {
                AccessibilityNodeInfo info = nodeInfo.info;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, info);

                CheckableImageButton checkableImageButton = (CheckableImageButton) delegate;
                // The checkable and checked values are copied from the button each time the node
                // is built, so they follow the button's later changes.
                info.setCheckable(checkableImageButton.g);
                info.setChecked(checkableImageButton.f);
                break;
            }

            case 2: {
                // DrawerLayout can hide its descendants on every supported API level, so no check.
                AccessibilityNodeInfo info = nodeInfo.info;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, info);

                // The node reports the drawer class name and is stripped of focus and of its focus
                // actions, so the layout itself offers no focus to services.
                nodeInfo.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                info.setFocusable(false);
                info.setFocused(false);
                info.removeAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.ACTION_FOCUS.action);
                info.removeAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.ACTION_CLEAR_FOCUS.action);
                break;
            }

            case 3: {
                originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);

                MaterialButtonToggleGroup buttonToggleGroup = (MaterialButtonToggleGroup) delegate;
                int toggleGroupConstant = MaterialButtonToggleGroup.C;
                int buttonIndex = -1;

                // Position among the visible buttons of the group, or -1 if the view is not found.
                if (view instanceof MaterialButton) {
                    // Only visible MaterialButton children before the match are counted. For
                    // children [button, gone button, button], the third child gets index 1.
                    int checkableIndex = 0;

                    for (int childIndex = 0; childIndex < buttonToggleGroup.getChildCount(); childIndex++) {
                        View child = buttonToggleGroup.getChildAt(childIndex);
                        if (child == view) {
                            buttonIndex = checkableIndex;
                            break;
                        }

                        if (child instanceof MaterialButton && child.getVisibility() != View.GONE) {
                            checkableIndex++;
                        }
                    }
                }

                // The position, including -1 when the view was not found, is passed unchanged into
                // the collection item info.
                nodeInfo.setCollectionItemInfo(CollectionItemInfoWrapper.obtain(0, 1, buttonIndex, 1, false, ((MaterialButton) view).x));
                break;
            }

            case 4: {
                originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                MaterialCalendar materialCalendar = (MaterialCalendar) delegate;

                // The click label names the mode that a click switches to: the year-selection text
                // while g0 is visible, the day-selection text otherwise.
                String calendarLabel = (materialCalendar.g0.getVisibility() == View.VISIBLE)
                        ? materialCalendar.g(R.string.mtrl_picker_toggle_to_year_selection)
                        : materialCalendar.g(R.string.mtrl_picker_toggle_to_day_selection);
                // Action id 16 is AccessibilityNodeInfo.ACTION_CLICK, so this gives the existing
                // click action a custom label instead of adding a new action.
                nodeInfo.addAction(new NodeAction(16, calendarLabel));
                break;
            }

            case 5: {
                AccessibilityNodeInfo info = nodeInfo.info;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) delegate;
                info.setCheckable(navigationMenuItemView.z);
                String string = navigationMenuItemView.getResources().getString(NPFog.d(2138512866));
                // The role description is stored in the node extras under the key that AndroidX
                // reads for roleDescription, and services announce the item with that text.
                info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", string);
                break;
            }

            default: {
                AccessibilityNodeInfo info = nodeInfo.info;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
                GestureController controller = (GestureController) delegate;
                // One state snapshot is taken and actionResolver is asked about each gesture
                // against it, so every action added below reflects the same state.
                GestureState styleSnapshot = (GestureState) controller.stateSource.invoke();
                GestureFunction stateProvider = controller.actionResolver;
                MenuAction tooltipMode = (MenuAction) stateProvider.invoke(styleSnapshot, Gesture.LONG_PRESS);
                // A long press that resolves to NONE loses both the long-click action and the
                // long-clickable flag. Otherwise action id 32, ACTION_LONG_CLICK, is relabelled
                // with the resolved action's label.
                if (tooltipMode == MenuAction.NONE) {
                    info.removeAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.ACTION_LONG_CLICK.action);
                    info.setLongClickable(false);
                } else {
                    nodeInfo.addAction(new NodeAction(32, view.getContext().getString(tooltipMode.labelRes)));
                }
                // Each gesture in ACCESSIBILITY_ACTIONS is offered under its mapped id only when
                // it resolves to something other than NONE. performAccessibilityAction maps these
                // ids back to gestures.
                for (Map.Entry entry : (Set<Map.Entry>) GestureController.ACCESSIBILITY_ACTIONS.entrySet()) {
                    Gesture tooltipPosition = (Gesture) entry.getKey();
                    int actionConstant = ((Number) entry.getValue()).intValue();
                    MenuAction mode = (MenuAction) stateProvider.invoke(styleSnapshot, tooltipPosition);
                    if (mode != MenuAction.NONE) {
                        String label = view.getContext().getString(mode.labelRes);
                        nodeInfo.addAction(new NodeAction(actionConstant, label));
                    }
                }
                break;
            }
        }
    }

    // For drawers, a window state change is consumed after looking up the visible drawer.
    @Override
    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (kind) {
            case 2: {
                DrawerLayout drawerLayout = (DrawerLayout) this.target;
                boolean handled;
                // Event type 32 is TYPE_WINDOW_STATE_CHANGED. Returning true for it without
                // calling the delegate skips the default population of that event; every other
                // type goes to originalDelegate.
                if (accessibilityEvent.getEventType() == 32) {
                    accessibilityEvent.getText();
                    View visibleDrawer = drawerLayout.f();
                    if (visibleDrawer != null) {
                        int gravity = drawerLayout.h(visibleDrawer);
                        WeakHashMap viewMap = ViewSupport.weakViewMap;
                        Gravity.getAbsoluteGravity(gravity, drawerLayout.getLayoutDirection());
                    }

                    handled = true;
                } else {
                    handled = this.originalDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
                }

                return handled;
            }

            default:
                return super.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        int newKind = kind;
        Object delegate = this.target;

        switch (newKind) {
            case 1:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);

                CheckableImageButton checkableImageButton = (CheckableImageButton) delegate;
                // The event's checked state is taken from the button at each event initialisation,
                // matching the node info built by kind 1.
                accessibilityEvent.setChecked(checkableImageButton.f);
                break;

            case 2:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                // Events carry the drawer class name, the same one the kind 2 node info reports.
                accessibilityEvent.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                break;

            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                break;
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (kind) {
            case 0:
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                // Only TYPE_VIEW_CLICKED events reach the handle's c() call, and it runs after the
                // default population; every other event gets only the default population.
                if (accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    BottomSheetDragHandleView dragHandleView = (BottomSheetDragHandleView) this.target;
                    int handleResId = BottomSheetDragHandleView.p;
                    dragHandleView.c();
                }
                break;

            default:
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                break;
        }
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View child, AccessibilityEvent accessibilityEvent) {
        switch (kind) {
            case 2: {
                // DrawerLayout can hide its descendants on every supported API level, so no check.
                return originalDelegate.onRequestSendAccessibilityEvent(viewGroup, child, accessibilityEvent);
            }

            default:
                return super.onRequestSendAccessibilityEvent(viewGroup, child, accessibilityEvent);
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int actionId, Bundle arguments) {
        Object delegate = this.target;

        switch (kind) {
            case 6: {
                // A linear search for the entry whose mapped id equals actionId; entries with a
                // null id are skipped.
                Iterator actionIterator = GestureController.ACCESSIBILITY_ACTIONS.entrySet().iterator();
                Map.Entry matchingEntry = null;
                while (actionIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) actionIterator.next();
                    Integer actionValue = (Integer) entry.getValue();
                    if (actionValue != null && actionValue.intValue() == actionId) {
                        matchingEntry = entry;
                        break;
                    }
                }

                // A match runs actionHandler with a fresh state snapshot and the gesture and
                // reports the action as handled. Ids with no match, such as the standard actions,
                // go to the superclass.
                if (matchingEntry != null) {
                    Gesture matchingAction = (Gesture) matchingEntry.getKey();
                    if (matchingAction != null) {
                        GestureController controller = (GestureController) delegate;
                        controller.actionHandler.invoke(controller.stateSource.invoke(), matchingAction);
                        return true;
                    }
                }
                return super.performAccessibilityAction(view, actionId, arguments);
            }

            default:
                return super.performAccessibilityAction(view, actionId, arguments);
        }
    }
}
