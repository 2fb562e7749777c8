/*
 * Object type PagedRubricheNew, declaring PagedResult as its single interface in the Apollo type
 * descriptor.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.ObjectType

public class PagedRubricheNew {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "PagedRubricheNew")
      .interfaces(listOf(PagedResult.type)).build()
  }
}
