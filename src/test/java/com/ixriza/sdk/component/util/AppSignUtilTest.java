/*
 * Installs a package record with a chosen signature through Robolectric's package-manager shadow
 * and checks that AppSignUtil.getAppSignSha1 keeps the first fingerprint it read.
 */
package com.ixriza.sdk.component.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSignUtilTest {

    private static void sign(Application app, String hex) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // The signature goes on signingInfo; installing the PackageInfo again replaces what the
        // package manager returns for this package.
        info.signingInfo = new SigningInfo();
        shadowOf(info.signingInfo).setSignatures(new Signature[]{new Signature(hex)});
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void fingerprintIsCachedOnceRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sign(app, "0102");
        String first = AppSignUtil.getAppSignSha1(app);
        assertNotNull(first);
        // A changed signature gives the same result, so the fingerprint is read once and then
        // cached.
        sign(app, "0304");
        assertEquals(first, AppSignUtil.getAppSignSha1(app));
    }
}
