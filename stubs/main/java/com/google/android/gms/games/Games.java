// Stand-in for Play Games' Games: unlock and submitScore log what they get; the achievements and
// leaderboard screens are plain Intents whose action names what they would show.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

    public static final AchievementsApi Achievements = new AchievementsApi();
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

    private Games() {
    }

    public static final class AchievementsApi {
        public void unlock(GoogleApiClient client, String id) {
            Log.i("Achievements", "unlock " + id);
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            Log.i("Achievements", "getAchievementsIntent");
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }
    }

    public static final class LeaderboardsApi {
        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Log.i("Leaderboards", "submitScore " + leaderboardId + " " + score);
        }

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Log.i("Leaderboards", "getLeaderboardIntent " + leaderboardId);
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
        }
    }
}
