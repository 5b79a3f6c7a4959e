package unnamed;

/** A count and a size read from "count:W*H" (LiveUtils.parseSizeSpec). */
public class SizeSpec {
    public int count;
    public int width;
    public int height;
}
