/*
 * A Runnable with two kinds that share the arg1 to arg4 slots, each constructor filling them
 * differently. Kind 0 evaluates both mapper predicates on the view's resources and hands the two
 * booleans, along with the activity window and view, to applyWindowTheme. Kind 1 builds a warning
 * dialog showing the message text, with two buttons each wired to its own WebViewCallback over the
 * same client, WebView and string, and shows it.
 */
package com.jp.adblock.obfuscated;

import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import np.NPFog;

public final class WebViewActionRunnable implements Runnable 
{
    public final int kind;

    public final MainActivity activity;

    public final Object arg4;

    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    /**
     * Kind 0 layout: arg1 applier, arg2 and arg3 the two mapper wrappers, arg4 the view.
     */
    public WebViewActionRunnable(WindowThemeApplier applier, MapperWrapper lightTheme, MapperWrapper darkTheme, MainActivity mainActivity, View view) {
        this.kind = 0;
        this.arg1 = applier;
        this.arg2 = lightTheme;
        this.arg3 = darkTheme;
        this.activity = mainActivity;
        this.arg4 = view;
    }

    /**
     * Kind 1 layout: arg1 message text, arg2 client, arg3 WebView, arg4 the string handed to both
     * callbacks.
     */
    public WebViewActionRunnable(MainActivity mainActivity, String str, MyWebViewClient myWebViewClient, WebView webView, String str2) {
        this.kind = 1;
        this.activity = mainActivity;
        this.arg1 = str;
        this.arg2 = myWebViewClient;
        this.arg3 = webView;
        this.arg4 = str2;
    }

    @Override // java.lang.Runnable
    public final void run()
    {
        int kind = this.kind;
        Object obj = this.arg4;
        Object obj2 = this.arg3;
        Object obj3 = this.arg2;
        Object obj4 = this.arg1;
        switch (kind)
        {            
            case 0:
                WindowThemeApplier commandHandler = (WindowThemeApplier) obj4;
                MapperWrapper mapperWrapper = (MapperWrapper) obj3;
                MapperWrapper mapperWrapper2 = (MapperWrapper) obj2;
                View view = (View) obj;
                Window window = this.activity.getWindow();
                // getClass() here throws NullPointerException when the value is null and serves
                // only as a null check.
                window.getClass();
                Mapper mapper = mapperWrapper.mapper;
                Resources resources = view.getResources();
                resources.getClass();
                // Both predicates take the view's resources; the arg2 result comes first in the
                // call and the arg3 result second.
                boolean booleanValue = ((Boolean) mapper.map(resources)).booleanValue();
                Mapper mapper2 = mapperWrapper2.mapper;
                Resources resources2 = view.getResources();
                resources2.getClass();
                commandHandler.applyWindowTheme(mapperWrapper, mapperWrapper2, window, view, booleanValue, ((Boolean) mapper2.map(resources2)).booleanValue());
                return;
            default:
                String str = (String) obj4;
                MyWebViewClient myWebViewClient = (MyWebViewClient) obj3;
                WebView webView = (WebView) obj2;
                String str2 = (String) obj;
                MainActivity mainActivity = this.activity;
                // Two separate WebViewCallback instances are built with identical arguments, one
                // for each button.
                OverlayPanel create = DialogHelper.buildDialog(mainActivity, UiUtils.trimIndent("\n     " + mainActivity.getString(R.string.title_warning) + "\n     " + str + "\n     "), R.drawable.ic_arrow_forward_black_24dp, mainActivity.getString(NPFog.d(2138513140)), R.drawable.ic_cancel_black_24dp, mainActivity.getString(NPFog.d(2138512486)), new WebViewCallback(myWebViewClient, webView, str2), new WebViewCallback(myWebViewClient, webView, str2));
                // fitContent is cleared before show, so the dialog is shown with it off.
                create.fitContent = false;
                create.show(false);
                return;
        }
    }
}
