package it.taldalor.dshdeeplinkmanager

object DSHDeepLinkRuleClose : DSHDeepLinkRuleBasic() {
    override fun canHandle(action: String): Boolean = action == "close"

    @Throws(DSHDeepLinkException::class)
    override fun handle(schema: String, host: String, path: String, query: String): DSHDeepLink {
        // The first path segment, if any, names what is closed; the query is kept as it is.
        val target = removeSlashesOnEdges(path).split("/")[0]
        return DSHDeepLink(schema, host, target, getParamsFromQuery(query))
    }
}
