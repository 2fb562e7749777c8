/*
 * Descriptor for the GraphQL object type MediaCover, built with no interfaces declared.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.ObjectType

public class MediaCover {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "MediaCover").build()
  }
}
