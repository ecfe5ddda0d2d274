/* Stand-in for the metadata of a Firebase Storage object (the service is not served). */
package com.google.firebase.storage;

public class StorageMetadata {

    private final long sizeBytes;

    StorageMetadata(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }
}
