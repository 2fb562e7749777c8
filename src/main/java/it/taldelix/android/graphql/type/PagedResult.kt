/*
 * Declares GraphQL interface PagedResult, which PagedRubricheNew lists as its only interface.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.InterfaceType

public class PagedResult {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(name = "PagedResult").build()
  }
}
