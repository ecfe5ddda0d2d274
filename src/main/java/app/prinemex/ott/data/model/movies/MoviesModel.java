/*
 * Maps a movie from the portal's JSON through Gson and into the Room table movies, keyed by num,
 * and builds its playback address from the server, the account, the stream id and the file's
 * container extension.
 */
package app.prinemex.ott.data.model.movies;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A movie as the portal lists it; favorite is the user's mark and vodUrl a local field.
 */
@Entity(tableName = "movies")
public class MoviesModel {

    @PrimaryKey
    @SerializedName("num")
    public Integer num;

    @SerializedName("name")
    public String name;

    @SerializedName("stream_type")
    public String streamType;

    @SerializedName("stream_id")
    public Integer streamId;

    @SerializedName("stream_icon")
    public String streamIcon;

    @SerializedName("rating")
    public String rating;

    @SerializedName("rating_5based")
    public Double rating5based;

    @SerializedName("added")
    public String added;

    @SerializedName("category_id")
    public String categoryId;

    /**
     * Has no serialized name, so Gson fills it only from a key named vodUrl.
     */
    public String vodUrl;

    @SerializedName("container_extension")
    public String containerExtension;

    @SerializedName("custom_sid")
    public String customSid;

    @SerializedName("direct_source")
    public String directSource;

    /**
     * A plain int that stays 0 until setFavorite changes it.
     */
    public int favorite;

    public Integer getNum() {
        return num;
    }

    public String getName() {
        return name;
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

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    /**
     * Uses the movie's own extension rather than a fixed one: for server S, user u, pass p,
     * streamId 7 and containerExtension mkv it gives S/movie/u/p/7.mkv.
     */
    public String getMovieStreamUrl(String serverUrl, String user, String pass) {
        return serverUrl + "/movie/" + user + "/" + pass + "/" + streamId + "." + containerExtension;
    }
}
