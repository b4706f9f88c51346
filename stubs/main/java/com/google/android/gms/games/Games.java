// Stand-in for Play Games' Games: unlock and submitScore log what they get; the achievements and
// leaderboard screens are plain Intents whose action names what they would show.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

    public static final Achievements Achievements = new Achievements();
    public static final Leaderboards Leaderboards = new Leaderboards();

    private Games() {
    }

    public static final class Achievements {
        public void unlock(GoogleApiClient client, String id) {
            Log.i("Achievements", "unlock " + id);
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            Log.i("Achievements", "getAchievementsIntent");
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }
    }

    public static final class Leaderboards {
        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Log.i("Leaderboards", "submitScore " + leaderboardId + " " + score);
        }

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Log.i("Leaderboards", "getLeaderboardIntent " + leaderboardId);
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
        }
    }
}
