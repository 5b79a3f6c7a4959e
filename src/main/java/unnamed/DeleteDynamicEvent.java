/*
 * Carries the id of the deleted post, fixed at construction.
 */
package unnamed;

/** A post was deleted. */
public class DeleteDynamicEvent {

    private long dynamicId;

    public DeleteDynamicEvent(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public long getDynamicId() {
        return dynamicId;
    }
}
