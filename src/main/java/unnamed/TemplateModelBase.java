/*
 * Declares a remote interface for a template value: since it extends Remote, every method can
 * throw RemoteException. A value can be read as a boolean, date, number or string, report its
 * type, and act as a collection through size, index or key lookup, subsets, slices, keys and
 * values, each returning further models. The flag constants are distinct powers of two.
 */
package unnamed;

import freemarker.template.TemplateModelException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;

public interface TemplateModelBase extends Remote {

    /**
     * Interface fields are implicitly public static final. Each flag is a single bit, so flags
     * combine with OR and are tested with AND; for example, FLAG_2 | FLAG_8 equals 10.
     */
    public final int FLAG_1 = 1;
    public final int FLAG_2 = 2;
    public final int FLAG_4 = 4;
    public final int FLAG_8 = 8;
    public final int FLAG_16 = 16;
    public final int FLAG_32 = 32;
    public final int FLAG_64 = 64;
    public final int FLAG_128 = 128;
    public final int FLAG_256 = 256;
    public final int FLAG_512 = 512;
    public final int FLAG_1024 = 1024;
    public final int FLAG_2048 = 2048;
    public final int FLAG_4096 = 4096;
    public final int FLAG_8192 = 8192;

    boolean getAsBoolean() throws TemplateModelException, RemoteException;
    Date getAsDate() throws TemplateModelException, RemoteException;
    Number getAsNumber() throws TemplateModelException, RemoteException;
    String getAsString() throws TemplateModelException, RemoteException;

    int getType() throws TemplateModelException, RemoteException;
    int getModelType() throws RemoteException;

    int size() throws TemplateModelException, RemoteException;
    TemplateModelBase get(int index) throws TemplateModelException, RemoteException;
    TemplateModelBase get(String key) throws TemplateModelException, RemoteException;
    TemplateModelBase[] getSubset(String[] keys) throws TemplateModelException, RemoteException;
    TemplateModelBase[] slice(int start, int end) throws TemplateModelException, RemoteException;
    String[] keys() throws TemplateModelException, RemoteException;
    TemplateModelBase[] values() throws TemplateModelException, RemoteException;
}
