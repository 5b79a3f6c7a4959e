package unnamed;

import android.bluetooth.BluetoothDevice;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A beacon read from a BLE scan record, see {@link #fromScanResult(BluetoothDevice, int, byte[])}; a list of them is
 * encoded as a JSON string by {@link #toJsonArray(List)}.
 */
@NBSInstrumented
public final class BeaconData implements Cloneable {

    /**
     * bluetooth address
     */
    private String bluetoothAddress;

    /**
     * RSSI
     */
    private int rssi;

    /**
     * time of the scan in milliseconds
     */
    public long timestamp;

    /**
     * Major
     */
    private int major;

    /**
     * Minor
     */
    private int minor;

    /**
     * Returns null for a null device or record, when no marker is found, or when the record is too
     * short.
     */
    @IgnoreLint("NewApi")
    public static BeaconData fromScanResult(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
        if (device == null || scanRecord == null) {
            return null;
        }
        int startByte = 2;
        boolean patternFound = false;
        // Tries start offsets 2 through 5, looking for the marker bytes at offsets +2 and +3.
        while (startByte <= 5 && startByte + 3 < scanRecord.length) {
            if (((int) scanRecord[startByte + 2] & 0xff) == 0x02 && //Identifies an iBeacon
                    ((int) scanRecord[startByte + 3] & 0xff) == 0x15) { //Identifies correct data length
                patternFound = true;
                break;
            }
            startByte++;
        }

        // Now parse the data for the building blocks of the Beacon
        BeaconData beacon = null;
        // Major and minor end at startByte + 23, so that byte must exist.
        if (patternFound && startByte + 23 < scanRecord.length) {
            beacon = new BeaconData();
            // Big-endian 16 bits, e.g. bytes 0x01 0x2C give 1 * 256 + 44 = 300.
            beacon.major = (((int) scanRecord[startByte + 20] & 0xff) * 0x100) + ((int) scanRecord[startByte + 21] & 0xff);
            beacon.minor = (((int) scanRecord[startByte + 22] & 0xff) * 0x100) + ((int) scanRecord[startByte + 23] & 0xff);
            beacon.rssi = rssi;
            beacon.bluetoothAddress = device.getAddress().toUpperCase();
            String displayName = device.getName();
            // Time of parsing in milliseconds, not a time taken from the record.
            beacon.timestamp = System.currentTimeMillis();
        }
        return beacon;
    }

    /**
     * Builds a JSON array string; returns "[]" if beaconList is null or empty.
     * Each beacon is encoded as:
     * {
     * "mac":"xxxx",
     * "major":123,
     * "minor":123,
     * "rssi":123,
     * "time":123231231
     * }
     * where "time" is in seconds.
     */
    public static String toJsonArray(List<BeaconData> beaconList) {
        if (beaconList == null || beaconList.size() == 0) {
            return "[]";
        }
        JSONArray ja = new JSONArray();
        for (BeaconData beacon : beaconList) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("mac", beacon.bluetoothAddress);
                jo.put("major", beacon.major);
                jo.put("minor", beacon.minor);
                jo.put("rssi", beacon.rssi);
                // Integer division drops the milliseconds, e.g. 12345 becomes 12.
                jo.put("time", beacon.timestamp / 1000);
            } catch (JSONException e) {
                e.printStackTrace();
                // A beacon that fails to encode is left out, and the rest are still written.
                continue;
            }
            ja.put(jo);
        }
        return NBSJSONArrayInstrumentation.toString(ja);
    }

    @Override
    public final Object clone() {
        try {
            // Field-by-field copy. All fields are primitives or a String, so the copy shares
            // nothing mutable. The class is Cloneable, so the catch does not run.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public final String toString() {
        return "Beacon [major=" + major + ", minor=" + minor + ", bluetoothAddress=" + bluetoothAddress + ", rssi=" + rssi
                + ", time=" + timestamp + "]";
    }
}
