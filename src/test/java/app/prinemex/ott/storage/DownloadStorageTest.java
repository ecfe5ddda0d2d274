/*
 * Checks when DownloadStorage offers room for an update APK: asking for all but 1,000,000 of the
 * directory's usable bytes gets null from both calls, while all but 3,000,000 gets the update
 * file, with a copy already there deleted.
 */
package app.prinemex.ott.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadStorageTest {

    @Test
    public void updateApkIsOfferedOnlyWithTwoMillionBytesToSpare() throws Exception {
        File dir = DownloadStorage.getDownloadDirectory();
        long usable = dir.getUsableSpace();
        assertNull(DownloadStorage.getDirectoryWithSpace(usable - 1000 * 1000));
        assertNull(DownloadStorage.getUpdateApkFile(usable - 1000 * 1000));

        // A three-byte file under the update name plays an earlier download that must be removed.
        File old = new File(dir, "OttPlatinumUpdate.apk");
        try (FileOutputStream out = new FileOutputStream(old)) {
            out.write(new byte[]{1, 2, 3});
        }
        File apk = DownloadStorage.getUpdateApkFile(usable - 3 * 1000 * 1000);
        assertEquals(old, apk);
        assertFalse("an old copy is deleted", apk.exists());
    }
}
