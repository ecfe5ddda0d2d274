/*
 * Holds a channel's programme listings as Gson reads them; the nested EpgListing keeps each
 * programme's title, start and end as raw text, with no parsing or conversion here.
 */
package app.prinemex.ott.data.model.guide;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A channel's programme listings, as the portal's short EPG and EPG table give them.
 */
public class Epg {

    @SerializedName("epg_listings")
    private List<EpgListing> epgListings;

    /**
     * Returns the list as parsed, which is null when the answer has no epg_listings key.
     */
    public List<EpgListing> getEpgListings() {
        return epgListings;
    }

    public static class EpgListing {

        @SerializedName("title")
        private String title;

        @SerializedName("start")
        private String start;

        @SerializedName("end")
        private String end;

        public String getTitle() {
            return title;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }
    }
}
