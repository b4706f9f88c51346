/*
 * End-of-level dialog showing the result with menu, replay and, after a completed level that is
 * not the last, next. The constructor picks texts and button positions from finished and level,
 * render draws the matching layout, and handler turns a tap into an action code for the caller.
 * The star strip is chosen by value, and the total line shows the high score read from preferences
 * at construction.
 */
package com.briravex.onetyummysweetjellyconnect.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.briravex.onetyummysweetjellyconnect.Config;
import com.briravex.onetyummysweetjellyconnect.model.Asset;
import com.briravex.onetyummysweetjellyconnect.model.Box;
import com.briravex.onetyummysweetjellyconnect.model.Button;
import com.briravex.onetyummysweetjellyconnect.model.Cookie;

public class Complete extends Box {

    private TextureAtlas menu, play;
    private TextureRegion dialog,stars;
    private BitmapFont font,txtfont;
    private Button btmenu, btnext, btreplay;
    private int value, level, highscore, currscore;
    private boolean visible, finished;
    private String title,text,scoretext,totalscore;
    private Cookie cookie;

    public Complete(float x, float y, float width, float height, int value, int level, boolean finished,int currscore) {
        super(x, y, width, height);
        this.value = value;
        this.level = level;
        this.finished = finished;
        this.currscore = currscore;
        // A fresh Cookie reads current preferences, so totalscore reflects the high score saved
        // before this dialog was built.
        cookie = new Cookie();

        menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
        play = Asset.manager.get(Config.PLAY, TextureAtlas.class);

        this.dialog = new TextureRegion(menu.findRegion("dialog"));
        // findRegion with an index selects the star frame numbered value.
        this.stars = new TextureRegion(play.findRegion("star",this.value));
        font = Asset.manager.get(Config.TITLE,BitmapFont.class);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        txtfont = Asset.manager.get(Config.TEXT,BitmapFont.class);
        txtfont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Default row for three buttons, 150 apart: replay, next, menu from left to right.
        btmenu = new Button(x + 430, y - 40, 100, 100, play.findRegion("btmenu"), play.findRegion("btmenu"));
        btnext = new Button(x + 280, y - 40, 100, 100, play.findRegion("btnext"), play.findRegion("btnext"));
        btreplay = new Button(x + 130, y - 40, 100, 100, play.findRegion("btreset"), play.findRegion("btreset"));

        highscore = cookie.getHighscore();
        if (finished) {
            text = "Level " + this.level + " completed!";
            scoretext = "Score = " + currscore;
            totalscore = "Total Score = " + highscore;
            title = "Completed";
            // On the last level next is not offered, so replay and menu move to x+180 and x+380 as
            // a two-button row.
            if(level>=Config.LEVEL) {
                btreplay.setXY(x + 180,y - 40);
                btmenu.setXY(x + 380,y - 40);
            }
        }
        else {
            // A failed level shows no score lines and uses the same two-button row.
            text = "Level " + this.level + " failed!";
            title = "Failed";
            btreplay.setXY(x + 180,y - 40);
            btmenu.setXY(x + 380,y - 40);
        }

        visible = true;
    }

    /**
     * Returns 1 for menu, 2 for next, 3 for replay and 0 when nothing was hit; any hit also clears
     * visible.
     */
    public int handler() {
        //jika ditekan
        if (Gdx.input.justTouched()) {
            float tx = Gdx.input.getX();
            // Touch y counts from the top while drawing counts from the bottom, so it is flipped
            // before hit tests.
            float ty = Gdx.graphics.getHeight()-Gdx.input.getY();

            if (btmenu.contain(tx,ty)) {
                visible = false;
                return 1;
            }
            else if (btnext.contain(tx,ty) && finished && level<Config.LEVEL) {
                visible = false;
                return 2;
            }
            else if (btreplay.contain(tx,ty)) {
                visible = false;
                return 3;
            }
        }
        return 0;
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.draw(dialog, x, y, width, height - (50*Config.Ratio()));
        sb.draw(stars, x + (180f*Config.Ratio()), y + (222f*Config.Ratio()), (290f*Config.Ratio()), (88f*Config.Ratio()));
        // Both fonts are shared through the asset manager, so colour and scale are set again on
        // every draw.
        txtfont.setColor(Color.WHITE);
        txtfont.getData().setScale(Config.Ratio()*1.3f);
        font.setColor(Color.valueOf(Config.HD_DIALOG));
        font.getData().setScale(Config.Ratio()*1.5f);
        // Completed layout draws the title and three text lines; failed draws the title and one
        // line at different offsets.
        if(finished){

            font.draw(sb, title, x + (230f*Config.Ratio()), y + (390f*Config.Ratio()));
            txtfont.draw(sb, text, x + (150f * Config.Ratio()), y + (205f * Config.Ratio()));
            txtfont.draw(sb, scoretext, x + (205f * Config.Ratio()), y + (155f * Config.Ratio()));
            txtfont.draw(sb, totalscore, x + (160f * Config.Ratio()), y + (105f * Config.Ratio()));

        }
        else{
            font.draw(sb, title, x + (275f*Config.Ratio()), y + (390f*Config.Ratio()));
            txtfont.draw(sb, text, x + (194f * Config.Ratio()), y + (120f * Config.Ratio()));
        }
        btreplay.render(sb);
        // Must match the layout choice and the handler above so next is hidden on the last level.
        if(finished && level<Config.LEVEL){
            btnext.render(sb);
        }
        btmenu.render(sb);
    }

    public void setVisible(boolean val) {
        visible = val;
    }

    public boolean isVisible() {
        return visible;
    }
}
