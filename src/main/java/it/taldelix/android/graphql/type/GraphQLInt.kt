/*
 * Maps the GraphQL Int scalar to kotlin.Int for Apollo's type information.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLInt {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
