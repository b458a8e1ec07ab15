package com.jp.adblock.obfuscated;

import android.net.Uri;
import android.view.View;

/**
 * The buttons of the file viewer, by kind: 0 closes the viewer, 1 opens the file in another app,
 * 2 tries to show the content again after an error, 3 moves to the next search match and 4 opens
 * the search overlay.
 */
public final class ViewerButtonListener implements View.OnClickListener {
    public final ViewerPanel viewer;
    public final int kind;

    public ViewerButtonListener(ViewerPanel viewer, int kind) {
        this.viewer = viewer;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ViewerPanel viewer = this.viewer;
        switch (kind) {
            case 0:
                // A user close: the sheet's dismiss listener cancels the viewer's work.
                viewer.sheet.dismiss(true);
                return;
            case 1:
                viewer.openWithExternalApp();
                return;
            case 2: {
                Uri uri = viewer.currentUri;
                if (uri == null) {
                    return;
                }
                viewer.showProgress(null);
                ViewerPanel.openContent(viewer, uri);
                return;
            }
            case 3:
                viewer.turnPage(true);
                return;
            case 4:
                viewer.showTask.run();
                return;
            default:
                throw new IllegalStateException("ViewerButtonListener kind " + kind);
        }
    }
}
