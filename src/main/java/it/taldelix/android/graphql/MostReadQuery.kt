/*
 * Defines the Apollo query that fetches the most-read articles, with optional limit and interval
 * arguments. The variables adapter writes the two arguments as JSON, and the response adapter
 * parses the reply into Data. rootField gives the selection tree under the data root.
 */
package it.taldelix.android.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import it.taldelix.android.graphql.adapter.MostReadQuery_ResponseAdapter
import it.taldelix.android.graphql.adapter.MostReadQuery_VariablesAdapter
import it.taldelix.android.graphql.selections.MostReadQuerySelections

/**
 * Optional.Absent leaves an argument out of the request. Optional.Present(null) sends it as an
 * explicit null.
 */
data class MostReadQuery(
  val limit: Optional<Int?> = Optional.Absent,
  val interval: Optional<Int?> = Optional.Absent,
) : Query<MostReadQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit = MostReadQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the Data field adapter so it reads a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = MostReadQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = it.taldelix.android.graphql.type.Query.type
  ).selections(MostReadQuerySelections.__root)
  .build()

  /**
   * Both the list and each entry in it may be null, so callers have to handle either case.
   */
  data class Data(
    val mostReadArticle: List<MostReadArticle?>?,
  ) : Query.Data

  data class MostReadArticle(
    val title: Title?,
    val sectionId: String?,
    val url: String?,
    val squaredMasterFoto: SquaredMasterFoto?,
  )

  data class Title(
    val leafTitle: String?,
  )

  data class SquaredMasterFoto(
    val src: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "b526358110b98ba84f1e6f03b50b23431505daa49b39f2e97858eaf4d6c59f8a"

    val OPERATION_DOCUMENT: String
      get() = "query mostRead(\$limit: Int, \$interval: Int) { mostReadArticle(limit: \$limit, interval: \$interval) { title { leafTitle } sectionId url: url(abs: true) squaredMasterFoto { src } } }"

    const val OPERATION_NAME: String = "mostRead"
  }
}
