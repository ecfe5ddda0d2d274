/*
 * Looks up the row container, checks that it is a LinearLayout and stores it, then attaches a
 * click listener that calls the holder's clicked; the number and name TextViews are found and
 * type-checked the same way. Any missing view throws, naming the field, so each row layout the
 * adapter may inflate must carry all three ids.
 */
package app.prinemex.ott.ui.live.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import app.prinemex.ott.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds a search result row and sends row clicks to clicked().
 */
public class AdapterSearch$SearchViewHolder_ViewBinding implements Unbinder {
  public AdapterSearch$SearchViewHolder_ViewBinding(AdapterSearch.SearchViewHolder target,
      View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.linear_channel_item, "field 'linear_channel_item' and method 'clicked'");
    target.linear_channel_item = Utils.castView(view, R.id.linear_channel_item, "field 'linear_channel_item'", LinearLayout.class);
    // The debouncing listener ignores repeat clicks that arrive before the first has been handled,
    // so a quick double tap selects the channel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked();
      }
    });
    target.tv_channel_num_item = Utils.findRequiredViewAsType(source, R.id.tv_channel_num_item, "field 'tv_channel_num_item'", TextView.class);
    target.tv_channel_name_item = Utils.findRequiredViewAsType(source, R.id.tv_channel_name_item, "field 'tv_channel_name_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
