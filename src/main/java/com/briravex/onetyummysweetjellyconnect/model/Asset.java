/*
 * Keeps one static libGDX AssetManager: initialize creates it, and dispose releases everything it
 * loaded.
 */
package com.briravex.onetyummysweetjellyconnect.model;

import com.badlogic.gdx.assets.AssetManager;

public class Asset {

    public static AssetManager manager;

    public static void initialize() {
        manager = new AssetManager();
    }

    public static void dispose() {
        manager.dispose();
    }
}
