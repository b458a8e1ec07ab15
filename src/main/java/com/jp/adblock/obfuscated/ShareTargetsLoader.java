/*
 * Collects the apps that could handle a piece of text and returns them from a Callable, so the
 * work can run off the main thread. It queries ACTION_SEND handlers for text/plain and, when the
 * text parses as an intent URI, browsable VIEW handlers. Both lists then pass through
 * IntentUtils2.resolveApps and are merged into one ArrayList.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Background task that collects the activities able to open or share the given text.
 */
public final class ShareTargetsLoader implements Callable<Object> {
	public final String text;
	public final Context context;

	public ShareTargetsLoader(Context context, String text) {
		this.text = text;
		this.context = context;
	}

	@Override
	public final Object call() {
		ArrayList<Object> infos;
		try {
			final String text = this.text;
			final Context context = this.context;
			Intent sendIntent = new Intent(Intent.ACTION_SEND).setTypeAndNormalize("text/plain").putExtra(Intent.EXTRA_TEXT, text);
			PackageManager pm = context.getApplicationContext().getPackageManager();

			List<ResolveInfo> sendActivities = pm.queryIntentActivities(sendIntent, PackageManager.MATCH_ALL | PackageManager.GET_ACTIVITIES);
			ArrayList<ResolveInfo> viewActivities = new ArrayList<>();
			try {
				// Text that is not a valid URI throws URISyntaxException and leaves viewActivities
				// empty, so only send targets remain.
				Intent viewIntent = Intent.parseUri(text, Intent.URI_INTENT_SCHEME);
				viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
				// Clearing the component and selector stops the query from being bound to an
				// explicit target named inside the parsed URI. It then matches by action, data and
				// category.
				viewIntent.setComponent(null);
				viewIntent.setSelector(null);
				viewActivities.addAll(pm.queryIntentActivities(viewIntent, PackageManager.MATCH_ALL | PackageManager.GET_ACTIVITIES));
			} catch (URISyntaxException ignored) {
			}
			// LinkedHashSet drops duplicates but keeps insertion order, so view targets come
			// first, followed by send targets.
			LinkedHashSet<Object> set = new LinkedHashSet<>();
			set.addAll(IntentUtils2.resolveApps(pm, viewActivities, false));
			set.addAll(IntentUtils2.resolveApps(pm, sendActivities, true));
			infos = new ArrayList<>(set);
		} catch (Exception e) {
			infos = new ArrayList<>();
		}
		return infos;
	}
}
