/*
 * Plays the looping music track and sound effects fetched from the shared asset manager, and keeps
 * the on/off switches in a Cookie so they persist in preferences. initialize must run before any
 * other method, since all of them read or write cookie.
 */
package com.briravex.onetyummysweetjellyconnect.model;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.briravex.onetyummysweetjellyconnect.Config;

public class Audio {
    public static Music music;
    public static Sound sound;
    public static Cookie cookie;

    public static void initialize(){
        cookie = new Cookie();
    }

    /**
     * Music is fetched and set up on every call; false stops it and saves music as off.
     */
    public static void playMusic(boolean val){
        music = Asset.manager.get(Config.MUSIC, Music.class);
        music.setLooping(true);
        music.setVolume(1.0f);
        if(val){
            music.play();
            cookie.setMusic(true);
        }else{
            music.stop();
            cookie.setMusic(false);
        }
    }

    public static void playSound(String name){
        sound = Asset.manager.get(name, Sound.class);
        if (cookie.hasSound()) {
            if (name == Config.CLICK) {
                sound.play(0.5f);
            }else{
                sound.play(1.0f);
            }
        }
    }

    public static boolean hasMusic(){
        return cookie.hasMusic();
    }

    public static boolean hasSound(){
        return cookie.hasSound();
    }

    public static void setSound(boolean val){
        cookie.setSound(val);
    }

}
