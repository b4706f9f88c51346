/*
 * Checks two Board rules on a real level 1 deal of 5 x 12 cards. The setup starts the whole game
 * first, so Gdx.graphics exists when Config.Woff() and Config.Hoff() place the board. Each test
 * then edits the grid that getCards() hands out and asks the board, or Functions.checkTwoPoints,
 * what it makes of it.
 */
package com.briravex.onetyummysweetjellyconnect;

import com.briravex.onetyummysweetjellyconnect.model.Card;
import com.briravex.onetyummysweetjellyconnect.model.Level;
import com.briravex.onetyummysweetjellyconnect.view.Board;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

    private final Level level = new Level(1);
    private Board board;
    private Card[][] cards;

    @Before
    public void dealLevelOne() throws InterruptedException {
        new Game();
        board = new Board(40f + Config.Woff(), 80f + Config.Hoff(), 1200f, 600f, level);
        cards = board.getCards();
    }

    @Test
    public void aBoardWithNoLinkablePairIsReshuffledUntilOneIs() {
        // Every card differs but the two 7s, which the full board walls in.
        for (int i = 0; i < level.getRow(); i++) {
            // Values 100 to 159 are all distinct, so until the two 7s go in, no pair matches at
            // all.
            for (int j = 0; j < level.getColumn(); j++) cards[i][j].setValue(100 + i * level.getColumn() + j);
        }
        cards[2][5].setValue(7);
        cards[2][7].setValue(7);
        // The 7s sit on row 2 with the visible (2,6) between them, so no path exists before this
        // update. The assertions below need update(0) to keep both 7s on the board and leave them
        // joinable.
        board.update(0);

        Card first = null, second = null;
        for (Card[] row : cards) {
            for (Card card : row) {
                if (card.getValue() != 7) continue;
                if (first == null) first = card;
                else second = card;
            }
        }
        assertNotNull(second);
        assertNotNull(Functions.checkTwoPoints(first.getPoint(), second.getPoint(), cards, level));
    }

    @Test
    public void theBoardIsFinishedWhenOnlySecretCardsAreLeft() {
        int secrets = 0;
        for (Card[] row : cards) {
            for (Card card : row) {
                // Exactly two cards carry negative values, the secret cards, and hiding all the
                // rest is enough for isFinished.
                if (card.getValue() < 0) secrets++;
                else card.setVisible(false);
            }
        }
        assertEquals(2, secrets);
        assertTrue(board.isFinished());
        cards[0][0].setValue(3);
        cards[0][0].setVisible(true);
        assertFalse(board.isFinished());
    }
}
