/*
 * Holds one order record from JSON through Gson, where @SerializedName maps keys such as bill_name
 * onto name, and moves it between Android components through Parcel. CREATOR sends unparcelling to
 * the Parcel constructor, which must mirror writeToParcel field by field.
 */
package com.jalvitix.apponlease.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Order implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("bill_name")
    public String name;
    @SerializedName("order_date")
    public String orderDate;
    @SerializedName("order_time")
    public String orderTime;
    @SerializedName("order_status")
    public String orderStatus;
    /**
     * A primitive double, so an order without total_amount reads as 0.0.
     */
    @SerializedName("total_amount")
    public double totalAmount;
    @SerializedName("on_road")
    public String onRoad;
    @SerializedName("decline")
    public String decline;
    @SerializedName("delivery")
    public String delivery;

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    /**
     * Reads the fields in the exact order writeToParcel writes them.
     */
    public Order(Parcel in) {
        id = in.readString();
        name = in.readString();
        orderDate = in.readString();
        orderTime = in.readString();
        orderStatus = in.readString();
        // totalAmount is the only double and is read with readDouble in sixth place. Reading it as
        // a string, or moving it, would misalign every field after it.
        totalAmount = in.readDouble();
        onRoad = in.readString();
        decline = in.readString();
        delivery = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(orderDate);
        dest.writeString(orderTime);
        dest.writeString(orderStatus);
        dest.writeDouble(totalAmount);
        dest.writeString(onRoad);
        dest.writeString(decline);
        dest.writeString(delivery);
    }
}
