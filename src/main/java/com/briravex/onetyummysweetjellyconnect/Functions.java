/*
 * Finds a path joining two grid cells and maps it to screen points. The board is cards[x][y] with
 * x below lvl.getRow() and y below lvl.getColumn(). A cell blocks a path only while its card is
 * visible, and the lanes x = -1, x = row, y = -1 and y = column lie off the board and stay open.
 * checkTwoPoints tries, in order, a straight line, an L with one turn, a Z whose middle lies
 * inside the pair's bounding box, and a U whose middle lies outside it, using the line checks and
 * the min/max helpers. convertLines turns the found segments into pixel centres via convertPoint.
 */
package com.briravex.onetyummysweetjellyconnect;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.briravex.onetyummysweetjellyconnect.model.Card;
import com.briravex.onetyummysweetjellyconnect.model.Level;
import com.briravex.onetyummysweetjellyconnect.model.Line;
import com.briravex.onetyummysweetjellyconnect.model.Point;

public class Functions {

    /**
     * Returns the point with the larger x, or point2 on a tie; minX also returns point2 on a tie,
     * and minY and maxY follow the same rule for y.
     */
    public static Point maxX(Point point1, Point point2){
        if (point1.x <= point2.x) return point2;
        else return point1;
    }

    public static Point minX(Point point1, Point point2){
        if (point1.x >= point2.x) return point2;
        else return point1;
    }

    public static Point maxY(Point point1, Point point2){
        if (point1.y <= point2.y) return point2;
        else return point1;
    }

    public static Point minY(Point point1, Point point2){
        if (point1.y >= point2.y) return point2;
        else return point1;
    }

    /**
     * Checks every cell from point1 to point2 including both ends, for lanes whose ends must also
     * be empty. Points sharing neither x nor y skip both loops and count as clear.
     */
    public static boolean checkFullLine(Point point1, Point point2, Card[][] cards){
        if (point1.x == point2.x){
            for (int i = Math.min(point1.y, point2.y); i <= Math.max(point1.y, point2.y); i++){
                if (cards[point1.x][i].isVisible()) return false;
            }
        } else if (point1.y == point2.y){
            for (int i = Math.min(point1.x, point2.x); i <= Math.max(point1.x, point2.x); i++){
                if (cards[i][point1.y].isVisible()) return false;
            }
        }
        return true;
    }

    /**
     * Like checkFullLine but skips both ends, so the selected cards themselves never block;
     * adjacent cells have nothing between them and pass. Points that don't share x are taken to
     * share y.
     */
    public static boolean checkHalfLine(Point point1, Point point2, Card[][] cards){
        if (point1.x == point2.x){
            for (int i = Math.min(point1.y, point2.y) + 1; i < Math.max(point1.y, point2.y); i++){
                if (cards[point1.x][i].isVisible()) return false;
            }
        } else {
            for (int i = Math.min(point1.x, point2.x) + 1; i < Math.max(point1.x, point2.x); i++){
                if (cards[i][point1.y].isVisible()) return false;
            }
        }
        return true;
    }

    /**
     * Tries the two corners of the rectangle the points span: (1,2) and (3,5) give A1 (1,5) and A2
     * (3,2). A corner works if its cell is empty and both legs to it are clear, and A1 wins when
     * both work.
     */
    public static Point checkTwoLines(Point point1, Point point2, Card[][] cards){
        Point A1, A2;
        A1 = new Point(point1.x, point2.y);
        A2 = new Point(point2.x, point1.y);

        if (!cards[A1.x][A1.y].isVisible() && checkHalfLine(point1, A1, cards) && checkHalfLine(A1, point2, cards)){
            return A1;
        } else if (!cards[A2.x][A2.y].isVisible() && checkHalfLine(point1, A2, cards) && checkHalfLine(A2, point2, cards)){
            return A2;
        } else return null;
    }

    public static Line checkInsideThreeLines(Point point1, Point point2, Card[][] cards){
        int Xmin = Math.min(point1.x, point2.x);
        int Xmax = Math.max(point1.x, point2.x);
        int Ymin = Math.min(point1.y, point2.y);
        int Ymax = Math.max(point1.y, point2.y);

        // With both spans at most 1, e.g. (2,3) and (3,4), no lane lies strictly inside the box,
        // so no inside path exists.
        if (!((Xmax - Xmin  > 1) || (Ymax - Ymin > 1))) return null;

        // Check vertical insides.
        for (int i = Xmin + 1; i < Xmax; i++){
            Point temp1 = new Point(i, Ymin);
            Point temp2 = new Point(i, Ymax);

            if (checkHalfLine(minY(point1, point2), temp1, cards) && checkFullLine(temp1, temp2, cards) && checkHalfLine(maxY(point1, point2), temp2, cards))
                return new Line(temp1, temp2);
        }

        // Check horizontal insides.
        for (int i = Ymin + 1; i < Ymax; i++){
            Point temp1 = new Point(Xmin, i);
            Point temp2 = new Point(Xmax, i);

            if (checkHalfLine(minX(point1, point2), temp1, cards) && checkFullLine(temp1, temp2, cards) && checkHalfLine(maxX(point1, point2), temp2, cards))
                return new Line(temp1, temp2);
        }

        return null;
    }

    public static Line checkOutsideThreeLines(Point point1, Point point2, Card[][] cards, Level lvl){
        int Xmin = Math.min(point1.x, point2.x);
        int Xmax = Math.max(point1.x, point2.x);
        int Ymin = Math.min(point1.y, point2.y);
        int Ymax = Math.max(point1.y, point2.y);

        // Searched only when the y values differ; points sharing y are handled by the next block
        // instead.
        if (point1.y != point2.y){
            // Check vertical outsides. going to the left first.
            for (int i = Xmin - 1; i >= -1; i--){
                Point temp1 = new Point(i, Ymin);
                Point temp2 = new Point(i, Ymax);

                if (i == -1){
                    if (checkHalfLine(minY(point1, point2), temp1, cards) && checkHalfLine(temp2, maxY(point1, point2), cards)) return new Line(temp1, temp2);
                } else if (checkHalfLine(minY(point1, point2), temp1, cards) && checkFullLine(temp1, temp2, cards) && checkHalfLine(temp2, maxY(point1, point2), cards)){
                    return new Line(temp1, temp2);
                }
            }

            // Check vertical outsides. going to the right second.
            for (int i = Xmax + 1; i < lvl.getRow() + 1; i++){
                Point temp1 = new Point(i, Ymin);
                Point temp2 = new Point(i, Ymax);

                if (i == lvl.getRow()){
                    if (checkHalfLine(minY(point1, point2), temp1, cards) && checkHalfLine(temp2, maxY(point1, point2), cards)) return new Line(temp1, temp2);
                } else if (checkHalfLine(minY(point1, point2), temp1, cards) && checkFullLine(temp1, temp2, cards) && checkHalfLine(temp2, maxY(point1, point2), cards)){
                    return new Line(temp1, temp2);
                }
            }
        }

        // Same search along lanes of constant y, up to y = -1 and then down to y =
        // lvl.getColumn(). It runs only when the x values differ and no lane above was found.
        if (point1.x != point2.x){
            // Check horizontal outsides. going up first.
            for (int i = Ymin - 1; i >= -1; i--){
                Point temp1 = new Point(Xmin, i);
                Point temp2 = new Point(Xmax, i);

                if (i == -1){
                    if (checkHalfLine(minX(point1, point2), temp1, cards) && checkHalfLine(temp2, maxX(point1, point2), cards)) return new Line(temp1, temp2);
                } else if (checkHalfLine(minX(point1, point2), temp1, cards) && checkFullLine(temp1, temp2, cards) && checkHalfLine(temp2, maxX(point1, point2), cards)){
                    return new Line(temp1, temp2);
                }
            }

            // Check horizontal outsides. going down later
            for (int i = Ymax + 1; i < lvl.getColumn() + 1; i++){
                Point temp1 = new Point(Xmin, i);
                Point temp2 = new Point(Xmax, i);

                if (i == lvl.getColumn()){
                    if (checkHalfLine(minX(point1, point2), temp1, cards) && checkHalfLine(temp2, maxX(point1, point2), cards)) return new Line(temp1, temp2);
                } else if (checkHalfLine(minX(point1, point2), temp1, cards) && checkFullLine(temp1, temp2, cards) && checkHalfLine(temp2, maxX(point1, point2), cards)){
                    return new Line(temp1, temp2);
                }
            }
        }

        return null;
    }

    /**
     * Returns segments in grid coordinates, or null for no path or the same cell twice. lines[2]
     * is the middle of a three-segment path and lines[0] and lines[1] join it to the points; an L
     * fills lines[0] and lines[1], and a straight path fills only lines[0].
     */
    public static Line[] checkTwoPoints(Point point1, Point point2, Card[][] cards, Level lvl){
        Line[] lines = new Line[3];
        if (point1.equal(point2)) return null;

        // Check full line.
        if ((point1.x == point2.x) || (point1.y == point2.y)){
            if (checkHalfLine(point1, point2, cards)){
                lines[0] = new Line(point1, point2);
                lines[1] = lines[2] = null;
                return lines;
            }
            // Check outside three lines.
            Line line = checkOutsideThreeLines(point1, point2, cards, lvl);
            if (line != null) {
                // if there is no jump point, fill the continuous point.
                if ((line.p1.x != point1.x) && (line.p1.y != point1.y)) lines[0] = new Line(line.p1, point2);
                else lines[0] = new Line(line.p1, point1);
                if ((line.p2.x != point2.x) && (line.p2.y != point2.y)) lines[1] = new Line(line.p2, point1);
                else lines[1] = new Line(line.p2, point2);
                lines[2] = line;
                return lines;
            }
            return null;
        }

        // Check two lines.
        Point point = checkTwoLines(point1, point2, cards);
        if (point != null){
            lines[0] = new Line(point, point1);
            lines[1] = new Line(point2, point);
            lines[2] = null;
            return lines;
        }

        // Check two points are in the bound.
        Line line = checkInsideThreeLines(point1, point2, cards);
        if (line != null){
            // if there is no jump point, fill the continuous point.
            if ((line.p1.x != point1.x) && (line.p1.y != point1.y)) lines[0] = new Line(line.p1, point2);
            else lines[0] = new Line(line.p1, point1);
            if ((line.p2.x != point2.x) && (line.p2.y != point2.y)) lines[1] = new Line(line.p2, point1);
            else lines[1] = new Line(line.p2, point2);
            lines[2] = line;
            return lines;
        }

        // Check outside three lines.
        line = checkOutsideThreeLines(point1, point2, cards, lvl);
        if (line != null) {
            // if there is no jump point, fill the continuous point.
            if ((line.p1.x != point1.x) && (line.p1.y != point1.y)) lines[0] = new Line(line.p1, point2);
            else lines[0] = new Line(line.p1, point1);
            if ((line.p2.x != point2.x) && (line.p2.y != point2.y)) lines[1] = new Line(line.p2, point1);
            else lines[1] = new Line(line.p2, point2);
            lines[2] = line;
            return lines;
        }

        return null;
    }

    /**
     * Exchanges the card state rather than the Card objects, so each grid cell keeps its own getX
     * and getY that convertPoint reads. The first card's values are saved before they are
     * overwritten.
     */
    public static void swapTwoCards(int x1, int y1, int x2, int y2, Card[][] cards){
        TextureRegion front = cards[x1][y1].getFront();
        boolean tempVisible = cards[x1][y1].isVisible();
        boolean tempSelected = cards[x1][y1].isSelected();
        boolean tempFlipped = cards[x1][y1].isFlipped();
        int tempValue = cards[x1][y1].getValue();

        cards[x1][y1].setFront(cards[x2][y2].getFront());
        cards[x1][y1].setVisible(cards[x2][y2].isVisible());
        cards[x1][y1].setSelected(cards[x2][y2].isSelected());
        cards[x1][y1].setFlipped(cards[x2][y2].isFlipped());
        cards[x1][y1].setValue(cards[x2][y2].getValue());

        cards[x2][y2].setFront(front);
        cards[x2][y2].setVisible(tempVisible);
        cards[x2][y2].setSelected(tempSelected);
        cards[x2][y2].setFlipped(tempFlipped);
        cards[x2][y2].setValue(tempValue);
    }

    /**
     * Maps a grid point, off-board lanes included, to a pixel position. Grid x runs along screen
     * y: x < 0 sits one step past cards[0][0]'s y in the +y direction, and x >= row sits one step
     * in -y from the last card. Grid y runs along screen x the same way, with -step for y < 0 and
     * +step for y >= column. A step is the level's cell size times Config.Ratio() times
     * Config.ALIGN. E.g. (-1, 2) takes screen x from cards[0][2] and screen y from cards[0][0]
     * plus one step.
     */
    public static Point convertPoint(Point point, Card[][] cards, Level lvl){
        Point p = new Point(point);
        if (point.x < 0){
            p.y = (int) (cards[0][0].getY() + lvl.getHeight() * Config.Ratio() * Config.ALIGN);

            if (point.y < 0) p.x = (int)(cards[0][0].getX() - lvl.getWidth() * Config.Ratio() * Config.ALIGN);
            else if (point.y >= lvl.getColumn()) p.x = (int)(cards[lvl.getRow() - 1][lvl.getColumn() - 1].getX() + lvl.getWidth() * Config.Ratio() * Config.ALIGN);
            else p.x = (int)cards[0][point.y].getX();
        } else if (point.x >= lvl.getRow()){
            p.y = (int) (cards[lvl.getRow() - 1][lvl.getColumn() - 1].getY() - lvl.getHeight() * Config.Ratio() * Config.ALIGN);

            if (point.y < 0) p.x = (int)(cards[0][0].getX() - lvl.getWidth() * Config.Ratio() * Config.ALIGN);
            else if (point.y >= lvl.getColumn()) p.x = (int)(cards[lvl.getRow() - 1][lvl.getColumn() - 1].getX() + lvl.getWidth() * Config.Ratio() * Config.ALIGN);
            else p.x = (int)cards[lvl.getRow() - 1][point.y].getX();
        } else {
            if (point.y < 0){
                p.x = (int)(cards[0][0].getX() - lvl.getWidth() * Config.Ratio() * Config.ALIGN);
                p.y = (int) cards[point.x][0].getY();
            } else if (point.y >= lvl.getColumn()){
                p.x = (int)(cards[lvl.getRow() - 1][lvl.getColumn() - 1].getX() + lvl.getWidth() * Config.Ratio() * Config.ALIGN);
                p.y = (int) cards[point.x][lvl.getColumn() - 1].getY();
            } else {
                p.x = (int)cards[point.x][point.y].getX();
                p.y = (int)cards[point.x][point.y].getY();
            }
        }

        // After the int casts truncate, half a scaled cell is added on each axis so the point
        // lands mid-cell.
        p.x += lvl.getWidth() * Config.Ratio() / 2f;
        p.y += lvl.getHeight() * Config.Ratio() / 2f;

        return p;
    }

    /**
     * Converts each non-null segment of a checkTwoPoints result; null input gives null, and null
     * slots stay null.
     */
    public static Line[] convertLines(Line[] lines, Card[][] cards, Level lvl){
        Line[] converts = new Line[3];
        if (lines == null) converts = null;
        else {
            if (lines[0] != null){
                converts[0] = new Line(convertPoint(lines[0].p1, cards, lvl), convertPoint(lines[0].p2, cards, lvl));
            } else converts[0] = null;
            if (lines[1] != null){
                converts[1] = new Line(convertPoint(lines[1].p1, cards, lvl), convertPoint(lines[1].p2, cards, lvl));
            } else converts[1] = null;
            if (lines[2] != null){
                converts[2] = new Line(convertPoint(lines[2].p1, cards, lvl), convertPoint(lines[2].p2, cards, lvl));
            } else converts[2] = null;
        }
        return converts;
    }
}
