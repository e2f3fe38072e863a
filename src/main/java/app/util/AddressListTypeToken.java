package app.util;

import com.jalvitix.apponlease.models.Address;

import java.util.List;

import m.c.b.f0.a;

/**
 * The type argument of the generic superclass keeps List<Address> readable at runtime.
 */
public final class AddressListTypeToken extends a<List<Address>> {}
