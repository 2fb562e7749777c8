/*
 * Defines a GraphQL query that fetches rubricheNew entries, optionally narrowed by type, channel
 * and filter, and asks for at most one podcast item per entry. The query hands Apollo its id, text
 * and name from the companion object, writes its variables through the variables adapter, and
 * turns responses into the nested Data classes through the response adapter.
 */
package it.taldelix.android.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import it.taldelix.android.graphql.adapter.MustSeePodcastQuery_ResponseAdapter
import it.taldelix.android.graphql.adapter.MustSeePodcastQuery_VariablesAdapter
import it.taldelix.android.graphql.selections.MustSeePodcastQuerySelections
import it.taldelix.android.graphql.type.ArticleFilter

/**
 * Every variable defaults to Optional.Absent, which is a different value from
 * Optional.Present(null), so a variable can be left unset or set to null.
 */
data class MustSeePodcastQuery(
  val type: Optional<String?> = Optional.Absent,
  val channel: Optional<String?> = Optional.Absent,
  val filter: Optional<List<ArticleFilter?>?> = Optional.Absent
) : Query<MustSeePodcastQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MustSeePodcastQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = MustSeePodcastQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Query type, and its selection tree
   * comes from MustSeePodcastQuerySelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = it.taldelix.android.graphql.type.Query.type
    )
    .selections(MustSeePodcastQuerySelections.__root)
    .build()

  data class Data(
    val rubricheNew: RubricheNew
  ) : Query.Data

  data class RubricheNew(
    val hasNext: Boolean,
    val items: List<Item?>?
  )

  data class Item(
    val podcastItems: List<PodcastItem?>?
  )

  /**
   * The url field is requested as url(abs: true), and the document's limit: 1 means each
   * podcastItems list holds at most one of these.
   */
  data class PodcastItem(
    val createdAt: String?,
    val url: String?,
    val parentSerie: ParentSerie?,
    val title: Title1?
  )

  data class ParentSerie(
    val squaredMasterFoto: SquaredMasterFoto?,
    val title: Title?
  )

  data class SquaredMasterFoto(
    val src: String?
  )

  data class Title(
    val leafTitle: String?
  )

  /**
   * Title1 has the same shape as Title but holds the item's own title, while Title holds the
   * parent series title.
   */
  data class Title1(
    val leafTitle: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "c242ee60108692fc420cafe95854b7c139f4888fdd32a98ba2f9d51634e3e763"

    /**
     * Each ${'$'} puts a literal dollar sign in the text for the GraphQL variable names.
     */
    val OPERATION_DOCUMENT: String
      get() = "query mustSeePodcast(${'$'}type: String, ${'$'}channel: String, ${'$'}filter: [ArticleFilter]) { rubricheNew(tipo: ${'$'}type, channel: ${'$'}channel, filter: ${'$'}filter) { hasNext items { podcastItems(limit: 1) { createdAt url: url(abs: true) parentSerie { squaredMasterFoto { src } title { leafTitle } } title { leafTitle } } } } }"

    const val OPERATION_NAME: String = "mustSeePodcast"
  }
}
