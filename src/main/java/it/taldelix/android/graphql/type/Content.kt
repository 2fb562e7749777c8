/*
 * Declares GraphQL interface Content, listed as an interface by Article, Podcast, Serie and Video.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.InterfaceType

public class Content {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(name = "Content").build()
  }
}
