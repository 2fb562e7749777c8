/*
 * Writes the DiscoverQuery variables as name/value pairs inside a JSON object the caller has
 * already opened; it never opens or closes the object itself.
 */
package it.taldelix.android.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import it.taldelix.android.graphql.DiscoverQuery

/**
 * This adapter only serializes the query's variables. Reading them back is not supported.
 */
object DiscoverQuery_VariablesAdapter : com.apollographql.apollo3.api.Adapter<DiscoverQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoverQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoverQuery) {
    // An Absent userid writes no key at all; a Present one must hold a non-null string, since
    // StringAdapter takes no null.
    if (value.userid is Optional.Present) {
      writer.name("userid")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.userid)
    }
    // Through the nullable adapter, Present(null) writes "consentCMP": null, which is different
    // JSON from leaving the key out.
    if (value.consentCMP is Optional.Present) {
      writer.name("consentCMP")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.consentCMP)
    }
  }
}
