/*
 * Reward dialog announcing one of four bonuses chosen by type, each with its own gift image and
 * message. handler hides it when the OK button is touched; render layers the dialog, a glow, the
 * gift, a title and the wrapped message.
 */
package com.briravex.onetyummysweetjellyconnect.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.briravex.onetyummysweetjellyconnect.Config;
import com.briravex.onetyummysweetjellyconnect.model.Asset;
import com.briravex.onetyummysweetjellyconnect.model.Box;
import com.briravex.onetyummysweetjellyconnect.model.Button;

public class Secret extends Box {
	
	private TextureAtlas menu, play;
	
	private BitmapFont font, txtfont;
	private TextureRegion dialog, holo, gift;
	
	private String text;
	
	private Button btok;
	
	private int type;
	
	private boolean visible;
	
	public Secret(float x, float y, float w, float h, int type) {
		super(x, y, w, h);
		
		this.type = type;
		
		menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
		play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		
		font = Asset.manager.get(Config.TITLE, BitmapFont.class);
		
		txtfont = Asset.manager.get(Config.TEXT, BitmapFont.class);
		
		dialog = new TextureRegion(menu.findRegion("dialog"));
		holo = new TextureRegion(play.findRegion("holo"));
		
		btok = new Button(230 + x, 20 + y, 190, 65, menu.findRegion("btok"), menu.findRegion("btok"));
		
		// Types 1 to 4 pick the gift and message; any other value leaves both unset.
		switch (type) {
		case 1:
			gift = new TextureRegion(play.findRegion("candy"));
			text = "You have 15 seconds more!";
			break;
		case 2:
			gift = new TextureRegion(play.findRegion("lollipop"));
			text = "Auto-connect one random pair!";
			break;
		case 3:
			gift = new TextureRegion(play.findRegion("heart"));
			text = "The HINT button's cooldown is 6s!";
			break;
		case 4:
			gift = new TextureRegion(play.findRegion("flash"));
			text = "The board will be re-arrange!";
			break;
		}
		
		visible = true;
	}
	
	public void handler() {
		if (Gdx.input.justTouched()) {
			float touchX = Gdx.input.getX(),
			touchY  = Gdx.graphics.getHeight() - Gdx.input.getY();
			
			if (btok.contain(touchX, touchY))
				visible = false;
		}
	}
	
	public void render(SpriteBatch sb) {
		sb.draw(dialog, x, y, width, height);
		
		// With Ratio 1 the glow spans x + 40 to x + 320, and the 128-square gift at x + 110, y +
		// 125 sits inside it.
		sb.draw(holo, x + 40 * Config.Ratio(), y + 20 * Config.Ratio(), 280 * Config.Ratio(), 320 * Config.Ratio());
		sb.draw(gift, x + 110 * Config.Ratio(), y + 125 * Config.Ratio(), 128 * Config.Ratio(), 128 * Config.Ratio());
		
		// Both fonts are shared assets, so their colour and scale are reset before each draw.
		font.setColor(Color.valueOf(Config.HD_DIALOG));
		font.getData().setScale(1.6f * Config.Ratio());
		font.draw(sb, "Secret", x + 275 * Config.Ratio(), y + 392 * Config.Ratio());
		
		txtfont.setColor(Color.WHITE);
		txtfont.getData().setScale(1.1f * Config.Ratio());
		// The message starts at x + 300, beside the gift, and wraps left-aligned within 300 ×
		// Ratio.
		txtfont.draw(sb, text, x + 300 * Config.Ratio(), y + 240 * Config.Ratio(), 300 * Config.Ratio(), 
				Align.left, true);
		
		btok.render(sb);
	}	
	
	public boolean isVisible() {
		return visible;
	}
	
	public void setVisible(boolean val) {
		visible = val;
	}
}
