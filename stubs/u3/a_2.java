// Stand-in for the shrunk Games AchievementsClient: f unlocks an achievement.
package u3;

public interface a_2 {
    void f(String id);
}
