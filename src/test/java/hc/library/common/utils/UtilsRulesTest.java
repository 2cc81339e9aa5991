package hc.library.common.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Rules of hc.library utils that screens and downloads rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    /** Every start goes through allowNext: a double tap opens one screen, a later tap the next. */
    @Test
    public void startsWithin600msAreDroppedLaterOnesPass() {
        ActivityUtils.lastTime = 0;
        assertTrue(ActivityUtils.allowNext());
        assertFalse(ActivityUtils.allowNext());
        ActivityUtils.lastTime -= 601;
        assertTrue(ActivityUtils.allowNext());
    }

    /** Login, register and phone/e-mail binding accept an account only in these forms. */
    @Test
    public void mobileAndEmailChecks() {
        assertTrue(RegularUtils.isMobile("13800000001"));
        assertFalse(RegularUtils.isMobile("12800000001"));
        assertFalse(RegularUtils.isMobile("1380000000"));
        assertFalse(RegularUtils.isMobile(null));
        assertTrue(RegularUtils.isEmails("reader@riverside.example"));
        assertFalse(RegularUtils.isEmail("reader@riverside"));
        assertFalse(RegularUtils.isEmail("reader"));
    }

    /** Cached EPUB and video files are named by the MD5 of their URL: stable and distinct. */
    @Test
    public void md5NamesAreStableHexAndDistinct() {
        String name = EncryptUtils.encryptMD5ToString("http://127.0.0.1/files/book.epub");
        assertEquals(name, EncryptUtils.encryptMD5ToString("http://127.0.0.1/files/book.epub"));
        assertTrue(name, name.matches("[0-9A-Fa-f]{32}"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptUtils.encryptMD5ToString("abc").toLowerCase());
        assertNotEquals(name, EncryptUtils.encryptMD5ToString("http://127.0.0.1/files/other.epub"));
    }
}
