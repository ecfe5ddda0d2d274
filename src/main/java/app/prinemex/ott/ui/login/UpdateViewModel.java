package app.prinemex.ott.ui.login;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.prinemex.ott.storage.DownloadStorage;

import com.google.firebase.remoteconfig.c_2;
import com.google.firebase.storage.c0;
import com.google.firebase.storage.d_2;
import com.google.firebase.storage.h_2;
import com.google.firebase.storage.j_2;
import com.google.firebase.storage.k_2;

import e.b.a.b.h.e_2;
import e.b.a.b.h.f_2;
import e.b.a.b.h.g_2;

import java.io.File;

/**
 * Checks the remote version code and downloads the update APK. Results are posted as UpdateState
 * through updateState.
 */
public class UpdateViewModel extends ViewModel {

    private c_2 remoteConfig;
    private k_2 apkReference;
    MutableLiveData<UpdateState> updateState = new MutableLiveData<>();

    public UpdateViewModel() {
        remoteConfig = c_2.c();
        // The fetched remote values are treated as fresh for 3600 seconds (one hour). The version
        // is checked only if the fetch succeeds, and a failed fetch posts nothing.
        remoteConfig.a(3600)
                .a((e_2<Void>) task -> {
                    if(task.e()) {
                        remoteConfig.a();
                        checkVersion();
                    }
                });
    }

    private void checkVersion() {

        long fvc =  remoteConfig.a("versionCode");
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

    void startUpdateCheck(){
        UpdateState state = new UpdateState();
        state.downloading = true;
        updateState.postValue( state );
        // The downloading state is posted first so the progress text appears before any bytes
        // arrive.
        downloadUpdate();
    }

    private void downloadUpdate() {
        apkReference = d_2.f().d().a("crystal-app-ujpdate.apk");
        apkReference.g().a((e_2<j_2>) task -> {
                Log.e("viewModel2","Ok");
                j_2 list = task.b();
                if (list != null) {
                    final File file = DownloadStorage.getUpdateApkFile(list.a());
                    if (file != null) {
                        c0 downloadTask = apkReference.a(file);

                            downloadTask.a((h_2<com.google.firebase.storage.c_2.a>) taskSnapshot -> {

                                    // The transferred count is divided by the total. For example,
                                    // 512 of 2048 gives 25%. A total of 0 gives NaN or infinity,
                                    // which the cast and the check below keep from being posted as
                                    // progress.
                                    double progress = (double) taskSnapshot.a() / taskSnapshot.b() * 100.0;
                                    int percentage = (int) progress;

                                    if(percentage > 0) {
                                        UpdateState state = new UpdateState();
                                        state.downloading = true;
                                        state.progress = percentage;
                                        updateState.postValue( state );

                                    }

                            });

                            downloadTask.a_8((g_2<com.google.firebase.storage.c_2.a>) taskSnapshot -> {
                                Log.i("Update Progress: ", "success");
                                Log.i("Update Progress: ", file.getAbsolutePath());
                                UpdateState state = new UpdateState();
                                state.downloaded = true;
                                state.apkFile = file;
                                updateState.postValue( state );
                            });

                            downloadTask.a_7(exception -> {
                                Log.i("Update Progress: ", "error");
                                UpdateState state = new UpdateState();
                                state.failed = true;
                                // The failed state still carries the partial file, but Login
                                // ignores failed states.
                                state.apkFile = file;
                                updateState.postValue( state );
                            });

                    }
                }
        }).a((f_2) e -> {
              Log.e("viewModel2", e.getMessage());
        });
    }
}
