/*
 * A level-select tile whose value picks both its cover image and whether it counts as locked;
 * unlocked tiles also draw the level number over the cover. The maps atlas and text font come from
 * the shared asset manager, so both must be loaded before a Map is built.
 */
package com.briravex.onetyummysweetjellyconnect.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.briravex.onetyummysweetjellyconnect.Config;

public class Map extends Box {

    private TextureAtlas maps;
    private TextureRegion cover;
    private int value, level;
    private boolean locked;
    private Color color;
    private BitmapFont font;


    public Map(float x, float y, float width, float height, int value, int level) {
        super(x, y, width, height);
        this.value = value;
        this.level = level;
        color = Color.valueOf(Config.TXT_MAP);
        maps = Asset.manager.get(Config.MAPS, TextureAtlas.class);
        font = Asset.manager.get(Config.TEXT,BitmapFont.class);
        // This font instance is shared through the asset manager, so the filter here and the
        // colour and scale set in render affect every other user of it.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        setValue(value);
    }

    public boolean isLocked(){
        return locked;
    }

    @Override
    public void update(float dt) {

    }

    @Override
    public void render(SpriteBatch sb) {
        font.setColor(color);
        font.getData().setScale(Config.Ratio()*1.8f,Config.Ratio()*1.8f);
        if (locked)
            sb.draw(cover, x, y, width, height);
        else {
            sb.draw(cover, x, y, width, height);
            // The x offset shrinks as the number widens: one digit uses 45·Ratio, 10 to 19 use 35,
            // 20 to 99 use 30, and larger numbers 20.
            if(level<10) {
                font.draw(sb, String.valueOf(level), x+(45*Config.Ratio()),y+(84*Config.Ratio()));
            }
            else if (level<20) {
                font.draw(sb, String.valueOf(level), x+(35*Config.Ratio()), y+(84*Config.Ratio()));
            }
            else if (level<100) {
                font.draw(sb, String.valueOf(level), x+(30*Config.Ratio()), y+(84*Config.Ratio()));
            }
            else {
                font.draw(sb, String.valueOf(level), x+(20*Config.Ratio()), y+(84*Config.Ratio()));
            }
        }
    }

    /**
     * Codes: -1 locked, 0 open without stars, 1 to 3 the star count. Any other value is stored but
     * leaves cover and locked as they were.
     */
    public void setValue(int val) {
        value = val;

        if (value == -1) {
            locked = true;
            cover = new TextureRegion(maps.findRegion("lock"));
        } else if (value == 0) {
            locked = false;
            cover = new TextureRegion(maps.findRegion("unlock"));
        } else if (value == 1) {
            locked = false;
            cover = new TextureRegion(maps.findRegion("one"));
        } else if (value == 2) {
            locked = false;
            cover = new TextureRegion(maps.findRegion("two"));
        } else if (value == 3) {
            locked = false;
            cover = new TextureRegion(maps.findRegion("three"));
        }
    }


}
