/*
 * Splits a deep link string into schema, host, path and query with one anchored regex. It then
 * passes those four strings to the first registered rule whose canHandle accepts the host. Rules
 * sit in a shared list that init seeds with the four built-in rules and addRule extends, so
 * registration order decides which rule wins.
 */
package it.taldalor.dshdeeplinkmanager

object DSHDeepLinkManager {
    private const val schemaPattern = "(.+?)"
    private const val hostPattern = "([^\\?\\/]+)"

    private const val pathParamsPattern = "([^\\?]*)"
    private const val queryParamsPatters = "\\?(.*)"

    private const val mainPattern = "$schemaPattern://$hostPattern/?(?:$pathParamsPattern(?:$queryParamsPatters)?)?"
    private val mainRule = ("^" + mainPattern + "$").toRegex()

    private val handlers = mutableListOf<DSHDeepLinkRuleBasic>()

    init {
        handlers.add(DSHDeepLinkRuleOpen)
        handlers.add(DSHDeepLinkRuleClose)
        handlers.add(DSHDeepLinkRuleEnv)
        handlers.add(DSHDeepLinkRuleBuy)
    }

    fun addRule(rule: DSHDeepLinkRuleBasic) {
        handlers.add(rule)
    }

    fun parse(deeplink: String): DSHDeepLink {
        val split = mainRule.find(deeplink)
        // Optional groups that did not take part are null and become "", so a link with no path or
        // query still reaches the rules.
        if (split != null && split.groups.size == 5) {
            val schema = split.groups[1]?.value ?: ""
            val host = split.groups[2]?.value ?: ""
            val path = split.groups[3]?.value ?: ""
            val query = split.groups[4]?.value ?: ""

            handlers.forEach { rule ->
                if (rule.canHandle(host)) {
                    return rule.handle(schema, host, path, query)
                }
            }
        } else if (split == null) {
            throw DSHDeepLinkException("Deep link invalid")
        }

        // Reached when the link matched but no rule accepted its host.
        throw DSHDeepLinkException("No rules found")
    }
}
