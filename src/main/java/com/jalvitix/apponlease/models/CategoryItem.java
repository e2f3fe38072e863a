/*
 * Holds one category record read from JSON by Gson and moves it between Android components through
 * Parcel. Each @SerializedName gives the JSON key for its field, and every field is a String. The
 * Parcel constructor and writeToParcel handle the fifteen strings in the same order, and CREATOR
 * sends unparcelling to that constructor.
 */
package com.jalvitix.apponlease.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CategoryItem implements Parcelable {

    /**
     * Gson matches the key strings rather than the field names, so renaming a Java field keeps the
     * mapping intact but editing a key string breaks it.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("parent_id")
    public String parentId;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("name")
    public String name;
    @SerializedName("img_name")
    public String imgName;
    @SerializedName("img_path")
    public String imgPath;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("position")
    public String position;
    @SerializedName("status")
    public String status;
    @SerializedName("update")
    public String update;
    @SerializedName("app_id")
    public String appId;
    @SerializedName("multi")
    public String multi;
    @SerializedName("branch_id")
    public String branchId;
    @SerializedName("cat_orderering_id")
    public String catOrderingId;

    /**
     * This is the only constructor in the class. It reads the fields in the same order
     * writeToParcel writes them, and any mismatch puts values into the wrong fields.
     */
    public CategoryItem(Parcel in) {
        id = in.readString();
        parentId = in.readString();
        userId = in.readString();
        name = in.readString();
        imgName = in.readString();
        imgPath = in.readString();
        title = in.readString();
        description = in.readString();
        position = in.readString();
        status = in.readString();
        update = in.readString();
        appId = in.readString();
        multi = in.readString();
        branchId = in.readString();
        catOrderingId = in.readString();
    }

    public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel in) {
            return new CategoryItem(in);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all fifteen fields as strings, any of which may be null. This order is the layout the
     * Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(imgName);
        dest.writeString(imgPath);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(position);
        dest.writeString(status);
        dest.writeString(update);
        dest.writeString(appId);
        dest.writeString(multi);
        dest.writeString(branchId);
        dest.writeString(catOrderingId);
    }
}
