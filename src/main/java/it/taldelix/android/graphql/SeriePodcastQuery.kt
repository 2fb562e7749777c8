/*
 * Describes a GraphQL query that fetches one podcast series by uuid, with its square image source,
 * title and podcast items. Apollo calls serializeVariables to write uuid, sends the document or
 * its id, and reads the reply through adapter() into the nested nullable data classes under Data.
 * rootField links the reply's data root to the generated selection tree.
 */
package it.taldelix.android.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import it.taldelix.android.graphql.adapter.SeriePodcastQuery_ResponseAdapter
import it.taldelix.android.graphql.adapter.SeriePodcastQuery_VariablesAdapter
import it.taldelix.android.graphql.selections.SeriePodcastQuerySelections

data class SeriePodcastQuery(
  val uuid: String
) : Query<SeriePodcastQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes uuid into the variables JSON through the generated adapter; the query declares it
   * String!, which the non-null Kotlin type matches.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      SeriePodcastQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() makes the Data adapter read a JSON object.
   */
  override fun adapter(): Adapter<Data> = SeriePodcastQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = it.taldelix.android.graphql.type.Query.type
  )
    .selections(selections = SeriePodcastQuerySelections.__root)
    .build()

  /**
   * seriePodcast is nullable, so callers must handle a missing series.
   */
  data class Data(
    val seriePodcast: SeriePodcast?
  ) : Query.Data

  data class SeriePodcast(
    val squaredMasterFoto: SquaredMasterFoto?,
    val title: Title?,
    val podcastItems: List<PodcastItem?>?
  )

  data class SquaredMasterFoto(
    val src: String?
  )

  data class Title(
    val leafTitle: String?
  )

  data class PodcastItem(
    val title: Title1?,
    val url: String?,
    val urlPodcast: String?
  )

  data class Title1(
    val leafTitle: String?
  )

  companion object {
    const val OPERATION_ID: String = "1038717bc50b4f755b68d2b37dde094a141fe50e10ecc457924ab39711108ea1"

    /**
     * ${'$'} keeps $uuid literal inside the Kotlin string, and podcastItems(limit: 1) asks the
     * server for a single item.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query seriePodcast(${'$'}uuid: String!) { seriePodcast(uuid: ${'$'}uuid) { squaredMasterFoto { src } title { leafTitle } podcastItems(limit: 1) { title { leafTitle } url: url(abs: true) urlPodcast } } }"

    const val OPERATION_NAME: String = "seriePodcast"
  }
}
