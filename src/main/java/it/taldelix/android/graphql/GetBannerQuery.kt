/*
 * Defines a GraphQL query that fetches one article by an optional uuid, in a form the Apollo
 * runtime can send and decode. The runtime takes the id, document text and name from the companion
 * constants and writes the variables through the variables adapter. It then reads the JSON reply
 * through the response adapter into Data, Article, Title and SquaredMasterFoto, whose nullable
 * fields mirror the fields the document selects.
 */
package it.taldelix.android.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import it.taldelix.android.graphql.adapter.GetBannerQuery_ResponseAdapter
import it.taldelix.android.graphql.adapter.GetBannerQuery_VariablesAdapter
import it.taldelix.android.graphql.selections.GetBannerQuerySelections

/**
 * When uuid is left as Optional.Absent, it is omitted from the serialized variables, so the server
 * sees $uuid unset rather than set to an explicit null.
 */
data class GetBannerQuery(
  val uuid: Optional<String?> = Optional.Absent
) : Query<GetBannerQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    GetBannerQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetBannerQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = it.taldelix.android.graphql.type.Query.type
  ).selections(GetBannerQuerySelections.__root).build()

  data class Data(
    val article: Article?
  ) : Query.Data

  data class Article(
    val uuid: String?,
    val url: String?,
    val title: Title?,
    val subhead: String?,
    val squaredMasterFoto: SquaredMasterFoto?,
    val labelLink: String?
  )

  data class Title(
    val leafTitle: String?
  )

  data class SquaredMasterFoto(
    val src: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "94a26653102056b86c78467869d0602644b278e237ad4cc19bce45daed0ca39e"

    /**
     * The \$ escapes stop Kotlin from reading $uuid as a string template, so the text sent is
     * literally query getBanner($uuid: String).
     */
    val OPERATION_DOCUMENT: String
      get() = "query getBanner(\$uuid: String) { article(uuid: \$uuid) { uuid url title { leafTitle } subhead squaredMasterFoto { src } labelLink } }"

    const val OPERATION_NAME: String = "getBanner"
  }
}
