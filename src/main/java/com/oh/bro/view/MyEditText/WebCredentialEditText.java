/*
 * An AppCompat text field that carries a web domain and adds it to its autofill structure, so an
 * autofill service can match saved credentials to that site.
 */
package com.oh.bro.view.MyEditText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStructure;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.oh.brop.R;

public final class WebCredentialEditText extends AppCompatEditText {

	public final String getWebDomain() {
		return webDomain;
	}

	public final void setWebDomain(String webDomain) {
		this.webDomain = webDomain;
	}
	public String webDomain;

	public WebCredentialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public WebCredentialEditText(Context context, AttributeSet attrs, int defStyleAttr, int i, DefaultConstructorMarker defaultConstructorMarker) {
		// Bits of i choose defaults: bit 2 makes attrs null, and bit 4 uses R.attr.editTextStyle.
		// The two-argument form passes 4 and the one-argument form passes 6, so both use that
		// style.
		this(context, (i & 2) != 0 ? null : attrs, (i & 4) != 0 ? R.attr.editTextStyle : defStyleAttr);
	}

	public WebCredentialEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0, 4, null);
	}

    public WebCredentialEditText(Context context) {
        this(context, null, 0, 6, null);
    }

	@Override
    public final void onProvideAutofillStructure(ViewStructure structure, int flags) {
		super.onProvideAutofillStructure(structure, flags);
		// With no domain set, the structure keeps what super provided.
		if (webDomain != null) {
			structure.setWebDomain(webDomain);
		}
	}
}
