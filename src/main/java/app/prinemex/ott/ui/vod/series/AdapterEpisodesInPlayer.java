/*
 * Shows a series' episodes as focusable cards inside the player and hands the tapped episode and
 * its position to a listener. The host calls setMenuState and setSelectedPosition and then rebinds
 * the rows. On each bind a row reads the menu state to decide whether it may take focus and
 * whether the selected row should grab it, and reads the selected position to pick its text color.
 * Focus changes grow or shrink the card with short animations and recolor the label.
 */
package app.prinemex.ott.ui.vod.series;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;
import app.prinemex.ott.ZalApp;
import app.prinemex.ott.data.model.series.Episodes.EpisodeModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class AdapterEpisodesInPlayer extends RecyclerView.Adapter<AdapterEpisodesInPlayer.seasonsViewHolder> {
    private Context context;
    private List<EpisodeModel> episodes;
    private OnEpisodeClickListener listener;
    /**
     * Starts as "menu_epis", so items are focusable until setMenuState switches the menu.
     */
    private String menuType = "menu_epis";
    /**
     * Defaults to 0, so until setSelectedPosition is called the first row is drawn highlighted
     * and, while the episode menu is active, asks for focus.
     */
    int selectedPosition;

    public interface OnEpisodeClickListener {
        void onEpisodeClick(EpisodeModel episode, int position);
    }

    public AdapterEpisodesInPlayer(Context context, List<EpisodeModel> episodes, OnEpisodeClickListener listener) {
        this.context = context;
        this.episodes = episodes;
        this.listener = listener;
    }

    class seasonsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemSeason)
        CardView itemSeason;
        @BindView(R.id.name)
        TextView name;

        seasonsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        void click() {
            // getAdapterPosition is read twice; both reads return the same value because the click
            // runs on the main thread between layout passes. A row whose position is not known
            // since the last change of the data ignores the click.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onEpisodeClick(episodes.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    @NonNull
    @Override
    public seasonsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // device type 0 uses the phone layout, every other type the tv layout
        switch (ZalApp.getDeviceType(context)) {
            case 0:
                return new seasonsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series_episode_phone, parent, false));

            case 1:
                return new seasonsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series_episode_tv, parent, false));
            case 2:
                return new seasonsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series_episode_tv, parent, false));
        }
        return new seasonsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series_episode_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull seasonsViewHolder holder, int position) {
        EpisodeModel episode = episodes.get(position);
        // Alpha 200 out of 255 leaves the card background about 78% opaque.
        holder.itemSeason.getBackground().setAlpha(200);


        // The label is the season, a dash, then the name; for example season 2 and name "Pilot"
        // give "2-Pilot".
        holder.name.setText(episode.getSeason() + "-" + episode.getName());

        // Focus grows the card to 1.2 times its size and raises its elevation to 20, each over 200
        // ms. Each animator is given only an end value, so it starts from the card's current
        // state, and a focus loss during the grow animation shrinks from the partly scaled size.
        ObjectAnimator oaElevationUp = ObjectAnimator.ofFloat(holder.itemSeason, "cardElevation", 20f);
        ObjectAnimator oaScaleUpX = ObjectAnimator.ofFloat(holder.itemSeason, "scaleX", 1.2f);
        ObjectAnimator oaScaleUpY = ObjectAnimator.ofFloat(holder.itemSeason, "scaleY", 1.2f);
        oaElevationUp.setDuration(200);
        oaScaleUpX.setDuration(200);
        oaScaleUpY.setDuration(200);


        ObjectAnimator oaElevationDown = ObjectAnimator.ofFloat(holder.itemSeason, "cardElevation", 0f);
        ObjectAnimator oaScaleDownX = ObjectAnimator.ofFloat(holder.itemSeason, "scaleX", 1f);
        ObjectAnimator oaScaleDownY = ObjectAnimator.ofFloat(holder.itemSeason, "scaleY", 1f);
        oaElevationDown.setDuration(200);
        oaScaleDownX.setDuration(200);
        oaScaleDownY.setDuration(200);

        // The three animations in each set start together, so size and elevation change in step.
        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.play(oaElevationUp).with(oaScaleUpX).with(oaScaleUpY);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(oaElevationDown).with(oaScaleDownX).with(oaScaleDownY);

        // The listener is set on every bind, replacing the one a recycled holder kept from its
        // previous item, so the animations act on this row's state.
        holder.itemSeason.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                scaleUp.start();
                holder.name.setSelected(true);
                holder.name.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));

            } else {
                scaleDown.start();
                holder.name.setSelected(false);
                holder.name.setTextColor(Color.WHITE);
            }
        });
        // Focusability is set before the focus request below, because requestFocus on a view that
        // cannot take focus does nothing.
        if (menuType.equals("menu_epis")) {
            holder.itemSeason.setFocusable(true);

        } else {
            holder.itemSeason.setFocusable(false);

        }

        // Only the selected row pulls focus, and only in the episode menu, so after switching to
        // another menu state and rebinding, no episode row takes focus.
        if (selectedPosition == position && menuType.equals("menu_epis")){
            holder.itemSeason.requestFocus();
        }

        // Runs last, so the selected row shows the highlight color even when it is not focused,
        // until it loses focus and the listener turns it white. The else branch resets recycled
        // holders that were highlighted for another position.
        if (position == selectedPosition) {
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        } else {
            holder.name.setTextColor(Color.WHITE);
        }
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    public void setLoaded(Boolean loaded) {
    }

    /**
     * Read only while binding, so rows already on screen change focusability only after they are
     * rebound.
     */
    public void setMenuState(String menuType) {
        this.menuType = menuType;
    }

    /**
     * Like the menu state, read only during binding; the caller has to rebind for the highlight
     * and focus request to move.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
