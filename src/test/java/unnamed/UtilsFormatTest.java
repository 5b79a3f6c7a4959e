/*
 * Checks the text helpers the screens rely on: StringFormatter output in the app's language, short
 * count and money text, display length where wide characters count double, list helpers given
 * null, and image size suffixes. The app language is a process-wide static and one test also
 * changes the JVM default locale, so both are restored after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Locale;

/** The text rules the screens rest on: formats in the app's language, counts, lengths, image sizes. */
@RunWith(RobolectricTestRunner.class)
public class UtilsFormatTest {

    /**
     * Captured when each test instance is created, before any test changes the default.
     */
    private final Locale systemLocale = Locale.getDefault();

    @After
    public void resetLanguage() {
        AppState.language = "auto";
        Locale.setDefault(systemLocale);
    }

    @Test
    public void formatFollowsTheAppLanguageAndFormatLocaleKeepsAsciiDigits() {
        AppState.language = "ar-EG";
        // With ar-EG, format writes Arabic-Indic digits: 12 becomes U+0661 U+0662, and %02d of 5
        // gives U+0660 U+0665.
        assertEquals("Lv.\u0661\u0662", StringFormatter.format("Lv.%1$d", 12));
        assertEquals("\u0660\u0665", StringFormatter.format("%02d", 5));
        // formatLocale with Locale.US keeps ASCII digits even while the app language is Arabic,
        // giving clock text such as 05:07.
        assertEquals("05:07", StringFormatter.formatLocale(Locale.US, "%02d", 5) + ":" + StringFormatter.formatLocale(Locale.US, "%02d", 7));
        AppState.language = "auto";
        // With auto the default locale decides, so it is fixed to US to keep the result
        // independent of the machine.
        Locale.setDefault(Locale.US);
        assertEquals("Lv.2", StringFormatter.format("Lv.%1$s", 2));
    }

    @Test
    public void countsBecomeShortTextCutToOneDecimal() {
        assertEquals("999", ListUtils.formatCount(999));
        assertEquals("1K", ListUtils.formatCount(1000));
        // Cut, not rounded: 1299 gives 1.2K, not 1.3K, and 12599 gives 12.5K.
        assertEquals("1.2K", ListUtils.formatCount(1299));
        assertEquals("12.5K", ListUtils.formatCount(12599));
        assertEquals("3.4M", ListUtils.formatCount(3400000L));
        assertEquals("0.99", ScreenUtils.formatMoney(0.99));
        // A zero fraction is dropped: 10.0 becomes 10.
        assertEquals("10", ScreenUtils.formatMoney(10.0));
    }

    @Test
    public void wideCharactersCountTwoWhenNamesAreCut() {
        String latin = "abcdefghijklmnopqrst";
        assertEquals(20, ListUtils.getTextLength(latin));
        assertEquals("abcdefghijklmnop...", ListUtils.subString(latin, 16, true));
        String cjk = "\u5bb6\u65cf\u540d\u5b57\u5f88\u957f\u7684\u4e00\u4e2a\u7c89\u4e1d\u56e2";
        // Each of the 12 CJK characters counts two, 24 in all; a cut at 16 units keeps 8 of them
        // and adds the dots.
        assertEquals(24, ListUtils.getTextLength(cjk));
        assertEquals(cjk.substring(0, 8) + "...", ListUtils.subString(cjk, 16, true));
        // Text under the limit comes back unchanged, with no dots.
        assertEquals("short", ListUtils.subString("short", 16, true));
    }

    @Test
    public void listHelpersTakeNullAndMissingValues() {
        assertTrue(ListUtils.isEmpty(null));
        assertFalse(ListUtils.isNotEmpty(Arrays.asList()));
        assertEquals(2, ListUtils.indexOf(2, Arrays.asList(0, 1, 2)));
        assertEquals(-1, ListUtils.indexOf(5, Arrays.asList(0, 1, 2)));
        assertEquals(-1, ListUtils.indexOf(0, null));
    }

    @Test
    public void imageUrlsGetTheSizeSuffixOnce() {
        assertEquals("https://img.example/a.jpg_80_80", ImageUrlUtil.resize("https://img.example/a.jpg", "_80_80"));
        // A URL that already ends in the suffix is not suffixed twice.
        assertEquals("https://img.example/a.jpg_80_80", ImageUrlUtil.withSize("https://img.example/a.jpg_80_80", "_80_80"));
        assertEquals("", ImageUrlUtil.getSizedUrl(null, "_100_100"));
        // A local file path gets no suffix.
        assertEquals("/sdcard/a.jpg", ImageUrlUtil.appendSuffix("/sdcard/a.jpg", "_50_50"));
    }
}
