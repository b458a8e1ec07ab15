package com.jp.adblock.obfuscated;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * One file-chooser request from a page: the intent to launch and, when a camera capture was
 * offered, the file the camera writes to and its content URI.
 */
public final class FileChooserSession {
    public final Intent payload;
    public final Uri captureUri;
    public final File captureFile;

    public FileChooserSession(Intent payload, Uri captureUri, File captureFile) {
        this.payload = payload;
        this.captureUri = captureUri;
        this.captureFile = captureFile;
    }

    /**
     * Turns the activity result into the URIs handed to the page. -1 is Activity.RESULT_OK. Picked
     * items come from the clip data (several files) or the data URI. A successful result without
     * picked items means the camera wrote the capture file, which counts only when it is not
     * empty. Any other outcome gives null, and an unused capture file is deleted.
     */
    public Uri[] finish(Intent data, int resultCode) {
        Uri[] result = null;
        if (resultCode == -1) {
            ArrayList<Uri> picked = new ArrayList<>();
            if (data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        Uri uri = clip.getItemAt(i).getUri();
                        if (uri != null) {
                            picked.add(uri);
                        }
                    }
                }
                if (picked.isEmpty() && data.getData() != null) {
                    picked.add(data.getData());
                }
            }
            if (!picked.isEmpty()) {
                result = picked.toArray(new Uri[0]);
            } else if (captureUri != null && captureFile != null && captureFile.length() > 0) {
                result = new Uri[]{captureUri};
            }
        }
        boolean keptCapture = result != null && result.length == 1 && captureUri != null && captureUri.equals(result[0]);
        if (captureFile != null && !keptCapture) {
            captureFile.delete();
        }
        return result;
    }
}
