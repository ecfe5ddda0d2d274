/*
 * Finds or creates the OttPlatinum folder under the public Downloads directory, checks it has
 * enough free space, and prepares the path for a downloaded update APK.
 */
package app.prinemex.ott.storage;

import android.os.Environment;

import java.io.File;

public class DownloadStorage {

    public static File getDownloadDirectory() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "OttPlatinum");
        if (!file.exists()) {
            // null is returned when the folder is absent and cannot be created.
            if (!file.mkdirs()) return null;
        }
        return file;
    }

    // Returns the directory only if it has room for the given size plus a 2 MB margin.
    public static File getDirectoryWithSpace(long size) {
        File file = getDownloadDirectory();
        // For example, a size of 10,000,000 bytes needs more than 12,000,000 usable bytes,
        // otherwise null is returned.
        if (file != null && (size + 2 * 1000 * 1000) < file.getUsableSpace()) return file;
        else return null;
    }

    public static File getUpdateApkFile(long size) {
        if (getDirectoryWithSpace(size) != null) {
            // The space check runs a second time here, and any existing update file is deleted so
            // the new download starts empty.
            File file = new File(DownloadStorage.getDirectoryWithSpace(size), "OttPlatinumUpdate.apk");
            if (file.exists()) file.delete();
            return file;
        } else return null;
    }
}
