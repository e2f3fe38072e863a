/*
 * Holds a coupon parsed from JSON by Gson, with each field filled from the value under its
 * @SerializedName key.
 */
package com.jalvitix.apponlease.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Coupon {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("coupon_code")
    public String couponCode;
    @SerializedName("category_id")
    public String categoryId;
    @SerializedName("start_date")
    public String startDate;
    @SerializedName("end_date")
    public String endDate;
    @SerializedName("deal_type")
    public String dealType;
    /**
     * discount is a primitive double, so when the key is missing it stays 0.0 rather than null.
     */
    @SerializedName("discount")
    public double discount;
    @SerializedName("app_id")
    public String appId;
}
