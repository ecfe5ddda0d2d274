/*
 * Fetches movie details through ApiService as LiveData of Resource and stores movie favorite flags
 * in ZalDB. init must run before getInstance, which throws otherwise; the session store passed to
 * init is not kept.
 */
package app.prinemex.ott.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.prinemex.ott.data.db.ZalDB;
import app.prinemex.ott.data.model.Resource;
import app.prinemex.ott.data.model.movies.MoviesModel;
import app.prinemex.ott.data.model.vodInfo.VodInfo;
import app.prinemex.ott.api.ApiService;
import app.prinemex.ott.prefs.Preferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VodRepository {


    private static VodRepository instance;
    private ZalDB database;
    private ApiService apiService;

    private VodRepository(ApiService apiService, Preferences sessionStore, ZalDB database) {
        this.apiService = apiService;
        this.database = database;
    }

    /**
     * Throws a RuntimeException until init has run, which ZalApp.onCreate does at startup.
     */
    public static VodRepository getInstance() {

        if (instance == null) {

            throw new RuntimeException("Must call init first.");

        }

        return instance;
    }

    public static void init(ApiService apiService, Preferences sessionStore, ZalDB database) {

        instance = new VodRepository(apiService, sessionStore, database);

    }


    public LiveData<Resource<VodInfo>> getVodInfo(String url, String username, String password, String action, String vodId) {

        MutableLiveData<Resource<VodInfo>> data = new MutableLiveData<>();
        data.postValue(Resource.loading(null));
        apiService.getVodInfo(url, username, password, action, vodId).enqueue(new Callback<VodInfo>() {
            @Override
            public void onFailure(Call<VodInfo> call, Throwable t) {
                data.postValue(Resource.error("Connection Error", null));
                Log.e("debugTTT", String.valueOf(t.getMessage()));


            }

            @Override
            public void onResponse(Call<VodInfo> call, Response<VodInfo> response) {
                VodInfo vodInfo = response.body();

                // A body without info gets the same No Info error as a missing body, while
                // connection failures post Connection Error and log the throwable's message.
                if (vodInfo != null && vodInfo.getInfo() != null) {
                    data.postValue(Resource.success(vodInfo));
                } else
                    data.postValue(Resource.error("No Info", null));
            }
        });

        return data;
    }

    /**
     * Sets the flag to 1 on the caller's object immediately, then writes the whole model through
     * insertMovies on a new thread, so this returns before the write finishes; removeFavoriteMovie
     * does the same with 0.
     */
    public void addFavoriteMovie(MoviesModel moviesModel) {

        moviesModel.setFavorite(1);

        new Thread() {
            @Override
            public void run() {
                super.run();
                database.getZalDao().insertMovies(new MoviesModel[]{moviesModel});


            }
        }.start();


    }

    public void removeFavoriteMovie(MoviesModel moviesModel) {
        moviesModel.setFavorite(0);

        new Thread() {


            @Override
            public void run() {
                super.run();
                database.getZalDao().insertMovies(new MoviesModel[]{moviesModel});


            }
        }.start();

    }
}
