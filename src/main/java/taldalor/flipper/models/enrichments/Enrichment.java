/*
 * Turns a cached JSON file of per-page enrichments into a map from page number to lists of
 * Enrichment objects, each with page coordinates, type data, an optional title and article id, and
 * a list of url/description items. While parsing, each enrichment's icon is fetched into a local
 * folder unless a file with that name is already there, and a static map shared by all instances
 * records icon file name to local path. getIcon reads that map, so it relies on parse having
 * registered the icon earlier. checkClick tests a point against the icon bounds widened by a
 * margin, which callers set through the icon setters and setClickable_area first.
 */
package taldalor.flipper.models.enrichments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import taldalor.utility.FileUtility;

import it.taldelix.android.common.S24Log;
import it.taldelix.android.utils.Utility;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Classe che modella l'Enrichment e può contenere al suo interno altri oggetti. */
public class Enrichment implements Serializable
{
    private static final String LOG_TAG = "Enrichment";

    private String id;
    private String page;
    private String article_id;
    private String preview;
    private String title;
    private int type_id;
    private String type_name;
    private int icon_left;
    private int icon_top;
    private int icon_right;
    private int icon_bottom;

    /**
     * Position and size as read from the JSON; they are kept apart from the integer real_* and
     * icon_* fields, which parse never sets and callers fill in.
     */
    private double x;
    private double y;
    private double width;
    private double height;

    private String iconUrl;
    private Vector<Item> items;

    /**
     * Values that type_id may hold; parse stores type_id as read and does not check it against
     * these constants.
     */
    public static final int VIDEO = 1;
    public static final int GALLERY = 2;
    public static final int LINK = 3;
    public static final int ADVERTISING = 5;

    /**
     * Rectangle read back through getLeft, getTop, getRight and getBottom, with right = real_x +
     * real_width and bottom = real_y + real_height.
     */
    private int real_x;
    private int real_y;
    private int real_width;
    private int real_height;

    /**
     * Margin added on every side of the icon rectangle in checkClick; it stays zero until
     * setClickable_area is called.
     */
    private int clickable_area;

    /**
     * Shared by every instance: the key is the text after the last '/' of the icon URL and the
     * value is the local absolute path, so two URLs ending in the same file name share one entry
     * and the later put wins.
     */
    private static HashMap<String, String> icons = new HashMap<String, String>();

    /** Costruttore.Inizializza i vari campi dati. */
    public Enrichment()
    {
        // Created here so addItem and getItemCount work without a null check.
        items = new Vector<Item>();
    }

    /**
     * Parser per valorizzare l'Hashmap contentente gli enrichments.
     *
     * @return Hash Map di tipo <code>Vector<Enrichment><code>.
     */
    public static HashMap<Integer, Vector<Enrichment>> parse(File file, String enrichmentsIconsRoot)
    {
        // Returned even on failure: if the file can't be read or the outer JSON is bad, it is
        // empty or holds only the pages parsed before the error.
        HashMap<Integer, Vector<Enrichment>> result = new HashMap<Integer, Vector<Enrichment>>();

        try
        {
            String response = FileUtility.readFromFile(file);

            S24Log.d(LOG_TAG, "ENRICHMENT: " + response);

            // Expected shape is an object with result.data as an array of page objects, each
            // holding an integer "page" and an "enrichments" array.
            JSONObject object = new JSONObject(response).getJSONObject("result");
            JSONArray data = object.getJSONArray("data");

            for (int i = 0; i < data.length(); i++)
            {
                Vector<Enrichment> vEnrichments = new Vector<Enrichment>();
                JSONObject jPage = data.getJSONObject(i);

                // The map key comes from the page object, not from each enrichment's own "page"
                // string stored below; if two page objects share a number, the later put replaces
                // the earlier list.
                int numPage = jPage.getInt("page");

                JSONArray enrichments = jPage.getJSONArray("enrichments");

                for (int j = 0; j < enrichments.length(); j++)
                {
                    JSONObject jEnrichment = enrichments.getJSONObject(j);

                    Enrichment enrichment = new Enrichment();

                    // Un enrichment malformato viene scartato senza interrompere il parsing
                    try
                    {
                        // Required keys are id, page, x, y, width, height, type_id, type_name,
                        // icon and items, while title and article_id may be absent; a missing
                        // required key throws JSONException and the enrichment is left out of
                        // vEnrichments.
                        enrichment.setId(jEnrichment.getString("id"));
                        enrichment.setPage(jEnrichment.getString("page"));
                        enrichment.setX(jEnrichment.getDouble("x"));
                        enrichment.setY(jEnrichment.getDouble("y"));
                        enrichment.setWidth(jEnrichment.getDouble("width"));
                        enrichment.setHeight(jEnrichment.getDouble("height"));

                        if (jEnrichment.has("title"))
                            enrichment.setTitle(jEnrichment.getString("title"));

                        if (jEnrichment.has("article_id"))
                            enrichment.setArticle_id(jEnrichment.getString("article_id"));

                        enrichment.setType_id(jEnrichment.getInt("type_id"));
                        enrichment.setType_name(jEnrichment.getString("type_name"));
                        enrichment.iconUrl = jEnrichment.getString("icon");
                        // The download runs inline before the items are read, so an enrichment
                        // later dropped for a bad item may still have fetched its icon; download
                        // errors are caught inside donwloadIcon and do not drop the enrichment.
                        donwloadIcon(enrichment.iconUrl, enrichmentsIconsRoot);

                        JSONArray items = jEnrichment.getJSONArray("items");

                        // Each item needs both url and description, otherwise the whole enrichment
                        // is discarded.
                        for (int k = 0; k < items.length(); k++)
                        {
                            Item item = new Item();
                            JSONObject jItem = items.getJSONObject(k);
                            item.setUrl(jItem.getString("url"));
                            item.setDescription(jItem.getString("description"));
                            enrichment.addItem(item);
                        }
                        vEnrichments.add(enrichment);
                    }
                    catch (JSONException jse)
                    {
                    }
                }
                // Put even when every enrichment was dropped, so such a page maps to an empty
                // vector rather than being absent.
                result.put(numPage, vEnrichments);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (JSONException jse)
        {
            jse.printStackTrace();
        }
        catch (NumberFormatException nfe)
        {
            nfe.printStackTrace();
        }

        // The count is of page keys, not of enrichments.
        S24Log.d(LOG_TAG, "PARSE ENRICHMENTS COMPLETED " + result.size() + " PAGES");

        return result;
    }

    /**
     * Download dell'icona associativa alla tipologia dell'enrichment.
     *
     * @param url Identifica la URL da contattare di tipo <code>String</code>.
     * @param path Identifica il path nel quale verrà salvata l'icona di tipo <code>String</code>.
     */
    private static void donwloadIcon(String url, String path)
    {
        try
        {
            // For a URL ending in ".../icons/video.png" this gives "video.png"; with no '/'
            // lastIndexOf returns -1 and substring(0) keeps the whole URL.
            int index = url.lastIndexOf('/');
            String iconName = url.substring(index + 1);

            File dirIcon = new File(path);
            if (!dirIcon.exists()) dirIcon.mkdirs();

            String localPath = dirIcon.getAbsolutePath() + "/" + iconName;

            File iconFile = new File(localPath);

            // An existing file is reused as is, so an icon changed on the server under the same
            // name is not fetched again.
            if (!iconFile.exists())
            {
                Utility.Download(localPath, url);
                S24Log.e(LOG_TAG, "ENRICH ICON Download: " + url);
            }
            // Reached both after a download and when the file already existed; if the download
            // throws, the catch skips this put and getIcon finds no path for that name.
            icons.put(iconName, localPath);
        }
        catch (Exception e)
        {
            S24Log.v(LOG_TAG, "ENRICH ICON ERROR: " + url);
        }
    }

    /**
     * Recupero l'icona dell'enrichment.
     *
     * @return La bitmap dell'icona associata all'enrichment.
     */
    public Bitmap getIcon()
    {
        // Same name derivation as donwloadIcon, so the lookup key matches the one stored there.
        int index = iconUrl.lastIndexOf('/');
        String iconName = iconUrl.substring(index + 1);
        String sPath = icons.get(iconName);
        return BitmapFactory.decodeFile(sPath);
    }

    /**
     * Imposto il margine usato per calcolare l'area cliccabile dell'icona dell'enrichment.
     *
     * @param clickable_area Il margine attorno all'icona.
     */
    public void setClickable_area(int clickable_area)
    {
        this.clickable_area = clickable_area;
    }

    /**
     * Verifico se è stato effettuato un click in relazione all'area icona.
     *
     * @param x Identifica il valore di ascissa rappresentato da <code>int</code>.
     * @param y Identifica il valore di ordinata rappresentato da <code>int</code>.
     * @return <code>true</code>, nel caso sia stato effettuato il click,
     * <code>false</code> altrimenti.
     */
    public boolean checkClick(int x, int y)
    {
        // Example: icon bounds 100, 200, 140, 240 with margin 10 give Rect(90, 190, 150, 250);
        // Rect.contains counts left and top as inside but right and bottom as outside, so (150,
        // 200) misses while (149, 249) hits.
        Rect iconArea = new Rect(getIcon_left() - clickable_area,
                                 getIcon_top() - clickable_area,
                                 getIcon_right() + clickable_area,
                                 getIcon_bottom() + clickable_area);

        return iconArea.contains(x, y);
    }

    public int getReal_x()
    {
        return real_x;
    }

    public void setReal_x(int real_x)
    {
        this.real_x = real_x;
    }

    public int getReal_y()
    {
        return real_y;
    }

    public void setReal_y(int real_y)
    {
        this.real_y = real_y;
    }

    public int getReal_width()
    {
        return real_width;
    }

    public void setReal_width(int real_width)
    {
        this.real_width = real_width;
    }

    public int getReal_height()
    {
        return real_height;
    }

    public void setReal_height(int real_height)
    {
        this.real_height = real_height;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getPage()
    {
        return page;
    }

    public void setPage(String page)
    {
        this.page = page;
    }

    public double getX()
    {
        return x;
    }

    public void setX(double x)
    {
        this.x = x;
    }

    public double getY()
    {
        return y;
    }

    public void setY(double y)
    {
        this.y = y;
    }

    public double getWidth()
    {
        return width;
    }

    public void setWidth(double width)
    {
        this.width = width;
    }

    public double getHeight()
    {
        return height;
    }

    public void setHeight(double height)
    {
        this.height = height;
    }

    public String getArticle_id()
    {
        return article_id;
    }

    public void setArticle_id(String article_id)
    {
        this.article_id = article_id;
    }

    public String getPreview()
    {
        return preview;
    }

    public void setPreview(String preview)
    {
        this.preview = preview;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public int getType_id()
    {
        return type_id;
    }

    public void setType_id(int type_id)
    {
        this.type_id = type_id;
    }

    public String getType_name()
    {
        return type_name;
    }

    public void setType_name(String type_name)
    {
        this.type_name = type_name;
    }

    public Vector<Item> getItems()
    {
        return items;
    }

    public void setItems(Vector<Item> items)
    {
        this.items = items;
    }

    public void addItem(Item item)
    {
        items.add(item);
    }

    public Item getItem(int i)
    {
        return items.get(i);
    }

    public int getItemCount()
    {
        return items.size();
    }

    public int getLeft()
    {
        return getReal_x();
    }

    public int getTop()
    {
        return getReal_y();
    }

    public int getRight()
    {
        return getReal_x() + getReal_width();
    }

    /**
     * Uses getTop, so the result is real_y + real_height, matching getRight's form.
     */
    public int getBottom()
    {
        return getTop() + getReal_height();
    }

    public int getIcon_left()
    {
        return icon_left;
    }

    public void setIcon_left(int icon_left)
    {
        this.icon_left = icon_left;
    }

    public int getIcon_top()
    {
        return icon_top;
    }

    public void setIcon_top(int icon_top)
    {
        this.icon_top = icon_top;
    }

    public int getIcon_right()
    {
        return icon_right;
    }

    public void setIcon_right(int icon_right)
    {
        this.icon_right = icon_right;
    }

    public int getIcon_bottom()
    {
        return icon_bottom;
    }

    public void setIcon_bottom(int icon_bottom)
    {
        this.icon_bottom = icon_bottom;
    }


    /** Classe che modella l'Item dell'Enrichment. */
    public static class Item implements Serializable
    {
        private String url;
        private String description;

        /**
         * Descrizione dell'Item dell'Enrichment.
         *
         * @return Descrizione dell'Item.
         */
        public String getDescription()
        {
            return description;
        }

        /**
         * Imposto la descrizione dell'Item dell'Enrichment.
         *
         * @param description Identifica la descrizione dell'Item di tipo <code>String<code>.
         */
        public void setDescription(String description)
        {
            this.description = description;
        }

        /**
         * Identifica la URL associata all'Item dell'Enrichment.
         *
         * @return La URL identificativa dell'Item.
         */
        public String getUrl()
        {
            return url;
        }

        /**
         * Imposto la URL associata all'Item dell'Enrichment.
         *
         * @param url Identifica la URL di tipo <code>String<code>.
         */
        public void setUrl(String url)
        {
            this.url = url;
        }
    }
}
