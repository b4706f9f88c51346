package com.briravex.onetyummysweetjellyconnect.model;

/**
 * A grid cell, or a screen point once converted.
 */
public class Point {

    public int x, y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point(Point point) {
        this(point.x, point.y);
    }

    /**
     * Compares coordinates. equals and hashCode stay those of Object.
     */
    public boolean equal(Point point) {
        return x == point.x && y == point.y;
    }
}
