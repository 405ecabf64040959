/*
 * Saves values with SdCardUtil and reads them back through MediaStoreProvider, with external
 * storage reported mounted. Reads go through await, which polls until a non-empty value appears,
 * since a read right after a save may come back empty.
 */
package com.ixriza.sdk.component.util;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SdCardUtilTest {

    /**
     * The same DefaultEncryptor is used for every save and read, so what is written decodes with
     * it.
     */
    private static final SdCardUtil.Encryptor ENCRYPTOR = new SdCardUtil.DefaultEncryptor();

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        SdCardUtil.init(RuntimeEnvironment.getApplication());
    }

    private static String await(Callable<String> read) throws Exception {
        // Up to 100 tries 20 ms apart, about two seconds; null if every read was null or empty.
        for (int i = 0; i < 100; i++) {
            String value = read.call();
            if (value != null && !value.isEmpty()) {
                return value;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void savedValueIsReadBack() throws Exception {
        SdCardUtil.saveToSd("ids", "device", "abc-123", ENCRYPTOR);
        assertEquals("abc-123", await(() -> SdCardUtil.readFromSd("ids", "device", ENCRYPTOR)));
    }

    @Test
    public void keyContainedInAnotherKeyKeepsItsOwnRecord() throws Exception {
        SdCardUtil.saveToSd("ids", "uid", "u1", ENCRYPTOR);
        assertEquals("u1", await(() -> SdCardUtil.readFromSd("ids", "uid", ENCRYPTOR)));
        // "id" is contained in "uid"; saving it must not overwrite or hide the uid record, checked
        // by reading uid again.
        SdCardUtil.saveToSd("ids", "id", "i1", ENCRYPTOR);
        assertEquals("i1", await(() -> SdCardUtil.readFromSd("ids", "id", ENCRYPTOR)));
        assertEquals("u1", SdCardUtil.readFromSd("ids", "uid", ENCRYPTOR));
    }

    @Test
    public void multibyteCharacterAcrossTheReadBufferIsKept() throws Exception {
        // The é follows 1023 one-byte characters, so its two UTF-8 bytes are the 1024th and
        // 1025th; a read in 1024-byte chunks would split them.
        String value = "a".repeat(1023) + "\u00e9";
        SdCardUtil.saveToSd("ids", "long", value, ENCRYPTOR);
        assertEquals(value, await(() -> SdCardUtil.readFromSd("ids", "long", ENCRYPTOR)));
    }

    @Test
    public void valueSavedWithCheckPassesTheTimeWindow() throws Exception {
        // A read right after saveToSdWithCheck falls inside the time window, so
        // readFromSdWithCheck returns the value.
        SdCardUtil.saveToSdWithCheck("ids", "checked", "v1", ENCRYPTOR);
        assertEquals("v1", await(() -> SdCardUtil.readFromSdWithCheck("ids", "checked", ENCRYPTOR)));
    }
}
