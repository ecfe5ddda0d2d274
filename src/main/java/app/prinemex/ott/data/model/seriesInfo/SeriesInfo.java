/*
 * Holds the portal's series info response: a details object and an episodes object keyed by
 * season, each parsed by Gson and read through getters. VodInfo reuses the nested Info type for
 * movie info, which is why the release date accepts two spellings of its key.
 */
package app.prinemex.ott.data.model.seriesInfo;

import com.google.gson.annotations.SerializedName;

/**
 * The portal's series info: the details and the episodes of each season.
 */
public class SeriesInfo {

    @SerializedName("info")
    private Info info;

    @SerializedName("episodes")
    private Episodes episodes;

    public Info getInfo() {
        return info;
    }

    public Episodes getEpisodes() {
        return episodes;
    }

    /**
     * The class is static, so Gson can build it without an outer SeriesInfo instance, and VodInfo
     * can hold one on its own.
     */
    public static class Info {

        // a movie's info names it "releasedate"
        @SerializedName(value = "releaseDate", alternate = "releasedate")
        private String releaseDate;

        @SerializedName("genre")
        private String genre;

        @SerializedName("plot")
        private String plot;

        @SerializedName("cast")
        private String cast;

        @SerializedName("director")
        private String director;

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getGenre() {
            return genre;
        }

        public String getPlot() {
            return plot;
        }

        public String getCast() {
            return cast;
        }

        public String getDirector() {
            return director;
        }
    }
}
