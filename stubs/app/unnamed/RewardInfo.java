// Stand-in for the mobile-ads SDK's reward item: the reward a watched video earns.
package unnamed;

/**
 * The reward of a watched video. None is ever handed out, as no video ever plays.
 */
public final class RewardInfo {
    private RewardInfo() {
    }
}
