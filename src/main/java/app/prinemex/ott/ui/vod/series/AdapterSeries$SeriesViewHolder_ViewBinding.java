/*
 * Wires one series card to its holder: finds the card, cover image, name, favorite icon and layout
 * by id, casting each to its widget type. It then attaches a tap handler and a long-press handler
 * to the card. A missing or wrongly typed view throws while the row is being created.
 */
package app.prinemex.ott.ui.vod.series;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import app.prinemex.ott.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdapterSeries$SeriesViewHolder_ViewBinding implements Unbinder {
  public AdapterSeries$SeriesViewHolder_ViewBinding(AdapterSeries.SeriesViewHolder target,
      View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.itemSeriesCard, "field 'itemSeriesCard', method 'openPlayerActivity', and method 'SetFavorites'");
    target.itemSeriesCard = Utils.castView(view, R.id.itemSeriesCard, "field 'itemSeriesCard'", CardView.class);
    // Debounced, so rapid repeat taps reach openPlayerActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlayerActivity();
      }
    });
    // Returns the holder's result; SetFavorites returns true, which consumes the long press so the
    // tap handler does not also run.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.SetFavorites();
      }
    });
    target.seriesImage = Utils.findRequiredViewAsType(source, R.id.seriesImage, "field 'seriesImage'", ImageView.class);
    target.seriesName = Utils.findRequiredViewAsType(source, R.id.seriesName, "field 'seriesName'", TextView.class);
    target.imgSeriesFav = Utils.findRequiredViewAsType(source, R.id.imgseriesFav, "field 'imgSeriesFav'", ImageView.class);
    target.seriesLinear = Utils.findRequiredViewAsType(source, R.id.seriesLinear, "field 'seriesLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
