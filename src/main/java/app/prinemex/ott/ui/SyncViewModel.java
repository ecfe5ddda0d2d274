/*
 * Refreshes the local database from the portal's live, movie and series catalogs. When stored
 * credentials exist, construction fires six independent asynchronous API calls. Each successful
 * response goes to a replace method that, on a new thread, reads the rows returned by a getSaved
 * query, deletes the table, inserts the new rows and writes the earlier rows back, so the user
 * data they carry survives the refresh. Live, movie and series category lists get pseudo
 * categories prepended before they are stored. Screens observe categories through
 * getLiveCategories, change locks through lockCategory and unlockCategory, and can wipe every
 * table with clearAllTables.
 */
package app.prinemex.ott.ui;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.prinemex.ott.ZalApp;
import app.prinemex.ott.api.ApiService;
import app.prinemex.ott.prefs.Preferences;
import app.prinemex.ott.data.db.ZalDB;
import app.prinemex.ott.data.model.liveCategories.LiveCategoryModel;
import app.prinemex.ott.data.model.liveChannels.ChannelModel;
import app.prinemex.ott.data.model.movies.MoviesModel;
import app.prinemex.ott.data.model.moviesCategories.MoviesCategoriesModel;
import app.prinemex.ott.data.model.series.SeriesModel;
import app.prinemex.ott.data.model.seriesCategory.SeriesCategoriesModel;

import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;

public class SyncViewModel extends ViewModel {
    private String username;
    private String password;
    /**
     * This starts as a relative path; the constructor prefixes the portal base address only when
     * credentials are stored.
     */
    private String apiPath = "/player_api.php";

    private Preferences prefs;
    private ZalDB db;
    private ApiService api;
    public boolean hasSynced = false;


    public SyncViewModel() {
        prefs = ZalApp.getSessionStore();
        db = ZalApp.getDatabase();
        api = ZalApp.getApiService();
        // Both credentials must be present; otherwise nothing is fetched and the tables keep their
        // previous contents.
        if (prefs.getUserName() != null && prefs.getPassword() != null) {
            username = prefs.getUserName();
            password = prefs.getPassword();
            apiPath = "https://iptv-portal.example"+apiPath;


            // The six calls are enqueued without waiting on one another, so responses and the
            // database writes they trigger can finish in any order. Each table is replaced
            // independently.
            fetchLiveCategories(apiPath, username, password, "get_live_categories");
            fetchLiveChannels(apiPath, username, password, "get_live_streams");
            fetchMovieCategories(apiPath, username, password, "get_vod_categories");
            fetchMovies(apiPath, username, password, "get_vod_streams");
            fetchSeriesCategories(apiPath, username, password, "get_series_categories");
            fetchSeries(apiPath, username, password, "get_series");
        }
    }

    private void fetchLiveCategories(String path, String username, String password, String action) {
        // Retrofit delivers these callbacks on the main thread, which is why the database work is
        // moved to a new thread in replaceLiveCategories.
        api.getLiveCategories(path, username, password, action, randomRequestId()).enqueue(new Callback<List<LiveCategoryModel>>() {
            @Override
            public void onResponse(Call<List<LiveCategoryModel>> call, retrofit2.Response<List<LiveCategoryModel>> response) {
                // body() is null for an unsuccessful HTTP status, in which case the stored
                // categories are left as they were.
                List<LiveCategoryModel> data = response.body();
                if (data != null) {
                    Log.i("ZalApp", "Live Categories count " + data.size());

                    // Inserting at 0 and then at 1 leaves Favorite first and All Channels second,
                    // ahead of the server's categories. The ids "-1" and "-2" are the ones
                    // IptvViewModel treats as favorites and all channels. This requires the
                    // converter to return a mutable list.
                    data.add(0, new LiveCategoryModel("-1", "Favorite", 0));
                    data.add(1, new LiveCategoryModel("-2", "All Channels", 0));
                    replaceLiveCategories(data);
                }
            }

            @Override
            public void onFailure(Call<List<LiveCategoryModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Saves the user data back into Live Channels
     */
    private void restoreLiveChannels(List<ChannelModel> favs) {
        // Called from replaceLiveChannels after the new rows are inserted. It starts a further
        // thread, so the write-back begins only after the insert has returned.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // toArray with a zero-length array lets the list allocate a correctly sized
                // result, and every snapshot element is passed to the DAO update.
                db.getZalDao().updateChannels(favs.toArray(new ChannelModel[0]));
            }
        }.start();
    }

    private void fetchLiveChannels(String path, String username, String password, String action) {

        api.getLiveChannels(path, username, password, action, randomRequestId())
                .enqueue(new Callback<List<ChannelModel>>() {
                    @Override
                    public void onResponse(Call<List<ChannelModel>> call, retrofit2.Response<List<ChannelModel>> response) {
                        List<ChannelModel> data = response.body();
                        // Channel lists are stored without pseudo entries; the "-1" and "-2" views
                        // come from queries in IptvViewModel instead.
                        if (data != null) {
                            Log.i("ZalApp", "Live Channels count " + data.size());
                            replaceLiveChannels(data);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ChannelModel>> call, Throwable t) {

                    }
                });
    }

    /**
     * Saves user data back into the movies table
     */
    private void restoreMovies(List<MoviesModel> favs) {
        // Writes back the movie snapshot taken by replaceMovies, on its own thread, after the
        // fresh rows are inserted.
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getZalDao().updateMovies(favs.toArray(new MoviesModel[0]));
            }
        }.start();
    }

    private void fetchMovieCategories(String path, String username, String password, String action) {
        api.getMoviesCategories(path, username, password, action, randomRequestId()).enqueue(new Callback<List<MoviesCategoriesModel>>() {
            @Override
            public void onResponse(Call<List<MoviesCategoriesModel>> call, retrofit2.Response<List<MoviesCategoriesModel>> response) {
                List<MoviesCategoriesModel> data = response.body();
                if (data != null) {
                    Log.i("ZalApp", "Movies Categories count " + data.size());

                    // Only a Favorite pseudo category is added for movies, with no all-items
                    // entry.
                    data.add(0, new MoviesCategoriesModel("-1", "Favorite", 0));
                    replaceMovieCategories(data);
                }
            }

            @Override
            public void onFailure(Call<List<MoviesCategoriesModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Writes the series snapshot taken by replaceSeries back onto the table, on a separate thread,
     * after the fresh series rows are inserted.
     */
    private void restoreSeries(List<SeriesModel> favs) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getZalDao().updateSeries(favs.toArray(new SeriesModel[0]));
            }
        }.start();
    }

    private void fetchMovies(String path, String username, String password, String action) {
        api.getMovies(path, username, password, action, randomRequestId())
                .enqueue(new Callback<List<MoviesModel>>() {
                    @Override
                    public void onResponse(Call<List<MoviesModel>> call, retrofit2.Response<List<MoviesModel>> response) {
                        List<MoviesModel> data = response.body();
                        if (data != null) {
                            Log.i("ZalApp", "Movies count " + data.size());
                            // Movies without a category id are only logged by their num; they are
                            // still inserted with the rest.
                            for (MoviesModel current: data){
                                if (current.getCategoryId() == null){
                                    Log.i("ZalApp", "Category Id Null " + current.getNum());
                                }
                            }
                            replaceMovies(data);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<MoviesModel>> call, Throwable t) {
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        Log.e("mee", String.valueOf(t.getMessage()));
                    }
                });
    }

    /**
     * Writes back the category rows that replaceLiveCategories read before deleting, using the
     * same updateLiveCategories call that lockCategory and unlockCategory use.
     */
    private void restoreLiveCategories(List<LiveCategoryModel> cats) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getZalDao().updateLiveCategories(cats.toArray(new LiveCategoryModel[0]));
            }
        }.start();
    }

    /**
     * Returns the DAO's LiveData directly, so it reflects the table as the background replacement
     * writes change it.
     */
    public LiveData<List<LiveCategoryModel>> getLiveCategories() {
        return db.getZalDao().observeLiveCategories();
    }

    /**
     * nextInt(996) yields 0 to 995, so the id ranges from 5 to 1000 inclusive: a draw of 0 gives 5
     * and a draw of 995 gives 1000. A new Random is created on each call.
     */
    private int randomRequestId() {
        return new Random().nextInt(996) + 5;
    }

    private void fetchSeriesCategories(String path, String username, String password, String action) {
        api.getSeriesCategories(path, username, password, action, randomRequestId()).enqueue(new Callback<List<SeriesCategoriesModel>>() {
            @Override
            public void onResponse(Call<List<SeriesCategoriesModel>> call, retrofit2.Response<List<SeriesCategoriesModel>> response) {
                List<SeriesCategoriesModel> data = response.body();
                if (data != null) {
                    Log.i("ZalApp", "Series Categories count " + data.size());

                    data.add(0, new SeriesCategoriesModel("-1", "Favorite", 0));
                    replaceSeriesCategories(data);
                }
            }

            @Override
            public void onFailure(Call<List<SeriesCategoriesModel>> call, Throwable t) {

            }
        });
    }

    /**
     * The saved categories must be read before deleteAllLiveCategories, or they would be gone. The
     * order read, delete, insert, restore has to be kept.
     */
    private void replaceLiveCategories(List<LiveCategoryModel> cats) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<LiveCategoryModel> favs = db.getZalDao().getSavedLiveCategories();
                db.getZalDao().deleteAllLiveCategories();
                db.getZalDao().insertLiveCategories(cats.toArray(new LiveCategoryModel[0]));
                restoreLiveCategories(favs);
            }
        }.start();
    }

    private void fetchSeries(String path, String username, String password, String action) {
        api.getSeries(path, username, password, action, randomRequestId()).enqueue(new Callback<List<SeriesModel>>() {
            @Override
            public void onResponse(Call<List<SeriesModel>> call, retrofit2.Response<List<SeriesModel>> response) {
                List<SeriesModel> data = response.body();
                if (data != null) {
                    Log.i("ZalApp", "Series count " + data.size());
                    replaceSeries(data);
                }
            }

            @Override
            public void onFailure(Call<List<SeriesModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Follows the same snapshot, delete, insert and restore sequence as replaceLiveCategories,
     * applied to channels.
     */
    private void replaceLiveChannels(List<ChannelModel> channels) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<ChannelModel> favs = db.getZalDao().getSavedChannels();
                db.getZalDao().deleteAllChannels();
                db.getZalDao().insertChannels(channels.toArray(new ChannelModel[0]));
                restoreLiveChannels(favs);
            }
        }.start();
    }

    /**
     * Follows the same snapshot, delete, insert and restore sequence, applied to movies.
     */
    private void replaceMovies(List<MoviesModel> movies) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<MoviesModel> favs = db.getZalDao().getSavedMovies();
                db.getZalDao().deleteAllMovies();
                db.getZalDao().insertMovies(movies.toArray(new MoviesModel[0]));
                restoreMovies(favs);
            }
        }.start();
    }

    /**
     * Unlike live categories, movie categories are replaced with no snapshot, so nothing stored on
     * the old rows carries over.
     */
    private void replaceMovieCategories(List<MoviesCategoriesModel> cats) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getZalDao().deleteAllMovieCategories();
                db.getZalDao().insertMovieCategories(cats.toArray(new MoviesCategoriesModel[0]));
            }
        }.start();
    }

    /**
     * Follows the same snapshot, delete, insert and restore sequence, applied to series.
     */
    private void replaceSeries(List<SeriesModel> series) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<SeriesModel> favs =  db.getZalDao().getSavedSeries();
                db.getZalDao().deleteAllSeries();
                db.getZalDao().insertSeries(series.toArray(new SeriesModel[0]));
                restoreSeries(favs);
            }
        }.start();
    }

    /**
     * Like movie categories, series categories are replaced with no snapshot, so earlier row data
     * is not restored.
     */
    private void replaceSeriesCategories(List<SeriesCategoriesModel> cats) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getZalDao().deleteAllSeriesCategories();
                db.getZalDao().insertSeriesCategories(cats.toArray(new SeriesCategoriesModel[0]));
            }
        }.start();
    }

    /**
     * Sets the flag on the caller's object at once, so code holding that object sees the lock
     * before the background update is written.
     */
    public void lockCategory(LiveCategoryModel model){
        model.setIsLocked(1);
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getZalDao().updateLiveCategories(model);
            }
        }.start();
    }

    /**
     * Mirror of lockCategory with the flag set to 0.
     */
    public void unlockCategory(LiveCategoryModel model){
        model.setIsLocked(0);
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getZalDao().updateLiveCategories(model);
            }
        }.start();
    }
    /**
     * Package-private. It runs every delete in sequence on one new thread and returns before any
     * table has been emptied.
     */
    void clearAllTables() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                db.getZalDao().deleteAllLiveCategories();
                db.getZalDao().deleteAllChannels();
                db.getZalDao().deleteAllMovies();
                db.getZalDao().deleteAllMovieCategories();
                db.getZalDao().deleteAllSeries();
                db.getZalDao().deleteAllSeriesCategories();
                db.getZalDao().clearOtherTables();
            }
        }.start();
    }
}
