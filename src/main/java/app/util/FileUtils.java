/*
 * Static helpers that turn names into paths under the app's internal cache directory, and read,
 * write, copy, size, hash and delete files there and elsewhere. Most directory getters go through
 * getSubDir, which appends a folder name to getAppCacheRoot and creates the folder on demand;
 * getExternalAppDir is the exception and builds a path on shared external storage. Dated database
 * and log names embed MsApplication.customerId and a yyyyMMdd stamp, and the same names are
 * rebuilt later to find or delete them. Most methods catch their own exceptions and signal failure
 * with "", null or false.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.util.IOUtils;
import com.jalvelor.fentian.app.MsApplication;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class FileUtils {

    public static final String DOWNLOAD_FOLDER = "download";
    public static final String CACHE_FOLDER = "cache";
    public static final String ICON_FOLDER = "icon";
    private static final String TAG = "FILEUTILS";
    public static final String AUDIO_DYNAMIC_FOLDER = "audio_dynamic";
    /**
     * Unit codes passed to getFormattedFileSize(String, int); formatSizeWithUnit switches on the
     * same literal values 1 to 4.
     */
    public static final int UNIT_BYTE = 1;
    public static final int UNIT_KB = 2;
    public static final int UNIT_MB = 3;
    public static final int UNIT_GB = 4;
    /**
     * Computed once, when the class is initialised, and reused by getExternalAppDir.
     */
    public static final String APP_DATA_PATH = "Android/data/" + DeviceUtil.getPackageName2();

    /**
     * With containsExt the name is everything after the last "/", so "/a/b.txt" gives "b.txt";
     * without it getFileNameWithoutExtension gives "b". A null path throws inside the try and
     * yields "".
     */
    public static String getFileName(String path, boolean containsExt) {
        String fileName = "";
        try {
            if (containsExt) {
                fileName = path.substring(path.lastIndexOf("/") + 1);
            } else {
                fileName = getFileNameWithoutExtension(path);
            }
        } catch (Exception e) {
        }
        return fileName;
    }

    /**
     * A directory is summed recursively and a file is measured directly. If measuring throws,
     * length keeps its starting 0, so an error is reported as a zero size in the chosen unit.
     */
    public static String getFormattedFileSize(String fileFullPath, int fileSizeUnit) {
        long length = 0;
        File file = new File(fileFullPath);
        try {
            if (file.isDirectory()) {
                length = getDirectorySize(file);
            } else {
                length = getSingleFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }

        return formatSizeWithUnit(length, fileSizeUnit);
    }

    /**
     * Milliseconds since the epoch as a decimal string, also the prefix used by generateFileName.
     */
    public static String getTimestamp() {
        return System.currentTimeMillis() + "";
    }

    /**
     * A missing file is created empty as a side effect and reported as size 0, so sizing a path
     * that does not exist leaves an empty file behind.
     */
    private static long getSingleFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            // available() gives the number of bytes readable without blocking, and that number is
            // used as the size. The stream is closed once the size is read.
            size = fis.available();
            fis.close();
        } else {
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * Depth-first sum over every regular file below the directory; nested folders contribute their
     * own recursive totals.
     */
    private static long getDirectorySize(File file) throws Exception {
        long size = 0;
        File flist[] = file.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirectorySize(flist[i]);
            } else {
                size = size + getSingleFileSize(flist[i]);
            }
        }
        return size;
    }

    public static String getIconDir() {
        return getSubDir(ICON_FOLDER);
    }

    /**
     * Returns "" for a null or missing file and also when hashing fails, so callers cannot tell an
     * error from a missing file.
     */
    public static String getFileMd5(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        String value = "";
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the whole file read-only, from offset 0 to file.length(), and feeds the mapping
            // to the digest in one update call without copying through a byte buffer.
            MappedByteBuffer mappedByteBuffer = in.getChannel().map(
                    FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(mappedByteBuffer);
            // The signum of 1 keeps the digest positive. Leading zeros are kept, so the hex string
            // is always 32 characters.
            BigInteger bi = new BigInteger(1, md5.digest());
            value = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * An empty or null path returns "" before any File is built.
     */
    public static String getFileMd5ByPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        File file = new File(filePath);
        return FileUtils.getFileMd5(file);
    }

    /**
     * Resolves a Uri to a filesystem path: no scheme or "file" uses the Uri path directly,
     * "content" asks the ContentResolver for the MediaStore DATA column of the first row, and any
     * other scheme returns null.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String filePath = null;
        String scheme = uri.getScheme();
        if (scheme == null) {
            filePath = uri.getPath();
        } else if ("file".equals(scheme)) {
            filePath = uri.getPath();
        } else if ("content".equals(scheme)) {
            ContentResolver contentResolver = context.getContentResolver();
            // Only the DATA column is requested; if the provider returns no rows or lacks that
            // column, filePath stays null.
            Cursor cursor = contentResolver.query(uri, new String[]{android.provider.MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                boolean moveToFirst = cursor.moveToFirst();
                if (moveToFirst) {
                    int columnIndex = cursor.getColumnIndex(android.provider.MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex);
                    }
                }
                // The cursor is closed whether or not a row or column was found.
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * Today's log name is customerId, then the yyyyMMdd date from CommonUtils.formatNow, then
     * "_log.txt", inside the cache subfolder; one file per customer per day.
     */
    public static String getLogFilePath() {
        File file = new File(FileUtils.getCacheDir2(), MsApplication.customerId + CommonUtils.formatNow("yyyyMMdd") + "_log.txt");
        return file.getAbsolutePath();
    }

    /**
     * The video folder sits inside the cache subfolder, so its path is the app cache root, then
     * "cache", then "video".
     */
    public static String getVideoDir() {
        File file = new File(FileUtils.getCacheDir2(), "video");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }


    public static String getApkDir() {
        return getSubDir("apk");
    }

    /**
     * A null path makes the File constructor throw, which is caught and reported as false.
     */
    public static boolean isFileExists(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isExternalStorageMounted() {
        if (android.os.Environment.MEDIA_MOUNTED
                .equals(android.os.Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }

    /**
     * False for an empty path, a path that does not exist, or a file the process cannot write.
     */
    public static boolean isFileWritable(String path) {
        boolean writable = false;
        try {
            if (!CommonUtils.isEmptyOrNull(path)) {
                File file = new File(path);
                if (file != null) {
                    if (file.exists()) {
                        writable = file.canWrite();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils2.d(e.toString());
        }

        return writable;
    }

    public static String getMusicDir() {
        String musicDir = getSubDir("music");

        File file = new File(musicDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        return musicDir;
    }

    static public String getPatchDir() {
        String patchDir = getSubDir("patch");

        File file = new File(patchDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        return patchDir;
    }

    /**
     * Lines are joined with no separator, so line breaks from the asset are not kept; on an
     * IOException whatever was read so far is returned.
     */
    public static String readAssetFile(Context context, String fileName) {
        String fileContent = new String();
        try {
            InputStream is = context.getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line = null;
            while ((line = reader.readLine()) != null) {
                fileContent += line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileContent;
    }

    /**
     * Loads a properties file and copies every entry into a new HashMap; the key argument takes no
     * part in the result. A missing path is first created as an empty file, giving an empty map,
     * and null is returned for an empty path or any failure.
     */
    public static Map<String, String> readPropertiesMap(String filePath, String key) {
        Map<String, String> result = null;

        if (CommonUtils.isEmptyOrNull(filePath)) {
            return null;
        }

        File file = new File(filePath);
        FileInputStream fin = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            fin = new FileInputStream(file);
            Properties props = new Properties();
            props.load(fin);
            // The raw Map cast copies Properties entries as they are.
            result = new HashMap<String, String>((Map) props);
        } catch (Exception e) {
            LogUtils2.d(e.toString());
        } finally {
            IOUtils.close(fin);
        }

        return result;
    }


    /**
     * Returns the stored value, or defaultValue when the key is absent. An empty key or path
     * returns null, not defaultValue, and a missing file is created empty first.
     */
    public static String getProperty(String filePath, String key, String defaultValue) {
        String value = null;

        if (CommonUtils.isEmptyOrNull(key) || CommonUtils.isEmptyOrNull(filePath)) {
            return null;
        }

        File file = new File(filePath);
        FileInputStream fin = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            fin = new FileInputStream(file);
            Properties props = new Properties();
            props.load(fin);
            // Properties.getProperty falls back to defaultValue only when the key has no string
            // value.
            value = props.getProperty(key, defaultValue);
        } catch (IOException e) {
            LogUtils2.d(e.toString());
        } finally {
            IOUtils.close(fin);
        }

        return value;
    }

    /**
     * Each call writes a new file named by the current millisecond plus ".log" in the cache
     * subfolder and returns its absolute path, or "" if writing fails.
     */
    public static String writeLog(String content) {
        String logPath = "";
        try {
            File file = new File(FileUtils.getCacheDir2(), new Date().getTime() + ".log");
            FileWriter fw = new FileWriter(file);
            fw.write(content);
            fw.close();
            logPath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return logPath;
    }

    /**
     * Copies a stream to dest only when dest does not already exist after the optional delete.
     * With isOverwrite false and an existing file nothing is written and false is returned. src is
     * closed in every case, so the caller gives up ownership of it.
     */
    public static boolean writeStreamToFile(InputStream src, String dest, boolean isOverwrite) {
        boolean wrote = false;
        File file = new File(dest);
        FileOutputStream os = null;
        try {
            //删除已存在的
            if (isOverwrite && file.exists()) {
                file.delete();
            }

            //文件不存在
            if (!file.exists() && src != null) {
                // Parent folders are created before the output stream opens, since
                // FileOutputStream cannot create missing directories.
                File dir = new File(file.getParent());
                dir.mkdirs();

                byte[] tmp = new byte[1024];
                int len = 0;
                os = new FileOutputStream(file);
                while ((len = src.read(tmp)) != -1) {
                    os.write(tmp, 0, len);
                }
                wrote = true;
            }
        } catch (Exception e) {
            LogUtils2.d(e.toString());
        } finally {
            IOUtils.close(os);
            IOUtils.close(src);
        }

        return wrote;
    }

    /**
     * The text is encoded with the platform default charset before being written.
     */
    public static boolean writeTextToFile(String text, String dest, boolean append) {
        return appendBytesToFile(text.getBytes(), dest, append);
    }

    /**
     * With append false an existing file is deleted and recreated so it starts empty; a missing
     * file is always created. Returns false if the file cannot be written or any step throws.
     */
    public static boolean appendBytesToFile(byte[] src, String dest, boolean append) {
        boolean wrote = false;
        File file = new File(dest);

        RandomAccessFile out = null;
        try {
            if (file.exists()) {
                if (!append) {
                    file.delete();
                    file.createNewFile();
                }
            } else {
                file.createNewFile();
            }

            if (file.canWrite()) {
                out = new RandomAccessFile(file, "rw");
                // Seeking to the current length puts the write after existing content; on a
                // freshly emptied file the length is 0, so it writes from the start.
                out.seek(out.length());

                out.write(src);
                wrote = true;
            }
        } catch (Exception e) {
            LogUtils2.d(e.toString());
        } finally {
            IOUtils.close(out);
        }

        return wrote;
    }

    /**
     * With checkDup the current file contents are loaded first and the given map is merged over
     * them, so an existing key such as "a=1" becomes "a=2" when the map holds a=2 and other keys
     * survive. Without checkDup the file is rewritten with only the given entries. Null or empty
     * maps and empty paths do nothing.
     */
    public static void saveProperties(String filePath, Map<String, String> properties,
                                      boolean checkDup, String comment) {
        if (properties == null || properties.size() == 0 || CommonUtils.isEmptyOrNull(filePath)) {
            return;
        }

        File file = new File(filePath);
        FileInputStream fin = null;
        FileOutputStream fos = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }

            Properties p = new Properties();
            // Loading has to finish before the output stream is opened below, because opening a
            // FileOutputStream truncates the file and would otherwise wipe the entries to be kept.
            if (checkDup) {
                fin = new FileInputStream(file);
                p.load(fin);
            }

            p.putAll(properties);

            fos = new FileOutputStream(file);
            // Properties.store writes the comment line, a timestamp comment, then every entry.
            p.store(fos, comment);
        } catch (Exception e) {
            LogUtils2.d(e.toString());
        } finally {
            IOUtils.close(fin);
            IOUtils.close(fos);
        }

        return;
    }

    /**
     * Read-modify-write of a single key, keeping all other entries. A null value makes
     * props.setProperty throw before the output stream is opened, so the exception is logged and
     * the file stays as it was.
     */
    public static void setProperty(String filePath, String key, String value, String comment) {
        if (CommonUtils.isEmptyOrNull(key) || CommonUtils.isEmptyOrNull(filePath)) {
            return;
        }

        File file = new File(filePath);
        FileInputStream fin = null;
        FileOutputStream fos = null;
        try {
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }

            // As in saveProperties, the file is read fully before it is reopened for writing,
            // since opening for output truncates it.
            fin = new FileInputStream(file);
            Properties props = new Properties();
            props.load(fin);

            props.setProperty(key, value);

            fos = new FileOutputStream(file);
            props.store(fos, comment);
        } catch (Exception e) {
            LogUtils2.d(e.toString());
        } finally {
            IOUtils.close(fin);
            IOUtils.close(fos);
        }

        return;
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks; returns null if the file cannot be
     * opened or read.
     */
    public static byte[] readFileBytes(String filepath) {
        byte[] data = null;

        try {
            File file = new File(filepath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            data = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Runs "chmod <mode> <path>" as a separate process; the command is started and not waited on,
     * so its exit status is never checked.
     */
    public static void chmodFile(String filePath, String chmod) {
        try {
            String command = "chmod " + chmod + " " + filePath;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (Exception e) {
            LogUtils2.d(e.toString());
        }
    }

    /**
     * The target directory is created if needed and the file name is joined with "/", then the
     * copy is delegated to copyFileWithStreams.
     */
    public static boolean copyFileToDir(String filePath, String targetDirPath, String targetFileName,
                                        boolean isMove) {
        File dir = new File(targetDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String targetFilePath = targetDirPath + "/" + targetFileName;
        return copyFileWithStreams(filePath, targetFilePath, isMove);
    }

    /**
     * Returns false if the source is missing or copying throws; any existing destination is
     * truncated and overwritten. The finally block closes both streams before the isMove check
     * below, so the source is deleted only after a complete copy and after its stream is closed.
     */
    public static boolean copyFileWithStreams(String srcFilePath, String dstFilePath, boolean isMove) {
        File src = new File(srcFilePath);
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            if (!src.exists()) {
                return false;
            }

            File dst = new File(dstFilePath);
            if (!dst.exists()) {
            }

            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] bt = new byte[1024];
            int count;
            while ((count = in.read(bt)) != -1) {
                out.write(bt, 0, count);
                out.flush();
            }
        } catch (Exception e) {
            LogUtils2.d(e.toString());
            return false;
        } finally {
            IOUtils.close(in);
            IOUtils.close(out);
        }

        if (isMove) {
            src.delete();
        }

        return true;
    }

    /**
     * Requires src to be an existing regular file; otherwise false is returned without touching
     * dst. Returns true only when the copy completed, and with isMove the source is deleted before
     * returning.
     */
    public static boolean copyFileByStream(File src, File dst, boolean isMove) {
        if (!src.exists() || !src.isFile()) {
            return false;
        }

        FileOutputStream out = null;
        InputStream in = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[1024];
            int len = 0;
            // The loop stops on any read result of zero or less, including -1 at end of stream.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
                out.flush();
            }

            if (isMove) {
                src.delete();
            }
            return true;
        } catch (Exception e) {
            LogUtils2.d(e.toString());
        } finally {
            IOUtils.close(out);
            IOUtils.close(in);
        }

        return false;
    }

    /**
     * Thin wrapper that builds File objects from the two paths.
     */
    public static boolean copyFileByPath(String srcPath, String dstPath, boolean isMove) {
        File src = new File(srcPath);
        File dst = new File(dstPath);
        return copyFileByStream(src, dst, isMove);
    }

    /**
     * True when the path already is a directory. If a plain file occupies the path, mkdirs fails
     * and false is returned.
     */
    public static boolean createDirIfNotExists(String path) {
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            return true;
        }
        return file.mkdirs();
    }

    /**
     * Children are deleted before their parent because File.delete cannot remove a directory that
     * still has entries. A path that is neither a file nor a directory, such as a missing one, is
     * left alone.
     */
    public static void deleteRecursively(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }

            for (File childFile : childFiles) {
                deleteRecursively(childFile);
            }
            file.delete();
        }
    }

    /**
     * Deletes only the files stamped with the date exactly two days ago: 1000*60*60*24*2 =
     * 172,800,000 ms, which still fits in an int. Files from earlier days are not matched by these
     * names.
     */
    public static void deleteExpiredFiles() {
        Date before = new Date(new Date().getTime() - 1000 * 60 * 60 * 24 * 2); // 2天之前
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String beforeAsStr = sdf.format(before);

        // These names match those built by getDbFilePath, getLogFilePathBeforeDays and
        // getCrashDbPath for the same date.
        File db = new File(FileUtils.getApkDir(), MsApplication.customerId + beforeAsStr + "_app.db");
        File log = new File(FileUtils.getExternalAppDir(), MsApplication.customerId + beforeAsStr + "_log.txt");
        File crashDb = new File(FileUtils.getApkDir(), beforeAsStr + "crash_app.db");
        if (db.exists()) {
            db.delete();
        }
        if (log.exists()) {
            log.delete();
        }
        if (crashDb.exists()) {
            crashDb.delete();
        }
    }

    /**
     * URL-encodes only the base name, keeping the folder prefix and the extension: "/dir/my
     * file.mp3" becomes "/dir/my+file.mp3". A name with no dot makes a substring call throw, and
     * "" is returned.
     */
    public static String encodeFileName(String fileFullName) {
        String lastFileName = "";
        try {
            lastFileName = fileFullName.substring(0, fileFullName.lastIndexOf("/") + 1) + URLEncoder.encode(fileFullName.substring(fileFullName.lastIndexOf("/") + 1, fileFullName.lastIndexOf("."))) + fileFullName.substring(fileFullName.lastIndexOf("."));
        } catch (Exception e) {
        }
        return lastFileName;
    }

    /**
     * Picks the largest unit the size reaches, using thresholds of 1024, 1048576 and 1073741824.
     * For 1536 bytes it divides by 1024 and gives "1.50KB". The "#.00" pattern always shows two
     * decimals, and a zero integer part is dropped, so 0.5 would print as ".50".
     */
    private static String formatSize(long fileSize) {
        String fileSizeString = "";
        DecimalFormat df = new DecimalFormat("#.00");
        if (fileSize == 0) {
            fileSizeString = "0B";
        } else if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }

        return fileSizeString;
    }

    /**
     * Always formats in the requested unit. For 1536 bytes and unit 2, df.format(1.5) gives
     * "1.50", Double.valueOf turns that into 1.5, and the result is "1.5KB". An unknown unit code
     * gives "".
     */
    private static String formatSizeWithUnit(long fileSize, int fileSizeUnit) {
        String fileSizeString = "";
        // Locale.US fixes "." as the decimal separator, so Double.valueOf can parse the formatted
        // text. Under a locale that uses a comma, parsing would throw.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        switch (fileSizeUnit) {
            case 4: {
                Double length = Double.valueOf(df.format((double) fileSize / 1073741824));
                fileSizeString = length + "GB";
                break;
            }
            case 3: {
                Double length = Double.valueOf(df.format((double) fileSize / 1048576));
                fileSizeString = length + "MB";
                break;
            }
            case 2: {
                Double length = Double.valueOf(df.format((double) fileSize / 1024));
                fileSizeString = length + "KB";
                break;
            }
            case 1: {
                Double length = Double.valueOf(df.format((double) fileSize));
                fileSizeString = length + "B";
                break;
            }
        }

        return fileSizeString;
    }

    /**
     * Today's database name, customerId then yyyyMMdd then "_app.db", is placed in the apk
     * subfolder.
     */
    public static String getDbFilePath() {
        File file = new File(FileUtils.getApkDir(), MsApplication.customerId + CommonUtils.formatNow("yyyyMMdd") + "_app.db");
        return file.getAbsolutePath();
    }

    /**
     * Any file already at this name is deleted, so the caller always gets a path with no file on
     * it.
     */
    public static String getZipFilePath() {
        File file = new File(FileUtils.getApkDir(), MsApplication.customerId + CommonUtils.formatNow("yyyyMMddHHss") + "_app.zip");
        if (file.exists()) {
            file.delete();
        }
        return file.getAbsolutePath();
    }

    public static String getAudioDynamicDir() {
        return getSubDir(AUDIO_DYNAMIC_FOLDER);
    }

    /**
     * Same measuring as the two-argument overload, but formatSize chooses the unit; a failure
     * still reports "0B".
     */
    public static String getFormattedFileSize(String fileFullPath) {
        long length = 0;
        File file = new File(fileFullPath);
        try {
            if (file.isDirectory()) {
                length = getDirectorySize(file);
            } else {
                length = getSingleFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }

        return formatSize(length);
    }

    /**
     * The 1000L literal makes the product a long. For days = 30 it is 2,592,000,000 ms, beyond the
     * int maximum of 2,147,483,647.
     */
    public static String getDbFilePathBeforeDays(int days) {
        Date before = new Date(new Date().getTime() - days * 1000L * 60 * 60 * 24);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String beforeAsStr = sdf.format(before);
        File file = new File(FileUtils.getApkDir(), MsApplication.customerId + beforeAsStr + "_app.db");
        return file.getAbsolutePath();
    }

    /**
     * Same date arithmetic as getDbFilePathBeforeDays, but the log name is placed under
     * getExternalAppDir.
     */
    public static String getLogFilePathBeforeDays(int days) {
        Date before = new Date(new Date().getTime() - days * 1000L * 60 * 60 * 24);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String beforeAsStr = sdf.format(before);
        File file = new File(FileUtils.getExternalAppDir(), MsApplication.customerId + beforeAsStr + "_log.txt");
        return file.getAbsolutePath();
    }

    /**
     * The "cache" folder inside the internal cache root, shared by logs, videos and writeLog
     * output.
     */
    public static String getCacheDir2() {
        return getSubDir(CACHE_FOLDER);
    }

    /**
     * Snapshots taken during a call (checks and reports); emptied when the call ends.
     */
    public static String getSnapshotDir() {
        return getSubDir("snapshot");
    }

    /**
     * Downloaded SVGA gift animations, named by the MD5 of their URL.
     */
    public static String getSvgaCacheDir() {
        return getSubDir("svga");
    }

    /**
     * The app's own storage root, ending with a separator: its external files dir, or its
     * internal files dir when there is no external storage.
     */
    public static String getRootPath() {
        Context context = DeviceUtil.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return root.getAbsolutePath() + File.separator;
    }

    /**
     * Deletes a file, or a directory with everything in it; a missing file is ignored.
     */
    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            deleteRecursively(file);
        }
    }

    /**
     * Same result as getFileMd5.
     */
    public static String getFileMD5(File file) {
        return getFileMd5(file);
    }

    /**
     * A new file name without extension, unique within this process: the time in milliseconds
     * and a counter.
     */
    public static synchronized String generateFileName() {
        // synchronized makes the read and increment of sNameCounter atomic, so two calls in the
        // same millisecond still differ: "<millis>_0", then "<millis>_1".
        return getTimestamp() + "_" + (sNameCounter++);
    }

    /**
     * Starts at 0 when the class loads and is only changed inside the synchronized
     * generateFileName.
     */
    private static int sNameCounter;

    /**
     * The size of a file or folder as text (see getFormattedFileSize).
     */
    public static String getFileSize(String path) {
        return getFormattedFileSize(path);
    }

    /**
     * The extension with its dot, such as ".jpg", or "" (see getFileExtension).
     */
    public static String getExtension(String path) {
        return getFileExtension(path);
    }

    /**
     * The internal cache directory with a trailing "/", or null when the Context returns no cache
     * dir; every getSubDir path starts here.
     */
    public static String getAppCacheRoot() {
        File cacheDir = DeviceUtil.getContext().getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        return cacheDir.getAbsolutePath() + "/";
    }

    /**
     * Unlike the other dated names, this one has no customerId: the date followed directly by
     * "crash_app.db".
     */
    public static String getCrashDbPath() {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String nowAsStr = sdf.format(now);
        File file = new File(FileUtils.getApkDir(), nowAsStr + "crash_app.db");
        return file.getAbsolutePath();
    }

    /**
     * Returns the folder path with a trailing separator, creating it on first use, or null if it
     * cannot be created.
     */
    public static String getSubDir(String subDirName) {
        String subDir = getAppCacheRoot() + subDirName + File.separator;
        if (createDirIfNotExists(subDir)) {
            return subDir;
        }
        return null;
    }

    public static String getDownloadDir() {
        return getSubDir(DOWNLOAD_FOLDER);
    }

    /**
     * The external storage root joined with APP_DATA_PATH, with a trailing separator; the folder
     * is not created here.
     */
    public static String getExternalAppDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + APP_DATA_PATH + File.separator;
    }

    /**
     * Returns the text from the last dot, dot included: "photo.jpg" gives ".jpg". If a "/" or "\\"
     * comes after the last dot, as in "a.b/c", the dot belongs to a folder and "" is returned.
     */
    public static String getFileExtension(String url) {
        String ext = "";
        try {
            int dotPos = url.lastIndexOf(".");
            int spt = url.lastIndexOf("\\"); //windows下
            int slt = url.lastIndexOf("/");

            // With no dot and no separators all three indexes are -1, the test fails,
            // substring(-1) throws, and the catch leaves "".
            if (dotPos < spt || dotPos < slt) {
                return ext;
            } else {
                ext = url.substring(dotPos, url.length());
            }
        } catch (Exception e) {
        }
        return ext;
    }

    /**
     * Takes the text between the last "/" and the last ".": "/sd/a.txt" gives "a". A name with no
     * dot, or whose only dot sits in a folder such as "/x.y/name", has its end index below its
     * start, so substring throws and "" is returned.
     */
    public static String getFileNameWithoutExtension(String fileFullName) {
        String name = "";
        try {
            name = fileFullName.substring(fileFullName.lastIndexOf("/") + 1, fileFullName.lastIndexOf("."));
        } catch (Exception e) {
        }
        return name;
    }
}
