package com.jalvitix.apponlease.models;

import androidx.annotation.Keep;

import m.c.b.d0.b;

/**
 * discount is a double and reads 0.0 when unset. startDate and endDate stay unparsed strings.
 */
@Keep
public class Coupon {

    @b("id")
    public String id;
    @b("name")
    public String name;
    @b("coupon_code")
    public String couponCode;
    @b("category_id")
    public String categoryId;
    @b("start_date")
    public String startDate;
    @b("end_date")
    public String endDate;
    @b("deal_type")
    public String dealType;
    @b("discount")
    public double discount;
    @b("app_id")
    public String appId;
}
