/*
 * Shows a list of MoviesCategoriesModel as rows from a phone or tv layout. A chosen category is
 * reported to OnCategoryClickListener both on click and whenever its row gains focus, so moving
 * focus through the list reports each row it passes. The row's background swaps between a focused
 * and a normal drawable as focus moves. The caller's list is kept by reference and read on bind
 * and on click.
 */
package app.prinemex.ott.ui.vod.movies;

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
import app.prinemex.ott.data.model.moviesCategories.MoviesCategoriesModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

/**
 * The movie categories on the series category item layout; a click or focus chooses one.
 */
public class AdapterMoviesCategories extends RecyclerView.Adapter<AdapterMoviesCategories.CategoryViewHolder> {
    private Context context;
    private List<MoviesCategoriesModel> categories;
    private OnCategoryClickListener listener;

    /**
     * One callback serves both click and focus, so the receiver cannot tell which of the two
     * fired.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(MoviesCategoriesModel category);
    }

    AdapterMoviesCategories(Context context, List<MoviesCategoriesModel> categories, OnCategoryClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_series_category_item)
        LinearLayout linear_series_category_item;
        @BindView(R.id.tv_series_category_name_item)
        TextView tv_series_category_name_item;

        CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.linear_series_category_item)
        void clicked() {
            // The category is read at the holder's adapter position at the moment of the click.
            listener.onCategoryClick(categories.get(getAdapterPosition()));
        }
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A device type of 0 selects the phone row layout and any other value the tv one.
        int layout = ZalApp.getDeviceType(context) == 0 ? R.layout.item_series_categories_phone : R.layout.item_series_categories_tv;
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        MoviesCategoriesModel category = categories.get(position);
        holder.tv_series_category_name_item.setText(category.getCategoryName());
        // Set on each bind so the lambda holds this row's category. Rebinding a recycled row
        // replaces it.
        holder.linear_series_category_item.setOnFocusChangeListener((v, hasFocus) -> {
            // The background is swapped on both gain and loss of focus, so a row that loses focus
            // returns to the normal drawable.
            holder.linear_series_category_item.setBackground(ContextCompat.getDrawable(context,
                    hasFocus ? R.drawable.item_channel_style_focused : R.drawable.item_channel_style_normal));
            if (hasFocus) {
                // Focus alone selects. In MoviesActivity this queues a movie load, so each row
                // passed while scrolling queues one.
                listener.onCategoryClick(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
