/*
 * Serves the movie screens. Category and movie lists come straight from DAO calls, and one movie's
 * portal info comes through a LiveData chain. requestVodInfo sets an id, and switchMap turns it
 * into a repository call with the stored server address and credentials, replacing the previous
 * request.
 */
package app.prinemex.ott.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.prinemex.ott.ZalApp;
import app.prinemex.ott.data.db.ZalDB;
import app.prinemex.ott.data.model.Resource;
import app.prinemex.ott.data.model.movies.MoviesModel;
import app.prinemex.ott.data.model.moviesCategories.MoviesCategoriesModel;
import app.prinemex.ott.data.model.vodInfo.VodInfo;
import app.prinemex.ott.prefs.Preferences;
import app.prinemex.ott.repository.VodRepository;

import java.util.List;

/**
 * Movies: the stored categories and movies (read on a worker thread), their favourite mark and
 * the portal's info of one movie.
 */
public class VodViewModel extends ViewModel {
    private Preferences prefs = ZalApp.getSessionStore();
    private ZalDB db = ZalApp.getDatabase();
    private VodRepository repository = VodRepository.getInstance();

    private MutableLiveData<Integer> vodInfoRequest = new MutableLiveData<>();
    /**
     * The int id is turned into text with String.valueOf, so 512 becomes "512", before it joins
     * the request.
     */
    private LiveData<Resource<VodInfo>> vodInfo = Transformations.switchMap(vodInfoRequest, (vodId) ->
            repository.getVodInfo(prefs.getUrl() + "/player_api.php", prefs.getUserName(), prefs.getPassword(), "get_vod_info", String.valueOf(vodId))
    );

    public MoviesModel getMovie(int movieId) {
        return db.getZalDao().getMovie(movieId);
    }

    public List<MoviesCategoriesModel> getCategories() {
        return db.getZalDao().getMovieCategories();
    }

    // "-1" is the Favorite entry the sync puts first
    public List<MoviesModel> getMovies(String categoryId) {
        // The same "-1" rule as in the series view model: that id reads the saved movies, and any
        // other id reads by category.
        return categoryId.equals("-1") ? db.getZalDao().getSavedMovies() : db.getZalDao().getMoviesByCategory(categoryId);
    }

    public LiveData<Resource<VodInfo>> getVodInfo() {
        return vodInfo;
    }

    public void requestVodInfo(int vodId) {
        vodInfoRequest.setValue(vodId);
    }

    public void toggleFavorite(MoviesModel movie) {
        // Only a value of 1 counts as a favourite; anything else takes the add path.
        if (movie.getFavorite() == 1) {
            repository.removeFavoriteMovie(movie);
        } else {
            repository.addFavoriteMovie(movie);
        }
    }
}
