/*
 * Connects the LiveZalPlayer screen's layout to its fields and click handlers in a single
 * constructor pass. Each id is looked up under the given root view, checked against the expected
 * widget class, and assigned directly onto a field of the target. Views that act as buttons are
 * first fetched as plain View objects, then cast for their field, and given a Butter Knife
 * debouncing listener that calls the matching method on the target. Every lookup is required, so
 * the layout must contain all of these ids with the listed widget types, and this constructor must
 * run before the target reads any bound field.
 */
package app.prinemex.ott.ui.live;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/**
 * Holds no fields of its own; it writes the target's fields directly, so those fields cannot be
 * private.
 */
public class LiveZalPlayer_ViewBinding implements Unbinder {
  /**
   * view is the root the lookups search under, so every id must be in its subtree, not just
   * somewhere in the window.
   */
  public LiveZalPlayer_ViewBinding(final LiveZalPlayer target, View view) {
    // A missing id throws IllegalStateException, with a message built from the quoted description,
    // which here names field 'playerView'. A view of another class also makes the cast throw.
    // Either failure stops the constructor, and every field after that point stays unset.
    target.playerView = Utils.findRequiredViewAsType(view, R.id.video_view, "field 'playerView'", PlayerView.class);
    target.zalPlayerLoadingView = Utils.findRequiredViewAsType(view, R.id.zalPlayerLoadingView, "field 'zalPlayerLoadingView'", FrameLayout.class);
    // Field and id names differ here (progressBar from zalPlayerProgressBar), so a rename in the
    // layout has to be matched in this R.id reference, not in the field name.
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.zalPlayerProgressBar, "field 'progressBar'", ProgressBar.class);
    // Despite the frame prefix in the id, the layout must declare this view as a ConstraintLayout
    // or the cast throws.
    target.subMenu = Utils.findRequiredViewAsType(view, R.id.frame_SubMenu, "field 'subMenu'", ConstraintLayout.class);
    target.settingView = Utils.findRequiredViewAsType(view, R.id.settingView, "field 'settingView'", RelativeLayout.class);
    target.tv_CategoryName = Utils.findRequiredViewAsType(view, R.id.tv_categoryNameSubMenu, "field 'tv_CategoryName'", TextView.class);
    target.rv_channels = Utils.findRequiredViewAsType(view, R.id.rv_channelsSubMenu, "field 'rv_channels'", RecyclerView.class);
    target.rv_categoryS = Utils.findRequiredViewAsType(view, R.id.rv_categorySubMenu, "field 'rv_categoryS'", RecyclerView.class);
    // The small dialog's container and its labels, icons and rows, bound one by one below; all of
    // them are required even while the dialog is hidden.
    target.smallDialog = Utils.findRequiredViewAsType(view, R.id.frame_smallDialog, "field 'smallDialog'", FrameLayout.class);
    target.tv_smallDialog_Channel_Info = Utils.findRequiredViewAsType(view, R.id.tv_smallDialog_Channel_Info, "field 'tv_smallDialog_Channel_Info'", TextView.class);
    target.tv_smallDialog_ChannelName = Utils.findRequiredViewAsType(view, R.id.tv_smallDialog_ChannelName, "field 'tv_smallDialog_ChannelName'", TextView.class);
    target.img_smallDialog_favorite = Utils.findRequiredViewAsType(view, R.id.img_smallDialog_favorite, "field 'img_smallDialog_favorite'", ImageView.class);
    target.tv_smallDialog_Channel_AddToFavorites = Utils.findRequiredViewAsType(view, R.id.tv_smallDialog_Channel_AddToFavorites, "field 'tv_smallDialog_Channel_AddToFavorites'", TextView.class);
    target.img_smallDialog_ViewMode = Utils.findRequiredViewAsType(view, R.id.img_smallDialog_ViewMode, "field 'img_smallDialog_ViewMode'", ImageView.class);
    target.tv_smallDialog_Channel_ViewMode = Utils.findRequiredViewAsType(view, R.id.tv_smallDialog_Channel_ViewMode, "field 'tv_smallDialog_Channel_ViewMode'", TextView.class);
    // Clickable views are fetched as a plain View so the listener can attach to it. The
    // description names both the field and the method, so a missing id reports both.
    View infoButton = Utils.findRequiredView(view, R.id.linear_smallDialog_Info, "field 'linear_smallDialog_Info' and method 'showChannelInfo'");
    // castView checks the same object against LinearLayout, so infoButton and
    // linear_smallDialog_Info refer to one view.
    target.linear_smallDialog_Info = Utils.castView(infoButton, R.id.linear_smallDialog_Info, "field 'linear_smallDialog_Info'", LinearLayout.class);
    // Butter Knife's debouncer drops a click that arrives before the re-enable it posted after the
    // previous click has run. That flag is shared by every such listener, so two buttons tapped in
    // the same frame fire only the first.
    infoButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the anonymous listener can capture it, and the listener keeps the
        // target reachable for as long as the view holds the listener.
        target.showChannelInfo();
      }
    });
    View favoriteButton = Utils.findRequiredView(view, R.id.linear_smallDialog_Favorite, "field 'linear_smallDialog_Favorite' and method 'updateFavoriteState'");
    target.linear_smallDialog_Favorite = Utils.castView(favoriteButton, R.id.linear_smallDialog_Favorite, "field 'linear_smallDialog_Favorite'", LinearLayout.class);
    favoriteButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view v is not passed on, so each target method cannot tell which view fired
        // it.
        target.updateFavoriteState();
      }
    });
    // Same find, cast and listen sequence as the two rows above; the order of these blocks only
    // matters in that an earlier failure leaves later fields unset.
    View viewModeButton = Utils.findRequiredView(view, R.id.linear_smallDialog_ViewMode, "field 'linear_smallDialog_ViewMode' and method 'switchViewMode'");
    target.linear_smallDialog_ViewMode = Utils.castView(viewModeButton, R.id.linear_smallDialog_ViewMode, "field 'linear_smallDialog_ViewMode'", LinearLayout.class);
    viewModeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchViewMode();
      }
    });
    // Left and right arrow images get a field only; no listener is attached here.
    target.left = Utils.findRequiredViewAsType(view, R.id.img_left, "field 'left'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(view, R.id.img_right, "field 'right'", ImageView.class);
    // The channel info panel: its root, logo, name, number, group and video size text.
    target.channel_info_root = Utils.findRequiredViewAsType(view, R.id.channel_info_root, "field 'channel_info_root'", ConstraintLayout.class);
    target.channel_info_logo = Utils.findRequiredViewAsType(view, R.id.channel_info_logo, "field 'channel_info_logo'", ImageView.class);
    target.tv_channel_name = Utils.findRequiredViewAsType(view, R.id.tv_channel_name, "field 'tv_channel_name'", TextView.class);
    target.tv_channel_num = Utils.findRequiredViewAsType(view, R.id.tv_channel_num, "field 'tv_channel_num'", TextView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(view, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_VideoSize = Utils.findRequiredViewAsType(view, R.id.tv_VideoSize, "field 'tv_VideoSize'", TextView.class);
    // The EPG area, with a loading indicator and now/next program text, is bound as plain fields
    // with no click handling.
    target.epglayout = Utils.findRequiredViewAsType(view, R.id.epglayout, "field 'epglayout'", LinearLayout.class);
    target.epgLoading = Utils.findRequiredViewAsType(view, R.id.epgLoading, "field 'epgLoading'", ProgressBar.class);
    target.info_now_title = Utils.findRequiredViewAsType(view, R.id.info_now_title, "field 'info_now_title'", TextView.class);
    target.info_next_title = Utils.findRequiredViewAsType(view, R.id.info_next_title, "field 'info_next_title'", TextView.class);
    target.info_next_time = Utils.findRequiredViewAsType(view, R.id.info_next_time, "field 'info_next_time'", TextView.class);
    // Container and text for the channel number overlay.
    target.channelNumView = Utils.findRequiredViewAsType(view, R.id.channelNumView, "field 'channelNumView'", FrameLayout.class);
    target.tv_channel_number = Utils.findRequiredViewAsType(view, R.id.tv_channel_number, "field 'tv_channel_number'", TextView.class);
    // The field is tvImage while the id is img_tv_settings. The quoted name is used only in error
    // messages, so renaming the field means editing both the assignment and the string.
    View tvGuideButton = Utils.findRequiredView(view, R.id.img_tv_settings, "field 'tvImage' and method 'showTvGuide'");
    target.tvImage = Utils.castView(tvGuideButton, R.id.img_tv_settings, "field 'tvImage'", ImageView.class);
    tvGuideButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTvGuide();
      }
    });
    // Each settings icon has a matching text label, bound here without a listener; only the image
    // calls into the target.
    target.tvText = Utils.findRequiredViewAsType(view, R.id.tv_tv_setting, "field 'tvText'", TextView.class);
    // The search icon opens search through showAppSearch; the surrounding layout_search_btn bound
    // below gets no listener of its own.
    View searchButton = Utils.findRequiredView(view, R.id.img_search_settings, "field 'searchImage' and method 'showAppSearch'");
    target.searchImage = Utils.castView(searchButton, R.id.img_search_settings, "field 'searchImage'", ImageView.class);
    searchButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAppSearch();
      }
    });
    target.layout_search_btn = Utils.findRequiredViewAsType(view, R.id.layout_search_btn, "field 'layout_search_btn'", LinearLayout.class);
    target.searchText = Utils.findRequiredViewAsType(view, R.id.tv_search_setting, "field 'searchText'", TextView.class);
    // The settings icon calls showAppSetting.
    View settingButton = Utils.findRequiredView(view, R.id.img_setting_settings, "field 'settingImage' and method 'showAppSetting'");
    target.settingImage = Utils.castView(settingButton, R.id.img_setting_settings, "field 'settingImage'", ImageView.class);
    settingButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAppSetting();
      }
    });
    target.settingText = Utils.findRequiredViewAsType(view, R.id.tv_setting_setting, "field 'settingText'", TextView.class);
    // The exit icon calls exitApp.
    View exitButton = Utils.findRequiredView(view, R.id.img_exit_settings, "field 'exitImage' and method 'exitApp'");
    target.exitImage = Utils.castView(exitButton, R.id.img_exit_settings, "field 'exitImage'", ImageView.class);
    exitButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitApp();
      }
    });
    // Labels for the exit and message entries and the clock text.
    target.exitText = Utils.findRequiredViewAsType(view, R.id.tv_exit_setting, "field 'exitText'", TextView.class);
    target.tv_message_setting = Utils.findRequiredViewAsType(view, R.id.tv_message_setting, "field 'tv_message_setting'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The search panel: a container, the text input, and the result list.
    target.searchView = Utils.findRequiredViewAsType(view, R.id.searchView, "field 'searchView'", LinearLayout.class);
    target.ed_search = Utils.findRequiredViewAsType(view, R.id.ed_search, "field 'ed_search'", EditText.class);
    target.rv_search = Utils.findRequiredViewAsType(view, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    // The help panel and its device, OS, date, app version and account text fields.
    target.help_View = Utils.findRequiredViewAsType(view, R.id.help_View, "field 'help_View'", ConstraintLayout.class);
    target.tv_device = Utils.findRequiredViewAsType(view, R.id.tv_device, "field 'tv_device'", TextView.class);
    target.tv_OS_Version = Utils.findRequiredViewAsType(view, R.id.tv_OS_Version, "field 'tv_OS_Version'", TextView.class);
    target.tv_Date = Utils.findRequiredViewAsType(view, R.id.tv_Date, "field 'tv_Date'", TextView.class);
    target.tv_App_Version = Utils.findRequiredViewAsType(view, R.id.tv_App_Version, "field 'tv_App_Version'", TextView.class);
    target.tv_userName = Utils.findRequiredViewAsType(view, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_password = Utils.findRequiredViewAsType(view, R.id.tv_password, "field 'tv_password'", TextView.class);
    // Container for the customize-settings rows bound below.
    target.customizeSettingsView = Utils.findRequiredViewAsType(view, R.id.customizeSettingsView, "field 'customizeSettingsView'", ConstraintLayout.class);
    // The whole reboot row is the click target, while checkboxReboot inside it only receives a
    // field.
    View rebootButton = Utils.findRequiredView(view, R.id.linearReboot, "field 'linearReboot' and method 'reboot'");
    target.linearReboot = Utils.castView(rebootButton, R.id.linearReboot, "field 'linearReboot'", LinearLayout.class);
    rebootButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reboot();
      }
    });
    // The whole EPG row is the click target; checkboxEPG, bound next, gets no listener here.
    View showEpgButton = Utils.findRequiredView(view, R.id.linearShowEPG, "field 'linearShowEPG' and method 'showEPG'");
    target.linearShowEPG = Utils.castView(showEpgButton, R.id.linearShowEPG, "field 'linearShowEPG'", LinearLayout.class);
    showEpgButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEPG();
      }
    });
    // Neither checkbox reacts to clicks through this binding; any state change has to come from
    // the target's own code.
    target.checkboxEPG = Utils.findRequiredViewAsType(view, R.id.checkboxEPG, "field 'checkboxEPG'", CheckBox.class);
    target.checkboxReboot = Utils.findRequiredViewAsType(view, R.id.checkboxReboot, "field 'checkboxReboot'", CheckBox.class);
    // The aspect ratio row calls showAspectRatio.
    View aspectRatioButton = Utils.findRequiredView(view, R.id.linearAspectRatio, "field 'linearAspectRatio' and method 'showAspectRatio'");
    target.linearAspectRatio = Utils.castView(aspectRatioButton, R.id.linearAspectRatio, "field 'linearAspectRatio'", LinearLayout.class);
    aspectRatioButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAspectRatio();
      }
    });
    // The id and the method are named differently (linearRestApp calls SignOut); the description
    // string records this pairing for error messages.
    View signOutButton = Utils.findRequiredView(view, R.id.linearRestApp, "field 'linearRestApp' and method 'SignOut'");
    target.linearRestApp = Utils.castView(signOutButton, R.id.linearRestApp, "field 'linearRestApp'", LinearLayout.class);
    signOutButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SignOut();
      }
    });
    // The clear-disk row calls clearDisk.
    View clearDiskButton = Utils.findRequiredView(view, R.id.linearClearDisk, "field 'linearClearDisk' and method 'clearDisk'");
    target.linearClearDisk = Utils.castView(clearDiskButton, R.id.linearClearDisk, "field 'linearClearDisk'", LinearLayout.class);
    clearDiskButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearDisk();
      }
    });
    // A TextView serves as the help button, so the layout must declare tv_help as a TextView or a
    // subclass.
    View helpButton = Utils.findRequiredView(view, R.id.tv_help, "field 'tv_help' and method 'showHelp'");
    target.tv_help = Utils.castView(helpButton, R.id.tv_help, "field 'tv_help'", TextView.class);
    helpButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHelp();
      }
    });
    // Root coordinator of the player screen.
    target.playerActivity = Utils.findRequiredViewAsType(view, R.id.playerActivity, "field 'playerActivity'", CoordinatorLayout.class);
    // The record root is a ConstraintLayout used as a single click target for onRecordClicked.
    View recordButton = Utils.findRequiredView(view, R.id.record_rate_root, "field 'recordRateRootView' and method 'onRecordClicked'");
    target.recordRateRootView = Utils.castView(recordButton, R.id.record_rate_root, "field 'recordRateRootView'", ConstraintLayout.class);
    recordButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecordClicked();
      }
    });
    // Record state icon, label and elapsed-time chronometer, plus the current time text; none of
    // them has a listener.
    target.recordStateIcon = Utils.findRequiredViewAsType(view, R.id.record_state_icon, "field 'recordStateIcon'", ImageView.class);
    target.recordStateText = Utils.findRequiredViewAsType(view, R.id.record_state_text, "field 'recordStateText'", TextView.class);
    target.chronometer = Utils.findRequiredViewAsType(view, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.current_time = Utils.findRequiredViewAsType(view, R.id.current_time, "field 'current_time'", TextView.class);
    // Both video surfaces, the ExoPlayer PlayerView and this IjkVideoView with its wrapping
    // layout, are required, so the layout must contain both.
    target.ijkVideoView = Utils.findRequiredViewAsType(view, R.id.ijkVideoView, "field 'ijkVideoView'", IjkVideoView.class);
    target.ijkVideoViewLayout = Utils.findRequiredViewAsType(view, R.id.ijkVideoViewLayout, "field 'ijkVideoViewLayout'", LinearLayout.class);
    // The last button bound: the track selector image calls openTrackSelector.
    View trackSelectorButton = Utils.findRequiredView(view, R.id.select_tracks, "field 'select_tracks' and method 'openTrackSelector'");
    target.select_tracks = Utils.castView(trackSelectorButton, R.id.select_tracks, "field 'select_tracks'", ImageView.class);
    trackSelectorButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openTrackSelector();
      }
    });
  }

  /**
   * Releases nothing: the bound fields and listeners stay in place after this call.
   */
  @Override
  public void unbind() {
  }
}
