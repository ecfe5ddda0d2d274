/*
 * Holds one movie category, filled by Gson from the portal's JSON keys and stored by Room in the
 * moviesCategory table, keyed by the string category id.
 */
package app.prinemex.ott.data.model.moviesCategories;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A movie category as the portal lists it.
 */
@Entity(tableName = "moviesCategory")
public class MoviesCategoriesModel {

    /**
     * Initialised so the non-null key already holds a value when the no-argument constructor
     * leaves it unset.
     */
    @PrimaryKey
    @NonNull
    @SerializedName("category_id")
    public String categoryId = "";

    @SerializedName("category_name")
    public String categoryName;

    @SerializedName("parent_id")
    public Integer parentId;

    public MoviesCategoriesModel() {
    }

    /**
     * Room ignores this constructor and builds rows through the no-argument one and the public
     * fields.
     */
    @Ignore
    public MoviesCategoriesModel(@NonNull String categoryId, String categoryName, Integer parentId) {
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
