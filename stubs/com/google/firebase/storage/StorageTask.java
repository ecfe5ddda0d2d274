/*
 * Stand-in for Firebase Storage's running task (the service is not served): progress is handed to
 * its listeners on the main thread, the end through a play-services-tasks Task.
 */
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike Firebase's StorageTask, which is itself a play-services Task, this one only wraps one, so
 * it cannot be passed where a Task is expected.
 */
public abstract class StorageTask<ResultT> {

    private final TaskCompletionSource<ResultT> result = new TaskCompletionSource<>();
    private final List<OnProgressListener<? super ResultT>> progressListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public StorageTask<ResultT> addOnProgressListener(OnProgressListener<? super ResultT> listener) {
        progressListeners.add(listener);
        return this;
    }

    public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        result.getTask().addOnSuccessListener(listener);
        return this;
    }

    public StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) {
        result.getTask().addOnFailureListener(listener);
        return this;
    }

    void progress(ResultT snapshot) {
        mainHandler.post(() -> {
            for (OnProgressListener<? super ResultT> listener : progressListeners)
                listener.onProgress(snapshot);
        });
    }

    void succeed(ResultT snapshot) {
        result.setResult(snapshot);
    }

    void fail(Exception e) {
        result.setException(e);
    }
}
