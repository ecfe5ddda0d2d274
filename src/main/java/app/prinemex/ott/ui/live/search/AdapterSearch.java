/*
 * Keeps the full channel list and a current subset of it; rows show the number and name of each
 * channel in the subset. filter rebuilds the subset, redraws every row and reports to the listener
 * whether anything matched. A row click gives the listener the channel at that row of the subset,
 * so after filtering, row indices refer to the filtered list, not the full one.
 */
package app.prinemex.ott.ui.live.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;
import app.prinemex.ott.ZalApp;
import app.prinemex.ott.data.model.liveChannels.ChannelModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Search results of the live player; filter keeps the channels whose name holds the text, and a
 * click picks the channel.
 */
public class AdapterSearch extends RecyclerView.Adapter<AdapterSearch.SearchViewHolder> {
    /**
     * Source for every filter call and never replaced, so each new query searches the whole list
     * rather than the previous result.
     */
    private List<ChannelModel> allChannels;
    /**
     * What the rows show; it starts as the same list object as allChannels and becomes a new list
     * on the first filter.
     */
    private List<ChannelModel> channels;
    private Context context;
    private SearchListener listener;

    public interface SearchListener {
        void onChannelSelected(ChannelModel channel);
        void onSearchStateChanged(boolean hasResults);
    }

    public AdapterSearch(List<ChannelModel> channels, Context context, SearchListener listener) {
        this.allChannels = channels;
        this.channels = channels;
        this.context = context;
        this.listener = listener;
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_channel_item)
        LinearLayout linear_channel_item;
        @BindView(R.id.tv_channel_num_item)
        TextView tv_channel_num_item;
        @BindView(R.id.tv_channel_name_item)
        TextView tv_channel_name_item;

        SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.linear_channel_item)
        void clicked() {
            listener.onChannelSelected(channels.get(getAdapterPosition()));
        }
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Device type 0 picks the phone row layout and any other value the tv layout; both must
        // contain the three ids the holder binds.
        int layout = ZalApp.getDeviceType(context) == 0 ? R.layout.item_channel_phone : R.layout.item_channel_tv;
        return new SearchViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        ChannelModel channel = channels.get(position);
        holder.tv_channel_num_item.setText(String.valueOf(channel.getNum()));
        holder.tv_channel_name_item.setText(channel.getName());
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public void filter(String text) {
        // Example: typing " News " gives the query "news", which matches "World NEWS" but never a
        // channel with a null name. A blank query matches every channel that has a name, because
        // every string contains the empty string. Locale.ENGLISH keeps the case folding
        // independent of the device language.
        String query = text.trim().toLowerCase(Locale.ENGLISH);
        List<ChannelModel> found = new ArrayList<>();
        for (ChannelModel channel : allChannels) {
            if (channel.getName() != null && channel.getName().toLowerCase(Locale.ENGLISH).contains(query)) {
                found.add(channel);
            }
        }
        channels = found;
        // The list was replaced as a whole, so every row is redrawn.
        notifyDataSetChanged();
        // Called on every filter, even when the result has not changed.
        listener.onSearchStateChanged(!found.isEmpty());
    }
}
