package com.jalvitix.apponlease.models;

import androidx.annotation.Keep;

import m.c.b.d0.b;

/**
 * Every value is kept as a string, including latitude, longitude and the dates. Callers must parse
 * them and handle null or badly formed text.
 */
@Keep
public class ContactInfo {

    @b("id")
    public String id;
    @b("user_id")
    public String userId;
    @b("contact_img")
    public String contactImg;
    @b("phone")
    public String phone;
    @b("email")
    public String email;
    @b("date")
    public String date;
    @b("update_date")
    public String updateDate;
    @b("app_id")
    public String appId;
    @b("address")
    public String address;
    @b("location_name")
    public String locationName;
    @b("longitude")
    public String longitude;
    @b("latitude")
    public String latitude;
    @b("branch_id")
    public String branchId;
    @b("web_url")
    public String webUrl;
}
