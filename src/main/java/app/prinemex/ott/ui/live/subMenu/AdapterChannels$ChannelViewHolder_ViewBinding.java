/*
 * Finds the channel row once, stores it as a LinearLayout and gives it two listeners: a debouncing
 * click that calls clicked and a long click that returns toggleFavorite's result. It then finds
 * the number, name and favourite TextViews. Every lookup throws, naming the field, when the id is
 * missing or the view has another type, so the phone and tv channel layouts must both carry all
 * four ids.
 */
package app.prinemex.ott.ui.live.subMenu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import app.prinemex.ott.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the channel row and its texts; the row takes both the click and the long click.
 */
public class AdapterChannels$ChannelViewHolder_ViewBinding implements Unbinder {
  public AdapterChannels$ChannelViewHolder_ViewBinding(AdapterChannels.ChannelViewHolder target,
      View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.linear_channel_item, "field 'linear_channel_item', method 'clicked', and method 'toggleFavorite'");
    target.linear_channel_item = Utils.castView(view, R.id.linear_channel_item, "field 'linear_channel_item'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked();
      }
    });
    // The long-click listener is not debounced; each long press reaches toggleFavorite.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Returning true consumes the long press, so releasing the row afterwards does not also
        // fire clicked.
        return target.toggleFavorite();
      }
    });
    target.tv_channel_num_item = Utils.findRequiredViewAsType(source, R.id.tv_channel_num_item, "field 'tv_channel_num_item'", TextView.class);
    target.tv_channel_name_item = Utils.findRequiredViewAsType(source, R.id.tv_channel_name_item, "field 'tv_channel_name_item'", TextView.class);
    target.tv_channel_fav_item = Utils.findRequiredViewAsType(source, R.id.tv_channel_fav_item, "field 'tv_channel_fav_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
