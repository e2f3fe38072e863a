package com.jalvitix.apponlease.ui.categories;

import com.jalvitix.apponlease.models.CategoryItem;

import java.util.List;

import m.c.b.f0.a;

/**
 * Subclassing keeps the List<? extends CategoryItem> argument, which erasure would drop from
 * List.class.
 */
public final class CategoryListTypeToken extends a<List<? extends CategoryItem>> {
}
