/*
 * A Task that acts on an EditText or a SwitchCompat through a weak reference, so a queued task
 * does not keep the view alive; kind records which constructor was used. For a switch, prepare and
 * execute each call c() on it if it has not been collected.
 */
package com.jp.adblock.obfuscated;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.ref.WeakReference;

public final class WeakViewAction extends Task {
    public final int kind;
    /**
     * get() returns null once the view has been collected.
     */
    public final WeakReference target;

    public WeakViewAction(EditText text) {
        super();
        this.kind = 0;
        this.target = new WeakReference<>(text);
    }

    public WeakViewAction(SwitchCompat compat) {
        super();
        this.kind = 1;
        this.target = new WeakReference<>(compat);
    }

    @Override
    public void prepare() {
        // Only the switch kind does work in prepare; an EditText task waits for execute.
        switch (this.kind) {
            case 1:
                SwitchCompat switchCompat = (SwitchCompat) this.target.get();
                if (switchCompat != null) {
                    switchCompat.c();
                    break;
                }
                break;
        }
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                // No null check is made on this path: a collected EditText reaches
                // EditTextUpdater.update as null.
                EditTextUpdater.update((EditText) this.target.get(), 1);
                break;
            default:
                SwitchCompat switchCompat = (SwitchCompat) this.target.get();
                if (switchCompat != null) {
                    switchCompat.c();
                    break;
                }
                break;
        }
    }
}
