package app.prinemex.ott.data.model.liveChannels;

import com.google.gson.annotations.SerializedName;

/**
 * The recorder's answer: its status, the address of the recording and its size in bytes.
 */
public class RecordResponse {

    /**
     * status is kept as text and is not checked here.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("url")
    private String url;

    /**
     * filesize is a Long, so it is null when absent; unboxing it would then throw.
     */
    @SerializedName("filesize")
    private Long filesize;

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public Long getFilesize() {
        return filesize;
    }
}
