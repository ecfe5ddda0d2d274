/*
 * Stand-in for Firebase Storage's download into a file (the service is not served): copies the
 * object from stubs/firebase/storage on a background thread, reporting the bytes copied.
 */
package com.google.firebase.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    FileDownloadTask(File source, File destination) {
        // Copying starts as soon as the task is built and offers no pause or cancel, unlike
        // Firebase's FileDownloadTask, whose StorageTask base has both.
        new Thread(() -> {
            long total = source.length();
            long done = 0;
            try (InputStream in = new FileInputStream(source);
                 OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    progress(new TaskSnapshot(done, total));
                }
            } catch (IOException e) {
                fail(e);
                return;
            }
            succeed(new TaskSnapshot(done, total));
        }, "FileDownloadTask").start();
    }

    public class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
