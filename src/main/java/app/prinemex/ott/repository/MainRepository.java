/*
 * Wraps ApiService calls for MAC lookup, login, channel guide, EPG, playlist and recordings in
 * LiveData, and keeps favorite channels and cached tables in ZalDB. init must run before
 * getInstance, which throws otherwise, and each init call replaces the single shared instance.
 * Most network methods return a new MutableLiveData at once, post a loading Resource, then post
 * success or error from the Retrofit callback, so callers observe rather than block. Database
 * writes run on fresh threads, while getFavoriteChannels reads on the caller's thread.
 */
package app.prinemex.ott.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.prinemex.ott.data.db.ZalDB;
import app.prinemex.ott.data.model.Resource;
import app.prinemex.ott.data.model.guide.ChannelGuide;
import app.prinemex.ott.data.model.guide.Epg;
import app.prinemex.ott.data.model.liveChannels.ChannelModel;
import app.prinemex.ott.data.model.liveChannels.RecordResponse;
import app.prinemex.ott.data.model.login.LoginResponse;
import app.prinemex.ott.data.model.login.MacResponse;
import app.prinemex.ott.api.ApiService;
import app.prinemex.ott.prefs.Preferences;

import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainRepository {

    /**
     * Set only by init; getInstance hands out this same object until init runs again.
     */
    private static MainRepository instance;
    private ZalDB database;
    private ApiService apiService;

    /**
     * sessionStore is accepted but not stored; the requests here take credentials as method
     * arguments instead.
     */
    private MainRepository(ApiService apiService, Preferences sessionStore, ZalDB database) {
        this.apiService = apiService;
        this.database = database;
    }

    public static MainRepository getInstance() {

        if (instance == null) {

            throw new RuntimeException("Must call init first.");

        }

        return instance;
    }

    /**
     * ZalApp.onCreate calls this after building the ApiService and database; calling it again
     * replaces the instance, while code already holding the old one keeps using it.
     */
    public static void init(ApiService apiService, Preferences sessionStore, ZalDB database) {

        instance = new MainRepository(apiService, sessionStore, database);

    }

    /**
     * Returns a value from 5 to 1000 inclusive: nextInt(996) yields 0 to 995, plus 5. A fresh
     * Random is built on each call, and the value is sent as the extra argument of login.
     */
    private int randomInterval() {

        return new Random().nextInt(996) + 5;
    }

    public LiveData<Resource<MacResponse>> getMacInfo(String url, String deviceId) {

        MutableLiveData<Resource<MacResponse>> data = new MutableLiveData<>();
        // postValue lets this run off the main thread; if the callback posts before the main
        // thread has delivered this value, observers may see only the final result.
        data.postValue(Resource.loading(null));
        apiService.getMacInfo(url, deviceId).enqueue(new Callback<MacResponse>() {
            @Override
            public void onFailure(Call<MacResponse> call, Throwable t) {
                data.postValue(Resource.error("Connection Error", null));

            }

            @Override
            public void onResponse(Call<MacResponse> call, Response<MacResponse> response) {
                MacResponse macResponse = response.body();
                // Success needs both a parsed body and a status of exactly "success"; a failed
                // HTTP status leaves the body null and falls into the generic error.
                if (macResponse != null && macResponse.getStatus().equals("success")) {

                    data.postValue(Resource.success(macResponse));
                } else {
                    data.postValue(Resource.error("Error happened", null));
                }

            }
        });

        return data;
    }


    public LiveData<Resource<LoginResponse>> login(String url, String username, String password) {

        MutableLiveData<Resource<LoginResponse>> data = new MutableLiveData<>();
        data.postValue(Resource.loading(null));
        apiService.login(url, username, password, randomInterval()).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                data.postValue(Resource.error("Connection Error", null));
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();

                if (loginResponse != null) {
                    // A non-null server message takes priority, so its own text reaches the
                    // observer even when userInfo is present; otherwise auth must equal 1, and
                    // auth 0 or a missing userInfo gives the credentials error.
                    if (loginResponse.getMessage() != null) {
                        data.postValue(Resource.error(loginResponse.getMessage(), null));
                    } else if (loginResponse.getUserInfo() == null || loginResponse.getUserInfo().getAuth() != 1) {
                        data.postValue(Resource.error("Invalid userName or password", null));

                    } else {
                        data.postValue(Resource.success(loginResponse));
                    }

                } else {
                    data.postValue(Resource.error("Error happened", null));
                }


            }
        });

        return data;
    }


    public LiveData<Resource<LoginResponse>> loginWithMac(String url, String mac) {

        MutableLiveData<Resource<LoginResponse>> data = new MutableLiveData<>();
        data.postValue(Resource.loading(null));

        apiService.loginWithMac(url, mac).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                data.postValue(Resource.error("Connection Error", null));
            }

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();
                // Unlike login, any server message is ignored; only a userInfo with auth 1 counts,
                // and every other case, including a failed HTTP status, reports the inactive MAC
                // error.
                if (loginResponse != null && loginResponse.getUserInfo() != null && loginResponse.getUserInfo().getAuth() == 1) {
                    data.postValue(Resource.success(loginResponse));

                } else {
                    data.postValue(Resource.error("Your Mac Address is not Active", null));
                }

            }
        });

        return data;
    }


    public LiveData<Resource<List<ChannelGuide>>> getChannelGuide(String url, String username, String password, String categoryId) {

        MutableLiveData<Resource<List<ChannelGuide>>> data = new MutableLiveData<>();
        data.postValue(Resource.loading(null));
        apiService.getChannelGuide(url, username, password, categoryId).enqueue(new Callback<List<ChannelGuide>>() {
            @Override
            public void onFailure(Call<List<ChannelGuide>> call, Throwable t) {
                data.postValue(Resource.error("Error happened", null));

            }

            @Override
            public void onResponse(Call<List<ChannelGuide>> call, Response<List<ChannelGuide>> response) {
                // An empty list still counts as success; only a null body becomes the no data
                // error.
                if (response.body() != null)
                    data.postValue(Resource.success(response.body()));
                else
                    data.postValue(Resource.error("no data", null));
            }
        });

        return data;
    }

    public LiveData<Resource<Epg>> getEpg(String url, String userName, String password, String action, String streamId) {
        MutableLiveData<Resource<Epg>> data = new MutableLiveData<>();
        data.postValue(Resource.loading(null));
        apiService.getEpg(url, userName, password, action, streamId).enqueue(new Callback<Epg>() {
            @Override
            public void onFailure(Call<Epg> call, Throwable t) {
                data.postValue(Resource.error("Connection Error", null));
            }

            @Override
            public void onResponse(Call<Epg> call, Response<Epg> response) {
                Epg epg = response.body();
                if (epg != null) {
                    data.postValue(Resource.success(epg));
                } else {
                    data.postValue(Resource.error("no data", null));
                }
            }
        });

        return data;
    }

    /**
     * Hands the raw body to observers with no Resource wrapper or loading state, so a failed
     * request posts nothing at all. The observer receives the ResponseBody and is responsible for
     * reading and closing it.
     */
    public LiveData<ResponseBody> getPlaylist(String link) {

        MutableLiveData<ResponseBody> data = new MutableLiveData<>();
        apiService.getPlaylist(link).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                data.postValue(response.body());
            }
        });
        return data;
    }

    /**
     * Runs the channel, movie, series and category deletes on a new thread, so this returns before
     * they finish; episodes are not among the calls.
     */
    public void clearCache() {

        new Thread() {
            @Override
            public void run() {
                super.run();
                database.getZalDao().deleteAllChannels();
                database.getZalDao().deleteAllMovies();
                database.getZalDao().deleteAllSeries();
                database.getZalDao().deleteAllCategories();


            }
        }.start();


    }

    /**
     * The favorite flag is set to 1 on the caller's object right away, so anything sharing that
     * instance sees it before the database write; the whole model is then written through
     * insertChannels on a new thread. removeFavoriteChannel follows the same path with 0.
     */
    public void addFavoriteChannel(ChannelModel channelModel) {

        channelModel.setFavorite(1);

        new Thread() {
            @Override
            public void run() {
                super.run();
                database.getZalDao().insertChannels(new ChannelModel[]{channelModel});


            }
        }.start();


    }

    public void removeFavoriteChannel(ChannelModel channelModel) {

        channelModel.setFavorite(0);

        new Thread() {
            @Override
            public void run() {
                super.run();
                database.getZalDao().insertChannels(new ChannelModel[]{channelModel});


            }
        }.start();


    }

    /**
     * Runs the DAO query on the calling thread and returns the list directly, unlike the write
     * methods, which start their own threads.
     */
    public List<ChannelModel> getFavoriteChannels() {

        return database.getZalDao().getFavoriteChannels();

    }


    public LiveData<Resource<RecordResponse>> getRecording(String url) {

        MutableLiveData<Resource<RecordResponse>> data = new MutableLiveData<>();
        data.postValue(Resource.loading(null));
        apiService.getRecording(url).enqueue(new Callback<RecordResponse>() {
            @Override
            public void onFailure(Call<RecordResponse> call, Throwable t) {
                data.postValue(Resource.error("Connection Error", null));
            }

            @Override
            public void onResponse(Call<RecordResponse> call, Response<RecordResponse> response) {
                RecordResponse recordingResponse = response.body();
                // Same rule as getMacInfo: a body whose status is exactly "success" is required.
                if (recordingResponse != null && recordingResponse.getStatus().equals("success")) {
                    data.postValue(Resource.success(recordingResponse));

                } else {
                    data.postValue(Resource.error("Error happened", null));
                }

            }
        });
        return data;
    }


}
