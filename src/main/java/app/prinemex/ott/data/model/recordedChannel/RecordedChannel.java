package app.prinemex.ott.data.model.recordedChannel;

import com.google.gson.annotations.SerializedName;

/**
 * A recording on the server: its name and the address it plays from.
 */
public class RecordedChannel {

    @SerializedName("name")
    private String name;

    /**
     * Gson leaves name and url null when the server's item lacks them.
     */
    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
