package com.jp.adblock.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jp.commons.preference.MyPrefMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    /** C2: the calculator and unit-conversion answer the suggestion list shows for typed text. */
    @Test
    public void typedTextGivesCalculationOrConversionAnswer() {
        CalcResult calc = MultiHelper.parseQuery(" 2+3*4 ");
        assertEquals(new CalcResult("14", "2+3*4", "14"), calc);
        assertEquals("2+3*4 = 14", calc.label);
        assertEquals("8", MultiHelper.parseQuery("2**3").text);
        assertEquals("4", MultiHelper.parseQuery("sqrt(16)").text);

        assertEquals(new CalcResult("5000 m", "5 km", "5000"), MultiHelper.parseQuery("5 km in m"));
        assertEquals(new CalcResult("212 °F", "100 °C", "212"), MultiHelper.parseQuery("100 Celsius to F"));
        assertEquals(new CalcResult("1500 g", "1.5 kg", "1500"), MultiHelper.parseQuery("1.5 kg to grams?"));

        // Plain text, bare numbers, mismatched units and division by zero give no answer.
        assertNull(MultiHelper.parseQuery("hello world"));
        assertNull(MultiHelper.parseQuery("1,500"));
        assertNull(MultiHelper.parseQuery("5 km in kg"));
        assertNull(MultiHelper.parseQuery("1/0"));
        assertNull(MultiHelper.parseQuery("2+"));
    }

    /** C1: the address MainActivity.submitUrlEditor loads for the text typed in the URL bar. */
    @Test
    public void typedTextBecomesTheAddressToLoad() {
        // A full URL stays, with its scheme lowercased.
        assertEquals("https://Example.com/x", UrlUtils.normalize("HTTPS://Example.com/x", true, true));

        // Text with spaces searches with the chosen engine; Google when none is chosen.
        assertEquals("https://www.google.com/search?q=hello+world", UrlUtils.normalize("hello world", true, false));
        MyPrefMgr.setSearchEngine("DuckDuckGo");
        assertEquals("https://duckduckgo.com/?q=hello+world", UrlUtils.normalize("hello world", true, false));
        assertEquals("https://duckduckgo.com/?q=hello+world", UrlUtils.normalize("hello world", true, true));
        // Without search the typed text comes back untouched.
        assertEquals(" hello world", UrlUtils.normalize(" hello world", false, false));
    }
}
