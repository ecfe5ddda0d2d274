/*
 * Lists a series' season numbers as cards inside the player and reports both taps and focus gains
 * on a season to a listener. Rows become focusable only while the menu state is "menu_seas". The
 * host sets the state and the selected position, then rebinds, and each row reads both during
 * binding. Focus grows the card and highlights its label, and losing focus reverses both.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class AdapterSeasonInPlayer extends RecyclerView.Adapter<AdapterSeasonInPlayer.seasonsViewHolder> {

    private Context context;
    private List<Integer> seasons;
    private OnSeasonActionListener listener;
    /**
     * Defaults to 0, so the first season is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;
    /**
     * Empty by default, so no season is focusable until setMenuState("menu_seas") is called.
     */
    private String menuType = "";

    public interface OnSeasonActionListener {
        void onSeasonClick(Integer season, int position);
        void onSeasonFocus(Integer season, int position);
    }

    public AdapterSeasonInPlayer(Context context, List<Integer> seasons, OnSeasonActionListener listener) {
        this.context = context;
        this.seasons = seasons;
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
            listener.onSeasonClick(seasons.get(getAdapterPosition()),getAdapterPosition());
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
        Integer season = seasons.get(position);
        // Alpha 200 out of 255 leaves the card background about 78% opaque.
        holder.itemSeason.getBackground().setAlpha(200);

        // For example, season 3 is labelled "season - 3".
        holder.name.setText("season - " + season);

        // Same focus animation as the episode cards: grow to 1.2 times the size with elevation 20,
        // then shrink back to 1 and 0, each over 200 ms, each starting from the card's current
        // values.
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

        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.play(oaElevationUp).with(oaScaleUpX).with(oaScaleUpY);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(oaElevationDown).with(oaScaleDownX).with(oaScaleDownY);
        // Every row is reset to white here, before the selected row is recolored at the end of
        // bind, so recycled holders never keep a stale highlight and the final check needs no else
        // branch.
        holder.name.setTextColor(Color.WHITE);
        holder.itemSeason.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                scaleUp.start();
                holder.name.setSelected(true);
                holder.name.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                // The season and position are the values the lambda captured at bind time; they
                // are not read again from the holder when focus arrives.
                listener.onSeasonFocus(season, position);
            } else {
                holder.name.setTextColor(Color.WHITE);
                holder.name.setSelected(false);
                scaleDown.start();

            }
        });



        // Focusability is set before the focus request below, because requestFocus on a view that
        // cannot take focus does nothing.
        if (menuType.equals("menu_seas")) {
            holder.itemSeason.setFocusable(true);

        }else {
            holder.itemSeason.setFocusable(false);

        }

        // The selected season takes focus only in the season menu, so it grabs focus when the host
        // switches to that state and rebinds.
        if (selectedPosition == position && menuType.equals("menu_seas")) {
            holder.itemSeason.requestFocus();
        }

        // The highlight stays until the row loses focus, when the listener turns the label white
        // again.
        if (position == selectedPosition) {
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }

    /**
     * Read only while binding, so the host must rebind for visible rows to pick up the new state.
     */
    public void setMenuState(String menuType) {
        this.menuType = menuType;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
