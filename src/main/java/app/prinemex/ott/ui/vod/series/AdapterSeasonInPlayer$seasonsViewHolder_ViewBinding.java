/*
 * Wires one season row to its holder: finds the card and the label by id, casts each to its widget
 * type, and sends taps on the card to the holder's click method. A missing or wrongly typed view
 * throws while the row is being created.
 */
package app.prinemex.ott.ui.vod.series;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import app.prinemex.ott.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdapterSeasonInPlayer$seasonsViewHolder_ViewBinding implements Unbinder {
  public AdapterSeasonInPlayer$seasonsViewHolder_ViewBinding(
      AdapterSeasonInPlayer.seasonsViewHolder target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.itemSeason, "field 'itemSeason' and method 'click'");
    target.itemSeason = Utils.castView(view, R.id.itemSeason, "field 'itemSeason'", CardView.class);
    // Debounced, so rapid repeat taps on the card produce a single click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
