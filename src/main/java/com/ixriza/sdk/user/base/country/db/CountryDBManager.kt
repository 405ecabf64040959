package com.ixriza.sdk.user.base.country.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.UserEventReportManager
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

class CountryDBManager {
    private val openCount = AtomicInteger(0)
    private var dataBase: SQLiteDatabase? = null

    @Synchronized
    fun openDatabase() {
        openCount.incrementAndGet()
        if (dataBase == null || dataBase?.isOpen != true) {
            try {
                dataBase = databaseHelper.writableDatabase
            } catch (e: Exception) {
                LogUtil.e(Log.getStackTraceString(e))
            }
        }
    }

    @Synchronized
    fun closeDatabase() {
        if (openCount.decrementAndGet() == 0) {
            try {
                databaseHelper.close()
            } catch (e: Exception) {
                LogUtil.e(Log.getStackTraceString(e))
            }
        }
    }

    fun insertCountry(country: CountryMobileAreaCodeInfo) {
        if (dataBase == null || dataBase?.isOpen != true) {
            return
        }
        val contentValues = ContentValues()
        contentValues.put(StringFog.decrypt(""), country.areaCode)
        contentValues.put(StringFog.decrypt(""), country.hotFlag)
        contentValues.put(StringFog.decrypt(""), country.icon)
        contentValues.put(StringFog.decrypt(""), country.countryName)
        contentValues.put(StringFog.decrypt(""), country.regex)
        contentValues.put(StringFog.decrypt(""), country.regionCode)
        try {
            dataBase!!.insertOrThrow(StringFog.decrypt(""), null, contentValues)
        } catch (e: Exception) {
            LogUtil.e(Log.getStackTraceString(e))
            UserEventReportManager.getInstance().reportAreaCodeUpdateSqlFail(
                country, StringFog.decrypt(""), e
            )
        }
        contentValues.clear()
    }

    fun updateCountry(country: CountryMobileAreaCodeInfo) {
        if (dataBase == null || dataBase?.isOpen != true) {
            return
        }
        val contentValues = ContentValues()
        contentValues.put(StringFog.decrypt(""), country.areaCode)
        contentValues.put(StringFog.decrypt(""), country.hotFlag)
        contentValues.put(StringFog.decrypt(""), country.icon)
        contentValues.put(StringFog.decrypt(""), country.countryName)
        contentValues.put(StringFog.decrypt(""), country.regex)
        contentValues.put(StringFog.decrypt(""), country.regionCode)
        try {
            val updateCount = dataBase!!.update(
                StringFog.decrypt(""),
                contentValues,
                StringFog.decrypt(""), arrayOf(country.regionCode)
            )
            if (updateCount == 0) {
                UserEventReportManager.getInstance().reportAreaCodeUpdateSqlFail(
                    country, StringFog.decrypt(""), null
                )
            }
        } catch (e: Exception) {
            LogUtil.e(Log.getStackTraceString(e))
            UserEventReportManager.getInstance().reportAreaCodeUpdateSqlFail(
                country, StringFog.decrypt(""), e
            )
        }
        contentValues.clear()
    }

    fun deleteCountry(country: CountryMobileAreaCodeInfo) {
        if (dataBase == null || dataBase?.isOpen != true) {
            return
        }
        try {
            val deleteCount = dataBase!!.delete(
                StringFog.decrypt(""),
                StringFog.decrypt(""), arrayOf(country.regionCode)
            )
            if (deleteCount == 0) {
                UserEventReportManager.getInstance().reportAreaCodeUpdateSqlFail(
                    country, StringFog.decrypt(""), null
                )
            }
        } catch (e: Exception) {
            LogUtil.e(Log.getStackTraceString(e))
            UserEventReportManager.getInstance().reportAreaCodeUpdateSqlFail(
                country, StringFog.decrypt(""), e
            )
        }
    }

    fun searchCountries(filter: String): MutableList<CountryMobileAreaCodeInfo> {
        val countries = arrayListOf<CountryMobileAreaCodeInfo>()
        if (dataBase == null || dataBase?.isOpen != true) {
            return countries
        }
        val cursor = dataBase!!.query(
            StringFog.decrypt(""),
            null,
            StringFog.decrypt(""),
            arrayOf("%$filter%", "%${filter.lowercase()}%"),
            null,
            null,
            StringFog.decrypt("")
        )
        try {
            countries.addAll(parseCursor(cursor))
        } catch (e: Exception) {
            LogUtil.e(Log.getStackTraceString(e))
        } finally {
            cursor.close()
        }
        return countries
    }

    fun searchCountry(regionCode: String): CountryMobileAreaCodeInfo? {
        if (dataBase == null || dataBase?.isOpen != true) {
            return null
        }
        val cursor = dataBase!!.query(
            StringFog.decrypt(""),
            null,
            StringFog.decrypt(""),
            arrayOf(regionCode),
            null,
            null,
            null
        )
        try {
            val list = parseCursor(cursor)
            if (!list.isNullOrEmpty()) {
                return list.first()
            }
        } catch (e: Exception) {
            LogUtil.e(Log.getStackTraceString(e))
        } finally {
            cursor.close()
        }
        return null
    }

    fun allCountries(): MutableList<CountryMobileAreaCodeInfo>  {
        val countries = arrayListOf<CountryMobileAreaCodeInfo>()
        if (dataBase == null || dataBase?.isOpen != true) {
            return countries
        }
        val cursor = dataBase!!.query(
            StringFog.decrypt(""),
            null, null, null, null, null,
            StringFog.decrypt("")
        )
        try {
            countries.addAll(parseCursor(cursor))
        } catch (e: Exception) {
            LogUtil.e(Log.getStackTraceString(e))
        } finally {
            cursor.close()
        }
        return countries
    }

    fun hotCountries(): MutableList<CountryMobileAreaCodeInfo> {
        val countries = arrayListOf<CountryMobileAreaCodeInfo>()
        if (dataBase == null || dataBase?.isOpen != true) {
            return countries
        }
        val cursor = dataBase!!.query(
            StringFog.decrypt(""),
            null,
            StringFog.decrypt(""),
            arrayOf(StringFog.decrypt("")),
            null,
            null,
            StringFog.decrypt("")
        )
        try {
            countries.addAll(parseCursor(cursor))
        } catch (e: Exception) {
            LogUtil.e(Log.getStackTraceString(e))
        } finally {
            cursor.close()
        }
        return countries
    }

    fun getDefaultCountry(): CountryMobileAreaCodeInfo? {
        if (dataBase == null || dataBase?.isOpen != true) {
            return null
        }
        var cursor = dataBase!!.query(
            StringFog.decrypt(""),
            null, StringFog.decrypt(""), arrayOf(StringFog.decrypt("")), null, null,
            StringFog.decrypt(""), StringFog.decrypt("")
        )
        if (cursor == null || cursor.count <= 0) {
            cursor?.close()
            cursor = dataBase!!.query(
                StringFog.decrypt(""),
                null, null, null, null, null,
                StringFog.decrypt(""), StringFog.decrypt("")
            )
        }
        try {
            val list = parseCursor(cursor)
            if (!list.isNullOrEmpty()) {
                return list.first()
            }
        } catch (e: Exception) {
            LogUtil.e(Log.getStackTraceString(e))
        } finally {
            cursor.close()
        }
        return null
    }

    fun maintainCountries(countries: List<CountryMobileAreaCodeInfo>) {
        if (countries.isNullOrEmpty()) return
        for (country in countries) {
            if (country.action == StringFog.decrypt("")) {
                deleteCountry(country)
            } else {
                val regionCode = country.regionCode
                val countryCache = searchCountry(regionCode)
                if (countryCache == null) {
                    insertCountry(country)
                } else {
                    updateCountry(country)
                }
            }
        }
    }

    fun isEmpty() = allCountries().isNullOrEmpty()

    fun initData(countries: List<CountryMobileAreaCodeInfo>) {
        if (dataBase == null || dataBase?.isOpen != true || countries.isNullOrEmpty()) {
            return
        }
        val contentValues = ContentValues()
        dataBase!!.beginTransaction()
        try {
            for (country in countries) {
                contentValues.put(StringFog.decrypt(""), country.areaCode)
                contentValues.put(StringFog.decrypt(""), country.hotFlag)
                contentValues.put(StringFog.decrypt(""), country.icon)
                contentValues.put(StringFog.decrypt(""), country.countryName)
                contentValues.put(StringFog.decrypt(""), country.regex)
                contentValues.put(StringFog.decrypt(""), country.regionCode)
                dataBase!!.insertOrThrow(StringFog.decrypt(""), null, contentValues)
                contentValues.clear()
            }
            dataBase!!.setTransactionSuccessful()
        } catch (r: Throwable) {
            UserEventReportManager.getInstance().reportAreaCodeInitSqlFail(r)
        } finally {
            dataBase!!.endTransaction()
        }
    }

    private fun parseCursor(cursor: Cursor): MutableList<CountryMobileAreaCodeInfo> {
        val list = ArrayList<CountryMobileAreaCodeInfo>()
        var areaCodeColumnIndex = cursor.getColumnIndex(StringFog.decrypt(""))
        var hotFlagColumnIndex = cursor.getColumnIndex(StringFog.decrypt(""))
        var linkColumnIndex = cursor.getColumnIndex(StringFog.decrypt(""))
        var countryNameColumnIndex = cursor.getColumnIndex(StringFog.decrypt(""))
        var regexColumnIndex = cursor.getColumnIndex(StringFog.decrypt(""))
        var regionCodeColumnIndex = cursor.getColumnIndex(StringFog.decrypt(""))
        while (cursor.moveToNext()) {
            val countryInfo = CountryMobileAreaCodeInfo()
            countryInfo.areaCode = cursor.getString(areaCodeColumnIndex)
            countryInfo.hotFlag = cursor.getInt(hotFlagColumnIndex)
            countryInfo.icon = cursor.getString(linkColumnIndex)
            countryInfo.countryName = cursor.getString(countryNameColumnIndex)
            countryInfo.regex = cursor.getString(regexColumnIndex)
            countryInfo.regionCode = cursor.getString(regionCodeColumnIndex)
            countryInfo.icon = getLocalFlag(countryInfo.icon, countryInfo.regionCode)
            list.add(countryInfo)
        }
        return list
    }

    // Without an icon the bundled flag named after the region code is used;
    // relative icon names are resolved against the bundled asset path.
    private fun getLocalFlag(link: String?, regionCode: String?) : String {
        if (link.isNullOrEmpty()) {
            return iconAssetsPath + regionCode + StringFog.decrypt("")
        }
        if (link.startsWith(StringFog.decrypt("")) || link.startsWith(StringFog.decrypt(""))) {
            return link
        }
        return iconAssetsPath + link
    }

    companion object {
        private val iconAssetsPath = StringFog.decrypt("")

        lateinit var databaseHelper: CountryDBHelper

        @JvmStatic
        val instance: CountryDBManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            val context = IxriZaCore.getApplicationContext()!!
            databaseHelper = CountryDBHelper(context)
            CountryDBManager()
        }
    }
}
