package app.prinemex.ott.api;

import app.prinemex.ott.data.model.guide.ChannelGuide;
import app.prinemex.ott.data.model.guide.Epg;
import app.prinemex.ott.data.model.liveCategories.LiveCategoryModel;
import app.prinemex.ott.data.model.liveChannels.ChannelModel;
import app.prinemex.ott.data.model.liveChannels.RecordResponse;
import app.prinemex.ott.data.model.login.LoginResponse;
import app.prinemex.ott.data.model.login.MacResponse;
import app.prinemex.ott.data.model.movies.MoviesModel;
import app.prinemex.ott.data.model.moviesCategories.MoviesCategoriesModel;
import app.prinemex.ott.data.model.recordedChannel.RecordedChannel;
import app.prinemex.ott.data.model.series.Episodes.EpisodeModel;
import app.prinemex.ott.data.model.series.SeriesModel;
import app.prinemex.ott.data.model.seriesCategory.SeriesCategoriesModel;
import app.prinemex.ott.data.model.seriesInfo.SeriesInfo;
import app.prinemex.ott.data.model.vodInfo.VodInfo;

import java.util.List;

import k.g0;

import n.b;
import n.y.d_2;
import n.y.h_2;
import n.y.k_2;
import n.y.p;
import n.y.t;

public interface ApiService {

    /**
     * Every call here takes its full address from the first argument and sends a no-cache header
     * so that each request goes to the server.
     */
    @h_2("Cache-control: no-cache")
    @k_2
    b<LoginResponse> loginMac(@t String single, @p("mac") String mac);

    @h_2("Cache-control: no-cache")
    @k_2
    b<LoginResponse> loginWithNumber(@t String single, @p("username") String userName, @p("password") String pass, @p("number") int num);

    @h_2("Cache-control: no-cache")
    @k_2
    b<List<ChannelGuide>> getChannelGuide(@t String single, @p("username") String userName, @p("password") String pass, @p("category_id") String categoryId);

    @h_2("Cache-control: no-cache")
    @k_2
    b<List<SeriesModel>> getSeries(@t String single, @p("username") String userName, @p("password") String pass, @p("action") String actoin, @p("number") int num);

    @h_2("Cache-control: no-cache")
    @k_2
    b<VodInfo> getVodInfo(@t String single, @p("username") String userName, @p("password") String pass, @p("action") String action, @p("vod_id") String vodId);

    /**
     * This call uses the field names "user", "pass", "cat" and "ser", unlike the
     * "username"/"password" used elsewhere, so the two sets of names cannot be swapped.
     */
    @h_2("Cache-control: no-cache")
    @k_2
    b<List<EpisodeModel>> getEpisodes(@t String single, @p("user") String userName, @p("pass") String pass, @p("cat") String categoryId, @p("ser") String serisId, @p("number") int num);

    /**
     * Apart from the fixed header, this call sends only the address, so any parameters have to be
     * built into it already.
     */
    @d_2
    @h_2("Cache-control: no-cache")
    b<RecordResponse> getRecordResponse(@t String single);

    /**
     * Credentials go as named fields while the call is marked with the same annotation as the
     * plain address-only calls.
     */
    @d_2
    @h_2("Cache-control: no-cache")
    b<List<RecordedChannel>> getRecordedChannels(@t String single, @p("username") String userName, @p("password") String pass);


    @h_2("Cache-control: no-cache")
    @k_2
    b<MacResponse> getMacInfo(@t String single, @p("uid") String uid);

    @h_2("Cache-control: no-cache")
    @k_2
    b<List<ChannelModel>> getLiveChannels(@t String single, @p("username") String userName, @p("password") String pass, @p("action") String action, @p("number") int num);

    /**
     * The stream id is sent as text, not as a number, so the caller formats it.
     */
    @h_2("Cache-control: no-cache")
    @k_2
    b<Epg> getEpg(@t String url, @p("username") String userName, @p("password") String pass, @p("action") String action, @p("stream_id") String streamId);

    @h_2("Cache-control: no-cache")
    @k_2
    b<List<LiveCategoryModel>> getLiveCategories(@t String single, @p("username") String userName, @p("password") String pass, @p("action") String action, @p("number") int num);

    @h_2("Cache-control: no-cache")
    @k_2
    b<SeriesInfo> getSeriesInfo(@t String single, @p("username") String userName, @p("password") String pass, @p("action") String action, @p("series_id") String seriesId);

    @h_2("Cache-control: no-cache")
    @k_2
    b<List<MoviesModel>> getMovies(@t String url, @p("username") String userName, @p("password") String pass, @p("action") String action, @p("number") int num);

    @h_2("Cache-control: no-cache")
    @k_2
    b<List<MoviesCategoriesModel>> getMoviesCategories(@t String url, @p("username") String userName, @p("password") String pass, @p("action") String action, @p("number") int num);

    @h_2("Cache-control: no-cache")
    @k_2
    b<List<SeriesCategoriesModel>> getSeriesCategories(@t String url, @p("username") String userName, @p("password") String pass, @p("action") String action, @p("number") int num);

    /**
     * The body comes back as a raw type instead of a model, so the caller reads and closes the
     * download stream itself.
     */
    @d_2
    @h_2("Cache-control: no-cache")
    b<g0> downloadFile(@t String url);
}
