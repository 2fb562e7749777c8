/*
 * Converts the LastNTPQuery JSON to and from Kotlin models. Data holds an optional list of
 * GetLastNtp entries, and each entry's title is read by Title. Both reading and writing pass from
 * Data through the list adapter into GetLastNtp and Title, and within each adapter the order of
 * RESPONSE_NAMES must match the when indices.
 */
package it.taldelix.android.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import it.taldelix.android.graphql.LastNTPQuery

object LastNTPQuery_ResponseAdapter {
  object Data : Adapter<LastNTPQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("getLastNtp")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LastNTPQuery.Data {
      // The list and each of its elements may be null, matching the two nullable() calls below.
      var getLastNtp: List<LastNTPQuery.GetLastNtp?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads from the inside out: obj() reads one object, the inner nullable()
          // allows null elements, list() reads the array, and the outer nullable() allows a null
          // array. For example, [{"url":"a"}, null] gives a list of two entries whose second is
          // null.
          0 -> getLastNtp = LastNTPQuery_ResponseAdapter.GetLastNtp.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LastNTPQuery.Data(
        getLastNtp = getLastNtp
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LastNTPQuery.Data,
    ) {
      writer.name("getLastNtp")
      // The same chain writes the list back, so a null list or a null element is written as an
      // explicit null.
      LastNTPQuery_ResponseAdapter.GetLastNtp.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.getLastNtp)
    }
  }

  object GetLastNtp : Adapter<LastNTPQuery.GetLastNtp> {
    /**
     * The indices run title 0, url 1, section 2 and sectionId 3.
     */
    val RESPONSE_NAMES: List<String> = listOf("title", "url", "section", "sectionId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LastNTPQuery.GetLastNtp {
      var title: LastNTPQuery.Title? = null
      var url: String? = null
      var section: String? = null
      var sectionId: String? = null
      // A missing key leaves its variable null, and a repeated key keeps the last value read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = LastNTPQuery_ResponseAdapter.Title.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> section = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> sectionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LastNTPQuery.GetLastNtp(
        title = title,
        url = url,
        section = section,
        sectionId = sectionId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LastNTPQuery.GetLastNtp,
    ) {
      // All four keys are written on every call, null values included.
      writer.name("title")
      LastNTPQuery_ResponseAdapter.Title.obj().nullable().toJson(writer, customScalarAdapters, value.title)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("section")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.section)

      writer.name("sectionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sectionId)
    }
  }

  object Title : Adapter<LastNTPQuery.Title> {
    val RESPONSE_NAMES: List<String> = listOf("leafTitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LastNTPQuery.Title {
      // An empty object {} gives a Title whose leafTitle is null, which differs from a null title.
      var leafTitle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> leafTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LastNTPQuery.Title(
        leafTitle = leafTitle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LastNTPQuery.Title,
    ) {
      // The braces around this object come from the obj() wrapper that GetLastNtp.toJson uses.
      writer.name("leafTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.leafTitle)
    }
  }
}
