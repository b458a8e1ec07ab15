/*
 * When an activity becomes available, sets up AppCompat on the MyActivityResult given at
 * construction. It installs the AppCompat view factory on its delegate, consumes the registry
 * entry saved under "androidx:appcompat", and then calls g() on the delegate.
 */
package com.jp.adblock.obfuscated;

import com.jp.commons.activity.MyActivityResult;

public final class SavedStateRestorer implements ActivityResultListener {
    public final MyActivityResult activity;

    public SavedStateRestorer(MyActivityResult myActivityResult) {
        this.activity = myActivityResult;
    }

    @Override
    public final void onAvailable(BaseActivity baseActivity) {
        MyActivityResult myActivityResult = this.activity;
        AppCompatDelegate delegate = myActivityResult.getDelegate();
        delegate.installViewFactory();
        // Consuming the key removes its restored bundle from the registry, so it is handed out
        // only once.
        myActivityResult.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
        delegate.g();
    }
}
