/*
 * Shows categories in a vertical list, their movies in a two-column grid, and an info text. Lists
 * are read from VodViewModel on a single-thread executor shared by all instances, then copied into
 * the adapter lists on the main thread through runOnUiThread. Focusing a movie asks the view model
 * for its info, and the LiveData result is observed into the text. A favourite toggle goes to the
 * view model and rebinds one cell. A click starts VodZalPlayer with the type and movie id as
 * extras.
 */
package app.prinemex.ott.ui.vod.movies;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;
import app.prinemex.ott.data.model.Resource;
import app.prinemex.ott.data.model.movies.MoviesModel;
import app.prinemex.ott.data.model.moviesCategories.MoviesCategoriesModel;
import app.prinemex.ott.data.model.seriesInfo.SeriesInfo;
import app.prinemex.ott.data.model.vodInfo.VodInfo;
import app.prinemex.ott.ui.VodViewModel;
import app.prinemex.ott.ui.vod.VodZalPlayer;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Movies screen: the stored movie categories (Favorite first) and the movies of the chosen one;
 * focus shows a movie's info, a long press marks a favourite, a click plays it in VodZalPlayer.
 */
public class MoviesActivity extends AppCompatActivity implements AdapterMoviesCategories.OnCategoryClickListener, AdapterMovies.OnMovieActionListener {
    @BindView(R.id.rv_vod_categories)
    RecyclerView rv_vod_categories;
    @BindView(R.id.rv_vod_items)
    RecyclerView rv_vod_items;
    @BindView(R.id.tv_vod_info)
    TextView tv_vod_info;
    private VodViewModel viewModel;
    /** One thread for the screen, so lists load and show in the order asked: the last category chosen is shown. */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    /**
     * Both lists are shared by reference with the adapters and changed only inside runOnUiThread,
     * where the adapters read them.
     */
    private List<MoviesCategoriesModel> categories = new ArrayList<>();
    private List<MoviesModel> movies = new ArrayList<>();
    private AdapterMovies moviesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_list);
        ButterKnife.bind(this);
        // ViewModelProviders.of(this) hands back the same VodViewModel across configuration
        // changes of this activity.
        viewModel = ViewModelProviders.of(this).get(VodViewModel.class);
        // With this activity as owner, info is delivered only while it is at least started, and
        // observation ends when it is destroyed.
        viewModel.getVodInfo().observe(this, this::showInfo);
        AdapterMoviesCategories categoriesAdapter = new AdapterMoviesCategories(this, categories, this);
        rv_vod_categories.setLayoutManager(new LinearLayoutManager(this));
        rv_vod_categories.setAdapter(categoriesAdapter);
        moviesAdapter = new AdapterMovies(movies, this, this);
        rv_vod_items.setLayoutManager(new GridLayoutManager(this, 2));
        rv_vod_items.setAdapter(moviesAdapter);
        // getCategories() runs on the loader thread. Only the result is passed to the main thread,
        // where the shared list is changed and the adapter notified.
        LOADER.execute(() -> {
            List<MoviesCategoriesModel> list = viewModel.getCategories();
            runOnUiThread(() -> {
                // addAll appends. The list starts empty in each new instance and this load runs
                // once from onCreate.
                categories.addAll(list);
                categoriesAdapter.notifyDataSetChanged();
                if (!categories.isEmpty()) {
                    // The first category's movies are loaded without any click, so the grid fills
                    // as soon as categories arrive. An empty result leaves both lists empty.
                    onCategoryClick(categories.get(0));
                }
            });
        });
    }

    private void showInfo(Resource<VodInfo> resource) {
        // Only SUCCESS and ERROR change the text. Any other status leaves it as it was.
        if (resource.status == Resource.Status.SUCCESS) {
            SeriesInfo.Info info = resource.data.getInfo();
            // Fields are joined as returned, so a null genre shows as "Genre: null".
            tv_vod_info.setText("Genre: " + info.getGenre() + "\nReleased: " + info.getReleaseDate()
                    + "\nDirector: " + info.getDirector() + "\nCast: " + info.getCast() + "\n\n" + info.getPlot());
        } else if (resource.status == Resource.Status.ERROR) {
            tv_vod_info.setText(resource.message);
        }
    }

    @Override
    public void onCategoryClick(MoviesCategoriesModel category) {
        // Each queued result clears and refills the grid when it arrives. With several queued, the
        // grid passes through each list in turn and ends on the last.
        LOADER.execute(() -> {
            List<MoviesModel> list = viewModel.getMovies(category.getCategoryId());
            runOnUiThread(() -> {
                movies.clear();
                movies.addAll(list);
                moviesAdapter.notifyDataSetChanged();
            });
        });
    }

    @Override
    public void onMovieFocus(MoviesModel movie) {
        // Each focus issues a request, and results return through the observer set in onCreate.
        viewModel.requestVodInfo(movie.getStreamId());
    }

    @Override
    public void onMovieFavoriteToggle(MoviesModel movie, int position) {
        viewModel.toggleFavorite(movie);
        // Only the cell at position is rebound. It reads getFavorite() again to show or hide the
        // mark.
        moviesAdapter.notifyItemChanged(position);
    }

    @Override
    public void onMovieClick(MoviesModel movie) {
        Intent intent = new Intent(this, VodZalPlayer.class);
        // SeriesActivity sends "series" under the same key, along with its own id extras.
        intent.putExtra("type", "movies");
        // Stored as an int extra, so the player must read it back with getIntExtra.
        intent.putExtra("movieId", (int) movie.getStreamId());
        startActivity(intent);
    }
}
