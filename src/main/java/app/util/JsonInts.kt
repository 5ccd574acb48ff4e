@file:JvmName("JsonInts")

package app.util

import app.bootstrap.LiveFeedRepo
import org.json.JSONObject

/**
 * An int from a number or a numeric string in [0, Int.MAX_VALUE]; anything else gives 0.
 */
fun readJsonInt(key: String, json: JSONObject): Int = LiveFeedRepo.getIntField(key, json)
