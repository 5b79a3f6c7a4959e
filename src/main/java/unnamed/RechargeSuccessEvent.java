/*
 * Another event type that carries the same fields as RechargeEvent.
 */
package unnamed;

/** Another name of RechargeEvent. */
public class RechargeSuccessEvent extends RechargeEvent {

    public RechargeSuccessEvent(boolean show, long coins, long hostUid) {
        super(show, coins, hostUid);
    }
}
