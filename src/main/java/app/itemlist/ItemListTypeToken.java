package app.itemlist;

import app.model.FoodItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type argument of the generic superclass stays readable at runtime, and
 * ItemListResponseHandler reads it with getType().
 */
public final class ItemListTypeToken extends TypeToken<List<? extends FoodItem>> {}
