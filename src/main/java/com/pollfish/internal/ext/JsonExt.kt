/*
 * Kotlin helpers over org.json: getters that return null for absent keys, iteration over JSONArray
 * elements as objects, and put helpers that skip null values.
 */
package com.pollfish.internal.ext

import org.json.JSONArray
import org.json.JSONObject

/**
 * Gives null only when the key is absent; a present value of the wrong type still makes getBoolean
 * throw JSONException.
 */
internal fun JSONObject.getBooleanOrNull(key: String) = if (has(key)) getBoolean(key) else null

internal fun JSONObject.getIntOrNull(key: String) = if (has(key)) getInt(key) else null

/**
 * An empty string is also turned into null, so callers cannot tell "" apart from a missing key.
 */
internal fun JSONObject.getStringOrNull(key: String) =
    if (has(key)) getString(key).takeIf { it.isNotEmpty() } else null

/**
 * Lets for-in loops walk a JSONArray. Any element that is not a JSONObject throws
 * ClassCastException.
 */
internal operator fun JSONArray.iterator(): Iterator<JSONObject> =
    (0 until length()).asSequence().map { get(it) as JSONObject }.iterator()

/**
 * Copies the given object's top-level keys into the receiver, overwriting keys with the same name.
 * A null argument changes nothing.
 */
internal fun JSONObject.putFlatObject(jsonObject: JSONObject?) =
    jsonObject?.run {
        keys().forEach {
            this@putFlatObject.put(it, jsonObject.get(it))
        }
    }

internal fun <T : Any> JSONObject.putIfPresent(key: String, value: T?) {
    value?.let { put(key, it) }
}

internal fun JSONObject.wrapGetJsonNode(body: JSONObject.() -> Unit) {
    try {
        body(this)
    } catch (e: Exception) {
        throw e
    }
}

/**
 * The map is stored as a nested object under the key. A null map leaves the key absent, and an
 * empty map stores {}.
 */
internal fun JSONObject.putIfPresent(key: String, map: Map<String, String>?) {
    map?.let { m ->
        JSONObject().also {
            m.entries.forEach { e -> it.put(e.key, e.value) }
        }.also { put(key, it) }
    }
}

internal fun JSONObject.putIfPresent(key: String, list: List<String>?) {
    list?.let { l ->
        JSONArray().also {
            l.forEach { s -> it.put(s) }
        }.also { put(key, it) }
    }
}
