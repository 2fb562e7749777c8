package taldalor.pager;

/** Notifica il click su una geometria: un articolo o un arricchimento. */
public interface IFlipperSurfaceOpenGeometryListener {

    void onGeometryOpenArticle(int articleId);

    void onGeometryEnrichment(String url);
}
