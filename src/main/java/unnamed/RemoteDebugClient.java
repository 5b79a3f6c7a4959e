/*
 * Opens a socket to a FreeMarker debug server, runs a version check and a password challenge over
 * object streams, and returns the server's breakpoint service wrapped in AuthenticatedDebugger.
 * The wrapper forwards each call unchanged, except that getValue wraps a listener that is not
 * already a RemoteObject.
 */
package unnamed;

import freemarker.debug.Breakpoint;
import freemarker.template.utility.UndeclaredThrowableException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.List;

/**
 * Connects to a remote debugging service over a socket.
 */

public class RemoteDebugClient {

    /**
     * Only static methods are used, so there are no instances.
     */
    private RemoteDebugClient() {
    }

    /**
     * Reads the server's protocol version and a nonce, answers with the SHA
     * digest of the password followed by the nonce, and returns the service
     * handle that the server sends back.
     */
    public static RemoteBreakpointService connect(InetAddress hostAddr,
            int port, String password) throws IOException {
        try {
            Socket sock = new Socket(hostAddr, port);
            try {
                ObjectOutputStream out = new ObjectOutputStream(sock.getOutputStream());
                // Creating the ObjectInputStream blocks until the server's stream header arrives.
                ObjectInputStream in = new ObjectInputStream(sock.getInputStream());

                // Check for compatible protocol version
                int serverVersion = in.readInt();
                // Version 220 and any lower version pass; a higher one aborts before the password
                // is used.
                if (serverVersion > 220) {
                    throw new IOException("Incompatible protocol version " +
                            serverVersion +
                            ". At most 220 was expected.");
                }
                // Read nonce from server
                byte[] nonce = (byte[]) (in.readObject());
                // Response with access token
                MessageDigest md = MessageDigest.getInstance("SHA");
                // "SHA" names SHA-1 in the standard providers. The digest covers the UTF-8
                // password bytes followed by the nonce, in that order, so the server must hash the
                // same sequence. A null password throws NullPointerException, which is wrapped
                // below.
                md.update(password.getBytes("UTF-8"));
                md.update(nonce);
                out.writeObject(md.digest());
                // Receive handle to debugging server.
                return new AuthenticatedDebugger((RemoteBreakpointService)
                        in.readObject());
            } finally {
                // The socket is used only for the handshake and is closed on every path, including
                // after the handle is read.
                sock.close();
            }
        } catch (IOException e) {
            // IOException passes through unchanged; other failures, such as a missing class in
            // readObject, an unavailable digest or a reply of the wrong type, are wrapped in
            // UndeclaredThrowableException.
            throw e;
        } catch (Exception e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Delegates all calls to the remote service; listeners that are not
     * remote objects are wrapped before being passed on.
     */
    public static class AuthenticatedDebugger implements RemoteBreakpointService {

        /**
         * Handle received from the server; every call is forwarded to it.
         */
        private final RemoteBreakpointService delegate;

        public AuthenticatedDebugger(RemoteBreakpointService delegate) {
            this.delegate = delegate;
        }

        @Override
        public List getBreakpointsFor(String templateName) throws RemoteException {
            return delegate.getBreakpointsFor(templateName);
        }

        @Override
        public Object getValue(EnvironmentSuspendedListener suspendedEnv) throws RemoteException {
            // A listener that is already a RemoteObject is passed on as it is; any other listener
            // is wrapped in RemoteWrapper first.
            boolean bypassWrapper = suspendedEnv instanceof RemoteObject;
            if (bypassWrapper) {
                return delegate.getValue(suspendedEnv);
            }
            RemoteWrapper wrapper = new RemoteWrapper(suspendedEnv);
            return delegate.getValue(wrapper);
        }

        @Override
        public void addBreakpoint(Breakpoint breakpoint) throws RemoteException {
            delegate.addBreakpoint(breakpoint);
        }

        @Override
        public void notifyEvent(Object event) throws RemoteException {
            delegate.notifyEvent(event);
        }

        @Override
        public Collection getTemplates() throws RemoteException {
            return delegate.getTemplates();
        }

        @Override
        public void removeBreakpointsFor(String templateName) throws RemoteException {
            delegate.removeBreakpointsFor(templateName);
        }

        @Override
        public void removeAllBreakpoints() throws RemoteException {
            delegate.removeAllBreakpoints();
        }

        @Override
        public List getAllBreakpoints() throws RemoteException {
            return delegate.getAllBreakpoints();
        }

        @Override
        public void removeBreakpoint(Breakpoint breakpoint) throws RemoteException {
            delegate.removeBreakpoint(breakpoint);
        }
    }
}
