package unnamed;

import freemarker.debug.EnvironmentSuspendedEvent;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.EventListener;

/**
 * Listener called on execution suspends.
 */
public interface EnvironmentSuspendedListener extends Remote, EventListener {

    /**
     * The method to be implemented by the listener.
     * @param e {@link EnvironmentSuspendedEvent} describing the event.
     */
    public void onEnvironmentSuspended(EnvironmentSuspendedEvent e) throws RemoteException;
}
