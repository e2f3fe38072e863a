/*
 * Holds a delivery address and contact details as public strings and moves them between Android
 * components through Parcel. The Parcel constructor and writeToParcel must handle the nine strings
 * in the same order, and CREATOR sends unparcelling to that constructor. toString builds display
 * text from most fields but leaves out deliveryPhone and instruction.
 */
package com.jalvitix.apponlease.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class Address implements Parcelable {

    public String name;
    public String mobileNumber;
    public String deliveryPhone;
    public String email;
    public String apartmentNumber;
    public String street;
    public String city;
    public String pinCode;
    public String instruction;

    public Address() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering one side without
     * the other shifts every later value into the wrong field.
     */
    public Address(Parcel in) {
        name = in.readString();
        mobileNumber = in.readString();
        deliveryPhone = in.readString();
        email = in.readString();
        apartmentNumber = in.readString();
        street = in.readString();
        city = in.readString();
        pinCode = in.readString();
        instruction = in.readString();
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public String toString() {
        // The try turns an all-empty address into "": with nothing appended the length is 0, so
        // setLength(-2) throws and the catch returns the empty string.
        try {
            StringBuilder builder = new StringBuilder();
            // name and mobileNumber are skipped when empty, but email and the address parts are
            // added whenever non-null, even if empty. Example: name "Ann" and city "Oakdale" with
            // the rest null build "Ann,\nOakdale, ", and trimming two characters gives
            // "Ann,\nOakdale".
            if (name != null && name.length() > 0)
                builder.append(name).append(",\n");
            if (mobileNumber != null && mobileNumber.length() > 0)
                builder.append(mobileNumber).append(",\n");
            if (email != null)
                builder.append(email).append(",\n");
            if (apartmentNumber != null)
                builder.append(apartmentNumber).append(", ");
            if (street != null)
                builder.append(street).append(", ");
            if (city != null)
                builder.append(city).append(", ");
            if (pinCode != null)
                builder.append(pinCode).append(", ");

            // Drop the trailing separator
            builder.setLength(builder.length() - 2);

            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mobileNumber);
        dest.writeString(deliveryPhone);
        dest.writeString(email);
        dest.writeString(apartmentNumber);
        dest.writeString(street);
        dest.writeString(city);
        dest.writeString(pinCode);
        dest.writeString(instruction);
    }
}
