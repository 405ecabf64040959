/*
 * Stores small string values as files in a fixed directory under the public Downloads folder and
 * reads them back. Access goes either through java.io files or through MediaStore Downloads rows,
 * chosen by SDK level and a persisted migration flag. init must run first: it records the Context,
 * sets the base directory and starts a migration that copies an older hidden directory tree into
 * the Downloads location and then sets hasMigrated. The public read, save, delete and listing
 * methods use the MediaStore branch only when SDK_INT >= Q and hasMigrated is set, and use files
 * otherwise. Content writes run on ThreadPool under the class lock shared with migration. Values
 * can be byte-transformed by an Encryptor and stamped with their write time, which checked reads
 * compare against the stored modification time.
 */
package com.ixriza.sdk.component.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All state is static and process-wide; SD_DIR and sContext are written only by init, and
 * hasMigrated is written by init and by the migration task.
 */
public class SdCardUtil {

    /**
     * Base directory prefix, NEW_DIR plus a separator. It is resolved against ROOT in file mode
     * and against DIRECTORY_DOWNLOADS in RELATIVE_PATH, and stays null until init runs.
     */
    private static String SD_DIR;
    /**
     * Context used for the ContentResolver, SharedPrefUtil and the permission check; set only by
     * init.
     */
    private static Context sContext;

    /**
     * Chunk size for both read paths; unrelated to the 1 MiB row size limit in readFromSDForQ.
     */
    private static final int BUFFER_SIZE = 1024;

    private static final String NEW_DIR = "ae2232de6c7d4e03f45a595f2c720687";
    /**
     * Pre-migration directory: the same name with a leading dot, kept directly under the external
     * storage root (OLD_ROOT). migrateFile builds target paths by replacing this string inside
     * source paths.
     */
    private static final String OLD_DIR = "." + NEW_DIR;
    /**
     * Public Downloads directory; file-mode reads, writes and deletes resolve to
     * ROOT/NEW_DIR/path/fileName.
     */
    private static final File ROOT =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    /**
     * android 10 及以上不能直接访问，如果在 androidManifest中配置了 requestLegacyExternalStorage 则可以使用
     */
    private static final File OLD_ROOT =
            new File(Environment.getExternalStorageDirectory(), OLD_DIR);

    /**
     * Separator between a value and its write time in time-checked content, e.g. abc#5000.
     */
    private static final String SPLIT_SYM = "#";
    /**
     * Allowed distance of 3000 ms between the stamped write time and the stored modification time.
     */
    private static final long DIFF = 3 * 1000;

    /**
     * Key in the "sdcardutil" preferences recording that migration finished or was not possible.
     */
    private static final String KEY = "hasMigrated";
    /**
     * In-memory copy of the flag. It is atomic because the migration task sets it on a ThreadPool
     * thread while callers read it to pick MediaStore or file access.
     */
    private static AtomicBoolean hasMigrated = new AtomicBoolean(false);

    /**
     * Negates each byte in two's complement, so encrypt and decrypt are the same operation and
     * each undoes itself: 5 becomes -5 (0xFB), and -5 becomes 5 again.
     */
    public static final class DefaultEncryptor implements Encryptor {

        @Override
        public void encrypt(byte[] data, int offset, int length) {
            if (data == null) {
                return;
            }
            // The loop treats length as an end index, running from offset to length - 1; every
            // caller shown passes offset 0, where that equals the first length bytes.
            for (int i = offset; i < length; i++) {
                byte b = data[i];
                // ~b + 1 equals -b, adding 0x00 changes nothing, and the cast keeps the low 8
                // bits, so -128 maps to itself.
                data[i] = (byte) (0x00 + (~b + 0x01));
            }
        }

        @Override
        public void decrypt(byte[] data, int offset, int length) {
            if (data == null) {
                return;
            }
            for (int i = offset; i < length; i++) {
                byte b = data[i];
                data[i] = (byte) (0x00 + (~b + 0x01));
            }
        }

    }

    /**
     * Implementations transform bytes in place, with decrypt undoing encrypt. readFromSDForQ
     * decrypts each 1024-byte chunk separately while saves encrypt the whole array at once, so the
     * transform must not depend on byte position for MediaStore reads to match.
     */
    public interface Encryptor {

        void encrypt(byte[] data, int offset, int length);

        void decrypt(byte[] data, int offset, int length);

    }

    /**
     * 初始化存储目录，并迁移旧目录中的数据
     */
    public static void init(Context context) {
        // Both fields must be set before migrate, which builds SharedPrefUtil from sContext.
        sContext = context;
        // SD_DIR already ends in a separator, so file paths that add another File.separator
        // contain a doubled one, which java.io.File collapses.
        SD_DIR = NEW_DIR + File.separator;
        // Only the flag decision runs synchronously; copying happens on ThreadPool, so hasMigrated
        // can still be false after init returns, and calls keep using file mode until the copy
        // succeeds.
        migrate();
    }

    /**
     * Loads the persisted flag, then decides whether OLD_ROOT is reachable: always below Q, and on
     * Q and later only when isExternalStorageLegacy reports legacy storage, with an exception
     * counting as unreachable. If it is reachable and not yet migrated, the tree is copied in the
     * background and the flag is saved only on success, so a failed copy is retried on the next
     * init. Otherwise the flag is saved at once, which on Q and later without legacy storage
     * routes every later call to MediaStore without copying anything.
     */
    private static void migrate() {
        final SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(sContext, "sdcardutil");
        hasMigrated.set(sharedPrefUtil.getBoolean(KEY, false));
        LogUtil.e("migrateToAndroidQ");
        LogUtil.e("start migrate");
        boolean canMigrate = false;
        // isExternalStorageLegacy(File) exists only from Q on, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                canMigrate = Environment.isExternalStorageLegacy(OLD_ROOT);
            } catch (Exception e) {
                LogUtil.e("isExternalStorageLegacy fail:" + Log.getStackTraceString(e));
            }
        } else {
            canMigrate = true;
        }
        LogUtil.e("canMigrate:" + canMigrate + "," + hasMigrated.get());
        if (canMigrate && !hasMigrated.get()) {
            ThreadPool.executor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Same directory as ROOT/NEW_DIR; created up front because migrateFile
                        // only creates subdirectories, and top-level files need an existing parent
                        // for createNewFile.
                        File newDir = new File(
                                Environment.getExternalStorageDirectory(),
                                Environment.DIRECTORY_DOWNLOADS + File.separator + NEW_DIR);
                        if(!newDir.exists()) {
                            boolean newDirResult = newDir.mkdirs();
                            LogUtil.e("make new dir:" + newDirResult);
                        }
                        // Files copied before a failure stay in place and are copied again on the
                        // retry.
                        boolean old = migrateFile(OLD_ROOT);
                        if (old) {
                            LogUtil.e("migrate old complete");
                            sharedPrefUtil.putBoolean(KEY, true);
                            hasMigrated.set(true);
                        }
                    } catch (Exception e) {
                        LogUtil.e("migrate old failed");
                        LogUtil.e(Log.getStackTraceString(e));
                    }
                }
            });
        } else {
            sharedPrefUtil.putBoolean(KEY, true);
            hasMigrated.set(true);
            LogUtil.e("migrate complete: isExternalStorageLegacy false");
        }
    }

    /**
     * Recursively recreates each file of a tree as a MediaStore Downloads row, keeping its
     * position relative to the external storage root under DIRECTORY_DOWNLOADS. For a parent
     * <ext>/.<NEW_DIR>/cfg the RELATIVE_PATH becomes DIRECTORY_DOWNLOADS/.<NEW_DIR>/cfg/.
     * Exceptions propagate to the caller, and a file whose insert returns a null Uri is skipped.
     */
    private static void migrateFileForQ(File srcFile) throws Exception {
        File[] children = srcFile.listFiles();
        if (children != null) {
            for (File childSrc : children) {
                LogUtil.e("migrating from:" + childSrc.getAbsolutePath());
                if (childSrc.isDirectory()) {
                    migrateFileForQ(childSrc);
                } else {
                    ContentResolver resolver = sContext.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.Downloads.DISPLAY_NAME, childSrc.getName());
                    String relativePath = "";
                    if (childSrc.getParentFile() != null) {
                        relativePath = childSrc.getParentFile().getAbsolutePath()
                                .replace(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator, "");
                    }
                    contentValues.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + relativePath + File.separator);
                    LogUtil.e("migrating to:" + contentValues.getAsString(MediaStore.Downloads.RELATIVE_PATH));
                    Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                    if (uri != null) {
                        // Copies in 4096-byte blocks under the class lock, so the copy does not
                        // interleave with save writes.
                        synchronized (SdCardUtil.class) {
                            InputStream in = null;
                            OutputStream out = null;
                            try {
                                byte[] buffer = new byte[4096];
                                int read;
                                in = new FileInputStream(childSrc);
                                out = resolver.openOutputStream(uri);
                                while ((read = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, read);
                                }
                            } finally {
                                FileUtil.closeQuietly(in);
                                FileUtil.closeQuietly(out);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks the old tree depth-first and maps each path by replacing OLD_DIR with
     * DIRECTORY_DOWNLOADS/NEW_DIR, e.g. <ext>/.<NEW_DIR>/cfg/a becomes
     * <ext>/DIRECTORY_DOWNLOADS/<NEW_DIR>/cfg/a. Returns true when the walk completes, including
     * when listFiles returns null for a missing or unreadable directory. Returns false on the
     * first failure, which stops the walk.
     */
    private static boolean migrateFile(File srcFile) {
        try {
            File[] children = srcFile.listFiles();
            if (children != null) {
                for (File childSrc : children) {
                    LogUtil.e("migrating from:" + childSrc.getAbsolutePath());
                    if (childSrc.isDirectory()) {
                        // The target directory is created before recursing, so files inside it
                        // have a parent.
                        File newDir = new File(childSrc.getAbsolutePath().replace(OLD_DIR, Environment.DIRECTORY_DOWNLOADS + File.separator + NEW_DIR));
                        if(!newDir.exists()) {
                            newDir.mkdirs();
                        }
                        if (!migrateFile(childSrc)) {
                            return false;
                        }
                    } else {
                        synchronized (SdCardUtil.class) {
                            String targetPath = childSrc.getAbsolutePath()
                                    .replace(OLD_DIR, Environment.DIRECTORY_DOWNLOADS + File.separator + NEW_DIR);
                            LogUtil.e("newPath:" + targetPath);
                            File targetFile = new File(targetPath);
                            // Only a missing target is created here, and the source's modification
                            // time is copied onto it, with a failure only logged; FileUtil.copy
                            // runs in either case.
                            if (!targetFile.exists()) {
                                boolean newRes = targetFile.createNewFile();
                                if (newRes) {
                                    boolean setModify = targetFile.setLastModified(childSrc.lastModified());
                                    if (!setModify) {
                                        LogUtil.e("set last modified fail:" + targetFile.getAbsolutePath());
                                    }
                                }
                            }
                            FileUtil.copy(childSrc, targetFile);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
            return false;
        }
        return true;
    }

    /**
     * 检查时间，如果 data 为 value#写入时间 的格式，
     * 则检查写入时间和修改时间的差距，如果 value 在有效期内则返回 value，否则返回 null
     */
    @SuppressWarnings("svm")
    private static String checkModificationTime(String data, long modifiedTime) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // Requires exactly one separator. "abc#5000" gives value abc and time 5000, while
        // "a#b#5000" or "abc#" fail the length test and yield null, so a value containing # never
        // passes a checked read.
        String[] values = data.split(SPLIT_SYM);
        if (values == null || values.length != 2) {
            return null;
        }
        String value = values[0];
        // An unparsable time leaves writeTime at 0, which fails the comparison unless modifiedTime
        // is below 3000.
        long writeTime = 0;
        try {
            writeTime = Long.parseLong(values[1]);
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
        LogUtil.d("checkModificationTime:" + (Math.abs(writeTime - modifiedTime) < DIFF));
        // Uses strict less-than: with writeTime 5000, a modifiedTime of 7999 returns the value and
        // 8000 returns null. The test is symmetric, so a modification time earlier than the stamp
        // is judged the same way.
        return Math.abs(writeTime - modifiedTime) < DIFF ? value : null;
    }

    /**
     * Reads each matching row through the ContentResolver with chunk-wise decryption and returns
     * the UTF-8 text, optionally passed through checkModificationTime. An empty fileName returns
     * "" rather than null, which lets saveToSdForQ skip its check for freshly inserted rows. No
     * matching row, an exception or a failed time check gives null.
     */
    private static String readFromSDForQ(String path, final String fileName, Encryptor encryptor, boolean checkTime) {
        LogUtil.d("readFromSDForQ:" + fileName);
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        Cursor fileCursor = null;
        try {
            ContentResolver resolver = sContext.getContentResolver();
            fileCursor = queryWithPathAndName(resolver, path, fileName);
            long modifiedTime = 0;
            String data = null;
            if (fileCursor != null) {
                // 多条记录时以最后读取的一条为准
                while (fileCursor.moveToNext()) {
                    // Rows arrive newest first, so the values left after the loop come from the
                    // least recently modified row.
                    long id = fileCursor.getLong(
                            fileCursor.getColumnIndexOrThrow(MediaStore.Downloads._ID));
                    LogUtil.e("id:" + id);
                    // DATE_MODIFIED is stored in seconds; multiplying by 1000 gives milliseconds
                    // for comparison with the stamp, so 1234 s becomes 1234000 ms and the
                    // sub-second part is lost.
                    modifiedTime = fileCursor.getLong(fileCursor.getColumnIndex(MediaStore.Downloads.DATE_MODIFIED)) * 1000;
                    LogUtil.e("readFromSDForQ: " + modifiedTime);
                    long size = fileCursor.getLong(fileCursor.getColumnIndex(MediaStore.Downloads.SIZE));
                    // Rows larger than 1 MiB (1048576 bytes) are not read and leave data
                    // unchanged.
                    if (size <= 1024 * 1024) {
                        Uri contentUri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id);
                        InputStream in = null;
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        try {
                            in = resolver.openInputStream(contentUri);
                            byte[] buffer = new byte[BUFFER_SIZE];
                            int length = -1;
                            while ((length = in.read(buffer)) != -1) {
                                if (encryptor != null) {
                                    encryptor.decrypt(buffer, 0, length);
                                }
                                bytes.write(buffer, 0, length);
                            }
                        } finally {
                            FileUtil.closeQuietly(in);
                        }
                        data = bytes.toString("utf-8");
                    }
                }
            }
            return checkTime ? checkModificationTime(data, modifiedTime) : data;
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        } finally {
            FileUtil.closeQuietly(fileCursor);
        }
        return null;
    }

    /**
     * Reads ROOT/NEW_DIR/path/fileName fully through a FileChannel into an array sized from the
     * channel size, decrypts the bytes read and decodes them as UTF-8. The checked variant
     * compares against File.lastModified, which the file save paths set to the stamped time. A
     * missing file or any failure returns null.
     */
    private static String readFromSDOld(String path, final String fileName, Encryptor encryptor, boolean checkTime) {
        LogUtil.d("readFromSDOld");
        try {
            File file = new File(ROOT, SD_DIR + File.separator + path + File.separator + fileName);
            if (!file.exists()) {
                return null;
            }
            FileInputStream fis = null;
            FileChannel fc = null;
            try {
                fis = new FileInputStream(file);
                fc = fis.getChannel();
                ByteBuffer bb = ByteBuffer.allocate(BUFFER_SIZE);
                // An empty file gives "", which a checked read then turns into null.
                byte[] data = new byte[(int) fc.size()];
                int nRead = fc.read(bb);
                int index = 0;
                while (nRead > 0) {
                    ((Buffer) bb).flip();
                    bb.get(data, index, nRead);
                    index += nRead;
                    ((Buffer) bb).clear();
                    nRead = fc.read(bb);
                }
                if (encryptor != null) {
                    encryptor.decrypt(data, 0, index);
                }
                String s = new String(data, 0, index, "utf-8");
                return checkTime ? checkModificationTime(s, file.lastModified()) : s;
            } catch (FileNotFoundException e) {
                LogUtil.e(Log.getStackTraceString(e));
            } catch (IOException e) {
                LogUtil.e(Log.getStackTraceString(e));
            } finally {
                FileUtil.closeQuietly(fis);
                FileUtil.closeQuietly(fc);
            }
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Updates or inserts a MediaStore Downloads row for path/fileName and writes the value into
     * it. An existing row from queryWithPathAndName is updated in place and keeps its stored
     * display name; otherwise a new row is inserted. With needCheckTime, an existing row whose
     * content still passes the time check is left as it is; otherwise the value is written as
     * value#millis so later checked reads can verify it.
     */
    private static void saveToSdForQ(final String path, String fileName, String value, final Encryptor encryptor, boolean needCheckTime) {
        LogUtil.d("saveToSdForQ:" + fileName);
        ContentResolver resolver = sContext.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Downloads.BUCKET_DISPLAY_NAME, path);
        values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
        values.put(MediaStore.Downloads.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        // With path cfg this gives DIRECTORY_DOWNLOADS/<NEW_DIR>/cfg, since SD_DIR already ends
        // with a separator.
        values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + SD_DIR + path);
        Uri target = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        Uri uri = null;
        // 仅在已有记录被更新时才用文件名校验旧数据
        String checkFileName = "";
        // Only the first, newest match is updated and reused; further rows with the same bucket
        // and name stay as they are.
        Cursor fileCursor = queryWithPathAndName(resolver, path, fileName);
        if (fileCursor != null) {
            try {
                if (fileCursor.moveToNext()) {
                    long id = fileCursor.getLong(
                            fileCursor.getColumnIndex(MediaStore.Downloads._ID));
                    uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id);
                    String dbFileName = fileCursor.getString(fileCursor.getColumnIndex(MediaStore.Downloads.DISPLAY_NAME));
                    if (!TextUtils.isEmpty(dbFileName)) {
                        fileName = dbFileName;
                    }
                    values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                    checkFileName = fileName;
                    resolver.update(uri, values, null, null);
                }
            } catch (Exception e) {
            } finally {
                FileUtil.closeQuietly(fileCursor);
            }
        }
        if (uri == null) {
            uri = resolver.insert(target, values);
        }
        if (uri != null) {
            if (needCheckTime) {
                // checkFileName is still "" for a freshly inserted row, so readFromSDForQ returns
                // "" at once and the write goes ahead. For an existing row, stamped content that
                // is still valid makes this save do nothing.
                String oldData = readFromSDForQ(path, checkFileName, encryptor, true);
                if(!TextUtils.isEmpty(oldData)) {
                    return;
                }
            }
            synchronized (SdCardUtil.class) {
                long timeMillis = System.currentTimeMillis();
                // The stamp is taken inside the lock just before writing, so value abc at 5000 ms
                // is stored as abc#5000 before encryption.
                String saveValue = needCheckTime ? value + SPLIT_SYM + timeMillis : value;
                OutputStream os = null;
                try {
                    os = resolver.openOutputStream(uri);
                    byte[] data = saveValue.getBytes("utf-8");
                    if (encryptor != null) {
                        encryptor.encrypt(data, 0, data.length);
                    }
                    os.write(data, 0, data.length);
                } catch (FileNotFoundException e) {
                    LogUtil.e(Log.getStackTraceString(e));
                } catch (Exception e) {
                    LogUtil.e(Log.getStackTraceString(e));
                } finally {
                    FileUtil.closeQuietly(os);
                }
            }
        }
    }

    /**
     * read data from SD card directly
     *
     * @param path     dir of file
     * @param fileName file name
     * @param encryptor decrypt
     * @return target data
     */
    public static String readFromSd(final String path, final String fileName, Encryptor encryptor) {
        // On Q and later, hasMigrated is false only while a legacy-storage migration has not yet
        // succeeded, and the file branch is used in that case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && hasMigrated.get()) {
            return readFromSDForQ(path, fileName, encryptor, false);
        }
        return readFromSDOld(path, fileName, encryptor, false);
    }

    /**
     * @param path     dir of file
     * @param fileName file name
     * @param encryptor decrypt
     * @return target data
     */
    public static String readFromSdWithCheck(final String path, final String fileName, Encryptor encryptor) {
        // Same routing as readFromSd, but the result is null unless its stamp lies within DIFF of
        // the stored modification time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && hasMigrated.get()) {
            return readFromSDForQ(path, fileName, encryptor, true);
        }
        return readFromSDOld(path, fileName, encryptor, true);
    }

    /**
     * save value to SD card directly, <br/>
     * below Android 10 (or before migration) it needs the SD card permission checked by {@link PermissionUtil#hasSdCardPermission}
     *
     * @param path     dir of file
     * @param fileName file name
     */
    @SuppressWarnings("svm")
    public static void saveToSd(final String path, final String fileName, final String value, final Encryptor encryptor) {
        // A null or empty value is ignored, so a save never clears a stored value; deleteFromSd
        // does that.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && hasMigrated.get()) {
            // If external storage is not mounted, the save is dropped without any log.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                ThreadPool.executor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            saveToSdForQ(path, fileName, value, encryptor, false);
                        } catch (Exception e) {
                            LogUtil.e(Log.getStackTraceString(e));
                        }
                    }
                });
            }
        } else {
            // In file mode the permission check gates everything, including directory creation.
            if (!PermissionUtil.hasSdCardPermission(sContext)) {
                return;
            }
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // The directory and an empty file are created on the calling thread, and only the
                // content write runs on ThreadPool, where the worker stops if the file is missing.
                File dir = new File(ROOT, SD_DIR + File.separator + path);
                if (!dir.exists()) {
                    boolean mkdirs = dir.mkdirs();
                    LogUtil.d("dir:" + mkdirs);
                    LogUtil.d("dir:" + dir.getAbsolutePath());
                }
                final File file = new File(dir, fileName);
                LogUtil.d("file:" + file.getAbsolutePath());
                if (!file.exists()) {
                    try {
                        boolean res = file.createNewFile();
                        LogUtil.d("file:" + res);
                    } catch (IOException e) {
                        LogUtil.e(Log.getStackTraceString(e));
                    }
                }
                ThreadPool.executor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Covers a failed createNewFile above or a delete that happened before the
                        // task ran.
                        if (!file.exists()) {
                            return;
                        }
                        synchronized (SdCardUtil.class) {
                            long timeMills = System.currentTimeMillis();
                            FileOutputStream fos = null;
                            FileChannel fc = null;
                            try {
                                // append=false truncates, so the file ends up holding only the new
                                // bytes.
                                fos = new FileOutputStream(file, false);
                                fc = fos.getChannel();
                                byte[] data = value.getBytes("utf-8");
                                if (encryptor != null) {
                                    encryptor.encrypt(data, 0, data.length);
                                }
                                // wrap shares data; put(data) copies the array onto itself and
                                // moves position to data.length, and flip then sets limit to that
                                // length and position to 0. With 3 bytes, position becomes 3, then
                                // limit 3 and position 0, so the loop writes every byte.
                                ByteBuffer bb = ByteBuffer.wrap(data);
                                bb.put(data);
                                ((Buffer) bb).flip();
                                // FileChannel.write can write fewer bytes than remain, hence the
                                // loop.
                                while (bb.hasRemaining()) {
                                    fc.write(bb);
                                }
                            } catch (FileNotFoundException e) {
                                LogUtil.e(Log.getStackTraceString(e));
                            } catch (IOException e) {
                                LogUtil.e(Log.getStackTraceString(e));
                            } finally {
                                // Runs in finally, so the modification time is set even after a
                                // failed write, and after writing, because the write itself moves
                                // the time.
                                boolean res = file.setLastModified(timeMills);
                                if (!res) {
                                    LogUtil.e("set last modified fail:" + file.getAbsolutePath());
                                }
                                FileUtil.closeQuietly(fos);
                                FileUtil.closeQuietly(fc);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 仅在 Android 10 以下执行带时间校验的写入
     */
    public static void saveToSdWithCheckBeforeAndroid10(String path, String fileName, final String value, Encryptor encryptor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveToSdWithCheck(path, fileName, value, encryptor);
        }
    }

    /**
     * Saves a stamped value only when no currently valid stamped value exists, so an earlier valid
     * value wins over a new one until its file or row is deleted or modified outside DIFF of its
     * stamp. Routing, permission and mount checks and threading match saveToSd.
     */
    public static void saveToSdWithCheck(final String path, final String fileName, final String value, final Encryptor encryptor) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && hasMigrated.get()) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                ThreadPool.executor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            saveToSdForQ(path, fileName, value, encryptor, true);
                        } catch (Exception e) {
                            LogUtil.e(Log.getStackTraceString(e));
                        }
                    }
                });
            }
        } else {
            if (!PermissionUtil.hasSdCardPermission(sContext)) {
                return;
            }
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File dir = new File(ROOT, SD_DIR + File.separator + path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                final File file = new File(dir, fileName);
                if (!file.exists()) {
                    try {
                        boolean res = file.createNewFile();
                        if(!res) {
                            LogUtil.e("create new file fail:" +file.getAbsolutePath());
                        }
                    } catch (IOException e) {
                        LogUtil.e(Log.getStackTraceString(e));
                    }
                }
                ThreadPool.executor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!file.exists()) {
                            return;
                        }
                        // An existing valid value makes this save do nothing; an empty new file
                        // reads as null, so the write proceeds.
                        String sdCardData = readFromSDOld(path, fileName, encryptor, true);
                        if (!TextUtils.isEmpty(sdCardData)) {
                            return;
                        }
                        synchronized (SdCardUtil.class) {
                            long timeMills = System.currentTimeMillis();
                            // Value abc at 5000 ms is written as abc#5000, and lastModified is
                            // then set to 5000.
                            String saveValue = value + SPLIT_SYM + timeMills;
                            FileOutputStream fos = null;
                            FileChannel fc = null;
                            try {
                                fos = new FileOutputStream(file, false);
                                fc = fos.getChannel();
                                byte[] data = saveValue.getBytes("utf-8");
                                if (encryptor != null) {
                                    encryptor.encrypt(data, 0, data.length);
                                }
                                ByteBuffer bb = ByteBuffer.wrap(data);
                                bb.put(data);
                                ((Buffer) bb).flip();
                                while (bb.hasRemaining()) {
                                    fc.write(bb);
                                }
                            } catch (FileNotFoundException e) {
                                LogUtil.e(Log.getStackTraceString(e));
                            } catch (IOException e) {
                                LogUtil.e(Log.getStackTraceString(e));
                            } finally {
                                // Setting lastModified to the same millis embedded in saveValue
                                // gives a difference of 0 on the next checked read; a file system
                                // that rounds times to whole seconds still stays under 3000 ms.
                                boolean res = file.setLastModified(timeMills);
                                if (!res) {
                                    LogUtil.e("set last modified fail:" + file.getAbsolutePath());
                                }
                                FileUtil.closeQuietly(fos);
                                FileUtil.closeQuietly(fc);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Removes one entry: in MediaStore mode every row matching bucket path and name, in file mode
     * ROOT/NEW_DIR/path/fileName. Both arguments are required, and every failure, including a
     * missing file, is ignored.
     */
    public static void deleteFromSd(String path, String fileName) {
        try {
            if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(path)) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && hasMigrated.get()) {
                ContentResolver contentResolver = sContext.getContentResolver();
                String selection = MediaStore.Downloads.BUCKET_DISPLAY_NAME + " = ? AND "
                        + MediaStore.Downloads.DISPLAY_NAME + " = ?";
                contentResolver.delete(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI, selection, new String[]{path, fileName});
            } else {
                File file = new File(ROOT, SD_DIR + File.separator + path + File.separator + fileName);
                boolean delete = file.delete();
                LogUtil.d("delete:" + delete);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * In MediaStore mode this deletes every Downloads row with this display name in any bucket,
     * while in file mode it removes only fileName directly under ROOT/NEW_DIR, not inside
     * subdirectories.
     */
    public static void deleteFromSd(String fileName) {
        try {
            if (TextUtils.isEmpty(fileName)) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && hasMigrated.get()) {
                ContentResolver contentResolver = sContext.getContentResolver();
                String selection = MediaStore.Downloads.DISPLAY_NAME + " = ?";
                contentResolver.delete(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI, selection, new String[]{fileName});
            } else {
                File file = new File(ROOT, SD_DIR + File.separator + fileName);
                boolean res = file.delete();
                if(!res) {
                    LogUtil.e("delete fail:" + file.getAbsolutePath());
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 按目录名和文件名精确查询
     */
    private static Cursor queryWithPathAndName(ContentResolver resolver, String path, String fileName) {
        String selection;
        String[] args;
        // An empty path drops the bucket condition and matches the name in any bucket.
        if (TextUtils.isEmpty(path)) {
            selection = MediaStore.Downloads.DISPLAY_NAME + " = ?";
            args = new String[]{fileName};
        } else {
            selection = MediaStore.Downloads.BUCKET_DISPLAY_NAME + " = ?"
                    + " AND " + MediaStore.Downloads.DISPLAY_NAME + " = ?";
            args = new String[]{path, fileName};
        }
        // A null projection returns all columns. Ordering by newest DATE_MODIFIED first is what
        // makes saveToSdForQ update the most recent row. The caller must close the cursor.
        return resolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                null, selection, args,
                MediaStore.Downloads.DATE_MODIFIED + " desc");
    }

    /**
     * @param path 目录
     * @return 所有文件名列表
     */
    public static Set<String> getAllFileNamesFromSd(String path) {
        // A set, so duplicate display names across rows appear once; in file mode listFiles also
        // returns subdirectory names. An exception outside the cursor loop returns null, while a
        // missing directory gives an empty set.
        Set<String> fileNames = new HashSet<>();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && hasMigrated.get()) {
                String selection = MediaStore.Downloads.BUCKET_DISPLAY_NAME + " = ?";
                ContentResolver contentResolver = sContext.getContentResolver();
                // Matches on BUCKET_DISPLAY_NAME only; the DATE_MODIFIED order is lost once names
                // go into the HashSet.
                Cursor cursor = contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null, selection, new String[]{path}, MediaStore.Downloads.DATE_MODIFIED + " desc");
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            String targetName = cursor.getString(cursor.getColumnIndex(MediaStore.Downloads.DISPLAY_NAME));
                            fileNames.add(targetName);
                        }
                    } catch (Exception e) {
                        LogUtil.e(Log.getStackTraceString(e));
                    } finally {
                        FileUtil.closeQuietly(cursor);
                    }
                }

            } else {
                File fileDir =
                        new File(ROOT, SD_DIR + File.separator + path);
                if (fileDir.isDirectory()) {
                    File[] fileArray = fileDir.listFiles();
                    if (fileArray != null) {
                        for (File file : fileArray) {
                            fileNames.add(file.getName());
                        }
                    }
                }
            }

        } catch (Exception e) {
            return null;
        }
        return fileNames;
    }

}
