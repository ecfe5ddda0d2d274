/*
 * Lists RecordedChannel names from one fixed row layout and reports a click, with the item and its
 * position, to OnRecordedChannelClickListener. One position, set from outside through
 * setSelectedPosition, is drawn in the accent colour and asked to take focus when bound, while the
 * others are drawn white. Changing the selection redraws nothing by itself, so the caller notifies
 * the affected positions after setSelectedPosition.
 */
package app.prinemex.ott.ui.vod.recorded;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;
import app.prinemex.ott.data.model.recordedChannel.RecordedChannel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

/**
 * The server's recordings over the player; the one playing is highlighted and takes focus.
 */
public class AdapterRecordedChannels extends RecyclerView.Adapter<AdapterRecordedChannels.RecordedViewHolder> {
    private Context context;
    private ArrayList<RecordedChannel> recordedChannels;
    private OnRecordedChannelClickListener listener;
    /**
     * Starts at 0, so until setSelectedPosition is called the first row is drawn as selected.
     */
    private int selectedPosition;

    public interface OnRecordedChannelClickListener {
        void onRecordedChannelSelected(RecordedChannel recordedChannel, int position);
    }

    public AdapterRecordedChannels(Context context, ArrayList<RecordedChannel> recordedChannels, OnRecordedChannelClickListener listener) {
        this.context = context;
        this.recordedChannels = recordedChannels;
        this.listener = listener;
    }

    class RecordedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_recorded_name)
        TextView tv_recorded_name;

        RecordedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_recorded_name)
        void clicked() {
            // The position is read at click time. The adapter does not change its own selection
            // here.
            listener.onRecordedChannelSelected(recordedChannels.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    @NonNull
    @Override
    public RecordedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recorded_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecordedViewHolder holder, int position) {
        holder.tv_recorded_name.setText(recordedChannels.get(position).getName());
        // The colour is set in both branches, because a recycled row may still carry the accent
        // from another position.
        holder.tv_recorded_name.setTextColor(position == selectedPosition ? ContextCompat.getColor(context, R.color.colorAccent) : Color.WHITE);
        if (position == selectedPosition) {
            // Focus is requested during bind, so whenever the selected row is bound again, for
            // example scrolled back into view, it takes focus.
            holder.tv_recorded_name.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return recordedChannels.size();
    }

    public void setSelectedPosition(int position) {
        // Only stores the index. Rows already on screen keep their colour until they are rebound.
        selectedPosition = position;
    }
}
