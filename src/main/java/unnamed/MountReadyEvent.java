package unnamed;

import com.ixdevex.uplive.proto.MallMountInfo;

/** A mount's animation has been fetched into the mount folder (MountManager.showMountInfo). */
public class MountReadyEvent {

    public final MallMountInfo.MountInfo mount;

    public MountReadyEvent(MallMountInfo.MountInfo mount) {
        this.mount = mount;
    }
}
