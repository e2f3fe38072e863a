/*
 * Gson TypeToken describing a list of FoodItem for parsing order detail replies.
 */
package com.jalvitix.apponlease.ui.historydetails;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.model.FoodItem;

public final class FoodItemListType extends TypeToken<List<? extends FoodItem>> {
}
