/*
 * Builds the signed JSON body for event reports sent to the Kafka endpoint, and returns API
 * service proxies for the two report base URLs. createReportToKafkaRequestBody reads the current
 * time in seconds once and writes it into the top-level envelope, the signature, the data block
 * and the whom block. It then fills the whom block from global SDK state at the moment of the
 * call. KAFKA_KEY is decrypted once, when the class loads, and is only used inside the signature.
 */
package com.ixriza.sdk.report.base.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.component.util.DateTimeUtil;
import com.ixriza.sdk.component.util.EncryptUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.provider.AccountProvider;
import com.ixriza.sdk.core.util.DecryptUtil;
import com.ixriza.sdk.identifier.IxriZaIdentifier;
import com.ixriza.sdk.report.base.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportBaseApiServiceFactory {

    /**
     * Read once when the class loads, so IxriZaCore must already hold the Application before this
     * class is first used.
     */
    private static final String KAFKA_KEY = DecryptUtil.decrypt(IxriZaCore.getApplication().getString(R.string.kafka_key));

    /**
     * The result nests as {topic, time, sign, data}, where data holds {when, where, what, cxt,
     * whom}; tableName becomes topic and eventName becomes whom.name.
     */
    public static RequestBody createReportToKafkaRequestBody(String tableName,  String eventName, Map<String, Object> param) {
        // A single timestamp is reused, so time, when and createtime always match the value that
        // was signed.
        long requestTime = DateTimeUtil.getCurrentTimeBySecond();
        Map<String, Object> rptMap = new HashMap<>();
        rptMap.put("topic", tableName);
        rptMap.put("time", requestTime);
        // The signature is the md5 of table name, seconds and key joined as text; for example,
        // table "t" at time 100 signs the string "t100" followed by the key.
        rptMap.put("sign", EncryptUtil.md5(tableName + requestTime + KAFKA_KEY));
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("when", requestTime);
        dataMap.put("where", "");
        dataMap.put("what", "sdk");
        // A null or empty param map still yields a cxt entry, serialized as an empty object {}.
        if(param != null && !param.isEmpty()){
            dataMap.put("cxt", param);
        }else{
            dataMap.put("cxt", new HashMap<>());
        }
        // whom
        Map<String, Object> whomMap = new HashMap<>();
        whomMap.put("name", eventName);
        whomMap.put("createtime", requestTime);
        whomMap.put("platform", "android");
        // Every whom value is read at call time, so a report reflects the user, server and
        // language current when it is built.
        whomMap.put("deviceid", IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdIdSync());
        whomMap.put("appid", IxriZaCore.getGameAppId());
        whomMap.put("userid", AccountProvider.getUserId());
        whomMap.put("serverid", IxriZaCore.getGameServerId());
        whomMap.put("gameuid", IxriZaCore.getGamePlayerId());
        whomMap.put("lang", IxriZaCore.getGameLanguageStr());
        whomMap.put("sdkversion", IxriZaCore.getSdkVersion());
        whomMap.put("gameversion", IxriZaCore.getGameVersion());
        whomMap.put("bundleid", AppUtil.getPackageName(IxriZaCore.getApplicationContext()));
        whomMap.put("channel", IxriZaCore.getGameChannel());
        whomMap.put("zoneid", IxriZaCore.getZoneId());
        dataMap.put("whom", whomMap);
        rptMap.put("data", dataMap);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String body = gson.toJson(rptMap);
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
    }

    /**
     * Both getters return the same service interface and differ only in the base URL key passed to
     * SdkHttpUrlManager; each call asks IxriZaHttp for the service again.
     */
    public static SdkBusinessDataReportApiService getBusinessDataReportApiService() {
        String url = SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.DATA_REPORT);
        return IxriZaHttp.getApiService(url, SdkBusinessDataReportApiService.class);
    }

    public static SdkBusinessDataReportApiService getKafkaBusinessDataReportApiService() {
        String url = SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.KAFKA_REPORT);
        return IxriZaHttp.getApiService(url, SdkBusinessDataReportApiService.class);
    }
}
