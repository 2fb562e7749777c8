/*
 * Object type Podcast, implementing Content and EmbedContent; a list of it types podcastItems.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.ObjectType

public class Podcast {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Podcast")
      .interfaces(listOf(Content.type, EmbedContent.type)).build()
  }
}
