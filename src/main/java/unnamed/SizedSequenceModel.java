/*
 * Sequence model that only knows a fixed element count given at construction. It is empty at zero
 * and reports that count as its size, and getIterator returns a new instance with the same context
 * and count but with iterator support on.
 */
package unnamed;

import freemarker.template.TemplateModelException;

public final class SizedSequenceModel extends AbstractSequenceModel {
    private final int count;

    public SizedSequenceModel(final TemplateContext context,
                       final int count,
                                 final boolean iteratorSupported) {
        super(context, iteratorSupported);
        this.count = count;
    }

    @Override
    public boolean isEmpty() {
        return count == 0;
    }

    @Override
    public IterableModel getIterator() {
        return new SizedSequenceModel(getContext(), count, true);
    }

    @Override
    public int size() throws TemplateModelException {
        return count;
    }
}
