/*
 * Pins Functions.checkTwoPoints on level 1's 5 x 12 grid without starting the game: every card
 * starts hidden, and each test shows only the cells it names. path() returns three Lines or null.
 * A straight path fills lines[0]; a one-turn path puts the leg from the corner to the first point
 * in lines[0] and the leg from the second point to the corner in lines[1]; a two-turn path keeps
 * its middle lane in lines[2].
 */
package com.briravex.onetyummysweetjellyconnect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.briravex.onetyummysweetjellyconnect.model.Card;
import com.briravex.onetyummysweetjellyconnect.model.Level;
import com.briravex.onetyummysweetjellyconnect.model.Line;
import com.briravex.onetyummysweetjellyconnect.model.Point;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The path rules on level 1's empty 5 x 12 grid, with the cards each case places. */
public class FunctionsTest {

    private final Level level = new Level(1);
    private Card[][] cards;

    @Before
    public void emptyGrid() {
        // Cards measure themselves with Config.Ratio(): a 1280 x 720 screen.
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[]{Graphics.class},
                (proxy, method, args) -> method.getName().equals("getWidth") ? 1280 : method.getName().equals("getHeight") ? 720 : null);
        cards = new Card[level.getRow()][level.getColumn()];
        for (int i = 0; i < level.getRow(); i++) {
            for (int j = 0; j < level.getColumn(); j++) {
                cards[i][j] = new Card(0, 0, 1, 1, 1, null, null, new Point(i, j));
                cards[i][j].setVisible(false);
            }
        }
    }

    /**
     * Arguments come in (row, column) pairs; an odd count would read past the array.
     */
    private void place(int... cells) {
        for (int k = 0; k < cells.length; k += 2) cards[cells[k]][cells[k + 1]].setVisible(true);
    }

    private Line[] path(int x1, int y1, int x2, int y2) {
        return Functions.checkTwoPoints(new Point(x1, y1), new Point(x2, y2), cards, level);
    }

    private static void assertLine(int x1, int y1, int x2, int y2, Line line) {
        assertEquals(x1, line.p1.x);
        assertEquals(y1, line.p1.y);
        assertEquals(x2, line.p2.x);
        assertEquals(y2, line.p2.y);
    }

    @Test
    public void aPointHasNoPathToItself() {
        place(1, 1);
        assertNull(path(1, 1, 1, 1));
    }

    @Test
    public void aClearStraightLineIsOneSegment() {
        place(1, 1, 1, 4);
        Line[] lines = path(1, 1, 1, 4);
        assertLine(1, 1, 1, 4, lines[0]);
        assertNull(lines[1]);
        assertNull(lines[2]);
    }

    @Test
    public void oneTurnTakesTheFirstFreeCorner() {
        place(1, 1, 3, 4);
        Line[] lines = path(1, 1, 3, 4);
        assertLine(1, 4, 1, 1, lines[0]);
        assertLine(3, 4, 1, 4, lines[1]);
        assertNull(lines[2]);

        // With (1,4) now filled, the other corner, (3,1), is taken instead.
        place(1, 4);
        lines = path(1, 1, 3, 4);
        assertLine(3, 1, 1, 1, lines[0]);
        assertNull(lines[2]);
    }

    @Test
    public void twoTurnsUseALaneInsideTheBox() {
        // Filling both corners forces two turns, and row 2 is the lane between the two points'
        // rows.
        place(1, 1, 3, 4, 1, 4, 3, 1);
        Line[] lines = path(1, 1, 3, 4);
        assertLine(2, 1, 2, 4, lines[2]);
        assertLine(2, 1, 1, 1, lines[0]);
        assertLine(2, 4, 3, 4, lines[1]);
    }

    @Test
    public void lanesOutsideReachOneStepBeyondTheGrid() {
        place(0, 2, 0, 3, 0, 5);
        // Row 1 between the points is clear as well, yet row -1 is expected, so this also pins the
        // order in which lanes are tried.
        assertLine(-1, 2, -1, 5, path(0, 2, 0, 5)[2]);

        place(4, 2, 4, 3, 4, 5, 3, 2, 3, 5);
        // Rows 0 to 3 are cut by (3,2) and (3,5), so only row 5, one past the last of level 1's
        // five rows, remains.
        assertLine(5, 2, 5, 5, path(4, 2, 4, 5)[2]);

        place(1, 0, 2, 0, 3, 0);
        // Column 1 is clear too, so again the lane outside the grid is the one expected.
        assertLine(1, -1, 3, -1, path(1, 0, 3, 0)[2]);
    }

    @Test
    public void aWalledInPairHasNoPath() {
        place(1, 1, 1, 2, 1, 3, 2, 1, 2, 2, 2, 3, 3, 1, 3, 2, 3, 3);
        // All eight neighbours of the pair are filled, and (2,2) sits between them.
        assertNull(path(2, 1, 2, 3));
        for (int j = 1; j <= 3; j++) cards[1][j].setVisible(false);
        assertNotNull(path(2, 1, 2, 3));
    }
}
