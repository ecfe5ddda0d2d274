package app.prinemex.ott.data.model.vodInfo;

import com.google.gson.annotations.SerializedName;

/**
 * The portal's movie info: the details of one movie.
 */
public class VodInfo {

    @SerializedName("info")
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {

        @SerializedName("releasedate")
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
