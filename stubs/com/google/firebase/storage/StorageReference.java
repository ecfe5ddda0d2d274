/*
 * Stand-in for a Firebase Storage reference: a file or folder under stubs/firebase/storage,
 * answered through the play-services-tasks Task API.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {

    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    public Task<StorageMetadata> getMetadata() {
        // This is answered at once, whereas Firebase answers only after a server round trip.
        if (!file.isFile())
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + file));
        return Tasks.forResult(new StorageMetadata(file.length()));
    }

    public FileDownloadTask getFile(File destination) {
        return new FileDownloadTask(file, destination);
    }
}
