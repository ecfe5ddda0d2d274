package app.prinemex.ott.data.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * The MAC service's answer to a device id.
 */
public class MacResponse {

    /**
     * status is null when the answer has no status key.
     */
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
