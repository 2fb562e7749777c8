/*
 * Defines a GraphQL query that asks for a list of recent items for a client, with an optional cap
 * on how many are returned, in a form the Apollo runtime can send and decode. Variables go out
 * through the variables adapter. The response adapter parses the reply into Data, whose GetLastNtp
 * entries each hold a nested Title plus url, section and sectionId strings.
 */
package it.taldelix.android.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import it.taldelix.android.graphql.adapter.LastNTPQuery_ResponseAdapter
import it.taldelix.android.graphql.adapter.LastNTPQuery_VariablesAdapter
import it.taldelix.android.graphql.selections.LastNTPQuerySelections

data class LastNTPQuery(
  val clientName: Optional<String?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent
) : Query<LastNTPQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    LastNTPQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LastNTPQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema Query, with its child selections taken
   * from LastNTPQuerySelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = it.taldelix.android.graphql.type.Query.type
  ).selections(LastNTPQuerySelections.__root).build()

  /**
   * A null list and an empty list are distinct outcomes; entries and each of their fields may be
   * null.
   */
  data class Data(
    val getLastNtp: List<GetLastNtp?>?
  ) : Query.Data

  data class GetLastNtp(
    val title: Title?,
    val url: String?,
    val section: String?,
    val sectionId: String?
  )

  data class Title(
    val leafTitle: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "8d5ca45c4af673104519c61ca9b4712936ffbbc76ec3e9b451852d855b45d188"

    val OPERATION_DOCUMENT: String
      get() = "query lastNTP(\$clientName: String, \$limit: Int) { getLastNtp(clientName: \$clientName, limit: \$limit) { title { leafTitle } url section sectionId } }"

    const val OPERATION_NAME: String = "lastNTP"
  }
}
