package app.itemlist;

import app.model.FoodItem;
import m.c.b.f0.a;

import java.util.List;

/**
 * The type argument of the generic superclass stays readable at runtime, and
 * ItemListResponseHandler reads it from field b.
 */
public final class ItemListTypeToken extends a<List<? extends FoodItem>> {}
