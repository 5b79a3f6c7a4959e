/*
 * Adapts an EnvironmentSuspendedListener to FreeMarker's RMI listener class. The superclass is
 * given the listener's method, and onEnvironmentSuspended forwards each event to the superclass's
 * environmentSuspended.
 */
package unnamed;

import freemarker.debug.EnvironmentSuspendedEvent;
import freemarker.debug.impl.RmiDebuggerListenerImpl;

import java.rmi.RemoteException;

/**
 * FreeMarker's remote wrapper for a debugger listener, taking an EnvironmentSuspendedListener.
 */
public class RemoteWrapper extends RmiDebuggerListenerImpl implements EnvironmentSuspendedListener {

    /**
     * The RemoteException is declared because the superclass constructor can throw it.
     */
    public RemoteWrapper(EnvironmentSuspendedListener listener) throws RemoteException {
        super(listener::onEnvironmentSuspended);
    }

    @Override
    public void onEnvironmentSuspended(EnvironmentSuspendedEvent e) throws RemoteException {
        environmentSuspended(e);
    }
}
