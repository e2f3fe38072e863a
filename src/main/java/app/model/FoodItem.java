/*
 * Gson-mapped menu product, also built by hand from fooditem rows in CartRepository. JSON may use
 * either of two key names for the id and for the price. isFavorite and isCart have no annotation,
 * so Gson matches them only by their field names. Every other field maps to its snake_case server
 * key, spelled as shown.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class FoodItem {

    /**
     * Either key is accepted; if a reply holds both, Gson keeps whichever it reads last.
     */
    @SerializedName(value = "id", alternate = "product_id")
    public String id;

    @SerializedName("category_id")
    public String categoryId;

    @SerializedName("app_id")
    public String appId;

    @SerializedName("branch_id")
    public String branchId;

    @SerializedName("product_name")
    public String productName;

    @SerializedName("product_img")
    public String productImg;

    @SerializedName("discription")
    public String description;

    @SerializedName("product_type")
    public String productType;

    @SerializedName(value = "amount", alternate = "price")
    public BigDecimal price;

    @SerializedName("vat")
    public BigDecimal vat;

    @SerializedName("service_tax")
    public BigDecimal serviceTax;

    @SerializedName("swach_bharat_tax")
    public String swachBharatTax;

    @SerializedName("cat_id")
    public String catId;

    @SerializedName("discount")
    public BigDecimal discount;

    public boolean isFavorite;

    public boolean isCart;

    /**
     * Parsed from product_qty; CartRepository fills it from the stored quantity column.
     */
    @SerializedName("product_qty")
    public int quantity;
}
