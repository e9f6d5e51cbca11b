/*
 * A stateless event type: the constructor's success argument is not stored.
 */
package g.r.a.flag;

public final class RewardAdEvent {
    public RewardAdEvent(boolean success) {
    }
}
