/*
 * Builds and fills the cards of the tab switcher's list. create assembles a FrameLayout item view
 * around a CardView, and the inner layout depends on the LayoutMode2 and on whether the card is
 * for a folder. Views that a shape does not use are passed to the holder as null. bind later fills
 * whichever views exist from an Item, recomputes animatable, and attaches fresh click listeners
 * that carry this holder and the TabMenuHost. setFavicon picks the tab's icon for bind and is
 * public for other callers.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.brop.R;

import java.util.List;

/**
 * A card of the tab switcher list, for a tab or a folder, in the shape of the current display
 * mode. cardView is the card inside the item view; drags measure drop targets against it.
 * animatable marks a card that holds the current tab (CardShadowDecoration outlines it).
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final LayoutMode2 mode;
    public final CardView cardView;
    public final TextView titleView;
    public final ImageView iconView;
    /**
     * Non-null only for single-tab cards in modes other than LIST and ICON; bind checks it before
     * use.
     */
    public final ImageView thumbView;
    /**
     * Null for folder cards and in ICON mode; LIST tab rows do get one.
     */
    public final ImageButton closeButton;
    /**
     * Set only for folder cards, in every mode.
     */
    public final TextView countView;
    /**
     * Four cells, set only for folder cards outside LIST and ICON mode; otherwise null.
     */
    public final ImageView[] folderThumbs;
    /**
     * Null until the first bind; replaced on each later bind when the holder is recycled.
     */
    public Item item;
    /**
     * Recomputed on every bind, so a recycled card does not keep an outline it no longer earns.
     */
    public boolean animatable;

    public CardViewHolder(FrameLayout itemView, LayoutMode2 mode, CardView cardView, TextView titleView,
                          ImageView iconView, ImageView thumbView, ImageButton closeButton,
                          TextView countView, ImageView[] folderThumbs) {
        super(itemView);
        this.mode = mode;
        this.cardView = cardView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.thumbView = thumbView;
        this.closeButton = closeButton;
        this.countView = countView;
        this.folderThumbs = folderThumbs;
    }

    public final Item getItem() {
        return this.item;
    }

    /**
     * Builds the views of one card. A folder card shows up to four of its tabs' thumbnails and a
     * count instead of one thumbnail and a close button.
     */
    public static CardViewHolder create(ViewGroup parent, LayoutMode2 mode, boolean folder) {
        Context context = parent.getContext();
        FrameLayout itemView = new FrameLayout(context);
        CardView card = new CardView(context);
        // LIST rows are short, so they get a smaller corner radius than the grid and cover flow
        // cards.
        card.setRadius(DensityUtils.dpToPx(mode == LayoutMode2.LIST ? 8.0f : 14.0f));
        card.setCardElevation(DensityUtils.dpToPx(2.0f));
        card.setUseCompatPadding(false);
        TypedValue color = new TypedValue();
        // resolveAttribute returns false when the theme lacks the attribute; the card then keeps
        // CardView's default background.
        if (context.getTheme().resolveAttribute(R.attr.myCardColor, color, true)) {
            card.setCardBackgroundColor(color.data);
        }
        // Applied on all four sides below, so the item view is the card plus twice this margin in
        // each direction.
        int margin = DensityUtils.dpToPx(mode == LayoutMode2.LIST ? 4.0f : 8.0f);
        FrameLayout.LayoutParams cardParams;
        // COVER_FLOW uses fixed-width items as tall as the list with a 360-high centred card. ICON
        // uses a 60-square card at the top centre. LIST uses a 64-high row. Every other mode falls
        // to the default 210-high card.
        switch (mode) {
            case COVER_FLOW:
                itemView.setLayoutParams(new RecyclerView.LayoutParams(DensityUtils.dpToPx(236.0f),
                        ViewGroup.LayoutParams.MATCH_PARENT));
                cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(360.0f), Gravity.CENTER);
                break;
            case ICON:
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                cardParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(60.0f),
                        DensityUtils.dpToPx(60.0f), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                break;
            case LIST:
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(64.0f));
                break;
            default:
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(210.0f));
                break;
        }
        cardParams.setMargins(margin, margin, margin, margin);
        itemView.addView(card, cardParams);

        LinearLayout content = new LinearLayout(context);
        // In LIST the whole card is one horizontal row; in the other modes a header sits above the
        // thumbnail area.
        content.setOrientation(mode == LayoutMode2.LIST ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        card.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Header row (grid and cover flow) or the whole row (list): icon, title, close or count.
        LinearLayout header = mode == LayoutMode2.LIST ? content : new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DensityUtils.dpToPx(8.0f);
        // Only the start gets padding, because the close button or count at the end brings its own
        // touch-sized box.
        header.setPadding(pad, 0, 0, 0);
        ImageView icon = new ImageView(context);
        int iconSize = DensityUtils.dpToPx(mode == LayoutMode2.ICON ? 32.0f : 20.0f);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        TextView title = new TextView(context);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mode == LayoutMode2.ICON ? 12.0f : 14.0f);
        // These stay null when the shape has no use for them; the holder and bind rely on those
        // nulls.
        ImageButton close = null;
        TextView count = null;
        // A folder shows its tab count in every mode. A tab gets a close button in every mode
        // except ICON.
        if (folder) {
            count = new TextView(context);
            count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            count.setPadding(pad, 0, pad, 0);
        } else if (mode != LayoutMode2.ICON) {
            close = new ImageButton(context);
            close.setImageResource(R.drawable.ic_tab_close);
            close.setBackground(null);
            close.setContentDescription(context.getString(R.string.close_tab));
        }
        ImageView thumb = null;
        ImageView[] thumbs = null;
        // In ICON mode only the icon goes inside the card. The title and count are added to
        // itemView around the card.
        if (mode == LayoutMode2.ICON) {
            // The icon fills the small card and the title sits under it.
            content.setGravity(Gravity.CENTER);
            content.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            title.setGravity(Gravity.CENTER_HORIZONTAL);
            FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            // The card spans from the 8 margin to 68 (8 plus 60), so a 72 top margin places the
            // title just below the card's edge.
            titleParams.topMargin = DensityUtils.dpToPx(72.0f);
            itemView.addView(title, titleParams);
            // This leaves room under the card for the bottom-aligned title.
            itemView.setMinimumHeight(DensityUtils.dpToPx(100.0f));
            if (count != null) {
                FrameLayout.LayoutParams countParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.TOP | Gravity.END);
                // The count overlays the item view's top-end corner, over the card's corner.
                itemView.addView(count, countParams);
            }
        } else {
            header.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            // Zero width with weight 1 gives the title whatever the icon and the close button or
            // count leave, and the end ellipsis trims longer text.
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            titleParams.setMarginStart(pad);
            header.addView(title, titleParams);
            // This dimension is both the close button's square and the header's height, so the
            // header row is always one touch target tall.
            int touch = context.getResources().getDimensionPixelSize(R.dimen.minimum_touch_size);
            if (close != null) {
                header.addView(close, new LinearLayout.LayoutParams(touch, touch));
            }
            if (count != null) {
                header.addView(count, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, touch));
            }
            // The check is false only in LIST, where the row is the content itself, so LIST cards
            // never get a thumbnail or folder grid.
            if (header != content) {
                content.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, touch));
                if (folder) {
                    // Cell i sits at row i/2 and column i%2: 0 is (0,0), 1 is (0,1), 2 is (1,0)
                    // and 3 is (1,1). Zero size with weight 1 splits the space into even quarters,
                    // with a 2-pixel gap.
                    GridLayout grid = new GridLayout(context);
                    grid.setColumnCount(2);
                    grid.setRowCount(2);
                    thumbs = new ImageView[4];
                    for (int i = 0; i < 4; i++) {
                        ImageView t = new ImageView(context);
                        t.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        GridLayout.LayoutParams cell = new GridLayout.LayoutParams(
                                GridLayout.spec(i / 2, 1.0f), GridLayout.spec(i % 2, 1.0f));
                        cell.width = 0;
                        cell.height = 0;
                        cell.setMargins(2, 2, 2, 2);
                        grid.addView(t, cell);
                        thumbs[i] = t;
                    }
                    // Zero height with weight 1 lets the grid fill all height below the header;
                    // the single thumbnail below does the same.
                    content.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
                } else {
                    thumb = new ImageView(context);
                    // MATRIX draws the bitmap at its own size from the top-left unless an image
                    // matrix is set, so the thumbnail is not stretched to the card's shape.
                    thumb.setScaleType(ImageView.ScaleType.MATRIX);
                    content.addView(thumb, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
                }
            }
        }
        return new CardViewHolder(itemView, mode, card, title, icon, thumb, close, count, thumbs);
    }

    /**
     * Shows item; current is the selected tab of the session.
     */
    public final void bind(Item item, TabState current, TabMenuHost host) {
        // Stored so that getItem, and the listeners built below from this holder, see the item
        // currently shown.
        this.item = item;
        List tabs = item.getTabs();
        // True when the selected tab is this card's tab, or any tab of this folder; a null current
        // always gives false.
        this.animatable = current != null && tabs.contains(current);
        if (item instanceof ChildItem) {
            TabState tab = (TabState) ((ChildItem) item).tab;
            String title = tab.getTitle();
            // An untitled tab, with a null or empty title, shows its URL instead.
            this.titleView.setText(TextUtils.isEmpty(title) ? tab.getUrl() : title);
            setFavicon(this.iconView, tab);
            if (this.thumbView != null) {
                this.thumbView.setImageBitmap(tab.thumbnail);
            }
            BrowserTab web = tab.webView;
            // A live WebView's theme color wins over the value stored on the tab.
            int themeColor = web != null ? web.getThemeColor() : tab.themeColor;
            // Only in these modes is titleView's parent the header row; in LIST it is the whole
            // row and in ICON the item view.
            if (this.mode != LayoutMode2.LIST && this.mode != LayoutMode2.ICON) {
                // -1 means the page set no theme color; a recycled header must lose the old one.
                ((View) this.titleView.getParent()).setBackgroundColor(
                        themeColor != -1 ? themeColor : Color.TRANSPARENT);
            }
        } else {
            FolderEntry folder = (FolderEntry) item;
            this.titleView.setText(folder.folder.title);
            this.iconView.setImageResource(R.drawable.ic_folder_black_24dp);
            if (this.countView != null) {
                this.countView.setText(String.valueOf(tabs.size()));
            }
            if (this.folderThumbs != null) {
                // Cell i shows the thumbnail of the folder's i-th tab, and cells past the tab
                // count get null so a recycled card drops old images. A folder of 2 tabs fills
                // cells 0 and 1 and clears 2 and 3.
                for (int i = 0; i < this.folderThumbs.length; i++) {
                    Bitmap bitmap = i < tabs.size() ? ((TabState) tabs.get(i)).thumbnail : null;
                    this.folderThumbs[i].setImageBitmap(bitmap);
                }
            }
        }
        // New listeners on every bind keep them tied to the current host, with kind 0 on the whole
        // card and kind 1 on the close button.
        this.itemView.setOnClickListener(new ActionClickListener3(this, host, 0));
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(new ActionClickListener3(this, host, 1));
        }
    }

    /**
     * The favicon comes only from a live WebView. A tab without one, or a page that has no
     * favicon, shows the generic tab-group drawable.
     */
    public static void setFavicon(ImageView view, TabState tab) {
        WebView web = tab.webView;
        Bitmap favicon = web != null ? web.getFavicon() : null;
        if (favicon != null) {
            view.setImageBitmap(favicon);
        } else {
            view.setImageResource(R.drawable.ic_tab_group);
        }
    }
}
