package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.oh.bro.activity.MainActivity;

import java.util.ArrayList;

/**
 * Tab manager actions posted to run later, chosen by kind. 2: opens the address editor, with the
 * keyboard or (voice) the speech recognizer, whose first result is then submitted. 3: the exit
 * cleanup is done; runs the exit action and closes the browser when leaving was asked.
 */
public final class TabRunnable implements Runnable {
    public final TabManager tabManager;
    public final Object first;
    public final Object second;
    public final int kind;

    public TabRunnable(TabManager tabManager, Object first, Object second, int kind) {
        this.tabManager = tabManager;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = tabManager.mainActivity;
        switch (kind) {
            case 2: {
                EditText urlField = (EditText) first;
                boolean voice = (Boolean) second;
                urlField.setVisibility(View.VISIBLE);
                urlField.requestFocus();
                urlField.selectAll();
                Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
                if (voice && speech.resolveActivity(activity.getPackageManager()) != null) {
                    startVoiceSearch(activity, urlField, speech);
                    return;
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(urlField, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            default: {
                boolean exit = (Boolean) first;
                Runnable exitAction = (Runnable) second;
                if (exitAction != null) {
                    exitAction.run();
                }
                if (exit && !activity.isFinishing()) {
                    activity.finishAndRemoveTask();
                }
            }
        }
    }

    private static void startVoiceSearch(MainActivity activity, EditText urlField, Intent speech) {
        ActivityResultLauncher<Intent>[] holder = new ActivityResultLauncher[1];
        holder[0] = activity.getActivityResultRegistry().register("voiceSearch#" + System.nanoTime(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    holder[0].unregister();
                    Intent data = result.getData();
                    ArrayList<String> heard = data != null ? data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) : null;
                    if (result.getResultCode() == -1 && heard != null && !heard.isEmpty()) {
                        urlField.setText(heard.get(0));
                        activity.submitUrlEditor(true);
                    }
                });
        holder[0].launch(speech);
    }
}
