package com.jp.adblock.obfuscated;

import android.net.Uri;
import android.view.View;

import com.oh.bro.activity.MainActivity;

/**
 * Image actions of the link menu, chosen by kind: 2 opens the image in a new tab, 3 searches the
 * web for the image (by its address, so not offered for data: images).
 */
public final class ImageMenuClickListener implements View.OnClickListener {
    public final BrowserMenuController controller;
    public final OverlayPanel panel;
    public final String imageUrl;
    public final int kind;

    public ImageMenuClickListener(BrowserMenuController controller, OverlayPanel panel, String imageUrl, int kind) {
        this.controller = controller;
        this.panel = panel;
        this.imageUrl = imageUrl;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        BrowserMenuController.dismissPanel(panel);
        MainActivity activity = controller.mainActivity;
        TabManager manager = activity.tabManager;
        String url = kind == 3 ? ViewportScripts.secondaryUrl + Uri.encode(imageUrl) : imageUrl;
        manager.openTab(new TabState(activity, url, manager.isPrivateMode()), true);
    }
}
