/*
 * Shows a reorderable list of main-menu rows and also acts as the item-touch callback for dragging
 * them. Each MenuItem2 in items is bound to a row with an icon, a label and a move symbol.
 * Dragging is possible only while dragEnabled is true. During a drag, each onMove reorders items
 * in place and notifies the adapter. clearView, run when the interaction ends, writes the
 * resulting order to preferences. How a row looks depends on the item's enabled and activated
 * flags and on selectedColor.
 */
package com.jp.adblock.obfuscated;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.brop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import np.NPFog;

public final class MainMenuAdapter extends ItemTouchCallback {
    /**
     * Row list of MenuItem2 shared by every method: onBindViewHolder reads it by position, onMove
     * reorders it in place, and clearView saves its order.
     */
    public final ArrayList items;
    public final int selectedColor;
    public final TabBinding reorderCallback;
    public final TabBinding dropCallback;
    public final DownloadNotifier menuStore;
    /**
     * Controls long-press dragging and, at bind time, whether each row's move symbol is shown.
     */
    public boolean dragEnabled;

    public MainMenuAdapter(ArrayList items, int selectedColor, TabBinding reorderCallback, TabBinding dropCallback, DownloadNotifier menuStore) {
        this.items = items;
        this.selectedColor = selectedColor;
        this.reorderCallback = reorderCallback;
        this.dropCallback = dropCallback;
        this.menuStore = menuStore;
    }

    /**
     * Runs when a drag ends and persists the order built by the preceding onMove calls, mapping
     * each item to a key with MenuItemKeyMapper in list order.
     */
    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Each getClass() call throws NullPointerException on a null argument, so bad input fails
        // here instead of later.
        recyclerView.getClass();
        viewHolder.getClass();
        this.menuStore.getClass();


        List list = (List) this.items.stream().map(new MenuItemKeyMapper()).collect(Collectors.toList());
        MyPrefMgr.setMainMenuItemsOrder(list);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        recyclerView.getClass();
        viewHolder.getClass();

        // Drag in every direction, no swipe.
        return 3342336;
    }


    @Override
    public final boolean isLongPressDragEnabled() {
        return this.dragEnabled;
    }

    /**
     * Builds the row from the item at position: icon drawable, label string, background and tint.
     * Every visual property is set on each bind, because holders are recycled and would otherwise
     * keep values from an earlier item.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        viewHolder.getClass();
        MenuItemHolder holder = (MenuItemHolder) viewHolder;

        MenuItemBinding info = holder.binding;
        Object anObject = this.items.get(position);
        anObject.getClass();

        MenuItem2 iem = (MenuItem2) anObject;
        boolean selected = iem.isActivated;
        View view = holder.itemView;
        Drawable castedObject = SnackBarFactory.getDrawable(view.getContext(), iem.iconRes);
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = view.getContext().getTheme();

        // Both the icon and the selected-state background take the theme's myIconColor; a drawable
        // that comes back null is skipped instead of tinted.
        theme.resolveAttribute(R.attr.myIconColor, typedValue, true);
        if (castedObject != null) {
            castedObject.setTint(typedValue.data);
        }

        Drawable menuDrawable = SnackBarFactory.getDrawable(view.getContext(), R.drawable.selected_menu);
        if (menuDrawable != null) {
            menuDrawable.setTint(typedValue.data);
        }

        Drawable emptyDrawable = SnackBarFactory.getDrawable(view.getContext(), R.drawable.empty);
        String str = view.getContext().getString(iem.stringRes);
        str.getClass();

        ImageView toggleView = (ImageView) info.thirdView;
        LinearLayout outer = (LinearLayout) info.root;
        ImageView rightSymbol = (ImageView) info.firstView;
        rightSymbol.setImageDrawable(castedObject);
        ((TextView) info.secondView).setText(str);
        rightSymbol.setBackground(selected ? menuDrawable : emptyDrawable);

        // Alpha is reset first, so a recycled row that was shown disabled at 0.4 returns to full
        // opacity when bound to an enabled item.
        outer.setAlpha(1.0f);
        // Disabled wins over selected: a disabled item is dimmed and loses any color filter even
        // when activated, and only an enabled, activated item gets selectedColor.
        if (!iem.isEnabled) {

            outer.setAlpha(0.4F);
            rightSymbol.clearColorFilter();
        } else if (selected) {

            rightSymbol.setColorFilter(this.selectedColor);
        } else {

            rightSymbol.clearColorFilter();
        }

        // The move symbol is shown only while dragging is enabled, matching
        // isLongPressDragEnabled.
        toggleView.setVisibility(this.dragEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        canvas.getClass();
        recyclerView.getClass();
        viewHolder.getClass();
    }

    /**
     * Inflates a row and looks up the icon, label and move symbol in that order. id is advanced
     * before each lookup, so if, say, the label is absent, the error message carries the resource
     * name of R.id.label.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        viewGroup.getClass();

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View childView = inflater.inflate(NPFog.d(2137857067), viewGroup, false);
        LinearLayout container = (LinearLayout) childView;
        int id = R.id.icon;
        ImageView imageView = (ImageView) CompatUtils.findViewByIdRecursive(childView, R.id.icon);
        if (imageView != null) {
            id = R.id.label;
            TextView textView = (TextView) CompatUtils.findViewByIdRecursive(childView, R.id.label);
            if (textView != null) {
                id = R.id.move_symbol;
                ImageView moveSymbolView = (ImageView) CompatUtils.findViewByIdRecursive(childView, R.id.move_symbol);
                if (moveSymbolView != null) {
                    MenuItemBinding errorInfo = new MenuItemBinding(container, imageView, textView, moveSymbolView);
                    return new MenuItemHolder(this, errorInfo);
                }
            }
        }

        String resourceName = childView.getResources().getResourceName(id);
        ErrorThrower.throwNullPointer("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    /**
     * Moves the dragged item to the target's position and notifies the adapter; returning true
     * accepts every move. Dragging row 0 onto row 2 turns [A, B, C] into [B, C, A].
     */
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        recyclerView.getClass();
        viewHolder.getClass();
        target.getClass();

        int fromPos = viewHolder.getBindingAdapterPosition();
        int pos2 = target.getBindingAdapterPosition();

        // Removing first means pos2 is an index into the shortened list, which gives the same
        // final placement that notifyItemMoved(fromPos, pos2) reports.
        Object removedObject = this.items.remove(fromPos);

        removedObject.getClass();
        this.items.add(pos2, (MenuItem2) removedObject);

        notifyItemMoved(fromPos, pos2);
        return true;
    }
}
