/*
 * Writes the one SeriePodcastQuery variable, uuid, into a JSON object the caller has already
 * opened.
 */
package it.taldelix.android.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import it.taldelix.android.graphql.SeriePodcastQuery

/**
 * This adapter only serializes the query's variables. Reading them back is not supported.
 */
object SeriePodcastQuery_VariablesAdapter : com.apollographql.apollo3.api.Adapter<SeriePodcastQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeriePodcastQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SeriePodcastQuery) {
    // uuid is a plain non-Optional value, so unlike the other variable adapters the key is written
    // on every call, and StringAdapter takes no null.
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
  }
}
