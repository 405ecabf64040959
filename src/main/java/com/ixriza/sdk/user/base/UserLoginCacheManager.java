package com.ixriza.sdk.user.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.model.UserListInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UserLoginCacheManager {

    public static final int TYPE_EMAIL = 0;
    public static final int TYPE_MOBILE = 1;
    public static final int TYPE_LTID = 2;

    private static class UserListComparator implements Comparator<UserListInfo> {
        @Override
        public int compare(UserListInfo o1, UserListInfo o2) {
            if (o1.getLogintime() > o2.getLogintime()) {
                return -1;
            } else {
                return 1;
            }
        }
    }

    public static List<UserListInfo> getUserList() {
        try {
            String userListJson = PassportManager.getInstance().getCacheListInfo();
            if (TextUtils.isEmpty(userListJson)) {
                return null;
            }
            List<UserListInfo> list = new Gson().fromJson(userListJson, new TypeToken<List<UserListInfo>>() {
            }.getType());
            Collections.sort(list, new UserListComparator());
            return list;
        } catch (Exception e) {
            IxriZaLogger.logError(StringFog.decrypt(""), e);
            return null;
        }
    }

    public static void updateLocal(List<UserListInfo> dataList) {
        if (dataList != null && dataList.size() > 5) {
            Collections.sort(dataList, new UserListComparator());
            dataList = dataList.subList(0, 5);
        }
        PassportManager.getInstance().saveUserList(new Gson().toJson(dataList));
    }

    public static void updateUserOrAdd(AccountInfo accountInfo) {
        if (accountInfo == null) {
            return;
        }
        List<UserListInfo> dataList = getUserList();
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        String name = accountInfo.getName();
        String mobile = accountInfo.getMobile();
        String userId = accountInfo.getUserId();
        String encryptMobile = accountInfo.getEncryptMobile();
        String regionCode = accountInfo.getRegionCode();
        boolean found = false;
        if (!TextUtils.isEmpty(name) || (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(encryptMobile))) {
            if (TextUtils.isEmpty(name)) {
                name = mobile;
            }
            for (UserListInfo info : dataList) {
                if (info == null) {
                    continue;
                }
                if (TextUtils.equals(info.getUserid(), userId)) {
                    found = true;
                    info.setName(name);
                    if (!TextUtils.isEmpty(mobile)) {
                        info.setMobile(mobile);
                        info.setEncryptMobile(encryptMobile);
                        info.setRegionCode(regionCode);
                    }
                    info.setLogintime(System.currentTimeMillis());
                    break;
                }
            }
            if (!found && accountInfo.isShouldSaveEmailOrMobileCache()) {
                UserListInfo newOne = new UserListInfo();
                newOne.setName(name);
                newOne.setMobile(mobile);
                newOne.setEncryptMobile(encryptMobile);
                newOne.setRegionCode(regionCode);
                newOne.setUserid(userId);
                newOne.setLogintime(System.currentTimeMillis());
                dataList.add(newOne);
            }
        } else {
            //如果昵称和手机号都不存在的话，就把原来已经缓存的这个帐号信息删除了
            List<UserListInfo> deleteList = new ArrayList<>();
            for (UserListInfo info : dataList) {
                if (info == null) {
                    continue;
                }
                if (TextUtils.equals(info.getUserid(), userId)) {
                    deleteList.add(info);
                }
            }
            if (deleteList.size() <= 0) {
                return;
            }
            dataList.removeAll(deleteList);
        }
        updateLocal(dataList);
    }

    public static void handleAccountDeleted(String value, int type, String errorCode) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (!(StringFog.decrypt("").equals(errorCode)
                || StringFog.decrypt("").equals(errorCode)
                || StringFog.decrypt("").equals(errorCode))) {
            return;
        }
        List<UserListInfo> dataList = getUserList();
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        List<UserListInfo> deleteList = new ArrayList<>();
        for (UserListInfo info : dataList) {
            switch (type) {
                case TYPE_EMAIL:
                    if (info == null) {
                        continue;
                    }
                    if (TextUtils.equals(info.getName(), value)) {
                        deleteList.add(info);
                    }
                    break;
                case TYPE_MOBILE:
                    if (info == null) {
                        continue;
                    }
                    if (TextUtils.equals(info.getMobile(), value) || TextUtils.equals(info.getEncryptMobile(), value)) {
                        deleteList.add(info);
                    }
                    break;
                default:
                    if (info == null) {
                        continue;
                    }
                    if (TextUtils.equals(info.getUserid(), value)) {
                        deleteList.add(info);
                    }
            }
        }
        if (deleteList.size() > 0) {
            dataList.removeAll(deleteList);
            updateLocal(dataList);
        }
    }

    public static void deleteCachedUser(AccountInfo accountInfo) {
        if (accountInfo == null) {
            return;
        }
        List<UserListInfo> dataList = getUserList();
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        List<UserListInfo> deleteList = new ArrayList<>();
        for (UserListInfo info : dataList) {
            if (info == null) {
                continue;
            }
            if (TextUtils.equals(info.getUserid(), accountInfo.getUserId())) {
                deleteList.add(info);
            }
        }
        if (deleteList.size() > 0) {
            dataList.removeAll(deleteList);
            updateLocal(dataList);
        }
    }

    public static UserListInfo parseUserInfo(AccountInfo accountInfo) {
        if (accountInfo == null) {
            return null;
        }
        String name = accountInfo.getName();
        String mobile = accountInfo.getMobile();
        String userId = accountInfo.getUserId();
        String encryptMobile = accountInfo.getEncryptMobile();
        String regionCode = accountInfo.getRegionCode();
        String nickName = TextUtils.isEmpty(name) ? mobile : name;
        UserListInfo newOne = new UserListInfo();
        newOne.setName(nickName);
        newOne.setMobile(mobile);
        newOne.setEncryptMobile(encryptMobile);
        newOne.setRegionCode(regionCode);
        newOne.setUserid(userId);
        newOne.setLogintime(System.currentTimeMillis());
        return newOne;
    }

    public List<UserListInfo> getCachedUserList() {
        List<UserListInfo> userList = UserLoginCacheManager.getUserList();
        return userList == null ? new ArrayList<UserListInfo>(0) : userList;
    }

    public void updateUserListCache(List<UserListInfo> list) {
        UserLoginCacheManager.updateLocal(list);
    }
}
