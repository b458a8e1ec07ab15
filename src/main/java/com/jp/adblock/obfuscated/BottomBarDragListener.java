package com.jp.adblock.obfuscated;

import android.content.ClipData;
import android.content.ClipDescription;
import android.view.DragEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Lets text (a link or words) dragged from another app be dropped on the bottom bar. A drag is
 * accepted only while canAccept answers true (tabs ready, not locked) and it carries text; while it
 * hovers over the bar the bar is dimmed, and the dropped text is handed to onDrop, which opens it.
 * dragState keeps the bar's alpha from before the hover.
 */
public final class BottomBarDragListener implements View.OnDragListener {
    private static final float HOVER_ALPHA = 0.6f;

    public final Function0 canAccept;
    public final Function1 onDrop;
    public final ObjectHolder dragState;
    public final View bar;

    public BottomBarDragListener(Function0 canAccept, Function1 onDrop, ObjectHolder dragState, View bar) {
        this.canAccept = canAccept;
        this.onDrop = onDrop;
        this.dragState = dragState;
        this.bar = bar;
    }

    @Override
    public final boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED: {
                ClipDescription description = event.getClipDescription();
                return Boolean.TRUE.equals(canAccept.invoke()) && description != null
                        && (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                        || description.hasMimeType(ClipDescription.MIMETYPE_TEXT_URILIST)
                        || description.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML));
            }
            case DragEvent.ACTION_DRAG_ENTERED:
                if (dragState.value == null) {
                    dragState.value = bar.getAlpha();
                }
                bar.setAlpha(HOVER_ALPHA);
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
            case DragEvent.ACTION_DRAG_ENDED:
                restore();
                return true;
            case DragEvent.ACTION_DROP: {
                restore();
                ClipData clip = event.getClipData();
                if (clip == null || clip.getItemCount() == 0) {
                    return false;
                }
                CharSequence text = clip.getItemAt(0).coerceToText(bar.getContext());
                if (text == null || text.length() == 0) {
                    return false;
                }
                onDrop.invoke(text.toString());
                return true;
            }
            default:
                return true;
        }
    }

    private void restore() {
        Object alpha = dragState.value;
        if (alpha instanceof Float) {
            bar.setAlpha((Float) alpha);
        }
        dragState.value = null;
    }
}
