/*
 * Carries one package name string, exposed through a getter only.
 */
package com.ixriza.sdk.social.web.model;

public class PackageWrapper {

    private String packageName;

    public String getPackageName() {
        return packageName;
    }
}
