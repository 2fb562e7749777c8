/*
 * Base type for deep link rules: a subclass decides from the host whether it applies and builds a
 * DSHDeepLink. The shared helpers trim edge slashes and turn path or query text into name/value
 * maps.
 */
package it.taldalor.dshdeeplinkmanager

import java.io.UnsupportedEncodingException

abstract class DSHDeepLinkRuleBasic {
    abstract fun canHandle(action: String): Boolean

    @Throws(DSHDeepLinkException::class, UnsupportedEncodingException::class)
    abstract fun handle(schema: String, host: String, path: String, query: String): DSHDeepLink

    /**
     * Each match is one name=value pair with an optional leading "&"; the value must hold at least
     * one character.
     */
    private val queryParamsPatters = "(?:&?([^=]+)=([^&]+))"
    private val queryRule = queryParamsPatters.toRegex()

    protected fun removeSlashesOnEdges(path: String) = path
        .removePrefix("/")
        .removeSuffix("/")

    protected fun getParamsFromPath(path: String): Map<String, Any> {
        val pathElements = if (removeSlashesOnEdges(path) == "") {
            listOf()
        } else {
            removeSlashesOnEdges(path).split("/")
        }

        var currentPosition = 0
        val pathParams = mutableMapOf<String, Any>()
        // Path segments are read as alternating key/value pairs, so "a/1/b/2" gives {a=1, b=2}.
        while (currentPosition + 1 < pathElements.size) {
            pathParams[pathElements[currentPosition]] = pathElements[currentPosition + 1]
            currentPosition += 2
        }

        // An odd leftover segment becomes a flag with value "true", so "a/1/b" adds b=true; a
        // single lone segment such as "b" yields an empty map because currentPosition stays 0.
        if (currentPosition != 0) {
            if (pathElements.size - 1 == currentPosition) {
                pathParams[pathElements[currentPosition]] = "true"
            }
        }

        return pathParams
    }

    protected fun getParamsFromQuery(query: String): Map<String, Any> {
        var queryElement = queryRule.find(query)

        val queryParams = mutableMapOf<String, Any>()
        // A repeated name keeps its last value, so "a=1&a=2" gives a=2.
        while (queryElement != null) {
            val name = queryElement.groups[1]?.value as String
            val value = queryElement.groups[2]?.value as Any

            queryParams[name] = value
            queryElement = queryElement.next()
        }

        return queryParams
    }
}
