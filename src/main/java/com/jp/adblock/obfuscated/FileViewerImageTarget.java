/*
 * Image target sized by the width and height given to the base class. On success it hides the
 * panel's progress view, maps the resource to a Drawable and hands it to the image callback. On
 * failure it shows the can't-show message, and clearing does nothing.
 */
package com.jp.adblock.obfuscated;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.oh.brop.R;

public final class FileViewerImageTarget extends SizedTarget {
    public final ViewerPanel panel;
    public final ImageCallback imageView;
    public final Mapper mapper;

    public FileViewerImageTarget(ViewerPanel panel, int width, int height, ImageCallback imageView, Mapper mapper) {
        super(width, height);
        this.panel = panel;
        this.imageView = imageView;
        this.mapper = mapper;
    }

    @Override
    public final void onResourceReady(Object resource) {
        panel.progressView.setVisibility(View.GONE);
        // The mapper must return a Drawable; any other result fails the cast.
        Drawable unwrapped = (Drawable) mapper.map(resource);
        imageView.setImage(unwrapped);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        LazyValue logger = ViewerPanel.httpClient;
        panel.showError(R.string.file_viewer_cant_show);
    }
}
