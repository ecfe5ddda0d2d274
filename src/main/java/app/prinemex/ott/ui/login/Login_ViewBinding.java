/*
 * Connects Login's fields to views in the layout passed as source and sends taps on the login and
 * retry views to loginClickedUser and CheckUpdate. Every lookup is required, so if the layout
 * lacks any of these ids, binding fails with an exception that names the field.
 */
package app.prinemex.ott.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.prinemex.ott.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

public class Login_ViewBinding implements Unbinder {
  public Login_ViewBinding(Login target, View source) {
    target.loginUserLayout = Utils.findRequiredViewAsType(source, R.id.loginUserLayout, "field 'loginUserLayout'", LinearLayout.class);
    target.ed_userName = Utils.findRequiredViewAsType(source, R.id.ed_userName, "field 'ed_userName'", TextView.class);
    target.ed_Password = Utils.findRequiredViewAsType(source, R.id.ed_Password, "field 'ed_Password'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_Login_user, "field 'tv_Login_user' and method 'loginClickedUser'");
    target.tv_Login_user = Utils.castView(view, R.id.tv_Login_user, "field 'tv_Login_user'", TextView.class);
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
    // double tap sends a single login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClickedUser();
      }
    });
    target.loginLoadingView = Utils.findRequiredViewAsType(source, R.id.loginLoadingView, "field 'loginLoadingView'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_reTray, "field 'tv_reTray' and method 'CheckUpdate'");
    target.tv_reTray = Utils.castView(view, R.id.tv_reTray, "field 'tv_reTray'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CheckUpdate();
      }
    });
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'progressText'", TextView.class);
    // Both the phone and TV layouts need a video_view, because this lookup is required like the
    // others.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'playerView'", PlayerView.class);
  }

  @Override
  public void unbind() {
  }
}
