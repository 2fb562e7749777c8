/*
 * Serializes the variables of MustSeePodcastQuery into JSON and supports writing only, since
 * reading throws. Each of type, channel and filter is written only when its Optional is Present.
 * An Absent variable is therefore left out of the JSON entirely, while Present(null) is sent as an
 * explicit null.
 */
package it.taldelix.android.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import it.taldelix.android.graphql.MustSeePodcastQuery
import it.taldelix.android.graphql.type.adapter.ArticleFilter_InputAdapter

object MustSeePodcastQuery_VariablesAdapter : com.apollographql.apollo3.api.Adapter<MustSeePodcastQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MustSeePodcastQuery {
    // Reading is not supported: every call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MustSeePodcastQuery) {
    // present() expects a Present value, so the is-check must come first; an Absent value skips
    // both the name and the value.
    if (value.type is Optional.Present) {
      writer.name("type")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.type)
    }
    if (value.channel is Optional.Present) {
      writer.name("channel")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.channel)
    }
    if (value.filter is Optional.Present) {
      writer.name("filter")
      // filter is written as a nullable list of nullable ArticleFilter objects, and
      // ArticleFilter_InputAdapter serializes each element.
      ArticleFilter_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
