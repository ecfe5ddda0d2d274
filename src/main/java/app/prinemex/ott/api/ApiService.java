/*
 * Declares the Retrofit HTTP endpoints the app uses for login, device lookup, live channels, guide
 * data, movies, series, episodes, recordings and playlists. Each method takes the full request
 * address through @Url, so an absolute URL replaces any base URL and a relative one is resolved
 * against it. The remaining arguments become query-string parameters, and Retrofit leaves out a
 * parameter whose value is null. Every call returns an unexecuted Call that the caller must
 * execute or enqueue.
 */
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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit creates the implementation at runtime from these annotations, and every method asks for
 * an uncached response through the Cache-control header.
 */
public interface ApiService {

    /**
     * The POST carries the mac value in the query string and sends no body; the JSON reply is
     * converted to a LoginResponse.
     */
    @Headers("Cache-control: no-cache")
    @POST
    Call<LoginResponse> loginWithMac(@Url String url, @Query("mac") String mac);

    /**
     * The int num is written into the query string as its decimal text, for example 3 becomes
     * number=3.
     */
    @Headers("Cache-control: no-cache")
    @POST
    Call<LoginResponse> login(@Url String url, @Query("username") String userName, @Query("password") String pass, @Query("number") int num);

    /**
     * The category_id value is passed through as given, and a null categoryId leaves the parameter
     * out of the request.
     */
    @Headers("Cache-control: no-cache")
    @POST
    Call<List<ChannelGuide>> getChannelGuide(@Url String url, @Query("username") String userName, @Query("password") String pass, @Query("category_id") String categoryId);

    @Headers("Cache-control: no-cache")
    @POST
    Call<List<SeriesModel>> getSeries(@Url String url, @Query("username") String userName, @Query("password") String pass, @Query("action") String action, @Query("number") int num);

    @Headers("Cache-control: no-cache")
    @POST
    Call<VodInfo> getVodInfo(@Url String url, @Query("username") String userName, @Query("password") String pass, @Query("action") String action, @Query("vod_id") String vodId);

    /**
     * This endpoint uses the keys user, pass, cat and ser rather than username and password, so
     * renaming them to match the others changes the request the server receives.
     */
    @Headers("Cache-control: no-cache")
    @POST
    Call<List<EpisodeModel>> getEpisodes(@Url String url, @Query("user") String userName, @Query("pass") String pass, @Query("cat") String categoryId, @Query("ser") String seriesId, @Query("number") int num);

    /**
     * No parameters are added, so the caller must build the complete recording address into url.
     */
    @GET
    @Headers("Cache-control: no-cache")
    Call<RecordResponse> getRecording(@Url String url);

    /**
     * Unlike most endpoints this one is a GET, and the credentials go in the query string.
     */
    @GET
    @Headers("Cache-control: no-cache")
    Call<List<RecordedChannel>> getRecordedChannels(@Url String url, @Query("username") String userName, @Query("password") String pass);


    /**
     * The device is looked up by the uid query value, and the reply is converted to a MacResponse.
     */
    @Headers("Cache-control: no-cache")
    @POST
    Call<MacResponse> getMacInfo(@Url String url, @Query("uid") String uid);

    @Headers("Cache-control: no-cache")
    @POST
    Call<List<ChannelModel>> getLiveChannels(@Url String url, @Query("username") String userName, @Query("password") String pass, @Query("action") String action, @Query("number") int num);

    /**
     * The guide for one stream is selected by stream_id, which is sent as text.
     */
    @Headers("Cache-control: no-cache")
    @POST
    Call<Epg> getEpg(@Url String url, @Query("username") String userName, @Query("password") String pass, @Query("action") String action, @Query("stream_id") String streamId);

    @Headers("Cache-control: no-cache")
    @POST
    Call<List<LiveCategoryModel>> getLiveCategories(@Url String url, @Query("username") String userName, @Query("password") String pass, @Query("action") String action, @Query("number") int num);

    @Headers("Cache-control: no-cache")
    @POST
    Call<SeriesInfo> getSeriesInfo(@Url String url, @Query("username") String userName, @Query("password") String pass, @Query("action") String action, @Query("series_id") String seriesId);

    @Headers("Cache-control: no-cache")
    @POST
    Call<List<MoviesModel>> getMovies(@Url String url, @Query("username") String userName, @Query("password") String pass, @Query("action") String action, @Query("number") int num);

    @Headers("Cache-control: no-cache")
    @POST
    Call<List<MoviesCategoriesModel>> getMoviesCategories(@Url String url, @Query("username") String userName, @Query("password") String pass, @Query("action") String action, @Query("number") int num);

    @Headers("Cache-control: no-cache")
    @POST
    Call<List<SeriesCategoriesModel>> getSeriesCategories(@Url String url, @Query("username") String userName, @Query("password") String pass, @Query("action") String action, @Query("number") int num);

    /**
     * The raw body is returned without conversion, so the caller reads the playlist text itself
     * and must close the ResponseBody.
     */
    @GET
    @Headers("Cache-control: no-cache")
    Call<ResponseBody> getPlaylist(@Url String url);
}
