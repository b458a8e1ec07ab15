/*
 * Backs a RecyclerView in one of two modes fixed by the constructor: mode 1 shows a list of app
 * items with a title and an icon, and mode 0 shows suggestion rows held in a ResultDispatcher. In
 * mode 0, getItemViewType picks a view type from the row's class, onCreateViewHolder turns that
 * type into a layout, and onBindViewHolder fills the recycled view for the row's kind, such as
 * section titles, open tabs, search history, chips and computed answers. The untyped config, data
 * and callback fields change meaning with the mode. The mode-0 constructor lazily creates a
 * two-thread pool shared through MathUtils.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oh.bro.suggestions.ui.ChipFlowLayout;
import com.oh.brop.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import np.NPFog;
import kotlin.text.Regex;
import kotlin.collections.CollectionsKt;

public final class SuggestionAdapter extends RecyclerView.Adapter {

    // 0: search suggestions, 1: app chooser list
    public final int mode;

    /**
     * In mode 1 this is the Context used to inflate app rows; in mode 0 it is the SuggestionsStyle
     * whose cardsPerRow sizes card rows. Readers cast it by mode, so a mismatched mode gives a
     * ClassCastException.
     */
    public final Object config;
    /**
     * In mode 1 this is the app list; in mode 0 it is the ResultDispatcher whose items list backs
     * the count, the view types and the binding.
     */
    public final Object data;
    /**
     * In mode 1 this is the app-selection ValueCallback; in mode 0 it is the ChipGroupBinder whose
     * host's tabManager is read when tab thumbnails are bound.
     */
    public final Object callback;

    /**
     * App-chooser mode: getItemViewType returns the item_app layout id itself, and
     * onCreateViewHolder inflates that id directly.
     */
    public SuggestionAdapter(Context context, List apps, ValueCallback onAppSelected) {
        mode = 1;
        config = context;
        data = apps;
        callback = onAppSelected;
    }

    /**
     * Suggestion mode: a ResultDispatcher is built from two AppCompatHelper instances, one made
     * with code 7 and this adapter and one made with code 11 and the shared pool. A ResultHolder
     * that references this adapter is added to the dispatcher's listeners.
     */
    public SuggestionAdapter(ChipGroupBinder uiHost, SuggestionsStyle configuration) {
        mode = 0;
        final ResultHolder presenter = new ResultHolder(this);
        Object defaultState = ResultDispatcher.defaultState;
        final AppCompatHelper mainThreadExecutor = new AppCompatHelper(7, this);
        // Shared background pool, created on first use
        synchronized (MathUtils.lock) {
            // The null check runs under MathUtils.lock, so adapters constructed at the same time
            // still create at most one pool.
            if (MathUtils.sharedExecutor == null) {
                MathUtils.sharedExecutor = Executors.newFixedThreadPool(2);
            }
        }
        // Read after the lock is released; every later suggestion adapter reuses this same pool.
        final ExecutorService backgroundExecutor = MathUtils.sharedExecutor;
        final AppCompatHelper persistenceExecutor = new AppCompatHelper(11, backgroundExecutor);
        data = new ResultDispatcher(mainThreadExecutor, persistenceExecutor);
        ResultDispatcher viewModel = (ResultDispatcher) data;
        // The presenter is registered only after the dispatcher exists; data is assigned first so
        // the cast above sees it.
        viewModel.listeners.add(presenter);
        callback = uiHost;
        config = configuration;
    }

    /**
     * Clears any tint, then has Glide load a null model into the badge with centerCrop and no
     * animation. This replaces the view's earlier Glide request, so a recycled view does not keep
     * an image from a previous binding.
     */
    public static void resetIcon(ImageView badge) {
        badge.setImageTintList(null);
        // The application context ties the request to the application's lifetime rather than to an
        // activity's.
        RequestManager requestManager = Glide.with(badge.getContext().getApplicationContext());
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestManager.asDrawable()
                .load((Object) null).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).dontAnimate()).centerCrop())
                .into(badge);
    }

    /**
     * Shows the tab's live thumbnail when the tab manager still holds a tab for this key and its
     * bitmap is not recycled. Otherwise it hides the thumbnail view and restores the icon view
     * through resetIcon.
     */
    public void bindTabThumbnail(View tabView, TileEntry boundTab) {
        ImageView thumbnailView = (ImageView) tabView.findViewById(NPFog.d(2137923460));
        ImageView iconView = (ImageView) tabView.findViewById(NPFog.d(2137921659));
        ChipGroupBinder configuration = (ChipGroupBinder) callback;
        String key = boundTab.key;
        TabManager tabManager = configuration.host.tabManager;
        TabState tabState;
        Bitmap thumbnail;
        // A null tab manager and an unknown key both lead to the icon fallback below.
        if (tabManager != null && (tabState = tabManager.findTabByKey(key)) != null) {
            thumbnail = tabState.thumbnail;
        } else {
            thumbnail = null;
        }
        // A recycled bitmap cannot be drawn, so it is treated like a missing thumbnail.
        if (thumbnail != null && !thumbnail.isRecycled()) {
            iconView.setVisibility(View.GONE);
            RequestManager requestManager = Glide.with(iconView.getContext().getApplicationContext());
            // Cancels any pending Glide load into the hidden icon view so a late result is not
            // delivered into it.
            requestManager.clear(iconView);
            thumbnailView.setVisibility(View.VISIBLE);
            thumbnailView.setImageBitmap(thumbnail);
            FaviconLoader faviconLoader = new FaviconLoader(thumbnailView, thumbnail, 0);
            // The FaviconLoader starts immediately only when the thumbnail view already has a
            // nonzero width.
            if (thumbnailView.getWidth() > 0) {
                faviconLoader.start();
                return;
            }
            // Not laid out yet, run once the view has a size
            thumbnailView.post(new ClearSelectionRunnable(2, faviconLoader));
            return;
        }
        // Clears the bitmap so a recycled row does not keep a previous tab's thumbnail while
        // hidden.
        thumbnailView.setImageDrawable(null);
        thumbnailView.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        resetIcon(iconView);
    }

    @Override
    public final int getItemCount() {
        // Mode 0 counts dispatcher rows; any other mode value counts the app list.
        switch (mode) {
            case 0:
                return ((ResultDispatcher) data).items.size();
            default:
                return ((List) data).size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (mode) {
            case 0: {
                // Row kinds map to the view types handled in onCreateViewHolder
                StableId row = (StableId) ((ResultDispatcher) data).items.get(position);
                int type;
                if (row instanceof SectionTitleId) {
                    type = 1;
                } else if (row instanceof DividerItem) {
                    type = 2;
                } else if (row instanceof SearchHistoryItem) {
                    type = 3;
                } else if (row instanceof TileItem) {
                    type = 9;
                } else if (row instanceof RowItem) {
                    type = 4;
                } else if (row instanceof ChipsItem) {
                    type = 5;
                } else if (row instanceof TilesItem) {
                    type = 6;
                } else if (row instanceof EntryItem) {
                    type = 7;
                } else if (row instanceof TileRowItem) {
                    type = 8;
                } else {
                    // If throwUnsupported returns, type 0 also has no case in onCreateViewHolder
                    // and falls to the page layout.
                    ErrorThrower.throwUnsupported();
                    type = 0;
                }
                return type;
            }
            default:
                // The view type is the layout resource itself, which lets onCreateViewHolder
                // inflate viewType without a lookup table.
                return R.layout.item_app;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                RecyclerView.ViewHolder suggestionHolder = (SuggestionViewHolder) holder;
                View itemView = suggestionHolder.itemView;
                StableId row = (StableId) ((ResultDispatcher) data).items.get(position);
                if (row instanceof SectionTitleId) {
                    SuggestionType section = ((SectionTitleId) row).section;
                    TextView titleView = (TextView) itemView.findViewById(R.id.suggestion_title);
                    int titleRes;
                    // Titles are chosen by enum ordinal, so reordering SuggestionType constants changes
                    // which title each section shows. Unlisted sections show the search hint.
                    switch (section.ordinal()) {
                        case 2:
                            titleRes = R.string.suggestion_open_tabs;
                            break;
                        case 3:
                            titleRes = R.string.bookmarks;
                            break;
                        case 4:
                            titleRes = R.string.history;
                            break;
                        case 6:
                            titleRes = R.string.suggestion_recent_searches;
                            break;
                        case 7:
                            titleRes = R.string.frequently_visited;
                            break;
                        default:
                            titleRes = R.string.search_hint;
                            break;
                    }
                    titleView.setText(titleRes);
                    // Only the recent-searches header shows its clear button. Other sections also
                    // get a null listener, so a recycled header view cannot keep a previous clear
                    // action.
                    View clearButton = (TextView) itemView.findViewById(NPFog.d(2137923465));
                    boolean isRecentSearches = section == SuggestionType.RECENT_SEARCHES;
                    clearButton.setVisibility(isRecentSearches ? View.VISIBLE : View.GONE);
                    clearButton.setOnClickListener(isRecentSearches ? new ClickDispatcher(12, this) : null);
                    return;
                }
                // Dividers need nothing beyond their inflated layout.
                if (row instanceof DividerItem) return;
                if (row instanceof TileItem) {
                    TileEntry tab = ((TileItem) row).tab;
                    Regex pageType = Settings2.errorPageType;
                    String host = ServiceLocator.normalizeHost(tab.url);
                    TextView tabTitle = (TextView) itemView.findViewById(R.id.tab_title);
                    String title = tab.title;
                    // A blank title falls back to the normalized host, so an untitled tab shows
                    // its host in both text views.
                    tabTitle.setText(StringUtils.isBlank(title) ? host : title);
                    ((TextView) itemView.findViewById(NPFog.d(2137921655))).setText(host);
                    View favicon = itemView.findViewById(R.id.tab_favicon);
                    // The favicon is reset before bindTabThumbnail chooses between thumbnail and
                    // icon, so a recycled row does not keep the previous tab's image.
                    resetIcon((ImageView) favicon);
                    bindTabThumbnail(itemView, tab);
                    itemView.setContentDescription(!StringUtils.isBlank(title) ? title : host);
                    // Codes 0 and 1 separate the row click from the close button; card rows pass
                    // codes 2 and 3 for their card and close clicks.
                    itemView.setOnClickListener(new TabClickListener(this, tab, 0));
                    itemView.findViewById(R.id.tab_close).setOnClickListener(new TabClickListener(this, tab, 1));
                    return;
                }
                if (row instanceof SearchHistoryItem) {
                    SearchHistoryItem searchKey = (SearchHistoryItem) row;
                    ImageView iconView = (ImageView) itemView.findViewById(NPFog.d(2137923476));
                    RequestManager requestManager = Glide.with(iconView.getContext().getApplicationContext());
                    // Clears any pending Glide load first so it cannot replace the static icon set
                    // next.
                    requestManager.clear(iconView);
                    TextItem item = searchKey.item;
                    boolean isRecentSearch = item.kind == SuggestionKind.RECENT_SEARCH;
                    iconView.setImageResource(isRecentSearch ? R.drawable.ic_history_black_24dp
                            : R.drawable.ic_search_black_24dp);
                    TypedValue value = new TypedValue();
                    // The tint comes from the theme's myIconColor attribute. If the attribute is
                    // absent there is no tint, a resource reference is loaded as a color list, and
                    // a raw color value is wrapped directly.
                    iconView.setImageTintList(!iconView.getContext().getTheme()
                            .resolveAttribute(R.attr.myIconColor, value, true) ? null
                            : value.resourceId != 0 ? IndexMath.getColor(iconView.getContext(), value.resourceId)
                            : ColorStateList.valueOf(value.data));
                    ((ImageView) itemView.findViewById(NPFog.d(2137923477))).setVisibility(View.GONE);
                    ((TextView) itemView.findViewById(R.id.suggestion_title))
                            .setText(RequestDbHelper.highlightPrefix(item.text, searchKey.query));
                    ((TextView) itemView.findViewById(NPFog.d(2137923467))).setVisibility(View.GONE);
                    // Row click and insert button share one listener class, told apart by codes 0
                    // and 1.
                    itemView.setOnClickListener(new HistoryClickListener(this, searchKey, 0));
                    // Only recent searches get a long-click handler. Other rows get a null handler
                    // and long-clicking turned off, so a recycled view loses the previous row's
                    // handler.
                    itemView.setOnLongClickListener(isRecentSearch ? new LongClickHandler(4, this, item) : null);
                    itemView.setLongClickable(isRecentSearch);
                    ImageButton insertButton = (ImageButton) itemView.findViewById(NPFog.d(2137923478));
                    insertButton.setImageResource(R.drawable.ic_suggestion_insert);
                    insertButton.setContentDescription(insertButton.getContext().getString(NPFog.d(2138513253)));
                    insertButton.setOnClickListener(new HistoryClickListener(this, searchKey, 1));
                    return;
                }
                if (row instanceof RowItem) {
                    LinearLayout layout = (LinearLayout) itemView;
                    List tabs = ((RowItem) row).tabs;
                    int cardsPerRow = ((SuggestionsStyle) config).cardsPerRow;
                    LayoutInflater inflater = LayoutInflater.from(layout.getContext());
                    // Cards are only added here, never removed: a layout that already holds more
                    // children than cardsPerRow keeps them, and the loop below binds every child.
                    while (layout.getChildCount() < cardsPerRow) {
                        layout.addView(inflater.inflate(R.layout.suggestion_tab_card, layout, false));
                    }
                    int childCount = layout.getChildCount();
                    for (int index = 0; index < childCount; index++) {
                        View card = layout.getChildAt(index);
                        // A card with no tab at its index becomes INVISIBLE, which keeps its space
                        // so a short row stays aligned. For example, with cardsPerRow 3 and two
                        // tabs, the third card is invisible but still takes its width.
                        TileEntry tab = (TileEntry) CollectionUtils.getOrNull(index, tabs);
                        card.setVisibility(tab == null ? View.INVISIBLE : View.VISIBLE);
                        if (tab != null) {
                            String url = tab.url;
                            Regex pageType = Settings2.errorPageType;
                            String host = ServiceLocator.normalizeHost(url);
                            TextView tabTitle = (TextView) card.findViewById(R.id.tab_title);
                            String title = tab.title;
                            tabTitle.setText(StringUtils.isBlank(title) ? host : title);
                            View iconView = card.findViewById(R.id.tab_favicon);
                            resetIcon((ImageView) iconView);
                            bindTabThumbnail(card, tab);
                            // The content description reuses host, replaced by the title when the
                            // title is not blank.
                            if (!StringUtils.isBlank(title)) {
                                host = title;
                            }
                            card.setContentDescription(host);
                            card.setOnClickListener(new TabClickListener(this, tab, 2));
                            card.findViewById(R.id.tab_close).setOnClickListener(new TabClickListener(this, tab, 3));
                        }
                    }
                    return;
                }
                if (row instanceof ChipsItem) {
                    ChipFlowLayout layout = (ChipFlowLayout) itemView;
                    ChipsItem chipsItem = (ChipsItem) row;
                    LayoutInflater inflater = LayoutInflater.from(layout.getContext());
                    layout.setLinesFromBottom(true);
                    ArrayList chips;
                    // Extra chip views are trimmed from the end, then missing ones are inflated,
                    // so the child count equals the chip count before binding. For example, five
                    // children and three chips removes two views.
                    while (true) {
                        int childCount = layout.getChildCount();
                        chips = chipsItem.chips;
                        if (childCount <= chips.size()) {
                            break;
                        }
                        layout.removeViewAt(layout.getChildCount() - 1);
                    }
                    while (layout.getChildCount() < chips.size()) {
                        View chipView = inflater.inflate(R.layout.suggestion_chip, layout, false);
                        // Clipping to the outline keeps the chip's content inside its background
                        // shape.
                        chipView.setClipToOutline(true);
                        layout.addView(chipView);
                    }
                    int size = chips.size();
                    int index = 0;
                    int next = 0;
                    while (next < size) {
                        Object element = chips.get(next);
                        next++;
                        int nextIndex = index + 1;
                        // This check only fires if the running index overflows int, and then
                        // throws through throwIndexOverflow.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        TextItem chip = (TextItem) element;
                        View child = layout.getChildAt(index);
                        TextView chipText = (TextView) child.findViewById(NPFog.d(2137922739));
                        String text = chip.text;
                        SuggestionKind kind = chip.kind;
                        chipText.setText(RequestDbHelper.highlightPrefix(text, chipsItem.query));
                        chipText.setContentDescription(chip.text);
                        chipText.setOnClickListener(new ActionClickListener2(this, chip, 0));
                        // As with history rows, only recent-search chips are long-clickable, and
                        // other chips have the handler cleared for reuse.
                        chipText.setOnLongClickListener(kind == SuggestionKind.RECENT_SEARCH
                                ? new LongClickHandler(4, this, chip) : null);
                        chipText.setLongClickable(kind == SuggestionKind.RECENT_SEARCH);
                        chipText.requestLayout();
                        // The chip's second control uses the same listener class with code 1,
                        // while the text uses code 0.
                        child.findViewById(NPFog.d(2137922748))
                                .setOnClickListener(new ActionClickListener2(this, chip, 1));
                        index = nextIndex;
                    }
                    return;
                }
                if (row instanceof TilesItem) {
                    LinearLayout layout = (LinearLayout) itemView;
                    ArrayList tiles = ((TilesItem) row).tiles;
                    LayoutInflater inflater = LayoutInflater.from(layout.getContext());
                    // Child views are trimmed and then grown to match the tile count, the same way
                    // as for chips.
                    while (layout.getChildCount() > tiles.size()) {
                        layout.removeViewAt(layout.getChildCount() - 1);
                    }
                    while (layout.getChildCount() < tiles.size()) {
                        layout.addView(inflater.inflate(R.layout.suggestion_tile, layout, false));
                    }
                    // Tile rows are not expected to carry entries; any entry ends in an exception
                    Iterator iterator = tiles.iterator();
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            layout.getChildAt(0);
                            throw null;
                        }
                        ErrorThrower.throwUnexpected();
                    }
                    return;
                }
                if (row instanceof EntryItem) {
                    // The first view shows the expression prefixed with "= " and the second shows
                    // the result; for the expression 2+2 the first view reads "= 2+2".
                    CalcResult calc = ((EntryItem) row).calc;
                    ((TextView) itemView.findViewById(NPFog.d(2137922582))).setText("= ".concat(calc.expression));
                    ((TextView) itemView.findViewById(NPFog.d(2137922583))).setText(calc.result);
                    // The whole row uses code 0 and the separate button uses code 1 of the same
                    // listener class.
                    itemView.setOnClickListener(new CopyClickListener(this, calc, 0));
                    itemView.findViewById(NPFog.d(2137922576)).setOnClickListener(new CopyClickListener(this, calc, 1));
                    return;
                }
                if (row instanceof TileRowItem) {
                    TileData tileData = ((TileRowItem) row).data;
                    TextView textView = (TextView) itemView.findViewById(NPFog.d(2137922941));
                    String text = tileData.text;
                    String host;
                    // A null text skips host normalization, shows an empty string and hides the
                    // text view; the button listener is set either way.
                    if (text != null) {
                        Regex pageType = Settings2.errorPageType;
                        host = ServiceLocator.normalizeHost(text);
                    } else {
                        host = null;
                    }
                    textView.setText(host == null ? "" : host);
                    textView.setVisibility(tileData.text == null ? View.GONE : View.VISIBLE);
                    itemView.findViewById(NPFog.d(2137922942)).setOnClickListener(new ActionClick(16, this, tileData));
                    return;
                }
                // A row of a kind not matched above reaches the same failure as the else branch in
                // getItemViewType.
                ErrorThrower.throwUnsupported();
                return;
            }
            default: {
                // App mode binds only the title and icon; the click listener is attached once when
                // the holder is created.
                TabViewHolder appHolder = (TabViewHolder) holder;
                AppItem appItem = (AppItem) ((List) data).get(position);
                appHolder.titleView.setText(appItem.getTitle());
                appHolder.iconView.setImageDrawable(appItem.getIcon());
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                int layoutRes;
                switch (viewType) {
                    case 1:
                        layoutRes = R.layout.suggestion_row_title;
                        break;
                    case 2:
                        layoutRes = R.layout.suggestion_row_divider;
                        break;
                    case 4:
                        layoutRes = R.layout.suggestion_row_cards;
                        break;
                    case 5:
                        layoutRes = R.layout.suggestion_row_chips;
                        break;
                    case 6:
                        layoutRes = R.layout.suggestion_row_tiles;
                        break;
                    case 7:
                        layoutRes = R.layout.suggestion_row_answer;
                        break;
                    case 8:
                        layoutRes = R.layout.suggestion_row_copied_link;
                        break;
                    case 9:
                        layoutRes = R.layout.suggestion_row_tab;
                        break;
                    // Type 3 and any unlisted type share the page layout.
                    default:
                        layoutRes = R.layout.suggestion_row_page;
                        break;
                }
                // requireNonNull makes a null inflation result fail here rather than inside the
                // holder.
                return new SuggestionViewHolder(Objects.requireNonNull(LayoutInflater.from(parent.getContext())
                        .inflate(layoutRes, parent, false)));
            }
            default: {
                // viewType is the item_app layout id from getItemViewType, and inflation uses the
                // stored Context rather than the parent's.
                View view = LayoutInflater.from((Context) config).inflate(viewType, parent, false);
                TabViewHolder appHolder = new TabViewHolder(view);
                // The listener is set once per created holder, not on each bind, and receives the
                // holder itself.
                view.setOnClickListener(new ActionClick(1, this, appHolder));
                return appHolder;
            }
        }
    }
}
