/*
 * Gives Gson the generic type ArrayList<String> for parsing JSON arrays.
 */
package com.renvovan.daydaybaby.base.route;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
