/*
 * Declares GraphQL union DiscoverItem, whose possible members are RecommendationItem and Video.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.UnionType

public class DiscoverItem {
  public companion object {
    public val type: UnionType = UnionType("DiscoverItem", RecommendationItem.type, Video.type)
  }
}
