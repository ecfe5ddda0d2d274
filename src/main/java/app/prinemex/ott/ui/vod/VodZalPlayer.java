/*
 * Full-screen ExoPlayer activity that plays one of three kinds of content chosen by the intent's
 * type extra: a movie looked up by id, a series browsed through season and episode lists, or a
 * list of recordings. View models publish series info, episodes and recordings as observed
 * LiveData, while worker threads read the movie, seasons and episodes from the local database and
 * post results back with runOnUiThread. The menuState string is shared by the key handler, the
 * playback-end handler and the adapters, and decides whether D-pad and Back switch lists, reopen a
 * list or close the screen. playUrl releases any current player before building a new one, so at
 * most one player exists at a time.
 */
package app.prinemex.ott.ui.vod;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;
import app.prinemex.ott.ZalApp;
import app.prinemex.ott.data.db.ZalDB;
import app.prinemex.ott.data.model.Resource;
import app.prinemex.ott.data.model.movies.MoviesModel;
import app.prinemex.ott.data.model.recordedChannel.RecordedChannel;
import app.prinemex.ott.data.model.series.Episodes.EpisodeModel;
import app.prinemex.ott.data.model.seriesInfo.SeriesInfo;
import app.prinemex.ott.repository.SeriesRepository;
import app.prinemex.ott.repository.VodRepository;
import app.prinemex.ott.prefs.Preferences;
import app.prinemex.ott.ui.SeriesViewModel;
import app.prinemex.ott.ui.VodViewModel;
import app.prinemex.ott.ui.exo.PlayerExo;
import app.prinemex.ott.ui.vod.recorded.AdapterRecordedChannels;
import app.prinemex.ott.ui.vod.series.AdapterEpisodesInPlayer;
import app.prinemex.ott.ui.vod.series.AdapterSeasonInPlayer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

import io.fabric.sdk.android.Fabric;

import lib.toast.styled.view.StyledToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Each adapter is handed this activity as its listener, so season clicks and focus, episode clicks
 * and recording picks all come back to the methods below.
 */
public class VodZalPlayer extends AppCompatActivity implements Player.EventListener, VideoListener, AdapterEpisodesInPlayer.OnEpisodeClickListener, AdapterSeasonInPlayer.OnSeasonActionListener, AdapterRecordedChannels.OnRecordedChannelClickListener {
    /**
     * Null whenever no stream is loaded; it is set only in playUrl and cleared only in
     * releasePlayer.
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * These views are filled by ButterKnife.bind in onCreate from whichever layout was set, and
     * must not be touched before that call.
     */
    @BindView(R.id.playerView)
    PlayerView playerView;
    @BindView(R.id.tv_VideoSize)
    TextView tv_VideoSize;
    @BindView(R.id.content_of_series)
    ConstraintLayout contentOfSeries;
    @BindView(R.id.movieLinearInfo)
    LinearLayout movieLinearInfo;
    @BindView(R.id.layout_releasedate)
    LinearLayout releasedateLayout;
    @BindView(R.id.layout_genre)
    LinearLayout genreLayout;
    @BindView(R.id.layout_plot)
    LinearLayout plotLayout;
    @BindView(R.id.layout_cast)
    LinearLayout castLayout;
    @BindView(R.id.layout_director)
    LinearLayout directorLayout;
    @BindView(R.id.progress_info)
    ProgressBar progressInfo;
    @BindView(R.id.layoutInfo)
    ScrollView layoutInfo;
    @BindView(R.id.movieVodImage)
    ImageView movieVodImage;
    @BindView(R.id.releasedate)
    TextView releasedate;
    @BindView(R.id.genre)
    TextView genre;
    @BindView(R.id.plot)
    TextView plot;
    @BindView(R.id.cast)
    TextView cast;
    @BindView(R.id.director)
    TextView director;
    @BindView(R.id.tv_channel_name)
    TextView tv_channel_name;
    @BindView(R.id.rv_Seasons)
    RecyclerView rv_Seasons;
    @BindView(R.id.rv_Episodes)
    RecyclerView rv_Episodes;
    @BindView(R.id.rv_recorded)
    RecyclerView rv_recorded;
    /**
     * Expected to be "movies", "series" or "recorded"; onCreate calls equals on it, so the
     * launching intent must supply it.
     */
    private String type;
    private String username;
    private String password;
    private String serverUrl;
    private int movieId;
    private Preferences settings;
    private SeriesViewModel seriesViewModel;
    private VodViewModel movieViewModel;
    /**
     * categoryId is parsed from a string extra, so a missing or non-numeric value makes
     * Integer.parseInt throw in onCreate.
     */
    private int seriesId,categoryId;
    /**
     * Scratch buffer for the resolution label, left empty between onVideoSizeChanged calls.
     */
    private String videoSize = "";
    private ZalDB database;
    private MoviesModel movie;
    /**
     * One list instance shared with episodesAdapter; loadEpisodes refills it in place, so the
     * adapter shows a new season without being rebuilt.
     */
    private List<EpisodeModel> episodes = new ArrayList<>();
    private AdapterSeasonInPlayer seasonsAdapter;
    private AdapterEpisodesInPlayer episodesAdapter;
    /**
     * One of "menu_seas", "menu_epis", "menu_recorded" or "player"; it decides what D-pad and Back
     * keys do. A movie plays in "player" from the start.
     */
    private String menuState;
    private ArrayList<RecordedChannel> recordedChannels;
    /**
     * The recording now playing, compared in onRecordedChannelSelected so that picking it again
     * does not restart its stream.
     */
    private RecordedChannel selectedRecorded;
    private AdapterRecordedChannels recordedAdapter;
    /**
     * Index of the last clicked or focused season, reapplied to seasonsAdapter after every left or
     * right menu switch.
     */
    int selectedPosition;

    /**
     * Replaced by the database result in loadSeasons; its first id is the season loaded
     * automatically.
     */
    List<Integer> seasonIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int deviceType = ZalApp.getDeviceType(this);
        // 0 uses the phone layout, 1 and 2 the TV layout
        switch (deviceType) {
            case 0:
                setContentView(R.layout.activity_vod_zal_player_phone);
                break;
            case 1:
            case 2:
                setContentView(R.layout.activity_vod_zal_player_tv);
                break;
            default:
                break;

        }
        // Binding must follow setContentView, because the fields are looked up in the layout
        // chosen above.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Credentials and server URL are read once here for the movie URL; onEpisodeClick reads
        // settings again on each click.
        settings = ZalApp.getSessionStore();
        username = settings.getUserName();
        password = settings.getPassword();
        serverUrl = settings.getUrl();
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        movieViewModel = ViewModelProviders.of(this).get(VodViewModel.class);
        seriesViewModel = ViewModelProviders.of(this).get(SeriesViewModel.class);
        // Each LiveData drives one handler: series info fills the info panel, each episodes update
        // calls loadSeasons, which takes its seasons from the database rather than from the
        // emitted list, and recordings fill the recorded list.
        seriesViewModel.getSeriesInfo().observe(this,this::onSeriesInfoChanged);
        seriesViewModel.getEpisodes().observe(this,this::loadSeasons);
        seriesViewModel.getRecordedChannels().observe(this,this::onRecordedChannelsChanged);

        SeriesRepository.getInstance();
        VodRepository.getInstance();
        database = ZalApp.getDatabase();
        type = getIntent().getStringExtra("type");
         // Movie: keys start in "player" state, the record is fetched off the UI thread and played
         // only if found, and a movieId of -1 plays nothing.
         if (type.equals("movies")) {
            menuState = "player";
            movieId = getIntent().getIntExtra("movieId", -1);
            if (movieId != -1) {
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        // getMovie runs on this worker thread; the field assigned here is read in
                        // the runnable posted back to the UI thread.
                        movie = movieViewModel.getMovie(movieId);
                        runOnUiThread(() -> {
                            if (movie != null) {
                                playUrl(movie.getMovieStreamUrl(serverUrl, username, password));

                            }
                        });
                    }
                };
                thread.start();
            }
        } else {
            // Series: the info panel shows with the cover from the seriesImg extra, and the state
            // stays "menu_seas" until loadSeasons switches it to "menu_epis".
            if (type.equals("series")) {
                menuState="menu_seas";
                contentOfSeries.setVisibility(View.VISIBLE);
                seriesId = getIntent().getIntExtra("seriesId", -1);
                categoryId = Integer.parseInt(getIntent().getStringExtra("categoryId"));
                String cover = getIntent().getStringExtra("seriesImg");
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.default_icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);
                Glide.with(this)
                        .load(cover)
                        .apply(options)
                        .into(movieVodImage);
                if (seriesId != -1) {
                    // This worker only posts back to the UI thread, so requestEpisodes and
                    // setSeriesId run on the main thread after onCreate has returned.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            runOnUiThread(() -> {
                                requestEpisodes();
                                seriesViewModel.setSeriesId(String.valueOf(seriesId));
                            });
                        }
                    };
                    thread.start();
                }
            } else if (type.equals("recorded")) {
                // Recorded: an optional url extra plays at once, and the recordings list is
                // requested; when it arrives, showRecordedChannels starts its first entry,
                // replacing that stream.
                String url = getIntent().getStringExtra("url");
                menuState="menu_recorded";
                if (url != null) playUrl(url);
                seriesViewModel.requestRecordedChannels();
            }
        }
        Fabric.with(this, new Crashlytics());
    }

    @Override
    protected void onDestroy() {
        // Frees the player and drops its listeners when the activity goes away; releasePlayer does
        // nothing if no stream is loaded.
        releasePlayer();
        super.onDestroy();
    }

    /**
     * The empty callbacks in this class only satisfy the listener interfaces; playback state
     * changes, errors and video size are the ones acted on.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    /**
     * Series info errors are routed here: the loading spinner goes and the message is shown.
     */
    private void onSeriesInfoError(String message) {
        progressInfo.setVisibility(View.GONE);
        StyledToast.makeText(this, message, Toast.LENGTH_LONG, 3).show();
    }

    /**
     * For recordings LOADING shows nothing, SUCCESS with null data is ignored, and ERROR shows the
     * resource message as a toast.
     */
    private void onRecordedChannelsChanged(Resource<List<RecordedChannel>> recordedChannels) {
        if (recordedChannels != null) {
            switch (recordedChannels.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    if (recordedChannels.data != null) {
                        showRecordedChannels(recordedChannels.data);
                    }
                    break;
                case ERROR:
                    StyledToast.makeText(this, recordedChannels.message, Toast.LENGTH_LONG, 3).show();
                    break;
            }
        }
    }

    /**
     * LOADING shows the spinner and hides the info panel; SUCCESS does not hide the spinner, which
     * goes away in onSeriesInfoError or once loadEpisodes runs with an adapter present.
     */
    private void onSeriesInfoChanged(Resource<SeriesInfo> seriesInfoResource) {
        if (seriesInfoResource != null) {
            switch (seriesInfoResource.status) {
                case LOADING:
                    showLoading();
                    break;
                case SUCCESS:
                    if (seriesInfoResource.data != null) {
                        showSeriesInfo(seriesInfoResource.data);
                    }
                    break;
                case ERROR:
                    onSeriesInfoError(seriesInfoResource.message);
                    break;
            }
        }
    }

    /**
     * getInfo() must be non-null here; after filling the five text fields the view model is told
     * to select season index 0.
     */
    private void showSeriesInfo(SeriesInfo seriesInfo) {

        movieLinearInfo.setVisibility(View.VISIBLE);
        releasedate.setText(seriesInfo.getInfo().getReleaseDate());
        genre.setText(seriesInfo.getInfo().getGenre());
        plot.setText(seriesInfo.getInfo().getPlot());
        cast.setText(seriesInfo.getInfo().getCast());
        director.setText(seriesInfo.getInfo().getDirector());
        seriesViewModel.setSeason(0);
    }

    private void requestEpisodes() {
        seriesViewModel.requestEpisodes(String.valueOf(categoryId), String.valueOf(seriesId));
    }

    /**
     * Any existing player is torn down first so switching streams never leaves two players
     * running; the progressive media source suits single-file streams rather than HLS or DASH
     * manifests, and playWhenReady starts playback as soon as enough is buffered.
     */
    private void playUrl(String url) {

        releasePlayer();
        playerView.setVisibility(View.VISIBLE);
        exoPlayer = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(exoPlayer);
        String userAgent = Util.getUserAgent(this, "CloudinaryExoplayer");
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);

        Log.e("ZalApp", "Video Url :" + url);
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
        exoPlayer.prepare(mediaSource);
        exoPlayer.setPlayWhenReady(true);
        playerView.setUseController(true);
        // Listeners are registered on each new player, so state, error and size callbacks from it
        // reach the methods in this class.
        exoPlayer.addListener(this);
        exoPlayer.addVideoListener(this);
        // Only the "stretch" scale mode changes sizing: the view fills its bounds and the video is
        // scaled to fit with cropping; any other value keeps the PlayerView default.
        if (settings.getScaleMode().equals("stretch")) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        }
    }

    private void showRecordedChannels(List<RecordedChannel> recordedChannels) {
        // The cast needs the view model to deliver an ArrayList; any other List implementation
        // throws ClassCastException here.
        this.recordedChannels = (ArrayList<RecordedChannel>) recordedChannels;
        // A fresh adapter is built on every update, and the list takes focus so D-pad input lands
        // on it.
        recordedAdapter = new AdapterRecordedChannels(this, this.recordedChannels, this);
        rv_recorded.setLayoutManager(new LinearLayoutManager(this));
        rv_recorded.setHasFixedSize(true);
        rv_recorded.setAdapter(recordedAdapter);
        rv_recorded.setVisibility(View.VISIBLE);
        rv_recorded.requestFocus();
        // The first recording starts automatically; an empty list plays nothing.
        if (this.recordedChannels.isEmpty()) return;
        selectedRecorded = this.recordedChannels.get(0);
        playUrl(selectedRecorded.getUrl());
    }

    @Override
    protected void onStart() {
        super.onStart();
        hideSystemUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause only toggle playWhenReady, so the loaded stream and its position are
        // kept across a pause.
        if (exoPlayer != null)
            exoPlayer.setPlayWhenReady(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (exoPlayer != null)
            exoPlayer.setPlayWhenReady(false);
    }

    private void hideSystemUi() {
        // Sticky immersive mode hides the status and navigation bars; a swipe shows them briefly
        // and they hide again.
        playerView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide nav bar
    }

    private void showLoading() {
        progressInfo.setVisibility(View.VISIBLE);
        movieLinearInfo.setVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Release {@link SimpleExoPlayer} resources.
     */
    public void releasePlayer() {
        // Nulling the field afterwards is what lets the null checks in onResume, onPause and
        // playUrl treat the player as gone.
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer.removeListener(this);
            exoPlayer.removeVideoListener(this);
            exoPlayer = null;
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

        videoSize = "";
        videoSize = width + " x " + height;
        // Only height decides the tag: 1920 x 1080 gives "1920 x 1080 HD", 1280 x 720 is still HD,
        // and 720 x 576 gives "720 x 576 SD".
        if (height >= 720) {
            videoSize += " HD";
        } else
            videoSize += " SD";
        tv_VideoSize.setVisibility(View.VISIBLE);
        if (type.equals("movies")) {
        }
        // The label is shown on tv_VideoSize, then the field is cleared.
        tv_VideoSize.setText(videoSize);
        videoSize = "";
    }

    @Override
    public void onRecordedChannelSelected(RecordedChannel recordedChannel, int position) {
        if (!recordedChannel.equals(selectedRecorded)) {
            selectedRecorded = recordedChannel;
            playUrl(selectedRecorded.getUrl());
        }
        recordedAdapter.setSelectedPosition(position);
        rv_recorded.setVisibility(View.GONE);
        menuState = "player";
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_READY:
                Log.i("ZalApp", "playbackState:STATE_READY");
                break;
            case Player.STATE_BUFFERING:
                Log.i("ZalApp", "playbackState:STATE_BUFFERING");
                break;
            case Player.STATE_ENDED:
                Log.i("ZalApp", "playbackState:STATE_ENDED");
                if (type.equals("series")) {
                    menuState = "menu_epis";
                    rv_Seasons.setVisibility(View.VISIBLE);
                    rv_Episodes.setVisibility(View.VISIBLE);
                    layoutInfo.setVisibility(View.VISIBLE);
                    rv_Episodes.getRecycledViewPool().clear();
                    episodesAdapter.notifyDataSetChanged();
                } else {
                    if (type.equals("recorded")) {
                        Log.i("ZalApp", "playbackState:STATE_ENDED");
                        rv_recorded.setVisibility(View.VISIBLE);
                        recordedAdapter.notifyDataSetChanged();
                        menuState = "menu_recorded";

                    } else {
                        finish();
                    }
                }
                break;
            case Player.STATE_IDLE:
                Log.i("ZalApp", "playbackState:STATE_IDLE");

                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

        Log.i("ZalApp", "error : "+error);

        StyledToast.makeText(this, "Something went wrong while loading this channel\nplease change the channel or try again later.", 3).show();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onEpisodeClick(EpisodeModel item, int position) {
        String url = settings.getUrl() + "/series/" + settings.getUserName() + "/" + settings.getPassword() + "/" + item.getId() + "." + item.getContainerExtension();
        Intent i = new Intent(VodZalPlayer.this, PlayerExo.class);
        i.putExtra("url", url);
        startActivity(i);
    }

    @Override
    public void onSeasonClick(Integer item, int position) {
        selectedPosition=position;
        seasonsAdapter.setSelectedPosition(position);
        seasonsAdapter.notifyDataSetChanged();
        episodesAdapter.setSelectedPosition(0);
        loadEpisodes(item);
    }

    @Override
    public void onSeasonFocus(Integer item, int position) {
        selectedPosition=position;
        seasonsAdapter.setSelectedPosition(position);
        episodesAdapter.setSelectedPosition(0);
        loadEpisodes(item);
    }
    /**
     * Reads season ids via getSeasons() on a worker thread, then on the UI thread builds both
     * adapters, shows the lists and loads the first season. An empty result changes nothing, so
     * the state stays "menu_seas" and episodesAdapter stays null.
     */
    private void loadSeasons(List<EpisodeModel> episodes) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                List<Integer> seasons = database.getZalDao().getSeasons();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seasons.size() > 0) {
                            seasonIds = seasons;
                            seasonsAdapter = new AdapterSeasonInPlayer(VodZalPlayer.this, seasonIds, VodZalPlayer.this);
                            rv_Seasons.setLayoutManager(new LinearLayoutManager(VodZalPlayer.this));
                            rv_Seasons.setHasFixedSize(true);
                            rv_Seasons.setAdapter(seasonsAdapter);
                            menuState = "menu_epis";
                            // The adapter wraps the shared episodes field, which loadEpisodes
                            // refills in place.
                            episodesAdapter = new AdapterEpisodesInPlayer(VodZalPlayer.this, VodZalPlayer.this.episodes, VodZalPlayer.this);
                            rv_Seasons.setVisibility(View.VISIBLE);
                            rv_Episodes.setVisibility(View.VISIBLE);
                            layoutInfo.setVisibility(View.VISIBLE);
                            rv_Episodes.setLayoutManager(new LinearLayoutManager(VodZalPlayer.this));
                            rv_Episodes.setHasFixedSize(true);
                            rv_Episodes.setAdapter(episodesAdapter);
                            // The first season is loaded before any click or focus, so the episode
                            // list is never blank once seasons exist.
                            loadEpisodes(seasonIds.get(0));
                        }
                    }

                });
            }
        };

        thread.start();
    }

    /**
     * Queries one season's episodes on a worker thread and applies them on the UI thread; entries
     * equal by equals are added once, so a query returning the same episode twice lists it once.
     */
    private void loadEpisodes(Integer item) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                List<EpisodeModel> episodesList = database.getZalDao().getEpisodesBySeason(item);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result leaves the previous season's episodes in place instead of
                        // clearing the list. The list is changed here on the UI thread, where the
                        // adapter reads it.
                        if (episodesList.size() > 0) {
                            episodes.clear();
                            for (EpisodeModel model : episodesList) {
                                if (!episodes.contains(model)) {
                                    episodes.add(model);
                                }
                            }
                        }
                        // Before loadSeasons has created the adapter the list is still updated,
                        // but nothing is redrawn and the spinner stays.
                        if (episodesAdapter != null) {
                            episodesAdapter.setLoaded(true);
                            episodesAdapter.setMenuState(menuState);
                            // Clearing the recycled pool makes every row bind from a fresh view
                            // holder instead of one bound under the old menu state.
                            rv_Episodes.getRecycledViewPool().clear();
                            episodesAdapter.notifyDataSetChanged();
                            progressInfo.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
        thread.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("KeyDebug", menuState);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_ALT_RIGHT:
                switch (menuState) {
                    case "menu_recorded":
                        return super.onKeyDown(keyCode, event);
                    case "menu_seas":
                        // Before the seasons are loaded there is no menu to switch to.
                        if (episodesAdapter == null) return true;
                        menuState = "menu_epis";
                        episodesAdapter.setMenuState(menuState);
                        break;
                    case "menu_epis":
                        menuState = "menu_seas";
                        episodesAdapter.setMenuState(menuState);

                        break;
                    default:
                        return true;
                }
                // seasonsAdapter is used without a null check here; loadSeasons creates it
                // together with episodesAdapter, which the "menu_seas" case checks first.
                rv_Episodes.getRecycledViewPool().clear();
                episodesAdapter.notifyDataSetChanged();
                seasonsAdapter.setMenuState(menuState);
                seasonsAdapter.setSelectedPosition(selectedPosition);
                seasonsAdapter.notifyDataSetChanged();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_ALT_LEFT:
                switch (menuState) {
                    case "menu_recorded":
                        return super.onKeyDown(keyCode, event);
                    case "menu_seas":
                        // Before the seasons are loaded there is no menu to switch to.
                        if (episodesAdapter == null) return true;
                        menuState = "menu_epis";
                        episodesAdapter.setMenuState(menuState);
                        break;
                    case "menu_epis":
                        menuState = "menu_seas";
                        episodesAdapter.setMenuState(menuState);

                        break;
                    default:
                        return true;
                }
                rv_Episodes.getRecycledViewPool().clear();
                episodesAdapter.notifyDataSetChanged();
                seasonsAdapter.setMenuState(menuState);
                seasonsAdapter.setSelectedPosition(selectedPosition);
                seasonsAdapter.notifyDataSetChanged();
                return true;
            // From "player", Back reopens the series lists or the recordings list instead of
            // leaving, while a movie closes; from any of the three menus Back closes the activity,
            // and the key is always consumed.
            case KeyEvent.KEYCODE_BACK:
                if (menuState.equals("player")) {
                    if (type.equals("series")) {
                        menuState = "menu_epis";
                        rv_Seasons.setVisibility(View.VISIBLE);
                        rv_Episodes.setVisibility(View.VISIBLE);
                        layoutInfo.setVisibility(View.VISIBLE);
                        rv_Episodes.getRecycledViewPool().clear();
                        episodesAdapter.notifyDataSetChanged();
                    } else {
                        if (type.equals("recorded")) {
                            rv_recorded.setVisibility(View.VISIBLE);
                            recordedAdapter.notifyDataSetChanged();
                            menuState = "menu_recorded";

                        } else {
                            finish();
                        }
                    }
                } else {
                    if (menuState.equals("menu_epis")
                            || menuState.equals("menu_seas")
                            || menuState.equals("menu_recorded")) {
                        finish();
                    }
                }
                return true;
            default:
                // Every other key is logged and passed to the activity's default handling.
                Log.d("OnKey", String.valueOf(keyCode));
                return super.onKeyDown(keyCode, event);
        }
    }
}
