package unnamed;

/**
 * The label state of a list with a label bar (another name of RequestContext), with the sub types
 * of the PK list's labels.
 */
public class LabelSelectHolder extends RequestContext {

    public static final int TYPE_PK_VIDEO = 2;
    public static final int TYPE_PK_VOICE = 3;
}
