/*
 * Implements ZalDB on Room's SQLite helper for seven tables: category, channel, moviesCategory,
 * movies, seriesCategory, series and episode. createOpenHelper wires a delegate that creates the
 * tables, drops them during a destructive migration, and on open checks that the stored schema
 * matches the expected column set table by table. The invalidation tracker watches the same seven
 * tables so observers hear about changes. clearAllTables empties every table in one transaction,
 * and getZalDao lazily builds the one ContentDaoImpl that shares this database.
 */
package app.prinemex.ott.data.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class ZalDB_Impl extends ZalDB {
    /**
     * Declared volatile so that the unlocked read in getZalDao sees a fully built DAO once another
     * thread has published it.
     */
    private volatile ContentDao zalDao;

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
        // The delegate reports schema version 1. The first hash string passed after the delegate
        // must equal the identity hash that createAllTables writes into room_master_table, because
        // Room compares the two when it opens an existing file.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // The table definitions must match the checks in onValidateSchema exactly; otherwise opening the
                // database reports a schema mismatch.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`categoryId` TEXT NOT NULL, `categoryName` TEXT, `parentId` INTEGER, `isLocked` INTEGER NOT NULL, PRIMARY KEY(`categoryId`))");
                // The num key has no NOT NULL here, and the validation below expects it nullable.
                // In SQLite a single INTEGER primary key aliases the rowid, so inserting a null
                // num assigns a new value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`num` INTEGER, `name` TEXT, `favorite` INTEGER NOT NULL, `streamType` TEXT, `streamId` INTEGER, `streamIcon` TEXT, `added` TEXT, `categoryId` TEXT, `customSid` TEXT, `tvArchive` INTEGER, `directSource` TEXT, `tvArchiveDuration` INTEGER, PRIMARY KEY(`num`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `moviesCategory` (`categoryId` TEXT NOT NULL, `categoryName` TEXT, `parentId` INTEGER, PRIMARY KEY(`categoryId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`num` INTEGER, `name` TEXT, `streamType` TEXT, `streamId` INTEGER, `streamIcon` TEXT, `rating` TEXT, `rating5based` REAL, `added` TEXT, `categoryId` TEXT, `vodUrl` TEXT, `containerExtension` TEXT, `customSid` TEXT, `directSource` TEXT, `favorite` INTEGER NOT NULL, PRIMARY KEY(`num`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `seriesCategory` (`categoryId` TEXT NOT NULL, `categoryName` TEXT, `parentId` INTEGER, PRIMARY KEY(`categoryId`))");
                // Unlike channel and movies, series declares num INTEGER NOT NULL, and the
                // validation checks it as not-null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `series` (`num` INTEGER NOT NULL, `name` TEXT, `seriesId` INTEGER, `cover` TEXT, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `releaseDate` TEXT, `lastModified` TEXT, `rating` TEXT, `rating5based` REAL, `youtubeTrailer` TEXT, `episodeRunTime` TEXT, `categoryId` TEXT, `favorite` INTEGER NOT NULL, PRIMARY KEY(`num`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `episode` (`id` INTEGER NOT NULL, `seriesId` INTEGER, `name` TEXT, `cover` TEXT, `title` TEXT, `containerExtension` TEXT, `link` TEXT, `episodeNum` INTEGER, `season` INTEGER, PRIMARY KEY(`id`))");
                // room_master_table keeps one row, id 42, holding the schema identity hash that
                // Room checks on later opens to detect a changed schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8e509b728eebd419c121da1f223d565')");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // No table declares a foreign key, so the drop order carries no dependency. After
                // dropping, the registered callbacks are told that a destructive migration
                // happened.
                _db.execSQL("DROP TABLE IF EXISTS `category`");
                _db.execSQL("DROP TABLE IF EXISTS `channel`");
                _db.execSQL("DROP TABLE IF EXISTS `moviesCategory`");
                _db.execSQL("DROP TABLE IF EXISTS `movies`");
                _db.execSQL("DROP TABLE IF EXISTS `seriesCategory`");
                _db.execSQL("DROP TABLE IF EXISTS `series`");
                _db.execSQL("DROP TABLE IF EXISTS `episode`");
                // mCallbacks is null when no callbacks were registered, and the loop reads the
                // size once before it starts calling them.
                if (ZalDB_Impl.this.mCallbacks != null) {
                    int _size = ZalDB_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback) ZalDB_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // The helper calls this only for a newly created database file, after
                // createAllTables, so the callbacks see empty tables.
                if (ZalDB_Impl.this.mCallbacks != null) {
                    int _size = ZalDB_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback) ZalDB_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // mDatabase has to be stored before the invalidation tracker is initialised and
                // before the callbacks run, so that both work against the open connection.
                ZalDB_Impl.this.mDatabase = _db;
                ZalDB_Impl.this.internalInitInvalidationTracker(_db);
                if (ZalDB_Impl.this.mCallbacks != null) {
                    int _size = ZalDB_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback) ZalDB_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            // Nothing is needed after a migration for this schema.
            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Before migrating, any full-text-search sync triggers are removed so that
                // changing the tables cannot fire them.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Each table's expected shape is built and compared with what TableInfo.read finds
                // in the file, in the fixed order category, channel, moviesCategory, movies,
                // seriesCategory, series, episode. The first mismatch is returned at once and the
                // later tables are not checked. In each Column the third argument is not-null and
                // the fourth is the primary-key position, where 1 marks the key column and 0 any
                // other.
                HashMap<String, TableInfo.Column> _columnsCategory = new HashMap(4);
                // categoryId is both not-null and primary-key position 1, matching TEXT NOT NULL
                // with PRIMARY KEY(categoryId) in createAllTables.
                _columnsCategory.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 1, null, 1));
                _columnsCategory.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
                _columnsCategory.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, 1));
                // isLocked must be not-null, as in the CREATE statement, or opening fails with a
                // category mismatch.
                _columnsCategory.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet(0);
                HashSet<TableInfo.Index> _indicesCategory = new HashSet(0);
                TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                // TableInfo.read takes the columns, foreign keys and indices from the live table,
                // and equals compares all three against the expected sets.
                TableInfo _existingCategory = TableInfo.read(_db, "category");
                if (!_infoCategory.equals(_existingCategory)) {
                    // The failure message names the table and its model class and prints both the
                    // expected and the found schema, so a mismatch can be diagnosed from the
                    // exception text.
                    return new RoomOpenHelper.ValidationResult(false, "category(app.prinemex.ott.data.model.liveCategories.LiveCategoryModel).\n Expected:\n" + _infoCategory + "\n Found:\n" + _existingCategory);
                } else {
                    HashMap<String, TableInfo.Column> _columnsChannel = new HashMap(12);
                    // num is primary-key position 1 but not marked not-null, matching the channel
                    // DDL that has no NOT NULL on num.
                    _columnsChannel.put("num", new TableInfo.Column("num", "INTEGER", false, 1, null, 1));
                    _columnsChannel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                    _columnsChannel.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                    _columnsChannel.put("streamType", new TableInfo.Column("streamType", "TEXT", false, 0, null, 1));
                    _columnsChannel.put("streamId", new TableInfo.Column("streamId", "INTEGER", false, 0, null, 1));
                    _columnsChannel.put("streamIcon", new TableInfo.Column("streamIcon", "TEXT", false, 0, null, 1));
                    _columnsChannel.put("added", new TableInfo.Column("added", "TEXT", false, 0, null, 1));
                    _columnsChannel.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
                    _columnsChannel.put("customSid", new TableInfo.Column("customSid", "TEXT", false, 0, null, 1));
                    _columnsChannel.put("tvArchive", new TableInfo.Column("tvArchive", "INTEGER", false, 0, null, 1));
                    _columnsChannel.put("directSource", new TableInfo.Column("directSource", "TEXT", false, 0, null, 1));
                    _columnsChannel.put("tvArchiveDuration", new TableInfo.Column("tvArchiveDuration", "INTEGER", false, 0, null, 1));
                    HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet(0);
                    HashSet<TableInfo.Index> _indicesChannel = new HashSet(0);
                    TableInfo _infoChannel = new TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
                    TableInfo _existingChannel = TableInfo.read(_db, "channel");
                    if (!_infoChannel.equals(_existingChannel)) {
                        return new RoomOpenHelper.ValidationResult(false, "channel(app.prinemex.ott.data.model.liveChannels.ChannelModel).\n Expected:\n" + _infoChannel + "\n Found:\n" + _existingChannel);
                    } else {
                        HashMap<String, TableInfo.Column> _columnsMoviesCategory = new HashMap(3);
                        _columnsMoviesCategory.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 1, null, 1));
                        _columnsMoviesCategory.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
                        _columnsMoviesCategory.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, 1));
                        HashSet<TableInfo.ForeignKey> _foreignKeysMoviesCategory = new HashSet(0);
                        HashSet<TableInfo.Index> _indicesMoviesCategory = new HashSet(0);
                        TableInfo _infoMoviesCategory = new TableInfo("moviesCategory", _columnsMoviesCategory, _foreignKeysMoviesCategory, _indicesMoviesCategory);
                        TableInfo _existingMoviesCategory = TableInfo.read(_db, "moviesCategory");
                        if (!_infoMoviesCategory.equals(_existingMoviesCategory)) {
                            return new RoomOpenHelper.ValidationResult(false, "moviesCategory(app.prinemex.ott.data.model.moviesCategories.MoviesCategoriesModel).\n Expected:\n" + _infoMoviesCategory + "\n Found:\n" + _existingMoviesCategory);
                        } else {
                            // The capacity of 14 equals the number of movies columns put below.
                            HashMap<String, TableInfo.Column> _columnsMovies = new HashMap(14);
                            _columnsMovies.put("num", new TableInfo.Column("num", "INTEGER", false, 1, null, 1));
                            _columnsMovies.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                            _columnsMovies.put("streamType", new TableInfo.Column("streamType", "TEXT", false, 0, null, 1));
                            _columnsMovies.put("streamId", new TableInfo.Column("streamId", "INTEGER", false, 0, null, 1));
                            _columnsMovies.put("streamIcon", new TableInfo.Column("streamIcon", "TEXT", false, 0, null, 1));
                            _columnsMovies.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
                            _columnsMovies.put("rating5based", new TableInfo.Column("rating5based", "REAL", false, 0, null, 1));
                            _columnsMovies.put("added", new TableInfo.Column("added", "TEXT", false, 0, null, 1));
                            _columnsMovies.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
                            _columnsMovies.put("vodUrl", new TableInfo.Column("vodUrl", "TEXT", false, 0, null, 1));
                            _columnsMovies.put("containerExtension", new TableInfo.Column("containerExtension", "TEXT", false, 0, null, 1));
                            _columnsMovies.put("customSid", new TableInfo.Column("customSid", "TEXT", false, 0, null, 1));
                            _columnsMovies.put("directSource", new TableInfo.Column("directSource", "TEXT", false, 0, null, 1));
                            // favorite is the only not-null column in movies besides none of the
                            // others, matching INTEGER NOT NULL in createAllTables.
                            _columnsMovies.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                            HashSet<TableInfo.ForeignKey> _foreignKeysMovies = new HashSet(0);
                            HashSet<TableInfo.Index> _indicesMovies = new HashSet(0);
                            TableInfo _infoMovies = new TableInfo("movies", _columnsMovies, _foreignKeysMovies, _indicesMovies);
                            TableInfo _existingMovies = TableInfo.read(_db, "movies");
                            if (!_infoMovies.equals(_existingMovies)) {
                                return new RoomOpenHelper.ValidationResult(false, "movies(app.prinemex.ott.data.model.movies.MoviesModel).\n Expected:\n" + _infoMovies + "\n Found:\n" + _existingMovies);
                            } else {
                                HashMap<String, TableInfo.Column> _columnsSeriesCategory = new HashMap(3);
                                _columnsSeriesCategory.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 1, null, 1));
                                _columnsSeriesCategory.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
                                _columnsSeriesCategory.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, 1));
                                HashSet<TableInfo.ForeignKey> _foreignKeysSeriesCategory = new HashSet(0);
                                HashSet<TableInfo.Index> _indicesSeriesCategory = new HashSet(0);
                                TableInfo _infoSeriesCategory = new TableInfo("seriesCategory", _columnsSeriesCategory, _foreignKeysSeriesCategory, _indicesSeriesCategory);
                                TableInfo _existingSeriesCategory = TableInfo.read(_db, "seriesCategory");
                                if (!_infoSeriesCategory.equals(_existingSeriesCategory)) {
                                    return new RoomOpenHelper.ValidationResult(false, "seriesCategory(app.prinemex.ott.data.model.seriesCategory.SeriesCategoriesModel).\n Expected:\n" + _infoSeriesCategory + "\n Found:\n" + _existingSeriesCategory);
                                } else {
                                    HashMap<String, TableInfo.Column> _columnsSeries = new HashMap(16);
                                    // Here num is checked as not-null, whereas channel and movies
                                    // expect a nullable num.
                                    _columnsSeries.put("num", new TableInfo.Column("num", "INTEGER", true, 1, null, 1));
                                    _columnsSeries.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("seriesId", new TableInfo.Column("seriesId", "INTEGER", false, 0, null, 1));
                                    _columnsSeries.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("plot", new TableInfo.Column("plot", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("cast", new TableInfo.Column("cast", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("director", new TableInfo.Column("director", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("genre", new TableInfo.Column("genre", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("lastModified", new TableInfo.Column("lastModified", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("rating5based", new TableInfo.Column("rating5based", "REAL", false, 0, null, 1));
                                    _columnsSeries.put("youtubeTrailer", new TableInfo.Column("youtubeTrailer", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("episodeRunTime", new TableInfo.Column("episodeRunTime", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                                    HashSet<TableInfo.ForeignKey> _foreignKeysSeries = new HashSet(0);
                                    HashSet<TableInfo.Index> _indicesSeries = new HashSet(0);
                                    TableInfo _infoSeries = new TableInfo("series", _columnsSeries, _foreignKeysSeries, _indicesSeries);
                                    TableInfo _existingSeries = TableInfo.read(_db, "series");
                                    if (!_infoSeries.equals(_existingSeries)) {
                                        return new RoomOpenHelper.ValidationResult(false, "series(app.prinemex.ott.data.model.series.SeriesModel).\n Expected:\n" + _infoSeries + "\n Found:\n" + _existingSeries);
                                    } else {
                                        HashMap<String, TableInfo.Column> _columnsEpisode = new HashMap(9);
                                        // episode uses id rather than num as its not-null primary
                                        // key.
                                        _columnsEpisode.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                        _columnsEpisode.put("seriesId", new TableInfo.Column("seriesId", "INTEGER", false, 0, null, 1));
                                        _columnsEpisode.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                                        _columnsEpisode.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
                                        _columnsEpisode.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                                        _columnsEpisode.put("containerExtension", new TableInfo.Column("containerExtension", "TEXT", false, 0, null, 1));
                                        _columnsEpisode.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
                                        _columnsEpisode.put("episodeNum", new TableInfo.Column("episodeNum", "INTEGER", false, 0, null, 1));
                                        _columnsEpisode.put("season", new TableInfo.Column("season", "INTEGER", false, 0, null, 1));
                                        HashSet<TableInfo.ForeignKey> _foreignKeysEpisode = new HashSet(0);
                                        HashSet<TableInfo.Index> _indicesEpisode = new HashSet(0);
                                        TableInfo _infoEpisode = new TableInfo("episode", _columnsEpisode, _foreignKeysEpisode, _indicesEpisode);
                                        TableInfo _existingEpisode = TableInfo.read(_db, "episode");
                                        // Only when all seven tables have matched does validation
                                        // succeed with a null message.
                                        return !_infoEpisode.equals(_existingEpisode) ? new RoomOpenHelper.ValidationResult(false, "episode(app.prinemex.ott.data.model.series.Episodes.EpisodeModel).\n Expected:\n" + _infoEpisode + "\n Found:\n" + _existingEpisode) : new RoomOpenHelper.ValidationResult(true, null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }, "b8e509b728eebd419c121da1f223d565", "6de06519e252655fd2d087a27be2f9bd");
        // The SQLite configuration carries the context, the file name from the Room configuration
        // and the callback above. A null name gives an in-memory database.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfigBuilder.name(config.name);
        _sqliteConfigBuilder.callback(_openCallback);
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The factory supplied in the Room configuration decides which SQLite helper
        // implementation opens the file.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views, the tracker watches exactly the seven entity tables, and
        // a table left out of this list would not notify observers when it changes.
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "category", "channel", "moviesCategory", "movies", "seriesCategory", "series", "episode");
    }

    @Override
    public void clearAllTables() {
        // This throws when called on the main thread unless the database was built to allow that.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven deletes share one transaction, so either every table is emptied or, on
            // failure, none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `category`");
            _db.execSQL("DELETE FROM `channel`");
            _db.execSQL("DELETE FROM `moviesCategory`");
            _db.execSQL("DELETE FROM `movies`");
            _db.execSQL("DELETE FROM `seriesCategory`");
            _db.execSQL("DELETE FROM `series`");
            _db.execSQL("DELETE FROM `episode`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is ended in finally so it is closed even when a delete throws. The
            // full checkpoint then moves write-ahead-log content into the main file before VACUUM
            // rebuilds it.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller still
            // holds an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ContentDao getZalDao() {
        // Double-checked locking: the common path returns without taking the lock, and only the
        // first callers synchronize.
        if (this.zalDao != null) {
            return this.zalDao;
        } else {
            synchronized (this) {
                // Checking again under the lock keeps two threads that both saw null from building
                // two DAOs.
                if (this.zalDao == null) {
                    this.zalDao = new ContentDaoImpl(this);
                }

                return this.zalDao;
            }
        }
    }
}
