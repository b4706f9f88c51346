package com.briravex.onetyummysweetjellyconnect;

import com.badlogic.gdx.Gdx;

/**
 * Game constants. Positions are laid out on a 1280 x 720 design; Ratio() scales design units to
 * screen pixels and Woff()/Hoff() centre the design on the screen.
 */
public class Config {

    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;

    /**
     * The smaller of the two scales, so the whole design fits: 1920 x 1080 gives 1.5, and 1280 x
     * 800 gives min(1, 1.11) = 1.
     */
    public static float Ratio() {
        return Math.min(Gdx.graphics.getWidth() / (float) WIDTH, Gdx.graphics.getHeight() / (float) HEIGHT);
    }

    public static float Woff() {
        // Spare design units on each side. For 2560 x 1080 the ratio is 1.5, the screen is 1706.7
        // units wide and the offset is (1706.7 - 1280) / 2 = 213.3. Add it to x before scaling.
        return (Gdx.graphics.getWidth() / Ratio() - WIDTH) / 2f;
    }

    public static float Hoff() {
        // This is 0 whenever height is the side that limits Ratio().
        return (Gdx.graphics.getHeight() / Ratio() - HEIGHT) / 2f;
    }

    // Assets loaded by Splash.
    public static final String MENU = "images/menu.atlas";
    public static final String MAPS = "images/maps.atlas";
    public static final String PLAY = "images/play.atlas";
    public static final String BARS = "images/bars.atlas";
    public static final String SET_A = "images/seta.atlas";
    public static final String SET_B = "images/setb.atlas";
    public static final String TEXT = "fonts/text.fnt";
    public static final String TITLE = "fonts/title.fnt";
    public static final String LOGO = "images/logo.png";
    public static final String MUSIC = "sounds/music.wav";
    public static final String BONUS = "sounds/bonus.wav";
    public static final String CLICK = "sounds/click.wav";
    public static final String COMPLETE = "sounds/complete.wav";
    public static final String MATCHED = "sounds/matched.wav";
    public static final String GAMEOVER = "sounds/gameover.wav";

    public static final String BG_SPLASH = "1b2a49ff";
    public static final String TXT_MAP = "ffffffff";
    public static final String HD_DIALOG = "ffe066ff";

    /**
     * Play appends the level time and "s!": level 1 shows 180s!.
     */
    public static final String TOAST = "Link every pair of equal cards with at most three lines. You have ";
    /**
     * Followed by the whole seconds left and "s!", e.g. 7s!.
     */
    public static final String HINT = "The hint is ready in ";
    /**
     * Followed by the store page address.
     */
    public static final String SHARE = "Link the sweets in LinkUp with me! ";

    /**
     * Name of the SharedPreferences file that holds unlock_i, score_i, their _size counts,
     * highscore, sound and music.
     */
    public static final String NAME = "linkup";

    /**
     * 120 levels make 5 map pages of LVLPERPAGE = 24, laid out as 8 columns by 3 rows.
     */
    public static final int LEVEL = 120;
    public static final int LVLPERPAGE = 24;
    public static final int MAP_COLUMN = 8;
    public static final int MAP_WIDTH = 120;
    public static final int MAP_HEIGHT = 105;

    /** Level 1 starts unlocked (0), every other level locked (-1); all scores 0. */
    public static final int[] UNLOCK = new int[LEVEL];
    public static final int[] SCORE = new int[LEVEL];

    static {
        // Starts at 1 so level 1 keeps its 0. A cleared level's entry later holds its best star
        // count.
        for (int i = 1; i < LEVEL; i++) UNLOCK[i] = -1;
    }

    /** Hint cooldown in seconds; a type 3 secret lowers it to DEC. */
    public static final int COOL = 10;
    public static final int DEC = 6;
    /** Seconds a type 1 secret adds. */
    public static final int TIME = 15;
    /** Stars: round(time left * CALC * 2 / level time), at most 3. */
    public static final int CALC = 3;
    /** Segments of MiniBar and SingleBar. */
    public static final int MNBAR = 10;
    public static final int SGBAR = 21;
    /** Link line thickness in design units. */
    public static final int LINE = 8;
    /** How far, in card sizes, the lanes outside the grid lie from the edge cards. */
    public static final float ALIGN = 0.5f;

    public static final String achievement01 = "CgkIXXXXXXXXXXXXEAIQAQ";
    public static final String achievement02 = "CgkIXXXXXXXXXXXXEAIQAg";
    public static final String achievement03 = "CgkIXXXXXXXXXXXXEAIQAw";
    public static final String achievement04 = "CgkIXXXXXXXXXXXXEAIQBA";
    public static final String achievement05 = "CgkIXXXXXXXXXXXXEAIQBQ";
    public static final String achievement06 = "CgkIXXXXXXXXXXXXEAIQBg";
    public static final String achievement07 = "CgkIXXXXXXXXXXXXEAIQBw";
    public static final String achievement08 = "CgkIXXXXXXXXXXXXEAIQCA";

    /**
     * Score needed for each achievement above; a score of 1800 unlocks only the first.
     */
    public static final int achievement01score = 1000;
    public static final int achievement02score = 5000;
    public static final int achievement03score = 10000;
    public static final int achievement04score = 20000;
    public static final int achievement05score = 40000;
    public static final int achievement06score = 70000;
    public static final int achievement07score = 100000;
    public static final int achievement08score = 150000;
}
