/*
 * Flattens the mall index response into title rows and mount rows for the base adapter: each
 * group's title, followed by its online mounts.
 */
package com.ixdevex.uplive.ferrari.mall;

import com.ixdevex.uplive.ferrari.FerrariBaseAdapter;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.MallMountMallIndex;

import unnamed.FragmentPresenter2;

public class FerrariMallAdapter extends FerrariBaseAdapter {

	public FerrariMallAdapter(FragmentPresenter2 manager) {
		super(manager);
	}

	/**
	 * Returns this so it can be chained right after construction.
	 */
	public FerrariMallAdapter setViewType(int ferrariType) {
		this.viewType = ferrariType;
		return this;
	}

	public void showMountGroups(MallMountMallIndex.Response response) {
		datas.clear();
		for (MallMountMallIndex.MountGroup group : response.getMountGroupList()) {
			// A group whose only mount is offline is skipped entirely. A group with several mounts
			// keeps its title even when some or all of them are offline.
			if (group.getMountsCount() == 1 && !group.getMounts(0).getOnLined()) {
				continue;
			}

			datas.add(FerrariItem.ofTitle(group.getTitle()));

			for (MallMountInfo.MountInfo mountInfo : group.getMountsList()) {
				if (mountInfo.getOnLined()) {
					datas.add(FerrariItem.ofMount(mountInfo));
				}
			}
		}

		notifyDataSetChanged();
	}
}
