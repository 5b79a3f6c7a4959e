package unnamed;

/** The base of a Kotlin file's facade class (the holder of a file's top-level functions). */
public abstract class KotlinFacadeBase {
}
