/*
 * Looks up the category list, the movie grid and the info text by id and type in the root given to
 * ButterKnife.bind(this). It stores them in MoviesActivity's fields, so the bind must come after
 * setContentView.
 */
package app.prinemex.ott.ui.vod.movies;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Wires the two lists and the info text of activity_vod_list into MoviesActivity.
 */
public class MoviesActivity_ViewBinding implements Unbinder {
  /**
   * A missing id, or a view of another type, stops construction with an error naming the field.
   */
  public MoviesActivity_ViewBinding(MoviesActivity target, View source) {
    target.rv_vod_categories = Utils.findRequiredViewAsType(source, R.id.rv_vod_categories, "field 'rv_vod_categories'", RecyclerView.class);
    target.rv_vod_items = Utils.findRequiredViewAsType(source, R.id.rv_vod_items, "field 'rv_vod_items'", RecyclerView.class);
    target.tv_vod_info = Utils.findRequiredViewAsType(source, R.id.tv_vod_info, "field 'tv_vod_info'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
