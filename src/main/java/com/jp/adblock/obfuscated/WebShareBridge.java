/*
 * Receives string messages posted by page scripts and turns them into a print job or an Android
 * share chooser, answering the page through the reply proxy. One shared instance and static state
 * coordinate all tabs. That state is a weakly keyed per-tab throttle map, the start time of the
 * last print, the single pending share callback, and whether the chooser receiver is registered.
 * Refused print requests get "printDone" at once, while started ones hand the reply to the print
 * callback. Share replies go through a CallbackDispatcher bound to the request id.
 */
package com.jp.adblock.obfuscated;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.lifecycle.Lifecycle;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.oh.bro.activity.MainActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

import np.NPFog;

import org.json.JSONObject;

/**
 * Handles "print" and "share:<id>:<json>" messages. Other message types, null data, views that are
 * not BrowserTab, and hosts that are not MainActivity get no reply.
 */
public final class WebShareBridge implements WebViewCompat.WebMessageListener {
   public static final WebShareBridge INSTANCE = new WebShareBridge();
   /**
    * Weak keys let a tab's throttle be collected once the tab is no longer referenced elsewhere.
    */
   public static final WeakHashMap printThrottles = new WeakHashMap<>();
   /**
    * elapsedRealtime of the last print started from any tab; 0 means none is being held off.
    */
   public static long lastPrintTime;
   /**
    * Callback of the share in progress; a new share answers it with AbortError first.
    */
   public static CallbackDispatcher pendingShare;
   public static final ShareReceiver shareReceiver = new ShareReceiver();
   /**
    * Ensures the share receiver is registered only once while this class stays loaded.
    */
   public static boolean receiverRegistered;

   @Override
   public final void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy reply) {
      if (message.getType() == WebMessageCompat.TYPE_STRING) {
         String data = message.getData();
         if (data != null) {
            BrowserTab browserView;
            if (view instanceof BrowserTab) {
               browserView = (BrowserTab)view;
            } else {
               browserView = null;
            }

            if (browserView != null) {
               Context context = browserView.getContext();
               MainActivity activity;
               if (context instanceof MainActivity) {
                  activity = (MainActivity)context;
               } else {
                  activity = null;
               }

               if (activity != null) {
                  // Printing and sharing are only allowed for a visible page in a resumed activity
                  boolean allowed = browserView.isAttachedToWindow() && browserView.isShown()
                          && activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0;
                  if (data.equals("print")) {
                     Object throttleEntry = printThrottles.get(browserView);
                     if (throttleEntry == null) {
                        throttleEntry = new PrintThrottle();
                        printThrottles.put(browserView, throttleEntry);
                     }

                     PrintThrottle throttle = (PrintThrottle)throttleEntry;
                     if (allowed) {
                        // A print started less than 10 seconds ago blocks every new request; after
                        // that the timestamp is cleared.
                        if (lastPrintTime != 0L) {
                           if (SystemClock.elapsedRealtime() - lastPrintTime < 10000L) {
                              reply.postMessage("printDone");
                              return;
                           }

                           lastPrintTime = 0L;
                        }

                        // The attempt count restarts when more than 300000 ms (5 minutes) have
                        // passed since this tab's last attempt.
                        long sinceLastAttempt = SystemClock.elapsedRealtime() - throttle.lastAttemptTime;
                        if (sinceLastAttempt > 300000L) {
                           throttle.attempts = 0;
                        }

                        // After three attempts the required pause doubles, capped at 32 seconds
                        int attempts = throttle.attempts;
                        // For example, attempts 3 needs 2000 ms, 4 needs 4000, 6 needs 16000, and
                        // 7 or more stay at 32000. The first three attempts are never delayed by
                        // this check.
                        if (attempts < 3 || sinceLastAttempt >= Math.min(2000L << (attempts - 3), 32000L)) {
                           throttle.attempts++;
                           // The start is recorded globally before printing, so the next request
                           // from any tab is held off for 10 seconds.
                           long startTime = lastPrintTime = SystemClock.elapsedRealtime();
                           activity.print(browserView, new PrintDoneCallback(startTime, throttle, reply));
                           return;
                        }
                     }

                     // Requests that are not allowed or are throttled still receive a reply.
                     reply.postMessage("printDone");
                     return;
                  }

                  if (StringUtils.startsWith(data, "share:", false)) {
                     // Strips the 6-character "share:" prefix; the rest must be id, colon, JSON.
                     // For example, "share:7:{...}" gives id "7".
                     String payload = data.substring(6);
                     int separator = StringUtils.indexOf(payload, ':', 0, 6);
                     // The separator must follow at least one character; otherwise the message is
                     // dropped with no reply.
                     if (separator > 0) {
                        String requestId = payload.substring(0, separator);
                        if (!allowed) {
                           reply.postMessage("share:" + requestId + ":NotAllowedError");
                           return;
                        }

                        String json = payload.substring(separator + 1);
                        CallbackDispatcher callback = new CallbackDispatcher(8, reply, requestId);
                        CallbackDispatcher previous = pendingShare;
                        // Only one share may be pending, so the earlier one is aborted before this
                        // one proceeds.
                        if (previous != null) {
                           previous.map("AbortError");
                        }

                        pendingShare = null;
                        Intent shareIntent;
                        try {
                           // Missing keys read as empty strings under org.json. The text and url
                           // are joined by a space with empty parts dropped, and each result is
                           // limited to 100000 characters. For example, text "hi" with an empty
                           // url gives "hi".
                           JSONObject object = new JSONObject(json);
                           String title = StringUtils.take(100000, object.optString("title"));
                           Iterable parts = ArrayUtils.asList(new String[]{object.optString("text"),
                                   object.optString("url")});
                           ArrayList nonEmptyParts = new ArrayList<>();
                           for (Object part : parts) {
                              if (((String)part).length() > 0) {
                                 nonEmptyParts.add(part);
                              }
                           }

                           String text = StringUtils.take(100000, CollectionUtils.joinToString(nonEmptyParts, " ", null, null, null, 62));
                           shareIntent = new Intent("android.intent.action.SEND").setType("text/plain");
                           // Subject and title extras are added only for a non-empty title.
                           if (title.length() > 0) {
                              shareIntent.putExtra("android.intent.extra.SUBJECT", title)
                                      .putExtra("android.intent.extra.TITLE", title);
                           }

                           shareIntent.putExtra("android.intent.extra.TEXT", text);
                        } catch (Exception e) {
                           // Malformed JSON is answered as DataError, and no chooser opens.
                           callback.map("DataError");
                           return;
                        }

                        Context applicationContext = activity.getApplicationContext();
                        // Registered on the application context, so the receiver is not tied to
                        // this activity's lifetime.
                        if (!receiverRegistered) {
                           IntentFilter filter = new IntentFilter("com.oh.bro.action.WEB_SHARE_CHOSEN");
                           IndexMath.registerReceiver(applicationContext, shareReceiver, filter, null, 4);
                           receiverRegistered = true;
                        }

                        // 33554432 is FLAG_MUTABLE (0x02000000), which lets the chooser fill in
                        // extras and must be stated from API 31. 0x8000000 is FLAG_UPDATE_CURRENT.
                        int flags = (Build.VERSION.SDK_INT >= 31 ? 33554432 : 0) | 0x8000000;
                        PendingIntent chosenIntent = PendingIntent.getBroadcast(applicationContext, 0,
                                new Intent("com.oh.bro.action.WEB_SHARE_CHOSEN")
                                .setPackage(applicationContext.getPackageName()), flags);
                        Intent chooser = Intent.createChooser(shareIntent, activity.getString(NPFog.d(2138513025)),
                                chosenIntent.getIntentSender());
                        // Marked pending before launch; if the launch throws, it is cleared and
                        // answered as AbortError.
                        pendingShare = callback;
                        try {
                           activity.launchForResult(new ActivityResultContracts.StartActivityForResult(), chooser, new DispatchHandler(26, callback));
                           return;
                        } catch (Exception e) {
                           pendingShare = null;
                           callback.map("AbortError");
                           return;
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
