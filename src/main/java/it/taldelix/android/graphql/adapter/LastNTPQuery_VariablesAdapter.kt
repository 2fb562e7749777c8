/*
 * Writes the LastNTPQuery variables, clientName then limit, as name/value pairs inside a JSON
 * object the caller has already opened.
 */
package it.taldelix.android.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import it.taldelix.android.graphql.LastNTPQuery

/**
 * This adapter only serializes the query's variables. Reading them back is not supported.
 */
object LastNTPQuery_VariablesAdapter : com.apollographql.apollo3.api.Adapter<LastNTPQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LastNTPQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LastNTPQuery) {
    // Each variable is checked on its own, so any mix of the two can be sent; a variable left
    // Absent adds no key at all.
    if (value.clientName is Optional.Present) {
      writer.name("clientName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientName)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      // Present(null) writes "limit": null, which is not the same JSON as an omitted key.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
  }
}
