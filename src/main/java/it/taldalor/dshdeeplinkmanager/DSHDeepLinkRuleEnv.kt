/*
 * Handles the "env" host, accepting only a path equal to stage or prod in any case with no query
 * parameters, and returns the path as the action.
 */
package it.taldalor.dshdeeplinkmanager

object DSHDeepLinkRuleEnv : DSHDeepLinkRuleBasic() {
    const val TYPE_STAGE = "stage"
    const val TYPE_PROD = "prod"

    override fun canHandle(action: String): Boolean = action == "env"

    @Throws(DSHDeepLinkException::class)
    override fun handle(schema: String, host: String, path: String, query: String): DSHDeepLink {
        // The whole raw path is compared, so "stage/" or "stage/x" fails the type check.
        val type = path
        if (type == "") {
            throw DSHDeepLinkException("Type cannot be void")
        }

        if (type.lowercase() != TYPE_STAGE && type.lowercase() != TYPE_PROD) {
            throw DSHDeepLinkException("Type not allowed")
        }

        val queryParams = getParamsFromQuery(query)
        if (queryParams.isNotEmpty()) {
            throw DSHDeepLinkException("Query parameters are not allowed")
        }

        return DSHDeepLink(schema, host, path, queryParams)
    }
}
