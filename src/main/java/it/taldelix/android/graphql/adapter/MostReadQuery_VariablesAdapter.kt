/*
 * Writes the MostReadQuery variables, limit then interval, both nullable ints, as name/value pairs
 * inside a JSON object the caller has already opened.
 */
package it.taldelix.android.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import it.taldelix.android.graphql.MostReadQuery

/**
 * This adapter only serializes the query's variables. Reading them back is not supported.
 */
object MostReadQuery_VariablesAdapter : com.apollographql.apollo3.api.Adapter<MostReadQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MostReadQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MostReadQuery) {
    // limit and interval are tested separately; each Absent one adds no key, and Present(null)
    // writes the key with a JSON null value.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.interval is Optional.Present) {
      writer.name("interval")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.interval)
    }
  }
}
