/*
 * Converts the JSON response of MustSeePodcastQuery into its nested model objects and back, with
 * one adapter object per level: Data holds RubricheNew, whose items each hold PodcastItems, and
 * each of those has a ParentSerie (photo and title) and its own title. Parsing descends through
 * these adapters in that order, and each adapter is wrapped with obj(), which handles the
 * enclosing JSON object so that fromJson and toJson deal only with fields. nullable() and list()
 * are added wherever the model field is nullable or a list. Each fromJson collects fields into
 * local variables, stops when selectName returns an index outside its branches, and only then
 * builds the model; toJson writes every field back in the same order, nulls included.
 */
package it.taldelix.android.graphql.adapter

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import it.taldelix.android.graphql.MustSeePodcastQuery

object MustSeePodcastQuery_ResponseAdapter {

   object Data : com.apollographql.apollo3.api.Adapter<MustSeePodcastQuery.Data> {
    /**
     * selectName returns a position in this list and the when branches below are keyed on those
     * positions, so reordering the list without also reordering the branches would store values in
     * the wrong variable.
     */
    val RESPONSE_NAMES: List<String> = listOf("rubricheNew")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MustSeePodcastQuery.Data {
      // Starts as null so that a response which never supplies rubricheNew can be detected when
      // the model is built.
      var _rubricheNew: MustSeePodcastQuery.RubricheNew? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _rubricheNew = RubricheNew.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! makes a response without rubricheNew fail here with a NullPointerException instead
      // of producing a Data with no root.
      return MustSeePodcastQuery.Data(
        rubricheNew = _rubricheNew!!
      )
    }

    /**
     * Writes only the name and value pair; the braces come from the obj() wrapper applied by
     * whoever calls this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MustSeePodcastQuery.Data) {
      writer.name("rubricheNew")
      RubricheNew.obj().toJson(writer, customScalarAdapters, value.rubricheNew)
    }
  }

  object RubricheNew : com.apollographql.apollo3.api.Adapter<MustSeePodcastQuery.RubricheNew> {
    /**
     * hasNext is mandatory and items is optional, as the construction below shows.
     */
    val RESPONSE_NAMES: List<String> = listOf("hasNext", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MustSeePodcastQuery.RubricheNew {
      var _hasNext: Boolean? = null
      var _items: List<MustSeePodcastQuery.Item?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNext = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // items is read as a nullable list of nullable Item objects, so a JSON null for the
          // whole array is accepted, and so are null entries inside it; for example [null, {...}]
          // yields a list of size 2 whose first element is null.
          1 -> _items = Item.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If hasNext never appears, the !! throws, whereas a missing items simply stays null.
      return MustSeePodcastQuery.RubricheNew(
        hasNext = _hasNext!!,
        items = _items
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MustSeePodcastQuery.RubricheNew) {
      writer.name("hasNext")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNext)
      writer.name("items")
      // Uses the same adapter chain as reading, so a null list and null entries inside the list
      // survive a round trip unchanged.
      Item.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : com.apollographql.apollo3.api.Adapter<MustSeePodcastQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf("podcastItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MustSeePodcastQuery.Item {
      var _podcastItems: List<MustSeePodcastQuery.PodcastItem?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same nullable-list-of-nullable-objects pattern as items, here with PodcastItem
          // elements.
          0 -> _podcastItems = PodcastItem.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // When the podcastItems key is absent, the result has podcastItems = null, and toJson later
      // writes that back as an explicit null.
      return MustSeePodcastQuery.Item(
        podcastItems = _podcastItems
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MustSeePodcastQuery.Item) {
      writer.name("podcastItems")
      PodcastItem.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.podcastItems)
    }
  }

  object PodcastItem : com.apollographql.apollo3.api.Adapter<MustSeePodcastQuery.PodcastItem> {
    /**
     * All four fields are optional, so nothing in this adapter uses !!.
     */
    val RESPONSE_NAMES: List<String> = listOf("createdAt", "url", "parentSerie", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MustSeePodcastQuery.PodcastItem {
      var _createdAt: String? = null
      var _url: String? = null
      var _parentSerie: MustSeePodcastQuery.ParentSerie? = null
      var _title: MustSeePodcastQuery.Title1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // createdAt is kept as a nullable String; no date conversion happens in this adapter.
          0 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _parentSerie = ParentSerie.obj().nullable().fromJson(reader, customScalarAdapters)
          // This title uses the Title1 model, which is separate from the Title used by ParentSerie
          // even though both carry only leafTitle.
          3 -> _title = Title1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MustSeePodcastQuery.PodcastItem(
        createdAt = _createdAt,
        url = _url,
        parentSerie = _parentSerie,
        title = _title
      )
    }

    /**
     * Writes all four keys, even when a value is null, in the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MustSeePodcastQuery.PodcastItem) {
      writer.name("createdAt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("parentSerie")
      ParentSerie.obj().nullable().toJson(writer, customScalarAdapters, value.parentSerie)
      writer.name("title")
      Title1.obj().nullable().toJson(writer, customScalarAdapters, value.title)
    }
  }

  object ParentSerie : com.apollographql.apollo3.api.Adapter<MustSeePodcastQuery.ParentSerie> {
    val RESPONSE_NAMES: List<String> = listOf("squaredMasterFoto", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MustSeePodcastQuery.ParentSerie {
      var _squaredMasterFoto: MustSeePodcastQuery.SquaredMasterFoto? = null
      var _title: MustSeePodcastQuery.Title? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing photo object leaves squaredMasterFoto null instead of failing.
          0 -> _squaredMasterFoto = SquaredMasterFoto.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _title = Title.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MustSeePodcastQuery.ParentSerie(
        squaredMasterFoto = _squaredMasterFoto,
        title = _title
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MustSeePodcastQuery.ParentSerie) {
      writer.name("squaredMasterFoto")
      SquaredMasterFoto.obj().nullable().toJson(writer, customScalarAdapters, value.squaredMasterFoto)
      writer.name("title")
      Title.obj().nullable().toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Holds only the image source string of the parent series' photo.
   */
  object SquaredMasterFoto : com.apollographql.apollo3.api.Adapter<MustSeePodcastQuery.SquaredMasterFoto> {
    val RESPONSE_NAMES: List<String> = listOf("src")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MustSeePodcastQuery.SquaredMasterFoto {
      var _src: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _src = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MustSeePodcastQuery.SquaredMasterFoto(
        src = _src
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MustSeePodcastQuery.SquaredMasterFoto) {
      writer.name("src")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.src)
    }
  }

  /**
   * Bound to MustSeePodcastQuery.Title, the type of ParentSerie.title; it reads the same JSON as
   * Title1 but cannot be swapped for it because each targets a different model class.
   */
  object Title : com.apollographql.apollo3.api.Adapter<MustSeePodcastQuery.Title> {
    val RESPONSE_NAMES: List<String> = listOf("leafTitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MustSeePodcastQuery.Title {
      var _leafTitle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _leafTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MustSeePodcastQuery.Title(
        leafTitle = _leafTitle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MustSeePodcastQuery.Title) {
      writer.name("leafTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.leafTitle)
    }
  }

  /**
   * Bound to MustSeePodcastQuery.Title1, the type of PodcastItem.title; its body matches Title
   * apart from the model it constructs.
   */
  object Title1 : com.apollographql.apollo3.api.Adapter<MustSeePodcastQuery.Title1> {
    val RESPONSE_NAMES: List<String> = listOf("leafTitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MustSeePodcastQuery.Title1 {
      var _leafTitle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _leafTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MustSeePodcastQuery.Title1(
        leafTitle = _leafTitle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MustSeePodcastQuery.Title1) {
      writer.name("leafTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.leafTitle)
    }
  }
}
