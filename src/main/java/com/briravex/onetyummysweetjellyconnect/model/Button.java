/*
 * A rectangle that draws one of two images: the front region normally, the back region once
 * flipped, and nothing while hidden. touched is only stored for callers to set and read, and
 * update does nothing, so every change comes through the setters.
 */
package com.briravex.onetyummysweetjellyconnect.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Button extends Box{

    private TextureRegion front, back;

    private boolean touched, visible;

    private boolean flipped;

    public Button(float x, float y, float width, float height, TextureRegion front, TextureRegion back) {
        super(x, y, width, height);
        this.front = front;
        this.back = back;
        touched = false;
        visible = true;
        flipped = false;
    }

    @Override
    public void update(float dt) {

    }

    @Override
    public void render(SpriteBatch sb) {
        // Hiding skips drawing only; the flags keep their values and show again when visible is
        // set back.
        if (visible) {
            if (!flipped)
                sb.draw(front, x, y, width, height);
            else {
                sb.draw(back, x, y, width, height);
            }
        }
    }

    public void setTouched(boolean val){
        touched = val;
    }

    public boolean isTouched(){
        return touched;
    }

    public void setVisible(boolean val){
        visible = val;
    }

    public boolean isVisible(){
        return visible;
    }

    public void setFlipped(boolean val){
        flipped = val;
    }

    public boolean isFlipped(){
        return flipped;
    }
}
