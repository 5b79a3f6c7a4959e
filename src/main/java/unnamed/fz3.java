package unnamed;

/** Kotlin's Unit under its short name: {@link #a} is the one value. */
public final class fz3 {

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private fz3() {
    }
}
