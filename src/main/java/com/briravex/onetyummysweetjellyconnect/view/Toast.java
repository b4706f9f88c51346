/*
 * Message card that draws a framed, word-wrapped text and hides itself when a new touch lands
 * anywhere inside its own box.
 */
package com.briravex.onetyummysweetjellyconnect.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.briravex.onetyummysweetjellyconnect.Config;
import com.briravex.onetyummysweetjellyconnect.model.Asset;
import com.briravex.onetyummysweetjellyconnect.model.Box;

public class Toast extends Box {

	private TextureAtlas play;
	private String text;
	private TextureRegion frame;
	private BitmapFont font;
	private boolean visible;
	
	public Toast(float x, float y, float w, float h, String text) {
		super(x, y, w, h);
		this.text = text;
		
		play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		frame = new TextureRegion(play.findRegion("toast"));
		
		font = Asset.manager.get(Config.TEXT, BitmapFont.class);
		// Linear filtering is set on the shared font texture, so it also applies to every other
		// user of that font.
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		visible = true;
	}
	
	public void render(SpriteBatch sb) {
		sb.draw(frame, x, y, width, height);
		
		font.setColor(Color.WHITE);
		// Colour and scale are reset on each draw because the other dialogs change the same font.
		font.getData().setScale(1.1f * Config.Ratio());
		font.draw(sb, text, x + 200 * Config.Ratio(), y + 180 * Config.Ratio(), 
				420 * Config.Ratio(), Align.left, true);
		
	}
	
	public void handler() {
		if (Gdx.input.justTouched()) {
			float touchX = Gdx.input.getX(),
			touchY = Gdx.graphics.getHeight() - Gdx.input.getY();
			
			// Uses the toast's own bounds from Box, so any touch on the card dismisses it.
			if (contain(touchX, touchY)) {
				visible = false;
			}
		}
	}
	
	public void setVisible(boolean val) {
		visible = val;
	}

	public boolean isVisible() {
		return visible;
	}
}
