/*
 * Lists the platform services the game core calls without touching Android code: banner and
 * interstitial ads, store rating, sharing, and Play Games sign-in, achievements and leaderboard.
 */
package com.briravex.onetyummysweetjellyconnect;

public interface Connector {
    void showBannerAds();
    void hideBannerAds();

    void showOrLoadInterstitial();

    void rating();

    void sharing(String msg);

    //méthodes Google Play Game Services
    public void signIn();

    public void unlockAchievement(String achievement);

    public void submitScore(int highScore);

    public void showAchievement();

    public void showScore();

    public boolean isSignedIn();
}
