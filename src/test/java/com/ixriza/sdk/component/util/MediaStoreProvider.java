/*
 * SdCardUtilTest registers this for the media authority, so SdCardUtil's queries, inserts,
 * updates, deletes and openFile calls reach an in-memory SQLite database and plain files. The
 * downloads table carries the columns those calls use; images holds only an id and date_added.
 */
package com.ixriza.sdk.component.util;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

/**
 * Test stand-in for the device's MediaStore Downloads and Images tables: rows in SQLite, file contents under the
 * cache dir.
 */
public class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // create(null) makes an in-memory database, so each new provider starts empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY, bucket_display_name TEXT, _display_name TEXT,"
                + " date_modified INTEGER, relative_path TEXT, _size INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, date_added INTEGER)");
        return true;
    }

    /** content://media/external/downloads or content://media/external/images/media, with or without an id */
    private static String table(Uri uri) {
        // Segment 1 is the table name in both URI forms, downloads or images; an appended id comes
        // later and is ignored.
        return uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id, or -1 when the insert fails, is appended to the URI as given.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Always updates downloads and ignores the selection; the row is the id at the end of the
        // URI.
        return db.update("downloads", values, "_id = ?", new String[]{uri.getLastPathSegment()});
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Deletes from downloads only, with the caller's selection.
        return db.delete("downloads", selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // Each row id maps to one file under the cache dir; createNewFile does nothing if it
        // exists, so a read after a write opens the same file.
        File file = new File(getContext().getCacheDir(), "download-" + uri.getLastPathSegment());
        try {
            file.createNewFile();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
