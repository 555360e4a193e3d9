// Stand-in for Play Games' Games entry point (Players, Leaderboards, Achievements). No sign-in service or
// games server exists here: each connected client keeps its stand-in player's record in memory, the best
// score per leaderboard and the steps/unlocks per achievement; the screens' Intents name what they show.
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class Games {
    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final PlayersApi Players = new PlayersApi();
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final AchievementsApi Achievements = new AchievementsApi();

    private static final Player PLAYER = new Player("Player");
    private static final Map<GoogleApiClient, Record> RECORDS = new WeakHashMap<>();

    private static final class Record {
        final Map<String, Long> best = new HashMap<>();
        final Map<String, Integer> steps = new HashMap<>();
        final Set<String> unlocked = new HashSet<>();
    }

    private Games() {}

    private static Record record(GoogleApiClient client) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        Record r = RECORDS.get(client);
        if (r == null) RECORDS.put(client, r = new Record());
        return r;
    }

    public static final class PlayersApi {
        /** The stand-in player while connected, else null. */
        public Player getCurrentPlayer(GoogleApiClient client) {
            return client.isConnected() ? PLAYER : null;
        }
    }

    public static final class LeaderboardsApi {
        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Map<String, Long> best = record(client).best;
            Long old = best.get(leaderboardId);
            if (old == null || score > old) best.put(leaderboardId, score);
        }

        /** The board's screen: names the board and carries the best score it would show (absent if none). */
        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Intent i = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                    .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
            Long best = record(client).best.get(leaderboardId);
            return best == null ? i : i.putExtra("score", best.longValue());
        }
    }

    public static final class AchievementsApi {
        public void increment(GoogleApiClient client, String id, int numSteps) {
            Map<String, Integer> steps = record(client).steps;
            Integer old = steps.get(id);
            steps.put(id, (old == null ? 0 : old) + numSteps);
        }

        public void unlock(GoogleApiClient client, String id) {
            record(client).unlocked.add(id);
        }

        /** The achievements screen: carries the steps per id ("steps") and the unlocked ids ("unlocked") it would show. */
        public Intent getAchievementsIntent(GoogleApiClient client) {
            Record r = record(client);
            Bundle steps = new Bundle();
            for (Map.Entry<String, Integer> e : r.steps.entrySet()) steps.putInt(e.getKey(), e.getValue());
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS")
                    .putExtra("steps", steps)
                    .putExtra("unlocked", r.unlocked.toArray(new String[0]));
        }
    }
}
