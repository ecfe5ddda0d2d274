/*
 * Holds one episode entry from a season's list in the series info JSON, parsed by Gson into
 * private fields that are read through getters.
 */
package app.prinemex.ott.data.model.seriesInfo;

import com.google.gson.annotations.SerializedName;

/**
 * One episode in the series info's list of a season.
 */
public class SeasonEpisodes {

    /**
     * The id arrives as a string here, unlike EpisodeModel's int id, so moving it into
     * EpisodeModel needs a conversion.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("episode_num")
    private Integer episodeNum;

    @SerializedName("title")
    private String title;

    @SerializedName("container_extension")
    private String containerExtension;

    public String getId() {
        return id;
    }

    public Integer getEpisodeNum() {
        return episodeNum;
    }

    public String getTitle() {
        return title;
    }

    public String getContainerExtension() {
        return containerExtension;
    }
}
