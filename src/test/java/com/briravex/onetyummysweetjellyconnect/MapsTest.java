/*
 * Exercises the level map: paging, locked versus unlocked levels, leaving by the exit button or
 * the back key, and growing a save that holds 24 levels to the full 120. Saves are written
 * straight into the SharedPreferences named Config.NAME before new Game(), so loading sees them. A
 * level cell is 120 x 105, level 1's cell sits at (160, 365), and the page buttons step 150 units
 * apart.
 */
package com.briravex.onetyummysweetjellyconnect;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import com.briravex.onetyummysweetjellyconnect.controller.Maps;
import com.briravex.onetyummysweetjellyconnect.controller.Menu;
import com.briravex.onetyummysweetjellyconnect.controller.Play;
import com.briravex.onetyummysweetjellyconnect.model.Button;
import com.briravex.onetyummysweetjellyconnect.model.Level;
import com.briravex.onetyummysweetjellyconnect.phone.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    private Game openMap() throws InterruptedException {
        Game game = new Game();
        // The menu's play button.
        game.tap(544, 154, 192, 192);
        assertTrue(game.top() instanceof Maps);
        return game;
    }

    @Test
    public void pagesSwitchAndOnlyUnlockedLevelsOpen() throws InterruptedException {
        Game game = openMap();
        Maps maps = (Maps) game.top();

        // Level 2, beside level 1 on the first page, is locked.
        game.tap(280, 365, 120, 105);
        assertSame(maps, game.top());

        game.tap(450, 34, 110, 110);
        assertTrue(Game.<Button>get(maps, "btnpage2").isFlipped());
        assertFalse(Game.<Button>get(maps, "btnpage1").isFlipped());
        // Where level 1 was, page 2 shows level 25, locked.
        game.tap(160, 365, 120, 105);
        assertSame(maps, game.top());

        // Back to page 1, where the same cell holds level 1, which starts unlocked.
        game.tap(300, 32, 110, 110);
        game.tap(160, 365, 120, 105);
        assertTrue(game.top() instanceof Play);
        assertEquals(1, Game.<Level>get(game.top(), "level").getLevel());
    }

    @Test
    public void exitAndBackReturnToTheMenu() throws InterruptedException {
        Game game = openMap();
        game.tap(1120, 630, 90, 90);
        assertTrue(game.top() instanceof Menu);

        game.tap(544, 154, 192, 192);
        game.back();
        assertTrue(game.top() instanceof Menu);
        assertFalse(game.activity.isFinishing());
    }

    @Test
    public void aHeldBackKeyLeavesOnlyOneScreen() throws InterruptedException {
        Game game = openMap();
        View view = Phone.gameView(game.activity);
        // The back key is held for half a second before release; popping a screen per repeat would
        // leave the menu as well and finish the activity.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.waitSeconds(0.5f);
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        game.waitSeconds(0.1f);
        assertTrue(game.top() instanceof Menu);
        assertFalse(game.activity.isFinishing());
    }

    @Test
    public void aSaveOfTheTwentyFourLevelVersionGetsTheNewLevelsLocked() throws InterruptedException {
        SharedPreferences.Editor old = RuntimeEnvironment.getApplication().getSharedPreferences(Config.NAME, 0).edit();
        old.putInt("unlock_size", 24).putInt("score_size", 24);
        for (int i = 0; i < 24; i++) {
            // Level 1 is cleared with 3 stars and 900 points, level 2 is open, and the rest are
            // locked.
            old.putInt("unlock_" + i, i == 0 ? 3 : i == 1 ? 0 : -1).putInt("score_" + i, i == 0 ? 900 : 0);
        }
        old.commit();

        new Game();
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences(Config.NAME, 0);
        // The sizes grow to Config.LEVEL. Each getInt default is chosen unlike the expected value,
        // so a missing key fails.
        assertEquals(120, saved.getInt("unlock_size", 0));
        assertEquals(120, saved.getInt("score_size", 0));
        assertEquals(3, saved.getInt("unlock_0", 0));
        assertEquals(900, saved.getInt("score_0", 0));
        assertEquals(0, saved.getInt("unlock_1", -1));
        // Index 23 is the last saved entry; every index from 24 on must arrive locked and with no
        // score.
        for (int i = 23; i < 120; i++) {
            assertEquals(-1, saved.getInt("unlock_" + i, 0));
            assertEquals(0, saved.getInt("score_" + i, -1));
        }
    }

    @Test
    public void aSaveWithLevelTwentyFourClearedOpensOnlyLevelTwentyFive() throws InterruptedException {
        SharedPreferences.Editor old = RuntimeEnvironment.getApplication().getSharedPreferences(Config.NAME, 0).edit();
        old.putInt("unlock_size", 24).putInt("score_size", 24);
        for (int i = 0; i < 24; i++) {
            // Every saved level is cleared with 2 stars and 300 points, level 24 included.
            old.putInt("unlock_" + i, 2).putInt("score_" + i, 300);
        }
        old.commit();

        Game game = openMap();
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences(Config.NAME, 0);
        assertEquals(120, saved.getInt("score_size", 0));
        assertEquals(2, saved.getInt("unlock_23", 0));
        assertEquals(300, saved.getInt("score_23", 0));
        // Clearing the last saved level opens the first new one, level 25, and only that one.
        assertEquals(0, saved.getInt("unlock_24", -1));
        for (int i = 25; i < 120; i++) {
            assertEquals(-1, saved.getInt("unlock_" + i, 0));
        }

        // Page 2 starts at level 25, which opens; level 26 beside it does not.
        Maps maps = (Maps) game.top();
        game.tap(450, 34, 110, 110);
        game.tap(280, 365, 120, 105);
        assertSame(maps, game.top());
        game.tap(160, 365, 120, 105);
        assertEquals(25, Game.<Level>get(game.top(), "level").getLevel());
    }
}
