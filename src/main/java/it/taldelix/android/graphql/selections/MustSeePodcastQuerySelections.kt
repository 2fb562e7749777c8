/*
 * Describes the rubricheNew query: a non-null page object with a hasNext flag and a list of
 * RubricaNew items, each carrying its podcastItems. Every podcast returns createdAt, url, its own
 * title leaf, and its parent serie's title and squared image. __root nests __rubricheNew, then
 * __items, __podcastItems and __parentSerie. The leaf lists __squaredMasterFoto, __title and
 * __title1 come first because object properties initialize from top to bottom.
 */
package it.taldelix.android.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object MustSeePodcastQuerySelections {
  private val __squaredMasterFoto: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "src",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build()
  )

  private val __title: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "leafTitle",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build()
  )

  private val __parentSerie: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "squaredMasterFoto",
      type = it.taldelix.android.graphql.type.Image.type
    ).selections(__squaredMasterFoto).build(),
    CompiledField.Builder(
      name = "title",
      type = it.taldelix.android.graphql.type.ContentTitle.type
    ).selections(__title).build()
  )

  /**
   * Podcast titles use this list and series titles use __title. The shapes match, but they are
   * separate values, so each can change on its own.
   */
  private val __title1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "leafTitle",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build()
  )

  private val __podcastItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createdAt",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).alias("url").arguments(listOf(
      CompiledArgument.Builder("abs", true).build()
    )).build(),
    CompiledField.Builder(
      name = "parentSerie",
      type = it.taldelix.android.graphql.type.Serie.type
    ).selections(__parentSerie).build(),
    CompiledField.Builder(
      name = "title",
      type = it.taldelix.android.graphql.type.ContentTitle.type
    ).selections(__title1).build()
  )

  /**
   * podcastItems has limit fixed at 1 in the selection, so each RubricaNew asks for at most one
   * podcast. For example, a page of five items yields at most five podcasts. Because the value is
   * a literal, operation variables cannot change it.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "podcastItems",
      type = it.taldelix.android.graphql.type.Podcast.type.list()
    ).arguments(listOf(
      CompiledArgument.Builder("limit", 1).build()
    )).selections(__podcastItems).build()
  )

  /**
   * hasNext is non-null, so every page reports a flag, while items itself is nullable.
   */
  private val __rubricheNew: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNext",
      type = it.taldelix.android.graphql.type.GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "items",
      type = it.taldelix.android.graphql.type.RubricaNew.type.list()
    ).selections(__items).build()
  )

  /**
   * The schema argument tipo is bound to the operation variable type, so the two names differ and
   * must stay paired. channel and filter use matching names.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "rubricheNew",
      type = it.taldelix.android.graphql.type.PagedRubricheNew.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder("channel", CompiledVariable("channel")).build(),
      CompiledArgument.Builder("filter", CompiledVariable("filter")).build(),
      CompiledArgument.Builder("tipo", CompiledVariable("type")).build()
    )).selections(__rubricheNew).build()
  )
}
