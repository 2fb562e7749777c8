/*
 * Converts the JSON response of SeriePodcastQuery to and from its Kotlin model classes, with one
 * adapter object per nested selection. Each fromJson loop asks selectName for the next field's
 * index in RESPONSE_NAMES, keeps the last value seen for each field, and builds the model once no
 * further name matches. Nested objects go through obj(), which wraps an adapter in the JSON
 * object's begin and end calls. The nullable() and list() wrappers let null values and arrays
 * through. toJson writes the fields in the same fixed order, so the two methods mirror each other.
 */
package it.taldelix.android.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import it.taldelix.android.graphql.SeriePodcastQuery

/**
 * Data is the entry point. SeriePodcast, PodcastItem and the title and photo adapters are reached
 * only through the adapters that nest them.
 */
object SeriePodcastQuery_ResponseAdapter {
  object Data : Adapter<SeriePodcastQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        SeriePodcastQuery.Data {
      var _seriePodcast: SeriePodcastQuery.SeriePodcast? = null
      while(true) {
        // A field missing from the response never matches a branch, so its variable stays null in
        // the built model.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _seriePodcast = SeriePodcast.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing or null seriePodcast yields Data(seriePodcast = null) rather than an error.
      return SeriePodcastQuery.Data(
        seriePodcast = _seriePodcast
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SeriePodcastQuery.Data
    ) {
        // toJson writes the name even when the value is null, so a null seriePodcast is written as
        // "seriePodcast": null instead of being left out.
        writer.name("seriePodcast")
        SeriePodcast.obj().nullable().toJson(writer, customScalarAdapters,
            value.seriePodcast)

    }
    
      /**
       * Each entry's index must equal the matching branch number in fromJson. Reordering the list
       * without renumbering the branches would put values into the wrong fields.
       */
      val RESPONSE_NAMES: List<String> = listOf(
        "seriePodcast"
      )
    
  }
  
  /**
   * PodcastItem reads one element of the podcastItems array. Each field is optional and defaults
   * to null.
   */
  object PodcastItem : Adapter<SeriePodcastQuery.PodcastItem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        SeriePodcastQuery.PodcastItem {
      var _title: SeriePodcastQuery.Title1? = null
      var _url: String? = null
      var _urlPodcast: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = Title1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _urlPodcast = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"url":"a"} traces to PodcastItem(title = null, url = "a", urlPodcast =
      // null).
      return SeriePodcastQuery.PodcastItem(
        title = _title,
        url = _url,
        urlPodcast = _urlPodcast
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SeriePodcastQuery.PodcastItem
    ) {
        writer.name("title")
        Title1.obj().nullable().toJson(writer, customScalarAdapters, value.title)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("urlPodcast")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlPodcast)

    }
    
      /**
       * Index 0 is title, 1 is url and 2 is urlPodcast, matching the when branches above.
       */
      val RESPONSE_NAMES: List<String> = listOf(
        "title",
        "url",
        "urlPodcast"
      )
    
  }
  
  /**
   * SeriePodcast is the only adapter holding a list. Its photo, title and item fields are each
   * decoded by their own adapter.
   */
  object SeriePodcast : Adapter<SeriePodcastQuery.SeriePodcast> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        SeriePodcastQuery.SeriePodcast {
      var _squaredMasterFoto: SeriePodcastQuery.SquaredMasterFoto? = null
      var _title: SeriePodcastQuery.Title? = null
      var _podcastItems: List<SeriePodcastQuery.PodcastItem?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _squaredMasterFoto = SquaredMasterFoto.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _title = Title.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // The two nullable() layers allow both a null array and null elements. For example,
          // [null, {"url":"a"}] becomes a two-element list whose first entry is null.
          2 -> _podcastItems = PodcastItem.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SeriePodcastQuery.SeriePodcast(
        squaredMasterFoto = _squaredMasterFoto,
        title = _title,
        podcastItems = _podcastItems
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SeriePodcastQuery.SeriePodcast
    ) {
        writer.name("squaredMasterFoto")
        SquaredMasterFoto.obj().nullable().toJson(writer, customScalarAdapters,
            value.squaredMasterFoto)
        writer.name("title")
        Title.obj().nullable().toJson(writer, customScalarAdapters, value.title)
        writer.name("podcastItems")
        // The wrapper chain must stay identical to the one in fromJson, so that written JSON reads
        // back into an equal list.
        PodcastItem.obj().nullable().list().nullable().toJson(writer,
            customScalarAdapters, value.podcastItems)

    }
    
      /**
       * The positions here set the branch numbers in fromJson: 0 is the photo, 1 is the title and
       * 2 is the items.
       */
      val RESPONSE_NAMES: List<String> = listOf(
        "squaredMasterFoto",
        "title",
        "podcastItems"
      )
    
  }
  
  /**
   * SquaredMasterFoto reads the single src string of the series photo and leaves it null when
   * absent.
   */
  object SquaredMasterFoto : Adapter<SeriePodcastQuery.SquaredMasterFoto> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        SeriePodcastQuery.SquaredMasterFoto {
      var _src: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _src = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SeriePodcastQuery.SquaredMasterFoto(
        src = _src
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SeriePodcastQuery.SquaredMasterFoto
    ) {
        writer.name("src")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.src)

    }
    
      /**
       * With only one name, a field is recognised only if it matches "src" at index 0.
       */
      val RESPONSE_NAMES: List<String> = listOf(
        "src"
      )
    
  }
  
  /**
   * Title serves the series title and reads only leafTitle.
   */
  object Title : Adapter<SeriePodcastQuery.Title> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        SeriePodcastQuery.Title {
      var _leafTitle: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _leafTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SeriePodcastQuery.Title(
        leafTitle = _leafTitle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SeriePodcastQuery.Title
    ) {
        writer.name("leafTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.leafTitle)

    }
    
      val RESPONSE_NAMES: List<String> = listOf(
        "leafTitle"
      )
    
  }
  
  /**
   * Title1 has the same shape as Title but builds the separate SeriePodcastQuery.Title1 type that
   * PodcastItem uses. A change to one adapter is not carried over to the other.
   */
  object Title1 : Adapter<SeriePodcastQuery.Title1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        SeriePodcastQuery.Title1 {
      var _leafTitle: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _leafTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SeriePodcastQuery.Title1(
        leafTitle = _leafTitle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SeriePodcastQuery.Title1
    ) {
        writer.name("leafTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.leafTitle)

    }
    
      /**
       * This list must stay in step with the single branch in fromJson above.
       */
      val RESPONSE_NAMES: List<String> = listOf(
        "leafTitle"
      )
    
  }
}
