/*
 * Draws a segmented meter: first a background, then the first value segments, each from its own
 * numbered atlas region, then a foreground frame on top. Ten segment boxes are laid out, and
 * update sets how many show, starting full at Config.MNBAR.
 */
package com.briravex.onetyummysweetjellyconnect.view;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.briravex.onetyummysweetjellyconnect.Config;
import com.briravex.onetyummysweetjellyconnect.model.Asset;
import com.briravex.onetyummysweetjellyconnect.model.Box;

public class MiniBar extends Box {

	private TextureAtlas bars;
	private TextureRegion foreground;
	private TextureRegion background;
	
	private TextureRegion [] indexs;
	private Box [] bar;
	
	private int value;
	
	public MiniBar(float x, float y, float w, float h) {
		super(x, y, w, h);
		
		bars = Asset.manager.get(Config.BARS, TextureAtlas.class);
		background = new TextureRegion(bars.findRegion("mbg"));
		foreground = new TextureRegion(bars.findRegion("mfg"));
		indexs = new TextureRegion[Config.MNBAR];
		
		for (int i = 0; i < Config.MNBAR; i++) {
			// Regions are named "mid" and numbered from 1, so segment i uses "mid" i + 1; the
			// filter is set on the texture behind the region and so affects every region on that
			// page.
			indexs[i] = new TextureRegion(bars.findRegion("mid", i + 1));
			indexs[i].getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		}
		
		// Segment sizes come from a 512-wide layout, 115 + 8 × 41 + 69 = 512; w = 256 gives ratio
		// 0.5, so bar[1] sits at x + 57.5 and is 20.5 wide.
		float ratio = w / 512.0f;
		
		bar = new Box[Config.MNBAR];
		bar[0] = new Box(x, y, 115 * ratio, h);
		bar[1] = new Box(115 * ratio + x, y, 41 * ratio, h);
		bar[2] = new Box(156 * ratio + x, y, 41 * ratio, h);
		bar[3] = new Box(197 * ratio + x, y, 41 * ratio, h);
		bar[4] = new Box(238 * ratio + x, y, 41 * ratio, h);
		bar[5] = new Box(279 * ratio + x, y, 41 * ratio, h);
		bar[6] = new Box(320 * ratio + x, y, 41 * ratio, h);
		bar[7] = new Box(361 * ratio + x, y, 41 * ratio, h);
		bar[8] = new Box(402 * ratio + x, y, 41 * ratio, h);
		bar[9] = new Box(443 * ratio + x, y, 69 * ratio, h);
		
		value = Config.MNBAR;
	}
	
	public void update(int value) {
		this.value = value;
	}
	
	/**
	 * value must lie between 0 and the ten laid-out segments, because every i below it indexes
	 * both indexs and bar.
	 */
	public void render(SpriteBatch sb) {
		sb.draw(background, x, y, width, height);
		
		for (int i = 0; i < value; i++) 
			sb.draw(indexs[i], bar[i].getX(), bar[i].getY(), bar[i].getWidth(), bar[i].getHeight());
		
		sb.draw(foreground, x, y, width, height);
	}
}
