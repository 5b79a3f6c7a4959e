package unnamed;

/** A payment's status; handled once a screen acted on it. */
public class PaymentStatusEvent {

    private int status;
    private boolean handled;

    public PaymentStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
