/*
 * Defines the Apollo Kotlin query for the Discover operation, holding two optional variables and
 * supplying its text, name and id. Variable serialization goes to DiscoverQuery_VariablesAdapter,
 * and response parsing goes to the object adapter built from DiscoverQuery_ResponseAdapter.Data.
 * The response lands in Data, a nullable list of items that each carry __typename plus one
 * nullable property per inline fragment. rootField pairs the selection set with the schema's Query
 * type.
 */
package it.taldelix.android.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import it.taldelix.android.graphql.adapter.DiscoverQuery_ResponseAdapter
import it.taldelix.android.graphql.adapter.DiscoverQuery_VariablesAdapter
import it.taldelix.android.graphql.selections.DiscoverQuerySelections

/**
 * Optional.Absent and Optional.Present(null) are distinct states, and only consentCMP's nullable
 * type allows sending an explicit null.
 */
data class DiscoverQuery(
    val userid: Optional<String> = Optional.Absent,
    val consentCMP: Optional<Boolean?> = Optional.Absent
) : Query<DiscoverQuery.Data> {

    companion object {
        const val OPERATION_ID: String =
            "18ce313a5c4fcff121b7e6d866ee68fd6a66cfd523796582c82a4d19c89ac91d"

        const val OPERATION_NAME: String = "Discover"

        /**
         * The client variable consentCMP feeds the server argument consensoCMP, and the
         * RecommendationItem fragment aliases uuid and title, which is why OnRecommendationItem
         * names them recommendation_uuid and recommendation_title. The backslash escapes keep the
         * dollar signs out of Kotlin string templates.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "query Discover(\$userid: String, \$consentCMP: Boolean) { discover(userid: \$userid, consensoCMP: \$consentCMP) { __typename ... on RecommendationItem { recommendation_uuid: uuid recommendation_title: title subhead url summary date type subtype docRulesView productName squareImage rectangularImage author badgeImage } ... on Video { uuid title { leafTitle } url subhead section sectionId createdAt cover { large } rectangleMasterFoto { src } } } }"
    }

    override fun adapter(): Adapter<Data> = DiscoverQuery_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        DiscoverQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * The root field is named "data", typed by the generated schema Query, and takes
     * DiscoverQuerySelections.__root as its selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data", it.taldelix.android.graphql.type.Query.type
    ).selections(DiscoverQuerySelections.__root).build()

    data class Data(
        val discover: List<Discover?>?
    ) : Query.Data

    /**
     * Both fragment properties are nullable because, by __typename, an item may match
     * RecommendationItem, Video or neither.
     */
    data class Discover(
        val __typename: String,
        val onRecommendationItem: OnRecommendationItem?,
        val onVideo: OnVideo?
    )

    /**
     * Only recommendation_uuid is declared non-null, while the Video fragment's uuid stays
     * nullable.
     */
    data class OnRecommendationItem(
        val recommendation_uuid: String,
        val recommendation_title: String?,
        val subhead: String?,
        val url: String?,
        val summary: String?,
        val date: String?,
        val type: String?,
        val subtype: String?,
        val docRulesView: String?,
        val productName: String?,
        val squareImage: String?,
        val rectangularImage: String?,
        val author: String?,
        val badgeImage: String?
    )

    data class OnVideo(
        val uuid: String?,
        val title: Title?,
        val url: String?,
        val subhead: String?,
        val section: String?,
        val sectionId: String?,
        val createdAt: String?,
        val cover: Cover?,
        val rectangleMasterFoto: RectangleMasterFoto?
    )

    /**
     * Title, Cover and RectangleMasterFoto each wrap the single subfield the document selects:
     * leafTitle, large and src.
     */
    data class Title(
        val leafTitle: String?
    )

    data class Cover(
        val large: String?
    )

    data class RectangleMasterFoto(
        val src: String?
    )
}
