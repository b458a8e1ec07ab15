package com.jp.adblock.obfuscated;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Kind 0 attaches owner's fragment manager to its host and ignores the argument. owner must be an
 * AppCompatActivity. Other kinds pass both to ConfigHolder.attachTo.
 */
public final class FragmentLifecycleListener implements ActivityResultListener {
    public final int kind;
    public final ConfigHolder owner;

    public FragmentLifecycleListener(ConfigHolder configHolder, int i) {
        this.kind = i;
        this.owner = configHolder;
    }

    @Override
    public final void onAttach(ConfigHolder configHolder) {
        int i = this.kind;
        ConfigHolder configHolder2 = this.owner;
        switch (i) {
            case 0: {
                ActivityHostAdapter host = ((AppCompatActivity) configHolder2).mFragments.host;
                host.fragmentManager.attachController(host, host, null);
                return;
            }
            default:
                ConfigHolder.attachTo(configHolder2, configHolder);
                return;
        }
    }
}
