package com.briravex.onetyummysweetjellyconnect.model;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Board size, card size (design units), time and shuffled card values of one level. Levels 1-40
 * deal 5 x 12 cards, 41-80 6 x 13 and 81-120 7 x 14.
 */
public class Level {

    /** Card fronts "1" to KINDS in each card set atlas; "0" is the secret card. */
    private static final int KINDS = 12;
    /**
     * Every board has an even count (60, 78 or 98 cells), so the cells left after the two secrets
     * always split into pairs.
     */
    private static final int SECRETS = 2;

    private int level, row, column, time;
    private float width, height;
    private ArrayList<Integer> values;

    public Level(int level) {
        this.level = level;
        int first;
        if (level <= 40) {
            row = 5; column = 12; width = 92; height = 120; first = 1;
        } else if (level <= 80) {
            row = 6; column = 13; width = 84; height = 100; first = 41;
        } else {
            row = 7; column = 14; width = 80; height = 85; first = 81;
        }
        // 3 s a card, 2 s less for each level further into the same board size.
        time = 3 * row * column - 2 * (level - first);

        values = new ArrayList<Integer>();
        for (int i = 0; i < SECRETS; i++) values.add(0);
        // Values cycle through 1 to 12, so a kind can come in several pairs. Level 1's 29 pairs
        // give kinds 1-5 three pairs each and the rest two.
        for (int pair = 0; values.size() < row * column; pair++) {
            values.add(pair % KINDS + 1);
            values.add(pair % KINDS + 1);
        }
        // Each new Level deals a fresh order, so a replay never repeats the last board.
        Collections.shuffle(values);
    }

    public int getLevel() {
        return level;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getTime() {
        return time;
    }

    public ArrayList<Integer> getValues() {
        return values;
    }
}
