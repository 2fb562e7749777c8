/*
 * Writes the LiveQuery variables, limit then afterId, as name/value pairs inside a JSON object the
 * caller has already opened.
 */
package it.taldelix.android.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import it.taldelix.android.graphql.LiveQuery

/**
 * This adapter only serializes the query's variables. Reading them back is not supported.
 */
object LiveQuery_VariablesAdapter : com.apollographql.apollo3.api.Adapter<LiveQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveQuery) {
    // Only Present variables are written; an Absent one leaves no key, so with both Absent nothing
    // at all is written.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.afterId is Optional.Present) {
      writer.name("afterId")
      // afterId goes through the nullable string adapter, so Present(null) becomes an explicit
      // JSON null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.afterId)
    }
  }
}
