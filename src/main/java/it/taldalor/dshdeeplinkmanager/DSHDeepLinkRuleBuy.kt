/*
 * Handles the "buy" host. The first path segment must be subscription or item in any case, at most
 * one further segment becomes the itemId, and any query parameter is rejected. The returned link
 * uses the type as its action.
 */
package it.taldalor.dshdeeplinkmanager

object DSHDeepLinkRuleBuy : DSHDeepLinkRuleBasic() {
    const val TYPE_SUBSCRIPTION = "subscription"
    const val TYPE_ITEM = "item"

    private const val ITEM_ID = "itemId"

    override fun canHandle(action: String): Boolean = action == "buy"

    @Throws(DSHDeepLinkException::class)
    override fun handle(schema: String, host: String, path: String, query: String): DSHDeepLink {
        val pathParam = removeSlashesOnEdges(path).split("/")

        val type = pathParam[0]
        if (type == "") {
            throw DSHDeepLinkException("Type cannot be null")
        }

        if (type.lowercase() != TYPE_SUBSCRIPTION && type.lowercase() != TYPE_ITEM) {
            throw DSHDeepLinkException("Type not allowed")
        }

        // Removes the type text and splits the rest again, so "item/42" yields ["42"] and itemId
        // "42", while "item" alone yields [""] and an empty itemId.
        val cleanedPathParams = removeSlashesOnEdges(path.replaceFirst(type, "")).split("/")
        if (cleanedPathParams.size > 1) {
            throw DSHDeepLinkException("Only one path parameters allowed")
        }

        val queryParams = mapOf<String, Any>(ITEM_ID to cleanedPathParams[0])

        val paramsFromQuery = getParamsFromQuery(query)
        if (paramsFromQuery.isNotEmpty()) {
            throw DSHDeepLinkException("Query parameters are not allowed")
        }

        return DSHDeepLink(schema, host, type, queryParams)
    }
}
