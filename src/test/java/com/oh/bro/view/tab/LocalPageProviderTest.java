/*
 * Checks that LocalPageProvider serves a saved page only when the URI carries an HMAC that
 * LocalPages computes for that page's URL, and only for reading. The test writes a page into the
 * app's files and builds URIs for it with signed. It then opens the page with a matching
 * signature, with a mismatched one, and in write mode.
 */
package com.oh.bro.view.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Base64;

import androidx.test.core.app.ApplicationProvider;

import com.jp.adblock.obfuscated.LocalPages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalPageProviderTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    private static Uri signed(Context context, String url, String hmac) {
        // The URL travels Base64-encoded as one path segment, between the signature and the file
        // name.
        String encoded = Base64.encodeToString(url.getBytes(StandardCharsets.UTF_8), 11);
        return new Uri.Builder().scheme("content").authority("com.oh.brop.localPages")
                .appendPath(hmac).appendPath(encoded).appendPath("page.html").build();
    }

    @Test
    public void servesASavedPageOnlyUnderItsSignatureAndReadOnly() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File page = new File(context.getFilesDir(), "page.html");
        Files.write(page.toPath(), "<p>saved</p>".getBytes(StandardCharsets.UTF_8));
        String url = Uri.fromFile(page).toString();
        LocalPageProvider provider = Robolectric.setupContentProvider(LocalPageProvider.class, "com.oh.brop.localPages");

        try (ParcelFileDescriptor fd = provider.openFile(signed(context, url, LocalPages.computeHmac(context, url)), "r");
             FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            assertEquals("<p>saved</p>", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Signing url + "x" gives an HMAC that does not match the URL in the URI, so the provider
        // answers with FileNotFoundException.
        assertThrows(FileNotFoundException.class,
                () -> provider.openFile(signed(context, url, LocalPages.computeHmac(context, url + "x")), "r"));
        // Even a correct signature fails with SecurityException when the mode is "w".
        assertThrows(SecurityException.class,
                () -> provider.openFile(signed(context, url, LocalPages.computeHmac(context, url)), "w"));
    }
}
