/*
 * Room database type exposing food-item and add-on DAOs, plus a public static INSTANCE slot it
 * doesn't set itself.
 */
package com.jalvitix.apponlease.resources.database;

import app.cart.dao.AddOnDao;
import app.cart.dao.FoodItemDao;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase INSTANCE;
    public abstract FoodItemDao foodItemDao();
    public abstract AddOnDao addOnDao();
}
