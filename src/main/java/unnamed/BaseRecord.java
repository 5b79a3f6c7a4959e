package unnamed;

/** The base of a record; its one subclass, AbstractBaseRecord, adds and calls nothing. */
public abstract class BaseRecord {
}
