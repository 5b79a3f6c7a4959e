package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * A bounded multi-producer multi-consumer queue on top of {@link BaseArrayQueue}.
 */
public final class BoundedConcurrentQueue<E> extends BaseArrayQueue<E> implements IndexedQueue {

    /**
     * Cached consumer index. Producers test against it first and read consumerIndex only when the
     * queue looks full.
     */
    private volatile long producerLimit;
    private final AtomicLong consumerIndex = new AtomicLong();
    private final AtomicLong producerIndex = new AtomicLong();

    public BoundedConcurrentQueue(int capacity) {
        super(capacity);
    }

    private long getConsumerIndex() {
        return consumerIndex.get();
    }

    private long getProducerIndex() {
        return producerIndex.get();
    }

    public final boolean casProducerIndex(long expect, long newValue) {
        return producerIndex.compareAndSet(expect, newValue);
    }

    @Override
    public long lvProducerIndex() {
        return getProducerIndex();
    }

    @Override
    public long lvConsumerIndex() {
        return getConsumerIndex();
    }

    public final long getProducerLimit() {
        return producerLimit;
    }

    public void soConsumerIndex(long newValue) {
        consumerIndex.lazySet(newValue);
    }

    public final void setProducerLimit(long newValue) {
        producerLimit = newValue;
    }

    /**
     * Single attempt offer: 0 on success, 1 if the queue is full, -1 if another producer won the slot.
     */
    public final int weakOffer(E value) {
        // Null marks an empty slot in the buffer, so null elements are rejected.
        if (value == null) {
            throw new NullPointerException("Null is not a valid element");
        }

        final int mask = this.mask;
        long producerIndex = getProducerIndex();
        // Example: mask 7 (capacity 8) and producerIndex 10 give wrapPoint 2. Slot 10 & 7 = 2 is
        // free only once the consumer index passes 2.
        final long wrapPoint = producerIndex - mask - 1;
        long producerLimit = getProducerLimit();
        if (producerLimit <= wrapPoint) {
            long consumerIndex = getConsumerIndex();
            if (consumerIndex <= wrapPoint) {
                return 1;
            } else {
                // Refreshes the cached limit so later offers can skip the consumerIndex read.
                setProducerLimit(consumerIndex);
            }
        }
        // One attempt only. A lost race returns -1 and the caller decides whether to retry.
        if (!casProducerIndex(producerIndex, producerIndex + 1)) {
            return -1;
        }
        final int offset = calcOffset(producerIndex, mask);
        // Stored after the index is claimed. Until it lands, consumers see a claimed null slot and
        // spin.
        storeElement(offset, value);
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return (getConsumerIndex() == getProducerIndex());
    }

    @Override
    public boolean offer(E value) {
        if (value == null) {
            throw new NullPointerException();
        }

        final int mask = this.mask;
        final long capacity = mask + 1;

        long producerLimit = getProducerLimit();
        long pIndex;
        do {
            pIndex = getProducerIndex();
            // Same test as weakOffer, since capacity is mask + 1.
            long wrapPoint = pIndex - capacity;
            if (producerLimit <= wrapPoint) {
                producerLimit = getConsumerIndex();
                if (producerLimit <= wrapPoint) {
                    return false;
                } else {
                    setProducerLimit(producerLimit);
                }
            }
        } while (!casProducerIndex(pIndex, pIndex + 1));

        final int offset = calcOffset(pIndex, mask);
        storeElement(offset, value);

        return true;
    }

    @Override
    public E peek() {
        // local load of field to avoid repeated loads after volatile reads
        final AtomicReferenceArray<E> buffer = this.buffer;
        final long index = getConsumerIndex();
        final int offset = offsetOf(index);
        E e = (E) loadElement(buffer, offset);
        if (e == null) {
            if (index == getProducerIndex()) {
                return null;
            }
            // a producer claimed the slot but has not stored the element yet: spin until it is visible
            do {
                e = (E) loadElement(buffer, offset);
            } while (e == null);
        }
        return e;
    }

    @Override
    public E poll() {
        // local load of field to avoid repeated loads after volatile reads
        final AtomicReferenceArray<E> bb = this.buffer;
        long index;
        int offset;
        E e;
        do {
            index = getConsumerIndex();
            offset = offsetOf(index);
            e = (E) loadElement(bb, offset);
            if (e == null && index == getProducerIndex()) {
                return null;
            }
            // null here: a producer claimed the slot but has not stored the element yet, or another
            // consumer took it; retry from the current consumer index until the slot is taken
        } while (e == null || !bb.compareAndSet(offset, e, null));
        // The slot was cleared by the compareAndSet above, before publishing the new consumer index,
        // so a producer that wraps onto it finds it empty.
        soConsumerIndex(index + 1);
        return e;
    }

    /**
     * Reads both indices until the consumer index is stable between the reads.
     */
    @Override
    public int size() {
        long after = getConsumerIndex();
        while (true) {
            final long before = after;
            final long currentProducerIndex = getProducerIndex();
            after = getConsumerIndex();
            if (before == after) {
                // Counts claimed slots too, including ones whose element has not been stored yet.
                return (int) (currentProducerIndex - after);
            }
        }
    }

}
