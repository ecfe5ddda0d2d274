/*
 * Assigns the category name TextView, then finds the category row, checks that it is a
 * LinearLayout, stores it and attaches a click listener that calls the holder's clicked. Each
 * lookup throws, naming the field, when the id is missing or the view has another type, so both
 * the phone and tv category layouts need both ids. The debouncing listener ignores a repeat click
 * until the first has been handled, so a quick double tap opens the category once.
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
 * Binds the category row and name and sends row clicks to clicked().
 */
public class AdapterCategories$CategoryViewHolder_ViewBinding implements Unbinder {
  public AdapterCategories$CategoryViewHolder_ViewBinding(AdapterCategories.CategoryViewHolder target,
      View source) {
    View view;
    target.tv_category_name_item = Utils.findRequiredViewAsType(source, R.id.tv_category_name_item, "field 'tv_category_name_item'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_category_item, "field 'linear_category_item' and method 'clicked'");
    target.linear_category_item = Utils.castView(view, R.id.linear_category_item, "field 'linear_category_item'", LinearLayout.class);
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
