/*
 * Serializable model of one article: id, section, page, signature and shared id, plus text keyed
 * by kind constants such as TEXT or HEADLINE, and JSON arrays of pictures and graphs. addElement
 * keeps two views of the text: one merged string per kind and the list of separate pieces. The
 * JSON arrays are transient, written as JSON strings after the default fields and parsed back on
 * read.
 */
package taldalor.flipper.models;

import taldalor.utility.SerializableSparseArray;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Article implements Serializable {

    /**
     * Kind keys for addElement; the trailing comments name the matching tags. TYPE_IMAGE and
     * TYPE_GRAPH are a separate set, so the values 1 and 2 occur in both.
     */
    public static final int TEXT = 1;           //<text>
    public static final int HEADLINE = 2;       //<headline>
    public static final int SUBHEADING = 3;     //<subheading>
    public static final int SUBHEAD = 4;        //<subhead>
    public static final int ABSTRACT = 10;         //<abstract>
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_GRAPH = 2;

    private int id;
    private String section;
    private String page;
    private String signature;
    private String shared_id;

    // Array of images e art images
    private transient JSONArray picturesArray = new JSONArray();

    // Array of graphs
    private transient JSONArray graphsArray = new JSONArray();

    private SerializableSparseArray<String> elements = new SerializableSparseArray<>();

    private SerializableSparseArray<Image> images = new SerializableSparseArray<>();

    private HashMap<Integer, List<String>> rawData = new HashMap<>();

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Repeated kinds are concatenated, TEXT with "<br>" and others with a newline: adding "a" then
     * "b" as TEXT gives "a<br>b", while rawData keeps ["a", "b"].
     */
    public void addElement(int kind, String text) {

        // Removes the literal two-character sequence backslash-r and turns literal backslash-n
        // into a space; control characters are untouched. text must not be null.
        text = text.replace("\\r", "");
        text = text.replace("\\n", " ");

        String value = elements.get(kind);

        if (value == null) {
            elements.put(kind, text);
        } else {
            elements.remove(kind);
            String separator = kind == TEXT ? "<br>" : "\n";
            elements.put(kind, value + separator + text);
        }

        // The first piece of a kind starts a mutable ArrayList so later pieces can be appended to
        // it.
        if (rawData.containsKey(kind)) {
            List<String> list = rawData.get(kind);
            list.add(text);
            rawData.put(kind, list);
        } else {
            rawData.put(kind, new ArrayList<String>(Collections.singleton(text)));
        }
    }

    /**
     * Returns the field itself, so changes made by callers affect this article.
     */
    public SerializableSparseArray<String> getElements() {
        return elements;
    }

    public HashMap<Integer, List<String>> getRawData() {
        return rawData;
    }

    public void addImage(JSONObject img) {
        picturesArray.put(img);
    }

    public JSONArray getPictures() {
        return picturesArray;
    }

    public void addGraph(JSONObject img) {
        graphsArray.put(img);
    }

    public JSONArray getGraphs() {
        return graphsArray;
    }

    /**
     * The order here must match readObject: default fields first, then the pictures string, then
     * the graphs string.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(picturesArray.toString());
        out.writeObject(graphsArray.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            picturesArray = new JSONArray((String) in.readObject());
            graphsArray = new JSONArray((String) in.readObject());
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShared_id() {
        return shared_id;
    }

    public void setShared_id(String shared_id) {
        this.shared_id = shared_id;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }


    public static class Image implements Serializable {
        public String path;
        public String caption;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }
    }
}
