// Stand-in for com.google.android.gms.activity, an outside class that the main screen calls first
// in onCreate (activity.onCreate(this)) and that no package served here holds. Nothing in this
// program reads anything it would set up, so on this host the call has no work to do: the
// stand-in only takes the call.
package com.google.android.gms;

import android.app.Activity;

public final class activity {
    private activity() {
    }

    public static void onCreate(Activity host) {
        // Nothing is served here to hand the activity to.
    }
}
