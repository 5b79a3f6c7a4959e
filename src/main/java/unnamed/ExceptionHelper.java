package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Utility methods to work with Throwables and to combine them atomically.
 */
public final class ExceptionHelper {

    @SuppressWarnings("ThrowableInstanceNeverThrown")
    public static final Throwable TERMINATED = new TerminalException();

    /**
     * CAS loop retries until its write lands. Returns false once terminated, leaving the exception
     * unrecorded. A second error is combined with the first into a CompositeException.
     */
    public static <T> boolean addThrowable(AtomicReference<Throwable> field, Throwable exception) {
        for (;;) {
            Throwable current = field.get();
            // Identity check against the shared singleton, never equals().
            if (current == TERMINATED) {
                return false;
            }
            Throwable update;
            if (current == null) {
                update = exception;
            } else {
                update = new CompositeException(current, exception);
            }
            if (field.compareAndSet(current, update)) {

                return true;
            }
        }
    }

    /**
     * Depth-first, in original order: children are pushed onto the front in reverse, so the first
     * child is handled next. Composite(A, B) gives [A, B]; a plain t gives [t].
     */
    public static List<Throwable> flatten(Throwable t) {
        List<Throwable> list = new ArrayList<Throwable>();
        ArrayDeque<Throwable> deque = new ArrayDeque<Throwable>();
        deque.offer(t);

        while (!deque.isEmpty()) {
            Throwable e = deque.removeFirst();
            if (e instanceof CompositeException) {
                CompositeException ce = (CompositeException)e;
                List<Throwable> exceptions = ce.getExceptions();
                for (int i = exceptions.size() - 1; i >= 0; i--) {
                    deque.offerFirst(exceptions.get(i));
                }
            } else {
                list.add(e);
            }
        }

        return list;
    }

    /**
     * Atomically terminate the AtomicReference and return its previous Throwable value.
     * @param field the field to terminate
     * @return the Throwable that was the content inside the terminal state
     */
    public static <T> Throwable terminate(AtomicReference<Throwable> field) {
        // The plain read avoids a write when already terminated. getAndSet ensures only one caller
        // gets the real previous value; later callers get TERMINATED.
        Throwable current = field.get();
        if (current != TERMINATED) {
            current = field.getAndSet(TERMINATED);
        }
        return current;
    }

    /**
     * Return the Throwable as an Exception, or throw it if it is not an Exception.
     * @param t the Throwable to check
     * @return the Throwable cast to Exception
     */
    public static <E extends Throwable> Exception toException(Throwable t) throws E {
        if (t instanceof Exception) {
            return (Exception)t;
        }
        // The cast to E is erased, so t is rethrown unchanged whatever its type.
        throw (E)t;
    }

    /**
     * Throw the Throwable if it is a {@link Error} or wrap the Throwable into a {@link RuntimeException}
     * if not already a RuntimeException, otherwise return {@code t}.
     * @param t the {@link Throwable} to throw or convert to a {@link RuntimeException}
     * @return a {@link RuntimeException}
     */
    public static RuntimeException toRuntimeException(Throwable t) {
        if (t instanceof Error) {
            throw (Error)t;
        }
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        return new RuntimeException(t);
    }

    /** Utility class. */
    private ExceptionHelper() {
        throw new IllegalStateException("No instances!");
    }

    /** A singleton throwable to terminate an exception state. */
    public static final class TerminalException extends Throwable {
        private static final long serialVersionUID = -4649703670690200604L;

        public TerminalException() {
            super("No further exceptions");
        }

        @Override
        public Throwable fillInStackTrace() {
            // Skips stack capture: one shared instance, so a trace would be meaningless and
            // costly.
            return this;
        }
    }
}
