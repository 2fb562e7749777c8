/*
 * Describes, as Apollo compiled selections, the field tree of the discover query, so that the
 * normalized cache reads and writes its response with the same shape. __root is the only public
 * entry point. It nests __discover, which branches on __typename into __onRecommendationItem or
 * __onVideo. __onVideo in turn nests __title1, __cover and __rectangleMasterFoto. Kotlin object
 * properties initialize in source order, so each nested list must be declared above the list that
 * references it; otherwise that list would hold null at construction.
 */
package it.taldelix.android.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object DiscoverQuerySelections {
  /**
   * These fields are used only when the item's __typename is RecommendationItem. uuid and title
   * are aliased because the Video branch selects fields with the same names but different shapes.
   * uuid is non-null here and nullable there, and title is a String here but a ContentTitle object
   * there. Sharing one response key would break GraphQL's field-merging rule, so the parsed data
   * carries recommendation_uuid and recommendation_title instead.
   */
  private val __onRecommendationItem: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "uuid",
      type = it.taldelix.android.graphql.type.GraphQLID.type.notNull()
    ).alias("recommendation_uuid").build(),
    CompiledField.Builder(
      name = "title",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).alias("recommendation_title").build(),
    CompiledField.Builder(
      name = "subhead",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "summary",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "date",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "subtype",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "docRulesView",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "productName",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "squareImage",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "rectangularImage",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "author",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "badgeImage",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build()
  )

  /**
   * This is the leaf of the Video title object. Only leafTitle is requested, so no other
   * ContentTitle field is stored from this query.
   */
  private val __title1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "leafTitle",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build()
  )

  private val __cover: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "large",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build()
  )

  /**
   * Image objects are reduced to their src string, and cover likewise keeps only its large
   * variant.
   */
  private val __rectangleMasterFoto: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "src",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build()
  )

  /**
   * These fields are used when __typename is Video. title, cover and rectangleMasterFoto are
   * objects, so each points at its own nested list. To change what they return, edit __title1,
   * __cover or __rectangleMasterFoto rather than this list.
   */
  private val __onVideo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "uuid",
      type = it.taldelix.android.graphql.type.GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = it.taldelix.android.graphql.type.ContentTitle.type
    ).selections(__title1).build(),
    CompiledField.Builder(
      name = "url",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "subhead",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "section",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "sectionId",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = it.taldelix.android.graphql.type.GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "cover",
      type = it.taldelix.android.graphql.type.MediaCover.type
    ).selections(__cover).build(),
    CompiledField.Builder(
      name = "rectangleMasterFoto",
      type = it.taldelix.android.graphql.type.Image.type
    ).selections(__rectangleMasterFoto).build()
  )

  /**
   * __typename is selected as non-null because both fragments are chosen by comparing it with
   * possibleTypes. An item whose type is neither RecommendationItem nor Video keeps only
   * __typename.
   */
  private val __discover: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = it.taldelix.android.graphql.type.GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RecommendationItem",
      possibleTypes = listOf("RecommendationItem")
    ).selections(__onRecommendationItem).build(),
    CompiledFragment.Builder(
      typeCondition = "Video",
      possibleTypes = listOf("Video")
    ).selections(__onVideo).build()
  )

  /**
   * discover is a nullable list of DiscoverItem. The schema argument consensoCMP is fed from the
   * operation variable consentCMP, so the two names differ and must be renamed together; userid
   * uses matching names. Variable values are resolved for each call when the field's cache key is
   * built, so each distinct consentCMP and userid pair is cached separately.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "discover",
      type = it.taldelix.android.graphql.type.DiscoverItem.type.list()
    ).arguments(listOf(
      CompiledArgument.Builder("consensoCMP", CompiledVariable("consentCMP")).build(),
      CompiledArgument.Builder("userid", CompiledVariable("userid")).build()
    )).selections(__discover).build()
  )
}
