/*
 * Checks the menu once the app has started: what the splash left behind, each bottom button and
 * the settings panel. The bottom buttons are 96 x 96 at y 36 and step 144 units from x 304:
 * scores, share, rate, settings and achievements. getNextStartedActivity takes the next started
 * Intent off Robolectric's queue, so each check sees only what the tap before it launched.
 */
package com.briravex.onetyummysweetjellyconnect;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.briravex.onetyummysweetjellyconnect.controller.Maps;
import com.briravex.onetyummysweetjellyconnect.controller.Menu;
import com.briravex.onetyummysweetjellyconnect.model.Asset;
import com.briravex.onetyummysweetjellyconnect.model.Audio;
import com.briravex.onetyummysweetjellyconnect.view.Setting;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=com.briravex.onetyummysweetjellyconnect";

    private Game game;

    @Before
    public void start() throws InterruptedException {
        game = new Game();
    }

    @Test
    public void startPassesSplashToTheMenuWithEverythingLoaded() {
        assertTrue(game.top() instanceof Menu);
        // The splash is replaced rather than stacked, so the menu is the only screen.
        assertEquals(1, game.states().size());
        for (String atlas : new String[]{Config.MENU, Config.MAPS, Config.PLAY, Config.BARS, Config.SET_A, Config.SET_B}) {
            // The assertion message names the atlas path that failed.
            assertTrue(atlas, Asset.manager.isLoaded(atlas, TextureAtlas.class));
        }
        assertTrue(Asset.manager.isLoaded(Config.TEXT, BitmapFont.class));
        assertTrue(Asset.manager.isLoaded(Config.TITLE, BitmapFont.class));
        assertTrue(Asset.manager.isLoaded(Config.MUSIC, Music.class));
        for (String sound : new String[]{Config.BONUS, Config.CLICK, Config.COMPLETE, Config.MATCHED, Config.GAMEOVER}) {
            assertTrue(sound, Asset.manager.isLoaded(sound, Sound.class));
        }
        ViewGroup layout = (ViewGroup) ((ViewGroup) game.activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(layout.getChildAt(1) instanceof AdView);
    }

    @Test
    public void playOpensTheMapAndBackOnTheMenuFinishes() {
        game.tap(544, 154, 192, 192);
        assertTrue(game.top() instanceof Maps);
        game.back();
        assertTrue(game.top() instanceof Menu);
        assertFalse(game.activity.isFinishing());
        game.back();
        // Back on the menu, the bottom of the stack, finishes the activity instead of popping a
        // screen.
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void shareStartsAChooserAndRateOpensTheStore() {
        game.tap(448, 36, 96, 96);
        Intent chooser = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is Config.SHARE followed by the store page address for this package.
        assertEquals(Config.SHARE + STORE, send.getStringExtra(Intent.EXTRA_TEXT));

        game.tap(592, 36, 96, 96);
        Intent rate = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
    }

    @Test
    public void settingsSaveSoundAndMusic() {
        Setting setting = Game.get(game.top(), "setting");
        SharedPreferences saved = game.activity.getSharedPreferences(Config.NAME, 0);
        game.tap(736, 36, 96, 96);
        assertTrue(setting.isVisible());

        // The buttons under the open panel take no taps.
        game.tap(448, 36, 96, 96);
        assertNull(shadowOf(game.activity).getNextStartedActivity());

        // The sound toggle. Once it is off, Audio.playSound leaves the SoundPool's play count
        // unchanged.
        game.tap(705, 425, 128, 64);
        assertFalse(saved.getBoolean("sound", true));
        int played = game.soundsPlayed();
        Audio.playSound(Config.CLICK);
        assertEquals(played, game.soundsPlayed());

        // Music starts off in this run, so the first tap on its toggle turns it on and starts
        // playback and the second stops it; each change is saved at once.
        game.tap(705, 320, 128, 64);
        assertTrue(saved.getBoolean("music", false));
        assertTrue(Audio.music.isPlaying());
        game.tap(705, 320, 128, 64);
        assertFalse(saved.getBoolean("music", true));
        assertFalse(Audio.music.isPlaying());

        // The panel's close button. Reopening the panel and pressing back then hides it without
        // finishing the activity, so back closes the panel before acting on the menu.
        game.tap(550, 225, 190, 65);
        assertFalse(setting.isVisible());
        game.tap(736, 36, 96, 96);
        game.back();
        assertFalse(setting.isVisible());
        assertFalse(game.activity.isFinishing());
    }

    @Test
    public void scoresAndAwardsSignInFirst() {
        // The first tap on scores only signs in and starts nothing; the second, now signed in,
        // opens the leaderboard.
        game.tap(304, 36, 96, 96);
        assertNull(shadowOf(game.activity).getNextStartedActivity());
        assertTrue(game.activity.isSignedIn());
        game.tap(304, 36, 96, 96);
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", shadowOf(game.activity).getNextStartedActivity().getAction());
        // Achievements, tapped after the sign-in, opens at once.
        game.tap(880, 36, 96, 96);
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(game.activity).getNextStartedActivity().getAction());
    }
}
