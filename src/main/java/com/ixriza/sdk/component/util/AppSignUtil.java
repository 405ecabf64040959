/*
 * Computes hex fingerprints of this app's own signing certificate with MD5, SHA1 or SHA256 and
 * caches each result in a static map keyed by the algorithm name. The three public getters feed a
 * constant into getAppSignInfo, which returns a cached value if there is one. Otherwise it fetches
 * the signer list through getSignatures and hashes only the first signer with
 * getSignatureByteString. Package-manager and digest exceptions propagate to the caller.
 */
package com.ixriza.sdk.component.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentHashMap;

public class AppSignUtil {

	private static final String MD5 = "MD5";
	private static final String SHA1 = "SHA1";
	private static final String SHA256 = "SHA256";

	/**
	 * Shared across threads; the key is the algorithm name only, so each algorithm is computed at
	 * most once per process once a non-empty value is stored.
	 */
	private static ConcurrentHashMap<String, String> mSignMap = new ConcurrentHashMap<String, String>();

	public static String getAppSignMd5(Context context) throws Exception {
		return getAppSignInfo(context, MD5);
	}

	public static String getAppSignSha1(Context context) throws Exception {
		return getAppSignInfo(context, SHA1);
	}

	public static String getAppSignSha256(Context context) throws Exception {
		return getAppSignInfo(context, SHA256);
	}

	/**
	 * Returns null for a null context, key or package name, or when no signers are found; null is
	 * never cached, so a later call retries.
	 */
	private static String getAppSignInfo(Context context, String key) throws Exception {
		if (context == null) {
			return null;
		}

		if (key == null) {
			return null;
		}

		String appPackageName = context.getPackageName();

		if (appPackageName == null) {
			return null;
		}

		String sigInfo = null;
		
		sigInfo = mSignMap.get(key);
		
		if (sigInfo != null) {
			return sigInfo;
		}
		
		Signature[] signatures = getSignatures(context, appPackageName);
		
		if (signatures == null || signatures.length <= 0) {
			return sigInfo;
		}

		byte[] signaturesBytes = signatures[0].toByteArray();
		if (MD5.equals(key)) {
			sigInfo = getSignatureByteString(signaturesBytes, MD5);
		} else if (SHA1.equals(key)) {
			sigInfo = getSignatureByteString(signaturesBytes, SHA1);
		} else if (SHA256.equals(key)) {
			sigInfo = getSignatureByteString(signaturesBytes, SHA256);
		}
		
		if (!TextUtils.isEmpty(sigInfo)) {
			mSignMap.put(key, sigInfo);
		}

		return sigInfo;
	}

	@SuppressLint("PackageManagerGetSignatures")
	private static Signature[] getSignatures(Context context, String packageName) throws PackageManager.NameNotFoundException {
		PackageManager pm = context.getPackageManager();
		// Android 10 and above read signers from signingInfo; older versions fall back to the
		// legacy signatures field.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
			return packageInfo.signingInfo.getApkContentsSigners();
		} else {
			PackageInfo sigPackageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			return sigPackageInfo.signatures;
		}
	}

	private static String getSignatureByteString(byte[] bytes, String hash) throws NoSuchAlgorithmException {
		StringBuffer buffer = new StringBuffer();

		// The algorithm name goes straight to MessageDigest, so an unsupported name throws
		// NoSuchAlgorithmException to the caller.
		MessageDigest messageDigest = MessageDigest.getInstance(hash);
		messageDigest.reset();
		messageDigest.update(bytes);
		byte[] sigBytes = messageDigest.digest();

		for (byte b : sigBytes) {
			// Masking turns a signed byte into 0-255, e.g. byte -1 becomes 255 and prints "ff";
			// byte 10 prints "a" and gets a leading zero to become "0a".
			int temp = b & 0xFF;
			if (Integer.toHexString(temp).length() == 1) {
				buffer.append("0");
				buffer.append(Integer.toHexString(temp));
			} else {
				buffer.append(Integer.toHexString(temp));
			}
			buffer.append(":");
		}

		// Drops the trailing colon, so digest bytes 0x0A, 0xFF yield "0a:ff".
		return (buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "");
	}
}
