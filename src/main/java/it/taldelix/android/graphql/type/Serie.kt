/*
 * Object type Serie, implementing Content; it is the type of the root seriePodcast field.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.ObjectType

public class Serie {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Serie")
      .interfaces(listOf(Content.type)).build()
  }
}
