/*
 * Adapts a list of EPG listings to rows. onBindViewHolder shows each listing's start as weekday
 * and time and its end as time only, joined by a dash, through format, which falls back to the raw
 * text. The three SimpleDateFormat instances are shared by every bind call on this adapter.
 */
package app.prinemex.ott.ui.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;
import app.prinemex.ott.data.model.guide.Epg;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the guide: the programme's day and start-end time, and its title. The portal sends
 * times as "yyyy-MM-dd HH:mm:ss", as the live banner reads them.
 */
public class AdapterGuide extends RecyclerView.Adapter<AdapterGuide.GuideViewHolder> {
    /**
     * Locale.US keeps parsing independent of the device language. No time zone is set, so parsing
     * and formatting both use the device default and the clock time comes out as it was sent.
     */
    private final SimpleDateFormat portalTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private final SimpleDateFormat dayTime = new SimpleDateFormat("EEE HH:mm", Locale.US);
    private final SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.US);
    private Context context;
    private List<Epg.EpgListing> listings;

    AdapterGuide(Context context, List<Epg.EpgListing> listings) {
        this.context = context;
        this.listings = listings;
    }

    class GuideViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_guideTime)
        TextView tv_guideTime;
        @BindView(R.id.tv_guideTitle)
        TextView tv_guideTitle;

        GuideViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public GuideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GuideViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guide, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GuideViewHolder holder, int position) {
        Epg.EpgListing listing = listings.get(position);
        // Example: a start at 20:00 on a Friday and an end at 21:30 that night show as "Fri 20:00
        // - 21:30"; the end never shows a weekday, even when it falls on the next day.
        holder.tv_guideTime.setText(format(listing.getStart(), dayTime) + " - " + format(listing.getEnd(), time));
        holder.tv_guideTitle.setText(listing.getTitle());
    }

    @Override
    public int getItemCount() {
        return listings.size();
    }

    /** A portal time in the given format; one that does not parse is shown as it came. */
    private String format(String portalValue, SimpleDateFormat format) {
        try {
            // parse throws ParseException on text that does not match the pattern from its start;
            // characters after a matching prefix are ignored.
            return format.format(portalTime.parse(portalValue));
        } catch (ParseException e) {
            return portalValue;
        }
    }
}
