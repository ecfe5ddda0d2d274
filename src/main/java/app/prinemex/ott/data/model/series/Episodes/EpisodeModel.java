/*
 * Holds one row of the episode table, filled from JSON by Gson or built through the constructor,
 * with id as Room's primary key. Equality and hashing both use only the id, so a set or map keeps
 * one entry per episode id even when the other fields differ.
 */
package app.prinemex.ott.data.model.series.Episodes;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * One episode of a series, as stored for the season and episode lists; two are equal when their
 * ids are.
 */
@Entity(tableName = "episode")
public class EpisodeModel {

    @PrimaryKey
    @SerializedName("id")
    public int id;

    @SerializedName("series_id")
    public Integer seriesId;

    @SerializedName("name")
    public String name;

    @SerializedName("cover")
    public String cover;

    @SerializedName("title")
    public String title;

    @SerializedName("container_extension")
    public String containerExtension;

    @SerializedName("link")
    public String link;

    @SerializedName("episode_num")
    public Integer episodeNum;

    @SerializedName("season")
    public Integer season;

    public EpisodeModel(int id, Integer seriesId, String name, String cover, String title, String containerExtension, String link, Integer episodeNum, Integer season) {
        this.id = id;
        this.seriesId = seriesId;
        this.name = name;
        this.cover = cover;
        this.title = title;
        this.containerExtension = containerExtension;
        this.link = link;
        this.episodeNum = episodeNum;
        this.season = season;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public Integer getSeason() {
        return season;
    }

    @Override
    public boolean equals(Object o) {
        // Compares ids only, matching hashCode; null or an object of another type is never equal,
        // because instanceof is false for it.
        return o instanceof EpisodeModel && ((EpisodeModel) o).id == id;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, so equal episodes always hash alike; for example, an episode
        // with id 42 hashes to 42.
        return id;
    }
}
