/*
 * Creates this installation's identifiers the first time they are asked for and stores them in the
 * ixriza_identifier preferences, so later calls and later launches get the same values. One
 * instance is shared across the process through double-checked locking. getSdIdSync builds its
 * value from the Android id and falls back on getUUID, so asking for the SD id can also create and
 * store the UUID.
 */
package com.ixriza.sdk.identifier;

import android.content.Context;
import android.text.TextUtils;

import com.ixriza.sdk.component.util.DeviceUtil;
import com.ixriza.sdk.component.util.EncryptUtil;
import com.ixriza.sdk.component.util.SharedPrefUtil;

import java.util.UUID;

/**
 * This installation's identifiers, made once and kept in shared preferences.
 */
public class IxriZaIdentifier {
    private static final String SP_NAME = "ixriza_identifier";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_SD_ID = "sdId";
    /**
     * volatile is what makes the double-checked locking in getInstance work: a thread that sees a
     * non-null instance also sees its fields set.
     */
    private static volatile IxriZaIdentifier instance;

    private final Context context;
    private final SharedPrefUtil sharedPrefUtil;

    private IxriZaIdentifier(Context context) {
        // The application context is kept, not the caller's, so the singleton does not hold on to
        // an Activity.
        this.context = context.getApplicationContext();
        sharedPrefUtil = new SharedPrefUtil(this.context, SP_NAME);
    }

    public static IxriZaIdentifier getInstance(Context context) {
        if (instance == null) {
            synchronized (IxriZaIdentifier.class) {
                if (instance == null) {
                    instance = new IxriZaIdentifier(context);
                }
            }
        }
        return instance;
    }

    /**
     * synchronized so two first calls cannot each create and store a different UUID.
     */
    public synchronized String getUUID() {
        String uuid = sharedPrefUtil.getString(KEY_UUID);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            sharedPrefUtil.putString(KEY_UUID, uuid);
        }
        return uuid;
    }

    /**
     * The SDK's device id: the MD5 of the Android id, or of the installation's UUID when there is none.
     */
    public synchronized String getSdIdSync() {
        String sdId = sharedPrefUtil.getString(KEY_SD_ID);
        if (TextUtils.isEmpty(sdId)) {
            String androidId = DeviceUtil.getAndroidId(context);
            // When the Android id is empty, the installation's UUID is hashed instead.
            sdId = EncryptUtil.md5(TextUtils.isEmpty(androidId) ? getUUID() : androidId);
            sharedPrefUtil.putString(KEY_SD_ID, sdId);
        }
        return sdId;
    }
}
