/*
 * Holds a fixed default set of exempt host names and validates replacement host lists.
 * normalizeHostSet trims, lowercases and strips trailing dots from each entry, and keeps those
 * matching hostPattern. It returns the distinct survivors, or null when the input is empty, has
 * more than 5000 entries, or too few entries survive.
 */
package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import kotlin.text.Regex;

public abstract class HostWhitelist {
	/**
	 * volatile: a new set assigned on one thread is seen by readers on other threads.
	 */
	public static volatile Set exemptHosts = CollectionUtil.setOf(new String[]{"app.leonardo.ai", "m.facebook.com", "timesmachine.nytimes.com", "goodrx.com", "fanfiction.net", "godaddy.com", "openai.com", "bluegrasslyrics.com", "jonesroadbeauty.com", "ruedesjoueurs.com"});
	/**
	 * One or more dot-terminated labels of 1 to 63 lowercase letters, digits or inner hyphens,
	 * then a final label of 2 to 63 characters.
	 */
	public static final Regex hostPattern = new Regex("^(?:[a-z0-9](?:[a-z0-9-]{0,61}[a-z0-9])?\\.)+[a-z0-9-]{2,63}$");

	public static Set normalizeHostSet(Collection collection) {
		if (collection.isEmpty() || collection.size() > 5000) {
			return null;
		}
		ArrayList<String> arrayList = new ArrayList(CollectionSizeUtils.collectionSizeOrDefault(collection, 10));
		Iterator it = collection.iterator();
		while (it.hasNext()) {
			String lowerCase = StringUtils.trim((String) it.next()).toString().toLowerCase(Locale.ROOT);
			lowerCase.getClass();
			arrayList.add(StringUtils.trimEnd(lowerCase, '.'));
		}
		ArrayList arrayList2 = new ArrayList();
		for (String str : arrayList) {
			if (hostPattern.matches(str)) {
				arrayList2.add(str);
			}
		}
		// Duplicates collapse here but the input size still counts: 4 entries yielding 1 distinct
		// valid host gives 1*2 < 4, so null.
		Set hosts = CollectionUtils.toSet(arrayList2);
		// Reject the list when fewer than half of the entries are valid hosts
		if (hosts.isEmpty() || hosts.size() * 2 < collection.size()) {
			return null;
		}
		return hosts;
	}
}
