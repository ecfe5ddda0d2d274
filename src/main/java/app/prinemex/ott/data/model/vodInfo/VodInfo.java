package app.prinemex.ott.data.model.vodInfo;

import app.prinemex.ott.data.model.seriesInfo.SeriesInfo;

import com.google.gson.annotations.SerializedName;

/**
 * The portal's movie info: the details of one movie, in the fields a series' info has.
 */
public class VodInfo {

    /**
     * Reuses the series detail class; movie fields it has no member for are ignored.
     */
    @SerializedName("info")
    private SeriesInfo.Info info;

    public SeriesInfo.Info getInfo() {
        return info;
    }
}
