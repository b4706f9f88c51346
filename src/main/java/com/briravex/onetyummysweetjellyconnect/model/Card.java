/*
 * A board tile with a numeric value, its grid Point and front and back images, plus visible,
 * selected and flipped flags. A positive timer from setTimer forces the flipped look and keeps the
 * tile drawn even when hidden, until update counts it down.
 */
package com.briravex.onetyummysweetjellyconnect.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.briravex.onetyummysweetjellyconnect.Config;

public class Card extends Box {

    private int value;
    private TextureRegion front, back;
    private Point point;
    private boolean visible, selected, flipped;
    private float timer;

    public Card(float x, float y, float width, float height, int value, TextureRegion front, TextureRegion back, Point point) {
        super(x, y, width, height);
        this.value = value;
        this.front = front;
        this.back = back;
        this.point = point;
        visible = true;
        selected = false;
        flipped = false;
        timer = 0;
    }

    @Override
    public void update(float dt) {
        // Each frame subtracts dt while the timer is positive and clears flipped once it drops to
        // zero or below; e.g. timer 0.5 with dt 0.2 flips back on the third frame.
        if (timer>0) {
            flipped = true;
            timer -= dt;
            if (timer <= 0) {
                flipped = false;
            }
        }
    }

    @Override
    public void render(SpriteBatch sb) {
        // off centres a width-sized square in the taller tile; e.g. width 60, height 80 gives off
        // 10.
        float off = (height - width) / 2;
        if (visible || timer>0) {
            if (flipped) {
                sb.draw(front, x, y + off, width, width);
            } else {
                // Back fills the tile, then the front is inset by 4·Ratio and shrunk by the same,
                // so with Ratio 1 and the sizes above it spans x+4 to x+60 and y+14 to y+70.
                sb.draw(back, x, y, width, height);
                sb.draw(front, x + (Config.Ratio() * 4), y + off + (Config.Ratio() * 4), width - (Config.Ratio() * 4), width - (Config.Ratio() * 4));
            }
        }
    }

    public int getValue(){
        return value;
    }

    public boolean isVisible(){
        return visible;
    }

    public boolean isSelected(){
        return selected;
    }

    public boolean isFlipped(){
        return flipped;
    }

    public void setVisible(boolean visible){
        this.visible = visible;
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public void setValue(int value) {
        this.value = value;
    }
    public void setTimer(float timer) {
        this.timer = timer;
    }

    public void setFront(TextureRegion front) {
        this.front = front;
    }

    public TextureRegion getFront() {
        return front;
    }

    public TextureRegion getBack() {
        return back;
    }


    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }
}
