/*
 * Keeps a stack of screens and forwards each frame's update, render, input, pause and resume call
 * to whichever screen is on top. Screens push others with add, leave with remove (which also hides
 * banner ads when a connector exists) or swap themselves out with active.
 */
package com.briravex.onetyummysweetjellyconnect.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.briravex.onetyummysweetjellyconnect.Connector;

import java.util.Stack;

public class Manager {
    /**
     * True if back or escape was held at the last update, so a held key calls catchBackKey only on
     * the frame it goes down.
     */
    private boolean previous;
    private Connector connector;
    private Stack<State> states;

    public Manager(Connector connector){
        this.connector = connector;
        states = new Stack<State>();
    }

    public void add(State state){
        states.push(state);
    }

    public void remove(){
        states.pop();
        if(connector!=null){
            connector.hideBannerAds();
        }
    }

    public void active(State state){
        states.pop();
        states.push(state);
    }

    public void update(float dt){
        // peek throws EmptyStackException when the stack is empty, so a screen must be added
        // before the first frame.
        states.peek().update(dt);
        // Back key or escape, reported once per press
        boolean keyDown = Gdx.input.isKeyPressed(Input.Keys.BACK)||Gdx.input.isKeyPressed(Input.Keys.ESCAPE);
        if(keyDown && !previous){
            states.peek().catchBackKey();
        }
        previous = keyDown;
    }

    public void render(SpriteBatch sb){
        states.peek().render(sb);
    }

    public void handler(){
        states.peek().handler();
    }

    public void pause(){
        states.peek().pause();
    }

    public void resume(){
        states.peek().resume();
    }

    public Connector getConnector() {
        return connector;
    }

}
