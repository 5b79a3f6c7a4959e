package unnamed;

/** A configuration that reports its version. */
public abstract class VersionConfig {

    public abstract String getVersion();
}
