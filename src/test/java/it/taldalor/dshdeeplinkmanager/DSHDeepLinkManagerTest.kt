/*
 * Checks that DSHDeepLinkManager.parse reads the host and path of a link into a type and named
 * params, and that malformed links or links with too few or too many segments throw
 * DSHDeepLinkException.
 */
package it.taldalor.dshdeeplinkmanager

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DSHDeepLinkManagerTest {
    @Test
    fun envOpenAndBuyLinksParse() {
        assertEquals("stage", DSHDeepLinkManager.parse("taldelix://env/stage").type)

        val open = DSHDeepLinkManager.parse("taldelix://open/link/url/a?url=http%3A%2F%2Flocalhost%2Fx")
        assertEquals("link", open.type)
        // The expected value joins the path segment "a" and the percent-decoded query url with a
        // comma, path value first.
        assertEquals("a,http://localhost/x", open.params["url"])
        // the action's word inside a value stays
        assertEquals("http://localhost/links", DSHDeepLinkManager.parse("taldelix://open/link/url/http%3A%2F%2Flocalhost%2Flinks").params["url"])

        val buy = DSHDeepLinkManager.parse("taldelix://buy/item/abc")
        assertEquals("item", buy.type)
        assertEquals("abc", buy.params["itemId"])
        // the type's word inside the id stays
        assertEquals("itemabc", DSHDeepLinkManager.parse("taldelix://buy/item/itemabc").params["itemId"])
    }

    @Test
    fun badLinksAreRefused() {
        assertThrows(DSHDeepLinkException::class.java) { DSHDeepLinkManager.parse("not a link") }
        assertThrows(DSHDeepLinkException::class.java) { DSHDeepLinkManager.parse("taldelix://nohost/x") }
        // An env link takes exactly one segment after the host, so an extra one is refused.
        assertThrows(DSHDeepLinkException::class.java) { DSHDeepLinkManager.parse("taldelix://env/stage/x") }
        // An open link without its url segment is refused, as is a buy link with two ids below.
        assertThrows(DSHDeepLinkException::class.java) { DSHDeepLinkManager.parse("taldelix://open/link") }
        assertThrows(DSHDeepLinkException::class.java) { DSHDeepLinkManager.parse("taldelix://buy/item/a/b") }
    }
}
