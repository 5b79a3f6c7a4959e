package unnamed;

/** Told which share target of the share panel was tapped. */
public interface ShareItemClickListener {

    void onShareItemClick(ShareItem item);
}
