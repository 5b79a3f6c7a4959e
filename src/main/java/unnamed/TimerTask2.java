package unnamed;

import java.util.TimerTask;

/** A timed job of the home screen. */
public abstract class TimerTask2 extends TimerTask {
}
