/*
 * Stand-in for Firebase Storage, a cloud service that is not served: the bucket is the folder
 * stubs/firebase/storage.
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(new File("stubs/firebase/storage"));
    }
}
