/*
 * Mutable bean for a recent-accounts entry: a name, a mobile in plain and encrypted form, a region
 * code, a user id and a login time, each with a getter and setter.
 */
package com.ixriza.sdk.user.base.model;

/**
 * An entry of the recent-accounts list.
 */
public class UserListInfo {
    private String name;
    private String mobile;
    private String encryptMobile;
    private String regionCode;
    /**
     * BaseInputView.findUserInfoById looks up cached entries by this field, comparing it with
     * TextUtils.equals.
     */
    private String userid;
    /**
     * Defaults to 0 until setLogintime is called.
     */
    private long logintime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEncryptMobile() {
        return encryptMobile;
    }

    public void setEncryptMobile(String encryptMobile) {
        this.encryptMobile = encryptMobile;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public long getLogintime() {
        return logintime;
    }

    public void setLogintime(long logintime) {
        this.logintime = logintime;
    }
}
