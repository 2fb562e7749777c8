/*
 * Object type Video, implementing Content and EmbedContent, and a member of both DiscoverItem and
 * LiveHPCom.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.ObjectType

public class Video {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Video")
      .interfaces(listOf(Content.type, EmbedContent.type)).build()
  }
}
