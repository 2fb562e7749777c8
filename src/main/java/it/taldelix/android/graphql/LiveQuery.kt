/*
 * Describes a GraphQL query that fetches a mixed list of video and article items, with optional
 * paging variables applied to article live fragments. Apollo calls serializeVariables to write
 * limit and afterId through the variables adapter, sends the document or its id, then reads the
 * reply through the response adapter into the nested Data classes below.
 */
package it.taldelix.android.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import it.taldelix.android.graphql.adapter.LiveQuery_ResponseAdapter
import it.taldelix.android.graphql.adapter.LiveQuery_VariablesAdapter
import it.taldelix.android.graphql.selections.LiveQuerySelections

/**
 * Both variables default to Optional.Absent rather than a present null; in the document they feed
 * only liveFragments on Article items.
 */
data class LiveQuery(
  val limit: Optional<Int?> = Optional.Absent,
  val afterId: Optional<String?> = Optional.Absent
) : Query<LiveQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    LiveQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads and writes Data as a JSON object.
   */
  override fun adapter(): Adapter<LiveQuery.Data> = LiveQuery_ResponseAdapter.Data.obj()

  /**
   * Builds a root field named "data" of the schema Query type, carrying the generated selection
   * set.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      it.taldelix.android.graphql.type.Query.type)
      .selections(LiveQuerySelections.__root)
      .build()

  data class Data(
    val liveHP: List<LiveHP?>?,
  ) : Query.Data

  /**
   * __typename reports the concrete type: onVideo is filled only for Video items and onArticle
   * only for Article items, so both stay null for any other type.
   */
  data class LiveHP(
    val __typename: String,
    val onVideo: OnVideo?,
    val onArticle: OnArticle?,
  )

  data class OnVideo(
    val uuid: String?,
    val type: String?,
    val title: Title?,
    val url: String?,
    val embedUrl: String?,
    val summary: String?,
  )

  data class Title(
    val leafTitle: String?,
  )

  data class OnArticle(
    val imageWide: ImageWide?,
    val uuid: String?,
    val type: String?,
    val title: Title1?,
    val url: String?,
    val summary: String?,
    val liveFragments: List<LiveFragment?>?,
  )

  data class ImageWide(
    val image835: Image835?,
  )

  data class Image835(
    val src: String?,
  )

  /**
   * Has the same shape as Title but is a separate type, used only under OnArticle.
   */
  data class Title1(
    val leafTitle: String?,
  )

  data class LiveFragment(
    val id: String?,
    val title: String?,
    val text: List<Text?>?,
    val time: String?,
  )

  data class Text(
    val text: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "9e703c2c0075fcc1334b1e584dd7345d32a0f6cd42c83c54c84794b708636437"

    /**
     * Each ${'$'} yields a literal dollar sign, so the text keeps the $limit and $afterId variable
     * references.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query Live(${'$'}limit: Int, ${'$'}afterId: String) { liveHP { __typename ... on Video { uuid type title { leafTitle } url(abs: true) embedUrl summary } ... on Article { imageWide { image835 { src } } uuid type title { leafTitle } url(abs: true) summary liveFragments(limit: ${'$'}limit, afterId: ${'$'}afterId) { id title text { text } time } } } }"

    const val OPERATION_NAME: String = "Live"
  }
}
