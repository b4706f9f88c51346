/*
 * Settings dialog with sound and music toggles and an OK button. Each toggle is built from "bton"
 * and "btoff" regions, and its flipped state mirrors Audio: flipped means off. handler acts on at
 * most one button per new touch and updates Audio when a toggle changes; OK only hides the dialog.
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
import com.briravex.onetyummysweetjellyconnect.model.Audio;
import com.briravex.onetyummysweetjellyconnect.model.Box;
import com.briravex.onetyummysweetjellyconnect.model.Button;

public class Setting extends Box {
	
	private TextureAtlas menu;
	
	private BitmapFont title, text;
	private TextureRegion dialog, label;
	
	private Button btok, btsound, btmusic;
	
	private boolean visible;
	
	public Setting(float x, float y, float w, float h) {
		super(x, y, w, h);
		
		menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
		
		dialog = new TextureRegion(menu.findRegion("dialog"));
		label = new TextureRegion(menu.findRegion("label"));
		
		text = Asset.manager.get(Config.TEXT, BitmapFont.class);
		text.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		title = Asset.manager.get(Config.TITLE, BitmapFont.class);
		title.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		btok = new Button(230 + x, 25 + y, 190, 65, menu.findRegion("btok"), menu.findRegion("btok"));
		btsound = new Button(385 + x, 225 + y, 128, 64, menu.findRegion("bton"), menu.findRegion("btoff"));
		btmusic = new Button(385 + x, 120 + y, 128, 64, menu.findRegion("bton"), menu.findRegion("btoff"));
		
		// Starts hidden, and the toggles are synced with Audio's current settings so the dialog
		// opens showing the real state.
		visible = false;
		if (Audio.hasMusic())
			btmusic.setFlipped(false);
		else
			btmusic.setFlipped(true);
		
		if (Audio.hasSound())
			btsound.setFlipped(false);
		else
			btsound.setFlipped(true);
	}
	
	public void handler() {
		if (Gdx.input.justTouched()) {
			float touchX = Gdx.input.getX(),
			touchY = Gdx.graphics.getHeight() - Gdx.input.getY();
			
			// Each branch returns, so a single touch triggers at most one button even if their
			// boxes overlapped.
			if (btok.contain(touchX, touchY)) {
				visible = false;
				return;
			}
			
			if (btsound.contain(touchX, touchY)) {
				// The flip happens first and the new state decides the Audio call, so a touch on
				// an unflipped toggle turns sound off.
				btsound.setFlipped(!btsound.isFlipped());
				
				if (btsound.isFlipped())
					Audio.setSound(false);
				else
					Audio.setSound(true);
				
				return;
			}
			
			if (btmusic.contain(touchX, touchY)) {
				// Same flip-then-apply order as the sound toggle, applied through Audio.playMusic.
				btmusic.setFlipped(!btmusic.isFlipped());
				
				if (btmusic.isFlipped())
					Audio.playMusic(false);
				else
					Audio.playMusic(true);
				
				return;
			}
		}
	}
	
	public void render(SpriteBatch sb) {
		sb.draw(dialog, x, y, width, height);
		// Two label strips back the rows: the one at y + 215 holds the Sound text and toggle, and
		// the one at y + 110 holds the Music row.
		sb.draw(label, x + 110 * Config.Ratio(), y + 215 * Config.Ratio(), 430 * Config.Ratio(), 80 * Config.Ratio());
		sb.draw(label, x + 110 * Config.Ratio(), y + 110 * Config.Ratio(), 430 * Config.Ratio(), 80 * Config.Ratio());
		
		// The fonts are shared assets, so their colour and scale are set again on every draw.
		title.setColor(Color.valueOf(Config.HD_DIALOG));
		title.getData().setScale(1.4f * Config.Ratio());
		title.draw(sb, "Setting", x + 270 * Config.Ratio(), y + 400 * Config.Ratio());
		
		text.setColor(Color.WHITE);
		text.getData().setScale(Config.Ratio());
		text.draw(sb, "Sound", x + 154 * Config.Ratio(), y + 264 * Config.Ratio());
		text.draw(sb, "Music", x + 154 * Config.Ratio(), y + 160 * Config.Ratio());
		
		btok.render(sb);
		btmusic.render(sb);
		btsound.render(sb);
	}
	
	public void setVisible(boolean val) {
		visible = val;
	}

	public boolean isVisible() {
		return visible;
	}
}
