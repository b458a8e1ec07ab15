package com.jp.adblock.obfuscated;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the rule needs no app start
public class WordPrefixIndexTest {
    @After
    public void clear() {
        WordPrefixIndex.words.clear();
    }

    @Test
    public void completesTheFirstWordWithTheLowercasedPrefix() {
        WordPrefixIndex.words.add("weather");
        WordPrefixIndex.words.add("wikipedia");
        assertEquals("wikipedia", WordPrefixIndex.completeWord("Wi"));
        assertEquals("weather", WordPrefixIndex.completeWord("w"));
        assertEquals("", WordPrefixIndex.completeWord("x"));
        assertEquals("", WordPrefixIndex.completeWord("wi k"));
        assertEquals("", WordPrefixIndex.completeWord(""));
    }
}
