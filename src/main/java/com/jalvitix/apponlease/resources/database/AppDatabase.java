package com.jalvitix.apponlease.resources.database;

import app.cart.dao.AddOnDao;
import app.cart.dao.FoodItemDao;
import l.s.g;

/**
 * INSTANCE is public, static and never assigned here. Callers must set it before reading it. Each
 * getter's return type is as declared; the implementation pairs them the same way.
 */
public abstract class AppDatabase extends g {

    public static AppDatabase INSTANCE;
    public abstract AddOnDao getFoodItemDao();
    public abstract FoodItemDao getAddOnDao();
}
