package com.briravex.onetyummysweetjellyconnect.model;

/**
 * A straight segment between two points.
 */
public class Line {

    public Point p1, p2;

    /**
     * The ends are kept as given, so changing a Point afterwards moves the line.
     */
    public Line(Point p1, Point p2) {
        this.p1 = p1;
        this.p2 = p2;
    }
}
