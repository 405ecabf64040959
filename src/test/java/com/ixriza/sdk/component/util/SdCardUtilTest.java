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

    private static final SdCardUtil.Encryptor ENCRYPTOR = new SdCardUtil.DefaultEncryptor();

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        SdCardUtil.init(RuntimeEnvironment.getApplication());
    }

    private static String await(Callable<String> read) throws Exception {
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
    public void valueSavedWithCheckPassesTheTimeWindow() throws Exception {
        SdCardUtil.saveToSdWithCheck("ids", "checked", "v1", ENCRYPTOR);
        assertEquals("v1", await(() -> SdCardUtil.readFromSdWithCheck("ids", "checked", ENCRYPTOR)));
    }
}
