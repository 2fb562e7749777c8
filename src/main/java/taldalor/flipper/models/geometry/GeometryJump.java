/*
 * A Geometry that also carries a target page number, to_page, with plain get and set accessors.
 */
package taldalor.flipper.models.geometry;

import java.io.Serializable;

public class GeometryJump extends Geometry implements Serializable{

    private int to_page;

    public int getTo_page() {
        return to_page;
    }

    public void setTo_page(int to_page) {
        this.to_page = to_page;
    }
}
