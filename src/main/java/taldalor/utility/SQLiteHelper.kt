/*
 * Each call opens the SQLite database at the given path, runs one parameterised query for an
 * article and closes the database before returning. If the cursor has no first row, the result
 * keeps its default of "" or 0.
 */
package taldalor.utility

import android.database.sqlite.SQLiteDatabase

object SQLiteHelper {
    fun getArticleReference(pathDB: String?, articleId: String): String {
        // pathDB must not be null, or !! throws; CREATE_IF_NECESSARY makes an empty database when
        // the file is missing.
        val myDB = SQLiteDatabase.openDatabase(pathDB!!, null, SQLiteDatabase.CREATE_IF_NECESSARY)
        val columns = arrayOf("article_ref")
        // If the query fails, the database is closed before the exception is rethrown.
        val c = try {
            myDB.rawQuery("select article_ref from article where id = ?;", arrayOf(articleId))
        } catch (e: Exception) {
            myDB.close()
            throw e
        }
        var articleRef = ""
        if (c.moveToFirst()) {
            val index = c.getColumnIndex(columns[0])
            articleRef = c.getString(index)
        }
        c.close()
        myDB.close()
        return articleRef
    }

    fun getWordCount(pathDB: String?, articleId: String): Int {
        val myDB = SQLiteDatabase.openDatabase(pathDB!!, null, SQLiteDatabase.CREATE_IF_NECESSARY)
        // Each element's words count as its spaces plus one: "a b c" has 5 characters and 3
        // without spaces, so 5 - 3 + 1 = 3. The sum covers the article's elements with type_id 1.
        val c = myDB.rawQuery("SELECT sum(length(element.content) - length(replace(element.content, ' ', ''))+1) as words FROM element WHERE article_id = ? AND type_id = ?", arrayOf(articleId, "1"))
        var wordCount = 0
        if (c.moveToFirst()) {
            // The aggregate with no GROUP BY returns one row, so this loop reads a single value.
            do {
                wordCount = c.getInt(0)
            } while (c.moveToNext())
        }

        myDB.close()
        c.close()
        return wordCount
    }
}
