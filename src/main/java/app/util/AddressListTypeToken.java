/*
 * Captures List<Address> as a runtime type for Gson to parse into.
 */
package app.util;

import com.jalvitix.apponlease.models.Address;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class AddressListTypeToken extends TypeToken<List<Address>> {}
