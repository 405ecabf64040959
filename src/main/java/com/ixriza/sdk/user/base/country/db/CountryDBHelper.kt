/*
 * SQLiteOpenHelper for the country table. The schema is created on first open, and at version 1
 * there is no upgrade step.
 */
package com.ixriza.sdk.user.base.country.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The local database of countries, their mobile area codes, flags and mobile rules.
 */
class CountryDBHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // regionCode is the primary key, so a second row with the same region code fails with a
        // constraint conflict on a plain insert. hotFlag defaults to 0 when left out.
        db.execSQL(
            "CREATE TABLE country (areaCode TEXT, hotFlag INTEGER DEFAULT 0, icon TEXT, countryName TEXT, " +
                "regex TEXT, regionCode TEXT PRIMARY KEY)"
        )
    }

    /**
     * Empty body: if DATABASE_VERSION is raised, the existing table is kept as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        const val DATABASE_NAME = "ixriza_country.db"
        private const val DATABASE_VERSION = 1
    }
}
