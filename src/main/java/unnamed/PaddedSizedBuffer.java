/*
 * SizedBuffer variant with sixteen long padding fields, which uses indices as given and counts
 * free space directly from capacity.
 */
package unnamed;

public class PaddedSizedBuffer<E> extends SizedBuffer<E> {
    public long padding1;
    public long padding2;
    public long padding3;
    public long padding4;
    public long padding5;
    public long padding6;
    public long padding7;
    public long padding8;
    public long padding9;
    public long padding10;
    public long padding11;
    public long padding12;
    public long padding13;
    public long padding14;
    public long padding15;
    public long padding16;

    public PaddedSizedBuffer(int length) {
        // The argument to nextPowerOfTwo is length/8 in integer division (length 100 gives 12),
        // and its result is clamped to 2..1024.
        super(Math.max(2, Math.min(1024, MathUtils.nextPowerOfTwo(length / 8))), length);
    }

    public PaddedSizedBuffer(int initialSize, int length) {
        super(initialSize, length);
    }

    @Override
    public long normalizeIndex(long index) {
        return index;
    }

    @Override
    public long remaining(long writeIndex, long readIndex) {
        // Free slots are capacity minus the slots in use; capacity 16, write 10 and read 4 leave
        // 10.
        return capacity - (writeIndex - readIndex);
    }

    @Override
    public int arrayCapacity(E[]array) {
        return array.length;
    }

    @Override
    public int halfCapacity() {
        return (int) (capacity / 2);
    }
}
