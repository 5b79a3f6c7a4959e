package unnamed;

/** How a block list row shows: type 1 shows its delete flag. */
public class BlockConfig {
    public int type;

    public BlockConfig(int type) {
        this.type = type;
    }
}
