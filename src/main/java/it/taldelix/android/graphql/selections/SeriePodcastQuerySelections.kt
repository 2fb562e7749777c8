/*
 * Builds the compiled selection tree Apollo uses to parse the series podcast response, starting
 * from __root. Properties initialize in declaration order, so each child list stays above the
 * parent that references it; otherwise the parent would capture null.
 */
package it.taldelix.android.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list

import it.taldelix.android.graphql.type.ContentTitle
import it.taldelix.android.graphql.type.GraphQLString
import it.taldelix.android.graphql.type.Image
import it.taldelix.android.graphql.type.Podcast
import it.taldelix.android.graphql.type.Serie

public object SeriePodcastQuerySelections {
  /**
   * Only the src string of squaredMasterFoto.
   */
  private val __squaredMasterFoto: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "src",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * leafTitle under the series title; __title1 holds the same field for each podcast item's title.
   */
  private val __title: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "leafTitle",
      type = GraphQLString.type
    )
    .build()
  )

  private val __title1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "leafTitle",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Per podcast item: title, url with abs = true aliased to its own name so the key stays url, and
   * urlPodcast.
   */
  private val __podcastItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = ContentTitle.type
    )
    .selections(__title1)
    .build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    )
    .alias("url")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "abs",
        value = true
      ).build()
    ))
    .build(),
    CompiledField.Builder(
      name = "urlPodcast",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Series fields; podcastItems carries a literal limit of 1, so unlike uuid it is fixed and not
   * set per call.
   */
  private val __seriePodcast: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "squaredMasterFoto",
      type = Image.type
    )
    .selections(__squaredMasterFoto)
    .build(),
    CompiledField.Builder(
      name = "title",
      type = ContentTitle.type
    )
    .selections(__title)
    .build(),
    CompiledField.Builder(
      name = "podcastItems",
      type = Podcast.type.list()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "limit",
        value = 1
      ).build()
    ))
    .selections(__podcastItems)
    .build()
  )

  /**
   * Single root field seriePodcast, whose uuid argument is bound to the operation variable uuid
   * rather than a literal.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "seriePodcast",
      type = Serie.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "uuid",
        value = CompiledVariable("uuid")
      ).build()
    ))
    .selections(__seriePodcast)
    .build()
  )
}
