/*
 * Main menu screen that draws the title art and six buttons and turns taps into actions. Play
 * pushes the level-select Maps screen. Share, rate, leaderboard and achievement taps go to the
 * platform Connector when one exists, and the settings button opens a Setting panel. While that
 * panel is visible it takes every tap and the menu behind it is drawn dimmed; back then closes the
 * panel instead of quitting the app.
 */
package com.briravex.onetyummysweetjellyconnect.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.briravex.onetyummysweetjellyconnect.Config;
import com.briravex.onetyummysweetjellyconnect.Connector;
import com.briravex.onetyummysweetjellyconnect.model.Asset;
import com.briravex.onetyummysweetjellyconnect.model.Audio;
import com.briravex.onetyummysweetjellyconnect.model.Button;
import com.briravex.onetyummysweetjellyconnect.view.Setting;

import static com.briravex.onetyummysweetjellyconnect.Config.*;

public class Menu extends State {
    /**
     * Taken from the Manager and possibly null; every button that uses it checks for null, so
     * those taps are ignored when there is none.
     */
    private Connector connector;

    private TextureAtlas menu;

    private TextureRegion background;
    private TextureRegion linkup;

    private Button btplay;
    private Button btshare;
    private Button btrate;
    private Button btsetting;
    private Button btleader;
    private Button btachieve;

    private Setting setting;

    public Menu(Manager manager) {
        super(manager);
        this.connector = manager.getConnector();
        menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
        background = new TextureRegion(menu.findRegion("background"));
        linkup = new TextureRegion(menu.findRegion("linkup"));

        // Positions are layout units plus Woff() and Hoff(); each button gets the same region for
        // both of its states.
        btplay = new Button(544+Woff(), 154+Hoff(), 192, 192, new TextureRegion(menu.findRegion("btplay")), new TextureRegion(menu.findRegion("btplay")));
        btshare = new Button((448+Woff()), 36+Hoff(), 96, 96, new TextureRegion(menu.findRegion("btshare")), new TextureRegion(menu.findRegion("btshare")));
        btrate = new Button((592+Woff()), 36+Hoff(), 96, 96, new TextureRegion(menu.findRegion("btrate")), new TextureRegion(menu.findRegion("btrate")));
        btsetting = new Button((736+Woff()), 36+Hoff(), 96, 96, new TextureRegion(menu.findRegion("btsetting")), new TextureRegion(menu.findRegion("btsetting")));
        btleader = new Button((304+Woff()), 36+Hoff(), 96, 96, new TextureRegion(menu.findRegion("btleader")), new TextureRegion(menu.findRegion("btleader")));
        btachieve = new Button((880+Woff()), 36+Hoff(), 96, 96, new TextureRegion(menu.findRegion("btachieve")), new TextureRegion(menu.findRegion("btachieve")));

        setting = new Setting(320+Woff(), 200+Hoff(), 640, 495);

        // Music starts when the menu is built, if Audio reports that music is enabled.
        if(Audio.hasMusic()){
            Audio.playMusic(true);
        }

    }

    @Override
    public void handler() {
        if(Gdx.input.justTouched()){
            float x = Gdx.input.getX();
            float y = Gdx.graphics.getHeight()-Gdx.input.getY();
            // While the panel is open all taps go to it, so the buttons behind it cannot fire.
            if(setting.isVisible()){
                setting.handler();
            }
            else if(btplay.contain(x, y)){
                // Maps is pushed on top, so this Menu stays below it and shows again when Maps
                // removes itself.
                manager.add(new Maps(manager));
            }
            else if(btshare.contain(x, y) && connector!=null){
                connector.sharing(SHARE);
            }
            else if(btrate.contain(x, y) && connector!=null){
                connector.rating();
            }
            else if(btsetting.contain(x, y)){
                setting.setVisible(true);
            }
            else if(btleader.contain(x, y) && connector!=null){
                connector.showScore();
            }
            else if(btachieve.contain(x, y) && connector!=null){
                connector.showAchievement();
            }
        }
    }

    @Override
    public void update(float dt) {

    }

    @Override
    public void render(SpriteBatch sb) {
        // The black clear colour set here stays in effect for later clears, including Maps.render,
        // which sets none of its own.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        sb.begin();

        if(setting.isVisible()){
            // Half alpha tints everything drawn until the reset below, dimming the menu. The reset
            // comes before the panel so the panel draws opaque and the next frame starts untinted.
            sb.setColor(1, 1, 1, 0.5f);
            sb.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            sb.draw(linkup, Ratio()*(Woff()+380), Ratio()*(Hoff()+380), Ratio()*520, Ratio()*420);
            btplay.render(sb);
            btshare.render(sb);
            btrate.render(sb);
            btsetting.render(sb);
            btleader.render(sb);
            btachieve.render(sb);
            sb.setColor(1, 1, 1, 1);
            setting.render(sb);
        }
        else{
            sb.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            sb.draw(linkup, Ratio()*(Woff()+380), Ratio()*(Hoff()+380), Ratio()*520, Ratio()*420);
            btplay.render(sb);
            btshare.render(sb);
            btrate.render(sb);
            btsetting.render(sb);
            btleader.render(sb);
            btachieve.render(sb);
        }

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
        // Back closes an open panel first; only when no panel is open does it end the app.
        if(setting.isVisible()){
            setting.setVisible(false);
        }
        else{
            Gdx.app.exit();
        }
    }
}
