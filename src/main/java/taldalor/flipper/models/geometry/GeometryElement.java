package taldalor.flipper.models.geometry;

import java.io.Serializable;

/**
 * Geometria di un elemento (testo, firma o immagine) di un articolo.
 */
public class GeometryElement extends Geometry implements Serializable {

    private int article_id;
    private int element;

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public void setElement(int element) {
        this.element = element;
    }
}
