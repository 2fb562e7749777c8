/*
 * Maps GraphQL String to kotlin.String; the podcast query's leaf fields use this type.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLString {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
