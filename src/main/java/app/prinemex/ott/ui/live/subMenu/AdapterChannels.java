/*
 * Shows each channel's number, its name and a favourite mark, and keeps one selected position that
 * is drawn with the focused background. The state string, given at construction and changed
 * through setState, gates focus: only "sub_menu_cha" makes rows focusable and lets the selected
 * row request focus when bound. setState also tells the listener at once whether channels are now
 * active, while rows pick up the new state only when rebound. Clicks and long presses give the
 * listener the channel and its row position.
 */
package app.prinemex.ott.ui.live.subMenu;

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
import app.prinemex.ott.data.model.liveChannels.ChannelModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import java.util.List;

/**
 * Channel list of the live sub menu: a click plays the channel, a long press toggles favourite.
 * Rows take focus only while the sub menu is in the channel state.
 */
public class AdapterChannels extends RecyclerView.Adapter<AdapterChannels.ChannelViewHolder> {
    private Context context;
    private List<ChannelModel> channels;
    /**
     * Compared with "sub_menu_cha" on each bind; any other value, null included, leaves rows
     * unfocusable.
     */
    private String state;
    /**
     * Highlighted row index, moved by focus and by setSelectedPosition; a click does not change
     * it.
     */
    private int selectedPosition;
    private ChannelListener listener;

    public interface ChannelListener {
        void onChannelClicked(ChannelModel channel, int position);
        void onChannelFavoriteToggled(ChannelModel channel, int position);
        void onAdapterStateChanged(boolean channelsActive);
    }

    public AdapterChannels(Context context, List<ChannelModel> channels, String state, int selectedPosition, ChannelListener listener) {
        this.context = context;
        this.channels = channels;
        this.state = state;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_channel_item)
        LinearLayout linear_channel_item;
        @BindView(R.id.tv_channel_num_item)
        TextView tv_channel_num_item;
        @BindView(R.id.tv_channel_name_item)
        TextView tv_channel_name_item;
        @BindView(R.id.tv_channel_fav_item)
        TextView tv_channel_fav_item;

        ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.linear_channel_item)
        void clicked() {
            // Unlike the category list, a click leaves selectedPosition as it is; the listener
            // gets the position and can call setSelectedPosition itself.
            listener.onChannelClicked(channels.get(getAdapterPosition()), getAdapterPosition());
        }

        @OnLongClick(R.id.linear_channel_item)
        boolean toggleFavorite() {
            listener.onChannelFavoriteToggled(channels.get(getAdapterPosition()), getAdapterPosition());
            // The favourite mark is not changed here; the row shows the new state only after it is
            // rebound with updated data.
            return true;
        }
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // device type 0 uses the phone layout, every other type the tv layout
        int layout = ZalApp.getDeviceType(context) == 0 ? R.layout.item_channel_phone : R.layout.item_channel_tv;
        return new ChannelViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        ChannelModel channel = channels.get(position);
        holder.tv_channel_num_item.setText(String.valueOf(channel.getNum()));
        holder.tv_channel_name_item.setText(channel.getName());
        // Only the value 1 shows the mark; 0 or any other value hides it.
        holder.tv_channel_fav_item.setVisibility(channel.getFavorite() == 1 ? View.VISIBLE : View.GONE);
        boolean active = "sub_menu_cha".equals(state);
        holder.linear_channel_item.setFocusable(active);
        holder.linear_channel_item.setBackground(ContextCompat.getDrawable(context, position == selectedPosition
                ? R.drawable.item_channel_style_focused : R.drawable.item_channel_style_normal));
        // Gaining focus moves selectedPosition to this row without telling the listener; losing
        // focus only resets the background.
        holder.linear_channel_item.setOnFocusChangeListener((v, hasFocus) -> {
            v.setBackground(ContextCompat.getDrawable(context, hasFocus
                    ? R.drawable.item_channel_style_focused : R.drawable.item_channel_style_normal));
            if (hasFocus) {
                selectedPosition = holder.getAdapterPosition();
            }
        });
        // When channels are active, rebinding the selected row pulls focus to it, so after
        // setState and a redraw, focus returns to the remembered channel.
        if (active && position == selectedPosition) {
            holder.linear_channel_item.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setState(String state) {
        this.state = state;
        // The listener is told at once, before any row has been rebound with the new state.
        listener.onAdapterStateChanged("sub_menu_cha".equals(state));
    }
}
