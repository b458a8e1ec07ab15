/*
 * A coroutine body that asks the launcher to pin a home-screen shortcut opening a URL in
 * MainActivity. It tries to load the icon from iconUrl through Glide, falls back to the given
 * bitmap and then to a default drawable, and resizes the icon to fit 36 to 192 dp. It then builds
 * a ShortcutInfo keyed by the URL. invoke runs the whole body in one go on a fresh copy made by
 * create, blocking the calling thread for up to five seconds while the icon loads.
 */
package com.jp.adblock.obfuscated;

import kotlinx.coroutines.CoroutineScope;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.oh.bro.activity.MainActivity;

import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class PinShortcutCoroutine extends SuspendLambda implements Function2 {
    public final AppCompatActivity context;
    public final String url;
    public final Bitmap fallbackIcon;
    public final String iconUrl;
    public final String label;

    public PinShortcutCoroutine(AppCompatActivity context, String url, Bitmap bitmap, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.url = url;
        this.fallbackIcon = bitmap;
        this.iconUrl = str;
        this.label = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // create copies the captured arguments into a new instance bound to the given
        // continuation; create itself does not use the scope argument.
        PinShortcutCoroutine coroutine = (PinShortcutCoroutine) create((Continuation) obj2, coroutineScope);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new PinShortcutCoroutine(this.context, this.url, this.fallbackIcon, this.iconUrl, this.label, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap bitmap;
        // Rethrows if the resume value carries a failure, before any work starts.
        CosmeticBridge.throwOnFailure(obj);
        AppCompatActivity context = this.context;
        Intent data = new Intent(context, MainActivity.class).setData(Uri.parse(this.url));
        String str = this.iconUrl;
        bitmap = null;
        FutureTarget requestFuture = null;
        // Only a non-empty iconUrl triggers a download. Any exception, including the five-second
        // timeout, leaves bitmap null so the fallback applies.
        if (str != null && str.length() != 0) {
            try {
                RequestManager requestManager = Glide.with(context.getApplicationContext());
                RequestBuilder requestBuilder = requestManager.asBitmap().load(str);
                int targetWidth = DensityUtils.dpToPx(192.0f);
                int targetHeight = DensityUtils.dpToPx(192.0f);
                requestFuture = requestBuilder.submit(targetWidth, targetHeight);
                Object obj2 = requestFuture.get(5L, TimeUnit.SECONDS);
                bitmap = (Bitmap) obj2;
            } catch (Exception e) {

            }
        }
        if (bitmap == null) {
            bitmap = this.fallbackIcon;
        }
        if (bitmap != null) {
            // Only the height is checked, and a resized icon is always square. For example, with 1
            // dp = 3 px, a 60 px tall icon is under 108 px and becomes 108 x 108, while a 700 px
            // one is over 576 px and becomes 576 x 576. Heights already within range keep their
            // original size.
            int minSize = DensityUtils.dpToPx(36.0f);
            int maxSize = DensityUtils.dpToPx(192.0f);
            int height = bitmap.getHeight();
            if (height < minSize) {
                bitmap = Bitmap.createScaledBitmap(bitmap, minSize, minSize, true);
            } else if (height > maxSize) {
                bitmap = Bitmap.createScaledBitmap(bitmap, maxSize, maxSize, true);
            }
        } else {
            // When neither a loaded nor a fallback bitmap exists, a default one is drawn from the
            // context.
            bitmap = DialogHelper.drawableToBitmap(context);
        }
        ShortcutManager systemService = context.getSystemService(ShortcutManager.class);
        // The URL doubles as the shortcut id, so pinning the same URL again targets the same
        // shortcut. A null label becomes a single space, because the builder rejects an empty
        // label.
        ShortcutInfo build = new ShortcutInfo.Builder(context, this.url).setShortLabel(this.label == null ? " " : this.label).setLongLabel(this.label != null ? this.label : " ").setIcon(Icon.createWithBitmap(bitmap)).setIntent(data.setAction("android.intent.action.VIEW")).build();
        // On a launcher without pinning support, the request is skipped and nothing is reported.
        if (systemService != null && systemService.isRequestPinShortcutSupported()) {
            systemService.requestPinShortcut(build, null);
        }
        // The Glide request is cleared after use whenever submit succeeded, whether or not the
        // load itself did.
        if (requestFuture != null) {
            Glide.with(context.getApplicationContext()).clear(requestFuture);
        }
        return Unit.INSTANCE;
    }
}
