/*
 * Describes the getLastNtp query: a nullable list of articles fetched by clientName and limit,
 * each carrying a title leaf, url, section and sectionId. __root holds the only public list and
 * nests __getLastNtp, which nests __title, so they are declared in that reverse order.
 */
package it.taldelix.android.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list

public object LastNTPQuerySelections {
  private val __title: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "leafTitle",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build()
  )

  private val __getLastNtp: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = it.taldelix.android.graphql.type.ContentTitle.type
    ).selections(__title).build(),
    CompiledField.Builder(
      name = "url",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "section",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "sectionId",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build()
  )

  /**
   * Both arguments come from variables, so different clientName or limit values produce separate
   * cache entries for this field. Both the list and its items are nullable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getLastNtp",
      type = it.taldelix.android.graphql.type.Article.type.list()
    ).arguments(listOf(
      CompiledArgument.Builder("clientName", CompiledVariable("clientName")).build(),
      CompiledArgument.Builder("limit", CompiledVariable("limit")).build()
    )).selections(__getLastNtp).build()
  )
}
