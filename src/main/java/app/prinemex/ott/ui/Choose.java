/*
 * Runs the main menu after login. Creating it picks the phone or TV layout, binds the views,
 * creates SyncViewModel and copies its live categories into a shared list that feeds the lock
 * adapter. A minute-tick broadcast drives the clock; it is registered in onStart and removed in
 * onStop, so those two calls must stay paired. The help, lock and settings panels open by
 * visibility, and onBackPressed hides them in that order before leaving. Settings are written
 * straight to Preferences, and signing out clears the session and every table before Login opens.
 */
package app.prinemex.ott.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;
import app.prinemex.ott.ZalApp;
import app.prinemex.ott.data.model.liveCategories.LiveCategoryModel;
import app.prinemex.ott.prefs.Preferences;
import app.prinemex.ott.ui.introActivity.IntroActivity;
import app.prinemex.ott.ui.live.LiveZalPlayer;
import app.prinemex.ott.ui.login.Login;
import app.prinemex.ott.ui.vod.movies.MoviesActivity;
import app.prinemex.ott.ui.vod.series.SeriesActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Main menu shown after login: starts the catalogue sync and opens Live, Movies and Series. Its
 * settings panel works as the live player's does; the lock list marks live categories locked.
 */
public class Choose extends AppCompatActivity {

    /**
     * Session preferences, fetched in onCreate before any click handler reads them.
     */
    Preferences settings;
    private SyncViewModel syncViewModel;
    /**
     * A new receiver is created in each onStart, so onStop unregisters the one the latest start
     * registered.
     */
    private BroadcastReceiver timeTickReceiver;
    /**
     * Kept as a field so the choice listener, which runs after the dialog is created, can dismiss
     * that dialog.
     */
    private AlertDialog aspectRatioDialog;
    /**
     * Shared with LockAdapter, which reads it by position; it is refilled in place, so the adapter
     * always sees the same list object.
     */
    private final List<LiveCategoryModel> categories = new ArrayList<>();
    private final LockAdapter lockAdapter = new LockAdapter();
    /**
     * Twelve-hour time with an AM or PM marker. The fixed English locale keeps the marker, and the
     * date's day and month names, the same in every device language.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", new Locale("en"));
    /**
     * Gives a short weekday, a two-digit day, a short month name and a four-digit year.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy", new Locale("en"));

    @BindView(R.id.linearLive)
    LinearLayout live;
    @BindView(R.id.linearMovies)
    LinearLayout movies;
    @BindView(R.id.linearSeries)
    LinearLayout series;
    @BindView(R.id.help_View)
    ConstraintLayout help_View;
    @BindView(R.id.first_layout_help)
    LinearLayout first_layout_help;
    @BindView(R.id.tv_device)
    TextView tv_device;
    @BindView(R.id.tv_OS_Version)
    TextView tv_OS_Version;
    @BindView(R.id.tv_Date)
    TextView tv_Date;
    @BindView(R.id.tv_App_Version)
    TextView tv_App_Version;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.customizeSettingsView)
    ConstraintLayout customizeSettingsView;
    @BindView(R.id.linearReboot)
    LinearLayout linearReboot;
    @BindView(R.id.linearShowEPG)
    LinearLayout linearShowEPG;
    @BindView(R.id.checkboxEPG)
    CheckBox checkboxEPG;
    @BindView(R.id.checkboxReboot)
    CheckBox checkboxReboot;
    @BindView(R.id.linearAspectRatio)
    LinearLayout linearAspectRatio;
    @BindView(R.id.linearClearDisk)
    LinearLayout linearClearDisk;
    @BindView(R.id.chooseFr)
    FrameLayout chooseFr;
    @BindView(R.id.tv_help)
    TextView tv_help;
    @BindView(R.id.tv_lock_category)
    TextView tv_lock_category;
    @BindView(R.id.categoryLayoutMenu)
    ConstraintLayout categoryLayoutMenu;
    @BindView(R.id.rv_categorySubMenu)
    RecyclerView rv_categoryS;
    @BindView(R.id.linearInfo)
    LinearLayout linearInfo;
    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.current_date)
    TextView current_date;
    @BindView(R.id.tv_expireDate)
    TextView tv_expireDate;

    /**
     * 0 picks the phone layout, 1 or 2 the TV layout, as Login does.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ZalApp.getDeviceType(this) == 0) {
            setContentView(R.layout.activity_choose_phone);
        } else {
            setContentView(R.layout.activity_choose_tv);
        }
        // Binding must follow setContentView, because the bound ids are looked up in whichever
        // layout was set.
        ButterKnife.bind(this);
        settings = ZalApp.getSessionStore();
        // Creating the view model fetches the whole catalogue into the database.
        syncViewModel = ViewModelProviders.of(this).get(SyncViewModel.class);
        // Clears before adding, so each emission replaces the list instead of appending to it;
        // then every row is redrawn.
        syncViewModel.getLiveCategories().observe(this, list -> {
            categories.clear();
            categories.addAll(list);
            lockAdapter.notifyDataSetChanged();
        });
        rv_categoryS.setLayoutManager(new LinearLayoutManager(this));
        rv_categoryS.setAdapter(lockAdapter);
        // A missing expiry leaves the label as the layout set it. A present one must be digits,
        // because parseLong throws NumberFormatException otherwise.
        String expirationDate = settings.getExpirationDate();
        if (expirationDate != null) {
            tv_expireDate.setText(formatEpochTime(Long.parseLong(expirationDate)));
        }
        // Initial focus goes to Live, so directional keys start from that entry.
        live.requestFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Updates the clock once a minute; unregistered in onStop.
        timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showClock();
            }
        };
        // The tick arrives only at minute boundaries, so showClock is also called at once;
        // otherwise the display would be stale until the next minute.
        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        showClock();
    }

    @Override
    protected void onStop() {
        // Pairs with the registration in onStart, so the receiver is not left registered while the
        // activity is stopped.
        unregisterReceiver(timeTickReceiver);
        super.onStop();
    }

    /**
     * Back closes the open panel first; with none open it leaves the menu.
     */
    @Override
    public void onBackPressed() {
        // Checks help first, then the lock list, then settings; if several are visible, one press
        // closes only the first one found. Each close returns focus to the control that opened
        // that panel.
        if (help_View.getVisibility() == View.VISIBLE) {
            help_View.setVisibility(View.GONE);
            tv_help.requestFocus();
        } else if (categoryLayoutMenu.getVisibility() == View.VISIBLE) {
            categoryLayoutMenu.setVisibility(View.GONE);
            tv_lock_category.requestFocus();
        } else if (customizeSettingsView.getVisibility() == View.VISIBLE) {
            customizeSettingsView.setVisibility(View.GONE);
            linearInfo.requestFocus();
        } else {
            super.onBackPressed();
        }
    }

    private void showClock() {
        Date now = new Date();
        current_time.setText(timeFormat.format(now));
        current_date.setText(dateFormat.format(now));
    }

    /**
     * The input is epoch seconds.
     */
    private String formatEpochTime(long seconds) {
        // Multiplies by 1000 because Date takes milliseconds, so 1700000000 seconds becomes
        // 1700000000000 ms. The pattern uses 24-hour time, unlike the menu clock.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", new Locale("en")).format(new Date(seconds * 1000));
    }

    @OnClick
    void GoLive() {
        startActivity(new Intent(this, LiveZalPlayer.class));
    }

    @OnClick
    void GoMovies() {
        startActivity(new Intent(this, MoviesActivity.class));
    }

    @OnClick
    void GoSeries() {
        startActivity(new Intent(this, SeriesActivity.class));
    }

    @OnClick
    void showCustomizeSettings() {
        // Loads the stored reboot flag into the checkbox each time the panel opens, treating 1 as
        // on and any other value as off.
        customizeSettingsView.setVisibility(View.VISIBLE);
        linearReboot.requestFocus();
        checkboxReboot.setChecked(settings.getReboot() == 1);
    }

    /**
     * Inverts the stored reboot flag and mirrors it on the checkbox.
     */
    @OnClick
    void reboot() {
        // Writes the opposite of what the box shows: a checked box stores 0 and becomes unchecked,
        // and an unchecked one stores 1 and becomes checked.
        int reboot = checkboxReboot.isChecked() ? 0 : 1;
        settings.setReboot(reboot);
        checkboxReboot.setChecked(reboot != 0);
    }

    @OnClick
    void showEPG() {
        checkboxEPG.setChecked(!checkboxEPG.isChecked());
    }

    /**
     * The choice is read by the players when playback starts.
     */
    @OnClick
    void showAspectRatio() {
        String[] choices = {" Original - Keep original aspect ratio ", " Stretch - stretch video to fit display"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Change Aspect Ratio.");
        // Preselects the first choice only when the stored mode equals "original"; any other value
        // preselects stretch.
        builder.setSingleChoiceItems(choices, settings.getScaleMode().equals("original") ? 0 : 1, (dialog, which) -> {
            settings.setScaleMode(which == 0 ? "original" : "stretch");
            // Dismisses through the field, because the dialog is created only after this listener
            // is built.
            aspectRatioDialog.dismiss();
        });
        aspectRatioDialog = builder.create();
        aspectRatioDialog.show();
    }

    @OnClick
    void clearDisk() {
        LiveZalPlayer.deleteRecursively(getCacheDir());
        Toast.makeText(this, "Disk Cleared", Toast.LENGTH_SHORT).show();
    }

    @OnClick
    void showHelp() {
        help_View.setVisibility(View.VISIBLE);
        first_layout_help.requestFocus();
        // An unknown package name leaves the version label unchanged instead of stopping the rest
        // of the panel from filling.
        try {
            tv_App_Version.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        tv_userName.setText(settings.getUserName());
        tv_password.setText(settings.getPassword());
        String expirationDate = settings.getExpirationDate();
        if (expirationDate != null) {
            tv_Date.setText(formatEpochTime(Long.parseLong(expirationDate)));
        }
        // Shows the model and the OS release joined by a dash; the manufacturer goes in the device
        // label.
        tv_OS_Version.setText(Build.MODEL + " - " + Build.VERSION.RELEASE);
        tv_device.setText(Build.MANUFACTURER);
    }

    /**
     * Options 1 VLC, 2 ExoPlayer, 3 IJK; the live player reads the type when it opens.
     */
    @OnClick
    void ChangePlayer() {
        LinearLayout options = new LinearLayout(this);
        options.setOrientation(LinearLayout.VERTICAL);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Choose Player").setView(options).create();
        String[] names = {"VLC Player", "Exo Player", "IJK Player"};
        // Listeners are indexed like the names, so the loop pairs each option with the listener at
        // the same position.
        View.OnClickListener[] listeners = {new ChooseOptionOneListener(this, dialog),
                new ChooseOptionTwoListener(this, dialog), new ChooseOptionThreeListener(this, dialog)};
        for (int i = 0; i < names.length; i++) {
            // Inflated with the options layout as parent but not attached, so its layout params
            // apply before addView adds it.
            TextView option = (TextView) LayoutInflater.from(this).inflate(R.layout.item_choose_option, options, false);
            option.setText(names[i]);
            option.setOnClickListener(listeners[i]);
            options.addView(option);
        }
        dialog.show();
    }

    /**
     * The lock list is behind the lock password once one has been set.
     */
    @OnClick
    void categoryLock() {
        String passLock = settings.getPassLock();
        if (passLock == null) {
            showLockList();
            return;
        }
        EditText pass = passwordField("Lock password");
        new AlertDialog.Builder(this).setTitle("Lock Categories").setView(pass)
                .setPositiveButton("OK", (dialog, which) -> {
                    // Compares the typed text exactly, with no trimming; a mismatch only shows a
                    // toast and leaves the list closed.
                    if (passLock.equals(pass.getText().toString())) {
                        showLockList();
                    } else {
                        Toast.makeText(this, "Wrong Password", Toast.LENGTH_SHORT).show();
                    }
                }).setNegativeButton("Cancel", null).show();
    }

    private void showLockList() {
        categoryLayoutMenu.setVisibility(View.VISIBLE);
        rv_categoryS.requestFocus();
    }

    /**
     * Asks for the current lock password, if one is set, and the new one.
     */
    @OnClick
    void ChangePassword() {
        String passLock = settings.getPassLock();
        LinearLayout fields = new LinearLayout(this);
        fields.setOrientation(LinearLayout.VERTICAL);
        EditText oldPass = passwordField("Current password");
        EditText newPass = passwordField("New password");
        // The current-password field is added only when a password exists, since otherwise there
        // is nothing to match.
        if (passLock != null) {
            fields.addView(oldPass);
        }
        fields.addView(newPass);
        new AlertDialog.Builder(this).setTitle("Change Password").setView(fields)
                .setPositiveButton("OK", (dialog, which) -> {
                    String newText = newPass.getText().toString();
                    // Accepts when no password existed or the current one matches, and the new
                    // text is not empty. For example, a stored 1234, a typed 1234 and a new 5678
                    // save 5678.
                    if ((passLock == null || passLock.equals(oldPass.getText().toString())) && !newText.isEmpty()) {
                        settings.setPassLock(newText);
                        Toast.makeText(this, "Password Changed", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Wrong Password", Toast.LENGTH_SHORT).show();
                    }
                }).setNegativeButton("Cancel", null).show();
    }

    private EditText passwordField(String hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        // The number class with the password variation gives a digits-only keypad and masks the
        // typed text.
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        return field;
    }

    @OnClick
    void ViewIntro() {
        IntroActivity.start(this);
    }

    @OnClick
    void SignOut() {
        settings.clearSession();
        // Clears the tables after the session, then finishes, so pressing back from Login does not
        // return to this menu.
        syncViewModel.clearAllTables();
        startActivity(new Intent(this, Login.class));
        finish();
    }

    /**
     * One checkbox per live category; checked is locked.
     */
    class LockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract and no extra
            // fields are needed.
            return new RecyclerView.ViewHolder(LayoutInflater.from(Choose.this).inflate(R.layout.item_choose_lock_category, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The row layout must have a CheckBox at its root, or this cast fails.
            CheckBox row = (CheckBox) holder.itemView;
            LiveCategoryModel category = categories.get(position);
            row.setText(category.getCategoryName());
            row.setChecked(category.getIsLocked() == 1);
            // The listener captures this position's category. After the view model call, the box
            // is set from that category's flag again, so it shows whatever isLocked holds after
            // the call.
            row.setOnClickListener(v -> {
                if (category.getIsLocked() == 1) {
                    syncViewModel.unlockCategory(category);
                } else {
                    syncViewModel.lockCategory(category);
                }
                row.setChecked(category.getIsLocked() == 1);
            });
        }

        @Override
        public int getItemCount() {
            // Follows the shared list, which the observer refills before notifying.
            return categories.size();
        }
    }
}
