/*
 * Object type RecommendationItem, built with no interfaces and a member of the DiscoverItem union.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.ObjectType

public class RecommendationItem {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "RecommendationItem").build()
  }
}
