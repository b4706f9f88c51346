/*
 * Hosts the libGDX game on Android and acts as its Connector, so the game reaches platform
 * services through that interface. onCreate builds a full-screen layout with the game view filling
 * it and a banner pinned to the bottom. It then reads the store URL, app name and ad ids from
 * resources, starts loading an interstitial and sets up the Play Games helper. Ad work is posted
 * to the UI thread. Play Games actions need both a sign-in and an active network. The lifecycle
 * hooks forward start, stop and activity results to the GameHelper.
 */
package com.briravex.onetyummysweetjellyconnect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

public class AndroidLauncher extends AndroidApplication implements Connector {

    AdView bannerAd;
    InterstitialAd interstitialAd;
    String INTERSTITIAL_ID;
    String BANNER_ID;
    String APP_NAME;
    String GOOGLE_PLAY_URL;

    /**
     * Set in onCreate, which Android runs before onStart, so the lifecycle forwards below never
     * see it unset.
     */
    private GameHelper gameHelper;

    /**
     * Request code for the achievement and leaderboard screens; onActivityResult hands every
     * result to gameHelper whatever code comes back.
     */
    private final static int requestCode = 1;
    int pendingValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // biến activity thành fullscreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // The launcher passes itself as the Connector, so the game calls the ad and Play Games
        // methods below.
        View gameView = initializeForView(new LinkUp(this), config);

        // Must run before the banner is added to the layout, since it is what creates bannerAd.
        setupAds();

        RelativeLayout layout = new RelativeLayout(this);
        // -1 is MATCH_PARENT for both width and height, so the game fills the layout and the
        // banner overlays its bottom edge.
        layout.addView(gameView, -1, -1);

        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );

        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(bannerAd, adParams);
        setContentView(layout);

        // GOOGLE_PLAY_URL and APP_NAME are kept for later use by rating and sharing.
        GOOGLE_PLAY_URL = getResources().getString(R.string.app_url);
        APP_NAME = getResources().getString(R.string.app_name);
        INTERSTITIAL_ID = getResources().getString(R.string.interstitial_id);
        BANNER_ID = getResources().getString(R.string.banner_id);

        // khởi tạo quảng cáo xen kẽ
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(INTERSTITIAL_ID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // Reload as soon as an ad is dismissed, so the next showOrLoadInterstitial can
                // find one ready.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // A freshly created ad is not loaded yet, so this first call only starts a load, and only
        // when online.
        showOrLoadInterstitial();

        gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);

        GameHelper.GameHelperListener gameHelperListener = new GameHelper.GameHelperListener() {
            @Override
            public void onSignInFailed() {
            }

            @Override
            public void onSignInSucceeded() {
            }
        };
        // Both listener callbacks are empty, so the sign-in outcome is seen only through
        // isSignedIn.
        gameHelper.setup(gameHelperListener);
    }

    @Override
    public void rating() {
        // Opens the store URL read in onCreate in whatever app handles ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_URL)));
    }

    public void setupAds() {
        // Khởi tạo quảng cáo banner
        bannerAd = new AdView(this);
        bannerAd.setVisibility(View.INVISIBLE);
        bannerAd.setBackgroundColor(Color.TRANSPARENT);
        bannerAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        bannerAd.setAdSize(AdSize.SMART_BANNER);
    }

    @Override
    public void sharing(String msg) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg + GOOGLE_PLAY_URL);
        sendIntent.setType("text/plain");
        // The chooser title is the app name.
        startActivity(Intent.createChooser(sendIntent, APP_NAME));
    }

    @Override
    public void showOrLoadInterstitial() {

        // Offline, nothing is shown or requested.
        if (isConnected()) {
            try {
                // Ad calls belong on the Android UI thread; posting there lets the game call this
                // from its libGDX render thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Each call either shows a ready ad or starts a load, never both, so a
                        // call that starts a load shows nothing.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void signIn() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    // Posted to the UI thread like the ad calls, since the game may call this from
                    // its render thread.
                    gameHelper.beginUserInitiatedSignIn();
                }
            });
        } catch (Exception e) {
            Gdx.app.log("Error SignIn", e.getMessage());
        }
    }

    @Override
    public void unlockAchievement(String achievement) {

        // Both checks must pass or the unlock is dropped silently; nothing is kept for a later
        // retry.
        if (isSignedIn() && isConnected())
            Games.Achievements.unlock(gameHelper.getApiClient(), achievement);
    }

    @Override
    public void submitScore(int highScore) {

        // Same guard as unlockAchievement, so the score is lost when signed out or offline; the
        // leaderboard id comes from resources.
        if (isSignedIn() && isConnected())
            Games.Leaderboards.submitScore(gameHelper.getApiClient(), getString(R.string.leaderboard_best_score), highScore);
    }

    @Override
    public void showAchievement() {

        // Signed out starts sign-in instead of opening the screen; signed in but offline does
        // nothing.
        if (isSignedIn()) {
            if (isConnected())
                startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), requestCode);
        } else
            signIn();
    }

    @Override
    public void showScore() {

        // Same branching as showAchievement, opening the best-score leaderboard.
        if (isSignedIn()) {
            if (isConnected())
                this.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(),
                        getString(R.string.leaderboard_best_score)), requestCode);
        } else {
            signIn();
        }
    }

    @Override
    public boolean isSignedIn() {

        return gameHelper.isSignedIn();
    }

    private boolean isConnected(){

        // A network counts only if one is active and reports connected; no active network gives
        // null, which is treated as offline.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwarded so the helper connects and disconnects along with the activity's visible
        // lifetime.
        gameHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        gameHelper.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also passes sign-in results and results from the screens started with requestCode to the
        // helper.
        gameHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void hideBannerAds() {
        // Unlike showBannerAds, this works offline too, so a shown banner is always hidden.
        runOnUiThread(new Runnable() {
            public void run() {
                bannerAd.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void showBannerAds() {
        // The banner only appears when online, and each call requests a fresh ad.
        if (isConnected()) {
            runOnUiThread(new Runnable() {
                public void run() {
                    bannerAd.setVisibility(View.VISIBLE);
                    bannerAd.loadAd(new AdRequest.Builder().build());

                }
            });
        }
    }
}
