/*
 * Converts the GetBannerQuery JSON response to and from its Kotlin models, with one adapter per
 * nesting level: Data holds an optional article, and Article holds strings plus optional Title and
 * SquaredMasterFoto objects. Reading walks down this tree, and each parent passes the reader to a
 * child adapter wrapped in obj() and nullable(). Writing follows the same nesting.
 */
package it.taldelix.android.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import it.taldelix.android.graphql.GetBannerQuery

object GetBannerQuery_ResponseAdapter {
  object Data : Adapter<GetBannerQuery.Data> {
    /**
     * The position of each name is the index that selectName returns, so this list must stay in
     * step with the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("article")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetBannerQuery.Data {
      // This stays null when the key is absent or the JSON value is null, so both cases give
      // Data(article = null).
      var article: GetBannerQuery.Article? = null
      // If a key appears twice, the later value replaces the earlier one. Any selectName result
      // without a branch ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the object around Article's fields, and nullable() turns a JSON null into
          // Kotlin null without calling Article.fromJson.
          0 -> article = GetBannerQuery_ResponseAdapter.Article.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetBannerQuery.Data(
        article = article
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetBannerQuery.Data,
    ) {
      // The key is written even when article is null, so the output always contains it.
      writer.name("article")
      GetBannerQuery_ResponseAdapter.Article.obj().nullable().toJson(writer, customScalarAdapters, value.article)
    }
  }

  object Article : Adapter<GetBannerQuery.Article> {
    /**
     * The indices run uuid 0, url 1, title 2, subhead 3, squaredMasterFoto 4 and labelLink 5, and
     * the branches below depend on this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("uuid", "url", "title", "subhead", "squaredMasterFoto",
        "labelLink")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetBannerQuery.Article {
      // Each field starts null, so a partial object such as {"url": "x"} gives an Article with
      // only url set.
      var uuid: String? = null
      var url: String? = null
      var title: GetBannerQuery.Title? = null
      var subhead: String? = null
      var squaredMasterFoto: GetBannerQuery.SquaredMasterFoto? = null
      var labelLink: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> uuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = GetBannerQuery_ResponseAdapter.Title.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> subhead = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> squaredMasterFoto = GetBannerQuery_ResponseAdapter.SquaredMasterFoto.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> labelLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetBannerQuery.Article(
        uuid = uuid,
        url = url,
        title = title,
        subhead = subhead,
        squaredMasterFoto = squaredMasterFoto,
        labelLink = labelLink
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetBannerQuery.Article,
    ) {
      // Every field is written in RESPONSE_NAMES order, and each key is present even when its
      // value is null.
      writer.name("uuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.uuid)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("title")
      GetBannerQuery_ResponseAdapter.Title.obj().nullable().toJson(writer, customScalarAdapters, value.title)

      writer.name("subhead")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subhead)

      writer.name("squaredMasterFoto")
      GetBannerQuery_ResponseAdapter.SquaredMasterFoto.obj().nullable().toJson(writer, customScalarAdapters, value.squaredMasterFoto)

      writer.name("labelLink")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.labelLink)
    }
  }

  object Title : Adapter<GetBannerQuery.Title> {
    val RESPONSE_NAMES: List<String> = listOf("leafTitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetBannerQuery.Title {
      // An empty object {} still returns a Title whose leafTitle is null, which differs from a
      // null title on Article.
      var leafTitle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> leafTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetBannerQuery.Title(
        leafTitle = leafTitle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetBannerQuery.Title,
    ) {
      writer.name("leafTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.leafTitle)
    }
  }

  object SquaredMasterFoto : Adapter<GetBannerQuery.SquaredMasterFoto> {
    val RESPONSE_NAMES: List<String> = listOf("src")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetBannerQuery.SquaredMasterFoto {
      // A missing src gives SquaredMasterFoto(src = null).
      var src: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> src = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetBannerQuery.SquaredMasterFoto(
        src = src
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetBannerQuery.SquaredMasterFoto,
    ) {
      // Only the name and value are written here; the enclosing braces come from the obj() wrapper
      // that Article.toJson uses.
      writer.name("src")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.src)
    }
  }
}
