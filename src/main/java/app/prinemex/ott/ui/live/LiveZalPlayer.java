/*
 * Runs a full-screen live TV player: it loads categories and channels through the shared view
 * model, plays the chosen channel's stream with one of three playback engines picked by a stored
 * player type, and drives menus, search, settings and channel-number entry from touch and
 * remote-control keys. LiveData observers registered in onCreate carry categories, channels,
 * record results, downloaded recordings and short EPG back into UI methods on the main thread. The
 * string field uiState records which panel the user is in, and the back, arrow and centre key
 * handlers branch on it before acting. Channel lists are read from the database on background
 * threads and applied on the UI thread. Recording goes through a storage permission request, then
 * a USB permission request, before a start or stop request is sent.
 */
package app.prinemex.ott.ui.live;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;
import app.prinemex.ott.ZalApp;
import app.prinemex.ott.data.model.Resource;
import app.prinemex.ott.data.model.guide.Epg;
import app.prinemex.ott.data.model.liveCategories.LiveCategoryModel;
import app.prinemex.ott.data.model.liveChannels.ChannelModel;
import app.prinemex.ott.data.model.liveChannels.RecordResponse;
import app.prinemex.ott.prefs.Preferences;
import app.prinemex.ott.ui.IptvViewModel;
import app.prinemex.ott.ui.exo.TrackSelectionDialog;
import app.prinemex.ott.ui.live.search.AdapterSearch;
import app.prinemex.ott.ui.live.subMenu.AdapterCategories;
import app.prinemex.ott.ui.live.subMenu.AdapterChannels;
import app.prinemex.ott.ui.login.Login;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;
import lib.toast.styled.view.StyledToast;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/**
 * Implements the ExoPlayer and VLC listener interfaces so both engines report state, video size
 * and end of stream here, and the adapter listener interfaces so list rows call back into the
 * activity for channel, category and search events.
 */
public class LiveZalPlayer extends AppCompatActivity
        implements Player.EventListener, VideoListener, AdapterChannels.ChannelListener, AdapterCategories.CategoryListener, AdapterSearch.SearchListener, IVLCVout.OnNewVideoLayoutListener, MediaPlayer.EventListener {
    /**
     * Static, so the scaling mode is shared by every instance of the activity; applyAspectRatio
     * and updateVideoLayout both switch on it to size the VLC output.
     */
    private static SurfaceMode scaleType = SurfaceMode.SURFACE_FILL;
    /**
     * Created in onCreate; showProgressDialog shows it and hideProgressDialog dismisses it, so it
     * must exist before any record, download or EPG result arrives.
     */
    ProgressDialog loadingDialog;
    /**
     * Created and registered in onStart, unregistered in onStop; updates the clock text once a
     * minute.
     */
    BroadcastReceiver timeTickReceiver;
    UsbManager usbManager;
    /**
     * Hides the channel info overlay eight seconds after it was last shown; each new overlay
     * cancels the previous timer.
     */
    CountDownTimer channelInfoTimer;
    /**
     * Fires three seconds after the last digit key and switches to the typed channel number.
     */
    CountDownTimer channelNumberTimer;
    AlertDialog aspectRatioDialog;
    AdapterSearch searchAdapter;
    private DefaultTrackSelector trackSelector;
    private SimpleExoPlayer exoPlayer;
    private IptvViewModel liveViewModel;
    @BindView(R.id.channelNum)
    FrameLayout channelNumView;
    @BindView(R.id.channel_info_logo)
    ImageView channel_info_logo;
    @BindView(R.id.channel_info_root)
    ConstraintLayout channel_info_root;
    @BindView(R.id.checkboxEPG)
    CheckBox checkboxEPG;
    @BindView(R.id.checkboxReboot)
    CheckBox checkboxReboot;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.customize_settings_View)
    ConstraintLayout customizeSettingsView;
    private Preferences settingsStore;
    private String videoSizeText;
    @BindView(R.id.ed_search)
    EditText ed_search;
    @BindView(R.id.epgLoading)
    ProgressBar epgLoading;
    @BindView(R.id.epglayout)
    LinearLayout epglayout;
    @BindView(R.id.exit_image)
    ImageView exitImage;
    @BindView(R.id.exit_text)
    TextView exitText;
    /**
     * Position of currentCategory within categories; only written by the channel-number lookup.
     */
    private int categoryIndex;
    /**
     * Position of currentChannel within channels. Every path that replaces channels recomputes it,
     * because the up and down keys use it to step to the neighbouring channel.
     */
    private int channelIndex;
    @BindView(R.id.help_View)
    ConstraintLayout help_View;
    /**
     * Null until displayChannels picks the first or saved channel; playStream, the overlay and the
     * record request all dereference it.
     */
    ChannelModel currentChannel;
    @BindView(R.id.ijkVideoView)
    IjkVideoView ijkVideoView;
    @BindView(R.id.ijkVideoViewLayout)
    LinearLayout ijkVideoViewLayout;
    @BindView(R.id.img_smallDialog_ViewMode)
    ImageView img_smallDialog_ViewMode;
    @BindView(R.id.img_smallDialog_favorite)
    ImageView img_smallDialog_favorite;
    @BindView(R.id.info_next_time)
    TextView info_next_time;
    @BindView(R.id.info_next_title)
    TextView info_next_title;
    @BindView(R.id.info_now_title)
    TextView info_now_title;
    /**
     * Channel targeted by the favourite and view-mode actions of the small dialog; hideSmallDialog
     * clears it.
     */
    private ChannelModel selectedChannel;
    LiveCategoryModel currentCategory;
    @BindView(R.id.layout_search_btn)
    LinearLayout layout_search_btn;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.linearAspectRatio)
    LinearLayout linearAspectRatio;
    @BindView(R.id.linearClearDisk)
    LinearLayout linearClearDisk;
    @BindView(R.id.linearReboot)
    LinearLayout linearReboot;
    @BindView(R.id.linearRestApp)
    LinearLayout linearRestApp;
    @BindView(R.id.linearShowEPG)
    LinearLayout linearShowEPG;
    @BindView(R.id.linear_smallDialog_Favorite)
    LinearLayout linear_smallDialog_Favorite;
    @BindView(R.id.linear_smallDialog_Info)
    LinearLayout linear_smallDialog_Info;
    @BindView(R.id.linear_smallDialog_ViewMode)
    LinearLayout linear_smallDialog_ViewMode;
    private AdapterChannels channelAdapter;
    private AdapterCategories categoryAdapter;
    @BindView(R.id.playerActivity)
    CoordinatorLayout playerActivity;
    @BindView(R.id.playerView)
    PlayerView playerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Either "list" or another value read from preferences; "list" selects single-column lists,
     * anything else the channel grid.
     */
    private String viewMode;
    private androidx.recyclerview.widget.GridLayoutManager channelLayoutManager;
    @BindView(R.id.recordRateRootView)
    ConstraintLayout recordRateRootView;
    @BindView(R.id.recordStateIcon)
    ImageView recordStateIcon;
    @BindView(R.id.recordStateText)
    TextView recordStateText;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.rv_categoryS)
    RecyclerView rv_categoryS;
    @BindView(R.id.rv_channels)
    RecyclerView rv_channels;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    private androidx.recyclerview.widget.GridLayoutManager categoryLayoutManager;
    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.search_text)
    TextView searchText;
    @BindView(R.id.searchView)
    LinearLayout searchView;
    @BindView(R.id.select_tracks)
    ImageView select_tracks;
    @BindView(R.id.setting_image)
    ImageView settingImage;
    @BindView(R.id.setting_text)
    TextView settingText;
    @BindView(R.id.settingView)
    RelativeLayout settingView;
    @BindView(R.id.smallDialog)
    FrameLayout smallDialog;
    @BindView(R.id.subMenu)
    ConstraintLayout subMenu;
    private String username;
    @BindView(R.id.tv_image)
    ImageView tvImage;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_App_Version)
    TextView tv_App_Version;
    @BindView(R.id.tvCategoryName)
    TextView tv_CategoryName;
    @BindView(R.id.tv_Date)
    TextView tv_Date;
    @BindView(R.id.tv_OS_Version)
    TextView tv_OS_Version;
    @BindView(R.id.tv_VideoSize)
    TextView tv_VideoSize;
    @BindView(R.id.tv_channel_name)
    TextView tv_channel_name;
    @BindView(R.id.tv_channel_num)
    TextView tv_channel_num;
    @BindView(R.id.tv_channel_number)
    TextView tv_channel_number;
    @BindView(R.id.tv_device)
    TextView tv_device;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.tv_help_5)
    TextView tv_help;
    @BindView(R.id.tv_message_setting)
    TextView tv_message_setting;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.tv_smallDialog_ChannelName)
    TextView tv_smallDialog_ChannelName;
    @BindView(R.id.tv_smallDialog_Channel_AddToFavorites)
    TextView tv_smallDialog_Channel_AddToFavorites;
    @BindView(R.id.tv_smallDialog_Channel_Info)
    TextView tv_smallDialog_Channel_Info;
    @BindView(R.id.tv_smallDialog_Channel_ViewMode)
    TextView tv_smallDialog_Channel_ViewMode;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    private String password;
    private String serverUrl;
    public String deviceType;
    @BindView(R.id.zalPlayerLoadingView)
    FrameLayout zalPlayerLoadingView;
    /**
     * Digits typed on the remote, built up one key at a time; emptied when the lookup timer fires
     * or when a fifth digit is entered.
     */
    private String channelNumberBuffer = "";
    /**
     * Same list object that categoryAdapter wraps, so clear and addAll here show up in the adapter
     * after notifyDataSetChanged.
     */
    private ArrayList<LiveCategoryModel> categories = new ArrayList<>();
    /**
     * Wrapped by channelAdapter from onCreate; some paths replace this reference and build a new
     * adapter around the new list, others clear and refill the existing list.
     */
    private ArrayList<ChannelModel> channels = new ArrayList<>();
    /**
     * Names the panel that has focus: player, search, search_btn, sub_menu_cat, sub_menu_cha,
     * help5, small_dialog, customize_settings, track_selector or setting. The show and hide
     * methods set it so key handling matches what is on screen.
     */
    private String uiState = "player";
    /**
     * Becomes true once the first channel has been chosen and started; later channel list
     * emissions then only refresh the adapter instead of restarting playback.
     */
    private boolean initialLoaded = false;
    /**
     * Index into the All Channels list, with -1 meaning no saved channel; persisted through
     * settingsStore.setChannelId.
     */
    private int lastChannelIndex = -1;
    /**
     * Frame holding the VLC surfaces; updateVideoLayout sizes it to the visible video area.
     */
    private FrameLayout videoSurfaceFrame = null;
    private SurfaceView videoSurface = null;
    private SurfaceView subtitleSurface = null;
    private TextureView videoTextureView = null;
    /**
     * The view VLC renders into; set to videoSurface in onCreate and resized by updateVideoLayout.
     */
    private View videoView = null;
    /**
     * Created during construction of the activity, so it posts to the main thread; used to
     * coalesce layout updates.
     */
    private final Handler handler = new Handler();
    /**
     * Recreated in onResume when null and removed and nulled in onStop, so at most one copy is
     * attached to the frame.
     */
    private View.OnLayoutChangeListener layoutChangeListener = null;
    private LibVLC libVlc = null;
    private MediaPlayer vlcPlayer = null;
    /**
     * Decoded frame size and visible area reported by VLC in onNewVideoLayout; zero until the
     * first report.
     */
    private int videoHeight = 0;
    private int videoWidth = 0;
    private int visibleHeight = 0;
    private int visibleWidth = 0;
    /**
     * Sample aspect ratio numerator and denominator from VLC; equal values mean square pixels.
     */
    private int sarNum = 0;
    private int sarDen = 0;
    /**
     * Chooses the engine in playStream: 1 plays with VLC, 2 with ExoPlayer, any other value with
     * the Ijk view.
     */
    private int playerType = 1;
    /**
     * True between a successful start response and hideRecordingState; while set, the submenu, the
     * menu dialog and the centre key behave differently.
     */
    private boolean recording = false;
    /**
     * Twelve-hour clock with an AM or PM marker, fixed to English so the marker text does not
     * follow the device locale.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a",new Locale("en"));
    /**
     * Set for three seconds after a centre or enter long press so that the matching key up does
     * not also open the submenu.
     */
    private boolean recentLongPress = false;
    List<ChannelModel> searchResults = new ArrayList<>();
    /**
     * Receives the result of the USB permission request sent by requestUsbPermissions; registered
     * there and unregistered in onDestroy.
     */
    private final BroadcastReceiver usbPermissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores every broadcast except the permission action that requestUsbPermissions put
            // into its PendingIntent.
            if ("com.android.example.USB_PERMISSION".equals(intent.getAction())) {
                synchronized (this) {
                    UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra("device");
                    // A grant for a real device continues the recording flow through
                    // toggleRecording; a refusal only logs and shows a toast, so recording does
                    // not start.
                    if (intent.getBooleanExtra("permission", false)) {
                        if (usbDevice != null) {
                            LiveZalPlayer.this.toggleRecording();
                        }
                    } else {
                        Log.d("ZalApp", "permission denied for device " + usbDevice);
                        Toast.makeText(LiveZalPlayer.this, "permission denied for USB device ", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    };

    /**
     * Second step of the recording flow after storage permission. For each attached USB device it
     * registers the receiver and asks the system for permission; the answer arrives in
     * usbPermissionReceiver, which calls toggleRecording.
     */
    private void requestUsbPermissions() {
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        for (UsbDevice usbDevice : deviceList.values()) {
            PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, new Intent("com.android.example.USB_PERMISSION"), 0);
            registerReceiver(usbPermissionReceiver, new IntentFilter("com.android.example.USB_PERMISSION"));
            usbManager.requestPermission(usbDevice, broadcast);
            Log.e("usb","found");
        }
        // With no USB device attached there is nothing to ask for, so recording is toggled
        // straight away.
        if (deviceList.size() == 0){
            Log.e("usb","notfound");
           toggleRecording();
        }
    }

    /**
     * The input is epoch seconds and is multiplied by 1000, formatted in the default zone.
     */
    private String formatEpochTime(long seconds) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(seconds * 1000);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(instance.getTime());
    }

    /**
     * VLC-side scaling used by updateVideoLayout when the video size is still unknown; width and
     * height are the window size. Scale 0 lets VLC fit the video itself, while a fixed aspect
     * string or a non-zero scale overrides that.
     */
    private void applyAspectRatio(int width, int height) {
        MediaPlayer mediaPlayer;
        String str;
        switch (scaleType) {
            case SURFACE_BEST_FIT:
                vlcPlayer.setAspectRatio(null);
                break;
            case SURFACE_FIT_SCREEN:
            case SURFACE_FILL: {
                // Without a current video track there is no size to scale from, so the fill and
                // fit-screen modes leave VLC unchanged.
                Media.VideoTrack currentVideoTrack = vlcPlayer.getCurrentVideoTrack();
                if (currentVideoTrack == null) {
                    return;
                }
                int orientation = currentVideoTrack.orientation;
                // Orientation values 5 and 6 are treated as rotated, so width and height are
                // swapped before the ratio is computed.
                boolean rotated = orientation == 5 || orientation == 6;
                if (scaleType == SurfaceMode.SURFACE_FIT_SCREEN) {
                    int i5 = currentVideoTrack.width;
                    int i6 = currentVideoTrack.height;
                    if (rotated) {
                        int swap = i6;
                        i6 = i5;
                        i5 = swap;
                    }
                    int i7 = currentVideoTrack.sarNum;
                    int i8 = currentVideoTrack.sarDen;
                    // Applies the sample aspect ratio to the width in integer arithmetic, so the
                    // fraction is truncated. Example: 720x576 with SAR 16:15 gives 720*16/15 = 768
                    // display pixels wide.
                    float f = i7 != i8 ? i5 * i7 / i8 : i5;
                    float f2 = (float) i6;
                    // Picks the larger of the two axis scales so the video covers the window and
                    // the other axis is cropped. Example: window 1920x1080, ratio 1.778, is at
                    // least video 768/576 = 1.333, so the scale is 1920/768 = 2.5 and the height
                    // becomes 1440, cropped to 1080.
                    float scale = (((float) width) / ((float) height) >= f / f2 ? ((float) width) / f : ((float) height) / f2);
                    vlcPlayer.setScale(scale);
                    vlcPlayer.setAspectRatio(null);
                    return;
                }
                // Fill mode forces the video to the window's own aspect ratio, for example
                // "1920:1080", swapped to height first when the track is rotated, so the picture
                // stretches to every edge.
                vlcPlayer.setScale(0.0f);
                mediaPlayer = vlcPlayer;
                if (rotated) {
                    str = "" + height + ":" + width;
                } else {
                    str = "" + width + ":" + height;
                }
                mediaPlayer.setAspectRatio(str);
                return;
            }
            case SURFACE_16_9:
                mediaPlayer = vlcPlayer;
                str = "16:9";
                mediaPlayer.setAspectRatio(str);
                break;
            case SURFACE_4_3:
                mediaPlayer = vlcPlayer;
                str = "4:3";
                mediaPlayer.setAspectRatio(str);
                break;
            case SURFACE_ORIGINAL:
                vlcPlayer.setAspectRatio(null);
                vlcPlayer.setScale(1.0f);
                return;
            default:
                return;
        }
        // Best fit, 16:9 and 4:3 leave the switch by break and all end with scale 0 so VLC fits
        // the chosen aspect ratio into the window.
        vlcPlayer.setScale(0.0f);
    }

    /**
     * Shows channel number, name, logo and group name, then hides the overlay after eight seconds.
     * The size text in str is written but kept hidden; onVideoSizeChanged makes it visible after
     * calling here. currentCategory is dereferenced, so callers check it first.
     */
    private void showChannelOverlay(ChannelModel channelModel, String str) {
        tv_channel_num.setText("" + channelModel.getNum());
        tv_channel_name.setText(channelModel.getName());
        // Logo loads are cached on disk at every stage and show the app icon until the image
        // arrives or when it fails.
        RequestOptions options = new RequestOptions().fitCenter().placeholder(R.drawable.icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
        Glide.with(this).load(channelModel.getStreamIcon()).apply(options).into(channel_info_logo);
        tv_group_name.setText(currentCategory.getCategoryName());
        tv_VideoSize.setVisibility(View.GONE);
        tv_VideoSize.setText(str);
        channel_info_root.setVisibility(View.VISIBLE);
        if (channelInfoTimer != null) {
            channelInfoTimer.cancel();
        }
        channelInfoTimer = new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long j) {
            }

            @Override
            public void onFinish() {
                LiveZalPlayer.this.channel_info_root.setVisibility(View.GONE);
                LiveZalPlayer.this.tv_VideoSize.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * A response without a URL means the server has started recording; one with a URL carries the
     * finished recording, which is offered for saving while the record controls return to idle.
     */
    private void handleRecordResponse(RecordResponse recordResponse) {
        if (recordResponse.getUrl() == null) {
            Toast.makeText(this, "Recording started", Toast.LENGTH_SHORT).show();
            recording = true;
            recordRateRootView.setVisibility(View.VISIBLE);
            showRecordingState();
            return;
        }
        saveRecording(recordResponse);
        hideRecordingState();
    }

    /**
     * A null list keeps the loading view on screen; a real list, even an empty one, goes to
     * populateCategories.
     */
    private void onCategoriesLoaded(List<LiveCategoryModel> list) {
        if (list != null) {
            populateCategories(list);
        } else {
            showLoading();
        }
    }

    /**
     * Stores the downloaded recording under the name of the channel current at the time the
     * download finishes, then hides the record bar and the progress dialog opened by
     * confirmSaveRecording.
     */
    private void onVideoDownloaded(ResponseBody downloadBody) {
        Log.e("down", "Ok");
        ZalApp.saveRecordedFile(downloadBody, currentChannel.getName(), this);
        Toast.makeText(this, "video saved successfully", Toast.LENGTH_SHORT).show();
        recordRateRootView.setVisibility(View.GONE);
        hideProgressDialog();
    }

    /**
     * Deletes depth first: a directory's children are removed before the directory itself, since a
     * non-empty directory cannot be deleted. The first failing child stops the walk and returns
     * false; null or a path that is neither file nor directory also returns false.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            for (String str : file.list()) {
                if (!deleteRecursively(new File(file, str))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file == null || !file.isFile()) {
            return false;
        } else {
            return file.delete();
        }
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncation. Example: 350 dp at density
        // 1.33 gives 465.5 + 0.5 = 466 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Dismisses the progress dialog for any non-null status and shows it again only for LOADING,
     * so an ERROR result simply closes it. Success data goes to handleRecordResponse.
     */
    private void handleRecordStatus(Resource<RecordResponse> resource) {
        if (resource != null) {
            hideProgressDialog();
            switch (resource.status) {
                case SUCCESS: {
                    RecordResponse recordResponse = resource.data;
                    if (recordResponse != null) {
                        handleRecordResponse(recordResponse);
                    }
                    break;
                }
                case LOADING:
                    showLoadingDialog();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stores the position of the channel within the "All Channels" list, the list displayChannels
     * restores it from. Runs on a background thread because the database is read off the UI thread
     * everywhere in this class.
     */
    private void saveLastChannel(final ChannelModel channelModel) {
        new Thread() {
            @Override
            public void run() {
                List<ChannelModel> allChannels = LiveZalPlayer.this.liveViewModel.filterChannels("-2");
                // indexOf gives -1 when the channel is not found in the All Channels list, and
                // displayChannels reads -1 as no saved channel.
                LiveZalPlayer.this.lastChannelIndex = allChannels.indexOf(channelModel);
                LiveZalPlayer.this.settingsStore.setChannelId(LiveZalPlayer.this.lastChannelIndex);
            }
        }.start();
    }

    /**
     * Only a "success" status with both a URL and a file size is offered for saving, and only when
     * ZalApp reports room for that size; every other case ends in a toast.
     */
    private void saveRecording(RecordResponse recordResponse) {
        Toast makeText;
        if (recordResponse.getStatus().equals("success")) {
            String url = recordResponse.getUrl();
            Long filesize = recordResponse.getFilesize();
            if (url == null || filesize == null) {
                makeText = Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT);
            } else {
                Log.i("Info","available size: "+String.valueOf(ZalApp.getAvailableSpace().longValue()));
                if (ZalApp.hasSpaceFor(filesize.longValue())) {
                    confirmSaveRecording(url);
                    Log.i("fileUrl", url);
                    return;
                }
                makeText = Toast.makeText(this, "No available space to save record.", Toast.LENGTH_SHORT);
            }
        } else {
            makeText = Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT);
        }
        makeText.show();
    }

    /**
     * Refills the category list in place, then starts with a synthetic "All Channels" category
     * whose id "-2" is the same list saveLastChannel indexes, so a saved index can be restored
     * from the first channel list that arrives. An empty category list leaves the loading view
     * visible.
     */
    private void populateCategories(List<LiveCategoryModel> list) {
        categories.clear();
        categories.addAll(list);
        categoryAdapter.notifyDataSetChanged();
        if (categories.size() > 0) {
            currentCategory = new LiveCategoryModel("-2", "All Channels", 0);
            liveViewModel.requestChannels(currentCategory.getCategoryId());
            zalPlayerLoadingView.setVisibility(View.GONE);
            return;
        }
        showLoadingOnEmpty();
    }

    /**
     * Action 1 appends the start flag to the request; any other action sends it without, which
     * handleRecordResponse sees as the stop reply carrying the recording URL. The progress dialog
     * opened here is closed by handleRecordStatus.
     */
    private void sendRecordRequest(int action) {
        showProgressDialog();
        String channelStreamUrl = currentChannel.getChannelStreamUrl(serverUrl, username, password);
        // The channel URL is query encoded, so any '&' in it stays part of the url parameter.
        final String str = "https://recorder.example/process.php?activecode=" + username + "&url=" + Uri.encode(channelStreamUrl);
        Log.e("chanUrl", str);
        if (action == 1) {
            liveViewModel.requestRecord(str + "&action=1");
            return;
        }
        liveViewModel.requestRecord(str);
    }

    /**
     * Releases any earlier ExoPlayer first, then builds a new player for a progressive source with
     * extension renderers preferred. Registering this activity as listener is what drives
     * onPlayerStateChanged, onVideoSizeChanged and onPlayerError.
     */
    private void playWithExoPlayer(String str) {
        Log.e("DevP", str);
        releaseExoPlayer();
        playerView.setVisibility(View.VISIBLE);
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "yourApplicationName"));
        ProgressiveMediaSource createMediaSource = new ProgressiveMediaSource.Factory(defaultDataSourceFactory).createMediaSource(Uri.parse(str));
        AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector.Parameters parameters = new DefaultTrackSelector.ParametersBuilder(this).build();

        this.trackSelector = new DefaultTrackSelector(this, factory);
        this.trackSelector.setParameters(parameters);

        exoPlayer = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)).setTrackSelector(this.trackSelector).build();
        playerView.setPlayer(exoPlayer);
        exoPlayer.prepare(createMediaSource);
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.addAnalyticsListener(new EventLogger(trackSelector));
        playerView.setUseController(false);
        exoPlayer.addListener(this);
        exoPlayer.addVideoListener(this);
        // The scale mode is read only here, so a change made in showAspectRatioDialog applies from
        // the next stream started with ExoPlayer.
        if (this.settingsStore.getScaleMode().equals("stretch")) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        }
    }

    /**
     * A null list shows the loading view; any list, even an empty one, goes to displayChannels.
     */
    private void onChannelsLoaded(List<ChannelModel> list) {
        if (list != null) {
            displayChannels(list);
        } else {
            showLoadingOnEmpty();
        }
    }

    /**
     * Plays through the Ijk view and makes its layout visible; none of the ExoPlayer or VLC
     * callbacks fire for this engine.
     */
    private void playWithIjkPlayer(final String str) {
        Log.e("DevP", "IJK");
        ijkVideoView.setVideoPath(str);
        ijkVideoView.start();
        ijkVideoViewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The first non-empty list picks and starts a channel; later lists only refresh the adapter.
     * An empty list clears recycled row views before refreshing, so stale rows are not reused.
     */
    private void displayChannels(List<ChannelModel> list) {
        zalPlayerLoadingView.setVisibility(View.GONE);
        RecyclerView.Adapter adapter;
        if (list.size() > 0) {
            if (!initialLoaded) {
                channels.clear();
                channels.addAll(list);
                // The saved index is looked up in this list, which is the All Channels list
                // requested by populateCategories and the same list saveLastChannel indexed.
                lastChannelIndex = settingsStore.getChannelId();
                if (lastChannelIndex != -1) {
                    Log.i("ZalHdApp", "Last Played Channel " + lastChannelIndex);
                    currentChannel = channels.get(lastChannelIndex);
                    channelIndex = lastChannelIndex;
                    saveLastChannel(currentChannel);
                    initialLoaded = true;
                    if (categories.size() > 0) {
                        // Finds the category of the restored channel so the overlay and submenu
                        // show the right group; with no match currentCategory stays the All
                        // Channels entry.
                        for (LiveCategoryModel next : categories) {
                            if (next.getCategoryId().equals(currentChannel.getCategoryId())) {
                                currentCategory = next;
                                categories.indexOf(currentCategory);
                            }
                        }
                    }
                    playStream(currentChannel.getChannelStreamUrl(serverUrl, username, password));
                    // After playback starts, swaps the list for the channel's own category and
                    // recomputes channelIndex inside it, so up and down keys step through that
                    // category. The database read runs off the UI thread and the adapter is
                    // rebuilt on it with the channel selected.
                    new Thread() {
                        @Override
                        public void run() {
                            final List<ChannelModel> filterChannels = LiveZalPlayer.this.liveViewModel.filterChannels(LiveZalPlayer.this.currentCategory.getCategoryId());
                            LiveZalPlayer.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LiveZalPlayer.this.channels = (ArrayList) filterChannels;
                                    LiveZalPlayer liveZalPlayer = LiveZalPlayer.this;
                                    liveZalPlayer.channelIndex = liveZalPlayer.channels.indexOf(LiveZalPlayer.this.currentChannel);
                                    LiveZalPlayer liveZalPlayer2 = LiveZalPlayer.this;
                                    liveZalPlayer2.channelAdapter = new AdapterChannels(liveZalPlayer2, (ArrayList) filterChannels, liveZalPlayer2.uiState, LiveZalPlayer.this.channelIndex, LiveZalPlayer.this);
                                    LiveZalPlayer liveZalPlayer3 = LiveZalPlayer.this;
                                    liveZalPlayer3.rv_channels.setAdapter(liveZalPlayer3.channelAdapter);
                                }
                            });
                        }
                    }.start();
                } else {
                    // No saved channel, so the first channel of the All Channels list plays and
                    // its index is saved.
                    Log.i("ZalHdApp", "First Channel ");
                    initialLoaded = true;
                    currentChannel = channels.get(0);
                    channelIndex = 0;
                    playStream(currentChannel.getChannelStreamUrl(serverUrl, username, password));
                    saveLastChannel(currentChannel);
                }
                if (currentChannel != null && currentCategory != null) {
                    showChannelOverlay(currentChannel, videoSizeText);
                    return;
                }
                return;
            }
            // Later emissions after the first channel was chosen only repaint the existing
            // adapter.
            adapter = channelAdapter;
            if (adapter == null) {
                return;
            }
        } else {
            rv_channels.getRecycledViewPool().clear();
            adapter = channelAdapter;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks before downloading the finished recording. Yes requests the file by its URL and shows
     * progress until onVideoDownloaded; no hides the record bar and discards nothing on the
     * device.
     */
    private void confirmSaveRecording(final String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Save Record");
        builder.setMessage("Are you want to save recorded video ?");
        builder
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        LiveZalPlayer.this.liveViewModel.requestShift(str);
                        LiveZalPlayer.this.showProgressDialog();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        LiveZalPlayer.this.recordRateRootView.setVisibility(View.GONE);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    /**
     * Shows the typed number while it has fewer than five digits; a fifth digit hides the box and
     * empties the buffer but keeps the text for the lookup. Three seconds after the last digit,
     * the displayed number is parsed and looked up. Example: keys 1 then 2 show "12" and then
     * switch to channel 12.
     */
    private void showChannelNumber(String str) {
        if (str.length() < 5) {
            channelNumView.setVisibility(View.VISIBLE);
            tv_channel_number.setText(str);
        } else {
            channelNumView.setVisibility(View.GONE);
            tv_channel_number.setText(str);
            channelNumberBuffer = "";
        }
        if (channelNumberTimer != null) {
            channelNumberTimer.cancel();
        }
        channelNumberTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long j) {
            }

            @Override
            public void onFinish() {
                new Thread() {
                    @Override
                    public void run() {
                        // The number is read from the text view and the channel is fetched by
                        // number on a background thread, since the lookup reads the database.
                        final int parseInt = Integer.parseInt(LiveZalPlayer.this.tv_channel_number.getText().toString());
                        final ChannelModel channelAt = LiveZalPlayer.this.liveViewModel.getChannelAt(parseInt);
                        LiveZalPlayer.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LiveZalPlayer.this.channelNumView.setVisibility(View.GONE);
                                LiveZalPlayer.this.channelNumberBuffer = "";
                                // Numbers of zero or less are ignored without a message; a found
                                // channel is switched to, and a missing one shows "Channel Not
                                // Found".
                                if (parseInt > 0) {
                                    if (channelAt != null) {
                                        final ChannelModel channelModel = channelAt;
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                List<ChannelModel> filterChannels = LiveZalPlayer.this.liveViewModel.filterChannels(channelModel.getCategoryId());
                                                LiveZalPlayer.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Switches the channel list to the category of the
                                                        // channel that was found, then finds it again by
                                                        // number inside that list. This way channelIndex
                                                        // refers to the newly filtered list. When the
                                                        // category has no channels, the old list and indices
                                                        // stay. The list the channel adapter reads is changed
                                                        // here on the UI thread.
                                                        if (filterChannels.size() > 0) {
                                                            LiveZalPlayer.this.channels.clear();
                                                            LiveZalPlayer.this.channels.addAll(filterChannels);
                                                            for (ChannelModel next : LiveZalPlayer.this.channels) {
                                                                if (next.getNum() != null && next.getNum().equals(channelModel.getNum())) {
                                                                    LiveZalPlayer.this.currentChannel = next;
                                                                    LiveZalPlayer.this.channelIndex = LiveZalPlayer.this.channels.indexOf(LiveZalPlayer.this.currentChannel);
                                                                }
                                                            }
                                                            for (LiveCategoryModel next2 : LiveZalPlayer.this.categories) {
                                                                if (next2.getCategoryId().equals(channelModel.getCategoryId())) {
                                                                    LiveZalPlayer.this.currentCategory = next2;
                                                                    LiveZalPlayer.this.categoryIndex = LiveZalPlayer.this.categories.indexOf(next2);
                                                                }
                                                            }
                                                        }
                                                        if (LiveZalPlayer.this.channelAdapter != null) {
                                                            LiveZalPlayer.this.channelLayoutManager.scrollToPosition(LiveZalPlayer.this.channelIndex);
                                                            LiveZalPlayer.this.channelAdapter.setSelectedPosition(LiveZalPlayer.this.channelIndex);
                                                            LiveZalPlayer.this.channelAdapter.notifyDataSetChanged();
                                                            LiveZalPlayer.this.hideSearch();
                                                            LiveZalPlayer.this.playStream(LiveZalPlayer.this.currentChannel.getChannelStreamUrl(LiveZalPlayer.this.serverUrl, LiveZalPlayer.this.username, LiveZalPlayer.this.password));
                                                            LiveZalPlayer.this.saveLastChannel(LiveZalPlayer.this.currentChannel);
                                                            if (LiveZalPlayer.this.currentChannel != null && LiveZalPlayer.this.currentCategory != null) {
                                                                LiveZalPlayer.this.showChannelOverlay(LiveZalPlayer.this.currentChannel, LiveZalPlayer.this.videoSizeText);
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                        }.start();
                                        return;
                                    }
                                    StyledToast.makeText(LiveZalPlayer.this, "Channel Not Found", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }.start();
            }
        }.start();
    }

    /**
     * Sets the default locale and the resources configuration to English; repeated in onResume so
     * text stays English after the activity returns.
     */
    private void forceEnglishLocale() {
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Uses list equality, so the result is -1 when currentCategory is not an element of
     * categories, and 0 when there is no current category.
     */
    private int currentCategoryIndex() {
        LiveCategoryModel liveCategoryModel = currentCategory;
        if (liveCategoryModel != null) {
            return categories.indexOf(liveCategoryModel);
        }
        return 0;
    }

    /**
     * Phones (device type 0) get two channel columns and TV types 1 and 2 get four; any other type
     * keeps the previous layout manager. The existing adapter is attached again.
     */
    private void setupChannelGrid() {
        int deviceType = ZalApp.getDeviceType(this);
        if (deviceType == 0) {
            androidx.recyclerview.widget.GridLayoutManager gridLayoutManager = new androidx.recyclerview.widget.GridLayoutManager(this, 2);
            channelLayoutManager = gridLayoutManager;
        } else if (deviceType == 1 || deviceType == 2) {
            androidx.recyclerview.widget.GridLayoutManager gridLayoutManager2 = new androidx.recyclerview.widget.GridLayoutManager(this, 4);
            channelLayoutManager = gridLayoutManager2;
        }
        rv_channels.setLayoutManager(channelLayoutManager);
        rv_channels.setHasFixedSize(true);
        rv_channels.setAdapter(channelAdapter);
        new FrameLayout.LayoutParams(-1, -1);
    }

    /**
     * Closes the customize settings panel and returns key handling to the player.
     */
    private void showPlayerUi() {
        uiState = "player";
        customizeSettingsView.setVisibility(View.GONE);
    }

    /**
     * Returns to the customize settings panel the help page was opened from, so back from help
     * does not leave settings.
     */
    private void hideHelpPanel() {
        help_View.setVisibility(View.GONE);
        uiState = "customize_settings";
        customizeSettingsView.requestFocus();
        tv_help.requestFocus();
    }

    /**
     * Also empties the search text so the next search starts blank.
     */
    private void hideSearch() {
        searchView.setVisibility(View.GONE);
        uiState = "player";
        ed_search.setText("");
    }

    private void hideSettings() {
        settingView.setVisibility(View.GONE);
        uiState = "player";
    }

    /**
     * Returns to the channel list state and resets the highlighted row to the first channel.
     */
    private void hideSmallDialog() {
        uiState = "sub_menu_cha";
        selectedChannel = null;
        smallDialog.setVisibility(View.GONE);
        channelAdapter.setSelectedPosition(0);
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the record bar and search button visible while recording. Outside the favourites list
     * (category "-1"), it reloads the playing channel's category in the background so up and down
     * keys in the player step within that category.
     */
    private void hideSubMenu() {
        subMenu.setVisibility(View.GONE);
        if (!recording) {
            recordRateRootView.setVisibility(View.GONE);
            layout_search_btn.setVisibility(View.GONE);
        }
        uiState = "player";
        if (!currentCategory.getCategoryId().equals("-1") && currentChannel != null) {
            new Thread() {
                @Override
                public void run() {
                    final List<ChannelModel> filterChannels = LiveZalPlayer.this.liveViewModel.filterChannels(currentChannel.getCategoryId());
                    // The list the channel adapter reads is changed on the UI thread.
                    LiveZalPlayer.this.runOnUiThread(() -> {
                        if (filterChannels.size() > 0) {
                            LiveZalPlayer.this.channels.clear();
                            LiveZalPlayer.this.channels.addAll(filterChannels);
                        }
                    });
                }
            }.start();
        }
    }

    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(4871);
    }

    /**
     * Uses single-column layout managers for both the channel and category lists and attaches the
     * existing adapters to them.
     */
    private void setupListLayout() {
        androidx.recyclerview.widget.GridLayoutManager gridLayoutManager = new androidx.recyclerview.widget.GridLayoutManager(this, 1);
        channelLayoutManager = gridLayoutManager;
        rv_channels.setLayoutManager(gridLayoutManager);
        rv_channels.setHasFixedSize(true);
        rv_channels.setAdapter(channelAdapter);
        androidx.recyclerview.widget.GridLayoutManager gridLayoutManager2 = new androidx.recyclerview.widget.GridLayoutManager(this, 1);
        categoryLayoutManager = gridLayoutManager2;
        rv_categoryS.setLayoutManager(gridLayoutManager2);
        rv_categoryS.setHasFixedSize(true);
        rv_categoryS.setAdapter(categoryAdapter);
        int deviceType = ZalApp.getDeviceType(this);
        if (deviceType != 0) {
            if (deviceType == 1 || deviceType == 2) {
                new FrameLayout.LayoutParams(-2, -1);
            }
        } else {
            new FrameLayout.LayoutParams(-2, -1);
        }
    }

    /**
     * Shown while categories are still null.
     */
    private void showLoading() {
        zalPlayerLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Shown when categories or channels come back empty or null.
     */
    private void showLoadingOnEmpty() {
        zalPlayerLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the settings view, opens the customize panel and sets the reboot checkbox from the
     * stored flag, where 1 means checked.
     */
    private void showCustomizeSettings() {
        hideSettings();
        uiState = "customize_settings";
        customizeSettingsView.setVisibility(View.VISIBLE);
        linearReboot.requestFocus();
        if (settingsStore.getReboot() == 1) {
            checkboxReboot.setChecked(true);
        } else {
            checkboxReboot.setChecked(false);
        }
    }

    /**
     * Closes the submenu, then fills the results with the favourite channels read on a background
     * thread; the adapter, layout and text watcher are set on the UI thread before the search box
     * takes focus.
     */
    private void showSearch() {
        hideSubMenu();
        uiState = "search";
        searchView.setVisibility(View.VISIBLE);
        new Thread() {
            @Override
            public void run() {
                LiveZalPlayer.this.searchResults = LiveZalPlayer.this.liveViewModel.getFavorites();
                LiveZalPlayer.this.runOnUiThread(() -> {
                    LiveZalPlayer.this.searchAdapter = new AdapterSearch(LiveZalPlayer.this.searchResults, LiveZalPlayer.this, LiveZalPlayer.this);
                    LiveZalPlayer.this.rv_search.requestFocus();
                    LiveZalPlayer.this.rv_channels.setHasFixedSize(true);
                    LiveZalPlayer.this.rv_search.setLayoutManager(new LinearLayoutManager(LiveZalPlayer.this));
                    LiveZalPlayer.this.rv_search.setAdapter(LiveZalPlayer.this.searchAdapter);
                    LiveZalPlayer.this.ed_search.addTextChangedListener(new SearchTextWatcher(LiveZalPlayer.this));
                    LiveZalPlayer.this.ed_search.requestFocus();
                });
            }
        }.start();
    }

    private void showLoadingDialog() {
        showProgressDialog();
    }

    /**
     * Inflates the phone or TV menu layout and, once shown, sizes it to 350 dp on phones and 450
     * dp on TV. Each entry gets a listener that is handed the dialog; the guide entry takes focus
     * first.
     */
    private void showMenuDialog() {
        View menuView = LayoutInflater.from(this).inflate(deviceType.equals("mobile") ? R.layout.dialog_menu_phone : R.layout.dialog_menu_tv, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(menuView);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnShowListener(di -> {

            LinearLayout moviesMenu = menuView.findViewById(R.id.linearMovies);
            LinearLayout seriesMenu = menuView.findViewById(R.id.linearSeries);
            LinearLayout guideMenu = menuView.findViewById(R.id.linearGuide);
            LinearLayout recordMenu = menuView.findViewById(R.id.linearRecord);
            guideMenu.requestFocus();

            if (!deviceType.equals("mobile")) {
                dialog.getWindow().setLayout(dpToPx(450), WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                dialog.getWindow().setLayout(dpToPx(350), WindowManager.LayoutParams.WRAP_CONTENT);
            }

            moviesMenu.setOnClickListener(new MoviesMenuListener(LiveZalPlayer.this, dialog));
            seriesMenu.setOnClickListener(new SeriesMenuListener(LiveZalPlayer.this, dialog));
            guideMenu.setOnClickListener(new GuideMenuListener(LiveZalPlayer.this, dialog));
            recordMenu.setOnClickListener(new RecordedMenuListener(LiveZalPlayer.this, dialog));

        });
        dialog.show();
    }

    /**
     * While recording, sends the stop request. Otherwise it starts only when external storage is
     * present and has enough free space, closing the submenu first; a failed check shows a toast
     * and sends nothing.
     */
    private void toggleRecording() {
        if (recording) {
            sendRecordRequest(0);
        } else {
            String message;
            if (ZalApp.isExternalStorageAvailable()) {
                if (ZalApp.hasEnoughSpace()) {
                    hideSubMenu();
                    sendRecordRequest(1);
                    return;
                }
                message = "No available space to record.";
            } else {
                message = "No available external storage.";
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * First step of the recording flow: asks for read and write storage. When both are granted it
     * continues to requestUsbPermissions; a rationale prompt simply continues the request, and
     * errors show a toast.
     */
    private void requestStoragePermissions() {
        Dexter.withActivity(this).withPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    LiveZalPlayer.this.requestUsbPermissions();
                } else {
                    Toast.makeText(LiveZalPlayer.this, "permission required", Toast.LENGTH_SHORT).show();
                }
                multiplePermissionsReport.isAnyPermissionPermanentlyDenied();
            }
        }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError dexterError) {
                Toast.makeText(LiveZalPlayer.this.getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show();
            }
        }).onSameThread().check();
    }


    /**
     * Fills the help page with account and device details. The stored expiration is parsed as
     * epoch seconds; when it is absent the date field keeps its previous text.
     */
    private void showHelpInfo() {
        help_View.setVisibility(View.VISIBLE);
        help_View.requestFocus();
        uiState = "help5";
        tv_App_Version.setText("1.0.6");
        tv_userName.setText(username);
        tv_password.setText(password);
        String expirationDate = settingsStore.getExpirationDate();
        if (expirationDate != null) {
            tv_Date.setText(formatEpochTime(Long.parseLong(expirationDate)));
        }
        tv_OS_Version.setText(Build.MODEL + " - " + Build.VERSION.RELEASE);
        tv_device.setText(Build.MANUFACTURER);
    }

    /**
     * Opens the submenu, and when a channel is playing and nothing is recording, highlights the
     * playing channel's category (unless the favourites list is open) and scrolls both lists to
     * the current positions. The record bar and search button appear in that case only.
     */
    private void showSubMenu() {
        subMenu.setVisibility(View.VISIBLE);
        uiState = "sub_menu_cha";
        if (currentChannel != null && !recording) {
            String categoryId = currentChannel.getCategoryId();
            if (!currentCategory.getCategoryId().equals("-1")) {
                for (LiveCategoryModel next : categories) {
                    if (next.getCategoryId().equals(categoryId)) {
                        currentCategory = next;
                        categories.indexOf(currentCategory);
                    }
                }
            }
            if (channelAdapter != null) {
                categoryLayoutManager.scrollToPosition(currentCategoryIndex());
                categoryAdapter.setSelectedPosition(currentCategoryIndex());
                categoryAdapter.notifyDataSetChanged();
                channelLayoutManager.scrollToPositionWithOffset(channelIndex, 0);
                channelAdapter.setState(uiState);
                channelAdapter.setSelectedPosition(channelIndex);
                Log.e("devAA","n "+channelIndex);
                channelAdapter.notifyDataSetChanged();
            }
            layout_search_btn.setVisibility(View.VISIBLE);
            recordRateRootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sizes the VLC views from the window size and the video geometry reported by
     * onNewVideoLayout. The frame gets the visible video area and the surface the full decoded
     * frame, so padding rows in the decoded picture fall outside the frame. Runs on layout changes
     * and on each new video layout.
     */
    private void updateVideoLayout() {
        int width = getWindow().getDecorView().getWidth();
        int height = getWindow().getDecorView().getHeight();
        // Before the first layout the window has zero size, and nothing can be computed.
        if (width * height == 0) {
            Log.e("ZalApp", "Invalid surface size");
            return;
        }
        vlcPlayer.getVLCVout().setWindowSize(width, height);
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        int i = videoWidth;
        // Video size not yet known: both views fill the window and VLC scales the picture itself
        // through applyAspectRatio.
        if (i * videoHeight == 0) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoView.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = videoSurfaceFrame.getLayoutParams();
            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoSurfaceFrame.setLayoutParams(layoutParams2);
            applyAspectRatio(width, height);
            return;
        }
        int i2 = layoutParams.width;
        // Coming from the fill state, VLC's own aspect ratio and scale are reset so the view sizes
        // computed below take over.
        if (i2 == layoutParams.height && i2 == ViewGroup.LayoutParams.MATCH_PARENT) {
            vlcPlayer.setAspectRatio(null);
            vlcPlayer.setScale(0.0f);
        }
        double d = (double) width;
        double d2 = (double) height;
        // Configuration orientation 1 is portrait.
        boolean z = getResources().getConfiguration().orientation == 1;
        // Bring the window size into the same orientation as the screen
        if (width > height && z || width < height && !z) {
            double swap = d;
            d = d2;
            d2 = swap;
        }
        double d3;
        double d8;
        // d8 becomes the display aspect ratio of the visible area, with the sample aspect ratio
        // applied. Example: visible 720x576 with SAR 16:15 gives d3 = 768 and d8 = 1.333.
        if (sarDen == sarNum) {
            d3 = (double) visibleWidth;
            d8 = d3 / (double) visibleHeight;
        } else {
            d3 = (double) visibleWidth * (double) sarNum / (double) sarDen;
            d8 = d3 / (double) visibleHeight;
        }
        double d9 = d / d2;
        // Best fit shrinks one axis so the video fits inside the window; fit screen grows one so
        // it covers it; 16:9 and 4:3 use a fixed ratio; original uses the video's own pixel size.
        // Example: window 1920x1080 (1.778) and video ratio 1.333 in best fit keep height 1080 and
        // set width 1080*1.333 = 1440.
        switch (scaleType) {
            case SURFACE_BEST_FIT:
                if (d9 < d8) {
                    d2 = d / d8;
                } else {
                    d = d2 * d8;
                }
                break;
            case SURFACE_FIT_SCREEN:
                if (d9 >= d8) {
                    d2 = d / d8;
                } else {
                    d = d2 * d8;
                }
                break;
            case SURFACE_16_9:
                d8 = 1.7777777777777777d;
                if (d9 < 1.7777777777777777d) {
                    d2 = d / d8;
                } else {
                    d = d2 * d8;
                }
                break;
            case SURFACE_4_3:
                d8 = 1.3333333333333333d;
                if (d9 < 1.3333333333333333d) {
                    d2 = d / d8;
                } else {
                    d = d2 * d8;
                }
                break;
            case SURFACE_ORIGINAL:
                d2 = visibleHeight;
                d = d3;
                break;
            default:
                break;
        }
        double d10 = (double) videoWidth;
        double d11 = (double) visibleWidth;
        // Scales the decoded frame by the same factor as the visible area, rounded up so no gap
        // shows. Example: frame 1920x1088, visible 1920x1080, area 1920x1080 gives a surface of
        // 1920x1088, eight rows taller than the frame.
        layoutParams.width = (int) Math.ceil(((d10 * d) / d11));
        double d14 = (double) videoHeight;
        double d15 = (double) visibleHeight;
        layoutParams.height = (int) Math.ceil(((d14 * d2) / d15));
        videoView.setLayoutParams(layoutParams);
        SurfaceView surfaceView = subtitleSurface;
        if (surfaceView != null) {
            surfaceView.setLayoutParams(layoutParams);
        }
        ViewGroup.LayoutParams layoutParams3 = videoSurfaceFrame.getLayoutParams();
        // The frame is rounded down so it never exceeds the computed area.
        layoutParams3.width = (int) Math.floor(d);
        layoutParams3.height = (int) Math.floor(d2);
        videoSurfaceFrame.setLayoutParams(layoutParams3);
        videoView.invalidate();
        SurfaceView surfaceView2 = subtitleSurface;
        if (surfaceView2 != null) {
            surfaceView2.invalidate();
        }
    }

    /**
     * Clears the stored session and the repository data, opens the login screen and closes this
     * activity.
     */
    @OnClick
    void SignOut(){
        settingsStore.clearSession();
        liveViewModel.clearRepository();
        startActivity(new Intent(this, Login.class));
        finish();
    }

    /**
     * Stores "original" or "stretch"; any stored value other than "original" preselects stretch.
     * Only playWithExoPlayer reads the setting, when the next stream starts.
     */
    public void showAspectRatioDialog() {
        String[] strArr = {" Original - Keep original aspect ratio ", " Stretch - stretch video to fit display"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Change Aspect Ratio.");
        builder.setSingleChoiceItems(strArr, this.settingsStore.getScaleMode().equals("original") ? 0 : 1, (dialogInterface, i) -> {
            if (i == 0) {
                settingsStore.setScaleMode("original");
            } else if (i == 1) {
                settingsStore.setScaleMode("stretch");
            }
            aspectRatioDialog.dismiss();
        });
        this.aspectRatioDialog = builder.create();
        aspectRatioDialog.show();
    }

    /**
     * Dismisses the shared progress dialog for any non-null status. LOADING hides the EPG block
     * behind the spinner; ERROR hides the spinner and leaves the block hidden.
     */
    public void handleEpgResource(Resource<Epg> resource) {
        if (resource != null) {
            hideProgressDialog();
            switch (resource.status) {
                case SUCCESS: {
                    Epg epg = resource.data;
                    if (epg != null) {
                        showEpg(epg);
                    }
                    break;
                }
                case ERROR:
                    epgLoading.setVisibility(View.GONE);
                    break;
                case LOADING:
                    epgLoading.setVisibility(View.VISIBLE);
                    epglayout.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The first listing fills the now title; the next title and start time are written only when a
     * second listing exists. An empty or null list just hides the spinner.
     */
    public void showEpg(Epg epg) {
        if (epg.getEpgListings() == null || epg.getEpgListings().size() <= 0) {
            epgLoading.setVisibility(View.GONE);
            return;
        }
        epgLoading.setVisibility(View.GONE);
        epglayout.setVisibility(View.VISIBLE);
        info_now_title.setText(epg.getEpgListings().get(0).getTitle());
        if (epg.getEpgListings().size() > 1) {
            info_next_title.setText(epg.getEpgListings().get(1).getTitle());
            info_next_time.setText(epg.getEpgListings().get(1).getStart());
        }
    }

    /**
     * Only records the category; the channel list changes in onCategoryOpened.
     */
    @Override
    public void onCategorySelected(LiveCategoryModel liveCategoryModel) {
        currentCategory = liveCategoryModel;
    }

    @Override
    public void onCategoryFocused(LiveCategoryModel liveCategoryModel, int i) {
    }

    /**
     * Switches to the given channel's category and plays the channel. The category's list is read
     * in the background, then the channel is found again by number so channelIndex refers to the
     * new list.
     */
    @Override
    public void onChannelSelected(final ChannelModel channelToPlay) {
        // With no category matching the channel's category id, currentCategory keeps its previous
        // value and that category's list is used.
        for (LiveCategoryModel next : categories) {
            if (next.getCategoryId().equals(channelToPlay.getCategoryId())) {
                currentCategory = next;
                categories.indexOf(currentCategory);
            }
        }
        new Thread() {
            @Override
            public void run() {
                List<ChannelModel> filterChannels = LiveZalPlayer.this.liveViewModel.filterChannels(LiveZalPlayer.this.currentCategory.getCategoryId());
                LiveZalPlayer.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the category filter returns nothing, channels and channelIndex keep
                        // their previous values. currentChannel is only replaced on a number match.
                        // The list the channel adapter reads is changed here on the UI thread.
                        if (filterChannels.size() > 0) {
                            LiveZalPlayer.this.channels.clear();
                            LiveZalPlayer.this.channels.addAll(filterChannels);

                            for (ChannelModel next : LiveZalPlayer.this.channels) {
                                if (next.getNum() != null && next.getNum().equals(channelToPlay.getNum())) {
                                    LiveZalPlayer.this.currentChannel = next;
                                    LiveZalPlayer.this.channelIndex = LiveZalPlayer.this.channels.indexOf(LiveZalPlayer.this.currentChannel);
                                }
                            }
                        }
                        // Playback and the overlay only happen when a channel adapter exists; the
                        // search view is closed first.
                        if (LiveZalPlayer.this.channelAdapter != null) {
                            LiveZalPlayer.this.channelLayoutManager.scrollToPosition(LiveZalPlayer.this.channelIndex);
                            LiveZalPlayer.this.channelAdapter.setSelectedPosition(LiveZalPlayer.this.channelIndex);
                            LiveZalPlayer.this.channelAdapter.notifyDataSetChanged();
                            LiveZalPlayer.this.hideSearch();
                            LiveZalPlayer.this.playStream(LiveZalPlayer.this.currentChannel.getChannelStreamUrl(LiveZalPlayer.this.serverUrl, LiveZalPlayer.this.username, LiveZalPlayer.this.password));
                            LiveZalPlayer.this.saveLastChannel(LiveZalPlayer.this.currentChannel);
                            if (LiveZalPlayer.this.currentChannel != null && LiveZalPlayer.this.currentCategory != null) {
                                LiveZalPlayer.this.showChannelOverlay(LiveZalPlayer.this.currentChannel, LiveZalPlayer.this.videoSizeText);
                            }
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Plays a channel picked in the list. Its position is taken from the current channels list,
     * giving -1 when the row is not an element of it. Outside favourites the category switches to
     * the channel's own one.
     */
    @Override
    public void onChannelClicked(ChannelModel channelModel, int position) {
        Log.e("devAA1",currentCategory.getCategoryName());
        hideSubMenu();
        if (!currentCategory.getCategoryId().equals("-1")) {
            for (LiveCategoryModel next : categories) {
                if (next.getCategoryId().equals(channelModel.getCategoryId())) {
                    currentCategory = next;
                    categories.indexOf(currentCategory);
                }
            }
        }
        Log.e("devAA2",currentCategory.getCategoryName());
        currentChannel = channelModel;
        channelIndex = channels.indexOf(channelModel);
        playStream(currentChannel.getChannelStreamUrl(serverUrl, username, password));
        saveLastChannel(currentChannel);
        if (currentChannel != null && currentCategory != null) {
            showChannelOverlay(currentChannel, videoSizeText);
        }
    }

    /**
     * The Media object is released right after setMedia, the usual libVLC pattern, since the
     * player keeps its own reference to it.
     */
    public void playWithVlc(String str) {
        Log.e("DevP", "vlc");
        Media media = new Media(libVlc, Uri.parse(str));
        vlcPlayer.setMedia(media);
        media.release();
        vlcPlayer.play();
    }

    /**
     * When a stream ends, the current channel is started again, so a live stream that drops
     * restarts.
     */
    @Override
    public void onEvent(MediaPlayer.Event event) {
        if (event.type == MediaPlayer.Event.EndReached) {
            playStream(currentChannel.getChannelStreamUrl(serverUrl, username, password));
        }
    }

    @Override
    public void onSearchStateChanged(boolean z) {
    }

    public void hideProgressDialog() {
        loadingDialog.dismiss();
    }

    /**
     * Replaces the channel list with the category's channels read in the background and builds a
     * new adapter with the first row selected. On TV it also moves focus from the category column
     * to the channel column.
     */
    @Override
    public void onCategoryOpened(final LiveCategoryModel category, int i) {
        Log.e("devTest",category.getCategoryName());
        currentCategory = category;
        new Thread() {
            @Override
            public void run() {
                LiveZalPlayer.this.channels = (ArrayList) LiveZalPlayer.this.liveViewModel.filterChannels(category.getCategoryId());
                LiveZalPlayer.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LiveZalPlayer.this.channelAdapter = new AdapterChannels(LiveZalPlayer.this, LiveZalPlayer.this.channels, LiveZalPlayer.this.uiState, 0, LiveZalPlayer.this);
                        LiveZalPlayer.this.rv_channels.setAdapter(LiveZalPlayer.this.channelAdapter);
                        if (LiveZalPlayer.this.deviceType.equals("tv")) {
                            LiveZalPlayer.this.uiState = "sub_menu_cha";
                            LiveZalPlayer.this.rv_channels.setVisibility(View.VISIBLE);
                            LiveZalPlayer.this.rv_categoryS.setVisibility(View.GONE);
                            LiveZalPlayer.this.categoryAdapter.setState(LiveZalPlayer.this.uiState);
                            LiveZalPlayer.this.categoryAdapter.setSelectedPosition(LiveZalPlayer.this.currentCategoryIndex());
                            LiveZalPlayer.this.categoryLayoutManager.scrollToPosition(LiveZalPlayer.this.currentCategoryIndex());
                            LiveZalPlayer.this.categoryAdapter.notifyDataSetChanged();
                            LiveZalPlayer.this.channelAdapter.setState(LiveZalPlayer.this.uiState);
                            LiveZalPlayer.this.channelAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * A favourite flag of 1 means the channel is a favourite. While the favourites list (category
     * "-1") is shown, removing a favourite also removes row i at once.
     */
    @Override
    public void onChannelFavoriteToggled(ChannelModel channelModel, int i) {
        if (channelModel.getFavorite() == 1) {
            StyledToast.makeText(this, "Channel remove from favorite", Toast.LENGTH_LONG, 3).show();
            liveViewModel.removeFavorite(channelModel);
            if (currentCategory.getCategoryId().equals("-1")) {
                channels.remove(i);
            }
        } else {
            StyledToast.makeText(this, "Channel added to favorite", Toast.LENGTH_LONG, 3).show();
            liveViewModel.saveFavorite(channelModel);
        }
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the track button, which onPlayerStateChanged shows again for ExoPlayer streams with
     * selectable tracks, and requests the short EPG for the channel's stream id before starting
     * the engine chosen by playerType.
     */
    public void playStream(String str) {
        select_tracks.setVisibility(View.GONE);
        liveViewModel.requestShortEpg(String.valueOf(currentChannel.getStreamId()));
        int i = playerType;
        if (i == 1) {
            playWithVlc(str);
        } else if (i == 2) {
            playWithExoPlayer(str);
        } else {
            playWithIjkPlayer(str);
        }
    }

    @Override
    public void onAdapterStateChanged(boolean z) {
    }

    /**
     * Releases the player and drops this activity as listener so no further callbacks arrive; the
     * field is nulled so a second call does nothing.
     */
    public void releaseExoPlayer() {
        SimpleExoPlayer simpleExoPlayer = exoPlayer;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
            exoPlayer.removeListener(this);
            exoPlayer.removeVideoListener(this);
            exoPlayer = null;
        }
    }

    /**
     * Deletes the app cache directory with everything in it; the toast appears whatever
     * deleteRecursively returns, and thrown exceptions are dropped.
     */
    @OnClick
    void clearDisk(){
        try {
            deleteRecursively(getCacheDir());
            Toast.makeText(this, "Disk Cleared", Toast.LENGTH_SHORT).show();
        }catch (Exception ignored){}
    }

    /**
     * The dialog cannot be cancelled by the user, so it stays until hideProgressDialog runs.
     */
    public void showProgressDialog() {
        currentChannel.getName();
        loadingDialog.setIcon(R.drawable.icon);
        loadingDialog.setMessage("loading..");
        loadingDialog.setIndeterminate(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Swaps the record icon for stop and starts the chronometer from zero by setting its base to
     * the current elapsed time.
     */
    public void showRecordingState() {
        recordStateIcon.setImageResource(R.drawable.ic_stop_white_24dp);
        chronometer.setVisibility(View.VISIBLE);
        recordStateText.setVisibility(View.GONE);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    @OnClick
    void exitApp(){
        finish();
    }

    /**
     * Restores the record icon and label and clears the recording flag, which returns the centre
     * key and submenu to normal behaviour.
     */
    public void hideRecordingState() {
        recordStateIcon.setImageResource(R.drawable.ic_fiber_manual_record);
        chronometer.setVisibility(View.GONE);
        recordStateText.setVisibility(View.VISIBLE);
        chronometer.stop();
        recording = false;
    }

    /**
     * Order matters: the layout is chosen by device type before ButterKnife binds views, settings
     * are read before adapters and layouts are built, and the view model observers start the
     * category, channel and first playback chain. VLC and its surfaces are created last, and the
     * surfaces are attached in onResume.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Type 0 is treated as a phone; types 1 and 2 use the TV layout.
        int deviceType = ZalApp.getDeviceType(this);
        if (deviceType == 0) {
            this.deviceType = "mobile";
            setContentView(R.layout.activity_zal_player_phone);
        } else if (deviceType == 1 || deviceType == 2) {
            this.deviceType = "tv";
            setContentView(R.layout.activity_zal_player_tv);
        }
        ButterKnife.bind(this);

        if (this.deviceType.equals("mobile")){
            recordStateText.setText("RECORD");
        }else {
            recordStateText.setText("Record");
        }

        forceEnglishLocale();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        settingsStore = ZalApp.getSessionStore();
        this.username = settingsStore.getUserName();
        this.password = settingsStore.getPassword();
        this.serverUrl = settingsStore.getUrl();
        this.playerType = Preferences.getPlayerType();

        loadingDialog = new ProgressDialog(this);
        liveViewModel = ViewModelProviders.of(this).get(IptvViewModel.class);
        // Loading chain: categories arrive in populateCategories, which requests the All Channels
        // list; that arrives in displayChannels, which starts the first channel.
        liveViewModel.getLiveCategories().observe(this, list1 -> LiveZalPlayer.this.onCategoriesLoaded(list1));
        liveViewModel.getChannelsForCategory().observe(this, list1 -> LiveZalPlayer.this.onChannelsLoaded(list1));
        liveViewModel.getRecordResult().observe(this, resource -> LiveZalPlayer.this.handleRecordStatus(resource));
        liveViewModel.getShiftResult().observe(this, downloadBody -> LiveZalPlayer.this.onVideoDownloaded(downloadBody));
        liveViewModel.getShortEpgResult().observe(this, this::handleEpgResource);

        this.viewMode = settingsStore.getViewMode();
        // Both adapters wrap the list fields directly with nothing selected beyond position 0;
        // setupListLayout or setupChannelGrid then attaches them.
        channelAdapter = new AdapterChannels(this, channels, uiState, 0, this);
        categoryAdapter = new AdapterCategories(this, categories, 0, this);
        if (viewMode.equals("list")) {
            setupListLayout();
        } else {
            setupChannelGrid();
        }
        Fabric.with(this, new Crashlytics());

        // In the player state a long press opens the menu unless recording; in any other state it
        // closes the submenu. Returning false leaves the long press unconsumed, so the click
        // listener can also run when the finger lifts.
        playerActivity.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (LiveZalPlayer.this.uiState.equals("player")) {
                    if (!LiveZalPlayer.this.recording) {
                        LiveZalPlayer.this.showMenuDialog();
                    }
                } else {
                    LiveZalPlayer.this.hideSubMenu();
                }
                return false;
            }
        });
        // A tap in the player state opens the submenu unless recording; elsewhere it closes it.
        playerActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LiveZalPlayer.this.uiState.equals("player")) {
                    if (!LiveZalPlayer.this.recording) {
                        LiveZalPlayer.this.showSubMenu();
                    }
                } else {
                    LiveZalPlayer.this.hideSubMenu();
                }
            }
        });
        ArrayList<String> arrayList = new ArrayList<>();
        // "-vvv" asks LibVLC for verbose logging.
        arrayList.add("-vvv");
        this.libVlc = new LibVLC(this, arrayList);
        this.vlcPlayer = new MediaPlayer(this.libVlc);
        this.videoSurfaceFrame = findViewById(R.id.video_surface_frame);
        // Each stub is inflated once and replaced by its SurfaceView; the subtitle surface is
        // placed above the video as a translucent media overlay.
        this.videoSurface = (SurfaceView) ((ViewStub) findViewById(R.id.surface_stub)).inflate();
        this.subtitleSurface = (SurfaceView) ((ViewStub) findViewById(R.id.subtitles_surface_stub)).inflate();
        this.subtitleSurface.setZOrderMediaOverlay(true);
        this.subtitleSurface.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        this.videoView = videoSurface;
        vlcPlayer.setEventListener(this);
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        searchImage.setOnFocusChangeListener((view, z) -> {
            if (z) {
                searchImage.setImageDrawable(getResources().getDrawable(R.drawable.search_light));
                searchText.setTextColor(getResources().getColor(R.color.colorWhite));
                tv_message_setting.setText("Search Through available channels");
                return;
            }
            searchImage.setImageDrawable(getResources().getDrawable(R.drawable.search_gray));
            searchText.setTextColor(getResources().getColor(R.color.colorGray));
        });
        // Tints the track button with the primary colour while focused and grey otherwise, using
        // BlendModeColorFilter on API 29 and later and the PorterDuff mode below that.
        select_tracks.setOnFocusChangeListener((view, z) -> {
            int color = ContextCompat.getColor(LiveZalPlayer.this, z ? R.color.colorPrimary : R.color.colorGray);
            if (Build.VERSION.SDK_INT >= 29) {
                select_tracks.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_IN));
            } else {
                select_tracks.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        });

       // Sets the clock once here; afterwards timeTickReceiver updates it each minute.
       current_time.setText(timeFormat.format(new Date()));

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(usbPermissionReceiver);
        } catch (IllegalArgumentException e) {
            // Not registered: no USB device was asked for.
        }
        // The player is released before the LibVLC instance it was created from.
        vlcPlayer.release();
        libVlc.release();
        releaseExoPlayer();
        super.onDestroy();
    }

    /**
     * For the back, arrow and centre keys, uiState is first mapped to a small case code and the
     * action is chosen from that code. Digit keys build the channel number regardless of state.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        int c;
        String str;
        switch (i) {
            case KeyEvent.KEYCODE_BACK:
                c = 5;
                switch (uiState) {
                    case "player":
                        break;
                    case "search":
                        c = 7;
                        break;
                    case "search_btn":
                        c = 3;
                        break;
                    case "sub_menu_cat":
                        c = 1;
                        break;
                    case "sub_menu_cha":
                        c = 0;
                        break;
                    case "help5":
                        c = 9;
                        break;
                    case "small_dialog":
                        c = 4;
                        break;
                    case "customize_settings":
                        c = 8;
                        break;
                    case "track_selector":
                        c = 2;
                        break;
                    case "setting":
                        c = 6;
                        break;
                    default:
                        c = -1;
                        break;
                }
                // Back closes the open panel and returns to the player. In the player state, or in
                // an unknown state, it falls to onBackPressed and leaves the activity.
                switch (c) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        uiState = "player";
                        hideSubMenu();
                        break;
                    case 4:
                        hideSmallDialog();
                        break;
                    case 6:
                        hideSettings();
                        break;
                    case 7:
                        hideSearch();
                        break;
                    case 8:
                        showPlayerUi();
                        break;
                    case 9:
                        hideHelpPanel();
                        break;
                    default:
                        onBackPressed();
                        break;
                }
                return true;
            // With no digits typed, 0 starts long-press tracking for recording instead of entering
            // a digit, so numbers cannot start with 0; after another digit it is appended, as in 1
            // then 0 giving "10".
            case KeyEvent.KEYCODE_0:
                if (channelNumberBuffer.equals("")) {
                    keyEvent.startTracking();
                    if (!recording) {
                        Toast.makeText(this, "long press to record", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    str = channelNumberBuffer + "0";
                    channelNumberBuffer = str;
                    showChannelNumber(str);
                }
                return true;
            // Each digit key appends to the buffer and restarts the three-second lookup timer in
            // showChannelNumber.
            case KeyEvent.KEYCODE_1:
                str = channelNumberBuffer + "1";
                channelNumberBuffer = str;
                showChannelNumber(str);
                return true;
            case KeyEvent.KEYCODE_2:
                str = channelNumberBuffer + "2";
                channelNumberBuffer = str;
                showChannelNumber(str);
                return true;
            case KeyEvent.KEYCODE_3:
                str = channelNumberBuffer + "3";
                channelNumberBuffer = str;
                showChannelNumber(str);
                return true;
            case KeyEvent.KEYCODE_4:
                str = channelNumberBuffer + "4";
                channelNumberBuffer = str;
                showChannelNumber(str);
                return true;
            case KeyEvent.KEYCODE_5:
                str = channelNumberBuffer + "5";
                channelNumberBuffer = str;
                showChannelNumber(str);
                return true;
            case KeyEvent.KEYCODE_6:
                str = channelNumberBuffer + "6";
                channelNumberBuffer = str;
                showChannelNumber(str);
                return true;
            case KeyEvent.KEYCODE_7:
                str = channelNumberBuffer + "7";
                channelNumberBuffer = str;
                showChannelNumber(str);
                return true;
            case KeyEvent.KEYCODE_8:
                str = channelNumberBuffer + "8";
                channelNumberBuffer = str;
                showChannelNumber(str);
                return true;
            case KeyEvent.KEYCODE_9:
                str = channelNumberBuffer + "9";
                channelNumberBuffer = str;
                showChannelNumber(str);
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                c = 2;
                switch (uiState) {
                    case "player":
                        c = 3;
                        break;
                    case "search":
                        c = 4;
                        break;
                    case "sub_menu_cat":
                        c = 1;
                        break;
                    case "sub_menu_cha":
                        c = 0;
                        break;
                    case "help5":
                        c = 6;
                        break;
                    case "small_dialog":
                        break;
                    case "customize_settings":
                        c = 5;
                        break;
                    default:
                        c = -1;
                        break;
                }
                // In the channel or category list, up on the first row wraps to the last row;
                // otherwise the key passes on to normal focus movement.
                switch (c) {
                    case 0:
                        if (channelAdapter.getSelectedPosition() == 0) {
                            channelAdapter.setSelectedPosition(channels.size() - 1);
                            channelLayoutManager.scrollToPosition(channels.size() - 1);
                            channelAdapter.notifyDataSetChanged();
                            return true;
                        }
                        return super.onKeyDown(i, keyEvent);
                    case 1:
                        Log.e("categories s", String.valueOf(categories.size()));
                        Log.e("categories index", String.valueOf(categoryAdapter.getSelectedPosition()));
                        if (categoryAdapter.getSelectedPosition() == 0) {
                            categoryAdapter.setSelectedPosition(categories.size() - 1);
                            categoryLayoutManager.scrollToPosition(categories.size() - 1);
                            categoryAdapter.notifyDataSetChanged();
                            return true;
                        }
                        return super.onKeyDown(i, keyEvent);
                    case 2:
                        // In the small dialog, up from the info entry is consumed, while up from
                        // view mode or favourite passes to normal focus movement.
                        if (linear_smallDialog_Info.hasFocus()) {
                            break;
                        }
                        if (linear_smallDialog_ViewMode.hasFocus()) {
                            return super.onKeyDown(i, keyEvent);
                        }
                        if (linear_smallDialog_Favorite.hasFocus()) {
                            return super.onKeyDown(i, keyEvent);
                        }
                        break;
                    // In the player, up steps to the next index in the current category; at the
                    // last channel a toast is shown and nothing wraps.
                    case 3:
                        if (channelIndex < channels.size() - 1) {
                            channelIndex = channelIndex + 1;
                            currentChannel = channels.get(channelIndex);
                            playStream(currentChannel.getChannelStreamUrl(serverUrl, username, password));
                            saveLastChannel(currentChannel);
                            showChannelOverlay(currentChannel, "");
                            break;
                        }
                        StyledToast.makeText(this, "Last Channels in Category", Toast.LENGTH_LONG, 0).show();
                        break;
                    case 4:
                    case 5:
                    case 6:
                    default:
                        return super.onKeyDown(i, keyEvent);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                Log.e("channels s", String.valueOf(channels.size()));
                c = 2;
                switch (uiState) {
                    case "player":
                        c = 3;
                        break;
                    case "search":
                        c = 4;
                        break;
                    case "sub_menu_cat":
                        c = 1;
                        break;
                    case "sub_menu_cha":
                        c = 0;
                        break;
                    case "help5":
                        c = 6;
                        break;
                    case "small_dialog":
                        break;
                    case "customize_settings":
                        c = 5;
                        break;
                    default:
                        c = -1;
                        break;
                }
                // In the channel or category list, down on the last row wraps to the first;
                // otherwise the key passes on to normal focus movement.
                switch (c) {
                    case 0:
                        if (channelAdapter.getSelectedPosition() == channels.size() - 1) {
                            channelAdapter.setSelectedPosition(0);
                            channelLayoutManager.scrollToPosition(0);
                            channelAdapter.notifyDataSetChanged();
                            return true;
                        }
                        return super.onKeyDown(i, keyEvent);
                    case 1:
                        if (categoryAdapter.getSelectedPosition() == categories.size() - 1) {
                            categoryAdapter.setSelectedPosition(0);
                            categoryLayoutManager.scrollToPosition(0);
                            categoryAdapter.notifyDataSetChanged();
                            return true;
                        }
                        return super.onKeyDown(i, keyEvent);
                    case 2:
                        if (linear_smallDialog_Info.hasFocus()) {
                            return super.onKeyDown(i, keyEvent);
                        }
                        if (linear_smallDialog_Favorite.hasFocus()) {
                            return super.onKeyDown(i, keyEvent);
                        }
                        linear_smallDialog_ViewMode.hasFocus();
                        break;
                    // In the player, down steps to the previous index; at the first channel a
                    // toast is shown and nothing wraps.
                    case 3:
                        if (channelIndex > 0) {
                            channelIndex = channelIndex - 1;
                            currentChannel = channels.get(channelIndex);
                            playStream(currentChannel.getChannelStreamUrl(serverUrl, username, password));
                            saveLastChannel(currentChannel);
                            showChannelOverlay(currentChannel, "");
                            break;
                        }
                        StyledToast.makeText(this, "First Channels in Category", Toast.LENGTH_LONG, 0).show();
                        break;
                    case 4:
                    case 5:
                    case 6:
                    default:
                        return super.onKeyDown(i, keyEvent);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_ALT_LEFT:
                c = 5;
                switch (uiState) {
                    case "player":
                        c = 4;
                        break;
                    case "search_btn":
                        c = 2;
                        break;
                    case "sub_menu_cat":
                        c = 1;
                        break;
                    case "sub_menu_cha":
                        c = 0;
                        break;
                    case "help5":
                        c = 6;
                        break;
                    case "small_dialog":
                        break;
                    case "track_selector":
                        c = 3;
                        break;
                    case "setting":
                        c = 7;
                        break;
                    default:
                        c = -1;
                        break;
                }
                // From the channel column, left shows the category column with the current
                // category highlighted.
                if (c == 0) {
                    uiState = "sub_menu_cat";
                    rv_channels.setVisibility(View.GONE);
                    rv_categoryS.setVisibility(View.VISIBLE);
                    categoryAdapter.setState(uiState);
                    categoryAdapter.setSelectedPosition(currentCategoryIndex());
                    categoryLayoutManager.scrollToPosition(currentCategoryIndex());
                    categoryAdapter.notifyDataSetChanged();
                    channelAdapter.setState(uiState);
                    channelAdapter.notifyDataSetChanged();
                    return true;
                }
                if (c == 6 || c == 7) {
                    return super.onKeyDown(i, keyEvent);
                }
                // In the player, small dialog and unknown states left is consumed without action;
                // only the search button and track selector states continue below.
                if (c != 2 && c != 3) {
                    return true;
                }
                // From the search button, left moves to the track button when it is visible;
                // otherwise, as from the track button itself, it reopens the current category's
                // channels and removes focus from the side buttons.
                if (c == 2 && select_tracks.getVisibility() != View.GONE) {
                    uiState = "track_selector";
                    select_tracks.setFocusable(true);
                    select_tracks.requestFocus();
                    return true;
                }
                onCategoryOpened(currentCategory, 0);
                searchImage.setFocusable(false);
                select_tracks.setFocusable(false);
                recordRateRootView.setFocusable(false);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_ALT_RIGHT:
                switch (uiState) {
                    case "player":
                        c = 3;
                        break;
                    case "sub_menu_cat":
                        c = 2;
                        break;
                    case "sub_menu_cha":
                        c = 0;
                        break;
                    case "small_dialog":
                        c = 4;
                        break;
                    case "track_selector":
                        c = 1;
                        break;
                    case "setting":
                        c = 5;
                        break;
                    default:
                        c = -1;
                        break;
                }
                // From the channel column, right moves to the track button when visible, else to
                // the search button; from the track button it moves to the search button; from the
                // category column it opens the highlighted category.
                if (c == 0) {
                    if (select_tracks.getVisibility() == View.GONE) {
                        uiState = "search_btn";
                        searchImage.setFocusable(true);
                        recordRateRootView.setFocusable(true);
                        searchImage.requestFocus();
                        channelAdapter.setState(uiState);
                        channelAdapter.notifyDataSetChanged();
                    } else {
                        uiState = "track_selector";
                        select_tracks.setFocusable(true);
                        select_tracks.requestFocus();
                    }
                } else if (c == 1) {
                    uiState = "search_btn";
                    searchImage.setFocusable(true);
                    recordRateRootView.setFocusable(true);
                    searchImage.requestFocus();
                    channelAdapter.setState(uiState);
                    channelAdapter.notifyDataSetChanged();
                    select_tracks.setFocusable(false);
                } else if (c == 2) {
                    onCategoryOpened(currentCategory, 0);
                } else if (c == 5) {
                    return super.onKeyDown(i, keyEvent);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // In the player, a press starts long-press tracking for the menu, and the short
                // press is handled on key up. While recording, the press goes to the permission
                // chain, which ends in toggleRecording stopping the recording.
                if (uiState.equals("player")) {
                    if (!recording) {
                        keyEvent.startTracking();
                    } else {
                        requestStoragePermissions();
                    }
                    return true;
                }
                return super.onKeyDown(i, keyEvent);
            default:
                Log.d("OnKey", String.valueOf(i));
                return super.onKeyDown(i, keyEvent);
        }
    }

    /**
     * Long press on 0 starts or stops recording through the permission chain. Long press on centre
     * or enter opens the menu and blocks the following key up from opening the submenu for three
     * seconds.
     */
    @Override
    public boolean onKeyLongPress(int i, KeyEvent keyEvent) {
        if (i != KeyEvent.KEYCODE_0) {
            if (i == KeyEvent.KEYCODE_DPAD_CENTER || i == KeyEvent.KEYCODE_ENTER) {
                showMenuDialog();
                recentLongPress = true;
                new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long j) {
                    }

                    @Override
                    public void onFinish() {
                        LiveZalPlayer.this.recentLongPress = false;
                    }
                }.start();
                return true;
            }
            return super.onKeyLongPress(i, keyEvent);
        }
        requestStoragePermissions();
        return true;
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_DPAD_CENTER || i == KeyEvent.KEYCODE_ENTER) {
            if (uiState.equals("player")) {
                // While recording, the key down has already gone to stopping it.
                if (!recording) {
                    if (!recentLongPress) {
                        showSubMenu();
                    }
                }
                return true;
            }
            return super.onKeyUp(i, keyEvent);
        }
        return super.onKeyUp(i, keyEvent);
    }

    @Override
    public void onLoadingChanged(boolean z) {
    }

    /**
     * VLC reports the decoded size, visible area and sample aspect ratio; they are stored before
     * updateVideoLayout reads them.
     */
    @Override
    public void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
        this.videoWidth = width;
        this.videoHeight = height;
        this.visibleWidth = visibleWidth;
        this.visibleHeight = visibleHeight;
        this.sarNum = sarNum;
        this.sarDen = sarDen;
        updateVideoLayout();
        tv_VideoSize.setVisibility(View.GONE);
        this.videoSizeText = "";
    }

    /**
     * Only pauses ExoPlayer here; VLC is stopped and detached in onStop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SimpleExoPlayer simpleExoPlayer = exoPlayer;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    /**
     * Only reports the error with a toast; the player is not restarted.
     */
    @Override
    public void onPlayerError(ExoPlaybackException exoPlaybackException) {
        Log.i("ZalApp", "error : " + exoPlaybackException);
        StyledToast.makeText(this, "Something went wrong while loading this channel\nplease change the channel or try again later.", 3).show();
    }

    /**
     * When ready, shows the track button if ExoPlayer has selectable tracks, but keeps it
     * unfocusable until the arrow keys give it focus. Idle and buffering are only logged.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        String str;
        if (playbackState != Player.STATE_IDLE) {
            if (playbackState != Player.STATE_BUFFERING) {
                if (playbackState == Player.STATE_READY) {
                    Log.i("ZalApp","playbackState:STATE_READY");
                    playerView.getSubtitleView();
                    if (TrackSelectionDialog.hasSelectableTracks(trackSelector)) {
                        select_tracks.setVisibility(View.VISIBLE);
                        select_tracks.setFocusable(false);
                        return;
                    }
                    return;
                }
                return;
            }
            str = "playbackState:STATE_BUFFERING";
        } else {
            str = "playbackState:STATE_IDLE";
        }
        Log.i("ZalApp", str);
    }

    @Override
    public void onPositionDiscontinuity(int i) {
    }

    @OnClick
    public void onRecordClicked() {
        requestStoragePermissions();
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onRepeatModeChanged(int i) {
    }

    /**
     * Reattaches the VLC surfaces, which onStop detached, and adds a fresh layout listener, then
     * restarts the current channel. Any exception in this sequence is dropped, so a failure here
     * leaves playback stopped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SimpleExoPlayer simpleExoPlayer = exoPlayer;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(true);
        }
        forceEnglishLocale();
        try {
            IVLCVout vLCVout = vlcPlayer.getVLCVout();
            SurfaceView surfaceView = videoSurface;
            if (surfaceView != null) {
                vLCVout.setVideoView(surfaceView);
                SurfaceView surfaceView2 = subtitleSurface;
                if (surfaceView2 != null) {
                    vLCVout.setSubtitlesView(surfaceView2);
                }
            } else {
                vLCVout.setVideoView(videoTextureView);
            }
            vLCVout.attachViews(this);
            if (layoutChangeListener == null) {
                this.layoutChangeListener = new View.OnLayoutChangeListener() {
                    private final Runnable updateRunnable = () -> updateVideoLayout();

                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Only real bound changes trigger an update, and removing pending
                        // callbacks first collapses a burst of changes into one updateVideoLayout
                        // call.
                        if (!(left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom)) {
                            LiveZalPlayer.this.handler.removeCallbacks(updateRunnable);
                            LiveZalPlayer.this.handler.post(updateRunnable);
                        }
                    }
                };
            }
            videoSurfaceFrame.addOnLayoutChangeListener(layoutChangeListener);
            if (this.currentChannel != null) {
                this.playStream(currentChannel.getChannelStreamUrl(this.serverUrl, this.username, this.password));
                this.showChannelOverlay(currentChannel, this.videoSizeText);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean z) {
    }

    /**
     * ACTION_TIME_TICK can only be received by a receiver registered at runtime, so it is
     * registered here and unregistered in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        hideSystemUi();
        timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                    current_time.setText(timeFormat.format(new Date()));
                }
            }
        };
        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    /**
     * Removes the layout listener and stops and detaches VLC before the window goes away; the Ijk
     * view is released unless it is allowed to keep playing in the background.
     */
    @Override
    protected void onStop() {
        View.OnLayoutChangeListener onLayoutChangeListener = layoutChangeListener;
        if (onLayoutChangeListener != null) {
            videoSurfaceFrame.removeOnLayoutChangeListener(onLayoutChangeListener);
            layoutChangeListener = null;
        }
        vlcPlayer.stop();
        vlcPlayer.getVLCVout().detachViews();
        BroadcastReceiver broadcastReceiver = timeTickReceiver;
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        if (!ijkVideoView.isBackgroundPlayEnabled()) {
            ijkVideoView.stopPlayback();
            ijkVideoView.release(true);
            ijkVideoView.stopBackgroundPlay();
        } else {
            ijkVideoView.enterBackground();
        }
        super.onStop();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object obj, int i) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
    }

    /**
     * Builds a size label from the ExoPlayer video size, marking 720 lines or more as HD. Example:
     * 1280x720 gives "1280 x 720 HD", 720x576 gives "720 x 576 SD". The field is cleared
     * afterwards, so later overlays show no size.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        videoSizeText = "";
        videoSizeText = width + " x " + height;
        if (height >= 720) {
            videoSizeText += " HD";
        } else {
            videoSizeText += " SD";
        }
        showChannelOverlay(currentChannel, videoSizeText);
        tv_VideoSize.setVisibility(View.VISIBLE);
        videoSizeText = "";
    }

    /**
     * Reapplies full screen, translucent bars and sticky immersive mode each time the window
     * regains focus, for example after a dialog closes.
     */
    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Opens track selection for the current ExoPlayer; closing the dialog also closes the submenu.
     */
    @OnClick
    public void openTrackSelector() {
        TrackSelectionDialog.create(trackSelector, di -> hideSubMenu()).show(getSupportFragmentManager(), null);
    }

    /**
     * Stores the opposite of the checkbox state and then sets the box from the stored value.
     * Example: a checked box stores 0 and becomes unchecked.
     */
    @OnClick
    void reboot() {
        int i;
        Preferences preferences;
        if (checkboxReboot.isChecked()) {
            preferences = settingsStore;
            i = 0;
        } else {
            preferences = settingsStore;
            i = 1;
        }
        preferences.setReboot(i);
        checkboxReboot.setChecked(i != 0);
    }

    @OnClick
    void showAppSearch() {
        showSearch();
    }

    @OnClick
    void showAppSetting() {
        showCustomizeSettings();
    }

    @OnClick
    void showAspectRatio() {
        showAspectRatioDialog();
    }

    @OnClick
    void showChannelInfo() {
        Toast.makeText(this, "No EPG Found", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only flips the checkbox; nothing is stored.
     */
    @OnClick
    void showEPG() {
        CheckBox checkBox;
        boolean z;
        if (checkboxEPG.isChecked()) {
            checkBox = checkboxEPG;
            z = false;
        } else {
            checkBox = checkboxEPG;
            z = true;
        }
        checkBox.setChecked(z);
    }

    @OnClick
    void showHelp() {
        showHelpInfo();
    }

    /**
     * Closes settings and opens the channel submenu in its place.
     */
    @OnClick
    void showTvGuide() {
        hideSettings();
        showSubMenu();
    }

    /**
     * Flips the stored view mode and rebuilds the lists for it, then closes the small dialog.
     */
    @OnClick
    void switchViewMode() {
        if (settingsStore.getViewMode().equals("list")) {
            settingsStore.setViewMode("grid");
            setupChannelGrid();
        } else {
            settingsStore.setViewMode("list");
            setupListLayout();
        }
        hideSmallDialog();
    }

    /**
     * Toggles the favourite state of the channel chosen in the small dialog; does nothing when
     * none is chosen.
     */
    @OnClick
    void updateFavoriteState() {
        ChannelModel channelModel = selectedChannel;
        if (channelModel != null) {
            if (channelModel.getFavorite() == 1) {
                liveViewModel.removeFavorite(selectedChannel);
            } else {
                liveViewModel.saveFavorite(selectedChannel);
            }
            channelAdapter.notifyDataSetChanged();
            hideSmallDialog();
        }
    }
}
