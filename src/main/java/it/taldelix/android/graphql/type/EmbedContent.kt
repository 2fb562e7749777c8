/*
 * Declares GraphQL interface EmbedContent, implemented here by Article, Image, Podcast and Video.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.InterfaceType

public class EmbedContent {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(name = "EmbedContent").build()
  }
}
