/*
 * Categories, and the series of the chosen one, are read from SeriesViewModel on a single-thread
 * executor shared by all instances, then copied into the adapter lists on the main thread. The
 * first category is loaded as soon as the category list arrives. Category focus and category click
 * both lead to the same load. Focusing a series writes its name and plot into the info text with
 * no further request. A click starts VodZalPlayer with the series id, category id and cover as
 * extras.
 */
package app.prinemex.ott.ui.vod.series;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;
import app.prinemex.ott.data.model.series.SeriesModel;
import app.prinemex.ott.data.model.seriesCategory.SeriesCategoriesModel;
import app.prinemex.ott.ui.SeriesViewModel;
import app.prinemex.ott.ui.vod.VodZalPlayer;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Series screen: the stored series categories (Favorite first) and the series of the chosen one;
 * a long press marks a favourite, a click opens the series in VodZalPlayer.
 */
public class SeriesActivity extends AppCompatActivity implements AdapterSeriesCategories.OnCategoryActionListener, AdapterSeries.OnSeriesActionListener {
    @BindView(R.id.rv_vod_categories)
    RecyclerView rv_vod_categories;
    @BindView(R.id.rv_vod_items)
    RecyclerView rv_vod_items;
    @BindView(R.id.tv_vod_info)
    TextView tv_vod_info;
    private SeriesViewModel viewModel;
    /** One thread for the screen, so lists load and show in the order asked: the last category chosen is shown. */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    /**
     * Shared by reference with the two adapters and changed only inside runOnUiThread.
     */
    private List<SeriesCategoriesModel> categories = new ArrayList<>();
    private List<SeriesModel> series = new ArrayList<>();
    private AdapterSeries seriesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_list);
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(SeriesViewModel.class);
        AdapterSeriesCategories categoriesAdapter = new AdapterSeriesCategories(this, categories, this);
        rv_vod_categories.setLayoutManager(new LinearLayoutManager(this));
        rv_vod_categories.setAdapter(categoriesAdapter);
        seriesAdapter = new AdapterSeries(series, this, this);
        rv_vod_items.setLayoutManager(new GridLayoutManager(this, 2));
        rv_vod_items.setAdapter(seriesAdapter);
        LOADER.execute(() -> {
            // Runs on the loader thread, so the view model call does not hold up the main thread.
            List<SeriesCategoriesModel> list = viewModel.getCategories();
            runOnUiThread(() -> {
                categories.addAll(list);
                categoriesAdapter.notifyDataSetChanged();
                if (!categories.isEmpty()) {
                    // An empty category list leaves the grid empty and triggers no load.
                    onCategoryClick(categories.get(0));
                }
            });
        });
    }

    @Override
    public void onCategoryFocused(int position) {
        // The position indexes this activity's own categories list, the same instance the category
        // adapter was built on, so the two stay aligned.
        onCategoryClick(categories.get(position));
    }

    @Override
    public void onCategoryClick(SeriesCategoriesModel category) {
        // Queued behind earlier loads. Each result replaces the grid, so fast focus changes show
        // each list in turn and end on the last one queued.
        LOADER.execute(() -> {
            List<SeriesModel> list = viewModel.getSeries(category.getCategoryId());
            runOnUiThread(() -> {
                series.clear();
                series.addAll(list);
                seriesAdapter.notifyDataSetChanged();
            });
        });
    }

    @Override
    public void onSeriesFocus(SeriesModel item, Boolean hasFocus, int position) {
        if (hasFocus) {
            // Text is written only on focus gain, so losing focus keeps the last text. A null plot
            // shows as the word null.
            tv_vod_info.setText(item.getName() + "\n\n" + item.plot);
        }
    }

    @Override
    public void onSeriesFavoriteToggle(SeriesModel item, int position) {
        viewModel.toggleFavorite(item);
        // Only this cell is rebound, and it reads the item's favourite state again.
        seriesAdapter.notifyItemChanged(position);
    }

    @Override
    public void onSeriesClick(SeriesModel item) {
        Intent intent = new Intent(this, VodZalPlayer.class);
        intent.putExtra("type", "series");
        // seriesId goes as an int extra. categoryId and seriesImg are put with whatever types
        // their getters return, so the player must read each with the matching getter.
        intent.putExtra("seriesId", (int) item.getSeriesId());
        intent.putExtra("categoryId", item.getCategoryId());
        intent.putExtra("seriesImg", item.getCover());
        startActivity(intent);
    }
}
