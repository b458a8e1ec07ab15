/*
 * On a tap, opens a panel that slides up from the bottom. It holds a heading with a lock or
 * warning icon, saying whether the connection is secure, above the platform's view of the page
 * certificate, all inside a scroll view.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.net.http.SslCertificate;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oh.brop.R;

/**
 * The connection row of the page-info panel: shows the page's certificate, the platform's
 * certificate view under a secure or not-secure heading, in a panel over the browser.
 */
public final class CertificateClickListener implements View.OnClickListener {
    public final Context context;
    public final SslCertificate certificate;
    /**
     * This flag picks only the heading's text and icon; the certificate view is shown in both
     * cases.
     */
    public final boolean secure;

    public CertificateClickListener(Context context, SslCertificate certificate, boolean secure) {
        this.context = context;
        this.certificate = certificate;
        this.secure = secure;
    }

    @Override
    public final void onClick(View view) {
        // A new panel and new views are built on every tap, so nothing is kept between taps.
        Context context = this.context;
        int padding = DensityUtils.dpToPx(16.0F);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        TextView heading = new TextView(context);
        heading.setText(this.secure ? R.string.connection_is_secure : R.string.connection_is_not_secure);
        heading.setCompoundDrawablesRelativeWithIntrinsicBounds(
                this.secure ? R.drawable.ic_lock_black_24dp : R.drawable.ic_warning_24dp, 0, 0, 0);
        // The gap between the icon and the heading text is half the panel padding, so 8 beside the
        // padding of 16.
        heading.setCompoundDrawablePadding(padding / 2);
        heading.setGravity(Gravity.CENTER_VERTICAL);
        content.addView(heading);
        // SslCertificate builds its own view of the certificate's details.
        content.addView(this.certificate.inflateCertificateView(context));

        // The scroll view lets certificate details taller than the screen be scrolled.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        int margin = DensityUtils.dpToPx(5.0F);
        OverlayPanel panel = new OverlayPanel(scroll);
        panel.showAnimRes = R.anim.show_slide_from_bottom;
        panel.hideAnimRes = R.anim.hide_slide_to_bottom;
        panel.setMargins(margin, 0, margin);
        panel.dialogHeight = -2;
        panel.show(false);
    }
}
