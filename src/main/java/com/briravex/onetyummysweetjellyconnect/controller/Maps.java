/*
 * Level-select screen that shows one of five pages of level tiles. The constructor reads each
 * level's unlock value from Cookie and lays out a grid of tiles per page. The page buttons'
 * flipped flags record which page is shown. Taps either switch page, leave the screen, or push a
 * Play screen for an unlocked tile. Every update re-reads Cookie into the tiles, and render draws
 * only the current page's tiles under the exit and page buttons.
 */
package com.briravex.onetyummysweetjellyconnect.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.briravex.onetyummysweetjellyconnect.Config;
import com.briravex.onetyummysweetjellyconnect.model.Asset;
import com.briravex.onetyummysweetjellyconnect.model.Button;
import com.briravex.onetyummysweetjellyconnect.model.Cookie;
import com.briravex.onetyummysweetjellyconnect.model.Map;

import static com.briravex.onetyummysweetjellyconnect.Config.*;

public class Maps extends State {
    private Cookie cookie = new Cookie();
    /**
     * One unlock value per level, read from Cookie. The page loops read up to index
     * 5*LVLPERPAGE-1, so LEVEL must be at least five times LVLPERPAGE.
     */
    private int[] values = new int[LEVEL];

    /**
     * Tile i on page p, counting pages from 1, stands for level (p-1)*LVLPERPAGE+i+1.
     */
    private Map[] mappage1 = new Map[LVLPERPAGE];
    private Map[] mappage2 = new Map[LVLPERPAGE];
    private Map[] mappage3 = new Map[LVLPERPAGE];
    private Map[] mappage4 = new Map[LVLPERPAGE];
    private Map[] mappage5 = new Map[LVLPERPAGE];


    private TextureAtlas maps = Asset.manager.get(MAPS, TextureAtlas.class);
    private TextureAtlas menu = Asset.manager.get(MENU, TextureAtlas.class);
    private TextureAtlas play = Asset.manager.get(PLAY, TextureAtlas.class);

    private TextureRegion background = new TextureRegion(menu.findRegion("background"));
    private TextureRegion frame = new TextureRegion(maps.findRegion("frame"));

    /**
     * Button positions are layout units plus Woff() and Hoff(). Exactly one page button is flipped
     * at a time, and that flag is the only record of which page is shown.
     */
    private Button btnexit = new Button(1120+Woff(), 630+Hoff(), 90, 90, new TextureRegion(play.findRegion("btexit")), new TextureRegion(play.findRegion("btexit")));
    private Button btnpage1 = new Button(300+Woff(), 32+Hoff(), 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    private Button btnpage2 = new Button(450+Woff(), 34+Hoff(), 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    private Button btnpage3 = new Button(600+Woff(), 36+Hoff(), 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    private Button btnpage4 = new Button(750+Woff(), 38+Hoff(), 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));
    private Button btnpage5 = new Button(900+Woff(), 40+Hoff(), 110, 110, new TextureRegion(play.findRegion("pageoff")), new TextureRegion(play.findRegion("pageon")));

    /**
     * Field shared as the loop counter by the constructor, handler, update and render; each loop
     * resets it before use.
     */
    private int i = 0;
    public Maps(Manager manager) {
        super(manager);
        // Cookie numbers levels from 1, so index i reads level i+1.
        while(i<Config.LEVEL){
            values[i] = cookie.getUnlock(i+1);
            i++;
        }
        for(i=0; i<Config.LVLPERPAGE; i++){
            // Grid placement: column is i%MAP_COLUMN and row i/MAP_COLUMN; row 0 sits 355 below
            // HEIGHT and each further row MAP_HEIGHT lower.
            mappage1[i] = new Map(Config.MAP_WIDTH*(i%Config.MAP_COLUMN)+160+Woff(), Config.HEIGHT-(Config.MAP_HEIGHT*(i/Config.MAP_COLUMN)+355)+Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[i], i+1);
        }
        for(i=0; i<Config.LVLPERPAGE; i++){
            // Pages 2 to 5 repeat the same grid, moving both the value index and the level number
            // on by LVLPERPAGE per page; with LVLPERPAGE of 15, tile 0 here is level 16.
            mappage2[i] = new Map(Config.MAP_WIDTH*(i%Config.MAP_COLUMN)+160+Woff(), Config.HEIGHT-(Config.MAP_HEIGHT*(i/Config.MAP_COLUMN)+355)+Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE+i], Config.LVLPERPAGE+i+1);
        }
        for(i=0; i<Config.LVLPERPAGE; i++){
            mappage3[i] = new Map(Config.MAP_WIDTH*(i%Config.MAP_COLUMN)+160+Woff(), Config.HEIGHT-(Config.MAP_HEIGHT*(i/Config.MAP_COLUMN)+355)+Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE*2+i], Config.LVLPERPAGE*2+i+1);
        }
        for(i=0; i<Config.LVLPERPAGE; i++){
            mappage4[i] = new Map(Config.MAP_WIDTH*(i%Config.MAP_COLUMN)+160+Woff(), Config.HEIGHT-(Config.MAP_HEIGHT*(i/Config.MAP_COLUMN)+355)+Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE*3+i], Config.LVLPERPAGE*3+i+1);
        }
        for(i=0; i<Config.LVLPERPAGE; i++){
            mappage5[i] = new Map(Config.MAP_WIDTH*(i%Config.MAP_COLUMN)+160+Woff(), Config.HEIGHT-(Config.MAP_HEIGHT*(i/Config.MAP_COLUMN)+355)+Hoff(), Config.MAP_WIDTH, Config.MAP_HEIGHT, values[Config.LVLPERPAGE*4+i], Config.LVLPERPAGE*4+i+1);
        }

        // Page 1 is the page shown first.
        btnpage1.setFlipped(true);
        btnpage2.setFlipped(false);
        btnpage3.setFlipped(false);
        btnpage4.setFlipped(false);
        btnpage5.setFlipped(false);

    }

    @Override
    public void handler() {
        if(Gdx.input.justTouched()){
            float x = Gdx.input.getX();
            // Touch y counts down from the top edge, while button and tile boxes count up from the
            // bottom, so y is flipped against the window height.
            float y = Gdx.graphics.getHeight()-Gdx.input.getY();
            if(btnexit.contain(x, y)){
                // Tapping exit does the same as the back key and leaves the screen.
                catchBackKey();
            }
            else if(btnpage1.contain(x, y)){
                // Each page button clears the other four flags so exactly one stays set, which the
                // else-if chains here and in render rely on.
                btnpage1.setFlipped(true);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
            }
            else if(btnpage2.contain(x, y)){
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(true);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
            }
            else if(btnpage3.contain(x, y)){
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(true);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(false);
            }
            else if(btnpage4.contain(x, y)){
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(true);
                btnpage5.setFlipped(false);
            }
            else if(btnpage5.contain(x, y)){
                btnpage1.setFlipped(false);
                btnpage2.setFlipped(false);
                btnpage3.setFlipped(false);
                btnpage4.setFlipped(false);
                btnpage5.setFlipped(true);
            }
            else{
                // A tap that hits no button goes to the tiles of the shown page, and an unlocked
                // tile pushes a Play screen for its level on top of this one.
                if(btnpage1.isFlipped()){
                    for(i=0; i<Config.LVLPERPAGE; i++){
                        if(mappage1[i].contain(x, y) && !mappage1[i].isLocked()){
                            manager.add(new Play(manager, i+1));
                        }
                    }
                }
                else if(btnpage2.isFlipped()){
                    for(i=0; i<Config.LVLPERPAGE; i++){
                        if(mappage2[i].contain(x, y) && !mappage2[i].isLocked()){
                            manager.add(new Play(manager, Config.LVLPERPAGE+i+1));
                        }
                    }
                }
                else if(btnpage3.isFlipped()){
                    for(i=0; i<Config.LVLPERPAGE; i++){
                        if(mappage3[i].contain(x, y) && !mappage3[i].isLocked()){
                            manager.add(new Play(manager, Config.LVLPERPAGE*2+i+1));
                        }
                    }
                }
                else if(btnpage4.isFlipped()){
                    for(i=0; i<Config.LVLPERPAGE; i++){
                        if(mappage4[i].contain(x, y) && !mappage4[i].isLocked()){
                            manager.add(new Play(manager, Config.LVLPERPAGE*3+i+1));
                        }
                    }
                }
                else if(btnpage5.isFlipped()){
                    for(i=0; i<Config.LVLPERPAGE; i++){
                        if(mappage5[i].contain(x, y) && !mappage5[i].isLocked()){
                            manager.add(new Play(manager, Config.LVLPERPAGE*4+i+1));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void update(float dt) {
        // Reload unlock states so levels finished in Play show up on return
        cookie = new Cookie();
        // Re-reading every frame picks up unlocks written while Play was on top; setValue then
        // hands each value to its tile.
        for(i=0; i<LEVEL; i++){
            values[i] = cookie.getUnlock(i+1);
        }
        for(i=0; i<LVLPERPAGE; i++){
            mappage1[i].setValue(values[i]);
        }
        for(i=0; i<LVLPERPAGE; i++){
            mappage2[i].setValue(values[LVLPERPAGE+i]);
        }
        for(i=0; i<LVLPERPAGE; i++){
            mappage3[i].setValue(values[LVLPERPAGE*2+i]);
        }
        for(i=0; i<LVLPERPAGE; i++){
            mappage4[i].setValue(values[LVLPERPAGE*3+i]);
        }
        for(i=0; i<LVLPERPAGE; i++){
            mappage5[i].setValue(values[LVLPERPAGE*4+i]);
        }
    }

    @Override
    public void render(SpriteBatch sb) {
        // Only the buffer is cleared here; its colour is whichever glClearColor ran last, such as
        // the black one set in Menu.render.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        sb.begin();

        sb.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // The background fills the whole window, while the frame is placed in layout units scaled
        // by Ratio().
        sb.draw(frame, Ratio()*(Woff()+72), Ratio()*(Hoff()+72), Ratio()*1180, Ratio()*720);
        // Only the flipped page's tiles are drawn; the exit and page buttons are drawn on every
        // page, after the tiles.
        if(btnpage1.isFlipped()){
            for(i=0; i<LVLPERPAGE; i++){
                mappage1[i].render(sb);
            }
        }

        else if(btnpage2.isFlipped()){
            for(i=0; i<LVLPERPAGE; i++){
                mappage2[i].render(sb);
            }
        }
        else if(btnpage3.isFlipped()){
            for(i=0; i<LVLPERPAGE; i++){
                mappage3[i].render(sb);
            }
        }
        else if(btnpage4.isFlipped()){
            for(i=0; i<LVLPERPAGE; i++){
                mappage4[i].render(sb);
            }
        }
        else if(btnpage5.isFlipped()){
            for(i=0; i<LVLPERPAGE; i++){
                mappage5[i].render(sb);
            }
        }
        btnexit.render(sb);
        btnpage1.render(sb);
        btnpage2.render(sb);
        btnpage3.render(sb);
        btnpage4.render(sb);
        btnpage5.render(sb);

        sb.end();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void catchBackKey() {
        // Popping this screen returns to the one beneath it, the Menu that pushed it, and hides
        // banner ads.
        manager.remove();
    }
}
