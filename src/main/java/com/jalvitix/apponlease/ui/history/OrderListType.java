package com.jalvitix.apponlease.ui.history;

import com.google.gson.reflect.TypeToken;
import com.jalvitix.apponlease.models.Order;

import java.util.List;

/**
 * Type to handle a {@link List} of {@link Order}
 */

public final class OrderListType extends TypeToken<List<? extends Order>> {
}
