/*
 * Declares an RMI remote interface for FreeMarker debugger breakpoints: adding and removing them
 * one at a time, by name or all at once, listing them, listing templates, delivering events and
 * reading a value through an EnvironmentSuspendedListener. Every method declares RemoteException,
 * as RMI requires.
 */
package unnamed;

import freemarker.debug.Breakpoint;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

public abstract interface RemoteBreakpointService
  extends Remote
{
  public static final int PORT = 7011;
  
  public abstract void addBreakpoint(Breakpoint breakpoint)
    throws RemoteException;
  
  public abstract void removeBreakpointsFor(String name)
    throws RemoteException;
  
  public abstract void removeBreakpoint(Breakpoint breakpoint)
    throws RemoteException;
  
  public abstract void removeAllBreakpoints()
    throws RemoteException;
  
  public abstract List getBreakpointsFor(String name)
    throws RemoteException;
  
  public abstract List getAllBreakpoints()
    throws RemoteException;
  
  public abstract void notifyEvent(Object event)
    throws RemoteException;
  
  public abstract Collection getTemplates()
    throws RemoteException;
  
  public abstract Object getValue(EnvironmentSuspendedListener listener)
    throws RemoteException;
}
