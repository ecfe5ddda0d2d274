/*
 * Maps the series info's episodes object, whose keys are season numbers written as strings, onto
 * one fixed field per season, so Gson can parse it without a map type. A key missing from the JSON
 * leaves its field null. A season numbered above thirty has no field here, so Gson skips that key.
 * Callers read a season through the getter of the same number and must treat a null result as a
 * season without episodes.
 */
package app.prinemex.ott.data.model.seriesInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The episodes of a series by season number, "1" to "30"; SeriesRepository reads them through
 * get_1() ... get_30().
 */
public class Episodes {

    /**
     * Season one's list. The underscore only makes the number a legal Java name, while
     * SerializedName ties the field to the JSON key "1".
     */
    @SerializedName("1")
    private List<SeasonEpisodes> _1;

    /**
     * Each field below repeats this pattern with the next season number, keeping the field name,
     * the JSON key and the getter number equal.
     */
    @SerializedName("2")
    private List<SeasonEpisodes> _2;

    @SerializedName("3")
    private List<SeasonEpisodes> _3;

    @SerializedName("4")
    private List<SeasonEpisodes> _4;

    @SerializedName("5")
    private List<SeasonEpisodes> _5;

    @SerializedName("6")
    private List<SeasonEpisodes> _6;

    @SerializedName("7")
    private List<SeasonEpisodes> _7;

    @SerializedName("8")
    private List<SeasonEpisodes> _8;

    @SerializedName("9")
    private List<SeasonEpisodes> _9;

    @SerializedName("10")
    private List<SeasonEpisodes> _10;

    @SerializedName("11")
    private List<SeasonEpisodes> _11;

    @SerializedName("12")
    private List<SeasonEpisodes> _12;

    @SerializedName("13")
    private List<SeasonEpisodes> _13;

    @SerializedName("14")
    private List<SeasonEpisodes> _14;

    @SerializedName("15")
    private List<SeasonEpisodes> _15;

    @SerializedName("16")
    private List<SeasonEpisodes> _16;

    @SerializedName("17")
    private List<SeasonEpisodes> _17;

    @SerializedName("18")
    private List<SeasonEpisodes> _18;

    @SerializedName("19")
    private List<SeasonEpisodes> _19;

    @SerializedName("20")
    private List<SeasonEpisodes> _20;

    @SerializedName("21")
    private List<SeasonEpisodes> _21;

    @SerializedName("22")
    private List<SeasonEpisodes> _22;

    @SerializedName("23")
    private List<SeasonEpisodes> _23;

    @SerializedName("24")
    private List<SeasonEpisodes> _24;

    @SerializedName("25")
    private List<SeasonEpisodes> _25;

    @SerializedName("26")
    private List<SeasonEpisodes> _26;

    @SerializedName("27")
    private List<SeasonEpisodes> _27;

    @SerializedName("28")
    private List<SeasonEpisodes> _28;

    @SerializedName("29")
    private List<SeasonEpisodes> _29;

    /**
     * This is the highest season the class can hold; the JSON key "30" is the last one with a
     * field.
     */
    @SerializedName("30")
    private List<SeasonEpisodes> _30;

    /**
     * Returns the parsed list as it is, or null when the JSON had no key "1"; every other getter
     * follows the same rule for its own season.
     */
    public List<SeasonEpisodes> get_1() {
        return _1;
    }

    public List<SeasonEpisodes> get_2() {
        return _2;
    }

    public List<SeasonEpisodes> get_3() {
        return _3;
    }

    public List<SeasonEpisodes> get_4() {
        return _4;
    }

    public List<SeasonEpisodes> get_5() {
        return _5;
    }

    public List<SeasonEpisodes> get_6() {
        return _6;
    }

    public List<SeasonEpisodes> get_7() {
        return _7;
    }

    public List<SeasonEpisodes> get_8() {
        return _8;
    }

    public List<SeasonEpisodes> get_9() {
        return _9;
    }

    /**
     * Getters are numbered like their fields, so get_10 returns the list under the key "10", not
     * the tenth season that has episodes.
     */
    public List<SeasonEpisodes> get_10() {
        return _10;
    }

    public List<SeasonEpisodes> get_11() {
        return _11;
    }

    public List<SeasonEpisodes> get_12() {
        return _12;
    }

    public List<SeasonEpisodes> get_13() {
        return _13;
    }

    public List<SeasonEpisodes> get_14() {
        return _14;
    }

    public List<SeasonEpisodes> get_15() {
        return _15;
    }

    public List<SeasonEpisodes> get_16() {
        return _16;
    }

    public List<SeasonEpisodes> get_17() {
        return _17;
    }

    public List<SeasonEpisodes> get_18() {
        return _18;
    }

    public List<SeasonEpisodes> get_19() {
        return _19;
    }

    public List<SeasonEpisodes> get_20() {
        return _20;
    }

    public List<SeasonEpisodes> get_21() {
        return _21;
    }

    public List<SeasonEpisodes> get_22() {
        return _22;
    }

    public List<SeasonEpisodes> get_23() {
        return _23;
    }

    public List<SeasonEpisodes> get_24() {
        return _24;
    }

    public List<SeasonEpisodes> get_25() {
        return _25;
    }

    public List<SeasonEpisodes> get_26() {
        return _26;
    }

    public List<SeasonEpisodes> get_27() {
        return _27;
    }

    public List<SeasonEpisodes> get_28() {
        return _28;
    }

    public List<SeasonEpisodes> get_29() {
        return _29;
    }

    /**
     * This is the last getter; a series with more seasons still parses, but its later seasons
     * cannot be read through this class.
     */
    public List<SeasonEpisodes> get_30() {
        return _30;
    }
}
