/*
 * Holds one cart line for checkout: item id, name, BigDecimal price, quantity and category id.
 */
package com.jalvitix.apponlease.models;

import androidx.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class CheckOutItem {

    public String id;
    public String name;
    public BigDecimal price;
    public int quantity;
    public String categoryId;
}
