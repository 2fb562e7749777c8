package taldalor.flipper.models;

import taldalor.flipper.models.enrichments.Enrichment;
import taldalor.flipper.models.geometry.Geometry;
import taldalor.utility.EConfig;

import it.taldelix.android.common.S24Log;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Model of one newspaper issue, built from JSON by parse or from an older XML layout by parseXml.
 * Its page list, geometries and enrichments all hang off one instance, and getPathFolderTimone
 * roots every cached file path on its codes.
 */
public class Timone implements Serializable
{
    public static final String TAG = "Timone";

    private String newspaper;
    private String issue;
    private String edition;
    private String version;

    private String newspaper_description;
    private String issue_description;
    private String edition_description;

    private LinkedList<Geometry> geometries;
    private String sqlLite;
    private String appSrcRoot;
    private String cover_high;
    private String cover_low;
    private boolean xmlOldVersion;

    private Vector<Page> pages;
    private HashMap<Integer, Vector<Enrichment>> enrichments;

    /** Costruttore.Inizializza i campi dati del Timone. */
    public Timone()
    {
        // Geometries stay null until setGeometries is called, so getGeometries must handle null.
        // Enrichments and pages start empty, never null.
        enrichments = new HashMap<Integer, Vector<Enrichment>>();
        pages = new Vector<Page>();
    }

    /**
     * Parse JSON e fornisce un oggetto Timone valorizzato.
     *
     * @param response Identifica la risposta rappresentata in JSON di tipo <code>String<code>.
     * @param appSrcRoot Identifica il path principale della cache.
     * @return Il Timone relativo al JSON parsato.
     */
    public static Timone parse(String response, String appSrcRoot)
    {
        // Any missing or mistyped key throws JSONException and the whole result becomes null. No
        // partial Timone is ever returned.
        try
        {
            Timone timone = new Timone();
            timone.setAppSrcRoot(appSrcRoot);

            JSONObject result = new JSONObject(response).getJSONObject("result");
            JSONObject data = result.getJSONObject("data");

            JSONObject newspaper = data.getJSONObject("newspaper");
            timone.setNewspaper(newspaper.getString("code"));
            timone.setNewspaper_description(newspaper.getString("description"));

            JSONObject edition = data.getJSONObject("edition");
            timone.setEdition(edition.getString("code"));
            timone.setEdition_description(edition.getString("description"));

            JSONObject issue = data.getJSONObject("issue");
            timone.setIssue(issue.getString("code"));
            timone.setIssue_description(issue.getString("description"));

            timone.setVersion(data.getString("version"));
            timone.setSqlLite(data.getString("sqLite"));

            JSONObject cover = data.getJSONObject("cover");
            // The prefix is joined with no separator, so the JSON value must continue exactly
            // where URL_DEPLOY ends.
            timone.setCover_high(EConfig.URL_DEPLOY + cover.getString("cover_high"));
            timone.setCover_low(EConfig.URL_DEPLOY + cover.getString("cover_low"));

            JSONArray pages = data.getJSONArray("pages");

            // Pages are added in array order, and that order is what getPage indexes.
            for (int i = 0; i < pages.length(); i++)
            {
                JSONObject jpagina = pages.getJSONObject(i);
                Page page = Page.parse(jpagina);
                timone.getPages().add(page);
            }

            timone.print();

            return timone;
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parse dell'XML (versione vecchia) e fornisce un oggetto Timone.
     *
     * @param sPagesFolder Identifica il percorso rappresentato da <code>String<code>.
     * @param appSrcRoot Identifica il path principale della cache.
     * @return Il Timone relativo all'XML parsato, null in caso di errore.
     */
    public static Timone parseXml(String sPagesFolder, String appSrcRoot)
    {
        String sFileXmlTimone = sPagesFolder + "Timone.xml";

        File timoneFile = new File(sFileXmlTimone);
        // A missing file returns null before any parsing, the same result a parse error gives.
        if (!timoneFile.exists()) return null;

        Timone timone = new Timone();
        timone.setAppSrcRoot(appSrcRoot);
        timone.setXmlOldVersion(true);

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

        try
        {
            // Entità esterne disabilitate, dove il parser lo consente
            try
            {
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (ParserConfigurationException e)
            {
                // funzionalità non supportata dal parser
            }

            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(timoneFile);

            NodeList list_timone = doc.getElementsByTagName("timone");
            Element elt_timone = (Element)list_timone.item(0);

            // An "error" attribute on the root makes the issue unusable, and the caller gets the
            // same null as on a parse failure.
            if (elt_timone.hasAttribute("error"))
            {
                return null;
            }

            NodeList list_pagine = doc.getElementsByTagName("pagina");
            Element elt_pagina = (Element)list_pagine.item(0);

            // The version comes from the first page only and is reused for every page file name
            // below. An absent attribute yields an empty string from DOM, which becomes "0".
            String version = elt_pagina.getAttribute("versione");
            if (version == null || version.isEmpty()) version = "0";

            String testata = elt_timone.getAttribute("testata");
            String edizione = elt_timone.getAttribute("edizione");
            String numero = elt_timone.getAttribute("issue");
            // Only the first "cover" and "cover_high" children are read. Text is prefixed with no
            // separator.
            NodeList list_cover = elt_timone.getElementsByTagName("cover");
            NodeList list_cover_high = elt_timone.getElementsByTagName("cover_high");
            if (list_cover.getLength() == 0 || list_cover_high.getLength() == 0) return null;
            String srcCover = EConfig.URL_DEPLOY + list_cover.item(0).getTextContent();
            String srcCoverHigh = EConfig.URL_DEPLOY + list_cover_high.item(0).getTextContent();

            timone.setVersion(version);
            timone.setNewspaper(testata);
            timone.setEdition(edizione);
            timone.setIssue(numero);
            timone.setCover_low(srcCover);
            timone.setCover_high(srcCoverHigh);

            NodeList pages = doc.getElementsByTagName("pagina");

            for (int i = 0; i < pages.getLength(); i++)
            {
                Element elt = (Element)pages.item(i);

                Page page = new Page();

                page.setPgnum(elt.getAttribute("pgnum"));
                // The old XML layout has no per-page secret, so an empty string is stored.
                page.setSecret("");
                page.setPage_width(Double.parseDouble(elt.getAttribute("vWidth")));
                page.setPage_height(Double.parseDouble(elt.getAttribute("vHeight")));
                page.setSection(elt.getAttribute("sezioneId"));
                page.setSection_description(elt.getAttribute("primapgsez"));

                // File names are 1-based. With version "3", the first page (i = 0) becomes
                // "1_3.pdf" and "1_3.jpg".
                int num = i + 1;
                page.setPdf(String.format("%s_%s.pdf", num, version));
                page.setThumb(String.format("%s_%s.jpg", num, version));
                page.setXmlOldVersion(true);

                timone.getPages().add(page);
            }

            return timone;
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        catch (ParserConfigurationException e)
        {
            e.printStackTrace();
        }
        catch (SAXException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Restituisce la pagina del giornale in relazione all'indice passato.
     *
     * @param index Indice relativo alla pagina richiesta di tipo <code>int<code>.
     * @return Oggetto di tipo <code>Page<code>.
     */
    public Page getPage(int index)
    {
        // Indices wrap around: with 10 pages, index 12 returns the page at position 2. An empty
        // list makes the remainder divide by zero and throws ArithmeticException. A negative index
        // gives a negative remainder, and get throws.
        return getPages().get(index % getPages().size());
    }

    /** Effettua la stampa di tutte le proprietà del Timone. */
    public void print()
    {
        S24Log.d(TAG, "TIMONE");
        S24Log.d(TAG, String.format("NEWSPAPER: %s EDITION: %s ISSUE: %s VERSION: %s NUM PAGES: %s", getNewspaper(), getEdition(), getIssue(), getVersion(), getNpagine()));
    }

    /**
     * Fornisce il path root in cui sono memorizzati i dati relativi al Timone.
     *
     * @return Path root del Timone.
     */
    public String getPathFolderTimone()
    {
        // Layout is root/newspaper/issue/edition/, with issue before edition. Example: "/cache",
        // "NP", "123", "ED" gives "/cache/NP/123/ED/". A null field appears as "null" in the path.
        return appSrcRoot + "/" +
                getNewspaper() + "/" +
                getIssue() + "/" +
                getEdition() + "/";
    }

    /**
     * Fornisce il path completo in cui è memorizzata la cover.
     *
     * @return Path della cover.
     */
    public String getPathCover()
    {
        // Old XML issues use a fixed cover name. Otherwise the version is part of the name, so
        // each new version gets its own file.
        if (isXmlOldVersion()) return (getPathFolderTimone() + "cover_low.jpg");

        return getPathFolderTimone() + "cover_" + getVersion() + ".jpg";
    }

    /**
     * Fornisce il path completo in cui è memorizzato il file relativo agli enrichments.
     *
     * @return Path degli enrichments.
     */
    public String getPathEnrichments()
    {
        return getPathFolderTimone() + "enrichments.json";
    }

    /**
     * Fornisce il path completo in cui sono memorizzate le icone relative agli enrichments.
     *
     * @return Path delle icone degli enrichments.
     */
    public String getPathEnrichmentsIcons()
    {
        return getPathFolderTimone() + "icons/";
    }

    /**
     * Fornisce il path completo in cui è memorizzato il database SQLite del Timone.
     *
     * @return Path del file SQLite.
     */
    public String getPathSQLite()
    {
        // The version is part of the name, so a new version of the issue never reuses the previous
        // database file.
        return getPathFolderTimone() + "sqlite_" + getVersion() + ".db";
    }

    /**
     * Fornisce il numero delle pagine di cui è composto il Timone.
     *
     * @return Il numero delle pagine del Timone
     */
    public int getNpagine()
    {
        return pages != null ? pages.size() : 0;
    }

    /**
     * Fornisce le geometrie di una pagina.
     *
     * @param numPage Il numero della pagina per la quale si vogliono reperire le geometrie
     * @return La lista di tutte le geometrie sulla pagina <code>numPage<code>
     */
    public LinkedList<Geometry> getGeometries(int numPage)
    {
        // Always returns a new list, never null. It is empty when geometries were never set or
        // none match numPage.
        LinkedList<Geometry> currentGeometries = new LinkedList<Geometry>();

        if (geometries != null)
        {
            for (Geometry geo : geometries)
            {
                if (geo.getPage() == numPage) currentGeometries.add(geo);
            }
        }
        return currentGeometries;
    }

    public String getNewspaper()
    {
        return newspaper;
    }

    public void setNewspaper(String newspaper)
    {
        this.newspaper = newspaper;
    }

    public String getIssue()
    {
        return issue;
    }

    public void setIssue(String issue)
    {
        this.issue = issue;
    }

    public String getEdition()
    {
        return edition;
    }

    public void setEdition(String edition)
    {
        this.edition = edition;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getNewspaper_description()
    {
        return newspaper_description;
    }

    public void setNewspaper_description(String newspaper_description)
    {
        this.newspaper_description = newspaper_description;
    }

    public String getIssue_description()
    {
        return issue_description;
    }

    public void setIssue_description(String issue_description)
    {
        this.issue_description = issue_description;
    }

    public String getEdition_description()
    {
        return edition_description;
    }

    public void setEdition_description(String edition_description)
    {
        this.edition_description = edition_description;
    }

    public String getSqlLite()
    {
        return sqlLite;
    }

    public void setSqlLite(String sqlLite)
    {
        this.sqlLite = sqlLite;
    }

    public String getCover_high()
    {
        return cover_high;
    }

    public void setCover_high(String cover_high)
    {
        this.cover_high = cover_high;
    }

    public String getCover_low()
    {
        return cover_low;
    }

    public void setCover_low(String cover_low)
    {
        this.cover_low = cover_low;
    }

    public String getAppSrcRoot()
    {
        return appSrcRoot;
    }

    public void setAppSrcRoot(String appSrcRoot)
    {
        this.appSrcRoot = appSrcRoot;
    }

    public boolean isXmlOldVersion()
    {
        return xmlOldVersion;
    }

    public void setXmlOldVersion(boolean xmlOldVersion)
    {
        this.xmlOldVersion = xmlOldVersion;
    }

    public Vector<Page> getPages()
    {
        return pages;
    }

    public void setPages(Vector<Page> pages)
    {
        this.pages = pages;
    }

    public void setGeometries(LinkedList<Geometry> geometries)
    {
        this.geometries = geometries;
    }

    public HashMap<Integer, Vector<Enrichment>> getEnrichments()
    {
        return enrichments;
    }

    public Vector<Enrichment> getPageEnrichments(int index)
    {
        // Returns null for a page with no entry. Keys are the "page" numbers from the enrichments
        // JSON.
        return enrichments.get(index);
    }

    public void setEnrichments(HashMap<Integer, Vector<Enrichment>> enrichments)
    {
        this.enrichments = enrichments;
    }
}
