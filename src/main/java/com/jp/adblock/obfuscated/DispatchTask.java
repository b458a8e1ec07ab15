/*
 * A single Runnable that carries an index, a target and an argument, and chooses one of five
 * actions by its type code when run. Code 0 delivers an activity result to a registered callback
 * or stores it. Code 1 reports an intent-sender failure as a result, and code 2 forwards an event
 * to a loader's error handler. Code 3 reacts to a purchase outcome with a toast and an animated
 * card, and any other code shows a styled toast. The convenience constructors fix the type to 3 or
 * 4. Target and argument must match the type, or the casts in run throw ClassCastException.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.cardview.widget.CardView;

import com.oh.bro.activity.MainActivity;

import java.io.Serializable;

import np.NPFog;

public final class DispatchTask  implements Runnable {
	public final int index;
	public final Object argument, target;
	/**
	 * Codes 0 and 1 expect a ComponentResultRegistry target, 2 a FileLoader, and 3 a
	 * BrowserMenuController with a ConsumeResult; any other value expects a Context with a
	 * CharSequence.
	 */
	public final int type;

	public DispatchTask(int index, int type, Object target, Object argument) {
		this.type = type;
		this.target = target;
		this.index = index;
		this.argument = argument;
	}

	public DispatchTask(int index, Context target, CharSequence argument) {
		this.type = 4;
		this.index = index;
		this.target = target;
		this.argument = argument;
	}

	public DispatchTask(BrowserMenuController target, ConsumeResult argument, int index) {
		this.type = 3;
		this.target = target;
		this.argument = argument;
		this.index = index;
	}

	@Override
	public final void run() {
		switch (this.type) {
			case 0:
				ResultRegistry activityResultRegistry = (ComponentResultRegistry) target;
				ActivityResultContract.SynchronousResult delayedTask = (ActivityResultContract.SynchronousResult) argument;
				int requestCode = index;
				Serializable value = (Serializable) delayedTask.getValue();
				// A request code with no mapped key is ignored entirely.
				String key = (String) activityResultRegistry.requestCodeKeys.get(requestCode);
				if (key != null) {
					ResourcePair pair = (ResourcePair) activityResultRegistry.keyCallbacks.get(key);
					Validator callback = pair != null ? pair.firstItem : null;
					if (callback != null) {
						// The callback fires only if the key was still marked as launched, and
						// removing it consumes that mark, so a second delivery for the same key is
						// dropped.
						if (activityResultRegistry.launchedKeys.remove(key)) {
							callback.onResult(value);
						}
					} else {
						// No callback registered yet: keep the result until one is
						activityResultRegistry.pendingResults.remove(key);
						// Any pending entry for the key is cleared first, so only the stored value
						// remains for a later registration.
						activityResultRegistry.parsedResults.put(key, value);
					}
				}
				break;
			case 1:
				ResultRegistry resultRegistry = (ComponentResultRegistry) target;
				IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) argument;
				int failedRequestCode = index;
				// The failure becomes a normal result with result code 0 and an intent that
				// carries the exception as an extra, so the requester receives it through its
				// usual result path.
				resultRegistry.dispatchResult(failedRequestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
				break;
			case 2:
				FileLoader loader = (FileLoader) target;
				loader.errorHandler.onEvent(index, argument);
				break;
			case 3:
				BrowserMenuController dialog = (BrowserMenuController) target;
				ConsumeResult consumeResult = (ConsumeResult) argument;
				int count = index;
				Context context = dialog.activity;
				if (consumeResult == ConsumeResult.PURCHASE_SUCCESS) {
					Toast.makeText(context, context.getString(NPFog.d(2138513229)), Toast.LENGTH_LONG).show();
					PurchaseThanksCard bitmapCache = dialog.bitmapCache;
					View root = dialog.mainActivity.rootContainer;
					// These getClass() calls only force a NullPointerException on a null reference
					// before any view work starts.
					bitmapCache.getClass();
					root.getClass();
					CardView cardView = (CardView) bitmapCache.cardView;
					// Any card already shown is dismissed before the new card replaces it in
					// bitmapCache.cardView.
					bitmapCache.dismissCard(cardView);
					MainActivity mainActivity = (MainActivity) bitmapCache.host;
					CardView cardView1 = new CardView(mainActivity);
							
					cardView1.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dpToPx(240.0f), DensityUtils.dpToPx(240.0f), 17));
					cardView1.setCardElevation(DensityUtils.dpToPx(24.0f));
					cardView1.setClickable(false);
					// The corner radius is as large as the card itself, so the card is drawn fully
					// rounded.
					cardView1.setRadius(DensityUtils.dpToPx(240.0f));

					ImageView imageView = new ImageView(mainActivity);
					imageView.setImageDrawable(imageView.getContext().getDrawable(NPFog.d(2137070965)));
					
					cardView1.addView(imageView, new FrameLayout.LayoutParams(DensityUtils.dpToPx(80.0f), DensityUtils.dpToPx(80.0f), 17));
					
					bitmapCache.cardView = cardView1;
					root.post(new CallbackWrapper(cardView1, bitmapCache, root, 1));
					imageView.setAlpha(0f);
					imageView.setScaleX(0.5f);
					imageView.setScaleY(0.5f);
					imageView.setTranslationY(0.0f);
					
					// The count is raised to at least 1, so a count of 0 is passed as 1.
					bitmapCache.animateCard(cardView1, imageView, Math.max(1, count), 0);
					// Returning here has the same effect as break, because nothing follows the
					// switch.
					return;
				} else {
					Toast.makeText(context, context.getString(NPFog.d(2138512542)), Toast.LENGTH_SHORT).show();
				}
				break;
			default: // 4
				Context context2 = (Context) target;
				int kind = index;
				CharSequence charSequence = (CharSequence) argument;
				// The kind selects the toast style: 1 for error, 2 for info, 3 for warning, 4 for
				// check; any other kind shows no toast.
				if (kind != 1) {
					if (kind != 2) {
						if (kind != 3) {
							if (kind == 4) {
								context2.getClass();
								charSequence.getClass();
								ToastUtils.makeCheckToastSeq(8, context2, charSequence).show();
								break;
							}
						} else {
							context2.getClass();
							charSequence.getClass();
							ToastUtils.makeWarningToastSeq(8, context2, charSequence).show();
							break;
						}
					} else {
						context2.getClass();
						charSequence.getClass();
						ToastUtils.makeInfoToastSeq(8, context2, charSequence).show();
						break;
					}
				} else {
					context2.getClass();
					charSequence.getClass();
					ToastUtils.makeErrorToastSeq(context2, charSequence, 1, 8).show();
				}
		}
	}
}
