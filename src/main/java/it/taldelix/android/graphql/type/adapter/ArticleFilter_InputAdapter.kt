/*
 * Writes an ArticleFilter as a GraphQL input object, emitting the field, value, operator and
 * valueList entries only when their Optional is Present. Absent entries are left out of the JSON
 * entirely, while a Present null is written as JSON null by the nullable adapters. fromJson always
 * throws, since the type is only ever written.
 */
package it.taldelix.android.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import it.taldelix.android.graphql.type.ArticleFilter

object ArticleFilter_InputAdapter : Adapter<ArticleFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ArticleFilter,
  ) {
    if (value.field is Optional.Present) {
      writer.name("field")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.field)
    }
    if (value.value is Optional.Present) {
      writer.name("value")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.value)
    }
    if (value.operator is Optional.Present) {
      writer.name("operator")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.operator)
    }
    if (value.valueList is Optional.Present) {
      writer.name("valueList")
      // valueList is a nullable list of nullable strings, so for example Present(listOf("a",
      // null)) is written as ["a", null] and Present(null) as null.
      NullableStringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.valueList)
    }
  }
}
