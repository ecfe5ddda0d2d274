/*
 * Turns a list of MoviesModel into grid cells. Each cell is inflated from a phone or tv layout and
 * filled with name, poster and favourite mark. Its focus, click and long press are passed to an
 * OnMovieActionListener. The adapter keeps the list it was given by reference, so the owner
 * changes that list and then calls a notify method, both on the main thread. Click handlers read
 * the list at the holder's current adapter position, not the position it had when bound.
 */
package app.prinemex.ott.ui.vod.movies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;
import app.prinemex.ott.ZalApp;
import app.prinemex.ott.data.model.movies.MoviesModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Grid of movie posters on the series item layout; focus, click and long press (favourite) go to
 * the listener.
 */
public class AdapterMovies extends RecyclerView.Adapter<AdapterMovies.MovieViewHolder> {
    /**
     * Same instance the owner holds. MoviesActivity clears and refills it, then notifies.
     */
    private List<MoviesModel> movies;
    private Context context;
    private OnMovieActionListener listener;

    /**
     * The favourite toggle also carries the adapter position, so the receiver can rebind just that
     * cell.
     */
    public interface OnMovieActionListener {
        void onMovieFocus(MoviesModel movie);
        void onMovieFavoriteToggle(MoviesModel movie, int position);
        void onMovieClick(MoviesModel movie);
    }

    /**
     * Package-private, so only classes in this package can build the adapter.
     */
    AdapterMovies(List<MoviesModel> movies, Context context, OnMovieActionListener listener) {
        this.movies = movies;
        this.context = context;
        this.listener = listener;
    }

    class MovieViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemSeriesCard)
        CardView itemSeriesCard;
        @BindView(R.id.seriesImage)
        ImageView seriesImage;
        @BindView(R.id.seriesName)
        TextView seriesName;
        @BindView(R.id.imgseriesFav)
        ImageView imgSeriesFav;

        MovieViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields and wires the @OnClick and @OnLongClick methods
            // below to the card.
            ButterKnife.bind(this, itemView);
        }

        @OnLongClick(R.id.itemSeriesCard)
        boolean setFavorite() {
            // The item and position are taken at the moment of the long press, so they follow
            // inserts and removals already dispatched to the adapter.
            listener.onMovieFavoriteToggle(movies.get(getAdapterPosition()), getAdapterPosition());
            // Returning true consumes the long press, so the card's click does not fire after it.
            return true;
        }

        @OnClick(R.id.itemSeriesCard)
        void open() {
            listener.onMovieClick(movies.get(getAdapterPosition()));
        }
    }

    @NonNull
    @Override
    public MovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A device type of 0 picks the phone layout and any other value the tv one. Both layouts
        // must carry the four ids bound in the holder.
        int layout = ZalApp.getDeviceType(context) == 0 ? R.layout.item_series_phone : R.layout.item_series_tv;
        return new MovieViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MovieViewHolder holder, int position) {
        MoviesModel movie = movies.get(position);
        holder.seriesName.setText(movie.getName());
        // Glide loads the stream icon asynchronously and centre-cropped, showing default_icon
        // until it arrives. Calling into() again on a recycled holder replaces the earlier request
        // for that ImageView.
        Glide.with(context)
                .load(movie.getStreamIcon())
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_icon))
                .into(holder.seriesImage);
        // The listener is set again on each bind, so the lambda holds this position's movie. A
        // recycled holder drops the one from its earlier item.
        holder.itemSeriesCard.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                listener.onMovieFocus(movie);
            }
            // The name's selected state follows focus both ways, so only the focused cell's name
            // is in the selected state.
            holder.seriesName.setSelected(hasFocus);
        });
        // Only a favorite value of exactly 1 shows the mark. Any other value hides it with GONE,
        // which also frees its space.
        holder.imgSeriesFav.setVisibility(movie.getFavorite() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }
}
