/*
 * Describes the mostReadArticle query: a nullable list of articles chosen by the interval and
 * limit variables. Each article is reduced to a title leaf, sectionId, a url requested with abs
 * set to true, and a squared image src. __root nests __mostReadArticle, which nests __title and
 * __squaredMasterFoto.
 */
package it.taldelix.android.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list

public object MostReadQuerySelections {
  private val __title: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "leafTitle",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build()
  )

  private val __squaredMasterFoto: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "src",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build()
  )

  /**
   * url carries the literal argument abs = true, so that value is part of the field's identity in
   * the cache alongside the name. Its alias equals the field name, so the response key stays url.
   */
  private val __mostReadArticle: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = it.taldelix.android.graphql.type.ContentTitle.type
    ).selections(__title).build(),
    CompiledField.Builder(
      name = "sectionId",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).alias("url").arguments(listOf(
      CompiledArgument.Builder("abs", true).build()
    )).build(),
    CompiledField.Builder(
      name = "squaredMasterFoto",
      type = it.taldelix.android.graphql.type.Image.type
    ).selections(__squaredMasterFoto).build()
  )

  /**
   * interval and limit are bound to variables of the same names and are resolved on each call.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "mostReadArticle",
      type = it.taldelix.android.graphql.type.Article.type.list()
    ).arguments(listOf(
      CompiledArgument.Builder("interval", CompiledVariable("interval")).build(),
      CompiledArgument.Builder("limit", CompiledVariable("limit")).build()
    )).selections(__mostReadArticle).build()
  )
}
