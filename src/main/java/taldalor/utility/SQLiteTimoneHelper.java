/*
 * Reads an edition's SQLite database, given by file path, into lists and model objects: the
 * section index, a section's articles, full-text search hits, a complete Article and the page
 * geometry that maps regions to articles and jumps. Every method opens its own read-only
 * connection, so nothing is shared between calls. loadArticle and searchArticles open further
 * connections through private helpers while their own connection is still open. Lists hold String
 * arrays whose slot order is fixed by each method.
 */
package taldalor.utility;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import taldalor.flipper.models.Article;
import taldalor.flipper.models.geometry.Geometry;
import taldalor.flipper.models.geometry.GeometryElement;
import taldalor.flipper.models.geometry.GeometryJump;

import it.taldelix.android.common.S24Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

public class SQLiteTimoneHelper {

	private final static String TAG = "SQLiteTimoneHelper";
	
	/**
	 * Load list of IndexSections.
	 */
	public static List<String[]> loadIndexSections(String path) {
		// Each entry is {section_id, name}, one for each section that has at least one article
		// with a first page, ordered by page.
		List<String[]> indexSections = new ArrayList<String[]>();
		SQLiteDatabase database = null;
		Cursor cursor = null;
		try{
            database = SQLiteDatabase.openDatabase( path, null, SQLiteDatabase.OPEN_READONLY );
			// GROUP BY keeps one row per section; page is a bare column there, so SQLite takes it
			// from one of the section's rows rather than a chosen minimum.
			String query = "SELECT tmp.id AS section_id, name, article2firstpage.first_page AS page "
					+ "FROM (SELECT section.*, article.id AS article_id FROM section join article ON article.section_id = section.id) AS tmp "
					+ "JOIN article2firstpage ON tmp.article_id = article2firstpage.article_id " + "GROUP BY tmp.id ORDER BY page";
			cursor = database.rawQuery(query, new String[] {});
			if (cursor.moveToFirst()) {
				do {
					// Sections named "pubblicita" in any letter case are dropped; a null name
					// throws into the catch, which returns the sections gathered so far.
					String sectionName = cursor.getString(cursor.getColumnIndex("name"));
					// Do not consider section Pubblicita'
					if (!sectionName.equalsIgnoreCase("pubblicita"))
						indexSections.add(new String[] {
								cursor.getString(cursor.getColumnIndex("section_id")),
								cursor.getString(cursor.getColumnIndex("name")) });
				} while (cursor.moveToNext());
			}
			database.close();
			cursor.close();
		}catch(Exception ex){
			// The closes at the end of the try are skipped on an exception, so both handles are
			// closed here instead.
			S24Log.e(TAG, "Load index sections exception");
			if (cursor != null)
				cursor.close();
			if (database != null)
				database.close();
		}
		return indexSections;
	}

	/**
	 * Load list of articles in a determined section.
	 */
	public static List<String[]> loadIndexSectionArticles(String path, String section_id) {
		// Each entry is {first_page, titolo, article_id} for articles of section_id that have an
		// element of type_id '1'; the title is each type_id '2' element longer than 3 characters,
		// so an article with two such elements appears twice.
		List<String[]> articles = new ArrayList<String[]>();
		SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		String query = "SELECT tmp2.first_page AS first_page, element.content AS "
				+ "titolo, tmp2.article_id AS article_id "
				+ "FROM (SELECT article2firstpage.* FROM (SELECT article.id AS article_id "
				+ "FROM article WHERE article.section_id = ? AND id IN (SELECT article_id FROM element WHERE type_id = '1')) AS tmp "
				+ "JOIN article2firstpage ON article2firstpage.article_id = tmp.article_id) AS tmp2 "
				+ "JOIN element ON tmp2.article_id = element.article_id WHERE type_id = '2' AND length(element.content) > 3 "
				+ "ORDER BY first_page";
		Cursor cursor = database.rawQuery(query, new String[] { section_id });
		if (cursor.moveToFirst()) {
			do {
				articles.add(new String[] { cursor.getString(cursor.getColumnIndex("first_page")),
						cursor.getString(cursor.getColumnIndex("titolo")),
						cursor.getString(cursor.getColumnIndex("article_id")) });
			} while (cursor.moveToNext());
		}
		database.close();
		cursor.close();
		return articles;
	}

	/**
	 * Full-Text Search Query.
	 */
	public static List<String[]> searchArticles(String path, String text) {
		// Each hit is {page, headline snippet with <highlight> tags, article_id, section name},
		// ordered by page; the section name costs one more connection per row through
		// getSectionNameFromArticleId.
		List<String[]> searchResult = new ArrayList<String[]>();
		SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		String query = "SELECT page, headline, subhead, subheading, text, abstract, article_id, "
				+ "snippet(article_fts, '<highlight>', '</highlight>', '', 1) as headlineText, "
				+ "snippet(article_fts, '<highlight>', '</highlight>', '', 5) as highlightedText "
				+ "FROM article_fts WHERE article_fts MATCH ? ORDER BY page ASC";	
		
		// String.valueOf turns a null text into the query "null"; the text goes straight to MATCH,
		// so full-text operators in it take effect.
		Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(text) });
		try {
			if (cursor.moveToFirst()) {
				do {
					String[] result = new String[4];
					result[0] = cursor.getString(cursor.getColumnIndex("page"));
					result[1] = cursor.getString(cursor.getColumnIndex("headlineText"));
					result[2] = cursor.getString(cursor.getColumnIndex("article_id"));
					result[3] = getSectionNameFromArticleId(path, result[2]);
					searchResult.add(result);
				} while (cursor.moveToNext());
			}
		} catch (SQLiteException e) {
			// Text that is no valid full-text query (an unbalanced quote, a bare operator) matches nothing.
			e.printStackTrace();
		} finally {
			database.close();
			cursor.close();
		}
		return searchResult;
	}

	/**
	 * Load article info from DB.
	 */
	public static Article loadArticle(int article_id, String path, String imagePath) {
		// Fills an Article from its element rows in priority order, then lets loadSection,
		// loadSignature, loadArticleImages and loadArticleGraphs add the rest; those run even when
		// no rows match, leaving an Article with just its id and whatever they find.
		Article article = new Article();
		article.setId(article_id);
		// Read elements.
		SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		// The LEFT JOIN keeps elements of an article that has no first page; first_page is then
		// null.
		String query = "SELECT art.*, article.shared_id as shared_id FROM (SELECT DISTINCT(element.id), element.article_id, element.type_id, "
				+ "element.content, article2firstpage.first_page,  element.priority "
				+ "FROM element LEFT JOIN article2firstpage ON article2firstpage.article_id = element.article_id "
				+ " WHERE element.article_id = ? ) AS art JOIN article ON art.article_id = article.id "
				+ "ORDER BY art.priority ASC;";
		Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(article_id) });
		if (cursor.moveToFirst()) {
			
			// shared_id and first_page are the same on every row of the one article, so the first
			// row supplies them.
			article.setShared_id(cursor.getString(cursor.getColumnIndex("shared_id")));
			article.setPage(cursor.getString(cursor.getColumnIndex("first_page")));
			do {
				String content = cursor.getString(cursor.getColumnIndex("content"));
				int type_id = cursor.getInt(cursor.getColumnIndex("type_id"));
				article.addElement(type_id, content);
			} while (cursor.moveToNext());
		}
		loadSection(path, article);
		loadSignature(path, article);
		loadArticleImages(article, path, imagePath);
		loadArticleGraphs(article, path, imagePath);
		database.close();
		cursor.close();

		S24Log.d("OPEN_ARTICLE_PUSH", "loadArticle() -> article returned: " + article);
		return article;
	}
	
	/**
	 * Load article section from DB.
	 */
	private static void loadSection(String path, Article article) {
		// The section is set only when the article and its section exist; otherwise the Article
		// keeps whatever section it already had.
		SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		String query = "SELECT name FROM section WHERE id = "
				+ "(SELECT section_id FROM article WHERE id = ?)";
		Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(article.getId()) });
		if (cursor.moveToFirst()) {
			article.setSection(cursor.getString(cursor.getColumnIndex("name")));
		}
		database.close();
		cursor.close();
	}
	
	/**
	 * Load article section from DB.
	 */
	private static String getSectionNameFromArticleId(String path,String article_id) {
		// Same lookup as loadSection, but it returns the name, or "" when the article or its
		// section is not found.
		SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		String query = "SELECT name FROM section WHERE id = "
				+ "(SELECT section_id FROM article WHERE id = ?)";
		Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(article_id) });
		String sectionName = "";
		if (cursor.moveToFirst()) {
			sectionName = cursor.getString(cursor.getColumnIndex("name"));
		}
		database.close();
		cursor.close();
		return sectionName;
	}
	
	/**
	 * Load article signature from DB.
	 */
	private static void loadSignature(String path, Article article) {
		// Collects the text of every <firma>...</firma> pair across all article_fts rows of the
		// article and joins them with no separator; "<br></br>" becomes a comma first, so
		// "<firma>A<br></br>B</firma>" yields "A,B".
		SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		String query = "SELECT text FROM article_fts " +
				"WHERE article_id = ?;" ;
		Cursor cursor = database.rawQuery(query, new String[] {String.valueOf(article.getId()) });
		try {
			if (cursor.moveToFirst()) {
				String signature="";
				do {
					String text = cursor.getString(cursor.getColumnIndex("text")).replace("<br></br>", ",");
					// The reluctant .*? stops at the first closing tag, so two signatures in one
					// text are matched separately instead of as one span.
					Pattern signaturePattern = Pattern.compile("<firma>(.*?)</firma>");
					Matcher m = signaturePattern.matcher(text);
					while (m.find())  {
						if(m.group(1)!=null && !m.group(1).isEmpty() )
							signature = signature.concat(m.group(1));	
					}
				}while (cursor.moveToNext());
				article.setSignature(signature);
			}
		} catch (Exception e) {
			// Any failure, such as a null text, leaves the signature unset, and the connection is
			// still closed below.
			S24Log.e(TAG, "Parse signature exception");
		}
		database.close();
		cursor.close();
	}

	/**
	 * Returns the path of the image with the lowest priority value for the article, or null when
	 * it has none.
	 */
	private static String getFirstImage(String path, int article_id) {
		SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		String query = "SELECT path FROM image WHERE article_id = ? ORDER BY priority ASC;";
		Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(article_id) });
		String firstImage = null;
		if (cursor.moveToFirst()) {
			firstImage = cursor.getString(cursor.getColumnIndex("path"));
		}
		database.close();
		cursor.close();
		return firstImage;
	}
	
	/**
	 * Load article's images from DB.
	 */
	private static void loadArticleImages(Article article, String path, String imagePath) {
		// Adds a JSON node with url and description for each image of type Article.TYPE_IMAGE, in
		// priority order.
		SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		String query = "SELECT path, caption FROM image WHERE article_id = ? AND type_id = ? ORDER BY priority ASC;";
		Cursor cursor = database.rawQuery(query,
				new String[] {String.valueOf(article.getId()), String.valueOf(Article.TYPE_IMAGE) });
		if (cursor.moveToFirst()) {
			do {
				String imageRelPath = cursor.getString(cursor.getColumnIndex("path"));
				String description = cursor.getString(cursor.getColumnIndex("caption"));
				
				//l'utente non inserisce la descrizione a volte
				if(description == null || description.equals("null"))
					description = "";
				
				// singleImageNode is created before the caption is parsed, so if Jsoup or put
				// throws, the node is still added, without the keys not yet set.
				JSONObject singleImageNode = null;
				
				try {
					singleImageNode = new JSONObject();
					// Jsoup reduces the caption HTML to its text, so "<b>Foto</b> 1" becomes "Foto
					// 1"; a null caption and the literal "null" were already turned into "".
					String descrizioneHTMLParsed = Jsoup.parse(description).text();
					// imagePath and the relative path are joined as they are, so imagePath must
					// carry its own trailing separator.
					singleImageNode.put("url", imagePath + imageRelPath);
					singleImageNode.put("description", descrizioneHTMLParsed);
					
				} catch (NoClassDefFoundError | Exception e) {
					e.printStackTrace();
				}

				if(singleImageNode != null)
					article.addImage(singleImageNode);
				
			} while (cursor.moveToNext());
		}
		database.close();
		cursor.close();
	}

	/**
	 * Load article's graphs from DB.
	 */
	private static void loadArticleGraphs(Article article, String path, String imagePath) {
		// Works like loadArticleImages for Article.TYPE_GRAPH, except that addGraph sits inside
		// the try, so a node that fails to build is skipped rather than added, and a
		// NullPointerException is dropped without a trace.
		SQLiteDatabase database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		String query = "SELECT path, caption FROM image WHERE article_id = ? AND type_id = ? ORDER BY priority ASC;";
		Cursor cursor = database.rawQuery(query,
				new String[] { String.valueOf(article.getId()), String.valueOf(Article.TYPE_GRAPH) });
		if (cursor.moveToFirst()) {
			do {
				String imageRelPath = cursor.getString(cursor.getColumnIndex("path"));
				String description = cursor.getString(cursor.getColumnIndex("caption"));
				
				//l'utente non inserisce la descrizione a volte
				if(description == null || description.equals("null"))
					description = "";
				
				try {
					JSONObject singleImageNode = new JSONObject();
					singleImageNode.put("url", imagePath + imageRelPath);
					singleImageNode.put("description", Jsoup.parse(description).text());
					article.addGraph(singleImageNode);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}catch (NullPointerException e2){
					
				}
			} while (cursor.moveToNext());
		}
		database.close();
		cursor.close();
	}

	/**
	 * Load elements geometry info from DB.
	 */
	public static LinkedList<Geometry> loadGeometry(String dbPath) {
		// Returns element, signature and image rectangles plus jump rectangles, ordered by
		// priority; an SQLiteException returns null, while any other exception returns the rows
		// read so far.
		LinkedList<Geometry> geometry = new LinkedList<Geometry>();
		try {
			SQLiteDatabase database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);

			// UNION ALL needs the same column count in every branch, so geometry_element,
			// geometry_signature, geometry_image and jump must line up; element rows gain
			// article_id and jump 0, while jump rows gain '' in that slot, priority 1 and jump 1.
			String query = "SELECT * FROM ( SELECT TBL_ELEMENT.*, element.article_id, 0 AS 'jump' FROM (SELECT "
					+ "geometry_element.* FROM geometry_element UNION ALL SELECT geometry_signature.* "
					+ "FROM geometry_signature UNION ALL SELECT geometry_image.* FROM geometry_image) AS TBL_ELEMENT "
					+ "INNER JOIN element ON element.id = TBL_ELEMENT.element_id UNION ALL SELECT jump.*, '', "
					+ "1 as priority, 1 as 'jump' FROM jump) AS TBL_GEOMETRY ORDER BY TBL_GEOMETRY.priority ASC";
			Cursor cursor = database.rawQuery(query, null);

			if (cursor.moveToFirst()) {
				do {
					// Result columns take their names from the first SELECT of a UNION, so a jump
					// row is read under the geometry names: its value in the element_id position
					// becomes its page, and the value in the page position becomes the target
					// page.
					boolean isJump = cursor.getInt(cursor.getColumnIndex("jump")) == 1 ? true : false;
					Geometry g;
					if (isJump) {
						g = new GeometryJump();
						g.setPage(cursor.getInt(cursor
								.getColumnIndex("element_id")));
						((GeometryJump) g).setTo_page(cursor.getInt(cursor
								.getColumnIndex("page")));
					} else {
						g = new GeometryElement();
						((GeometryElement) g).setArticle_id(cursor.getInt(cursor
								.getColumnIndex("article_id")));
						((GeometryElement) g).setElement(cursor.getInt(cursor
								.getColumnIndex("element_id")));
						g.setPage(cursor.getInt(cursor
								.getColumnIndex("page")));
					}
					g.setJump(isJump);
					g.setPriority(cursor.getInt(cursor.getColumnIndex("priority")));
					g.setId(cursor.getInt(cursor.getColumnIndex("id")));
					g.setX(cursor.getDouble(cursor.getColumnIndex("x")));
					g.setY(cursor.getDouble(cursor.getColumnIndex("y")));
					g.setWidth(cursor.getDouble(cursor.getColumnIndex("width")));
					g.setHeight(cursor.getDouble(cursor.getColumnIndex("height")));

					geometry.add(g);
				} while (cursor.moveToNext());
			}

			database.close();
			cursor.close();
		} catch (SQLiteException e) {
			e.printStackTrace();
			// null tells the caller that the database could not be read, as opposed to a list that
			// is merely empty or partial.
			geometry = null;
		}catch (Exception e) {
			e.printStackTrace();
		}

		return geometry;
	}

}
