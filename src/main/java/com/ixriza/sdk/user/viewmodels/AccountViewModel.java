package com.ixriza.sdk.user.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.model.AccountInfo;

/**
 * The signed-in account for the user-centre pages; observers get it afresh whenever a page becomes active.
 */
public class AccountViewModel extends ViewModel {

    private final LiveData<AccountInfo> accountInfoLiveData = new LiveData<AccountInfo>() {
        @Override
        protected void onActive() {
            // Reads the account each time an observer turns active, so a sign-in or sign-out made
            // while the page was stopped shows on return.
            setValue(AccountManager.getInstance().getLoginedAccount());
        }
    };

    /**
     * Reads AccountManager directly rather than the LiveData's last value.
     */
    public AccountInfo getAccountInfo() {
        return AccountManager.getInstance().getLoginedAccount();
    }

    public LiveData<AccountInfo> getAccountInfoLiveData() {
        return accountInfoLiveData;
    }
}
