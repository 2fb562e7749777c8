/*
 * Object type Image, implementing EmbedContent; it is the type of squaredMasterFoto in the podcast
 * query.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.ObjectType

public class Image {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Image")
      .interfaces(listOf(EmbedContent.type)).build()
  }
}
