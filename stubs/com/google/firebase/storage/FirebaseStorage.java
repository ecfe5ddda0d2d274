/*
 * Stand-in for Firebase Storage, a cloud service that is not served: the bucket is the folder
 * stubs/firebase/storage (or the one system property firebase.storage names).
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(new File(System.getProperty("firebase.storage", "stubs/firebase/storage")));
    }
}
