package com.ixriza.sdk.core.serverconfig;

import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.core.http.SdkRequestBodyFactory;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.user.base.http.UserBaseApiServiceFactory;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * Holds the server config; null until the backend has handed one out.
 */
public class ServerConfigManager {

    private static final ServerConfigManager INSTANCE = new ServerConfigManager();

    /**
     * Each success replaces the whole object, so a field missing from the new reply falls back to
     * its default, not to the old value.
     */
    private ServerConfig serverConfig;

    public static ServerConfigManager getInstance() {
        return INSTANCE;
    }

    public ServerConfig getServerConfig() {
        return serverConfig;
    }

    /**
     * @return the server config as JSON text; "null" while there is none
     */
    public String getServerConfigJsonStr() {
        return GsonUtil.toJsonStr(serverConfig);
    }

    /**
     * Asks the backend's user-centre service for the server config and keeps what it hands out; a failed call
     * changes nothing.
     */
    public void requestServerConfig() {
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return UserBaseApiServiceFactory.getUserBaseApiService()
                        .getServerConfig(SdkRequestBodyFactory.createRequestBodyForUC(new HashMap<>()));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String data) {
                // Gson gives null for empty data, so an empty reply clears the config.
                serverConfig = GsonUtil.fromJsonStr(data, ServerConfig.class);
            }
        });
    }
}
