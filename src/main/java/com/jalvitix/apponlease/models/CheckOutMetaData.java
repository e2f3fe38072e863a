/*
 * Gathers the buyer's contact and delivery details together with the order totals, discount,
 * coupon code and tax for checkout. The amounts are doubles, but totalItem is a String.
 */
package com.jalvitix.apponlease.models;

import androidx.annotation.Keep;

@Keep
public class CheckOutMetaData {

    public String name;
    public String mobile;
    public String deliveryPhone;
    public String email;
    public String apartment;
    public String street;
    public String city;
    public String instruction;
    public String totalItem;
    public double totalAmount;
    public double actualAmount;
    public double discount;
    public double discountInPercentage;
    public String couponCode;
    public String orderDetails;
    public double taxAmount;
}
