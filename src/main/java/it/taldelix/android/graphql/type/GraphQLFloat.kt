/*
 * Maps the GraphQL Float scalar to kotlin.Double, not to a Kotlin Float.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLFloat {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}
