/*
 * Serves the series screens from the database and the repository. Setting a series id starts an
 * info request built from the stored server address and credentials. Setting a season switches to
 * the DAO's observed episode table, which refreshes when requestEpisodes stores fetched episodes.
 * Recordings follow the same trigger pattern, while the category and series lists are direct DAO
 * calls that return plain lists rather than LiveData.
 */
package app.prinemex.ott.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.prinemex.ott.ZalApp;
import app.prinemex.ott.data.db.ZalDB;
import app.prinemex.ott.data.model.Resource;
import app.prinemex.ott.data.model.recordedChannel.RecordedChannel;
import app.prinemex.ott.data.model.series.Episodes.EpisodeModel;
import app.prinemex.ott.data.model.series.SeriesModel;
import app.prinemex.ott.data.model.seriesCategory.SeriesCategoriesModel;
import app.prinemex.ott.data.model.seriesInfo.SeriesInfo;
import app.prinemex.ott.prefs.Preferences;
import app.prinemex.ott.repository.SeriesRepository;

import java.util.List;

/**
 * Series and recordings: the stored categories and series, a series' info and episodes (stored
 * by the repository, then read back from the episode table) and the server's recordings.
 */
public class SeriesViewModel extends ViewModel {
    private Preferences prefs = ZalApp.getSessionStore();
    private ZalDB db = ZalApp.getDatabase();
    private SeriesRepository repository = SeriesRepository.getInstance();

    private MutableLiveData<String> seriesIdRequest = new MutableLiveData<>();
    /**
     * switchMap drops the previous request's LiveData whenever a new id is set, so a late response
     * for an earlier series is not delivered.
     */
    private LiveData<Resource<SeriesInfo>> seriesInfo = Transformations.switchMap(seriesIdRequest, (seriesId) ->
            repository.getSeriesInfo(prefs.getUrl() + "/player_api.php", prefs.getUserName(), prefs.getPassword(), "get_series_info", seriesId)
    );

    // The episode table, watched from the season's selection on: it changes as the fetched
    // episodes are stored
    private MutableLiveData<Integer> seasonRequest = new MutableLiveData<>();
    /**
     * The season value is not passed to the query, so after any season selection the list holds
     * every stored episode, whatever season was set.
     */
    private LiveData<List<EpisodeModel>> episodes = Transformations.switchMap(seasonRequest, (season) ->
            db.getZalDao().observeEpisodes()
    );

    private MutableLiveData<String> recordedRequest = new MutableLiveData<>();
    private LiveData<Resource<List<RecordedChannel>>> recordedChannels = Transformations.switchMap(recordedRequest, (url) ->
            repository.getRecordedChannels(url)
    );

    public List<SeriesCategoriesModel> getCategories() {
        return db.getZalDao().getSeriesCategories();
    }

    // "-1" is the Favorite entry the sync puts first
    public List<SeriesModel> getSeries(String categoryId) {
        // Compares the id string with "-1" using equals, so a null id throws before either query
        // runs.
        return categoryId.equals("-1") ? db.getZalDao().getSavedSeries() : db.getZalDao().getSeriesByCategory(categoryId);
    }

    public void toggleFavorite(SeriesModel series) {
        // A favourite value of 1 removes the mark; 0 or any other value adds it.
        if (series.getFavorite() == 1) {
            repository.removeFavoriteSeries(series);
        } else {
            repository.addFavoriteSeries(series);
        }
    }

    public LiveData<Resource<SeriesInfo>> getSeriesInfo() {
        return seriesInfo;
    }

    public LiveData<List<EpisodeModel>> getEpisodes() {
        return episodes;
    }

    public LiveData<Resource<List<RecordedChannel>>> getRecordedChannels() {
        return recordedChannels;
    }

    public void setSeriesId(String seriesId) {
        // setValue must be called on the main thread, as LiveData requires.
        seriesIdRequest.setValue(seriesId);
    }

    public void setSeason(int season) {
        seasonRequest.setValue(season);
    }

    public void requestEpisodes(String categoryId, String seriesId) {
        // Only starts the fetch; the results reach observers through the episodes LiveData once
        // setSeason has started it.
        repository.getEpisodes("https://iptv-portal.example/ott/episodes.php", prefs.getUserName(), prefs.getPassword(), categoryId, seriesId);
    }

    public void requestRecordedChannels() {
        // Setting the address starts the recordings request through switchMap.
        recordedRequest.setValue("https://iptv-portal.example/ott/recorded.php");
    }
}
