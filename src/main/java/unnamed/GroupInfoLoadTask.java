package unnamed;

import java.util.Collections;

/**
 * Reads a group's info from the server (and keeps it); the group chat's manager gets the groups
 * found as message 101 (an empty list when the group is gone).
 */
public class GroupInfoLoadTask implements Runnable {

    private final UpFragmentPresenter manager;
    private final long gid;

    public GroupInfoLoadTask(UpFragmentPresenter manager, long gid) {
        this.manager = manager;
        this.gid = gid;
    }

    @Override
    public void run() {
        new GroupDaoImpl(manager.context).getGroupInfos(Collections.singletonList(gid),
                groups -> manager.sendMessage(manager.obtainMessage(101, groups)),
                error -> Logger.error("group info not loaded " + gid));
    }
}
