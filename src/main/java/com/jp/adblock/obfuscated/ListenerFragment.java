/*
 * Fragment base that keeps registered download notifiers in insertion order, ignoring duplicates
 * by set equality.
 */
package com.jp.adblock.obfuscated;

import androidx.fragment.app.Fragment;
import java.util.LinkedHashSet;

public abstract class ListenerFragment extends Fragment {
    public final LinkedHashSet listeners = new LinkedHashSet();

    public void addListener(DownloadNotifier notifier) {
        this.listeners.add(notifier);
    }
}
