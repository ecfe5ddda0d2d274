/*
 * Shows series as cover cards with a name and a favorite marker, and passes the series model to a
 * listener when a card gains or loses focus, is tapped or is long-pressed. Binding loads the cover
 * with Glide, installs the grow and shrink focus animations, and shows or hides the favorite icon
 * based on the model's flag. The adapter keeps no selection or focus state of its own.
 */
package app.prinemex.ott.ui.vod.series;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;
import app.prinemex.ott.ZalApp;
import app.prinemex.ott.data.model.series.SeriesModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AdapterSeries extends RecyclerView.Adapter<AdapterSeries.SeriesViewHolder> {
    /**
     * Stored by reference as passed in; after the caller changes it, RecyclerView needs a notify
     * call before it redraws.
     */
    private List<SeriesModel> series;
    private Context context;
    private OnSeriesActionListener listener;

    /**
     * onSeriesFocus fires on both focus gain and focus loss; onSeriesFavoriteToggle comes from a
     * long press and onSeriesClick from a tap.
     */
    public interface OnSeriesActionListener {
        void onSeriesFocus(SeriesModel series, Boolean hasFocus, int position);
        void onSeriesFavoriteToggle(SeriesModel series, int position);
        void onSeriesClick(SeriesModel series);
    }

    AdapterSeries(List<SeriesModel> series, Context context, OnSeriesActionListener listener) {
        this.series = series;
        this.context = context;
        this.listener = listener;
    }

    class SeriesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemSeriesCard)
        CardView itemSeriesCard;
        @BindView(R.id.seriesLinear)
        LinearLayout seriesLinear;
        @BindView(R.id.seriesImage)
        ImageView seriesImage;
        @BindView(R.id.seriesName)
        TextView seriesName;
        @BindView(R.id.imgseriesFav)
        ImageView imgSeriesFav;

        SeriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Returning true marks the long press as handled, so the same press does not also count as
         * a tap.
         */
        @OnLongClick
        boolean SetFavorites() {
            listener.onSeriesFavoriteToggle(series.get(getAdapterPosition()),getAdapterPosition());
            return true;
        }

        @OnClick
        void openPlayerActivity() {
            listener.onSeriesClick(series.get(getAdapterPosition()));
        }
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // device type 0 uses the phone layout, every other type the tv layout
        switch (ZalApp.getDeviceType(context)) {
            case 0:
                return new SeriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series_phone, parent, false));

            case 1:
                return new SeriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series_tv, parent, false));
            case 2:
                return new SeriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series_tv, parent, false));
        }
        return new SeriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesViewHolder holder, int position) {
        SeriesModel model = series.get(position);
        holder.seriesName.setText(model.getName());
        // Center-crops the cover to the image view, shows the default icon until the load
        // finishes, caches both the original and the resized image on disk, and queues the load at
        // high priority.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        // Loading into an ImageView cancels any earlier request still pending for this recycled
        // view, so an old cover cannot land on a new row.
        Glide.with(context)
                .load(model.getCover())
                .apply(options)
                .into(holder.seriesImage);

        // Focus grows the card to 1.2 times its size with elevation 20, and loss returns it to 1
        // and 0, each over 200 ms. Because each animator has only an end value, it starts from the
        // card's current state.
        ObjectAnimator oaElevationUp = ObjectAnimator.ofFloat(holder.itemSeriesCard, "cardElevation", 20f);
        ObjectAnimator oaScaleUpX = ObjectAnimator.ofFloat(holder.itemSeriesCard, "scaleX", 1.2f);
        ObjectAnimator oaScaleUpY = ObjectAnimator.ofFloat(holder.itemSeriesCard, "scaleY", 1.2f);
        oaElevationUp.setDuration(200);
        oaScaleUpX.setDuration(200);
        oaScaleUpY.setDuration(200);


        ObjectAnimator oaElevationDown = ObjectAnimator.ofFloat(holder.itemSeriesCard, "cardElevation", 0f);
        ObjectAnimator oaScaleDownX = ObjectAnimator.ofFloat(holder.itemSeriesCard, "scaleX", 1f);
        ObjectAnimator oaScaleDownY = ObjectAnimator.ofFloat(holder.itemSeriesCard, "scaleY", 1f);
        oaElevationDown.setDuration(200);
        oaScaleDownX.setDuration(200);
        oaScaleDownY.setDuration(200);

        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.play(oaElevationUp).with(oaScaleUpX).with(oaScaleUpY);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(oaElevationDown).with(oaScaleDownX).with(oaScaleDownY);

        // The listener is told about focus loss too, with hasFocus false, so it can clear state tied
        // to the item.
        holder.itemSeriesCard.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // The listener is called before the animation starts, with the model and position
                // captured at this bind.
                listener.onSeriesFocus(model,true, position);
                scaleUp.start();

            } else {
                listener.onSeriesFocus(model,false, position);
                scaleDown.start();
            }
            // Runs in both branches, so the name's selected state always follows the card's focus.
            holder.seriesName.setSelected(hasFocus);
        });

        // Only a favorite value of exactly 1 shows the icon; any other value hides it with GONE,
        // which also frees its space. Both branches run on every bind, so a recycled row never
        // keeps the icon of its previous series.
        if (model.getFavorite() == 1) {
            holder.imgSeriesFav.setVisibility(View.VISIBLE);
        } else {
            holder.imgSeriesFav.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return series.size();
    }
}
