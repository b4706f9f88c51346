/*
 * Drives the launched activity the way a player would and reaches into private state by
 * reflection. Taps are given in the game's bottom-up coordinates and flipped to Android's top-down
 * ones. states(), top() and cards() read the screen stack held in the application listener's
 * manager field, and soundsPlayed() counts plays through Robolectric's SoundPool shadow.
 */
package com.briravex.onetyummysweetjellyconnect;

import android.media.SoundPool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.briravex.onetyummysweetjellyconnect.controller.State;
import com.briravex.onetyummysweetjellyconnect.model.Card;
import com.briravex.onetyummysweetjellyconnect.phone.Phone;

import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Stack;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the game on the stand-in phone in the game's own coordinates (1280 x 720, y from the
 * bottom), and reads what the screens keep to themselves.
 */
public class Game {

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;

    public Game() throws InterruptedException {
        controller = Phone.start();
        activity = controller.get();
    }

    /** Taps the centre of a w x h box whose lower left corner the game puts at x, y. */
    public void tap(float x, float y, float w, float h) {
        // Android counts y from the top, so the box centre is mirrored: tap(544, 154, 192, 192) on
        // a 720 high screen lands at (640, 470).
        Phone.tap(activity, x + w / 2, Gdx.graphics.getHeight() - (y + h / 2));
    }

    public void tap(Card card) {
        tap(card.getX(), card.getY(), card.getWidth(), card.getHeight());
    }

    public void back() {
        Phone.back(activity);
    }

    public void waitSeconds(float seconds) {
        Phone.waitSeconds(seconds);
    }

    public Stack<State> states() {
        return get(get(Gdx.app.getApplicationListener(), "manager"), "states");
    }

    public State top() {
        return states().peek();
    }

    /**
     * This works only while the top screen has a cards field, as Play does; otherwise get throws
     * AssertionError.
     */
    public Card[][] cards() {
        return get(top(), "cards");
    }

    public int soundsPlayed() {
        // Reads the SoundPool from the libGDX Android audio object, then the list its shadow fills
        // on each play.
        SoundPool pool = get(((AndroidApplication) activity).getAudio(), "soundPool");
        List<?> played = get(shadowOf(pool), "playedSounds");
        return played.size();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object object, String name) {
        try {
            return (T) field(object, name).get(object);
        } catch (ReflectiveOperationException e) {
            // Turning reflection failures into AssertionError makes a renamed field fail the test
            // with its name, with no checked exception for callers.
            throw new AssertionError(e);
        }
    }

    public static void set(Object object, String name, Object value) {
        try {
            field(object, name).set(object, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object object, String name) throws NoSuchFieldException {
        // getDeclaredField sees only one class's own fields, so the walk climbs the superclasses
        // to reach inherited ones such as Box's x.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
