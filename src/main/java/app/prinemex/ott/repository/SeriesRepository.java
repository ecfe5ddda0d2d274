/*
 * Fetches series details, episode lists and recorded channels through ApiService, exposes them as
 * LiveData of Resource, and copies episodes into ZalDB. getSeriesInfo turns the per-season lists
 * inside a SeriesInfo into EpisodeModel rows via saveEpisodes, which reads getters get_1 to get_30
 * by reflection and writes on a background thread. getEpisodes stores its fetched list the same
 * way, and both call deleteAllEpisodes before insertEpisodes. init must run before getInstance,
 * and favorite changes are written on new threads.
 */
package app.prinemex.ott.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.prinemex.ott.data.db.ZalDB;
import app.prinemex.ott.data.model.Resource;
import app.prinemex.ott.data.model.recordedChannel.RecordedChannel;
import app.prinemex.ott.data.model.series.Episodes.EpisodeModel;
import app.prinemex.ott.data.model.series.SeriesModel;
import app.prinemex.ott.data.model.seriesInfo.Episodes;
import app.prinemex.ott.data.model.seriesInfo.SeasonEpisodes;
import app.prinemex.ott.data.model.seriesInfo.SeriesInfo;
import app.prinemex.ott.api.ApiService;
import app.prinemex.ott.prefs.Preferences;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeriesRepository {


    private static SeriesRepository instance;
    private ZalDB database;
    private ApiService apiService;
    /**
     * Unlike the other repositories, the session store is kept here, because getRecordedChannels
     * takes the user name and password from it instead of from arguments.
     */
    private Preferences sessionStore;

    private SeriesRepository(ApiService apiService, Preferences sessionStore, ZalDB database) {
        this.apiService = apiService;
        this.sessionStore = sessionStore;
        this.database = database;
    }

    public static SeriesRepository getInstance() {

        if (instance == null) {

            throw new RuntimeException("Must call init first.");

        }

        return instance;
    }


    // Calls the getter of the given name on Episodes by reflection (get_1, get_2, ...)
    private List<SeasonEpisodes> getEpisodesByMethod(Episodes episodes, String name) throws Exception {


        // getDeclaredMethod throws NoSuchMethodException when Episodes declares no getter of that
        // name; saveEpisodes catches it and moves on to the next season.
        Method m = Episodes.class.getDeclaredMethod(name);
        Object anObject = m.invoke(episodes);
        // toString on a null result throws NullPointerException, which the caller's catch handles
        // like a missing getter, skipping that season.
        Log.e(name, anObject.toString());


        // A result that is not a List gives null, which saveEpisodes treats as a season without
        // episodes; list elements are cast unchecked.
        if (anObject instanceof List) {
            return (List<SeasonEpisodes>) anObject;
        }

        return null;
    }

    public static void init(ApiService apiService, Preferences sessionStore, ZalDB database) {

        instance = new SeriesRepository(apiService, sessionStore, database);

    }

    private void saveEpisodes(SeriesInfo seriesInfo, int seriesId) {

        if (seriesInfo.getEpisodes() != null) {
            List<EpisodeModel> models = new ArrayList<>();

            // Seasons 1 to 30 are probed in order, and each season's exception is caught on its
            // own, so a gap does not stop later seasons. For example, get_1 with 10 entries and
            // get_3 with 8 yield 18 models tagged with seasons 1 and 3.
            for (int season = 1; season <= 30; season++) {

                String methodName = "get_" + season;

                try {
                    List<SeasonEpisodes> seasonEpisodes = getEpisodesByMethod(seriesInfo.getEpisodes(), methodName);
                    if (seasonEpisodes != null)

                        for (SeasonEpisodes episodes :
                                seasonEpisodes) {

                            // Integer.valueOf parses the episode id; a NumberFormatException lands
                            // in the catch, which keeps the episodes already added from that
                            // season but drops the rest of it. The name field becomes "episode "
                            // plus the number, such as "episode 4".
                            EpisodeModel episodeModel = new EpisodeModel(
                                    Integer.valueOf(episodes.getId()),
                                    seriesId,
                                    "episode " + episodes.getEpisodeNum(),
                                    null,
                                    episodes.getTitle(),
                                    episodes.getContainerExtension(),
                                    null,
                                    episodes.getEpisodeNum(),
                                    season
                            );

                            models.add(episodeModel);


                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // The model list is complete before this thread starts, and the insert follows
            // deleteAllEpisodes on the same thread, so the two steps never interleave within one
            // save.
            new Thread() {

                @Override
                public void run() {
                    database.getZalDao().deleteAllEpisodes();
                    Log.e("debug2", String.valueOf(models.size()));
                    database.getZalDao().insertEpisodes(models.toArray(new EpisodeModel[0]));


                }
            }.start();

        }
    }

    /**
     * Same 5 to 1000 range as in MainRepository; the value is sent along with getEpisodes.
     */
    private int randomInterval() {

        return new Random().nextInt(996) + 5;
    }

    public LiveData<Resource<List<RecordedChannel>>> getRecordedChannels(String url) {
        MutableLiveData<Resource<List<RecordedChannel>>> data = new MutableLiveData<>();
        data.postValue(Resource.loading(null));
        apiService.getRecordedChannels(url, sessionStore.getUserName(), sessionStore.getPassword()).enqueue(new Callback<List<RecordedChannel>>() {
            @Override
            public void onFailure(Call<List<RecordedChannel>> call, Throwable t) {
                data.postValue(Resource.error("Can't get Recorded", null));

            }

            @Override
            public void onResponse(Call<List<RecordedChannel>> call, Response<List<RecordedChannel>> response) {
                List<RecordedChannel> recordedChannels = response.body();

                if (recordedChannels != null) {
                    data.postValue(Resource.success(recordedChannels));

                } else {
                    data.postValue(Resource.error("Can't get Recorded", null));
                }


            }
        });

        return data;
    }


    public LiveData<Resource<List<EpisodeModel>>> getEpisodes(String url, String username, String password, String categoryId, String seriesId) {

        MutableLiveData<Resource<List<EpisodeModel>>> data = new MutableLiveData<>();
        data.postValue(Resource.loading(null));
        apiService.getEpisodes(url, username, password, categoryId, seriesId, randomInterval()).enqueue(new Callback<List<EpisodeModel>>() {
            @Override
            public void onFailure(Call<List<EpisodeModel>> call, Throwable t) {
                data.postValue(Resource.error("Can't get Episodes", null));

            }

            @Override
            public void onResponse(Call<List<EpisodeModel>> call, Response<List<EpisodeModel>> response) {
                List<EpisodeModel> episodeModels = response.body();
                if (episodeModels != null) {
                    // Success is posted right after this thread starts, so observers may receive
                    // the list before it reaches the database.
                    new Thread() {

                        @Override
                        public void run() {

                            database.getZalDao().deleteAllEpisodes();

                            database.getZalDao().insertEpisodes(episodeModels.toArray(new EpisodeModel[0]));
                        }
                    }.start();

                    data.postValue(Resource.success(episodeModels));
                } else {
                    data.postValue(Resource.error("Can't get Episodes", null));
                }
            }
        });

        return data;
    }

    public void addFavoriteSeries(SeriesModel seriesModel) {

        // Same pattern as the channel favorites: the flag is set on the caller's object at once,
        // and the whole model is written through insertSeries on a new thread.
        seriesModel.setFavorite(1);

        new Thread() {
            @Override
            public void run() {
                super.run();
                database.getZalDao().insertSeries(new SeriesModel[]{seriesModel});


            }
        }.start();


    }

    public void removeFavoriteSeries(SeriesModel seriesModel) {
        seriesModel.setFavorite(0);

        new Thread() {


            @Override
            public void run() {
                super.run();
                database.getZalDao().insertSeries(new SeriesModel[]{seriesModel});


            }
        }.start();
    }


    public LiveData<Resource<SeriesInfo>> getSeriesInfo(String url, String username, String password, String action, String seriesId) {

        MutableLiveData<Resource<SeriesInfo>> data = new MutableLiveData<>();
        data.postValue(Resource.loading(null));
        apiService.getSeriesInfo(url, username, password, action, seriesId).enqueue(new Callback<SeriesInfo>() {
            @Override
            public void onResponse(Call<SeriesInfo> call, Response<SeriesInfo> response) {
                SeriesInfo seriesInfo = response.body();
                if (seriesInfo != null && seriesInfo.getInfo() != null) {
                    // Integer.valueOf(seriesId) requires a numeric id. saveEpisodes only starts
                    // the write thread, so success is posted before the episodes are stored, and a
                    // non-null info is required even when episodes are present.
                    saveEpisodes(seriesInfo,Integer.valueOf(seriesId));
                    data.postValue(Resource.success(seriesInfo));
                } else
                    data.postValue(Resource.error("No Info", null));
            }

            @Override
            public void onFailure(Call<SeriesInfo> call, Throwable t) {
                data.postValue(Resource.error("Connection Error", null));
                Log.e("Aj", String.valueOf(t.getMessage()));
            }
        });

        return data;
    }
}
