/*
 * Describes the liveHP query: a nullable list of LiveHPCom items, each resolved by __typename into
 * a Video branch or an Article branch. The Article branch also carries imageWide, reduced to its
 * image835 src. It also carries a list of liveFragments paged by the afterId and limit variables,
 * each holding paragraph texts. __root is the only public list, and every private list it reaches
 * is declared above its user because object properties initialize in source order.
 */
package it.taldelix.android.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object LiveQuerySelections {
  private val __title: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "leafTitle",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build()
  )

  /**
   * The abs argument on url is a literal true, not a variable. It is therefore fixed in the
   * selection and forms part of the field's cache key on every call. embedUrl is requested only on
   * this Video branch.
   */
  private val __onVideo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "uuid",
      type = it.taldelix.android.graphql.type.GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = it.taldelix.android.graphql.type.ContentTitle.type
    ).selections(__title).build(),
    CompiledField.Builder(
      name = "url",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).arguments(listOf(
        CompiledArgument.Builder("abs", true).build()
    )).build(),
    CompiledField.Builder(
      name = "embedUrl",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "summary",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build()
  )

  private val __image835: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "src",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build()
  )

  private val __imageWide: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "image835",
      type = it.taldelix.android.graphql.type.Image.type
    ).selections(__image835).build()
  )

  /**
   * This has the same shape as __title but belongs to the Article branch, so editing one leaves
   * the other branch unchanged.
   */
  private val __title1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "leafTitle",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build()
  )

  private val __text: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "text",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build()
  )

  /**
   * Each live fragment carries an id, title and time, plus a list of Paragraph objects of which
   * only text is kept.
   */
  private val __liveFragments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = it.taldelix.android.graphql.type.GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "text",
      type = it.taldelix.android.graphql.type.Paragraph.type.list()
    ).selections(__text).build(),
    CompiledField.Builder(
      name = "time",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build()
  )

  /**
   * liveFragments is the only field in this file that takes variables. Because variables belong to
   * the whole operation, the same afterId and limit apply to the liveFragments of every article in
   * the list.
   */
  private val __onArticle: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "imageWide",
      type = it.taldelix.android.graphql.type.ImageWide.type
    ).selections(__imageWide).build(),
    CompiledField.Builder(
      name = "uuid",
      type = it.taldelix.android.graphql.type.GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = it.taldelix.android.graphql.type.ContentTitle.type
    ).selections(__title1).build(),
    CompiledField.Builder(
      name = "url",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).arguments(listOf(
        CompiledArgument.Builder("abs", true).build()
    )).build(),
    CompiledField.Builder(
      name = "summary",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "liveFragments",
      type = it.taldelix.android.graphql.type.Fragment.type.list()
    ).arguments(listOf(
      CompiledArgument.Builder("afterId", CompiledVariable("afterId")).build(),
      CompiledArgument.Builder("limit", CompiledVariable("limit")).build()
    )).selections(__liveFragments).build()
  )

  /**
   * __typename must be present so the fragments can be matched against possibleTypes. An item that
   * is neither Video nor Article keeps only __typename.
   */
  private val __liveHP: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = it.taldelix.android.graphql.type.GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Video",
      possibleTypes = listOf("Video")
    ).selections(__onVideo).build(),
    CompiledFragment.Builder(
      typeCondition = "Article",
      possibleTypes = listOf("Article")
    ).selections(__onArticle).build()
  )

  /**
   * liveHP takes no arguments, so every call shares one cache key for the root field. The nested
   * liveFragments key still varies with afterId and limit.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "liveHP",
      type = it.taldelix.android.graphql.type.LiveHPCom.type.list()
    ).selections(__liveHP).build()
  )
}
