/*
 * Converts the JSON response of the most-read query to and from its Kotlin model classes, and back
 * again. Each nested object (Data, MostReadArticle, SquaredMasterFoto, Title) has its own adapter,
 * and parent adapters call child adapters wrapped in obj(). Reading is tolerant: any field may be
 * missing or null, and it then stays null in the model. Writing always emits every field, in a
 * fixed order.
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
import it.taldelix.android.graphql.MostReadQuery

object MostReadQuery_ResponseAdapter {
  // Data -> Data

  object Data : Adapter<MostReadQuery.Data> {
    /**
     * The index of each name here is the value that selectName returns, so it must match the
     * numbered branch in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("mostReadArticle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MostReadQuery.Data {
      var _mostReadArticle: List<MostReadQuery.MostReadArticle?>? = null
      // selectName skips keys that are not listed and returns -1 at the end of the object, which
      // hits else and ends the loop. If a key appears twice, the later value wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read the chain from left to right: each element is a MostReadArticle object, the
          // element may be null, the elements form a list, and the whole list may be null. For
          // example, [null, {...}] gives a two-item list whose first item is null.
          0 -> _mostReadArticle = MostReadArticle.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MostReadQuery.Data(
         _mostReadArticle
      )
    }

    /**
     * This writes only the field name and value, never the braces; obj() around the adapter opens
     * and closes the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MostReadQuery.Data) {
      writer.name("mostReadArticle")
      MostReadArticle.obj().nullable().list().nullable().toJson(
          writer,
          customScalarAdapters,
          value.mostReadArticle
      )
    }
  }

  // MostReadArticle -> MostReadArticle

  object MostReadArticle : Adapter<MostReadQuery.MostReadArticle> {
    /**
     * The positions 0 to 3 used in fromJson come from this order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("title", "sectionId", "url", "squaredMasterFoto")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MostReadQuery.MostReadArticle {
      var _title: MostReadQuery.Title? = null
      var _sectionId: String? = null
      var _url: String? = null
      var _squaredMasterFoto: MostReadQuery.SquaredMasterFoto? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null title JSON value gives a null Title, not a Title with a null leafTitle.
          0 -> _title = Title.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _sectionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _squaredMasterFoto = SquaredMasterFoto.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No field is required, so an empty object gives an article with all four values null.
      return MostReadQuery.MostReadArticle(
         _title, _sectionId, _url, _squaredMasterFoto
      )
    }

    /**
     * The output keeps this field order whatever order the keys had when read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MostReadQuery.MostReadArticle) {
      writer.name("title")
      Title.obj().nullable().toJson(writer, customScalarAdapters, value.title)
      writer.name("sectionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sectionId)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("squaredMasterFoto")
      SquaredMasterFoto.obj().nullable().toJson(writer, customScalarAdapters, value.squaredMasterFoto)
    }
  }

  // SquaredMasterFoto -> SquaredMasterFoto

  object SquaredMasterFoto : Adapter<MostReadQuery.SquaredMasterFoto> {
    public val RESPONSE_NAMES: List<String> = listOf("src")

    /**
     * Fields other than src, such as sizes, are skipped by selectName and lost.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MostReadQuery.SquaredMasterFoto {
      var _src: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _src = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MostReadQuery.SquaredMasterFoto(
         _src
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MostReadQuery.SquaredMasterFoto) {
      writer.name("src")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.src)
    }
  }

  // Title -> Title

  object Title : Adapter<MostReadQuery.Title> {
    public val RESPONSE_NAMES: List<String> = listOf("leafTitle")

    /**
     * Only leafTitle is kept; a response holding just other title keys gives a Title with a null
     * leafTitle.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MostReadQuery.Title {
      var _leafTitle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _leafTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MostReadQuery.Title(
         _leafTitle
      )
    }

    /**
     * A null leafTitle is written as an explicit JSON null, not left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MostReadQuery.Title) {
      writer.name("leafTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.leafTitle)
    }
  }
}
