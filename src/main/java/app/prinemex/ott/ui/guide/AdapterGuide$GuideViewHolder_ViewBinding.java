/*
 * Fills the row holder's time and title TextViews from the inflated item view by id; a missing id
 * or a view of another type makes the lookup throw, naming the field, when the holder is created.
 */
package app.prinemex.ott.ui.guide;

import android.view.View;
import android.widget.TextView;

import app.prinemex.ott.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds a guide row's time and title.
 */
public class AdapterGuide$GuideViewHolder_ViewBinding implements Unbinder {
  public AdapterGuide$GuideViewHolder_ViewBinding(AdapterGuide.GuideViewHolder target, View source) {
    target.tv_guideTime = Utils.findRequiredViewAsType(source, R.id.tv_guideTime, "field 'tv_guideTime'", TextView.class);
    target.tv_guideTitle = Utils.findRequiredViewAsType(source, R.id.tv_guideTitle, "field 'tv_guideTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
