/*
 * Holds one row of the series table, filled by Gson from the portal's JSON keys and keyed by the
 * list number num rather than by the series id. The favorite field has no JSON key, so parsing
 * leaves it at 0, and only setFavorite or a stored row carries the mark.
 */
package app.prinemex.ott.data.model.series;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A series as the portal lists it; favorite is the user's mark, kept only here.
 */
@Entity(tableName = "series")
public class SeriesModel {

    /**
     * Primary key for Room, taken from the portal's num; seriesId is a nullable Integer and is not
     * declared unique.
     */
    @PrimaryKey
    @SerializedName("num")
    public int num;

    @SerializedName("name")
    public String name;

    @SerializedName("series_id")
    public Integer seriesId;

    @SerializedName("cover")
    public String cover;

    @SerializedName("plot")
    public String plot;

    @SerializedName("cast")
    public String cast;

    @SerializedName("director")
    public String director;

    @SerializedName("genre")
    public String genre;

    @SerializedName("releaseDate")
    public String releaseDate;

    @SerializedName("last_modified")
    public String lastModified;

    @SerializedName("rating")
    public String rating;

    @SerializedName("rating_5based")
    public Double rating5based;

    @SerializedName("youtube_trailer")
    public String youtubeTrailer;

    @SerializedName("episode_run_time")
    public String episodeRunTime;

    @SerializedName("category_id")
    public String categoryId;

    /**
     * A value of 1 marks a favourite and any other value does not; SeriesViewModel.toggleFavorite
     * compares it with 1.
     */
    public int favorite;

    public String getName() {
        return name;
    }

    public Integer getSeriesId() {
        return seriesId;
    }

    public String getCover() {
        return cover;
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
}
