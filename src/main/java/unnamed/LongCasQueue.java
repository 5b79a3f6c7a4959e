package unnamed;

/**
 * A ring buffer base holding a volatile long that can be updated with CAS.
 */
public abstract class LongCasQueue<E> extends BaseRingBuffer<E> {

	public LongCasQueue(int bufferSize) {
		super(bufferSize);
	}

	/**
	 * Reads the current value of K2.
	 *
	 * @return K2
	 */
	@Override
	public final long getValue() {
		return K2;
	}

	/**
	 * Compare-and-set the value of K2.
	 *
	 * @param expect Expected current value of K2
	 * @param update Desired new value of K2
	 * @return true if the swap succeeds
	 */
	public final boolean compareAndSetValue(long expect, long update) {
		// This atomically writes update only if K2 equals expect; otherwise it returns false and
		// leaves K2 unchanged.
		return UnsafeProvider.UNSAFE.compareAndSwapLong(this, offsetField, expect, update);
	}

	private static final long offsetField;

	static {
		try {
			// The offset is resolved by field name when the class loads, so renaming K2 makes
			// class initialization fail.
			offsetField = UnsafeProvider.UNSAFE.objectFieldOffset
					(LongCasQueue.class.getDeclaredField("K2"));
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		}
	}

	// Looked up by name for its field offset
	private volatile long K2;
}
