/*
 * Runs the sign-in screen: on create it picks a phone or TV layout, starts the intro screen when
 * it has not been opened, and runs an update check before any login. The update states observed
 * from UpdateViewModel drive the screen. An outdated build must download and install an APK whose
 * signers match this app. A current build restores saved credentials and signs in by itself, and a
 * failure shows a retry button. Login requests go through IptvViewModel, and its observed result
 * moves the screen between loading, error and success; on success the credentials, server address
 * and clock offset go to Preferences before Choose opens.
 */
package app.prinemex.ott.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;

import app.prinemex.ott.R;
import app.prinemex.ott.ZalApp;
import app.prinemex.ott.data.model.Resource;
import app.prinemex.ott.data.model.login.LoginResponse;
import app.prinemex.ott.prefs.Preferences;
import app.prinemex.ott.ui.Choose;
import app.prinemex.ott.ui.IptvViewModel;
import app.prinemex.ott.ui.introActivity.IntroActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Log;

import io.fabric.sdk.android.Fabric;
import lib.toast.styled.view.StyledToast;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class Login extends AppCompatActivity {

    private IptvViewModel loginViewModel;
    private UpdateViewModel updateViewModel;
    private String userName, password;
    /**
     * Set in onCreate to "mobile" or "tv"; showNetworkDialog reads it to size its dialog and
     * decide focus handling.
     */
    public String deviceType;

    @BindView(R.id.tv_reTray) TextView tv_reTray;
    @BindView(R.id.tv_Login_user) TextView tv_Login_user;
    @BindView(R.id.loginLoadingView) ProgressBar loginLoadingView;
    @BindView(R.id.loginUserLayout) LinearLayout loginUserLayout;
    @BindView(R.id.video_view)PlayerView playerView;
    @BindView(R.id.ed_userName) TextView ed_userName;
    @BindView(R.id.ed_Password) TextView ed_Password;
    @BindView(R.id.progressText) TextView progressText;

    private Preferences preferences;

    public static void start(Context context) {
        Intent intent = new Intent(context, Login.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Type code 0 gets the phone layout, while codes 1 and 2 both get the TV layout and count
        // as "tv".
        switch (ZalApp.getDeviceType(this)) {
            case 0:
                deviceType="mobile";
                setContentView(R.layout.activity_login_phone);
                break;
            case 1:
                deviceType="tv";
                setContentView(R.layout.activity_login_tv);
                break;
            case 2:
                deviceType="tv";
                setContentView(R.layout.activity_login_tv);
                break;
        }

        // Binding has to follow setContentView, because the bound views are looked up in the
        // layout just set.
        ButterKnife.bind(this);
        preferences = ZalApp.getSessionStore();
        // finish() only marks the activity to close, so the rest of onCreate, including the update
        // check, still runs after the intro is started.
        if(!Preferences.isIntroOpened()) {
            IntroActivity.start(this);
            finish();
        }
        loginViewModel = ViewModelProviders.of(this).get(IptvViewModel.class);
        // Login outcomes arrive through this observer rather than as return values from login();
        // onResourceChanged maps them to the screen.
        loginViewModel.getLoginResult().observe(this, resource -> this.onResourceChanged(resource));

        Fabric.with(this, new Crashlytics());
        CheckUpdate();
    }

    /**
     * Runs from onCreate and, through Login_ViewBinding, when tv_reTray is tapped. Without a
     * connection it returns at once with the network dialog shown and the screen otherwise
     * unchanged.
     */
    @OnClick(R.id.tv_reTray)
    public void CheckUpdate(){
        if(!isNetworkAvailable())
            return;

        loginLoadingView.setVisibility(View.VISIBLE);
        tv_reTray.setVisibility(View.GONE);
        // A retry asks the ViewModel that is already observed to check again.
        if (updateViewModel != null) {
            updateViewModel.fetchVersion();
            return;
        }

        // The first call creates the ViewModel, whose constructor already starts a version fetch,
        // and registers the observer just once; later calls take the retry branch above.
        updateViewModel = ViewModelProviders.of(this).get(UpdateViewModel.class);
        // The states are mutually exclusive because every posted UpdateState sets exactly one
        // flag. The failed state offers the retry button.
        updateViewModel.updateState.observe(this, state -> {
            if( state.updateAvailable){
                showUpdateDialog();
            }else if( state.downloading ){
                progressText.setVisibility(View.VISIBLE);
                // The first downloading state comes from startDownload with progress 0, so this
                // reads 0% until a nonzero progress arrives.
                progressText.setText("Downloading Update " + String.valueOf(state.progress) + "%" );

            }else if( state.downloaded){

                installApk(state.apkFile);
            }else if(!state.failed && state.upToDate) {
                // Only an up-to-date result lets the login go ahead, either automatically or
                // through the form.
                restoreSavedLogin();
            }else if(state.failed) {
                loginLoadingView.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                tv_reTray.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Rejects a downloaded APK whose signers differ from the installed app's by deleting it and
     * showing an error; otherwise it hands the file to the system installer and closes this
     * screen.
     */
    private void installApk(File apk){
        if (!hasSameSigner(apk)) {
            apk.delete();
            progressText.setVisibility(View.GONE);
            showError("The downloaded update could not be verified");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(this, "com.crystaluserpassnewhdtv.app.provider", apk);
            Intent intentInstall = new Intent(Intent.ACTION_VIEW);
            grantUriPermission(getPackageName(), apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentInstall.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(intentInstall);
        }
        else{
            Uri uri = Uri.parse("file://" + apk.getAbsolutePath());
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(intent);

            // On older versions the process exits here, so the finish() below is reached only on
            // the N-and-later path.
            System.exit(0);
        }

        finish();
    }

    /**
     * Returns true only when the archive and the installed package carry the same set of
     * signatures, compared without regard to order. A missing file, an archive PackageManager
     * cannot parse, or an empty signature list on either side gives false. For example, an archive
     * signed by A and B checked against an app signed only by A gives false.
     */
    private boolean hasSameSigner(File apk) {
        if (apk == null || !apk.isFile())
            return false;
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0)
                return false;
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Login_ViewBinding ties this to taps on tv_Login_user, and restoreSavedLogin calls it
     * directly. Only the first empty field gets an error. With both fields filled and a
     * connection, the request is sent and its outcome comes back through onResourceChanged.
     */
    @OnClick
    void loginClickedUser() {
        userName = ed_userName.getText().toString();
        password = ed_Password.getText().toString();
        if(TextUtils.isEmpty(userName)) {
            ed_userName.setError("Empty UserName Field");
        } else if(TextUtils.isEmpty(password)) {
            ed_Password.setError("Empty Password Field");
        } else {
            if(isNetworkAvailable())
                loginViewModel.login( userName, password );
        }
    }
    /**
     * LOADING hides the form, and ERROR shows the form again with the message. A SUCCESS without
     * data changes nothing on screen.
     */
    private void onResourceChanged(Resource<LoginResponse> resource) {
        if(resource == null)
            return;
        switch (resource.status) {
            case LOADING:
                showLoading();
                break;
            case SUCCESS:
                if(resource.data != null) {
                    onLoginSuccess(resource.data);
                }
                break;
            case ERROR:
                showError(resource.message);
                break;
        }
    }

    private void onLoginSuccess(LoginResponse data) {
        loginLoadingView.setVisibility(View.INVISIBLE);
        String username = data.getUserInfo().getUsername();
        String password = data.getUserInfo().getPassword();
        String expDate = data.getUserInfo().getExpDate();
        // Both values are Unix seconds. For example, a device time of 1,000,060 and a server time
        // of 1,000,000 give dtf 60, so the device clock runs 60 seconds ahead; a negative dtf
        // means it runs behind.
        long currentM= System.currentTimeMillis()/1000;
        long currentS=data.getServerInfo().getTimestampNow();
        // Offset between the device clock and the server clock, in seconds
        int dtf=(int)(currentM-currentS);
        Log.e("LoginClock","currentM: "+currentM+" ,currentS: "+currentS+". dtf: "+Long.toString(dtf));
        preferences.setUserName(username);
        preferences.setPassword(password);
        preferences.setExpirationDate(expDate);
        preferences.setUrl(data.getServerInfo().getServerProtocol() + "://"+ data.getServerInfo().getUrl() + ":" + data.getServerInfo().getPort());
        preferences.setTimeDifference(dtf);
        goToChoose();
    }

    /**
     * Called once the update check reports up to date. When both saved values are present it fills
     * the fields and goes through loginClickedUser, so the same validation and network check
     * apply; otherwise the form is shown for manual entry.
     */
    private void restoreSavedLogin() {

        userName = preferences.getUserName();
        password = preferences.getPassword();

        if( userName != null && password != null) {
            ed_userName.setText(userName);
            ed_Password.setText(password);
            loginClickedUser();
        } else {
            loginUserLayout.setVisibility(View.VISIBLE);
            loginLoadingView.setVisibility(View.GONE);
        }
    }

    private void goToChoose() {
        Intent intent=new Intent(Login.this, Choose.class);
        startActivity(intent);
        // Finishing takes the login screen off the back stack, so Back from Choose does not return
        // here.
        finish();
    }

    /**
     * installApk also uses this for a rejected update, which leaves the login form visible after
     * the toast.
     */
    private void showError(String message) {

        loginLoadingView.setVisibility(View.GONE);
        loginUserLayout.setVisibility(View.VISIBLE);
        StyledToast.makeText(this, message, Toast.LENGTH_LONG, 3).show();
    }

    private void showLoading() {
        loginLoadingView.setVisibility(View.VISIBLE);
        loginUserLayout.setVisibility(View.GONE);
    }

    /**
     * Returns true only for an active network that is connected. A false result also shows the
     * network dialog, so callers simply return.
     */
    private boolean isNetworkAvailable() {

        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            showNetworkDialog();

            return false;
        }
    }

    private void showNetworkDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_network, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog alert = builder.create();
        // Clearing the window background leaves only the inflated layout drawn, without the
        // default dialog background.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Focus, width and the settings click handler are applied once the dialog is showing.
        alert.setOnShowListener(dialog -> {
            TextView bntSettings = view.findViewById(R.id.bnt_setting);
            bntSettings.requestFocus();

                boolean isMobile = deviceType.equals("mobile");
                Window window = alert.getWindow();
                // TV layouts get a wider 450 dp dialog and a focusable settings button so that
                // directional keys can reach it; phones get 350 dp.
                if (!isMobile) {
                    window.setLayout(dpToPx(450), WindowManager.LayoutParams.WRAP_CONTENT);
                    bntSettings.setFocusable(true);
                    bntSettings.setFocusableInTouchMode(true);
                } else {
                    window.setLayout(dpToPx(350), WindowManager.LayoutParams.WRAP_CONTENT);
                }

            bntSettings.setOnClickListener(new WifiSettingsListener(this));
        });
        alert.show();
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel. For example, 350 dp at density
     * 1.33 gives 465.5 + 0.5 = 466.0, which becomes 466.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5F);
    }

    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Outdated version installed");
        builder.setMessage("A newer version is available. You have to download and install it before continue to use app.");
        // The dialog cannot be cancelled and has a single button, so the user cannot dismiss it
        // and go on with the outdated build.
        builder.setCancelable( false );
        builder.setPositiveButton("Download and Install", (dialog, which) -> downloadApk());
        builder.show();
    }

    // Called again by EasyPermissions once the storage permission is granted
    @AfterPermissionGranted(1)
    private void downloadApk() {
        // The request code 1 used below must equal the one in the AfterPermissionGranted
        // annotation, or this method is not run again after the grant.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The download's progress and result come back through the observer registered in
            // CheckUpdate.
            updateViewModel.startDownload();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    "", 1, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what calls the AfterPermissionGranted method again once
        // the permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
