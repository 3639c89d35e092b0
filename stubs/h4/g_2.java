// Stand-in for the shrunk Games score submission: a leaderboard id and a score.
package h4;

public final class g_2 {
    public final String leaderboardId;
    public final long score;

    public g_2(String leaderboardId, long score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }
}
