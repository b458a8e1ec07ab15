package com.jp.adblock.obfuscated;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.oh.bro.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

/**
 * Runnable that does one of several jobs, picked by mode.
 * mode 0: sets the icon of an ImageView if its tag still matches
 * mode 1: creates the downloads notification channel and shows a download notification
 * mode 2: PdfView.searchDocument
 * mode 3: text search over lines for a SearchResultsView
 * mode 4: delivers the search results to the SearchResultsView
 */
public final class MultiTask2 implements Runnable {
	public final Object query;
	public final Object items;

	public final Object target;
	public final int position;
	public final Object callback;
	public final int mode;
	public MultiTask2(int mode, SearchResultsView host, ArrayList<IntPair> match, String text, CallbackDispatcher callback) {
		// The int argument is the search id: it goes into position and the object always runs as
		// mode 4, which applies results only while that id still equals host.generation.
		this.mode = 4;
		this.position = mode;
		this.target = host;
		this.items = match;
		this.query = text;
		this.callback = callback;
	}

	/**
	 * Builds a mode 0 task; position is the padding applied to all four sides of the card.
	 */
	public MultiTask2(ImageView view, DownloadInfo entry, CardView parent, int position, FileType item3) {
		this.mode = 0;
		this.target = view;
		this.items = entry;
		this.query = parent;
		this.position = position;
		this.callback = item3;
	}


	public MultiTask2(Object target, int mode, Object items, Comparable query, Object callback, int selector) {
		this.mode = selector;
		this.target = target;
		this.position = mode;
		this.items = items;
		this.query = query;
		this.callback = callback;
	}

	@Override
	public final void run() {
		switch (this.mode) {
			case 0: {
				final ImageView img = (ImageView) this.target;
				final DownloadInfo cacheEntry = (DownloadInfo) this.items;
				final CardView ic_close = (CardView) this.query;
				final int IC_CLOSE = this.position;
				final FileType item3 = (FileType) this.callback;
				// The view may have been rebound to another entry by the time this runs, so the
				// icon is applied only while the tag still equals this entry's id.
				if (ObjectUtils.areEqual(img.getTag(), cacheEntry.id)) {
					ic_close.setContentPadding(IC_CLOSE, IC_CLOSE, IC_CLOSE, IC_CLOSE);
					img.setScaleType(ImageView.ScaleType.FIT_CENTER);
					img.setImageResource(item3.iconRes);
				}
				break;
			}
			case 1: {
				Context host = (MainActivity) this.target;
				int requestId = this.position;
				String path = (String) this.items;
				String filename = (String) this.query;
				Uri uri = (Uri) this.callback;
				String channelName = host.getString(NPFog.d(2138512571));
				// The channel id is the package name plus ".downloads", e.g. "a.b" gives
				// "a.b.downloads".
				String channelId = StringFormatter.concat(host.getPackageName(), ".downloads");
				NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
				channel.setDescription(channelName);
				NotificationManager manager = host.getSystemService(NotificationManager.class);
				// Creating a channel whose id already exists does not add a second one, so this
				// can run before every notification.
				if (manager != null) {
					manager.createNotificationChannel(channel);
				}
				RequestDbHelper.showDownloadNotification(host, requestId, path, filename, uri);
				break;
			}
			case 2: {
				PdfView.searchDocument(
						(PdfView) this.target,
						this.position,
						(String) this.items,
						(Uri) this.query,
						(CallbackDispatcher) this.callback
				);
				break;
			}
			case 3: {
				// Collect match positions of the query in each line; stops when the search is stale
				Iterable<String> row = (List<String>) this.target;
				final int reqNo = this.position;
				final SearchResultsView view = (SearchResultsView) this.items;
				final String query = (String) this.query;
				final CallbackDispatcher noError = (CallbackDispatcher) this.callback;
				final ArrayList<IntPair> buf = new ArrayList<>();
				int index = 0;
				outer:
				for (final String line : row) {
					int from = 0;
					for (; ; ) {
						// Checked before each indexOf, so a newer search makes this run return
						// without posting anything.
						if (reqNo != view.generation) {
							return;
						}
						final int matchIndex = StringUtils.indexOf(line, query, from, /* ignoreCase= */ true);
						if (matchIndex >= 0) {
							buf.add(new IntPair(index, matchIndex));
							// The next search starts after the match, so matches never overlap;
							// "aa" in "aaaa" gives offsets 0 and 2.
							from = matchIndex + query.length();
							// Collection stops at 10000 matches across all lines, and the partial
							// list is still delivered.
							if (buf.size() >= 10000) break outer;
						} else break;
					}
					index++;
				}
				// View.post runs delivery on the UI thread.
				view.post(new MultiTask2(reqNo, view, buf, query, noError));
				break;
			}
			default: {
				final int mbs = this.position;
				final SearchResultsView host = (SearchResultsView) this.target;
				final ArrayList<IntPair> matches = (ArrayList<IntPair>) this.items;
				final String text = (String) this.query;
				final CallbackDispatcher callback = (CallbackDispatcher) this.callback;
				// The id is compared again because a newer search may have started between the
				// post and this run.
				if (mbs == host.generation) {
					host.setResults(text.length(), matches);
					callback.map(matches.size());
				}
				break;
			}
		}
	}
}
