/*
 * Assigns the list, progress bar and empty-state text of the inflated layout to GuideActivity's
 * fields by id, checking each view's type; a missing or wrong-typed view throws, naming the field.
 * These fields are used in onCreate right after setContentView, so they must be set at that point.
 */
package app.prinemex.ott.ui.guide;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the guide's list, spinner and empty-state text.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    target.rv_guide = Utils.findRequiredViewAsType(source, R.id.rv_guide, "field 'rv_guide'", RecyclerView.class);
    target.guideLoading = Utils.findRequiredViewAsType(source, R.id.guideLoading, "field 'guideLoading'", ProgressBar.class);
    target.tv_guideEmpty = Utils.findRequiredViewAsType(source, R.id.tv_guideEmpty, "field 'tv_guideEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
