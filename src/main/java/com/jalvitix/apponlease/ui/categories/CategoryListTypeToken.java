/*
 * Subclassing TypeToken keeps the generic list type available at run time for Gson's fromJson.
 */
package com.jalvitix.apponlease.ui.categories;

import com.jalvitix.apponlease.models.CategoryItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class CategoryListTypeToken extends TypeToken<List<? extends CategoryItem>> {
}
