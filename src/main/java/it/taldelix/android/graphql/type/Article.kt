/*
 * Describes GraphQL object type Article, which implements the Content, DossierMenu and
 * EmbedContent interfaces.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.ObjectType

public class Article {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Article")
      .interfaces(listOf(Content.type, DossierMenu.type, EmbedContent.type)).build()
  }
}
