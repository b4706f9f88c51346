/*
 * Runs the libGDX game loop. create loads the shared assets and audio, builds a screen Manager
 * around the Connector and pushes a Splash screen. Each frame, render calls the manager's handler,
 * update with the frame time, then render with the one SpriteBatch. pause and resume go to the
 * manager, and dispose frees the batch and assets.
 */
package com.briravex.onetyummysweetjellyconnect;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.briravex.onetyummysweetjellyconnect.controller.Manager;
import com.briravex.onetyummysweetjellyconnect.controller.Splash;
import com.briravex.onetyummysweetjellyconnect.model.Asset;
import com.briravex.onetyummysweetjellyconnect.model.Audio;

public class LinkUp extends ApplicationAdapter {
	private Connector connector;
	private SpriteBatch sb;
	private Manager manager;

	public LinkUp(Connector connect){
		super();
		connector = connect;
	}

	@Override
	public void create () {
		Asset.initialize();
		Audio.initialize();

		// Stops Android's back key from closing the app so the game can react to it.
		Gdx.input.setCatchBackKey(true);
		manager = new Manager(connector);
		sb = new SpriteBatch();
		manager.add(new Splash(manager));
	}

	@Override
	public void render () {
		manager.handler();
		manager.update(Gdx.graphics.getDeltaTime());
		manager.render(sb);
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void dispose() {
		super.dispose();
		sb.dispose();
		Asset.dispose();
	}

	@Override
	public void pause() {
		super.pause();

		manager.pause();
	}

	@Override
	public void resume() {
		super.resume();

		manager.resume();
	}
}
