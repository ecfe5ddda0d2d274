/*
 * Binds one movie grid cell. ButterKnife.bind in the holder's constructor builds this binding once
 * for each inflated cell. The card is looked up once and serves as a field and as the source of
 * both click and long-click, and the poster, name and favourite icon are then looked up by id.
 */
package app.prinemex.ott.ui.vod.movies;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import app.prinemex.ott.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds card, poster, name and favourite icon, and attaches click and long-click to the card.
 */
public class AdapterMovies$MovieViewHolder_ViewBinding implements Unbinder {
  public AdapterMovies$MovieViewHolder_ViewBinding(AdapterMovies.MovieViewHolder target,
      View source) {
    View view;
    // One lookup serves the field and both listeners, so the description string names all three
    // for the failure message.
    view = Utils.findRequiredView(source, R.id.itemSeriesCard, "field 'itemSeriesCard', method 'open', and method 'setFavorite'");
    target.itemSeriesCard = Utils.castView(view, R.id.itemSeriesCard, "field 'itemSeriesCard'", CardView.class);
    // The debounced listener drops a repeat click that arrives before the previous one has been
    // handled on the main thread, so a quick double tap calls open() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The boolean from setFavorite() is returned as the consumed flag. When it is true, the
        // long press does not also count as a click.
        return target.setFavorite();
      }
    });
    target.seriesImage = Utils.findRequiredViewAsType(source, R.id.seriesImage, "field 'seriesImage'", ImageView.class);
    target.seriesName = Utils.findRequiredViewAsType(source, R.id.seriesName, "field 'seriesName'", TextView.class);
    target.imgSeriesFav = Utils.findRequiredViewAsType(source, R.id.imgseriesFav, "field 'imgSeriesFav'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
