/*
 * Describes the field tree of the banner query: a single article looked up by the uuid variable,
 * with its title and squared image each reduced to one string. __root wraps __article, which
 * points at __title and __squaredMasterFoto. Those two are declared first because object
 * properties initialize from top to bottom.
 */
package it.taldelix.android.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

public object GetBannerQuerySelections {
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
   * uuid is selected again here as a nullable field, separate from the uuid argument used for
   * lookup. labelLink is a plain string kept alongside the article's url.
   */
  private val __article: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "uuid",
      type = it.taldelix.android.graphql.type.GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = it.taldelix.android.graphql.type.ContentTitle.type
    ).selections(__title).build(),
    CompiledField.Builder(
      name = "subhead",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "squaredMasterFoto",
      type = it.taldelix.android.graphql.type.Image.type
    ).selections(__squaredMasterFoto).build(),
    CompiledField.Builder(
      name = "labelLink",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build()
  )

  /**
   * article has no notNull wrapper, so a null article in the response is accepted as it is. Its
   * uuid argument takes the operation variable of the same name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "article",
      type = it.taldelix.android.graphql.type.Article.type
    ).arguments(listOf(
      CompiledArgument.Builder("uuid", CompiledVariable("uuid")).build()
    )).selections(__article).build()
  )
}
