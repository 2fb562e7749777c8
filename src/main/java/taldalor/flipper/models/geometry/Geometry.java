package taldalor.flipper.models.geometry;

import java.io.Serializable;

/**
 * Area cliccabile di una pagina. x, y, width e height sono frazioni della pagina (dal DB
 * dell'edizione); i valori real_* sono in pixel e li ricalcola FlipperSurface a ogni resize.
 */
public class Geometry implements Serializable {

    private int id;
    private int priority;
    private int page;
    private boolean jump;

    private double x;
    private double y;
    private double width;
    private double height;

    private int real_x;
    private int real_y;
    private int real_width;
    private int real_height;

    /**
     * Vero se il punto (in coordinate della surface) cade nell'area in pixel della geometria.
     */
    public boolean checkClick(int x, int y) {
        return x >= real_x && x <= real_x + real_width && y >= real_y && y <= real_y + real_height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isJump() {
        return jump;
    }

    public void setJump(boolean jump) {
        this.jump = jump;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public int getReal_x() {
        return real_x;
    }

    public void setReal_x(int real_x) {
        this.real_x = real_x;
    }

    public int getReal_y() {
        return real_y;
    }

    public void setReal_y(int real_y) {
        this.real_y = real_y;
    }

    public int getReal_width() {
        return real_width;
    }

    public void setReal_width(int real_width) {
        this.real_width = real_width;
    }

    public int getReal_height() {
        return real_height;
    }

    public void setReal_height(int real_height) {
        this.real_height = real_height;
    }
}
