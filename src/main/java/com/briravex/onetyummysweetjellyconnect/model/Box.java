/*
 * Keeps a rectangle in screen pixels. The constructor and setXY take 1280 x 720 design units and
 * multiply them by Config.Ratio(), so passing pixels would scale them twice; update and render do
 * nothing here.
 */
package com.briravex.onetyummysweetjellyconnect.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.briravex.onetyummysweetjellyconnect.Config;

/**
 * A rectangle on the screen. It is given in design units and kept in screen pixels.
 */
public class Box {

    protected float x, y, width, height;

    public Box(float x, float y, float width, float height) {
        setXY(x, y);
        this.width = width * Config.Ratio();
        this.height = height * Config.Ratio();
    }

    public void setXY(float x, float y) {
        this.x = x * Config.Ratio();
        this.y = y * Config.Ratio();
    }

    /**
     * Edges count as inside, and px and py must be pixels. At ratio 1.5, Box(10, 20, 100, 50)
     * spans x 15 to 165.
     */
    public boolean contain(float px, float py) {
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    public void update(float dt) {

    }

    public void render(SpriteBatch sb) {

    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
