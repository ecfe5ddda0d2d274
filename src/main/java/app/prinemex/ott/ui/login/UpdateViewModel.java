/*
 * Checks a remote version code against this build and, when asked, downloads the update APK from
 * Firebase Storage, reporting each step as a new UpdateState on updateState. The version check
 * starts in the constructor and fetchVersion can repeat it. Login calls startDownload only after
 * an updateAvailable state has shown its dialog. Each post replaces the previous snapshot, so the
 * observer in Login reacts to one flag at a time.
 */
package app.prinemex.ott.ui.login;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.prinemex.ott.storage.DownloadStorage;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

import java.io.File;

public class UpdateViewModel extends ViewModel {

    private FirebaseRemoteConfig remoteConfig;
    private StorageReference apkReference;
    /**
     * Package-private so Login can observe it. postValue delivers only the latest value when
     * several are posted before the main thread handles them.
     */
    MutableLiveData<UpdateState> updateState = new MutableLiveData<>();

    public UpdateViewModel() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetching here still works if the observer subscribes after the fetch finishes, because
        // LiveData hands its latest value to a new observer.
        fetchVersion();
    }

    /**
     * The fetched remote values are treated as fresh for 3600 seconds (one hour). The version is
     * checked only if the fetch succeeds; a failed fetch posts the failed state.
     */
    void fetchVersion() {
        remoteConfig.fetch(3600)
                .addOnCompleteListener(task -> {
                    if(task.isSuccessful()) {
                        remoteConfig.activate();
                        checkVersion();
                    } else {
                        postFailed();
                    }
                });
    }

    private void checkVersion() {

        // getLong gives 0 when the key is missing, which falls into the up-to-date branch. For
        // example, 8 posts updateAvailable, while 7 or 0 posts upToDate.
        long fvc =  remoteConfig.getLong("versionCode");
        Log.e("VersionOnFirebase", String.valueOf(fvc));

        // A remote version code above 7 means this build is outdated
        if( fvc > 7L ) {
            UpdateState state = new UpdateState();
            state.updateAvailable = true;
            updateState.postValue( state );
        }else{
            UpdateState state = new UpdateState();
            state.upToDate = true;
            updateState.postValue( state );
        }
    }

    void startDownload(){
        UpdateState state = new UpdateState();
        // Posted before the download starts, so Login shows 0% while the metadata is looked up.
        state.downloading = true;
        updateState.postValue( state );
        downloadUpdate();
    }

    private void downloadUpdate() {
        apkReference = FirebaseStorage.getInstance().getReference().child("crystal-app-ujpdate.apk");
        apkReference.getMetadata().addOnCompleteListener(task -> {
                Log.e("viewModel2","Ok");
                // On failure, both this listener and the failure listener below run: here the
                // metadata is null and nothing happens, while the failure listener posts the
                // failed state.
                StorageMetadata metadata = task.isSuccessful() ? task.getResult() : null;
                if (metadata != null) {
                    final File file = DownloadStorage.getUpdateApkFile(metadata.getSizeBytes());
                    // A null file from DownloadStorage ends the attempt without posting any
                    // further state.
                    if (file != null) {
                        FileDownloadTask downloadTask = apkReference.getFile(file);

                            downloadTask.addOnProgressListener(taskSnapshot -> {

                                    // For example, 2,500,000 of 10,000,000 bytes gives 25.0 and
                                    // posts 25, while 40,000 of 10,000,000 gives 0.4, which
                                    // truncates to 0 and is not posted.
                                    double progress = (double) taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount() * 100.0;
                                    int percentage = (int) progress;

                                    if(percentage > 0) {
                                        UpdateState state = new UpdateState();
                                        state.downloading = true;
                                        state.progress = percentage;
                                        updateState.postValue( state );

                                    }

                            });

                            downloadTask.addOnSuccessListener(taskSnapshot -> {
                                Log.i("Update Progress: ", "success");
                                Log.i("Update Progress: ", file.getAbsolutePath());
                                UpdateState state = new UpdateState();
                                state.downloaded = true;
                                // Login checks this file's signers before installing it.
                                state.apkFile = file;
                                updateState.postValue( state );
                            });

                            downloadTask.addOnFailureListener(exception -> {
                                Log.i("Update Progress: ", "error");
                                UpdateState state = new UpdateState();
                                state.failed = true;
                                // The failed state still carries the partial file; Login offers
                                // to check again.
                                state.apkFile = file;
                                updateState.postValue( state );
                            });

                    }
                }
        }).addOnFailureListener(e -> {
              Log.e("viewModel2", String.valueOf(e.getMessage()));
              postFailed();
        });
    }

    /**
     * Used when the remote fetch or the metadata lookup fails; Login then shows the retry button.
     */
    private void postFailed() {
        UpdateState state = new UpdateState();
        state.failed = true;
        updateState.postValue( state );
    }
}
