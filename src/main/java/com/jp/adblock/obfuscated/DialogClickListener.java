/*
 * Click listener with two behaviours chosen by the constructor: kind 0 shows a simple dialog over
 * an Activity, and kind 1 passes the negated flag to a Mapper.
 */
package com.jp.adblock.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import np.NPFog;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * 0 when built with an Activity, 1 with a Mapper; onClick casts target according to this
     * value.
     */
    public final int kind;
    public final boolean withLimit;
    public final Object target;

    public DialogClickListener(Activity activity, boolean withLimit) {
        this.kind = 0;
        this.withLimit = withLimit;
        this.target = activity;
    }

    public DialogClickListener(Mapper mapper, boolean withLimit) {
        this.kind = 1;
        this.target = mapper;
        this.withLimit = withLimit;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        boolean withLimit = this.withLimit;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Object ctx = target;
                String text;

                // With the flag set, the message string gets the number 20 as its format argument;
                // otherwise a fixed string is used.
                if (withLimit) {
                    text = ((Activity)ctx).getString(NPFog.d(2138512745), new Object[]{20});
                } else {
                    text = ((Activity)ctx).getString(NPFog.d(2138512737));
                }

                text.getClass();
                DialogHelper.createSimpleDialog((Context)ctx, text, 0, ((Activity)ctx).getString(NPFog.d(2138512938)), new CollectionFactory(27)).show(false);
                break;
            }
            // Kind 1 calls map with !withLimit.
            default: {
                ((Mapper)target).map(withLimit ^ true);
            }
        }
    }
}
