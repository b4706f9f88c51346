/*
 * Shows a centred logo on a solid color while queuing the atlases, fonts, music and sounds listed
 * below into the shared Asset.manager. Each update() call lets the manager load a little more.
 * Once loading reports done, the menu screen is activated and the logo texture is disposed. Play
 * later fetches its atlases with Asset.manager.get, so it depends on this loading having finished.
 */
package com.briravex.onetyummysweetjellyconnect.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.briravex.onetyummysweetjellyconnect.Config;
import com.briravex.onetyummysweetjellyconnect.model.Asset;

public class Splash extends State {

    private Color color;
    private Texture logo;

    public Splash(Manager manager) {
        super(manager);

        this.color = Color.valueOf(Config.BG_SPLASH);
        this.logo = new Texture(Gdx.files.internal(Config.LOGO));
        // Linear filtering keeps the logo smooth when it is scaled by Config.Ratio().
        this.logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        Asset.manager.load(Config.MENU, TextureAtlas.class);
        Asset.manager.load(Config.MAPS, TextureAtlas.class);
        Asset.manager.load(Config.PLAY, TextureAtlas.class);
        Asset.manager.load(Config.BARS, TextureAtlas.class);

        Asset.manager.load(Config.SET_A, TextureAtlas.class);
        Asset.manager.load(Config.SET_B, TextureAtlas.class);

        Asset.manager.load(Config.TEXT, BitmapFont.class);
        Asset.manager.load(Config.TITLE, BitmapFont.class);

        Asset.manager.load(Config.MUSIC, Music.class);
        Asset.manager.load(Config.BONUS, Sound.class);
        Asset.manager.load(Config.CLICK, Sound.class);
        Asset.manager.load(Config.COMPLETE, Sound.class);
        Asset.manager.load(Config.MATCHED, Sound.class);
        Asset.manager.load(Config.GAMEOVER, Sound.class);
    }

    @Override
    public void handler() {

    }

    @Override
    public void update(float dt) {
        // AssetManager.update() does a step of loading per call and returns true only when the
        // whole queue has finished loading.
        if (Asset.manager.update()) {
            this.manager.active(new Menu(this.manager));
            this.dispose();
        }
    }

    @Override
    public void render(SpriteBatch sb) {
        Gdx.gl.glClearColor(this.color.r, this.color.g, this.color.b, this.color.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        sb.begin();

        // The 512 by 256 logo is scaled by the ratio and centred by subtracting half its scaled
        // size from the screen centre.
        sb.draw(this.logo, Gdx.graphics.getWidth() / 2 - Config.Ratio() * 256, Gdx.graphics.getHeight() / 2 - 128 * Config.Ratio(), Config.Ratio() * 512, 256 * Config.Ratio());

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

    }

    /**
     * Only the logo texture is owned here; the queued assets stay in Asset.manager for later
     * screens.
     */
    public void dispose() {
        if (this.logo != null) {
            this.logo.dispose();
        }
    }
}
