package app.prinemex.ott.data.db;

import androidx.room.g_2;
import androidx.room.j_2;
import androidx.room.l_2;
import androidx.room.t.e_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class ZalDB_Impl extends ZalDB {
    /**
     * Volatile so the lazy check in getZalDao sees a fully built DAO from any thread.
     */
    private volatile ContentDao zalDao;

    @Override
    protected d.s.a.c_2 a(androidx.room.a config) {
        l_2 _openCallback = new l_2(config, new l_2.a(1) {
            @Override
            public void a(d.s.a.b _db) {
                // The table definitions must match the checks in g exactly; otherwise opening the
                // database reports a schema mismatch.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`categoryId` TEXT NOT NULL, `categoryName` TEXT, `parentId` INTEGER, `isLocked` INTEGER NOT NULL, PRIMARY KEY(`categoryId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`num` INTEGER, `name` TEXT, `favorite` INTEGER NOT NULL, `streamType` TEXT, `streamId` INTEGER, `streamIcon` TEXT, `added` TEXT, `categoryId` TEXT, `customSid` TEXT, `tvArchive` INTEGER, `directSource` TEXT, `tvArchiveDuration` INTEGER, PRIMARY KEY(`num`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `moviesCategory` (`categoryId` TEXT NOT NULL, `categoryName` TEXT, `parentId` INTEGER, PRIMARY KEY(`categoryId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`num` INTEGER, `name` TEXT, `streamType` TEXT, `streamId` INTEGER, `streamIcon` TEXT, `rating` TEXT, `rating5based` REAL, `added` TEXT, `categoryId` TEXT, `vodUrl` TEXT, `containerExtension` TEXT, `customSid` TEXT, `directSource` TEXT, `favorite` INTEGER NOT NULL, PRIMARY KEY(`num`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `seriesCategory` (`categoryId` TEXT NOT NULL, `categoryName` TEXT, `parentId` INTEGER, PRIMARY KEY(`categoryId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `series` (`num` INTEGER NOT NULL, `name` TEXT, `seriesId` INTEGER, `cover` TEXT, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `releaseDate` TEXT, `lastModified` TEXT, `rating` TEXT, `rating5based` REAL, `youtubeTrailer` TEXT, `episodeRunTime` TEXT, `categoryId` TEXT, `favorite` INTEGER NOT NULL, PRIMARY KEY(`num`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `episode` (`id` INTEGER NOT NULL, `seriesId` INTEGER, `name` TEXT, `cover` TEXT, `title` TEXT, `containerExtension` TEXT, `link` TEXT, `episodeNum` INTEGER, `season` INTEGER, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first string passed to the callback below, or the
                // stored schema will not match the expected one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8e509b728eebd419c121da1f223d565')");
            }

            @Override
            public void b(d.s.a.b _db) {
                // Tables are dropped here and the listeners are told afterwards, so they see the
                // database with the tables already removed.
                _db.execSQL("DROP TABLE IF EXISTS `category`");
                _db.execSQL("DROP TABLE IF EXISTS `channel`");
                _db.execSQL("DROP TABLE IF EXISTS `moviesCategory`");
                _db.execSQL("DROP TABLE IF EXISTS `movies`");
                _db.execSQL("DROP TABLE IF EXISTS `seriesCategory`");
                _db.execSQL("DROP TABLE IF EXISTS `series`");
                _db.execSQL("DROP TABLE IF EXISTS `episode`");
                if (ZalDB_Impl.this.h != null) {
                    int _size = ZalDB_Impl.this.h.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((j_2.b) ZalDB_Impl.this.h.get(_i)).b(_db);
                    }
                }
            }

            @Override
            protected void c(d.s.a.b _db) {
                if (ZalDB_Impl.this.h != null) {
                    int _size = ZalDB_Impl.this.h.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((j_2.b) ZalDB_Impl.this.h.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void d(d.s.a.b _db) {
                // The opened database is stored before the listeners run, so they can use it right
                // away.
                ZalDB_Impl.this.a_4 = _db;
                ZalDB_Impl.this.a(_db);
                if (ZalDB_Impl.this.h != null) {
                    int _size = ZalDB_Impl.this.h.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((j_2.b) ZalDB_Impl.this.h.get(_i)).c(_db);
                    }
                }
            }

            @Override
            public void e(d.s.a.b _db) {
            }

            @Override
            public void f(d.s.a.b _db) {
                androidx.room.t.c_2.a(_db);
            }

            @Override
            protected l_2.b g(d.s.a.b _db) {
                // Each table is compared with the schema it should have, and the first mismatch
                // stops the check with a message showing the expected and found layouts.
                HashMap<String, e_2.a> _columnsCategory = new HashMap(4);
                _columnsCategory.put("categoryId", new e_2.a("categoryId", "TEXT", true, 1, null, 1));
                _columnsCategory.put("categoryName", new e_2.a("categoryName", "TEXT", false, 0, null, 1));
                _columnsCategory.put("parentId", new e_2.a("parentId", "INTEGER", false, 0, null, 1));
                _columnsCategory.put("isLocked", new e_2.a("isLocked", "INTEGER", true, 0, null, 1));
                HashSet<e_2.b> _foreignKeysCategory = new HashSet(0);
                HashSet<e_2.d_2> _indicesCategory = new HashSet(0);
                e_2 _infoCategory = new e_2("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                e_2 _existingCategory = e_2.a(_db, "category");
                if (!_infoCategory.equals(_existingCategory)) {
                    return new l_2.b(false, "category(app.prinemex.ott.data.model.liveCategories.LiveCategoryModel).\n Expected:\n" + _infoCategory + "\n Found:\n" + _existingCategory);
                } else {
                    HashMap<String, e_2.a> _columnsChannel = new HashMap(12);
                    // num is the key for the channel table but is allowed to be null, unlike the
                    // key of the series table.
                    _columnsChannel.put("num", new e_2.a("num", "INTEGER", false, 1, null, 1));
                    _columnsChannel.put("name", new e_2.a("name", "TEXT", false, 0, null, 1));
                    _columnsChannel.put("favorite", new e_2.a("favorite", "INTEGER", true, 0, null, 1));
                    _columnsChannel.put("streamType", new e_2.a("streamType", "TEXT", false, 0, null, 1));
                    _columnsChannel.put("streamId", new e_2.a("streamId", "INTEGER", false, 0, null, 1));
                    _columnsChannel.put("streamIcon", new e_2.a("streamIcon", "TEXT", false, 0, null, 1));
                    _columnsChannel.put("added", new e_2.a("added", "TEXT", false, 0, null, 1));
                    _columnsChannel.put("categoryId", new e_2.a("categoryId", "TEXT", false, 0, null, 1));
                    _columnsChannel.put("customSid", new e_2.a("customSid", "TEXT", false, 0, null, 1));
                    _columnsChannel.put("tvArchive", new e_2.a("tvArchive", "INTEGER", false, 0, null, 1));
                    _columnsChannel.put("directSource", new e_2.a("directSource", "TEXT", false, 0, null, 1));
                    _columnsChannel.put("tvArchiveDuration", new e_2.a("tvArchiveDuration", "INTEGER", false, 0, null, 1));
                    HashSet<e_2.b> _foreignKeysChannel = new HashSet(0);
                    HashSet<e_2.d_2> _indicesChannel = new HashSet(0);
                    e_2 _infoChannel = new e_2("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
                    e_2 _existingChannel = e_2.a(_db, "channel");
                    if (!_infoChannel.equals(_existingChannel)) {
                        return new l_2.b(false, "channel(app.prinemex.ott.data.model.liveChannels.ChannelModel).\n Expected:\n" + _infoChannel + "\n Found:\n" + _existingChannel);
                    } else {
                        HashMap<String, e_2.a> _columnsMoviesCategory = new HashMap(3);
                        _columnsMoviesCategory.put("categoryId", new e_2.a("categoryId", "TEXT", true, 1, null, 1));
                        _columnsMoviesCategory.put("categoryName", new e_2.a("categoryName", "TEXT", false, 0, null, 1));
                        _columnsMoviesCategory.put("parentId", new e_2.a("parentId", "INTEGER", false, 0, null, 1));
                        HashSet<e_2.b> _foreignKeysMoviesCategory = new HashSet(0);
                        HashSet<e_2.d_2> _indicesMoviesCategory = new HashSet(0);
                        e_2 _infoMoviesCategory = new e_2("moviesCategory", _columnsMoviesCategory, _foreignKeysMoviesCategory, _indicesMoviesCategory);
                        e_2 _existingMoviesCategory = e_2.a(_db, "moviesCategory");
                        if (!_infoMoviesCategory.equals(_existingMoviesCategory)) {
                            return new l_2.b(false, "moviesCategory(app.prinemex.ott.data.model.moviesCategories.MoviesCategoriesModel).\n Expected:\n" + _infoMoviesCategory + "\n Found:\n" + _existingMoviesCategory);
                        } else {
                            HashMap<String, e_2.a> _columnsMovies = new HashMap(14);
                            _columnsMovies.put("num", new e_2.a("num", "INTEGER", false, 1, null, 1));
                            _columnsMovies.put("name", new e_2.a("name", "TEXT", false, 0, null, 1));
                            _columnsMovies.put("streamType", new e_2.a("streamType", "TEXT", false, 0, null, 1));
                            _columnsMovies.put("streamId", new e_2.a("streamId", "INTEGER", false, 0, null, 1));
                            _columnsMovies.put("streamIcon", new e_2.a("streamIcon", "TEXT", false, 0, null, 1));
                            _columnsMovies.put("rating", new e_2.a("rating", "TEXT", false, 0, null, 1));
                            _columnsMovies.put("rating5based", new e_2.a("rating5based", "REAL", false, 0, null, 1));
                            _columnsMovies.put("added", new e_2.a("added", "TEXT", false, 0, null, 1));
                            _columnsMovies.put("categoryId", new e_2.a("categoryId", "TEXT", false, 0, null, 1));
                            _columnsMovies.put("vodUrl", new e_2.a("vodUrl", "TEXT", false, 0, null, 1));
                            _columnsMovies.put("containerExtension", new e_2.a("containerExtension", "TEXT", false, 0, null, 1));
                            _columnsMovies.put("customSid", new e_2.a("customSid", "TEXT", false, 0, null, 1));
                            _columnsMovies.put("directSource", new e_2.a("directSource", "TEXT", false, 0, null, 1));
                            _columnsMovies.put("favorite", new e_2.a("favorite", "INTEGER", true, 0, null, 1));
                            HashSet<e_2.b> _foreignKeysMovies = new HashSet(0);
                            HashSet<e_2.d_2> _indicesMovies = new HashSet(0);
                            e_2 _infoMovies = new e_2("movies", _columnsMovies, _foreignKeysMovies, _indicesMovies);
                            e_2 _existingMovies = e_2.a(_db, "movies");
                            if (!_infoMovies.equals(_existingMovies)) {
                                return new l_2.b(false, "movies(app.prinemex.ott.data.model.movies.MoviesModel).\n Expected:\n" + _infoMovies + "\n Found:\n" + _existingMovies);
                            } else {
                                HashMap<String, e_2.a> _columnsSeriesCategory = new HashMap(3);
                                _columnsSeriesCategory.put("categoryId", new e_2.a("categoryId", "TEXT", true, 1, null, 1));
                                _columnsSeriesCategory.put("categoryName", new e_2.a("categoryName", "TEXT", false, 0, null, 1));
                                _columnsSeriesCategory.put("parentId", new e_2.a("parentId", "INTEGER", false, 0, null, 1));
                                HashSet<e_2.b> _foreignKeysSeriesCategory = new HashSet(0);
                                HashSet<e_2.d_2> _indicesSeriesCategory = new HashSet(0);
                                e_2 _infoSeriesCategory = new e_2("seriesCategory", _columnsSeriesCategory, _foreignKeysSeriesCategory, _indicesSeriesCategory);
                                e_2 _existingSeriesCategory = e_2.a(_db, "seriesCategory");
                                if (!_infoSeriesCategory.equals(_existingSeriesCategory)) {
                                    return new l_2.b(false, "seriesCategory(app.prinemex.ott.data.model.seriesCategory.SeriesCategoriesModel).\n Expected:\n" + _infoSeriesCategory + "\n Found:\n" + _existingSeriesCategory);
                                } else {
                                    HashMap<String, e_2.a> _columnsSeries = new HashMap(16);
                                    _columnsSeries.put("num", new e_2.a("num", "INTEGER", true, 1, null, 1));
                                    _columnsSeries.put("name", new e_2.a("name", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("seriesId", new e_2.a("seriesId", "INTEGER", false, 0, null, 1));
                                    _columnsSeries.put("cover", new e_2.a("cover", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("plot", new e_2.a("plot", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("cast", new e_2.a("cast", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("director", new e_2.a("director", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("genre", new e_2.a("genre", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("releaseDate", new e_2.a("releaseDate", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("lastModified", new e_2.a("lastModified", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("rating", new e_2.a("rating", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("rating5based", new e_2.a("rating5based", "REAL", false, 0, null, 1));
                                    _columnsSeries.put("youtubeTrailer", new e_2.a("youtubeTrailer", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("episodeRunTime", new e_2.a("episodeRunTime", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("categoryId", new e_2.a("categoryId", "TEXT", false, 0, null, 1));
                                    _columnsSeries.put("favorite", new e_2.a("favorite", "INTEGER", true, 0, null, 1));
                                    HashSet<e_2.b> _foreignKeysSeries = new HashSet(0);
                                    HashSet<e_2.d_2> _indicesSeries = new HashSet(0);
                                    e_2 _infoSeries = new e_2("series", _columnsSeries, _foreignKeysSeries, _indicesSeries);
                                    e_2 _existingSeries = e_2.a(_db, "series");
                                    if (!_infoSeries.equals(_existingSeries)) {
                                        return new l_2.b(false, "series(app.prinemex.ott.data.model.series.SeriesModel).\n Expected:\n" + _infoSeries + "\n Found:\n" + _existingSeries);
                                    } else {
                                        HashMap<String, e_2.a> _columnsEpisode = new HashMap(9);
                                        _columnsEpisode.put("id", new e_2.a("id", "INTEGER", true, 1, null, 1));
                                        _columnsEpisode.put("seriesId", new e_2.a("seriesId", "INTEGER", false, 0, null, 1));
                                        _columnsEpisode.put("name", new e_2.a("name", "TEXT", false, 0, null, 1));
                                        _columnsEpisode.put("cover", new e_2.a("cover", "TEXT", false, 0, null, 1));
                                        _columnsEpisode.put("title", new e_2.a("title", "TEXT", false, 0, null, 1));
                                        _columnsEpisode.put("containerExtension", new e_2.a("containerExtension", "TEXT", false, 0, null, 1));
                                        _columnsEpisode.put("link", new e_2.a("link", "TEXT", false, 0, null, 1));
                                        _columnsEpisode.put("episodeNum", new e_2.a("episodeNum", "INTEGER", false, 0, null, 1));
                                        _columnsEpisode.put("season", new e_2.a("season", "INTEGER", false, 0, null, 1));
                                        HashSet<e_2.b> _foreignKeysEpisode = new HashSet(0);
                                        HashSet<e_2.d_2> _indicesEpisode = new HashSet(0);
                                        e_2 _infoEpisode = new e_2("episode", _columnsEpisode, _foreignKeysEpisode, _indicesEpisode);
                                        e_2 _existingEpisode = e_2.a(_db, "episode");
                                        // The check passes only when all seven tables match.
                                        return !_infoEpisode.equals(_existingEpisode) ? new l_2.b(false, "episode(app.prinemex.ott.data.model.series.Episodes.EpisodeModel).\n Expected:\n" + _infoEpisode + "\n Found:\n" + _existingEpisode) : new l_2.b(true, null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }, "b8e509b728eebd419c121da1f223d565", "6de06519e252655fd2d087a27be2f9bd");
        d.s.a.c_2.b.a _sqliteConfigBuilder = d.s.a.c_2.b.a(config.b);
        _sqliteConfigBuilder.a(config.c);
        _sqliteConfigBuilder.a(_openCallback);
        d.s.a.c_2.b _sqliteConfig = _sqliteConfigBuilder.a();
        // The open callback is attached to the helper settings, so creation and checking run when
        // the database is first opened.
        return config.a.a(_sqliteConfig);
    }

    @Override
    protected g_2 d() {
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        // These table names must list every table created above so that change tracking covers
        // them all.
        return new g_2(this, _shadowTablesMap, _viewTables, "category", "channel", "moviesCategory", "movies", "seriesCategory", "series", "episode");
    }

    @Override
    public ContentDao getZalDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check stops two threads from each creating one.
        if (this.zalDao != null) {
            return this.zalDao;
        } else {
            synchronized (this) {
                if (this.zalDao == null) {
                    this.zalDao = new ContentDaoImpl(this);
                }

                return this.zalDao;
            }
        }
    }
}
