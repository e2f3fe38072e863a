/*
 * Captures the generic list-of-JsonObject type so Gson's fromJson can read a JSON array into a
 * list.
 */
package com.jalvitix.apponlease.ui.aboutus;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ResponseListType extends TypeToken<List<? extends JsonObject>> {
}
