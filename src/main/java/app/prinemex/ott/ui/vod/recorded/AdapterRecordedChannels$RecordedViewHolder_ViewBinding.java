/*
 * Built once for each inflated recording row when the holder's constructor calls ButterKnife.bind.
 * The name text is both the stored field and the view whose click reaches the holder.
 */
package app.prinemex.ott.ui.vod.recorded;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import app.prinemex.ott.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the recording's name and sends its clicks to clicked().
 */
public class AdapterRecordedChannels$RecordedViewHolder_ViewBinding implements Unbinder {
  public AdapterRecordedChannels$RecordedViewHolder_ViewBinding(
      AdapterRecordedChannels.RecordedViewHolder target, View source) {
    View view;
    // One lookup serves the field and the listener, so the description string names both for the
    // failure message.
    view = Utils.findRequiredView(source, R.id.tv_recorded_name, "field 'tv_recorded_name' and method 'clicked'");
    target.tv_recorded_name = Utils.castView(view, R.id.tv_recorded_name, "field 'tv_recorded_name'", TextView.class);
    // The debounced listener drops a repeat click that arrives before the previous one has been
    // handled, so clicked() runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
