/*
 * Lists series categories as focusable rows, swaps the row background when focus arrives or
 * leaves, and reports focus and taps to a listener. The adapter records the last focused row in
 * selectedPosition, so a rebind hands focus back to that row. setFocusEnabled turns off both
 * focusability and that refocus for rows bound afterwards.
 */
package app.prinemex.ott.ui.vod.series;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;
import app.prinemex.ott.ZalApp;
import app.prinemex.ott.data.model.seriesCategory.SeriesCategoriesModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class AdapterSeriesCategories extends RecyclerView.Adapter<AdapterSeriesCategories.SeriesCategoriesViewHolder> {
    private Context context;
    private List<SeriesCategoriesModel> categories;
    /**
     * Defaults to 0 and is overwritten both by setSelectedPosition and by each focus gain, so it
     * holds whichever of the two happened last.
     */
    private int selectedPosition;
    private OnCategoryActionListener listener;
    /**
     * Read only while binding, so a change reaches rows on screen only after they are rebound.
     */
    private Boolean focusEnabled = true;

    public interface OnCategoryActionListener {
        void onCategoryFocused(int position);
        void onCategoryClick(SeriesCategoriesModel category);
    }

    AdapterSeriesCategories(Context context, List<SeriesCategoriesModel> categories, OnCategoryActionListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    class SeriesCategoriesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_series_category_item)
        LinearLayout linear_series_category_item;
        @BindView(R.id.tv_series_category_name_item)
        TextView tv_series_category_name_item;

        SeriesCategoriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        void clicked() {
            listener.onCategoryClick(categories.get(getAdapterPosition()));
        }

    }

    @NonNull
    @Override
    public SeriesCategoriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // device type 0 uses the phone layout, every other type the tv layout
        switch (ZalApp.getDeviceType(context)) {
            case 0:
                return new SeriesCategoriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series_categories_phone, parent, false));

            case 1:
                return new SeriesCategoriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series_categories_tv, parent, false));
            case 2:
                return new SeriesCategoriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series_categories_tv, parent, false));
        }
        return new SeriesCategoriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series_categories_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesCategoriesViewHolder holder, int position) {
        // Set on every bind, because a recycled holder otherwise keeps the focusability of its
        // previous row.
        if (focusEnabled) {
            holder.linear_series_category_item.setFocusable(true);
        } else {
            holder.linear_series_category_item.setFocusable(false);
        }
        SeriesCategoriesModel category = categories.get(position);
        holder.tv_series_category_name_item.setText(category.getCategoryName());
        // The position reported and stored on focus is the one captured at this bind.
        holder.linear_series_category_item.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                holder.linear_series_category_item.setBackground(ContextCompat.getDrawable(context, R.drawable.item_channel_style_focused));
                listener.onCategoryFocused(position);
                selectedPosition = position;
            } else {
                // The focused background is applied only by this listener, never during binding;
                // losing focus restores the normal style.
                holder.linear_series_category_item.setBackground(ContextCompat.getDrawable(context, R.drawable.item_channel_style_normal));
            }
        });

        // Focusability was set above, so this request can succeed; when focus is disabled, no row
        // pulls focus.
        if (selectedPosition == position && focusEnabled) {
            holder.linear_series_category_item.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Only stored here; focus moves when the matching row is next bound.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setFocusEnabled(Boolean enabled) {
        focusEnabled = enabled;
    }
}
