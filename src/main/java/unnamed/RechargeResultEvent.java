package unnamed;

/** The result of a recharge made on a web page (1 is success). */
public class RechargeResultEvent {

    private int status;

    public RechargeResultEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
