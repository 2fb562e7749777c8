/*
 * Builds a flat, mutable record of one article together with its publication metadata, for use as
 * a favorite. The only factory, parseFavorite, reads three inputs in one pass: the Timone for
 * newspaper, edition, issue, version and database path, the Page for number and section, and the
 * Article for id, raw data, text elements and signature.
 */
package taldalor.flipper.models.twipe

import taldalor.flipper.models.Article
import taldalor.flipper.models.Page
import taldalor.flipper.models.Timone

data class FavoriteArticle(
    var ID : Int = 0,
    var pathDB: String = "",

    var articleRef : String? = null,

    var wordCount : Int = 0,
    var newspaper : String = "",
    var newspaper_description: String = "",
    var edition : String = "",
    var edition_description : String = "",
    var issue : String = "",
    var issue_description : String = "",
    var version : String = "",
    var page_number : Int = 0,
    var article_id : Int = 0,

    var articleRawData: HashMap<Int, List<String>> = hashMapOf(),

    var text: String? = "",
    var headline: String? = "",
    var subhead: String? = "",
    var subheading: String? = "",
    var signature: String = "",
    var path_image : String = "",
    var section : String = "",
    var read : Boolean = false
){
    companion object {
        /**
         * Every value is copied straight from its source with no checks. ID, articleRef,
         * wordCount, path_image and read are never set here, so they keep their defaults (0, null,
         * 0, empty string, false).
         */
        fun parseFavorite(timone: Timone, page: Page, articleRaw: Article) : FavoriteArticle {
            val article = FavoriteArticle()
            article.article_id = articleRaw.id
            article.articleRawData = articleRaw.rawData
            article.edition = timone.edition
            article.edition_description = timone.edition_description
            article.issue = timone.issue
            article.issue_description = timone.issue_description
            article.newspaper = timone.newspaper
            article.newspaper_description = timone.newspaper_description
            article.version = timone.version
            article.page_number = page.pgnum.toInt()
            article.pathDB = timone.pathSQLite
            // The four text fields are nullable because each takes whatever the keyed lookup in
            // articleRaw.elements returns.
            article.headline = articleRaw.elements[Article.HEADLINE]
            article.text = articleRaw.elements[Article.TEXT]
            article.subhead = articleRaw.elements[Article.SUBHEAD]
            article.subheading = articleRaw.elements[Article.SUBHEADING]
            article.section = page.section_description

            article.signature = articleRaw.signature
            return article
        }
    }
}
