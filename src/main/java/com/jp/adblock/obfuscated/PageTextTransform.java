package com.jp.adblock.obfuscated;

import android.graphics.pdf.content.PdfPageTextContent;

import kotlin.jvm.functions.Function1;

/**
 * Gives the text of one selected piece of PDF page text, for joining the selection into a string.
 */
public final class PageTextTransform implements Function1 {
    @Override
    public final Object invoke(Object content) {
        return ((PdfPageTextContent) content).getText();
    }
}
