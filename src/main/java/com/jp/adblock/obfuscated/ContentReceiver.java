/*
 * Pastes clip content into a TextView's editable text: the first non-null item replaces the
 * current selection and each later item is added after a newline at the cursor. Flag bit 1 asks
 * for plain text, so styled spans are dropped. A payload whose source is 2 is returned unchanged;
 * otherwise the method inserts what it can and returns null.
 */
package com.jp.adblock.obfuscated;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ContentReceiver
{

	public static ValueWrapper2 onReceiveContent(View view, ValueWrapper2 onReceiveContentListener) 
	{
		CharSequence styledText;
		if(Log.isLoggable("ReceiveContent", 3)) {
			Log.d("ReceiveContent", "onReceive: " + onReceiveContentListener);
		}
		ContentPayload payload = onReceiveContentListener.value;
		// Content from source 2 is handed back whole to the caller instead of being inserted.
		if(payload.getSource() == 2) {
			return onReceiveContentListener;
		}
		ClipData clip = payload.getClip();
		int flags = payload.getFlags();
		TextView textView = (TextView)view;
		Editable editable = (Editable)textView.getText();
		Context context = textView.getContext();
		boolean replacedSelection = false;

		for(int index = 0; index < clip.getItemCount(); ++index) {
			ClipData.Item itemAt = clip.getItemAt(index);
			if((flags & 1) != 0) {
				styledText = itemAt.coerceToText(context);
				if(styledText instanceof Spanned) {
					styledText = styledText.toString();
				}
			} else {
				styledText = itemAt.coerceToStyledText(context);
			}
			if(styledText != null) {
				if(!replacedSelection) {
					int selectionStart = Selection.getSelectionStart(editable);
					int selectionEnd = Selection.getSelectionEnd(editable);
					// Ordering and clamping the selection ends to 0 turns a missing selection of
					// -1, -1 into an insert at 0; for example start 7 and end 3 replace the range
					// 3 to 7.
					int max = Math.max(0, Math.min(selectionStart, selectionEnd));
					int end = Math.max(0, Math.max(selectionStart, selectionEnd));
					Selection.setSelection(editable, end);
					editable.replace(max, end, styledText);
					replacedSelection = true;
				} else {
					// Each later item goes on its own line at the cursor, which sits after the
					// text inserted so far.
					editable.insert(Selection.getSelectionEnd(editable), "\n");
					editable.insert(Selection.getSelectionEnd(editable), styledText);
				}
			}
		}
		return null;
	}
}
