/*
 * Declares GraphQL union LiveHPCom, whose possible members are Video and Article.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.UnionType

public class LiveHPCom {
  public companion object {
    public val type: UnionType = UnionType("LiveHPCom", Video.type, Article.type)
  }
}
