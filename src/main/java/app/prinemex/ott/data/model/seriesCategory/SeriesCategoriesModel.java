/*
 * Holds one series category, filled by Gson from the portal's JSON and stored by Room in the
 * seriesCategory table, keyed by the string category id.
 */
package app.prinemex.ott.data.model.seriesCategory;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A series category as the portal lists it.
 */
@Entity(tableName = "seriesCategory")
public class SeriesCategoriesModel {

    /**
     * Initialised so the non-null key already holds a value before Gson or Room sets it.
     */
    @PrimaryKey
    @NonNull
    @SerializedName("category_id")
    public String categoryId = "";

    @SerializedName("category_name")
    public String categoryName;

    @SerializedName("parent_id")
    public Integer parentId;

    public SeriesCategoriesModel() {
    }

    /**
     * Room ignores this constructor and uses the no-argument one with the public fields.
     */
    @Ignore
    public SeriesCategoriesModel(@NonNull String categoryId, String categoryName, Integer parentId) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.parentId = parentId;
    }

    @NonNull
    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
