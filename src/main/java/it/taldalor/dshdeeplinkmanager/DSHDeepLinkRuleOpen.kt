/*
 * Handles the "open" host: the first path segment names the target, and the remaining path pairs
 * and the query pairs are merged into one parameter map. Targets that carry a URL get that value
 * URL-decoded, and unknown targets raise DSHDeepLinkException.
 */
package it.taldalor.dshdeeplinkmanager

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object DSHDeepLinkRuleOpen : DSHDeepLinkRuleBasic() {
    override fun canHandle(action: String): Boolean = action == "open"

    @Throws(DSHDeepLinkException::class, UnsupportedEncodingException::class)
    override fun handle(schema: String, host: String, path: String, query: String): DSHDeepLink {
        val target = removeSlashesOnEdges(path).split("/")[0]

        // Identical key/value entries collapse through distinct, and a key with differing values
        // joins them, so path "link/url/a" with query "url=b" gives url "a,b".
        val allParams = getParamsFromPath(path = path.replaceFirst(target, "").removePrefix("/"))
            .asSequence()
            .plus(getParamsFromQuery(query).asSequence())
            .distinct()
            .groupBy({ it.key }, { it.value })
            .mapValues { it.value.joinToString(separator = ",") }
            .toMutableMap()

        // These targets need no extra checks and pass their parameters through unchanged.
        when (target) {
            "paywall",
            "digital-article",
            "tab",
            "menu",
            "newspaper",
            "login",
            "browser",
            "search",
            "logout" -> {
            }
            "link",
            "video" -> {
                if (!allParams.containsKey("url")) {
                    throw DSHDeepLinkException("url not found")
                }

                // Decoding turns "%2F" into "/" and "+" into a space.
                allParams["url"] = URLDecoder.decode(allParams["url"] as String, "UTF-8")
            }
            "content" -> {
                if (!allParams.containsKey("zip")) {
                    throw DSHDeepLinkException("zip url not found")
                }

                allParams["zip"] = URLDecoder.decode(allParams["zip"] as String, "UTF-8")
            }
            else -> throw DSHDeepLinkException("type not allowed")
        }

        return DSHDeepLink(schema, host, target, allParams)
    }
}
