package com.jp.adblock.obfuscated;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds the settings search index from the settings view tree.
 */
public final class SettingsIndex {
    private SettingsIndex() {
    }

    /**
     * Walks the tree under view in layout order and adds one SearchResult per visible row to out.
     * A row is a group whose own children are labels only: its first label is the title, its
     * second the summary. A label that sits beside nested groups heads them, so it becomes both
     * an entry of its own and the section of the rows that follow it. Gone views and input fields
     * are skipped. The English texts equal the shown texts when the resources are English and are
     * left null otherwise.
     */
    public static void collectEntries(View view, String section, ResourceReader reader, ArrayList out) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        if (!(view instanceof ViewGroup)) {
            String text = labelOf(view);
            if (text != null) {
                out.add(entry(text, null, section, reader));
            }
            return;
        }
        ViewGroup group = (ViewGroup) view;
        List<String> labels = new ArrayList<>();
        boolean hasGroups = false;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            if (child instanceof ViewGroup) {
                hasGroups = true;
            } else {
                String text = labelOf(child);
                if (text != null) {
                    labels.add(text);
                }
            }
        }
        if (!hasGroups) {
            if (!labels.isEmpty()) {
                out.add(entry(labels.get(0), labels.size() > 1 ? labels.get(1) : null, section, reader));
            }
            return;
        }
        String current = section;
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            if (child instanceof ViewGroup) {
                collectEntries(child, current, reader, out);
            } else {
                String text = labelOf(child);
                if (text != null) {
                    out.add(entry(text, null, section, reader));
                    current = text;
                }
            }
        }
    }

    private static String labelOf(View view) {
        if (!(view instanceof TextView) || view instanceof EditText) {
            return null;
        }
        CharSequence text = ((TextView) view).getText();
        if (text == null) {
            return null;
        }
        String label = text.toString().trim();
        return label.length() == 0 ? null : label;
    }

    private static SearchResult entry(String title, String subtitle, String section, ResourceReader reader) {
        Configuration configuration = reader.resources.getConfiguration();
        Locale locale = configuration.getLocales().isEmpty() ? null : configuration.getLocales().get(0);
        boolean english = locale != null && Locale.ENGLISH.getLanguage().equals(locale.getLanguage());
        return new SearchResult(title, subtitle, english ? title : null, english ? subtitle : null, section);
    }
}
