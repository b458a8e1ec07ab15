package com.jp.adblock.obfuscated;

/** One option of a radio choice dialog: the text shown and the value it stands for. */
public final class ChoiceItem {
    public final String label;
    public final String value;

    public ChoiceItem(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
