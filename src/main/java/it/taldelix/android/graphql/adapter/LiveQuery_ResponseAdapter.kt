// @formatter:off
@file:Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "RemoveRedundantQualifierName",
  "RedundantNullableReturnType",
  "FunctionName",
)

package it.taldelix.android.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import it.taldelix.android.graphql.LiveQuery

/**
 * One JSON adapter object per selection set of LiveQuery. Each reads one JSON object, key by key,
 * into the matching LiveQuery model and writes it back in a fixed key order. Parsing starts at
 * Data and goes down through nested adapters wrapped with obj, nullable and list, so each nested
 * adapter only handles the inside of one JSON object.
 */
object LiveQuery_ResponseAdapter {
  object Data: Adapter<LiveQuery.Data> {
    /**
     * The positions in this list are the numbers matched in fromJson's when. If names are
     * reordered here, the branches must be reordered to match.
     */
    val RESPONSE_NAMES = listOf(
      "liveHP"
    )

    /**
     * Reads the top-level data object. A missing liveHP key leaves the field null instead of
     * failing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveQuery.Data {
      var _liveHP: List<LiveQuery.LiveHP?>? = null
      // The loop runs until selectName returns something other than an index into RESPONSE_NAMES,
      // which ends the object. Keys that are not in the list are never assigned to anything.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrapper chain reads from the outside in. The outer nullable accepts a JSON null
          // for the whole field, list reads the array, the inner nullable keeps null entries, and
          // obj(true) buffers each element so LiveHP.fromJson can rewind it. For example, [
          // {"__typename":"Video",…}, null ] gives a two-element list whose second entry is null.
          0 -> _liveHP = LiveHP.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LiveQuery.Data(
        liveHP = _liveHP
      )
    }

    /**
     * The key is always written. A null list is written as JSON null through the same wrapper
     * chain used for reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveQuery.Data) {
      writer.name("liveHP")
      LiveHP.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.liveHP)
    }
  }

  /**
   * Handles an entry whose type varies. The object is scanned once for its type name, then rewound
   * and scanned again by each fragment adapter whose type condition matches.
   */
  object LiveHP: Adapter<LiveQuery.LiveHP> {
    val RESPONSE_NAMES = listOf(
      "__typename"
    )

    /**
     * The reader must be buffered, because rewind is called after the first pass. The obj(true)
     * wrapper in Data provides that buffering.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveQuery.LiveHP {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename is read with the non-null StringAdapter, unlike every other string field in
          // these adapters.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException if the key never appeared, because the fragment checks below
      // need a type name to compare.
      check(__typename != null) {
        "__typename was not found"
      }

      // The condition is true when __typename is among the listed possible types, here only
      // "Video". For "Video", onVideo is filled and onArticle stays null. For a type that matches
      // neither, both stay null.
      val onVideo = if (possibleTypes("Video").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Rewind returns to the start of this object so OnVideo can read its own keys, which the
        // first pass skipped.
        reader.rewind()
        OnVideo.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // This check runs independently of the Video check, so the second pass needs its own rewind.
      val onArticle = if (possibleTypes("Article").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        OnArticle.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // The model keeps both fragment slots. Callers tell the concrete type by which slot is
      // non-null.
      return LiveQuery.LiveHP(
        __typename = __typename,
        onVideo = onVideo,
        onArticle = onArticle
      )
    }

    /**
     * Fragment fields are written into the same JSON object right after __typename, so the inline
     * fragments come out flat as in a GraphQL response. The enclosing obj wrapper opens and closes
     * that object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveQuery.LiveHP) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A fragment that is absent is skipped entirely, so no keys for the unmatched type are
      // written.
      if (value.onVideo != null) {
        OnVideo.toJson(writer, customScalarAdapters, value.onVideo)
      }
      if (value.onArticle != null) {
        OnArticle.toJson(writer, customScalarAdapters, value.onArticle)
      }
    }
  }

  /**
   * Reads the Video-specific fields. Every field is nullable, so a missing key just stays null and
   * no check runs.
   */
  object OnVideo: Adapter<LiveQuery.OnVideo> {
    val RESPONSE_NAMES = listOf(
      "uuid",
      "type",
      "title",
      "url",
      "embedUrl",
      "summary"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveQuery.OnVideo {
      var _uuid: String? = null
      var _type: String? = null
      var _title: LiveQuery.Title? = null
      var _url: String? = null
      var _embedUrl: String? = null
      var _summary: String? = null
      // Each matched key overwrites its variable, so a repeated key keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _uuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // title is an object, so obj() enters and leaves its braces, and nullable() accepts a
          // JSON null.
          2 -> _title = Title.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _embedUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LiveQuery.OnVideo(
        uuid = _uuid,
        type = _type,
        title = _title,
        url = _url,
        embedUrl = _embedUrl,
        summary = _summary
      )
    }

    /**
     * Writes all six keys in RESPONSE_NAMES order, writing null values as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveQuery.OnVideo) {
      writer.name("uuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.uuid)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("title")
      Title.obj().nullable().toJson(writer, customScalarAdapters, value.title)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("embedUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.embedUrl)
      writer.name("summary")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
    }
  }

  /**
   * The nested title of a video. It holds only leafTitle.
   */
  object Title: Adapter<LiveQuery.Title> {
    val RESPONSE_NAMES = listOf(
      "leafTitle"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveQuery.Title {
      var _leafTitle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _leafTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LiveQuery.Title(
        leafTitle = _leafTitle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveQuery.Title) {
      writer.name("leafTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.leafTitle)
    }
  }

  /**
   * Reads the Article-specific fields, including a nested image object and a list of fragments. As
   * in OnVideo, every field is optional.
   */
  object OnArticle: Adapter<LiveQuery.OnArticle> {
    val RESPONSE_NAMES = listOf(
      "imageWide",
      "uuid",
      "type",
      "title",
      "url",
      "summary",
      "liveFragments"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveQuery.OnArticle {
      var _imageWide: LiveQuery.ImageWide? = null
      var _uuid: String? = null
      var _type: String? = null
      var _title: LiveQuery.Title1? = null
      var _url: String? = null
      var _summary: String? = null
      var _liveFragments: List<LiveQuery.LiveFragment?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // imageWide goes through obj() without buffering. Only liveHP elements, which LiveHP
          // rewinds, use obj(true).
          0 -> _imageWide = ImageWide.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _uuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _title = Title1.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Uses the same chain as liveHP in Data, but without buffering, because LiveFragment
          // reads its keys in one pass. A null field, a null element and an object element are all
          // accepted.
          6 -> _liveFragments = LiveFragment.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LiveQuery.OnArticle(
        imageWide = _imageWide,
        uuid = _uuid,
        type = _type,
        title = _title,
        url = _url,
        summary = _summary,
        liveFragments = _liveFragments
      )
    }

    /**
     * Keys are written in RESPONSE_NAMES order, starting with imageWide.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveQuery.OnArticle) {
      writer.name("imageWide")
      ImageWide.obj().nullable().toJson(writer, customScalarAdapters, value.imageWide)
      writer.name("uuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.uuid)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("title")
      Title1.obj().nullable().toJson(writer, customScalarAdapters, value.title)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("summary")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
      writer.name("liveFragments")
      LiveFragment.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.liveFragments)
    }
  }

  /**
   * Same shape as Title but bound to LiveQuery.Title1, the title type under the article fragment.
   * Changing one adapter does not affect the other.
   */
  object Title1: Adapter<LiveQuery.Title1> {
    val RESPONSE_NAMES = listOf(
      "leafTitle"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveQuery.Title1 {
      var _leafTitle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _leafTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LiveQuery.Title1(
        leafTitle = _leafTitle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveQuery.Title1) {
      writer.name("leafTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.leafTitle)
    }
  }

  /**
   * Reads one entry of liveFragments: plain strings plus a list of text objects.
   */
  object LiveFragment: Adapter<LiveQuery.LiveFragment> {
    val RESPONSE_NAMES = listOf(
      "id",
      "title",
      "text",
      "time"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveQuery.LiveFragment {
      var _id: String? = null
      var _title: String? = null
      var _text: List<LiveQuery.Text?>? = null
      var _time: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // text is an array of objects, each of which may be null, and each is decoded by Text.
          2 -> _text = Text.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _time = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LiveQuery.LiveFragment(
        id = _id,
        title = _title,
        text = _text,
        time = _time
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveQuery.LiveFragment) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("text")
      // Mirrors the read chain in fromJson, so a written fragment reads back into the same shape.
      Text.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.text)
      writer.name("time")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.time)
    }
  }

  /**
   * A single-field object used as an element of LiveFragment's text list.
   */
  object Text: Adapter<LiveQuery.Text> {
    val RESPONSE_NAMES = listOf(
      "text"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveQuery.Text {
      var _text: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LiveQuery.Text(
        text = _text
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveQuery.Text) {
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }

  /**
   * Wraps the image835 object, which has its own adapter below.
   */
  object ImageWide: Adapter<LiveQuery.ImageWide> {
    val RESPONSE_NAMES = listOf(
      "image835"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveQuery.ImageWide {
      var _image835: LiveQuery.Image835? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // false asks for no buffering, since Image835 reads its keys in a single pass without
          // rewinding.
          0 -> _image835 = Image835.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LiveQuery.ImageWide(
        image835 = _image835
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveQuery.ImageWide) {
      writer.name("image835")
      Image835.obj(false).nullable().toJson(writer, customScalarAdapters, value.image835)
    }
  }

  /**
   * The innermost image adapter. It holds only src.
   */
  object Image835: Adapter<LiveQuery.Image835> {
    val RESPONSE_NAMES = listOf(
      "src"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveQuery.Image835 {
      var _src: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // src is the only key read. Any other keys in the image object are left unassigned.
          0 -> _src = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LiveQuery.Image835(
        src = _src
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveQuery.Image835) {
      writer.name("src")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.src)
    }
  }
}
