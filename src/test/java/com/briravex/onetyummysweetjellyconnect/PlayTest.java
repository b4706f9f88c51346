/*
 * Plays level 1 through the whole game: the opening toast, matching, hints, pausing, secret cards,
 * clearing and failing. Each test starts the app, opens the map with the menu's play button, taps
 * level 1's cell and usually closes the toast by tapping its 620 x 300 box. The tests then set
 * card values and visibility directly through game.cards() to build exact boards, and read Play's
 * private fields by name, so renaming time, paused, ended, finished, currscore, cooldown, type,
 * toast or complete breaks them. Level 1 lasts 3 * 5 * 12 = 180 seconds.
 */
package com.briravex.onetyummysweetjellyconnect;

import android.content.SharedPreferences;

import com.briravex.onetyummysweetjellyconnect.controller.Maps;
import com.briravex.onetyummysweetjellyconnect.controller.Play;
import com.briravex.onetyummysweetjellyconnect.model.Card;
import com.briravex.onetyummysweetjellyconnect.model.Level;
import com.briravex.onetyummysweetjellyconnect.view.Complete;
import com.briravex.onetyummysweetjellyconnect.view.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private Game game;

    /** Starts the game, opens level 1 from the map and closes the opening toast. */
    private Play startLevelOne() throws InterruptedException {
        game = new Game();
        game.tap(544, 154, 192, 192);
        game.tap(160, 365, 120, 105);
        game.tap(330, 230, 620, 300);
        return (Play) game.top();
    }

    private static float time(Play play) {
        return Game.<Float>get(play, "time");
    }

    private List<Card> visible() {
        List<Card> cards = new ArrayList<>();
        for (Card[] row : game.cards()) {
            for (Card card : row) {
                if (card.isVisible()) cards.add(card);
            }
        }
        return cards;
    }

    /** Leaves only the first two cards of the top row, a linkable pair, and links them. */
    private void clearTheBoard() {
        Card[][] cards = game.cards();
        // Hiding every card, secrets included, leaves just the pair, so the board counts as
        // finished once the pair goes.
        for (Card card : visible()) card.setVisible(false);
        cards[0][0].setVisible(true);
        cards[0][1].setVisible(true);
        // Equal cards side by side on the top row join by one straight segment with nothing
        // between.
        cards[0][0].setValue(5);
        cards[0][1].setValue(5);
        game.tap(cards[0][0]);
        game.tap(cards[0][1]);
    }

    private boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // A match needs both the tag and the whole message to be equal.
            if (item.tag.equals(tag) && item.msg.equals(message)) return true;
        }
        return false;
    }

    @Test
    public void theClockRunsOnlyAfterTheOpeningToast() throws InterruptedException {
        game = new Game();
        game.tap(544, 154, 192, 192);
        game.tap(160, 365, 120, 105);
        Play play = (Play) game.top();
        Level level = Game.get(play, "level");
        // The toast ends with the level time, here 180s!.
        assertEquals(Config.TOAST + level.getTime() + "s!", Game.get(Game.get(play, "toast"), "text"));

        game.waitSeconds(2);
        // With the toast still open the clock has not moved at all, hence the zero tolerance.
        assertEquals(level.getTime(), time(play), 0f);
        game.back();
        // Back while the toast is open leaves for the map instead of pausing.
        assertTrue(game.top() instanceof Maps);

        game.tap(160, 365, 120, 105);
        play = (Play) game.top();
        game.tap(330, 230, 620, 300);
        game.waitSeconds(2);
        // Once the toast is closed the clock runs; 0.2 seconds of slack covers frame timing.
        assertEquals(level.getTime() - 2, time(play), 0.2f);
        game.back();
        // Back during play pauses the level rather than leaving it.
        assertSame(play, game.top());
        assertTrue(Game.<Boolean>get(play, "paused"));
    }

    @Test
    public void equalCardsThatAPathJoinsVanish() throws InterruptedException {
        startLevelOne();
        Card[][] cards = game.cards();
        int sounds = game.soundsPlayed();
        cards[0][0].setValue(5);
        cards[0][1].setValue(5);
        game.tap(cards[0][0]);
        game.tap(cards[0][1]);
        assertFalse(cards[0][0].isVisible());
        assertFalse(cards[0][1].isVisible());
        // The match plays exactly three sounds across the two taps.
        assertEquals(sounds + 3, game.soundsPlayed());

        cards[1][0].setValue(3);
        cards[1][1].setValue(4);
        game.tap(cards[1][0]);
        game.tap(cards[1][1]);
        assertTrue(cards[1][0].isVisible() && cards[1][1].isVisible());
        // An unequal pair stays on the board, and both cards lose their selection.
        assertFalse(cards[1][0].isSelected() || cards[1][1].isSelected());

        // The full board walls (2,5) and (2,7) in: (2,6) lies between and every detour is blocked.
        cards[2][5].setValue(7);
        cards[2][7].setValue(7);
        game.tap(cards[2][5]);
        game.tap(cards[2][7]);
        assertTrue(cards[2][5].isVisible() && cards[2][7].isVisible());
        assertFalse(cards[2][5].isSelected() || cards[2][7].isSelected());
    }

    @Test
    public void theHintWaitsForItsCooldown() throws InterruptedException {
        Play play = startLevelOne();
        // 3.5 seconds into the 10 second Config.COOL leaves 6.5, which the toast shows as 7s.
        game.waitSeconds(3.5f);
        game.tap(800, 685, 92, 30);
        Toast toast = Game.get(play, "toast");
        assertTrue(toast.isVisible());
        assertEquals(Config.HINT + "7s!", Game.get(toast, "text"));
        // A hint that is not ready flips no card.
        assertTrue(visible().stream().noneMatch(Card::isFlipped));

        game.tap(330, 230, 620, 300);
        // 3.5 + 7 = 10.5 seconds passes the 10 second cooldown.
        game.waitSeconds(7);
        game.tap(800, 685, 92, 30);
        List<Card> shown = new ArrayList<>();
        for (Card card : visible()) {
            if (card.isFlipped()) shown.add(card);
        }
        assertEquals(2, shown.size());
        assertEquals(shown.get(0).getValue(), shown.get(1).getValue());
        // The two flipped cards form an ordinary pair: equal and not secret, since secrets are
        // negative.
        assertTrue(shown.get(0).getValue() > 0);
    }

    @Test
    public void pauseResumeReplayAndMenu() throws InterruptedException {
        Play play = startLevelOne();
        // The top bar's pause button. While paused, the clock holds exactly.
        game.tap(1150, 685, 92, 30);
        assertTrue(Game.<Boolean>get(play, "paused"));
        float time = time(play);
        game.waitSeconds(2);
        assertEquals(time, time(play), 0f);
        // The pause dialog's buttons stand at x 445 for replay, 595 for resume and 745 for the
        // map.
        game.tap(595, 245, 100, 100);
        assertFalse(Game.<Boolean>get(play, "paused"));

        game.back();
        // A second pause, like the first, ignores taps beside its buttons.
        game.tap(100, 100, 10, 10);
        assertTrue(Game.<Boolean>get(play, "paused"));
        // Hiding a card first shows that replay deals a fresh board, with all 5 * 12 = 60 cards
        // back.
        visible().get(0).setVisible(false);
        game.tap(445, 245, 100, 100);
        Play replay = (Play) game.top();
        assertNotSame(play, replay);
        assertEquals(1, Game.<Level>get(replay, "level").getLevel());
        assertEquals(60, visible().size());
        // Menu, map and the replayed level: replay swaps the level instead of stacking a new
        // screen on it.
        assertEquals(3, game.states().size());

        game.tap(330, 230, 620, 300);
        // Sending the activity through pause, stop, start and resume leaves the level paused on
        // return.
        game.controller.pause().stop();
        game.controller.start().resume();
        game.waitSeconds(0.1f);
        assertTrue(Game.<Boolean>get(replay, "paused"));
        game.tap(745, 245, 100, 100);
        assertTrue(game.top() instanceof Maps);
    }

    @Test
    public void secretCardsDoWhatTheirDialogsSay() throws InterruptedException {
        Play play = startLevelOne();
        Level level = Game.get(play, "level");
        Card[][] cards = game.cards();
        // Values -1 to -4 turn four bottom-row cards into the four secret kinds tested below.
        for (int kind = 1; kind <= 4; kind++) cards[4][kind].setValue(-kind);
        // Twenty seconds leave about 160 of the 180 seconds, which gives the time rewards room to
        // show.
        game.waitSeconds(20);

        int sounds = game.soundsPlayed();
        game.tap(cards[4][1]);
        assertFalse(cards[4][1].isVisible());
        assertEquals(sounds + 1, game.soundsPlayed());
        float time = time(play);
        game.waitSeconds(1);
        assertEquals("the dialog stops the clock", time, time(play), 0f);
        // The secret dialog's confirm button.
        game.tap(530, 200, 190, 65);
        assertEquals(time + Config.TIME, time(play), 0.1f);
        cards[4][0].setValue(-1);
        game.tap(cards[4][0]);
        game.tap(530, 200, 190, 65);
        // A second -1 would give about 175 + 15 = 190 seconds, yet the clock stops at the level's
        // own 180.
        assertEquals(level.getTime(), time(play), 0.1f);

        int left = visible().size();
        game.tap(cards[4][2]);
        game.tap(530, 200, 190, 65);
        // Kind -2 removes three visible cards: itself and two more.
        assertEquals(left - 3, visible().size());

        game.tap(cards[4][3]);
        game.tap(530, 200, 190, 65);
        // Kind -3 lowers the hint cooldown from Config.COOL to Config.DEC.
        assertEquals(Config.DEC, (int) Game.<Integer>get(play, "cooldown"));

        List<Integer> before = new ArrayList<>();
        for (Card card : visible()) before.add(card.getValue());
        game.tap(cards[4][4]);
        game.tap(530, 200, 190, 65);
        List<Integer> after = new ArrayList<>();
        for (Card card : visible()) after.add(card.getValue());
        // The -4 card itself leaves; the rest must keep their count but change their order across
        // the grid.
        before.remove(Integer.valueOf(-4));
        assertEquals(before.size(), after.size());
        assertFalse(before.equals(after));
        // type returns to 0 once the dialog is done.
        assertEquals(0, (int) Game.<Integer>get(play, "type"));
    }

    @Test
    public void clearingALevelScoresSavesAndUnlocks() throws InterruptedException {
        game = new Game();
        // Tapping scores on the menu signs in first, so the leaderboard and achievement logs below
        // can appear.
        game.tap(304, 36, 96, 96);
        game.tap(544, 154, 192, 192);
        game.tap(160, 365, 120, 105);
        game.tap(330, 230, 620, 300);
        Play play = (Play) game.top();
        clearTheBoard();

        assertTrue(Game.<Boolean>get(play, "ended"));
        assertTrue(Game.<Boolean>get(play, "finished"));
        int score = Game.get(play, "currscore");
        // About 180 seconds left gives 180 * 3 * 2 / 180 = 6 stars by Config.CALC, capped at 3,
        // and 1800 points.
        assertEquals(1800, score);
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences(Config.NAME, 0);
        assertEquals(score, saved.getInt("score_0", 0));
        assertEquals(score, saved.getInt("highscore", 0));
        assertEquals(3, saved.getInt("unlock_0", 0));
        // Three stars saved for level 1 open level 2 and nothing further.
        assertEquals(0, saved.getInt("unlock_1", -1));
        assertEquals(-1, saved.getInt("unlock_2", 0));
        assertTrue(logged("Leaderboards", "submitScore CgkIXXXXXXXXXXXXEAIQAA " + score));
        // 1800 reaches the 1000 point achievement but not the 5000 one.
        assertTrue(logged("Achievements", "unlock " + Config.achievement01));
        assertFalse(logged("Achievements", "unlock " + Config.achievement02));

        // Next on the complete dialog opens level 2 and shows an interstitial ad, and the stack
        // stays at three screens.
        game.tap(580, 140, 100, 100);
        assertEquals(2, Game.<Level>get(game.top(), "level").getLevel());
        assertTrue(logged("InterstitialAd", "show"));
        assertEquals(3, game.states().size());
    }

    @Test
    public void starsAndTheBestScoreAtTheirEdges() throws InterruptedException {
        Play play = startLevelOne();
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences(Config.NAME, 0);
        // With 14.4 seconds left, 14.4 * 6 / 180 = 0.48 rounds to 0 stars, so level 1 stays open
        // at 0 and scores 140.
        Game.set(play, "time", 14.4f);
        clearTheBoard();
        assertEquals(140, saved.getInt("score_0", 0));
        assertEquals(0, saved.getInt("unlock_0", -1));
        assertEquals(0, Game.<Integer>get(Game.get(play, "complete"), "value").intValue());

        // Replay on the complete dialog.
        game.tap(430, 140, 100, 100);
        play = (Play) game.top();
        game.tap(330, 230, 620, 300);
        // 50 * 6 / 180 = 1.67 rounds to 2 stars and gives 500 points.
        Game.set(play, "time", 50f);
        clearTheBoard();
        assertEquals(500, saved.getInt("score_0", 0));
        assertEquals(2, saved.getInt("unlock_0", -1));

        game.tap(430, 140, 100, 100);
        play = (Play) game.top();
        game.tap(330, 230, 620, 300);
        Game.set(play, "time", 14.4f);
        clearTheBoard();
        assertEquals(140, (int) Game.<Integer>get(play, "currscore"));
        // A worse replay keeps the saved score, high score and stars at their best.
        assertEquals(500, saved.getInt("score_0", 0));
        assertEquals(500, saved.getInt("highscore", 0));
        assertEquals(2, saved.getInt("unlock_0", -1));

        // The map button on the complete dialog.
        game.tap(730, 140, 100, 100);
        assertTrue(game.top() instanceof Maps);
    }

    @Test
    public void theLastLevelHasNoNext() throws InterruptedException {
        game = new Game();
        // The save opens levels 24 and 120 before the map is shown.
        RuntimeEnvironment.getApplication().getSharedPreferences(Config.NAME, 0).edit().putInt("unlock_23", 0).putInt("unlock_119", 0).commit();
        game.tap(544, 154, 192, 192);
        // The page 5 button is at 300 + 4 * 150. Level 120 is the page's last cell, at 160 + 7 *
        // 120 = 1000 across and 365 - 2 * 105 = 155 down.
        game.tap(900, 40, 110, 110);
        game.tap(1000, 155, 120, 105);
        Play play = (Play) game.top();
        assertEquals(Config.LEVEL, Game.<Level>get(play, "level").getLevel());
        game.tap(330, 230, 620, 300);
        clearTheBoard();
        assertTrue(Game.<Boolean>get(play, "finished"));

        // The gap where next stands on other levels answers nothing: no ad, and the dialog stays.
        game.tap(580, 140, 100, 100);
        assertSame(play, game.top());
        assertFalse(logged("InterstitialAd", "show"));
        assertTrue(Game.<Complete>get(play, "complete").isVisible());
        // Without next, the map button sits at x 680, where failure also puts it.
        game.tap(680, 140, 100, 100);
        assertTrue(game.top() instanceof Maps);
    }

    @Test
    public void timeOutFails() throws InterruptedException {
        Play play = startLevelOne();
        int sounds = game.soundsPlayed();
        // Waiting one second past the full level time runs the clock out.
        game.waitSeconds(Game.<Level>get(play, "level").getTime() + 1);
        assertTrue(Game.<Boolean>get(play, "ended"));
        assertFalse(Game.<Boolean>get(play, "finished"));
        Complete complete = Game.get(play, "complete");
        assertEquals("Failed", Game.get(complete, "title"));
        assertEquals(sounds + 1, game.soundsPlayed());

        // The failed dialog has two buttons: replay at x 480 and map at x 680.
        game.tap(480, 140, 100, 100);
        Play replay = (Play) game.top();
        assertNotSame(play, replay);
        game.tap(330, 230, 620, 300);
        game.waitSeconds(Game.<Level>get(replay, "level").getTime() + 1);
        game.tap(680, 140, 100, 100);
        assertTrue(game.top() instanceof Maps);
    }
}
