/*
 * Declares the Room queries for the stored catalogue: channel, movies, series, episode and three
 * category tables. Callers empty a table with a delete method, refill it with a varargs insert,
 * and read it back either once as a List or as LiveData that refreshes when its table changes.
 * Favourite and locked marks are integer columns compared with 1. Setting one therefore means
 * writing the whole row back through an insert or an update.
 */
package app.prinemex.ott.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.prinemex.ott.data.model.liveCategories.LiveCategoryModel;
import app.prinemex.ott.data.model.liveChannels.ChannelModel;
import app.prinemex.ott.data.model.movies.MoviesModel;
import app.prinemex.ott.data.model.moviesCategories.MoviesCategoriesModel;
import app.prinemex.ott.data.model.series.Episodes.EpisodeModel;
import app.prinemex.ott.data.model.series.SeriesModel;
import app.prinemex.ott.data.model.seriesCategory.SeriesCategoriesModel;

import java.util.List;

/**
 * Every read and write of the stored catalogue. Inserts replace a row with the same key, which is
 * how a favourite mark is saved.
 */
@Dao
public interface ContentDao {

    @Query("DELETE FROM channel")
    void deleteAllChannels();

    @Query("DELETE FROM movies")
    void deleteAllMovies();

    @Query("DELETE FROM series")
    void deleteAllSeries();

    @Query("DELETE FROM category")
    void deleteAllCategories();

    /**
     * Runs the same statement as deleteAllCategories, so either call empties the one category
     * table that the live category methods read.
     */
    @Query("DELETE FROM category")
    void deleteAllLiveCategories();

    @Query("DELETE FROM moviesCategory")
    void deleteAllMovieCategories();

    @Query("DELETE FROM seriesCategory")
    void deleteAllSeriesCategories();

    @Query("DELETE FROM episode")
    void deleteAllEpisodes();

    /**
     * Empties only the episode table, with the same statement as deleteAllEpisodes. The channel,
     * movie, series and category tables are left as they are.
     */
    @Query("DELETE FROM episode")
    void clearOtherTables();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChannels(ChannelModel... channels);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMovies(MoviesModel... movies);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSeries(SeriesModel... series);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEpisodes(EpisodeModel... episodes);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLiveCategories(LiveCategoryModel... categories);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMovieCategories(MoviesCategoriesModel... categories);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSeriesCategories(SeriesCategoriesModel... categories);

    @Update
    void updateChannels(ChannelModel... channels);

    @Update
    void updateMovies(MoviesModel... movies);

    @Update
    void updateSeries(SeriesModel... series);

    @Update
    void updateLiveCategories(LiveCategoryModel... categories);

    @Query("SELECT * FROM channel")
    List<ChannelModel> getAllChannels();

    @Query("SELECT * FROM channel WHERE favorite = 1")
    List<ChannelModel> getFavoriteChannels();

    /**
     * This is a plain equality test. A null categoryId binds NULL, and since categoryId = NULL is
     * never true in SQL it returns no rows rather than the channels without a category.
     */
    @Query("SELECT * FROM channel WHERE categoryId = :categoryId")
    List<ChannelModel> getChannelsByCategory(String categoryId);

    /**
     * Returns null when no channel has this number. With LIMIT 1 the database yields at most one
     * row.
     */
    @Query("SELECT * FROM channel WHERE num = :num LIMIT 1")
    ChannelModel getChannel(int num);

    /**
     * Each observe method returns LiveData whose query runs again after writes to its table. This
     * lets a favourite toggle saved through insertChannels reach observers without a manual
     * reload.
     */
    @Query("SELECT * FROM channel")
    LiveData<List<ChannelModel>> observeAllChannels();

    @Query("SELECT * FROM channel WHERE favorite = 1")
    LiveData<List<ChannelModel>> observeFavoriteChannels();

    @Query("SELECT * FROM channel WHERE categoryId = :categoryId")
    LiveData<List<ChannelModel>> observeChannelsByCategory(String categoryId);

    @Query("SELECT * FROM category")
    LiveData<List<LiveCategoryModel>> observeLiveCategoryList();

    @Query("SELECT * FROM category")
    LiveData<List<LiveCategoryModel>> observeLiveCategories();

    /**
     * Filters on isLocked = 1, so only categories whose flag is exactly 1 are returned.
     */
    @Query("SELECT * FROM category WHERE isLocked = 1")
    List<LiveCategoryModel> getSavedLiveCategories();

    @Query("SELECT * FROM channel WHERE favorite = 1")
    List<ChannelModel> getSavedChannels();

    @Query("SELECT * FROM movies WHERE favorite = 1")
    List<MoviesModel> getSavedMovies();

    @Query("SELECT * FROM series WHERE favorite = 1")
    List<SeriesModel> getSavedSeries();

    /**
     * Lists each distinct season value across every stored episode, in ascending order. Episodes
     * are not filtered by series here, so the result covers whatever the episode table holds.
     */
    @Query("SELECT DISTINCT season FROM episode ORDER BY season")
    List<Integer> getSeasons();

    /**
     * A null season binds NULL and so matches no episode.
     */
    @Query("SELECT * FROM episode WHERE season = :season")
    List<EpisodeModel> getEpisodesBySeason(Integer season);

    @Query("SELECT * FROM moviesCategory")
    List<MoviesCategoriesModel> getMovieCategories();

    @Query("SELECT * FROM movies WHERE categoryId = :categoryId")
    List<MoviesModel> getMoviesByCategory(String categoryId);

    @Query("SELECT * FROM movies WHERE streamId = :streamId LIMIT 1")
    MoviesModel getMovie(int streamId);

    @Query("SELECT * FROM seriesCategory")
    List<SeriesCategoriesModel> getSeriesCategories();

    @Query("SELECT * FROM series WHERE categoryId = :categoryId")
    List<SeriesModel> getSeriesByCategory(String categoryId);

    @Query("SELECT * FROM episode")
    LiveData<List<EpisodeModel>> observeEpisodes();
}
