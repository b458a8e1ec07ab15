package com.jp.adblock.obfuscated;

/**
 * How ViewerPanel shows a file: as a PDF document, an image, or text.
 */
public enum ViewerType {
    PDF,
    IMAGE,
    TEXT
}
