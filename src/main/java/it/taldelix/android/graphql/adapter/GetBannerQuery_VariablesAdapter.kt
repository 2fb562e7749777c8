/*
 * Writes the single GetBannerQuery variable as a name/value pair inside a JSON object the caller
 * has already opened.
 */
package it.taldelix.android.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import it.taldelix.android.graphql.GetBannerQuery

/**
 * This adapter only serializes the query's variables. Reading them back is not supported.
 */
object GetBannerQuery_VariablesAdapter : com.apollographql.apollo3.api.Adapter<GetBannerQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBannerQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBannerQuery) {
    // uuid is written only when Present: Absent omits the key entirely, while Present(null) writes
    // "uuid": null, because the nullable adapter accepts null.
    if (value.uuid is Optional.Present) {
      writer.name("uuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.uuid)
    }
  }
}
