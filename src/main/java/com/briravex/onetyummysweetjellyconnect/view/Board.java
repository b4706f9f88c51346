/*
 * Builds and runs the play grid for one Level: it turns the level's value list into one Card per
 * cell in row-major order and keeps at least one connectable pair on the board. Each update first
 * runs checkingBoard, then advances every card's timer. isFinished counts only visible cards with
 * a positive value, so cards with value 0 or less never block completion.
 */
package com.briravex.onetyummysweetjellyconnect.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.briravex.onetyummysweetjellyconnect.Config;
import com.briravex.onetyummysweetjellyconnect.Functions;
import com.briravex.onetyummysweetjellyconnect.model.Asset;
import com.briravex.onetyummysweetjellyconnect.model.Box;
import com.briravex.onetyummysweetjellyconnect.model.Card;
import com.briravex.onetyummysweetjellyconnect.model.Level;
import com.briravex.onetyummysweetjellyconnect.model.Point;

import java.util.ArrayList;
import java.util.Random;

public class Board extends Box {

    private Card[][] cards;
    private TextureAtlas sets, play;
    private TextureRegion back;
    private TextureRegion[] fronts;
    private Level level;
    private ArrayList<Integer> values;
    private int woff;
    private int hoff;
    public Board(float x, float y, float width, float height, Level lvl) {
        super(x, y, width, height);
        level = lvl;
        values = lvl.getValues();
        // The list must hold at least row × column entries, since cell (i, j) reads index column*i
        // + j; e.g. 12 columns, row 1, column 2 reads index 14.
        fronts = new TextureRegion[values.size()];

        cards = new Card[level.getRow()][level.getColumn()];

        // Even level numbers take faces from SET_A, odd ones from SET_B.
        if(lvl.getLevel()%2==0) {
            sets = Asset.manager.get(Config.SET_A, TextureAtlas.class);
        }
        else {
            sets = Asset.manager.get(Config.SET_B, TextureAtlas.class);
        }

        play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
        back = new TextureRegion(play.findRegion("back"));

        Random random = new Random();
        for (int i=0; i<values.size(); i++) {
            // The face is looked up by the original value before any value below 1 is replaced by
            // a random -1 to -4, so those cards keep that image but match by the random code.
            fronts[i] = new TextureRegion(sets.findRegion(String.valueOf(values.get(i))));
            if (values.get(i)<1)
                values.set(i, -1*(random.nextInt(4)+1));
        }

        // Only the 12×5, 13×6 and 14×7 grids get a right shift; any other size starts at x.
        if(lvl.getColumn()==12 && lvl.getRow()==5) {
            woff = 48;
        }
        else if(lvl.getColumn()==13 && lvl.getRow()==6) {
            woff = 52;
        }
        else if (lvl.getColumn()==14 && lvl.getRow()==7) {
            woff = 42;
        }
        else {
            woff = 0;
        }

        hoff = 0;

        for (int i=0; i<lvl.getRow(); i++) {
            for (int j=0; j<lvl.getColumn(); j++) {
                // Row 0 is the top row: with height 80 it starts at y+520 and row 1 at y+440. Each
                // card keeps its Point (i, j) for path checks.
                cards[i][j] = new Card(x + woff + (lvl.getWidth()*j), y - hoff + 600 - (lvl.getHeight()*(i+1)), lvl.getWidth(), lvl.getHeight(), values.get((lvl.getColumn() * i) + j), fronts[(lvl.getColumn() * i) + j], back, new Point(i,j));
            }
        }

        // Runs before the first frame so the opening layout already has a playable pair.
        checkingBoard();
    }

    @Override
    public void update(float dt) {
        checkingBoard();
        for (int i=0; i<level.getRow(); i++) {
            for (int j=0; j<level.getColumn(); j++) {
                cards[i][j].update(dt);
            }
        }
    }

    @Override
    public void render(SpriteBatch sb) {
        for (int i=0; i<level.getRow(); i++) {
            for (int j=0; j<level.getColumn(); j++) {
                cards[i][j].render(sb);
            }
        }
    }

    public Card[][] getCards() {
        return cards;
    }

    public boolean isFinished() {
        for (int i=0; i<level.getRow(); i++) {
            for (int j=0; j<level.getColumn(); j++) {
                if(cards[i][j].isVisible()&&cards[i][j].getValue()>0) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Repeats scan-then-shuffle: returns at the first pair of distinct visible cards with equal
     * values that Functions.checkTwoPoints connects; otherwise swaps each visible card with a
     * random visible cell of another value and scans again.
     */
    public void checkingBoard(){
        Random random = new Random();
        while (true) {
            for (int i=0; i<level.getRow(); i++) {
                for (int j=0; j<level.getColumn(); j++) {
                    for (int k=0; k<level.getRow(); k++) {
                        for (int l=0; l<level.getColumn(); l++) {
                            if(cards[i][j].isVisible() && cards[k][l].isVisible() && !(cards[i][j].equals(cards[k][l])) && cards[i][j].getValue()==cards[k][l].getValue()) {
                                if(Functions.checkTwoPoints(new Point(i,j),new Point(k,l),cards,level)!=null) {
                                    return;
                                }
                            }
                        }
                    }
                    // Checked only after the pair scan for the last cell fails, so a finished
                    // board returns instead of being shuffled.
                    if (i==level.getRow()-1 && j==level.getColumn()-1) {
                        if(isFinished()) {
                            return;
                        }
                    }
                }
            }
            for (int i=0; i<level.getRow(); i++) {
                for (int j=0; j<level.getColumn(); j++) {
                    int x = random.nextInt(level.getRow());
                    int y = random.nextInt(level.getColumn());
                    if(cards[i][j].isVisible() && cards[x][y].isVisible() && !(cards[i][j].getValue()==cards[x][y].getValue())) {
                        Functions.swapTwoCards(i,j,x,y,cards);
                    }
                }
            }
        }
    }

    /**
     * One shuffle pass like checkingBoard's, with no connectivity check; the next update's
     * checkingBoard supplies that.
     */
    public void reArrange() {
        Random random = new Random();
        for (int i=0; i<level.getRow(); i++) {
            for (int j=0; j<level.getColumn(); j++) {
                int x = random.nextInt(level.getRow());
                int y = random.nextInt(level.getColumn());
                if(cards[i][j].isVisible() && cards[x][y].isVisible() && !(cards[i][j].getValue()==cards[x][y].getValue())) {
                    Functions.swapTwoCards(i,j,x,y,cards);
                }
            }
        }
    }

}
