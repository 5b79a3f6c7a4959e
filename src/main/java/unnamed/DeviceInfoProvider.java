package unnamed;

/** Reads one piece of the device's identity, known by its name (ImeiProvider: "imei"). */
public abstract class DeviceInfoProvider {

    protected final String name;

    public DeviceInfoProvider(String name) {
        this.name = name;
    }

    /** The device's IMEI, or null when it can't be read. */
    public abstract String getImei();
}
