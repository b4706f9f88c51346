/*
 * Draws the path linking two matched tiles as up to three straight strips cut from one atlas
 * region. setTimer arms a countdown that update runs down each frame, keeping the path visible
 * until it expires; render draws only while visible and a line array is present.
 */
package com.briravex.onetyummysweetjellyconnect.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.briravex.onetyummysweetjellyconnect.Config;
import com.briravex.onetyummysweetjellyconnect.model.Asset;
import com.briravex.onetyummysweetjellyconnect.model.Line;
import com.briravex.onetyummysweetjellyconnect.model.Point;

public class LineRender {
	
	private TextureAtlas play;
	private TextureRegion line;
	
	private Line[] lines;
	
	private boolean visible;
	private float timer;
	
	public LineRender() {
		play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		line = new TextureRegion(play.findRegion("line"));
		visible = false;
		timer = 0;
	}
	
	/**
	 * Starts visible so the given lines show at once; with timer at zero, update leaves it visible
	 * until setTimer arms a countdown.
	 */
	public LineRender(Line[] lines) {
		this.lines = lines;
		play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		line = new TextureRegion(play.findRegion("line"));
		visible = true;
		timer = 0;
	}
	
	/**
	 * Does nothing while timer is zero or less; setTimer(0.5f) followed by two 0.3-second frames
	 * leaves -0.1 and hides the path on the second frame.
	 */
	public void update(float dt) {
		if (timer > 0) {
			visible = true;
			timer -= dt;
			if (timer <= 0) visible = false;
		}
	}
	
	/**
	 * Reads slots 0 to 2, so lines needs at least three entries; null slots are skipped, which
	 * allows one- or two-segment paths.
	 */
	public void render(SpriteBatch sb, int size) {
		if (visible && lines != null) {
			if (lines[0] != null) {
				drawLine(lines[0], sb, size);
			}
			
			if (lines[1] != null) {
				drawLine(lines[1], sb, size);
			}
			
			if (lines[2] != null) {
				drawLine(lines[2], sb, size);
			}
		}
	}
	
	/**
	 * Only vertical or horizontal pairs draw; any other pair draws nothing. The strip starts at
	 * the lower or left end and is centred on the line by size / 2, so p1 (100,300), p2 (100,200),
	 * size 20 gives a strip at (90,200) that is 20 by 100.
	 */
	private void drawLine(Line dl, SpriteBatch sb, int size) {
		Point p1 = dl.p1, p2 = dl.p2;
		
		if (p1.x == p2.x) {
			if (p1.y > p2.y)
				sb.draw(line, p2.x - size / 2, p2.y, size, p1.y - p2.y);
			else
				sb.draw(line, p1.x - size / 2, p1.y, size, p2.y - p1.y);
		}
		else if (p1.y == p2.y) {
			if (p1.x > p2.x)
				sb.draw(line, p2.x, p2.y - size / 2, p1.x - p2.x, size);	
			else
				sb.draw(line, p1.x, p1.y - size / 2, p2.x - p1.x, size);
		}
	}
	
	public void setTimer(float timer) {
		this.timer = timer;
	}
	
	public boolean isVisible() {
		return visible;
	}
}
