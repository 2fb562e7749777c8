/*
 * Turns the JSON response of DiscoverQuery into its Kotlin model and back, with one adapter object
 * for each selection level. Data reads the nullable "discover" list and passes each element to
 * Discover. Discover first reads __typename, then rewinds the reader and reads the same object
 * again through OnRecommendationItem, OnVideo or both, depending on which type condition matches.
 * OnVideo passes its nested objects on to Title, Cover and RectangleMasterFoto. Each fromJson
 * picks its when branch by the index of a name in that adapter's RESPONSE_NAMES, so the list order
 * and the branch numbers must stay in step.
 */
package it.taldelix.android.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import it.taldelix.android.graphql.DiscoverQuery

/**
 * Holds no state. The nested objects are singletons that call one another directly, so Data is the
 * entry point for a whole response.
 */
object DiscoverQuery_ResponseAdapter {

  /**
   * Adapter for the top-level data object, whose only field is the discover list.
   */
  object Data : Adapter<DiscoverQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoverQuery.Data {
      // Stays null when the "discover" key is absent, so Data can end up with a null list rather
      // than an empty one.
      var discover: List<DiscoverQuery.Discover?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read the chain from the inside out: each element goes through Discover wrapped as a
          // buffered object, an element may be JSON null, the elements form a list, and the whole
          // list may be null. For [ {...}, null ] this gives a two-element list whose second entry
          // is null.
          0 -> discover = Discover.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DiscoverQuery.Data(
        discover = discover
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DiscoverQuery.Data,
    ) {
      writer.name("discover")
      // Uses the same adapter chain as fromJson, so a written value reads back with the same
      // shape. Null elements and a null list are written as JSON null.
      Discover.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.discover)
    }

    /**
     * Index 0 in this list is the 0 branch in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("discover")
  }

  /**
   * Adapter for one discover element, whose concrete fields depend on its GraphQL type.
   */
  object Discover : Adapter<DiscoverQuery.Discover> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoverQuery.Discover {
      var __typename: String? = null
      var onRecommendationItem: DiscoverQuery.OnRecommendationItem? = null
      var onVideo: DiscoverQuery.OnVideo? = null

      // Only __typename is matched here. The fragment fields are read later, in separate passes
      // over the same object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An element without __typename fails with IllegalStateException, because the type name
      // decides which fragment adapters run below.
      check(__typename != null) {
        "__typename was not found"
      }

      // True when __typename is "RecommendationItem". For any other type name,
      // onRecommendationItem stays null.
      if (possibleTypes("RecommendationItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null))
      {
        // Moves the reader back to the start of this object so that OnRecommendationItem sees all
        // of its keys. This depends on the element having been read through the buffered obj(true)
        // adapter in Data.
        reader.rewind()
        onRecommendationItem = OnRecommendationItem.fromJson(reader, customScalarAdapters)

      }


      // Checked separately from the first condition. With __typename "Video" only onVideo is
      // filled, and a type that matches neither condition leaves both fragments null while
      // __typename is kept.
      if (possibleTypes("Video").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null))
      {
        // Rewound again because the previous pass may have consumed the object.
        reader.rewind()
        onVideo = OnVideo.fromJson(reader, customScalarAdapters)

      }


      return DiscoverQuery.Discover(
        __typename = __typename,
        onRecommendationItem = onRecommendationItem,
        onVideo = onVideo
      )
    }

    /**
     * Writes __typename and then the fields of each non-null fragment into one flat object, the
     * same way fromJson read them from one object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DiscoverQuery.Discover,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onRecommendationItem != null) {
        OnRecommendationItem.toJson(writer, customScalarAdapters, value.onRecommendationItem)
      }
      if (value.onVideo != null) {
        OnVideo.toJson(writer, customScalarAdapters, value.onVideo)
      }
    }

    /**
     * Only the type name is selected at this level. The fragment keys are listed in the fragment
     * adapters.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads the RecommendationItem fragment from the same JSON object as its parent element.
   */
  object OnRecommendationItem : Adapter<DiscoverQuery.OnRecommendationItem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoverQuery.OnRecommendationItem {
      var recommendation_uuid: String? = null
      var recommendation_title: String? = null
      var subhead: String? = null
      var url: String? = null
      var summary: String? = null
      var date: String? = null
      var type: String? = null
      var subtype: String? = null
      var docRulesView: String? = null
      var productName: String? = null
      var squareImage: String? = null
      var rectangularImage: String? = null
      var author: String? = null
      var badgeImage: String? = null

      // Any result other than an index from 0 to 13 ends the loop, and the fields read so far are
      // used to build the result.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The only field read with the non-null StringAdapter. All the other fields accept JSON
          // null.
          0 -> recommendation_uuid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> recommendation_title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> subhead = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> subtype = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> docRulesView = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> productName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> squareImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> rectangularImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> author = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> badgeImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! means a response in which "recommendation_uuid" never appears fails with a
      // NullPointerException instead of producing an item without an id.
      return DiscoverQuery.OnRecommendationItem(
        recommendation_uuid = recommendation_uuid!!,
        recommendation_title = recommendation_title,
        subhead = subhead,
        url = url,
        summary = summary,
        date = date,
        type = type,
        subtype = subtype,
        docRulesView = docRulesView,
        productName = productName,
        squareImage = squareImage,
        rectangularImage = rectangularImage,
        author = author,
        badgeImage = badgeImage
      )
    }

    /**
     * Writes all fourteen keys, including those whose value is null, in the same order as
     * RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DiscoverQuery.OnRecommendationItem,
    ) {
      writer.name("recommendation_uuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.recommendation_uuid)
      writer.name("recommendation_title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.recommendation_title)
      writer.name("subhead")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subhead)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("summary")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
      writer.name("date")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("subtype")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtype)
      writer.name("docRulesView")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.docRulesView)
      writer.name("productName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productName)
      writer.name("squareImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.squareImage)
      writer.name("rectangularImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.rectangularImage)
      writer.name("author")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.author)
      writer.name("badgeImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.badgeImage)
    }

    /**
     * A name's position in this list is its branch number in fromJson: "recommendation_uuid" is 0
     * and "badgeImage" is 13. Inserting a name means renumbering every branch after it.
     */
    val RESPONSE_NAMES: List<String> = listOf("recommendation_uuid", "recommendation_title",
        "subhead", "url", "summary", "date", "type", "subtype", "docRulesView", "productName",
        "squareImage", "rectangularImage", "author", "badgeImage")
  }

  /**
   * Reads the Video fragment. Unlike OnRecommendationItem, every field here is nullable, so an
   * object with none of these keys gives an OnVideo with all fields null.
   */
  object OnVideo : Adapter<DiscoverQuery.OnVideo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoverQuery.OnVideo {
      var uuid: String? = null
      var title: DiscoverQuery.Title? = null
      var url: String? = null
      var subhead: String? = null
      var section: String? = null
      var sectionId: String? = null
      var createdAt: String? = null
      var cover: DiscoverQuery.Cover? = null
      var rectangleMasterFoto: DiscoverQuery.RectangleMasterFoto? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // uuid is read with the nullable adapter, so a Video without an id is accepted.
          0 -> uuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // title, cover and rectangleMasterFoto are nested objects read through obj() without
          // buffering, since their adapters never rewind. JSON null gives a null field.
          1 -> title = Title.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> subhead = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> section = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> sectionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> cover = Cover.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> rectangleMasterFoto = RectangleMasterFoto.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DiscoverQuery.OnVideo(
        uuid = uuid,
        title = title,
        url = url,
        subhead = subhead,
        section = section,
        sectionId = sectionId,
        createdAt = createdAt,
        cover = cover,
        rectangleMasterFoto = rectangleMasterFoto
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DiscoverQuery.OnVideo,
    ) {
      // Key order follows RESPONSE_NAMES, and every key is written even when its value is null.
      writer.name("uuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.uuid)
      writer.name("title")
      Title.obj().nullable().toJson(writer, customScalarAdapters, value.title)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("subhead")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subhead)
      writer.name("section")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.section)
      writer.name("sectionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sectionId)
      writer.name("createdAt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("cover")
      Cover.obj().nullable().toJson(writer, customScalarAdapters, value.cover)
      writer.name("rectangleMasterFoto")
      RectangleMasterFoto.obj().nullable().toJson(writer, customScalarAdapters,
          value.rectangleMasterFoto)
    }

    /**
     * The order here must match the when branches 0 through 8 in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("uuid", "title", "url", "subhead", "section",
        "sectionId", "createdAt", "cover", "rectangleMasterFoto")
  }

  /**
   * Adapter for the nested title object of a video, which holds a single nullable leafTitle.
   */
  object Title : Adapter<DiscoverQuery.Title> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoverQuery.Title {
      var leafTitle: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> leafTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DiscoverQuery.Title(
        leafTitle = leafTitle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DiscoverQuery.Title,
    ) {
      writer.name("leafTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.leafTitle)
    }

    val RESPONSE_NAMES: List<String> = listOf("leafTitle")
  }

  /**
   * Adapter for a video's cover object, which holds only the nullable large value.
   */
  object Cover : Adapter<DiscoverQuery.Cover> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoverQuery.Cover {
      var large: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> large = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DiscoverQuery.Cover(
        large = large
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DiscoverQuery.Cover,
    ) {
      writer.name("large")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.large)
    }

    val RESPONSE_NAMES: List<String> = listOf("large")
  }

  /**
   * Adapter for a video's rectangleMasterFoto object, which holds only the nullable src value.
   */
  object RectangleMasterFoto : Adapter<DiscoverQuery.RectangleMasterFoto> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoverQuery.RectangleMasterFoto {
      var src: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> src = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DiscoverQuery.RectangleMasterFoto(
        src = src
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DiscoverQuery.RectangleMasterFoto,
    ) {
      // Writes "src" even when it is null, so the key is always present in the output.
      writer.name("src")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.src)
    }

    val RESPONSE_NAMES: List<String> = listOf("src")
  }
}
