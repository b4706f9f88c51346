/*
 * Persists game progress in the libGDX Preferences named Config.NAME: high score, sound and music
 * switches, and per-level unlock and score arrays. An array is stored as a name_size entry plus
 * one name_i entry per element, and level n maps to index n-1. The constructor first runs
 * cekInstalanLama, then adds only missing keys, so a new Cookie can be made at any time without
 * overwriting saved data.
 */
package com.briravex.onetyummysweetjellyconnect.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.briravex.onetyummysweetjellyconnect.Config;

public class Cookie {

    private Preferences pref;

    public Cookie() {
        pref = Gdx.app.getPreferences(Config.NAME);
        cekInstalanLama();
        if(!pref.contains("highscore"))
            pref.putInteger("highscore",0);
        if(!pref.contains("sound"))
            pref.putBoolean("sound",true);
        if(!pref.contains("music"))
            pref.putBoolean("music",false);

        // Element 0 is the marker for a saved array; when it is absent the whole default array and
        // its size are written and flushed.
        if(!pref.contains("unlock_0"))
            save(Config.UNLOCK,"unlock");

        if(!pref.contains("score_0"))
            save(Config.SCORE,"score");
    }

    private void save(int[] array,String name) {
        pref.putInteger(name+"_size",array.length);
        for(int i =0;i<array.length;i++) {
            pref.putInteger(name+"_"+i,array[i]);
        }
        pref.flush();
    }

    public int[] load(String name) {
        // A missing size key reads as 0, giving an empty array.
        int size = pref.getInteger(name+"_size");
        int[] temp = new int[size];
        for(int i =0;i<size;i++) {
            temp[i] = pref.getInteger(name+"_"+i);
        }
        return temp;
    }

    public void setHighscore(int score){
        pref.putInteger("highscore",score);
        pref.flush();
    }

    public int getHighscore(){
        return pref.getInteger("highscore");
    }

    public void setSound(boolean val){
        pref.putBoolean("sound",val);
        pref.flush();
    }
    public boolean hasSound(){
        return pref.getBoolean("sound");
    }
    public void setMusic(boolean val){
        pref.putBoolean("music",val);
        pref.flush();
    }

    public boolean hasMusic(){
        return pref.getBoolean("music");
    }
    /**
     * Values follow the codes Map.setValue reads: -1 locked, 0 open, 1 to 3 stars.
     */
    public void setUnlock(int lvl,int val){
        pref.putInteger("unlock_"+(lvl-1),val);
        pref.flush();
    }
    public int getUnlock(int lvl){
        return pref.getInteger("unlock_"+(lvl-1));
    }
    public void setScore(int lvl,int val){
        pref.putInteger("score_"+(lvl-1),val);
        pref.flush();
    }
    public int getScore(int lvl){
        return pref.getInteger("score_"+(lvl-1));
    }
    public void cekInstalanLama(){
        // Applies only when more than 24 levels exist and the save holds 24: every level from 25
        // up to Config.LEVEL is set locked with score 0, and 25 opens if 24 was cleared.
        if(Config.LEVEL>24 && pref.getInteger("unlock_size")==24){
            for(int i=25; i<=Config.LEVEL; i++){
                setUnlock(i,-1);
                setScore(i,0);
            }
            if(getUnlock(24)>0)
                setUnlock(25,0);
            // Sizes are bumped to Config.LEVEL only from exactly 24.
            if(pref.getInteger("score_size")==24){
                // Both sizes move together so load then returns Config.LEVEL entries; e.g. with 30
                // levels, entries for 25 to 30 join the saved 24.
                pref.putInteger("score_size",Config.LEVEL);
                pref.putInteger("unlock_size",Config.LEVEL);
                pref.flush();
            }
        }
    }
}
