package common

import org.json.JSONObject

/**
 * The object as a JavaScript literal. JSON text is valid JavaScript except for the line separators
 * U+2028 and U+2029, which end a string literal in older engines, so those are escaped.
 */
fun JSONObject.toJsLiteral(): String =
    toString().replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
