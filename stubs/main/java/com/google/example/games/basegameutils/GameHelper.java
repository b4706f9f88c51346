// Stand-in for BaseGameUtils' GameHelper (not served here): it starts signed out, and a sign-in
// the user asks for succeeds at once and is reported to the listener. It connects to nothing.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

    public static final int CLIENT_GAMES = 1;

    private static final String TAG = "GameHelper";

    private final GoogleApiClient client = new GoogleApiClient();
    private GameHelperListener listener;
    private boolean signedIn;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    public GameHelper(Activity activity, int clients) {
        Log.i(TAG, "clients " + clients);
    }

    public void setup(GameHelperListener listener) {
        Log.i(TAG, "setup");
        this.listener = listener;
    }

    public void beginUserInitiatedSignIn() {
        Log.i(TAG, "beginUserInitiatedSignIn");
        signedIn = true;
        if (listener != null) listener.onSignInSucceeded();
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    /**
     * Only logs; the real GameHelper connects its client here.
     */
    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
