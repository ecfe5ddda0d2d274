/*
 * Maps one live category both from the portal's JSON through Gson and to the Room table category,
 * keyed by categoryId.
 */
package app.prinemex.ott.data.model.liveCategories;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A live TV category as the portal lists it; isLocked is the user's own lock, kept only here.
 */
@Entity(tableName = "category")
public class LiveCategoryModel {

    /**
     * Starts as an empty string so that rows built by the no-arg constructor still have the
     * non-null key Room requires.
     */
    @PrimaryKey
    @NonNull
    @SerializedName("category_id")
    public String categoryId = "";

    @SerializedName("category_name")
    public String categoryName;

    @SerializedName("parent_id")
    public Integer parentId;

    /**
     * Has no serialized name, so Gson matches it by the field name, and it reads 0 when nothing
     * sets it.
     */
    public int isLocked;

    public LiveCategoryModel() {
    }

    /**
     * Room ignores this constructor and builds rows with the no-arg one; rows built here keep
     * isLocked at 0.
     */
    @Ignore
    public LiveCategoryModel(@NonNull String categoryId, String categoryName, Integer parentId) {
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

    public int getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }
}
