/*
 * Shows downloads in a RecyclerView, keeping every known item in allItems and the subset matching
 * the search query in filteredItems, newest first. updateItem handles status changes: it adds
 * unknown downloads, removes those whose status ordinal is 7 or 8, and otherwise replaces the
 * entry and rebinds it, offering a snackbar when one completes. onBindViewHolder draws a thumbnail
 * or a type icon, the progress and an action icon, and disables the button while the id is in
 * statusByDownloadId. The drag, selection and menu hooks of the base adapter do nothing.
 */
package com.jp.adblock.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jp.commons.view.drag_adapter.base_classes.BaseOnePagerAdapter;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.downloads.OHDownloadService;
import com.oh.brop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import np.NPFog;

public final class DownloadListAdapter extends BaseOnePagerAdapter
{
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * All downloads, newest at index 0; filteredItems holds the entries matching searchQuery in
	 * the same order, and its indices are the adapter positions.
	 */
	public final ArrayList allItems = new ArrayList();
	public final ArrayList filteredItems = new ArrayList();
	/**
	 * Stored trimmed by applyFilter; an empty query lets every item match.
	 */
	public String searchQuery = "";
	/**
	 * While an id is present its action button is disabled and dimmed; updateItem drops the entry
	 * once the download reports a different status.
	 */
	public final HashMap statusByDownloadId = new HashMap();
	public final MainActivity activity;
	public final AdapterFilter filter = new AdapterFilter(this, 1);
	/**
	 * Set while attached, so addItem can tell whether the list is scrolled to the top.
	 */
	public RecyclerView recyclerView;

	public DownloadListAdapter(MainActivity context) 
	{
		this.activity = context;
	}

	/**
	 * Linear search by id; returns -1 when absent, which callers test before removing or
	 * replacing.
	 */
	public static int indexOfId(ArrayList list, int id) 
	{
		for(int index = 0; index < list.size(); ++index) {
			if(((DownloadInfo) list.get(index)).id == id) {
				return index;
			}
		}
		return -1;
	}

	public static void setTextOrHide(TextView textView, String str) 
	{
		textView.setText(str);
		// 8 and 0 are View.GONE and View.VISIBLE, so an empty string hides the view; a null string
		// would throw.
		textView.setVisibility(str.isEmpty() ? 8 : 0);
	}

	public final void addItem(DownloadInfo downloadInfo)
	{
		// Always prepended to allItems, but shown only if it passes the current query.
		this.allItems.add(0, downloadInfo);
		if(matchesFilter(downloadInfo)) {
			RecyclerView recyclerView = this.recyclerView;
			boolean atTop = false;
			// canScrollVertically(-1) is false only when the list is already at the top; only then
			// is it scrolled to show the new row, so a user reading further down keeps their
			// place.
			if(recyclerView != null && !recyclerView.canScrollVertically(-1)) {
				atTop = true;
			}
			this.filteredItems.add(0, downloadInfo);
			notifyItemInserted(0);
			if(atTop) {
				recyclerView.scrollToPosition(0);
			}
		}
	}

	public final void applyFilter(String str) 
	{
		String trim = str.trim();
		this.searchQuery = trim;
		this.filteredItems.clear();
		Iterator it = this.allItems.iterator();
		while(it.hasNext()) {
			DownloadInfo downloadInfo = (DownloadInfo) it.next();
			if(matchesFilter(downloadInfo)) {
				this.filteredItems.add(downloadInfo);
			}
		}
		// A full rebind, since the filtered list may have changed anywhere.
		notifyDataSetChanged();
	}

	@Override
	public final void clearClipboard() 
	{
	}

	@Override
	public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) 
	{
	}

	public final void removeItem(DownloadInfo downloadInfo, boolean deleteFile) 
	{
		Context context = this.activity;
		String str = downloadInfo.file;
		// A failed delete is shown as a message but does not stop the release and removal below.
		if(deleteFile) {
			Uri fileUri = IoUtils.toUri(str);
			try {
				DocumentsContract.deleteDocument(context.getContentResolver(), fileUri);
			} catch(Exception e) {
				ObjectUtils.showMessage(1, context, e.toString());
			}
		}
		// The URI permission is released and the service is asked to drop the record whether or
		// not the file was deleted; the lists themselves are not changed here.
		AbstractSlot.releaseUri(context, IoUtils.toUri(str));
		Intent action = new Intent(context, OHDownloadService.class).setAction("KEY_ACTION_REMOVE_DOWNLOAD");
		int downloadId = downloadInfo.id;
		context.startForegroundService(action.putExtra("KEY_DOWNLOAD_ID", downloadId));
	}

	public final boolean matchesFilter(DownloadInfo downloadInfo) 
	{
		// Case-insensitive substring match on file name or URL using Locale.ROOT; for example the
		// query "PDF" matches "report.pdf".
		if(!this.searchQuery.isEmpty()) {
			Locale locale = Locale.ROOT;
			String lowerCase = this.searchQuery.toLowerCase(locale);
			if(!downloadInfo.extras.getString("KEY_DOWNLOAD_FILE_NAME").toLowerCase(locale).contains(lowerCase) && !downloadInfo.url.toLowerCase(locale).contains(lowerCase)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final boolean isInSelectionMode() 
	{
		return false;
	}

	@Override
	public final boolean isLongPressDragEnabled() 
	{
		return false;
	}

	@Override
	public final void onAttachedToRecyclerView(RecyclerView recyclerView) 
	{
		super.onAttachedToRecyclerView(recyclerView);
		// Kept so addItem can check the scroll position; cleared again on detach.
		this.recyclerView = recyclerView;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) 
	{
		if(position >= 0) {
			DownloadInfo downloadInfo = (DownloadInfo) this.filteredItems.get(position);
			if(downloadInfo != null) {
				DownloadStatusCode status = downloadInfo.status;
				DownloadViewHolder downloadVH = (DownloadViewHolder) viewHolder;
				String filename = downloadInfo.extras.getString("KEY_DOWNLOAD_FILE_NAME");

				TextView titleView = downloadVH.title;
				TextView statusView = downloadVH.status;
				TextView remainingView = downloadVH.remaining;
				TextView percentView = downloadVH.percent;
				ImageButton actionButton = downloadVH.actionButton;
				ProgressBar progressBar = downloadVH.progressBar;

				titleView.setText(filename);

				CardView thumbnailView = downloadVH.cardView;
				ImageView iconView = downloadVH.thumbnail;

				// The file type, resolved from the name and the MIME type derived from it, decides
				// both whether a preview loads and which fallback icon is shown.
				FileType fileType = FileTypeResolver.resolve(filename, UrlFetcher.mimeTypeOf(filename));
				thumbnailView.setVisibility(View.VISIBLE);
				thumbnailView.setClipToOutline(true);

				Resources resources = thumbnailView.getResources();
				int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.download_icon_padding);

				// The request manager for the view, scoped to its fragment or activity when possible.
				RequestManager requestManager = Glide.with(iconView);
				iconView.setTag(Integer.valueOf(downloadInfo.id));

				boolean previewable = fileType.previewable;
				// Only completed, previewable files load a thumbnail. The cache key joins id and
				// last update time, so a file downloaded again under the same id is not served from
				// cache.
				if(previewable && downloadInfo.status == DownloadStatusCode.COMPLETED) {
					thumbnailView.setContentPadding(0, 0, 0, 0);
					iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					RequestBuilder<Bitmap> request = requestManager.asBitmap().load(IoUtils.toUri(downloadInfo.file))
							.signature(new com.bumptech.glide.signature.ObjectKey(downloadInfo.id + ":" + downloadInfo.updatedAt));
					request.transform(new CenterCrop())
							.listener(new CardImageTarget(iconView, downloadInfo, thumbnailView, dimensionPixelSize, fileType)).into(iconView);
				} else {
					// Clearing cancels any thumbnail request left from the row this holder showed
					// before, so a recycled view does not later receive another download's image.
					requestManager.clear(iconView);
					thumbnailView.setContentPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
					iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					iconView.setImageResource(fileType.iconRes);
				}

				int progress = downloadInfo.getProgress();
				MainActivity ctx = this.activity;
				// Completed rows hide the progress bar and action button and show only a size
				// summary.
				if(status == DownloadStatusCode.COMPLETED) {
					progressBar.setVisibility(View.GONE);
					actionButton.setVisibility(View.GONE);
					setTextOrHide(percentView, "");
					setTextOrHide(remainingView, "");
					statusView.setText(DragCallback.formatSizeSummary(ctx, downloadInfo));
					return;
				}

				progressBar.setVisibility(View.VISIBLE);
				actionButton.setVisibility(View.VISIBLE);

				progressBar.setIndeterminate(false);
				progressBar.setProgress(progress);
				// Resume support is stored as a string extra; a missing value or anything other
				// than "true" counts as false, which shows cancel or refresh instead of pause or
				// resume.
				String resumeStr = (String) downloadInfo.extras.values.get("KEY_DOWNLOAD_SUPPORTS_RESUME");
				boolean resume = false;
				if(resumeStr != null) {
					resume = Boolean.parseBoolean(resumeStr);
				}
				int actionIcon;
				// Ordinals 1 and 9 show an indeterminate bar and then share case 2's icon: pause
				// when resumable, else cancel. Every other unfinished state shows resume or
				// refresh.
				switch(status.ordinal()) {
					case 1:
					case 9:
						progressBar.setIndeterminate(true);
						// falls through: these states use the same icon as case 2
					case 2:
						actionIcon = resume ? R.drawable.ic_download_pause : R.drawable.ic_cancel_black_24dp;
						break;
					default:
						actionIcon = resume ? R.drawable.ic_download_resume : R.drawable.ic_refresh_black_24dp;
						break;
				}
				statusView.setText(DragCallback.buildProgressText(ctx, downloadInfo));
				setTextOrHide(percentView, DragCallback.formatPercent(downloadInfo));
				setTextOrHide(remainingView, DragCallback.formatRemainingTime(ctx, downloadInfo));
				actionButton.setImageResource(actionIcon);
				Integer downloadId = downloadInfo.id;
				// While the id is in statusByDownloadId the button is disabled and drawn at 0.4
				// alpha.
				boolean contains = this.statusByDownloadId.containsKey(downloadId);
				actionButton.setEnabled(!contains);
				actionButton.setAlpha(!contains ? 1.0f : 0.4f);
				return;
			}
		}
	}

	@Override
	public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) 
	{
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) 
	{
		// getItemViewType returns the layout resource id itself, so viewType is inflated directly.
		View inflate = LayoutInflater.from(this.activity).inflate(viewType, viewGroup, false);
		DownloadViewHolder downloadVH = new DownloadViewHolder(inflate);
		// The three listeners share the holder and differ by kind: 0 for the whole row, 1 for a
		// child view and 2 for the action button.
		inflate.setOnClickListener(new ItemClickListener(this, downloadVH, 0));
		inflate.findViewById(NPFog.d(2137922868)).setOnClickListener(new ItemClickListener(this, downloadVH, 1));
		downloadVH.actionButton.setOnClickListener(new ItemClickListener(this, downloadVH, 2));
		return downloadVH;
	}

	@Override
	public final void onDetachedFromRecyclerView(RecyclerView recyclerView) 
	{
		super.onDetachedFromRecyclerView(recyclerView);
		// The reference is cleared only for the same view, so detaching from another RecyclerView
		// leaves the current one in place.
		if(this.recyclerView == recyclerView) {
			this.recyclerView = null;
		}
	}

	@Override
	public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) 
	{
		return false;
	}

	@Override
	public final void setFolderListener(BaseOnePagerAdapter.FolderListener folderListener) 
	{
	}

	@Override
	public final void setInSelectionMode(boolean inSelectionMode) 
	{
	}

	@Override
	public final void setIsInSearchMode(boolean inSearchMode) 
	{
		// Leaving search mode with a non-empty query restores the full list; an already empty
		// query skips the rebind.
		if(!inSearchMode && !this.searchQuery.isEmpty()) {
			applyFilter("");
		}
	}

	@Override
	public final int getItemCount() 
	{
		return this.filteredItems.size();
	}

	@Override
	public final int getItemViewType(int position) 
	{
		// There is one view type, the entry layout's resource id, which onCreateViewHolder
		// inflates.
		return R.layout.item_download_entry;
	}

	@Override
	public final View getMenu() 
	{
		return null;
	}

	@Override
	public final Filter getFilter() 
	{
		return this.filter;
	}

	@Override
	public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) 
	{
		return 0;
	}

	/**
	 * synchronized so that concurrent updateItem calls apply one at a time.
	 */
	public final synchronized void updateItem(DownloadInfo downloadInfo) 
	{
		DownloadListAdapter downloadListAdapter;
		int indexOfId = indexOfId(this.allItems, downloadInfo.id);
		int indexOfId2 = indexOfId(this.filteredItems, downloadInfo.id);
		int ordinal = downloadInfo.status.ordinal();
		// Ordinals 7 and 8 take the item out of both lists; only the removal from filteredItems is
		// notified, because only that list maps to adapter positions.
		if(ordinal == 7 || ordinal == 8) {
			if(indexOfId > -1) {
				this.allItems.remove(indexOfId);
			}
			if(indexOfId2 > -1) {
				this.filteredItems.remove(indexOfId2);
				downloadListAdapter = this;
				downloadListAdapter.notifyItemRemoved(indexOfId2);
				return;
			}
			return;
		} else if(indexOfId < 0) {
			addItem(downloadInfo);
			return;
		} else {
			downloadListAdapter = this;
			DownloadStatusCode downloadStatusCode = (DownloadStatusCode) downloadListAdapter.statusByDownloadId.get(downloadInfo.id);
			// The entry is dropped once the reported status differs from the recorded one, so the
			// rebind below enables the action button again.
			if(downloadStatusCode != null && downloadStatusCode != downloadInfo.status) {
				downloadListAdapter.statusByDownloadId.remove(Integer.valueOf(downloadInfo.id));
			}
			// Replaced in place without rechecking the filter; the row is rebound only if it is
			// currently shown.
			downloadListAdapter.allItems.set(indexOfId, downloadInfo);
			if(indexOfId2 > -1) {
				downloadListAdapter.filteredItems.set(indexOfId2, downloadInfo);
				downloadListAdapter.notifyItemChanged(indexOfId2, "no_anim");
			}
			// Each COMPLETED update for a known id shows a snackbar offering to open the file, so
			// repeated completed updates show it again.
			if(downloadInfo.status == DownloadStatusCode.COMPLETED) {
				String str = downloadInfo.extras.getString("KEY_DOWNLOAD_FILE_NAME");
				Uri fileUri = IoUtils.toUri(downloadInfo.file);
				MainActivity activity = downloadListAdapter.activity;
				SnackBarFactory.show(activity.snackBarContainer, str, R.drawable.ic_open_tinted, activity.getString(NPFog.d(2138512941)), new TaskDispatcher(8, downloadListAdapter, fileUri), null);
			}
		}
	}
}
