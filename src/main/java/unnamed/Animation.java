package unnamed;

import android.content.Context;

/** A component that plays for a while and tells its listener once when it has stopped. */
public abstract class Animation extends Component {

    private ComponentStopListener stopListener;
    private boolean stopped;

    protected Animation(Context context) {
        super(context);
    }

    public void setStopListener(ComponentStopListener stopListener) {
        this.stopListener = stopListener;
    }

    protected void notifyStopped() {
        if (stopped) {
            return;
        }
        stopped = true;
        if (stopListener != null) {
            stopListener.onStopped(this);
        }
    }
}
