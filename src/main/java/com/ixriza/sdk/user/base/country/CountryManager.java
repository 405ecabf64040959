package com.ixriza.sdk.user.base.country;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.SharedPrefUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The countries and mobile area codes that the mobile pages and the country picker offer, read once from the
 * bundled list (assets/country/countries.json, in name order), and the country picked last.
 * CountryDBManager's table and column names are hidden strings, so its queries cannot run; the look-ups are
 * answered from this list.
 */
public class CountryManager {

    private static final String COUNTRIES_FILE = "country/countries.json";
    private static final String SP_NAME = "ixriza_country";
    /**
     * Only the region code is stored; the entry is looked up again in the list each time.
     */
    private static final String KEY_LAST_SELECT = "lastSelectRegionCode";

    /**
     * Set only after a successful read, so a failed read is tried again on the next call.
     */
    private List<CountryMobileAreaCodeInfo> countries;

    private static class SingletonHolder {
        private static final CountryManager INSTANCE = new CountryManager();
    }

    private CountryManager() {
    }

    public static CountryManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Synchronized so that concurrent first calls read the asset once; the list handed out is
     * unmodifiable.
     */
    public synchronized List<CountryMobileAreaCodeInfo> getCountries() {
        if (countries == null) {
            Context context = IxriZaCore.getApplicationContext();
            try (Reader reader = new InputStreamReader(context.getAssets().open(COUNTRIES_FILE), StandardCharsets.UTF_8)) {
                // An empty file makes Gson return null, which throws here and is handled like a
                // read error.
                countries = Collections.unmodifiableList(Arrays.asList(new Gson().fromJson(reader, CountryMobileAreaCodeInfo[].class)));
            } catch (Exception e) {
                LogUtil.e(Log.getStackTraceString(e));
                // Returns a new empty list each time: callers find no country but see no
                // exception.
                return new ArrayList<>();
            }
        }
        return countries;
    }

    public CountryMobileAreaCodeInfo getCountryByRegionCode(String regionCode) {
        for (CountryMobileAreaCodeInfo country : getCountries()) {
            // TextUtils.equals treats two nulls as equal, so a null regionCode matches an entry
            // that has none.
            if (TextUtils.equals(regionCode, country.getRegionCode())) {
                return country;
            }
        }
        return null;
    }

    /**
     * @return the first popular country, else the first country
     */
    public CountryMobileAreaCodeInfo getDefaultCountry() {
        List<CountryMobileAreaCodeInfo> all = getCountries();
        for (CountryMobileAreaCodeInfo country : all) {
            // hotFlag 1 marks a popular country; the first one in file order wins.
            if (country.getHotFlag() == 1) {
                return country;
            }
        }
        // Null only when the list is empty or could not be read.
        return all.isEmpty() ? null : all.get(0);
    }

    /**
     * @return the country picked last, null when none was
     */
    public CountryMobileAreaCodeInfo getCacheCountry() {
        return getCountryByRegionCode(preferences().getString(KEY_LAST_SELECT));
    }

    public void saveLastSelectCountry(CountryMobileAreaCodeInfo country) {
        // country must not be null.
        preferences().putString(KEY_LAST_SELECT, country.getRegionCode());
    }

    private static SharedPrefUtil preferences() {
        // A new SharedPrefUtil is made on every call; nothing is cached here.
        return new SharedPrefUtil(IxriZaCore.getApplicationContext(), SP_NAME);
    }
}
