/*
 * Holds contact details that Gson parses from JSON, with each @SerializedName naming the JSON key
 * for its field.
 */
package com.jalvitix.apponlease.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ContactInfo {

    @SerializedName("id")
    public String id;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("contact_img")
    public String contactImg;
    @SerializedName("phone")
    public String phone;
    @SerializedName("email")
    public String email;
    @SerializedName("date")
    public String date;
    @SerializedName("update_date")
    public String updateDate;
    @SerializedName("app_id")
    public String appId;
    @SerializedName("address")
    public String address;
    @SerializedName("location_name")
    public String locationName;
    /**
     * longitude and latitude arrive as strings, so any map use has to parse them and handle null
     * or non-numeric text.
     */
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("branch_id")
    public String branchId;
    @SerializedName("web_url")
    public String webUrl;
}
