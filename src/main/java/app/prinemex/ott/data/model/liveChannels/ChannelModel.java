/*
 * Maps a live channel from the portal's JSON through Gson and into the Room table channel, keyed
 * by num. Besides holding the fields, it builds the channel's playback address from the server and
 * the account, and defines equality by num alone, so repeated reads of one channel count once in
 * sets and maps.
 */
package app.prinemex.ott.data.model.liveChannels;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A live channel as the portal lists it; favorite is the user's mark, kept only here.
 */
@Entity(tableName = "channel")
public class ChannelModel {

    @PrimaryKey
    @SerializedName("num")
    public Integer num;

    @SerializedName("name")
    public String name;

    /**
     * A plain int with no serialized name, so it stays 0 until setFavorite changes it.
     */
    public int favorite;

    @SerializedName("stream_type")
    public String streamType;

    @SerializedName("stream_id")
    public Integer streamId;

    @SerializedName("stream_icon")
    public String streamIcon;

    @SerializedName("added")
    public String added;

    @SerializedName("category_id")
    public String categoryId;

    @SerializedName("custom_sid")
    public String customSid;

    @SerializedName("tv_archive")
    public Integer tvArchive;

    @SerializedName("direct_source")
    public String directSource;

    @SerializedName("tv_archive_duration")
    public Integer tvArchiveDuration;

    public Integer getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public Integer getStreamId() {
        return streamId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Joins the parts with slashes under live: for server S, user u, pass p and streamId 42 the
     * result is S/live/u/p/42.ts.
     */
    public String getChannelStreamUrl(String serverUrl, String user, String pass) {
        return serverUrl + "/live/" + user + "/" + pass + "/" + streamId + ".ts";
    }

    /** The same channel, by its number (the table's key), however often it was read. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ChannelModel && Objects.equals(((ChannelModel) o).num, num);
    }

    /**
     * Hashes num alone so that it agrees with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(num);
    }
}
