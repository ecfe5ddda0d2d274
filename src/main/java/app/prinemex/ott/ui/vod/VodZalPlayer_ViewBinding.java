/*
 * Copies each view of the player screen into a field of VodZalPlayer. The constructor, given the
 * target and the root view to search, finds each view by id, casts it to its widget type and
 * stores it. It must run after the target's layout is set and before the target reads any of these
 * fields. The binding object keeps no state of its own.
 */
package app.prinemex.ott.ui.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Wires the layout views into VodZalPlayer. Every view is looked up as required, so both the
 * phone and the tv layout must hold all of these ids.
 */
public class VodZalPlayer_ViewBinding implements Unbinder {
  /**
   * Each lookup searches source by id. The quoted string names the field in the error raised when
   * the id is absent or the view has another type.
   */
  public VodZalPlayer_ViewBinding(VodZalPlayer target, View source) {
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", PlayerView.class);
    target.tv_VideoSize = Utils.findRequiredViewAsType(source, R.id.tv_VideoSize, "field 'tv_VideoSize'", TextView.class);
    // The id and the field name differ here (content_of_series into contentOfSeries), so renaming
    // either side means changing this line too.
    target.contentOfSeries = Utils.findRequiredViewAsType(source, R.id.content_of_series, "field 'contentOfSeries'", ConstraintLayout.class);
    target.movieLinearInfo = Utils.findRequiredViewAsType(source, R.id.movieLinearInfo, "field 'movieLinearInfo'", LinearLayout.class);
    // Five detail rows follow, each bound from a layout_ id to a field ending in Layout. The
    // TextViews inside them (releasedate, genre, plot, cast, director) are bound further down
    // under ids without the prefix.
    target.releasedateLayout = Utils.findRequiredViewAsType(source, R.id.layout_releasedate, "field 'releasedateLayout'", LinearLayout.class);
    target.genreLayout = Utils.findRequiredViewAsType(source, R.id.layout_genre, "field 'genreLayout'", LinearLayout.class);
    target.plotLayout = Utils.findRequiredViewAsType(source, R.id.layout_plot, "field 'plotLayout'", LinearLayout.class);
    target.castLayout = Utils.findRequiredViewAsType(source, R.id.layout_cast, "field 'castLayout'", LinearLayout.class);
    target.directorLayout = Utils.findRequiredViewAsType(source, R.id.layout_director, "field 'directorLayout'", LinearLayout.class);
    // The progress bar, the scrolling info block and the poster image are stored as plain fields.
    // Nothing here sets their visibility or content.
    target.progressInfo = Utils.findRequiredViewAsType(source, R.id.progress_info, "field 'progressInfo'", ProgressBar.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layoutInfo, "field 'layoutInfo'", ScrollView.class);
    target.movieVodImage = Utils.findRequiredViewAsType(source, R.id.movieVodImage, "field 'movieVodImage'", ImageView.class);
    target.releasedate = Utils.findRequiredViewAsType(source, R.id.releasedate, "field 'releasedate'", TextView.class);
    target.genre = Utils.findRequiredViewAsType(source, R.id.genre, "field 'genre'", TextView.class);
    target.plot = Utils.findRequiredViewAsType(source, R.id.plot, "field 'plot'", TextView.class);
    target.cast = Utils.findRequiredViewAsType(source, R.id.cast, "field 'cast'", TextView.class);
    target.director = Utils.findRequiredViewAsType(source, R.id.director, "field 'director'", TextView.class);
    target.tv_channel_name = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tv_channel_name'", TextView.class);
    // Only the three RecyclerView widgets are stored here. This binding sets no layout manager or
    // adapter on them.
    target.rv_Seasons = Utils.findRequiredViewAsType(source, R.id.rv_Seasons, "field 'rv_Seasons'", RecyclerView.class);
    target.rv_Episodes = Utils.findRequiredViewAsType(source, R.id.rv_Episodes, "field 'rv_Episodes'", RecyclerView.class);
    target.rv_recorded = Utils.findRequiredViewAsType(source, R.id.rv_recorded, "field 'rv_recorded'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
