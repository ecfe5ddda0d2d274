/*
 * Finds the start button in the inflated intro layout and makes its click call finishIntro on the
 * activity. The debouncing listener ignores a second click until the first has been handled, so a
 * double tap runs finishIntro once.
 */
package app.prinemex.ott.ui.introActivity;

import android.view.View;

import app.prinemex.ott.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Routes the start button of the intro layout to finishIntro().
 */
public class IntroActivity_ViewBinding implements Unbinder {
  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.tv_intro_start, "method 'finishIntro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishIntro();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
