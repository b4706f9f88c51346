/*
 * Base for each screen the Manager runs: it keeps the manager and requires input handling, a
 * per-frame update(dt), drawing, pause and resume hooks, and back-key handling.
 */
package com.briravex.onetyummysweetjellyconnect.controller;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class State {

    protected Manager manager;

    public State(Manager manager) {
        this.manager = manager;
    }

    public abstract void handler();

    public abstract void update(float dt);

    public abstract void render(SpriteBatch sb);

    public abstract void pause();

    public abstract void resume();

    public abstract void catchBackKey();
}
