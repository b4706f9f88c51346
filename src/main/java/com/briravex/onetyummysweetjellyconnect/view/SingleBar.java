/*
 * Draws a segmented meter: first a background, then the first value segments, each from its own
 * numbered "index" region, then a foreground overlay. Twenty-one segment boxes are laid out, and
 * update sets how many show, starting full at Config.SGBAR.
 */
package com.briravex.onetyummysweetjellyconnect.view;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.briravex.onetyummysweetjellyconnect.Config;
import com.briravex.onetyummysweetjellyconnect.model.Asset;
import com.briravex.onetyummysweetjellyconnect.model.Box;

public class SingleBar extends Box {
	
	private TextureAtlas bars;
	
	private TextureRegion background;
	private TextureRegion foreground;
	
	private TextureRegion [] indexs;
	private Box [] bar;
	
	private int value;
	
	/*
	 * Segment offsets are laid out for a 650-pixel-wide bar and scaled to w
	 */
	
	public SingleBar(float x, float y, float w, float h) {
		super(x, y, w, h);
		
		bars = Asset.manager.get(Config.BARS, TextureAtlas.class);
		
		background = new TextureRegion(bars.findRegion("background"));
		foreground = new TextureRegion(bars.findRegion("foreground"));		
		
		indexs = new TextureRegion[Config.SGBAR];
		
		for (int i = 0; i < Config.SGBAR; i++) {
			// Regions are numbered from 1, so segment i uses "index" i + 1; the filter goes on the
			// texture behind the region and so affects every region on that page.
			indexs[i] = new TextureRegion(bars.findRegion("index", i + 1));
			indexs[i].getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		}
		
		// Layout widths are a 110 head, nineteen 25-wide middle segments and a 65 tail, 110 + 19 ×
		// 25 + 65 = 650; with w = 325 the ratio is 0.5, so bar[20] starts at x + 292.5 and is 32.5
		// wide.
		float ratio = w / 650.0f;
		
		bar = new Box[Config.SGBAR];
		
		bar[0] = new Box(x, y, 110 * ratio, h);
		bar[1] = new Box(110 * ratio + x, y, 25 * ratio, h);
		bar[2] = new Box(135 * ratio + x, y, 25 * ratio, h);
		bar[3] = new Box(160 * ratio + x, y, 25 * ratio, h);
		bar[4] = new Box(185 * ratio + x, y, 25 * ratio, h);
		bar[5] = new Box(210 * ratio + x, y, 25 * ratio, h);
		bar[6] = new Box(235 * ratio + x, y, 25 * ratio, h);
		bar[7] = new Box(260 * ratio + x, y, 25 * ratio, h);
		bar[8] = new Box(285 * ratio + x, y, 25 * ratio, h);
		bar[9] = new Box(310 * ratio + x, y, 25 * ratio, h);
		bar[10] = new Box(335 * ratio + x, y, 25 * ratio, h);
		bar[11] = new Box(360 * ratio + x, y, 25 * ratio, h);
		bar[12] = new Box(385 * ratio + x, y, 25 * ratio, h);
		bar[13] = new Box(410 * ratio + x, y, 25 * ratio, h);
		bar[14] = new Box(435 * ratio + x, y, 25 * ratio, h);
		bar[15] = new Box(460 * ratio + x, y, 25 * ratio, h);
		bar[16] = new Box(485 * ratio + x, y, 25 * ratio, h);
		bar[17] = new Box(510 * ratio + x, y, 25 * ratio, h);
		bar[18] = new Box(535 * ratio + x, y, 25 * ratio, h);
		bar[19] = new Box(560 * ratio + x, y, 25 * ratio, h);
		bar[20] = new Box(585 * ratio + x, y, 65 * ratio, h);
		
		value = Config.SGBAR;
	}
	
	/**
	 * No range check here; render draws value segments, so value must stay between 0 and the 21
	 * laid-out segments to index indexs and bar.
	 */
	public void update(int value) {
		this.value = value;
	}
	
	public void render(SpriteBatch sb) {
		// Order matters: the segments cover the background, and the foreground is drawn last so it
		// sits over them.
		sb.draw(background, x, y, width, height);
		
		for (int i = 0; i < value; i++) 
			sb.draw(indexs[i], bar[i].getX(), bar[i].getY(), bar[i].getWidth(), bar[i].getHeight());
		
		sb.draw(foreground, x, y, width, height);
	}
}
