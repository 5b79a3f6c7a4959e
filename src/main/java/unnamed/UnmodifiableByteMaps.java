/*
 * Supplies two read-only ByteKeyMap implementations: one shared empty map and a wrapper around
 * another map. The wrapper forwards every read, including the byte-keyed ones, to the wrapped map,
 * so later changes to that map show through, and it throws UnsupportedOperationException from
 * every mutator. The views and entry iterators it hands out also refuse changes.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public final class UnmodifiableByteMaps {
    /**
     * One instance serves every value type; emptyMap casts it.
     */
    private static final ByteKeyMap<Object> EMPTY_MAP = new EmptyByteMap();

    /**
     * Unlike the wrapper, this map does nothing on remove, removeByte and clear, while put,
     * putByte and putAll still throw.
     */
    public static final class EmptyByteMap implements ByteKeyMap<Object> {
        private EmptyByteMap() {
        }

        @Override
        public Object remove(Object key) {
            return null;
        }

        @Override
        public void putAll(Map<? extends Byte, ?> m) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object put(Byte key, Object value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
        }

        @Override
        public boolean containsKey(Object key) {
            return false;
        }

        @Override
        public boolean containsValue(Object value) {
            return false;
        }

        @Override
        public Iterable<ByteKeyMap.ByteEntry<Object>> entries() {
            return Collections.emptySet();
        }

        @Override
        public Set<Map.Entry<Byte, Object>> entrySet() {
            return Collections.emptySet();
        }

        @Override
        public Object get(Object key) {
            return null;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public Set<Byte> keySet() {
            return Collections.emptySet();
        }

        @Override
        public int size() {
            return 0;
        }

        @Override
        public Collection<Object> values() {
            return Collections.emptyList();
        }

        @Override
        public Object getByte(byte b) {
            return null;
        }

        @Override
        public boolean containsByte(byte key) {
            return false;
        }

        @Override
        public Object putByte(byte k, Object v) {
            throw new UnsupportedOperationException("put");
        }

        @Override
        public Object removeByte(byte b) {
            return null;
        }
    }

    /**
     * Only the static members are used; the class is never instantiated.
     */
    private UnmodifiableByteMaps() {
    }

    public static <V> ByteKeyMap<V> emptyMap() {
        // The cast is unchecked. It is valid for any V because the map holds no values and rejects
        // every put.
        return (ByteKeyMap<V>) EMPTY_MAP;
    }

    public static <V> ByteKeyMap<V> unmodifiableMap(ByteKeyMap<V> map) {
        // Each call makes a new wrapper that stores the given map itself, so the result tracks
        // that map's later changes.
        return new UnmodifiableMap<>(map);
    }

    public static final class UnmodifiableMap<V> implements ByteKeyMap<V> {
        /**
         * Each of the four view caches is built on first request and then reused for the wrapper's
         * lifetime.
         */
        private Set<Byte> keySetCache;
        private Iterable<ByteKeyMap.ByteEntry<V>> entriesCache;
        private Set<Map.Entry<Byte, V>> entrySetCache;
        private Collection<V> valuesCache;
        private final ByteKeyMap<V> wrapped;

        /**
         * A null map is stored as it is; the failure only appears on the first forwarded call.
         */
        public UnmodifiableMap(ByteKeyMap<V> wrapped) {
            this.wrapped = wrapped;
        }

        /**
         * Wraps each delegate entry in UnmodifiableEntry and refuses remove, so iterating cannot
         * alter the wrapped map.
         */
        public class UnmodifiableEntryIterator implements Iterator<ByteKeyMap.ByteEntry<V>> {
            public final Iterator<ByteKeyMap.ByteEntry<V>> delegate;

            public UnmodifiableEntryIterator(Iterator<ByteKeyMap.ByteEntry<V>> delegate) {
                this.delegate = delegate;
            }

            @Override
            public boolean hasNext() {
                return this.delegate.hasNext();
            }

            @Override
            public ByteKeyMap.ByteEntry<V> next() {
                // Checking first throws NoSuchElementException past the end, whatever the delegate
                // would do there.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return new UnmodifiableEntry(this.delegate.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("remove");
            }
        }

        @Override
        public V remove(Object key) {
            // Every mutator throws and names its operation in the message.
            throw new UnsupportedOperationException("remove");
        }

        @Override
        public void putAll(Map<? extends Byte, ? extends V> values) {
            throw new UnsupportedOperationException("putAll");
        }

        @Override
        public V put(Byte key, V value) {
            throw new UnsupportedOperationException("put");
        }

        @Override
        public void clear() {
            throw new UnsupportedOperationException("clear");
        }

        @Override
        public boolean containsKey(Object key) {
            return this.wrapped.containsKey(key);
        }

        @Override
        public boolean containsValue(Object value) {
            return this.wrapped.containsValue(value);
        }

        @Override
        public Iterable<ByteKeyMap.ByteEntry<V>> entries() {
            if (this.entriesCache == null) {
                // The cached Iterable asks the wrapped map for a fresh entries() iterator on each
                // iterator() call, so every loop sees the map's current contents.
                this.entriesCache = new Iterable<ByteKeyMap.ByteEntry<V>>() {
                    @Override
                    public Iterator<ByteKeyMap.ByteEntry<V>> iterator() {
                        return new UnmodifiableEntryIterator(UnmodifiableMap.this.wrapped.entries().iterator());
                    }
                };
            }
            return this.entriesCache;
        }

        @Override
        public Set<Map.Entry<Byte, V>> entrySet() {
            if (this.entrySetCache == null) {
                // Routed through the JDK read-only map, so setValue on these entries also throws.
                this.entrySetCache = Collections.unmodifiableMap(this.wrapped).entrySet();
            }
            return this.entrySetCache;
        }

        @Override
        public V get(Object o) {
            return this.wrapped.get(o);
        }

        @Override
        public boolean isEmpty() {
            return this.wrapped.isEmpty();
        }

        @Override
        public Set<Byte> keySet() {
            if (this.keySetCache == null) {
                this.keySetCache = Collections.unmodifiableSet(this.wrapped.keySet());
            }
            return this.keySetCache;
        }

        @Override
        public int size() {
            return this.wrapped.size();
        }

        @Override
        public Collection<V> values() {
            if (this.valuesCache == null) {
                this.valuesCache = Collections.unmodifiableCollection(this.wrapped.values());
            }
            return this.valuesCache;
        }

        @Override
        public V getByte(byte o) {
            return this.wrapped.getByte(o);
        }

        @Override
        public boolean containsByte(byte b) {
            return this.wrapped.containsByte(b);
        }

        @Override
        public V putByte(byte k, V v) {
            throw new UnsupportedOperationException("put");
        }

        @Override
        public V removeByte(byte b) {
            throw new UnsupportedOperationException("remove");
        }

        /**
         * Read-only view of one entry: the key and value are read from the live entry, and
         * setValue throws.
         */
        public class UnmodifiableEntry implements ByteKeyMap.ByteEntry<V> {
            private final ByteKeyMap.ByteEntry<V> entry;

            public UnmodifiableEntry(ByteKeyMap.ByteEntry<V> entry) {
                this.entry = entry;
            }

            @Override
            public void setValue(V v) {
                throw new UnsupportedOperationException("setValue");
            }

            @Override
            public byte key() {
                return this.entry.key();
            }

            @Override
            public V value() {
                return this.entry.value();
            }
        }
    }
}
