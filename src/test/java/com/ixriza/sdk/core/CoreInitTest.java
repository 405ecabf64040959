/*
 * Starts the SDK over a fresh activity in the DEBUG environment and reads back what init derived
 * from the bundled config: the module list, which login types are supported, the channel and the
 * base URLs. Play Services presence has to be arranged before init, because init decides whether
 * the GOOGLE login type stays.
 */
package com.ixriza.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixriza.sdk.core.config.SDKConfigManager;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.user.google.PlayServicesApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreInitTest {

    private static Activity init() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IxriZaCore.init(activity, OneMTSDKHttpEnvironment.DEBUG);
        return activity;
    }

    @Test
    public void initReadsConfigAndDropsGoogleWithoutPlayServices() {
        init();
        assertTrue(SDKConfigManager.getSDKConfig().modules.contains("accountBase"));
        // EMAIL is supported, while GOOGLE is dropped when the Play Services app is absent at
        // init.
        assertTrue(SDKConfigManager.isSupported(SDKConfigManager.UcLoginType.EMAIL));
        assertFalse(SDKConfigManager.isSupported(SDKConfigManager.UcLoginType.GOOGLE));
        assertEquals("google", SDKConfigManager.getChannel());
    }

    @Test
    public void initKeepsGoogleWhenPlayServicesAreThere() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Installed before init, so init sees the app and keeps GOOGLE.
        PlayServicesApp.install(activity);
        IxriZaCore.init(activity, OneMTSDKHttpEnvironment.DEBUG);
        assertTrue(SDKConfigManager.isSupported(SDKConfigManager.UcLoginType.GOOGLE));
    }

    @Test
    public void configUrlHostsTakeOverTheEnvironmentDefaults() {
        // the defaults follow the environment of the first init in this process, which another test may have made
        String pushDefault = SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.PUSH);
        init();
        // The user-center host comes from the config file, overriding the environment default;
        // PUSH, which the config leaves alone, keeps the value read before init.
        assertEquals("http://127.0.0.1:18080/", SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.USER_CENTER));
        assertEquals(pushDefault, SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.PUSH));
        // The user-center retry base URL comes back as an empty string, not null.
        assertEquals("", SdkHttpUrlManager.getRetryBaseUrl(SdkHttpUrlManager.USER_CENTER));
    }
}
