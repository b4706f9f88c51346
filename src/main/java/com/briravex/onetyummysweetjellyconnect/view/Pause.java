/*
 * Pause dialog with menu, resume and replay buttons. handler polls for a new touch each frame,
 * hides the dialog on a button hit and returns a code naming the choice; render draws the dialog,
 * its title and the buttons.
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

public class Pause extends Box {
	
	private TextureAtlas play;

	private TextureRegion dialog;
	private Button btmenu, btresume, btreplay;
	private BitmapFont text;
	
	private boolean visible;
	
	public Pause(float x, float y, float w, float h) {	
		super(x, y, w, h);
		
		play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		
		dialog = new TextureRegion(play.findRegion("dialog"));
		
		// Buttons hang 35 below the dialog's y, ordered left to right as replay, resume, menu.
		btmenu = new Button(430 + x, y - 35, 100, 100, play.findRegion("btmenu"), play.findRegion("btmenu"));
		btresume = new Button(280 + x, y - 35, 100, 100, play.findRegion("btresume"), play.findRegion("btresume"));
		btreplay = new Button(130 + x, y - 35, 100, 100, play.findRegion("btreset"), play.findRegion("btreset"));
		
		text = Asset.manager.get(Config.TEXT, BitmapFont.class);
		text.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		visible = true;
	}
	
	/**
	 * Returns 1 for menu, 2 for resume, 3 for replay, and 0 when there is no new touch or the
	 * touch misses all three; buttons are tested in that order.
	 */
	public int handler() {
		if (Gdx.input.justTouched()) {
			// Input y counts down from the top of the screen, so it is flipped to match the
			// bottom-up drawing coordinates.
			float touchX = Gdx.input.getX(),
			touchY = Gdx.graphics.getHeight() - Gdx.input.getY();
			
			if (btmenu.contain(touchX, touchY)) {
				visible = false;
				return 1;
			}
			else if (btresume.contain(touchX, touchY)) {
				visible = false;
				return 2;
			}
			else if (btreplay.contain(touchX, touchY)) {
				visible = false;
				return 3;
			}
		}
		return 0;
	}
	
	/**
	 * Does not read visible; the flag is only reported through isVisible. The font is a shared
	 * asset, so its colour and scale are set again before every draw.
	 */
	public void render(SpriteBatch sb) {
		sb.draw(dialog, x, y, width, height - 50 * Config.Ratio());
	
		text.setColor(Color.WHITE);
		text.getData().setScale(1.4f * Config.Ratio());
		text.draw(sb, "Game paused!", x + 180 * Config.Ratio(), y + 130 * Config.Ratio());
		
		btreplay.render(sb);
		btresume.render(sb);
		btmenu.render(sb);
	}
	
	public void setVisible(boolean val) {
		visible = val;
	}

	public boolean isVisible() {
		return visible;
	}

}
