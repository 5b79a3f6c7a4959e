package unnamed;

/** A withdrawal's status (1 is success). */
public class WithdrawSuccessEvent {

    private int status;

    public WithdrawSuccessEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
