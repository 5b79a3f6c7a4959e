package unnamed;

/** The base of a Kotlin file facade part (ReactiveUtilsKt), which declares no members. */
public abstract class FacadePart {
}
