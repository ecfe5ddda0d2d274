/*
 * Implements every ContentDao method by hand on top of a RoomDatabase and Room's runtime helpers.
 * The constructor builds one insertion adapter per entity, update adapters for four entities and
 * one shared statement per delete, and each write method wraps its adapter or statement in a
 * transaction. One-shot reads acquire a pooled RoomSQLiteQuery, run it through DBUtil.query and
 * map the rows with a private __readAll helper. The observe methods hand the same mapping to the
 * invalidation tracker as a Callable. The static __bind overloads fill placeholders in exactly the
 * column order each SQL string lists, so a column change must touch the SQL, the binder and the
 * reader together.
 */
package app.prinemex.ott.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.prinemex.ott.data.model.liveCategories.LiveCategoryModel;
import app.prinemex.ott.data.model.liveChannels.ChannelModel;
import app.prinemex.ott.data.model.movies.MoviesModel;
import app.prinemex.ott.data.model.moviesCategories.MoviesCategoriesModel;
import app.prinemex.ott.data.model.series.Episodes.EpisodeModel;
import app.prinemex.ott.data.model.series.SeriesModel;
import app.prinemex.ott.data.model.seriesCategory.SeriesCategoriesModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The ContentDao that Room's compiler would generate, written out by hand in the same form
 * (no annotation processor runs in this build).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentDaoImpl implements ContentDao {
    // The one database that every adapter, shared statement and query in this class runs against.
    // It also supplies the transaction calls and the invalidation tracker that drives the LiveData
    // reads.
    private final RoomDatabase __db;

    // One insertion adapter per entity. Each supplies an INSERT OR REPLACE statement and binds
    // every row through the matching __bind overload, so inserts of a type always use the same
    // column order.
    private final EntityInsertionAdapter<ChannelModel> __insertionAdapterOfChannelModel;
    private final EntityInsertionAdapter<MoviesModel> __insertionAdapterOfMoviesModel;
    private final EntityInsertionAdapter<SeriesModel> __insertionAdapterOfSeriesModel;
    private final EntityInsertionAdapter<EpisodeModel> __insertionAdapterOfEpisodeModel;
    private final EntityInsertionAdapter<LiveCategoryModel> __insertionAdapterOfLiveCategoryModel;
    private final EntityInsertionAdapter<MoviesCategoriesModel> __insertionAdapterOfMoviesCategoriesModel;
    private final EntityInsertionAdapter<SeriesCategoriesModel> __insertionAdapterOfSeriesCategoriesModel;

    // Only channels, movies, series and live categories can be updated. Each adapter binds all SET
    // columns and then binds the key a second time for the WHERE clause.
    private final EntityDeletionOrUpdateAdapter<ChannelModel> __updateAdapterOfChannelModel;
    private final EntityDeletionOrUpdateAdapter<MoviesModel> __updateAdapterOfMoviesModel;
    private final EntityDeletionOrUpdateAdapter<SeriesModel> __updateAdapterOfSeriesModel;
    private final EntityDeletionOrUpdateAdapter<LiveCategoryModel> __updateAdapterOfLiveCategoryModel;

    // Each shared statement compiles one fixed DELETE. acquire lends it out and release hands it
    // back, so repeated deletes can reuse the same compiled SQL.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllChannels;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllMovies;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllSeries;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllCategories;
    // Holds the same SQL as __preparedStmtOfDeleteAllCategories, so both delete methods empty the
    // category table.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllLiveCategories;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllMovieCategories;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllSeriesCategories;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllEpisodes;
    // Compiles DELETE FROM episode, the same SQL as __preparedStmtOfDeleteAllEpisodes.
    private final SharedSQLiteStatement __preparedStmtOfClearOtherTables;

    // Creates every adapter and shared statement up front against __db. The anonymous classes only
    // provide SQL text and binding, and the DAO methods below decide when and inside which
    // transaction they run.
    public ContentDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChannelModel = new EntityInsertionAdapter<ChannelModel>(__db) {
            @Override
            public String createQuery() {
                // In SQLite, INSERT OR REPLACE deletes any row whose key collides before adding
                // the new one. Re-inserting a channel therefore overwrites every column, the
                // favourite flag included. The twelve placeholders are filled by __bind in the
                // listed order.
                return "INSERT OR REPLACE INTO `channel` (`num`,`name`,`favorite`,`streamType`,`streamId`,`streamIcon`,`added`,`categoryId`,`customSid`,`tvArchive`,`directSource`,`tvArchiveDuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelModel value) {
                // Shares the overload with the update adapter, so columns 1 to 12 are bound
                // identically for both statements.
                __bind(stmt, value);
            }
        };
        this.__insertionAdapterOfMoviesModel = new EntityInsertionAdapter<MoviesModel>(__db) {
            @Override
            public String createQuery() {
                // Lists fourteen columns with favorite last. Channels place favorite third, so the
                // movie binder's positions differ from the channel binder's even for fields with
                // the same name.
                return "INSERT OR REPLACE INTO `movies` (`num`,`name`,`streamType`,`streamId`,`streamIcon`,`rating`,`rating5based`,`added`,`categoryId`,`vodUrl`,`containerExtension`,`customSid`,`directSource`,`favorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MoviesModel value) {
                __bind(stmt, value);
            }
        };
        this.__insertionAdapterOfSeriesModel = new EntityInsertionAdapter<SeriesModel>(__db) {
            @Override
            public String createQuery() {
                // Sixteen placeholders, with num at 1 and favorite at 16. Both are bound with
                // bindLong rather than through the null-aware helper.
                return "INSERT OR REPLACE INTO `series` (`num`,`name`,`seriesId`,`cover`,`plot`,`cast`,`director`,`genre`,`releaseDate`,`lastModified`,`rating`,`rating5based`,`youtubeTrailer`,`episodeRunTime`,`categoryId`,`favorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SeriesModel value) {
                __bind(stmt, value);
            }
        };
        this.__insertionAdapterOfEpisodeModel = new EntityInsertionAdapter<EpisodeModel>(__db) {
            @Override
            public String createQuery() {
                // Nine columns, with no favourite flag. id is the first column and is bound with
                // bindLong directly.
                return "INSERT OR REPLACE INTO `episode` (`id`,`seriesId`,`name`,`cover`,`title`,`containerExtension`,`link`,`episodeNum`,`season`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EpisodeModel value) {
                __bind(stmt, value);
            }
        };
        this.__insertionAdapterOfLiveCategoryModel = new EntityInsertionAdapter<LiveCategoryModel>(__db) {
            @Override
            public String createQuery() {
                // Four columns. isLocked is the flag that getSavedLiveCategories filters on.
                return "INSERT OR REPLACE INTO `category` (`categoryId`,`categoryName`,`parentId`,`isLocked`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LiveCategoryModel value) {
                __bind(stmt, value);
            }
        };
        this.__insertionAdapterOfMoviesCategoriesModel = new EntityInsertionAdapter<MoviesCategoriesModel>(__db) {
            @Override
            public String createQuery() {
                // The movie and series category tables share this three-column layout. Their
                // getters read the result by position 0 to 2, so the order categoryId,
                // categoryName, parentId matters there as well.
                return "INSERT OR REPLACE INTO `moviesCategory` (`categoryId`,`categoryName`,`parentId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MoviesCategoriesModel value) {
                __bind(stmt, value);
            }
        };
        this.__insertionAdapterOfSeriesCategoriesModel = new EntityInsertionAdapter<SeriesCategoriesModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `seriesCategory` (`categoryId`,`categoryName`,`parentId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SeriesCategoriesModel value) {
                __bind(stmt, value);
            }
        };
        this.__updateAdapterOfChannelModel = new EntityDeletionOrUpdateAdapter<ChannelModel>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops the statement on a constraint clash. The WHERE placeholder
                // is the 13th, straight after the twelve SET values.
                return "UPDATE OR ABORT `channel` SET `num` = ?,`name` = ?,`favorite` = ?,`streamType` = ?,`streamId` = ?,`streamIcon` = ?,`added` = ?,`categoryId` = ?,`customSid` = ?,`tvArchive` = ?,`directSource` = ?,`tvArchiveDuration` = ? WHERE `num` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelModel value) {
                __bind(stmt, value);
                // Binds the object's current num as the key. For a channel with num 7,
                // placeholders 1 and 13 both get 7, so the matched row keeps its key. If the
                // object's num has changed, the statement targets the row holding the new number,
                // if one exists.
                __bindNullable(stmt, 13, value.num);
            }
        };
        this.__updateAdapterOfMoviesModel = new EntityDeletionOrUpdateAdapter<MoviesModel>(__db) {
            @Override
            public String createQuery() {
                // Fifteen placeholders: fourteen SET values, then the key at 15.
                return "UPDATE OR ABORT `movies` SET `num` = ?,`name` = ?,`streamType` = ?,`streamId` = ?,`streamIcon` = ?,`rating` = ?,`rating5based` = ?,`added` = ?,`categoryId` = ?,`vodUrl` = ?,`containerExtension` = ?,`customSid` = ?,`directSource` = ?,`favorite` = ? WHERE `num` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MoviesModel value) {
                __bind(stmt, value);
                // Binds the key at index 15, one past movies' last SET column, with the same
                // nullable handling as column 1.
                __bindNullable(stmt, 15, value.num);
            }
        };
        this.__updateAdapterOfSeriesModel = new EntityDeletionOrUpdateAdapter<SeriesModel>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `series` SET `num` = ?,`name` = ?,`seriesId` = ?,`cover` = ?,`plot` = ?,`cast` = ?,`director` = ?,`genre` = ?,`releaseDate` = ?,`lastModified` = ?,`rating` = ?,`rating5based` = ?,`youtubeTrailer` = ?,`episodeRunTime` = ?,`categoryId` = ?,`favorite` = ? WHERE `num` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SeriesModel value) {
                __bind(stmt, value);
                // Binds the series key with bindLong, just as column 1 of the series binder does,
                // at index 17 after the sixteen SET values.
                stmt.bindLong(17, value.num);
            }
        };
        this.__updateAdapterOfLiveCategoryModel = new EntityDeletionOrUpdateAdapter<LiveCategoryModel>(__db) {
            @Override
            public String createQuery() {
                // Category rows are keyed by the text categoryId. Placeholder 5 therefore takes
                // the same string that SET binds at 1, and a null categoryId binds NULL there and
                // matches no row.
                return "UPDATE OR ABORT `category` SET `categoryId` = ?,`categoryName` = ?,`parentId` = ?,`isLocked` = ? WHERE `categoryId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LiveCategoryModel value) {
                __bind(stmt, value);
                __bindNullable(stmt, 5, value.categoryId);
            }
        };
        // None of the delete statements takes bind arguments, so the same compiled statement can
        // be handed back each time it is free.
        this.__preparedStmtOfDeleteAllChannels = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM channel";
            }
        };
        this.__preparedStmtOfDeleteAllMovies = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM movies";
            }
        };
        this.__preparedStmtOfDeleteAllSeries = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM series";
            }
        };
        this.__preparedStmtOfDeleteAllCategories = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM category";
            }
        };
        this.__preparedStmtOfDeleteAllLiveCategories = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM category";
            }
        };
        this.__preparedStmtOfDeleteAllMovieCategories = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM moviesCategory";
            }
        };
        this.__preparedStmtOfDeleteAllSeriesCategories = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM seriesCategory";
            }
        };
        this.__preparedStmtOfDeleteAllEpisodes = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM episode";
            }
        };
        this.__preparedStmtOfClearOtherTables = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The same SQL as the episode delete statement above, so clearOtherTables and
                // deleteAllEpisodes have identical effects.
                return "DELETE FROM episode";
            }
        };
    }

    @Override
    public void deleteAllChannels() {
        // Fails fast when called from inside a suspending transaction, where these blocking DAO
        // calls are not allowed.
        __db.assertNotSuspendingTransaction();
        // Borrows the shared statement. It is given back in the finally block only after the
        // transaction has ended.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChannels.acquire();
        __db.beginTransaction();
        try {
            // Deletes every row and ignores the returned count. Success is marked only after the
            // delete returns, so a failure leaves the transaction unmarked and endTransaction
            // rolls it back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing after endTransaction frees the shared statement for the next call of this
            // method.
            __preparedStmtOfDeleteAllChannels.release(_stmt);
        }
    }

    @Override
    public void deleteAllMovies() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMovies.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllMovies.release(_stmt);
        }
    }

    @Override
    public void deleteAllSeries() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSeries.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllSeries.release(_stmt);
        }
    }

    @Override
    public void deleteAllCategories() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCategories.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllCategories.release(_stmt);
        }
    }

    // Executes DELETE FROM category, exactly as deleteAllCategories does.
    @Override
    public void deleteAllLiveCategories() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLiveCategories.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllLiveCategories.release(_stmt);
        }
    }

    @Override
    public void deleteAllMovieCategories() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMovieCategories.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllMovieCategories.release(_stmt);
        }
    }

    @Override
    public void deleteAllSeriesCategories() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSeriesCategories.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllSeriesCategories.release(_stmt);
        }
    }

    @Override
    public void deleteAllEpisodes() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEpisodes.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllEpisodes.release(_stmt);
        }
    }

    // Empties the episode table only, with the same steps as deleteAllEpisodes.
    @Override
    public void clearOtherTables() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearOtherTables.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearOtherTables.release(_stmt);
        }
    }

    // All rows in the varargs array are inserted under one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. An empty
    // array commits an empty transaction.
    @Override
    public void insertChannels(final ChannelModel... channels) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and executes once per element, in array order. A later duplicate
            // key therefore replaces an earlier one in the same call: passing two channels with
            // num 5 leaves only the second stored.
            __insertionAdapterOfChannelModel.insert(channels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertMovies(final MoviesModel... movies) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMoviesModel.insert(movies);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertSeries(final SeriesModel... series) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSeriesModel.insert(series);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Follows the same one-transaction batch pattern. The episode binder always writes id as a
    // number.
    @Override
    public void insertEpisodes(final EpisodeModel... episodes) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfEpisodeModel.insert(episodes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertLiveCategories(final LiveCategoryModel... categories) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLiveCategoryModel.insert(categories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertMovieCategories(final MoviesCategoriesModel... categories) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMoviesCategoriesModel.insert(categories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertSeriesCategories(final SeriesCategoriesModel... categories) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSeriesCategoriesModel.insert(categories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // handleMultiple runs the update once per element and adds up the affected rows, but the total
    // is not returned. A channel with no matching num is skipped without error, and a throw rolls
    // back the whole batch.
    @Override
    public void updateChannels(final ChannelModel... channels) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfChannelModel.handleMultiple(channels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateMovies(final MoviesModel... movies) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfMoviesModel.handleMultiple(movies);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateSeries(final SeriesModel... series) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfSeriesModel.handleMultiple(series);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Updates by categoryId. Any object with a null categoryId matches nothing, because the WHERE
    // clause binds NULL.
    @Override
    public void updateLiveCategories(final LiveCategoryModel... categories) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfLiveCategoryModel.handleMultiple(categories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // A one-shot read on the calling thread. The pooled query has zero arguments,
    // __readAllChannelModel maps and closes the cursor, and the finally block returns the query
    // object to the pool.
    @Override
    public List<ChannelModel> getAllChannels() {
        final String _sql = "SELECT * FROM channel";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        try {
            // DBUtil.query runs the statement with no cancellation signal. The returned cursor
            // then belongs to the reader, which closes it.
            return __readAllChannelModel(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    @Override
    public List<ChannelModel> getFavoriteChannels() {
        final String _sql = "SELECT * FROM channel WHERE favorite = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        try {
            return __readAllChannelModel(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    // A null categoryId binds NULL, which matches no row, so the result is an empty list rather
    // than the uncategorised channels.
    @Override
    public List<ChannelModel> getChannelsByCategory(final String categoryId) {
        final String _sql = "SELECT * FROM channel WHERE categoryId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        __bindNullable(_statement, 1, categoryId);
        __db.assertNotSuspendingTransaction();
        try {
            return __readAllChannelModel(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    @Override
    public ChannelModel getChannel(final int num) {
        final String _sql = "SELECT * FROM channel WHERE num = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // num is a primitive int bound directly, so there is no null case to handle here.
        _statement.bindLong(1, num);
        __db.assertNotSuspendingTransaction();
        try {
            final List<ChannelModel> _result = __readAllChannelModel(DBUtil.query(__db, _statement, false, null));
            // LIMIT 1 leaves the list holding zero or one item. Zero maps to null, which callers
            // must check before use.
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            _statement.release();
        }
    }

    // The query is acquired once and reused on every run of the Callable, so it cannot be released
    // in a finally block. finalize returns it to the pool only when the Callable is collected.
    @Override
    public LiveData<List<ChannelModel>> observeAllChannels() {
        final String _sql = "SELECT * FROM channel";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watching the channel table means any insert, update or delete on it reruns the query for
        // active observers. The false argument runs each read outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"channel"}, false, new Callable<List<ChannelModel>>() {
            @Override
            public List<ChannelModel> call() throws Exception {
                return __readAllChannelModel(DBUtil.query(__db, _statement, false, null));
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Reruns after any change to the channel table, not only after changes to favourite rows,
    // because the tracker watches whole tables.
    @Override
    public LiveData<List<ChannelModel>> observeFavoriteChannels() {
        final String _sql = "SELECT * FROM channel WHERE favorite = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"channel"}, false, new Callable<List<ChannelModel>>() {
            @Override
            public List<ChannelModel> call() throws Exception {
                return __readAllChannelModel(DBUtil.query(__db, _statement, false, null));
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<ChannelModel>> observeChannelsByCategory(final String categoryId) {
        final String _sql = "SELECT * FROM channel WHERE categoryId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The category id is bound once when the LiveData is created, so every refresh repeats
        // that filter. Observing another category needs a new call.
        __bindNullable(_statement, 1, categoryId);
        return __db.getInvalidationTracker().createLiveData(new String[]{"channel"}, false, new Callable<List<ChannelModel>>() {
            @Override
            public List<ChannelModel> call() throws Exception {
                return __readAllChannelModel(DBUtil.query(__db, _statement, false, null));
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Uses the same SQL and tracking as observeLiveCategories. Each call builds its own LiveData
    // and its own pooled query.
    @Override
    public LiveData<List<LiveCategoryModel>> observeLiveCategoryList() {
        final String _sql = "SELECT * FROM category";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"category"}, false, new Callable<List<LiveCategoryModel>>() {
            @Override
            public List<LiveCategoryModel> call() throws Exception {
                return __readAllLiveCategoryModel(DBUtil.query(__db, _statement, false, null));
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<LiveCategoryModel>> observeLiveCategories() {
        final String _sql = "SELECT * FROM category";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"category"}, false, new Callable<List<LiveCategoryModel>>() {
            @Override
            public List<LiveCategoryModel> call() throws Exception {
                return __readAllLiveCategoryModel(DBUtil.query(__db, _statement, false, null));
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns categories whose isLocked column equals 1, mapped by the same reader as the observe
    // methods.
    @Override
    public List<LiveCategoryModel> getSavedLiveCategories() {
        final String _sql = "SELECT * FROM category WHERE isLocked = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        try {
            return __readAllLiveCategoryModel(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    // The same query and mapping as getFavoriteChannels.
    @Override
    public List<ChannelModel> getSavedChannels() {
        final String _sql = "SELECT * FROM channel WHERE favorite = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        try {
            return __readAllChannelModel(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    @Override
    public List<MoviesModel> getSavedMovies() {
        final String _sql = "SELECT * FROM movies WHERE favorite = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        try {
            return __readAllMoviesModel(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    @Override
    public List<SeriesModel> getSavedSeries() {
        final String _sql = "SELECT * FROM series WHERE favorite = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        try {
            return __readAllSeriesModel(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    // season is an Integer, and a null one binds NULL and matches nothing. Episodes with no season
    // are returned only by observeEpisodes.
    @Override
    public List<EpisodeModel> getEpisodesBySeason(final Integer season) {
        final String _sql = "SELECT * FROM episode WHERE season = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        __bindNullable(_statement, 1, season);
        __db.assertNotSuspendingTransaction();
        try {
            return __readAllEpisodeModel(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    // The query returns a single column, so column 0 is read directly instead of through a reader
    // helper.
    @Override
    public List<Integer> getSeasons() {
        final String _sql = "SELECT DISTINCT season FROM episode ORDER BY season";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Integer _item;
                // A NULL season becomes a null entry rather than 0. SQLite sorts NULL first in
                // ascending order, so stored seasons 2, NULL, 1, 2 give [null, 1, 2].
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getInt(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // This method reads the cursor itself, so it must close the cursor here before
            // releasing the query.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<MoviesCategoriesModel> getMovieCategories() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM moviesCategory", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<MoviesCategoriesModel> _result = new ArrayList<MoviesCategoriesModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Reads the columns by position, relying on SELECT * returning categoryId,
                // categoryName, parentId in table order. A NULL parentId stays null rather than
                // becoming 0.
                _result.add(new MoviesCategoriesModel(_cursor.getString(0), _cursor.getString(1), _cursor.isNull(2) ? null : _cursor.getInt(2)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<MoviesModel> getMoviesByCategory(final String categoryId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies WHERE categoryId = ?", 1);
        __bindNullable(_statement, 1, categoryId);
        __db.assertNotSuspendingTransaction();
        try {
            return __readAllMoviesModel(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    // Looks up a movie by streamId, not by the num key that updateMovies matches on. Returns null
    // when no movie has that stream id.
    @Override
    public MoviesModel getMovie(final int streamId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies WHERE streamId = ? LIMIT 1", 1);
        _statement.bindLong(1, streamId);
        __db.assertNotSuspendingTransaction();
        try {
            final List<MoviesModel> _result = __readAllMoviesModel(DBUtil.query(__db, _statement, false, null));
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            _statement.release();
        }
    }

    @Override
    public List<SeriesCategoriesModel> getSeriesCategories() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM seriesCategory", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<SeriesCategoriesModel> _result = new ArrayList<SeriesCategoriesModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Positional mapping as in getMovieCategories. The series category table keeps the
                // same three-column order.
                _result.add(new SeriesCategoriesModel(_cursor.getString(0), _cursor.getString(1), _cursor.isNull(2) ? null : _cursor.getInt(2)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SeriesModel> getSeriesByCategory(final String categoryId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM series WHERE categoryId = ?", 1);
        __bindNullable(_statement, 1, categoryId);
        __db.assertNotSuspendingTransaction();
        try {
            return __readAllSeriesModel(DBUtil.query(__db, _statement, false, null));
        } finally {
            _statement.release();
        }
    }

    // Tracks the episode table, so deleteAllEpisodes, clearOtherTables and insertEpisodes each
    // trigger a refresh for active observers.
    @Override
    public LiveData<List<EpisodeModel>> observeEpisodes() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM episode", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"episode"}, false, new Callable<List<EpisodeModel>>() {
            @Override
            public List<EpisodeModel> call() throws Exception {
                return __readAllEpisodeModel(DBUtil.query(__db, _statement, false, null));
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Positions 1 to 12 must match the column lists in both channel SQL strings. favorite is bound
    // with bindLong and never binds NULL, while every other field goes through __bindNullable.
    private static void __bind(SupportSQLiteStatement stmt, ChannelModel value) {
        __bindNullable(stmt, 1, value.num);
        __bindNullable(stmt, 2, value.name);
        stmt.bindLong(3, value.favorite);
        __bindNullable(stmt, 4, value.streamType);
        __bindNullable(stmt, 5, value.streamId);
        __bindNullable(stmt, 6, value.streamIcon);
        __bindNullable(stmt, 7, value.added);
        __bindNullable(stmt, 8, value.categoryId);
        __bindNullable(stmt, 9, value.customSid);
        __bindNullable(stmt, 10, value.tvArchive);
        __bindNullable(stmt, 11, value.directSource);
        __bindNullable(stmt, 12, value.tvArchiveDuration);
    }

    // favorite is the 14th column here. Reordering these calls without changing the movie SQL
    // would write values into the wrong columns.
    private static void __bind(SupportSQLiteStatement stmt, MoviesModel value) {
        __bindNullable(stmt, 1, value.num);
        __bindNullable(stmt, 2, value.name);
        __bindNullable(stmt, 3, value.streamType);
        __bindNullable(stmt, 4, value.streamId);
        __bindNullable(stmt, 5, value.streamIcon);
        __bindNullable(stmt, 6, value.rating);
        __bindNullable(stmt, 7, value.rating5based);
        __bindNullable(stmt, 8, value.added);
        __bindNullable(stmt, 9, value.categoryId);
        __bindNullable(stmt, 10, value.vodUrl);
        __bindNullable(stmt, 11, value.containerExtension);
        __bindNullable(stmt, 12, value.customSid);
        __bindNullable(stmt, 13, value.directSource);
        stmt.bindLong(14, value.favorite);
    }

    // num and favorite are bound directly. Every other series field may bind NULL.
    private static void __bind(SupportSQLiteStatement stmt, SeriesModel value) {
        stmt.bindLong(1, value.num);
        __bindNullable(stmt, 2, value.name);
        __bindNullable(stmt, 3, value.seriesId);
        __bindNullable(stmt, 4, value.cover);
        __bindNullable(stmt, 5, value.plot);
        __bindNullable(stmt, 6, value.cast);
        __bindNullable(stmt, 7, value.director);
        __bindNullable(stmt, 8, value.genre);
        __bindNullable(stmt, 9, value.releaseDate);
        __bindNullable(stmt, 10, value.lastModified);
        __bindNullable(stmt, 11, value.rating);
        __bindNullable(stmt, 12, value.rating5based);
        __bindNullable(stmt, 13, value.youtubeTrailer);
        __bindNullable(stmt, 14, value.episodeRunTime);
        __bindNullable(stmt, 15, value.categoryId);
        stmt.bindLong(16, value.favorite);
    }

    // Episodes have no favourite column. id is the only field bound without the null-aware helper.
    private static void __bind(SupportSQLiteStatement stmt, EpisodeModel value) {
        stmt.bindLong(1, value.id);
        __bindNullable(stmt, 2, value.seriesId);
        __bindNullable(stmt, 3, value.name);
        __bindNullable(stmt, 4, value.cover);
        __bindNullable(stmt, 5, value.title);
        __bindNullable(stmt, 6, value.containerExtension);
        __bindNullable(stmt, 7, value.link);
        __bindNullable(stmt, 8, value.episodeNum);
        __bindNullable(stmt, 9, value.season);
    }

    // isLocked is bound as a long at position 4. The value 1 is what getSavedLiveCategories
    // selects.
    private static void __bind(SupportSQLiteStatement stmt, LiveCategoryModel value) {
        __bindNullable(stmt, 1, value.categoryId);
        __bindNullable(stmt, 2, value.categoryName);
        __bindNullable(stmt, 3, value.parentId);
        stmt.bindLong(4, value.isLocked);
    }

    // The movie and series category overloads are identical apart from the parameter type, each
    // binding three nullable columns.
    private static void __bind(SupportSQLiteStatement stmt, MoviesCategoriesModel value) {
        __bindNullable(stmt, 1, value.categoryId);
        __bindNullable(stmt, 2, value.categoryName);
        __bindNullable(stmt, 3, value.parentId);
    }

    private static void __bind(SupportSQLiteStatement stmt, SeriesCategoriesModel value) {
        __bindNullable(stmt, 1, value.categoryId);
        __bindNullable(stmt, 2, value.categoryName);
        __bindNullable(stmt, 3, value.parentId);
    }

    // Picks the SQLite bind by runtime type: null binds NULL, a String binds text, a Double binds
    // a real, and anything else is cast to Integer and bound as a long. For example, rating5based
    // 4.5 binds as a real and num 7 as the long 7. Callers may pass only these four kinds, since
    // another type such as a Long fails the Integer cast with ClassCastException.
    private static void __bindNullable(SupportSQLiteProgram stmt, int index, Object value) {
        if (value == null) {
            stmt.bindNull(index);
        } else if (value instanceof String) {
            stmt.bindString(index, (String) value);
        } else if (value instanceof Double) {
            stmt.bindDouble(index, (Double) value);
        } else {
            // The Integer widens to long here. This is the branch every nullable numeric id and
            // count takes.
            stmt.bindLong(index, (Integer) value);
        }
    }

    // Looks up each column index by name once before the loop, and throws if the cursor lacks one,
    // then builds one model per row. The finally block closes the cursor whether mapping succeeds
    // or throws, so callers never close it themselves.
    private List<LiveCategoryModel> __readAllLiveCategoryModel(Cursor _cursor) {
        try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
            // The list is presized from the row count. An empty result gives an empty list, never
            // null.
            final List<LiveCategoryModel> _result = new ArrayList<LiveCategoryModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LiveCategoryModel _item = new LiveCategoryModel();
                _item.categoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId);
                _item.categoryName = _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName);
                _item.parentId = _cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getInt(_cursorIndexOfParentId);
                // isLocked is read without a null check, unlike the three nullable fields above
                // it.
                _item.isLocked = _cursor.getInt(_cursorIndexOfIsLocked);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    // Maps by column name, so it works for any query selecting all channel columns, whatever their
    // order. It serves the list getters, getChannel and all three channel LiveData Callables.
    private List<ChannelModel> __readAllChannelModel(Cursor _cursor) {
        try {
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
            final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
            final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchive");
            final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
            final int _cursorIndexOfTvArchiveDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchiveDuration");
            final List<ChannelModel> _result = new ArrayList<ChannelModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChannelModel _item = new ChannelModel();
                _item.num = _cursor.isNull(_cursorIndexOfNum) ? null : _cursor.getInt(_cursorIndexOfNum);
                _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                // favorite is the only channel field read without an isNull check, matching its
                // direct bindLong when written.
                _item.favorite = _cursor.getInt(_cursorIndexOfFavorite);
                _item.streamType = _cursor.isNull(_cursorIndexOfStreamType) ? null : _cursor.getString(_cursorIndexOfStreamType);
                _item.streamId = _cursor.isNull(_cursorIndexOfStreamId) ? null : _cursor.getInt(_cursorIndexOfStreamId);
                _item.streamIcon = _cursor.isNull(_cursorIndexOfStreamIcon) ? null : _cursor.getString(_cursorIndexOfStreamIcon);
                _item.added = _cursor.isNull(_cursorIndexOfAdded) ? null : _cursor.getString(_cursorIndexOfAdded);
                _item.categoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId);
                _item.customSid = _cursor.isNull(_cursorIndexOfCustomSid) ? null : _cursor.getString(_cursorIndexOfCustomSid);
                _item.tvArchive = _cursor.isNull(_cursorIndexOfTvArchive) ? null : _cursor.getInt(_cursorIndexOfTvArchive);
                _item.directSource = _cursor.isNull(_cursorIndexOfDirectSource) ? null : _cursor.getString(_cursorIndexOfDirectSource);
                _item.tvArchiveDuration = _cursor.isNull(_cursorIndexOfTvArchiveDuration) ? null : _cursor.getInt(_cursorIndexOfTvArchiveDuration);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    // Maps by name like the channel reader. rating comes back as text and rating5based as a
    // double, mirroring how __bind stores them.
    private List<MoviesModel> __readAllMoviesModel(Cursor _cursor) {
        try {
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
            final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfRating5based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5based");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfVodUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vodUrl");
            final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
            final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
            final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final List<MoviesModel> _result = new ArrayList<MoviesModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MoviesModel _item = new MoviesModel();
                _item.num = _cursor.isNull(_cursorIndexOfNum) ? null : _cursor.getInt(_cursorIndexOfNum);
                _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                _item.streamType = _cursor.isNull(_cursorIndexOfStreamType) ? null : _cursor.getString(_cursorIndexOfStreamType);
                _item.streamId = _cursor.isNull(_cursorIndexOfStreamId) ? null : _cursor.getInt(_cursorIndexOfStreamId);
                _item.streamIcon = _cursor.isNull(_cursorIndexOfStreamIcon) ? null : _cursor.getString(_cursorIndexOfStreamIcon);
                _item.rating = _cursor.isNull(_cursorIndexOfRating) ? null : _cursor.getString(_cursorIndexOfRating);
                // A NULL rating5based stays null instead of becoming 0.0, so callers can tell a
                // missing rating from a zero.
                _item.rating5based = _cursor.isNull(_cursorIndexOfRating5based) ? null : _cursor.getDouble(_cursorIndexOfRating5based);
                _item.added = _cursor.isNull(_cursorIndexOfAdded) ? null : _cursor.getString(_cursorIndexOfAdded);
                _item.categoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId);
                _item.vodUrl = _cursor.isNull(_cursorIndexOfVodUrl) ? null : _cursor.getString(_cursorIndexOfVodUrl);
                _item.containerExtension = _cursor.isNull(_cursorIndexOfContainerExtension) ? null : _cursor.getString(_cursorIndexOfContainerExtension);
                _item.customSid = _cursor.isNull(_cursorIndexOfCustomSid) ? null : _cursor.getString(_cursorIndexOfCustomSid);
                _item.directSource = _cursor.isNull(_cursorIndexOfDirectSource) ? null : _cursor.getString(_cursorIndexOfDirectSource);
                _item.favorite = _cursor.getInt(_cursorIndexOfFavorite);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    // num is read with getInt and no null check, matching the direct bindLong in __bind and the
    // update adapter. seriesId and the text fields may be null.
    private List<SeriesModel> __readAllSeriesModel(Cursor _cursor) {
        try {
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "plot");
            final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
            final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfRating5based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5based");
            final int _cursorIndexOfYoutubeTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeTrailer");
            final int _cursorIndexOfEpisodeRunTime = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeRunTime");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final List<SeriesModel> _result = new ArrayList<SeriesModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SeriesModel _item = new SeriesModel();
                _item.num = _cursor.getInt(_cursorIndexOfNum);
                _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                _item.seriesId = _cursor.isNull(_cursorIndexOfSeriesId) ? null : _cursor.getInt(_cursorIndexOfSeriesId);
                _item.cover = _cursor.isNull(_cursorIndexOfCover) ? null : _cursor.getString(_cursorIndexOfCover);
                _item.plot = _cursor.isNull(_cursorIndexOfPlot) ? null : _cursor.getString(_cursorIndexOfPlot);
                _item.cast = _cursor.isNull(_cursorIndexOfCast) ? null : _cursor.getString(_cursorIndexOfCast);
                _item.director = _cursor.isNull(_cursorIndexOfDirector) ? null : _cursor.getString(_cursorIndexOfDirector);
                _item.genre = _cursor.isNull(_cursorIndexOfGenre) ? null : _cursor.getString(_cursorIndexOfGenre);
                _item.releaseDate = _cursor.isNull(_cursorIndexOfReleaseDate) ? null : _cursor.getString(_cursorIndexOfReleaseDate);
                _item.lastModified = _cursor.isNull(_cursorIndexOfLastModified) ? null : _cursor.getString(_cursorIndexOfLastModified);
                _item.rating = _cursor.isNull(_cursorIndexOfRating) ? null : _cursor.getString(_cursorIndexOfRating);
                _item.rating5based = _cursor.isNull(_cursorIndexOfRating5based) ? null : _cursor.getDouble(_cursorIndexOfRating5based);
                _item.youtubeTrailer = _cursor.isNull(_cursorIndexOfYoutubeTrailer) ? null : _cursor.getString(_cursorIndexOfYoutubeTrailer);
                _item.episodeRunTime = _cursor.isNull(_cursorIndexOfEpisodeRunTime) ? null : _cursor.getString(_cursorIndexOfEpisodeRunTime);
                _item.categoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId);
                _item.favorite = _cursor.getInt(_cursorIndexOfFavorite);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    // Episodes are built through a constructor taking all nine values, whereas the other readers
    // assign fields one by one.
    private List<EpisodeModel> __readAllEpisodeModel(Cursor _cursor) {
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfEpisodeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNum");
            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
            final List<EpisodeModel> _result = new ArrayList<EpisodeModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Passes the arguments in the same order as the episode column list in the insert
                // SQL. Only id is read without a null check.
                final EpisodeModel _item = new EpisodeModel(
                        _cursor.getInt(_cursorIndexOfId),
                        _cursor.isNull(_cursorIndexOfSeriesId) ? null : _cursor.getInt(_cursorIndexOfSeriesId),
                        _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
                        _cursor.isNull(_cursorIndexOfCover) ? null : _cursor.getString(_cursorIndexOfCover),
                        _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
                        _cursor.isNull(_cursorIndexOfContainerExtension) ? null : _cursor.getString(_cursorIndexOfContainerExtension),
                        _cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink),
                        _cursor.isNull(_cursorIndexOfEpisodeNum) ? null : _cursor.getInt(_cursorIndexOfEpisodeNum),
                        _cursor.isNull(_cursorIndexOfSeason) ? null : _cursor.getInt(_cursorIndexOfSeason));
                _result.add(_item);
            }
            return _result;
        } finally {
            // This is the only close for cursors handed in by getEpisodesBySeason and by the
            // observeEpisodes Callable.
            _cursor.close();
        }
    }
}
