/*
 * Runs one level of a tile-matching board game. The constructor builds the board, the HUD bars,
 * the buttons and an opening toast. After that, each frame handler() reads a tap, update(dt)
 * advances the countdown and hint cooldown and checks for matches and completion, and render()
 * draws the board and at most one overlay. Four conditions share control: paused, ended, a visible
 * toast and a nonzero secret type each stop the gameplay branch, and all three per-frame methods
 * test them in the same order. A finished level writes its score, its stars and the next level's
 * unlock to Cookie, and reports the summed score through the manager's connector when one exists.
 */
package com.briravex.onetyummysweetjellyconnect.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.briravex.onetyummysweetjellyconnect.Config;
import com.briravex.onetyummysweetjellyconnect.Functions;
import com.briravex.onetyummysweetjellyconnect.model.Asset;
import com.briravex.onetyummysweetjellyconnect.model.Audio;
import com.briravex.onetyummysweetjellyconnect.model.Button;
import com.briravex.onetyummysweetjellyconnect.model.Card;
import com.briravex.onetyummysweetjellyconnect.model.Cookie;
import com.briravex.onetyummysweetjellyconnect.model.Level;
import com.briravex.onetyummysweetjellyconnect.model.Line;
import com.briravex.onetyummysweetjellyconnect.model.Point;
import com.briravex.onetyummysweetjellyconnect.view.Board;
import com.briravex.onetyummysweetjellyconnect.view.Complete;
import com.briravex.onetyummysweetjellyconnect.view.LineRender;
import com.briravex.onetyummysweetjellyconnect.view.MiniBar;
import com.briravex.onetyummysweetjellyconnect.view.Pause;
import com.briravex.onetyummysweetjellyconnect.view.Secret;
import com.briravex.onetyummysweetjellyconnect.view.SingleBar;
import com.briravex.onetyummysweetjellyconnect.view.Toast;

import java.util.ArrayList;

public class Play extends State {

    private Board board;
    /**
     * Grid shared with the board, indexed [row][column] up to level.getRow() and
     * level.getColumn(); every scan below walks it in that order.
     */
    private Card[][] cards;
    /**
     * Holds at most two cards picked for the current match attempt; isMatched() empties it after
     * each pair is judged.
     */
    private ArrayList<Card> selected;

    /**
     * Path for the last connected pair, as returned by Functions.checkTwoPoints; the three-slot
     * array made in the constructor is overwritten by the first successful search.
     */
    private Line[] lines;
    private LineRender linerender;

    private TextureAtlas maps;
    private TextureAtlas play;

    private TextureRegion background;
    private TextureRegion hint;
    private TextureRegion btnpause;

    private SingleBar timebar;
    private MiniBar minibar;

    private Level level;
    private Cookie cookie;

    private Toast toast;
    private Pause pause;
    private Complete complete;
    private Secret secret;

    private Button bthint;
    private Button btpause;

    /**
     * Becomes true when the opening toast is dismissed; until then the back key leaves the screen
     * instead of pausing.
     */
    private boolean started;
    private boolean paused;
    private boolean ended;
    /**
     * True only for a cleared board and false for a timeout; it is passed to Complete along with
     * the stars.
     */
    private boolean finished;

    /**
     * Seconds left, counting down from level.getTime(); a time bonus can add to it but never above
     * that start value.
     */
    private float time;
    /**
     * Seconds since the last hint, capped at cooldown; a hint is allowed only once it reaches
     * cooldown.
     */
    private float timer;
    /**
     * Number of cards collected into selected for the current attempt, reset to 0 after the second
     * one.
     */
    private int pair;
    /**
     * Kind of secret card being shown, 0 when none; a nonzero value halts gameplay until the
     * Secret dialog closes and playSecret() applies it.
     */
    private int type;
    private int cooldown;
    /**
     * Score of the finished level, round(time) * 10; it stays 0 on a timeout.
     */
    private int currscore;

    public Play(Manager manager, int level) {
        super(manager);

        this.level = new Level(level);
        this.cookie = new Cookie();

        // Banner ads are requested only when a platform connector is attached.
        if (this.manager.getConnector() != null) {
            this.manager.getConnector().showBannerAds();
        }
        // Every position is a fixed layout coordinate shifted by Config.Woff() and Config.Hoff(),
        // the same offsets used for all widgets here.
        this.board = new Board(40f + Config.Woff(), 80f + Config.Hoff(), 1200f, 600f, this.level);
        this.cards = this.board.getCards();
        this.selected = new ArrayList<Card>();

        this.lines = new Line[3];
        this.linerender = new LineRender();

        // These atlases must already be loaded into Asset.manager; the splash screen queues them
        // before any menu or level appears.
        this.maps = Asset.manager.get(Config.MAPS, TextureAtlas.class);
        this.play = Asset.manager.get(Config.PLAY, TextureAtlas.class);

        this.background = new TextureRegion(this.maps.findRegion("background"));
        this.hint = new TextureRegion(this.play.findRegion("bthint"));
        this.btnpause = new TextureRegion(this.play.findRegion("btpause"));

        this.timebar = new SingleBar(20f + Config.Woff(), 660f + Config.Hoff(), 512f, 120f);
        this.minibar = new MiniBar(840f + Config.Woff(), 670f + Config.Hoff(), 300f, 100f);
        // The opening toast announces the level's time limit; while it is visible, update()
        // freezes the countdown and taps go only to it.
        this.toast = new Toast(330f + Config.Woff(), 230f + Config.Hoff(), 620f, 300f, Config.TOAST + this.level.getTime() + "s!");
        this.pause = new Pause(315f + Config.Woff(), 280f + Config.Hoff(), 650f, 300f);

        this.bthint = new Button(800f + Config.Woff(), 685f + Config.Hoff(), 92f, 92f, this.hint, this.hint);
        this.btpause = new Button(1150f + Config.Woff(), 685f + Config.Hoff(), 92f, 92f, this.btnpause, this.btnpause);

        // The hint timer starts at 0, so the first hint becomes available only after a full
        // cooldown.
        this.time = this.level.getTime();
        this.timer = 0;
        this.pair = 0;
        this.type = 0;
        this.cooldown = Config.COOL;

        this.started = false;
        this.paused = false;
        this.ended = false;
        this.finished = false;
    }

    @Override
    public void handler() {
        // Only fresh touches count; libGDX reports y from the top, so it is flipped to match the
        // bottom-left origin used for drawing.
        if (Gdx.input.justTouched()) {
            float x = Gdx.input.getX();
            float y = Gdx.graphics.getHeight() - Gdx.input.getY();

            // pada saat sedang paused
            if (this.paused) {
                // Pause dialog results: 1 leaves the level, 2 resumes, and 3 restarts by
                // activating a new Play for the same level.
                switch (this.pause.handler()) {
                    case 1:
                        this.manager.remove();
                        break;
                    case 2:
                        this.paused = false;
                        break;
                    case 3:
                        this.manager.active(new Play(this.manager, this.level.getLevel()));
                        break;
                }
                // pastikan pause hilang
                if (!this.pause.isVisible()) {
                    this.paused = false;
                    // The dialog is reused, so it is shown again for the next pause.
                    this.pause.setVisible(true);
                }
            }

            // pada saat completed
            else if (this.ended) {
                // Completion dialog results: 1 leaves, 2 moves on unless this is level
                // Config.LEVEL, and 3 replays; both 2 and 3 also request an interstitial ad.
                switch (this.complete.handler()) {
                    case 1:
                        this.manager.remove();
                        break;
                    case 2:
                        if (this.level.getLevel() < Config.LEVEL) {
                            this.manager.active(new Play(this.manager, this.level.getLevel() + 1));
                        }
                        if (this.manager.getConnector() != null) {
                            this.manager.getConnector().showOrLoadInterstitial();
                        }
                        break;
                    case 3:
                        this.manager.active(new Play(this.manager, this.level.getLevel()));
                        if (this.manager.getConnector() != null) {
                            this.manager.getConnector().showOrLoadInterstitial();
                        }
                        break;
                }
            }

            // pada saat toast
            else if (this.toast.isVisible()) {
                this.toast.handler();
                if (!this.toast.isVisible()) {
                    // Dismissing the opening toast starts the game; a later hint toast also passes
                    // through here and simply sets started again.
                    this.started = true;
                }
            }

            // pada saat mendapatkan secret
            else if (this.type != 0) {
                // playSecret() runs only after the dialog closes, and type is reset afterwards so
                // gameplay resumes on the next update.
                this.secret.handler();
                if (!this.secret.isVisible()) {
                    playSecret();
                    this.type = 0;
                }
            }

            // tetap saat running game
            else {
                if (this.bthint.contain(x, y)) {
                    // A hint needs a full cooldown. Otherwise a new toast shows the whole seconds
                    // left: with cooldown 10 and timer 3.7 it shows 10 - 3 = 7s, and that visible
                    // toast stops the countdown until it is tapped.
                    if (this.timer >= this.cooldown) {
                        showHint();
                        this.timer = 0;
                    } else {
                        this.toast = new Toast(330f + Config.Woff(), 230f + Config.Hoff(), 620f, 300f, Config.HINT + (this.cooldown - (int) this.timer) + "s!");
                    }
                } else if (this.btpause.contain(x, y)) {
                    catchBackKey();
                } else {
                    // Every visible card under the tap is handled. Values below 1 mark secret
                    // cards, which vanish at once and open a Secret dialog whose type is the
                    // negated value; for example, -2 gives type 2.
                    for (int i = 0; i < this.level.getRow(); i++) {
                        for (int j = 0; j < this.level.getColumn(); j++) {
                            if (this.cards[i][j].contain(x, y) && this.cards[i][j].isVisible()) {
                                if (this.cards[i][j].getValue() < 1) {
                                    this.cards[i][j].setTimer(1.5f);
                                    this.cards[i][j].setVisible(false);
                                    this.type = this.cards[i][j].getValue() * -1;
                                    this.secret = new Secret(300f + Config.Woff(), 180f + Config.Hoff(), 650f, 480f, this.type);
                                    Audio.playSound(Config.BONUS);
                                } else {
                                    // Ordinary cards are only marked here; isMatched() pairs them
                                    // up during update().
                                    this.cards[i][j].setSelected(true);
                                    this.cards[i][j].setFlipped(true);
                                    Audio.playSound(Config.CLICK);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void update(float dt) {
        // update saat running game
        if (!this.paused && !this.ended && !this.toast.isVisible() && this.type == 0) {
            // When time runs out, the level ends unfinished with 0 stars and the game-over sound
            // plays.
            if (this.time > 0) {
                this.time -= dt;
            } else {
                this.finished = false;
                this.ended = true;
                this.complete = new Complete(300f + Config.Woff(), 180f + Config.Hoff(), 650f, 530f, 0, this.level.getLevel(), this.finished, this.currscore);
                Audio.playSound(Config.GAMEOVER);
            }
            // The hint timer grows only up to cooldown; if cooldown is lowered below it, the else
            // branch clamps it down.
            if (this.timer < this.cooldown) {
                this.timer += dt;
            } else {
                this.timer = this.cooldown;
            }
            // The bars receive integer fill levels scaled from their ranges. For example, timer 5
            // of cooldown 10 gives half of Config.MNBAR, and the time bar shows time as a share of
            // the level's limit.
            this.minibar.update(Math.round(this.timer * Config.MNBAR / this.cooldown));
            this.timebar.update(Math.round(this.time * Config.SGBAR / this.level.getTime()));

            // isMatched() judges at most one pair per call, so at most one pair is removed per
            // frame before the completion check.
            isMatched();
            isCompleted();
        }

        // update saat game selesai atau pause
        this.board.update(dt);
        this.linerender.update(dt);
    }

    @Override
    public void render(SpriteBatch sb) {
        // Only the color buffer is cleared, because the full-screen background drawn next covers
        // the viewport.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        sb.begin();

        sb.draw(this.background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        this.board.render(sb);

        if (this.linerender.isVisible()) {
            // Line thickness scales Config.LINE by the screen ratio and is rounded to an integer.
            this.linerender.render(sb, Math.round(Config.LINE * Config.Ratio()));
        }

        this.timebar.render(sb);

        this.minibar.render(sb);
        this.bthint.render(sb);
        this.btpause.render(sb);

        // At most one overlay is drawn, in the same priority as handler(). complete and secret are
        // non-null here because ended and type are only set alongside their creation.
        if (this.paused) {
            this.pause.render(sb);
        } else if (this.ended) {
            this.complete.render(sb);
        } else if (this.toast.isVisible()) {
            this.toast.render(sb);
        } else if (this.type != 0) {
            this.secret.render(sb);
        }

        sb.end();
    }

    @Override
    public void pause() {
        // A pause takes effect only during gameplay. With the toast, a secret dialog or the end
        // screen up, paused is cleared so those overlays keep handling input.
        if (!this.toast.isVisible() && this.type == 0 && !this.ended) {
            this.paused = true;
        } else {
            this.paused = false;
        }
    }

    @Override
    public void resume() {
        // The same rule as pause() applies, so returning to the app during gameplay leaves the
        // game paused until the player resumes from the dialog.
        if (!this.toast.isVisible() && this.type == 0 && !this.ended) {
            this.paused = true;
        } else {
            this.paused = false;
        }
    }

    @Override
    public void catchBackKey() {
        // Before the opening toast is dismissed, the back key exits the level; afterwards it goes
        // through pause().
        if (!this.started) {
            this.manager.remove();
        } else {
            pause();
        }
    }

    private boolean isCompleted() {
        if (this.board.isFinished()) {
            // calcScore() runs first so the per-level score and the summed high score are stored
            // before the high score is read for submission.
            this.calcScore();
            // The score is whole seconds left times ten: 23.6 s left rounds to 24 and scores 240.
            this.currscore = Math.round(this.time) * 10;
            this.finished = true;
            this.ended = true;
            this.complete = new Complete(300f + Config.Woff(), 180f + Config.Hoff(), 650f, 530f, getStars(), this.level.getLevel(), this.finished, this.currscore);
            // This level's stars are only raised, so a weaker replay does not lower them.
            if (this.cookie.getUnlock(this.level.getLevel()) < getStars()) {
                this.cookie.setUnlock(this.level.getLevel(), getStars());
            }
            if (this.level.getLevel() < Config.LEVEL) {
                // A negative unlock entry for the next level is raised to 0; after the last level
                // (Config.LEVEL) nothing further is touched.
                if (this.cookie.getUnlock(this.level.getLevel() + 1) < 0) {
                    this.cookie.setUnlock(this.level.getLevel() + 1, 0);
                }
            }
            Audio.playSound(Config.COMPLETE);

            // The submitted value is the cookie's total over all levels, not this level's score.
            int highscore = this.cookie.getHighscore();
            if (this.manager.getConnector() != null) {
                this.manager.getConnector().submitScore(highscore);
            }

            cekAchievement();

            return true;
        } else {
            return false;
        }
    }

    /**
     * Collects selected, visible cards not yet in the list, and judges them once two are gathered.
     * It returns true only when the pair matched and was removed.
     */
    private boolean isMatched() {
        for (int i = 0; i < this.level.getRow(); i++) {
            for (int j = 0; j < this.level.getColumn(); j++) {
                if (this.cards[i][j].isSelected() && this.cards[i][j].isVisible() && !this.selected.contains(this.cards[i][j])) {
                    // pair is post-incremented, so the first card enters with pair 0 and the
                    // second raises it to 2, which triggers the check.
                    if (this.pair++ < 2) {
                        this.selected.add(this.cards[i][j]);
                        if (this.pair == 2) {
                            // Both cards get a 0.5 s timer whether or not they match.
                            this.selected.get(0).setTimer(0.5f);
                            this.selected.get(1).setTimer(0.5f);
                            this.pair = 0;
                            if (this.selected.get(0).getValue() == this.selected.get(1).getValue()) {
                                // Equal values are not enough; checkTwoPoints must also return a
                                // connecting path, which is kept in lines and drawn for one
                                // second.
                                if ((this.lines = Functions.checkTwoPoints(this.selected.get(0).getPoint(), this.selected.get(1).getPoint(), this.cards, this.level)) != null) {
                                    this.linerender = new LineRender(Functions.convertLines(this.lines, this.cards, this.level));
                                    this.linerender.setTimer(1.0f);
                                    this.selected.get(0).setVisible(false);
                                    this.selected.get(1).setVisible(false);
                                    this.selected.clear();
                                    Audio.playSound(Config.MATCHED);
                                    return true;
                                }
                            }
                            // A failed pair is unselected and the list emptied, so the next two
                            // taps start a new attempt.
                            this.selected.get(0).setSelected(false);
                            this.selected.get(1).setSelected(false);
                            this.selected.clear();
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }

    private void showHint() {
        // Scans every ordered pair of cells for two distinct visible cards with the same positive
        // value and a path between them, and flips only the first such pair. Nothing changes if
        // none exists, and the cost grows with the square of the card count.
        if (!this.board.isFinished()) {
            for (int i = 0; i < this.level.getRow(); i++) {
                for (int j = 0; j < this.level.getColumn(); j++) {
                    for (int a = 0; a < this.level.getRow(); a++) {
                        for (int b = 0; b < this.level.getColumn(); b++) {
                            if (this.cards[i][j].isVisible() && this.cards[a][b].isVisible()
                                    && this.cards[i][j].getValue() > 0 && !this.cards[i][j].equals(this.cards[a][b]) && this.cards[i][j].getValue() == this.cards[a][b].getValue()) {
                                if (Functions.checkTwoPoints(new Point(i, j), new Point(a, b), this.cards, this.level) != null) {
                                    this.cards[i][j].setFlipped(true);
                                    this.cards[a][b].setFlipped(true);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void playSecret() {
        // Type 1 adds Config.TIME seconds, capped at the level's limit. For example, 55 s left in
        // a 60 s level plus 10 gives 65, which is cut back to 60.
        if (this.type == 1) {
            this.time += Config.TIME;
            if (this.time > this.level.getTime()) {
                this.time = this.level.getTime();
            }
        } else if (this.type == 2) {
            // Type 2 removes the first connectable pair found by the same search as showHint(),
            // and draws its path for 1.5 s.
            if (!this.board.isFinished()) {
                for (int i = 0; i < this.level.getRow(); i++) {
                    for (int j = 0; j < this.level.getColumn(); j++) {
                        for (int a = 0; a < this.level.getRow(); a++) {
                            for (int b = 0; b < this.level.getColumn(); b++) {
                                if (this.cards[i][j].isVisible() && this.cards[a][b].isVisible()
                                        && this.cards[i][j].getValue() > 0 && !this.cards[i][j].equals(this.cards[a][b]) && this.cards[i][j].getValue() == this.cards[a][b].getValue()) {
                                    if ((this.lines = Functions.checkTwoPoints(new Point(i, j), new Point(a, b), this.cards, this.level)) != null) {
                                        this.linerender = new LineRender(Functions.convertLines(this.lines, this.cards, this.level));
                                        this.linerender.setTimer(1.5f);
                                        this.cards[i][j].setTimer(1.0f);
                                        this.cards[a][b].setTimer(1.0f);
                                        this.cards[i][j].setVisible(false);
                                        this.cards[a][b].setVisible(false);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (this.type == 3) {
            // Type 3 replaces the hint cooldown with Config.DEC for the rest of this level; timer
            // is left as it is.
            this.cooldown = Config.DEC;
        } else if (this.type == 4) {
            this.board.reArrange();
        }
    }

    private int getStars() {
        // Stars follow the share of time left, time * Config.CALC * 2 / level time, rounded and
        // capped at 3.
        int a = Math.round(this.time * Config.CALC * 2 / this.level.getTime());
        if (a > 3) {
            a = 3;
        }
        return a;
    }

    private void calcScore() {
        int a = Math.round(this.time) * 10;
        int c = this.cookie.getScore(this.level.getLevel());

        // A stored score of 0 counts as no earlier result, so the first finish is always saved.
        // Later results replace it only when strictly higher, and only then is the total
        // recomputed.
        if (c == 0) {
            this.cookie.setScore(this.level.getLevel(), a);
            sethighScore();
        } else if (a > c) {
            this.cookie.setScore(this.level.getLevel(), a);
            sethighScore();
        } else {
            Gdx.app.log("notsaving", "skor lebih rendah dari sebelumnya");
        }
    }

    private void sethighScore() {
        // The high score is the sum of all stored per-level scores. It is written after each
        // addition, so the last write holds the full total, and nothing is written if the array is
        // empty.
        int[] arrScore = this.cookie.load("score");
        int sum = 0;
        for (int i : arrScore) {
            sum += i;
            this.cookie.setHighscore(sum);
        }
    }

    private void cekAchievement() {
        // Without a connector, no achievement is requested.
        if (this.manager.getConnector() == null) {
            return;
        }
        //skor point achievement submission
        int highscore = this.cookie.getHighscore();
        // Each threshold is tested on its own against the summed score, and every strictly
        // exceeded one is requested again on each completed level.
        if (highscore > Config.achievement01score) {
            this.manager.getConnector().unlockAchievement(Config.achievement01);
        }
        if (highscore > Config.achievement02score) {
            this.manager.getConnector().unlockAchievement(Config.achievement02);
        }
        if (highscore > Config.achievement03score) {
            this.manager.getConnector().unlockAchievement(Config.achievement03);
        }
        if (highscore > Config.achievement04score) {
            this.manager.getConnector().unlockAchievement(Config.achievement04);
        }
        if (highscore > Config.achievement05score) {
            this.manager.getConnector().unlockAchievement(Config.achievement05);
        }
        if (highscore > Config.achievement06score) {
            this.manager.getConnector().unlockAchievement(Config.achievement06);
        }
        if (highscore > Config.achievement07score) {
            this.manager.getConnector().unlockAchievement(Config.achievement07);
        }
        if (highscore > Config.achievement08score) {
            this.manager.getConnector().unlockAchievement(Config.achievement08);
        }
    }
}
