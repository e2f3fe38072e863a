/*
 * Gson-mapped add-on that belongs to a main product; CartRepository also fills it from the addon
 * table. quantity has no annotation, so Gson reads it from a key named quantity.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class AddOnItem {

    @SerializedName("id")
    public String id;

    @SerializedName("addon_product_id")
    public String addonProductId;

    @SerializedName("category_id")
    public String categoryId;

    @SerializedName("main_product_id")
    public String mainProductId;

    @SerializedName("product_name")
    public String productName;

    @SerializedName("product_img")
    public String productImg;

    @SerializedName("discription")
    public String description;

    @SerializedName("amount")
    public BigDecimal price;

    public int quantity;

}
