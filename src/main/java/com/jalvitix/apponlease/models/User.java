/*
 * Holds a user's name and mobile number as plain public strings.
 */
package com.jalvitix.apponlease.models;

import androidx.annotation.Keep;

@Keep
public class User {

    public String name;
    public String mobile;
}
