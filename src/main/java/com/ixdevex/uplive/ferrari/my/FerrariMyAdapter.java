/*
 * Builds the "my garage" list from a garage response, with purchased rows, level-granted (grade)
 * rows and guard rows, each joined to its MountInfo by mount id. Guard enable states live in
 * guardStatusMap, keyed by guard level and then host id, and the nested GuardInfoAdapter rows read
 * it when they bind. Enable and disable taps do not change local state: they post messages 19015
 * for grade rows and 19016 for guard rows carrying the requested status. updateGuardStatus and
 * updateGarageInfos patch state afterwards and refresh. bindGarageList must run before any guard
 * row binds, because binding reads guardStatusMap.
 */
package com.ixdevex.uplive.ferrari.my;

import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.ferrari.FerrariBaseAdapter;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.proto.MallMountGarageList;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppNavigator;
import unnamed.FragmentPresenter2;
import unnamed.ImageUrlUtil;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.MountImageUtils;
import unnamed.UserPrefs;

public class FerrariMyAdapter extends FerrariBaseAdapter {

	public FerrariMyAdapter(FragmentPresenter2 manager) {
		super(manager);
	}

	/**
	 * Mount id to MountInfo lookup filled by bindGarageList. It is never cleared, so ids from
	 * earlier responses stay until the same id is put again.
	 */
	private SparseArray<MallMountInfo.MountInfo> mountInfoById = new SparseArray<>();

	public FerrariMyAdapter setViewType(int ferrariType) {
		this.viewType = ferrariType;
		return this;
	}

	/**
	 * Guard level to (host id to status). On binding, 0 shows the enable label and 1 the disable
	 * label. It is created lazily by bindGarageList or updateGuardStatus.
	 */
	private SparseArray<LongSparseArray<Integer>> guardStatusMap;

	/**
	 * Rows appear in this order: all garage rows, then grade rows, then guard rows, each in
	 * response order. Any entry whose mount id has no MountInfo is dropped. The new list is built
	 * separately and swapped into datas only at the end.
	 */
	public void bindGarageList(MallMountGarageList.Response response) {
		if (ListUtils.isNotEmpty(response.getMountInfoList())) {
			for (MallMountInfo.MountInfo mountInfo : response.getMountInfoList()) {
				mountInfoById.put(mountInfo.getMountId(), mountInfo);
			}
		}

		List<FerrariItem> ferrariItems = new ArrayList<>();
		if (ListUtils.isNotEmpty(response.getGarageInfosList())) {
			for (MallMountGarageList.GarageInfo garageInfo : response.getGarageInfosList()) {
				MallMountInfo.MountInfo mountInfo = mountInfoById.get(garageInfo.getMountId());
				if (mountInfo != null) {
					ferrariItems.add(FerrariItem.ofGarage(garageInfo, mountInfo));
				}
			}
		}

		if (ListUtils.isNotEmpty(response.getGradeMountInfoList())) {
			for (MallMountGarageList.GradeMountInfo gradeMountInfo : response.getGradeMountInfoList()) {
				MallMountInfo.MountInfo mountInfo = mountInfoById.get(gradeMountInfo.getMountId());
				if (mountInfo != null) {
					ferrariItems.add(FerrariItem.ofGrade(gradeMountInfo, mountInfo));
				}
			}
		}

		if (ListUtils.isNotEmpty(response.getGuardMountLevelInfoList())) {

			if (guardStatusMap == null) {
				guardStatusMap = new SparseArray<>();
			}

			// Cleared so guard levels from an earlier response do not linger; this happens only
			// when the new response has guard levels.
			guardStatusMap.clear();

			for (MallMountGarageList.GuardMountLevelInfo guardMountLevelInfo : response.getGuardMountLevelInfoList()) {
				MallMountInfo.MountInfo mountInfo = mountInfoById.get(guardMountLevelInfo.getMountId());
				if (mountInfo != null) {
					// A new host map is made per level entry, so a level repeated in the response
					// keeps only the statuses of its last entry.
					guardStatusMap.put(guardMountLevelInfo.getGuardLevel(), new LongSparseArray<Integer>());
					if (ListUtils.isNotEmpty(guardMountLevelInfo.getGuardMountInfoList())) {
						for (MallMountGarageList.GuardMountInfo guardMountInfo : guardMountLevelInfo.getGuardMountInfoList()) {
							guardStatusMap.get(guardMountLevelInfo.getGuardLevel()).put(guardMountInfo.getHostId(), guardMountInfo.getStatus());
						}
					}
					ferrariItems.add(FerrariItem.ofGuard(guardMountLevelInfo, mountInfo));
				}
			}
		}

		datas.clear();
		datas.addAll(ferrariItems);
		notifyDataSetChanged();
	}

	/**
	 * The base adapter handles the shared row types first, and any non-null holder it returns
	 * wins. Type 3 is a grade row and type 4 a guard row; any other type returns null.
	 */
	@Override
	public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
		RecyclerHolder holder = super.getViewHolder(parent, viewType);
		if (holder != null) {
			return holder;
		}

		switch (viewType) {
			case 3:
				View item = inflater.inflate(R.layout.item_ferrari_my, parent, false);
				holder = new FerrariMyGradeHolder(manager, item);
				break;
			case 4:
				item = inflater.inflate(R.layout.item_ferrari_my_guard, parent, false);
				holder = new FerrariMyGuardHolder(manager, item);
				break;
			default:
				break;
		}

		return holder;
	}

	@NBSInstrumented
	public class FerrariMyGuardHolder extends RecyclerHolder<FerrariItem> implements View.OnClickListener {

		private SimpleDraweeView photo;
		private TextView nameText;
		private TextView expireText;

		private View hostUserInfo;
		private ImageView guardInfoFlag;
		private RecyclerView guardInfoList;

		/**
		 * The same list instance is handed to GuardInfoAdapter, so it must be refilled in place
		 * rather than replaced.
		 */
		private List<MallMountGarageList.GuardMountInfo> guardMountInfos = new ArrayList<>();
		private GuardInfoAdapter guardInfoAdapter;

		public FerrariMyGuardHolder(FragmentPresenter2 manager, View itemView) {
			super(manager, itemView);
			guardInfoList   = itemView.findViewById(R.id.layoutHostInfo);
			photo           = itemView.findViewById(R.id.ferrariImg);
			nameText        = itemView.findViewById(R.id.ferrariName);
			hostUserInfo    = itemView.findViewById(R.id.layoutHostUserInfo);
			expireText      = itemView.findViewById(R.id.ferrariExpire);
			guardInfoFlag   = itemView.findViewById(R.id.ivGuardInfoShowFlag);
			itemView.findViewById(R.id.info).setOnClickListener(this);

			guardInfoList.setLayoutManager(new WrapContentLinearLayoutManager(manager.getContext()));
			guardInfoAdapter = new GuardInfoAdapter(manager, guardMountInfos);
			guardInfoList.setAdapter(guardInfoAdapter);
		}

		@Override
		public void setDatas(@NonNull FerrariItem ferrariItem) {
			expireText.setText(String.format(manager.getString(R.string.enter_ani_guard_desc), ferrariItem.mountInfo.getGuardName()));
			photo.setImageURI(MountImageUtils.getImageUrl(ferrariItem.mountInfo));
			nameText.setText(ferrariItem.mountInfo.getName());

			// Holders are reused across items, so the previous item's hosts are cleared before
			// refilling.
			guardMountInfos.clear();
			// The level is set before the notify so the nested rows look up statuses under this
			// row's level.
			guardInfoAdapter.setGuardLevel(ferrariItem.guardLevelInfo.getGuardLevel());
			if (ListUtils.isNotEmpty(ferrariItem.guardLevelInfo.getGuardMountInfoList())) {
				guardMountInfos.addAll(ferrariItem.guardLevelInfo.getGuardMountInfoList());
			}

			guardInfoAdapter.notifyDataSetChanged();
		}

		@Override
		@Instrumented
		public void onClick(View v) {
			VdsAgent.onClick(this, v);
			NBSActionInstrumentation.onClickEventEnter(v, this);
			// Tapping the info area toggles the host list and swaps the fold or unfold arrow to
			// match.
			if (v.getId() == R.id.info) {
				if (hostUserInfo.getVisibility() == View.VISIBLE) {
					hostUserInfo.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(hostUserInfo, View.GONE);
					guardInfoFlag.setImageResource(R.mipmap.car_icon_unfold);
				} else {
					hostUserInfo.setVisibility(View.VISIBLE);
					VdsAgent.onSetViewVisibility(hostUserInfo, View.VISIBLE);
					guardInfoFlag.setImageResource(R.mipmap.car_icon_collapse);
				}
			}
			NBSActionInstrumentation.onClickEventExit();
		}
	}

	@NBSInstrumented
	public class FerrariMyGradeHolder extends FerrariMyHolder {

		private TextView freeText;

		public FerrariMyGradeHolder(FragmentPresenter2 manager, View itemView) {
			super(manager, itemView);
			freeText = itemView.findViewById(R.id.txtEnterAniFree);
			freeText.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(freeText, View.VISIBLE);
			renewLayout.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(renewLayout, View.GONE);
			expireText.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(expireText, View.GONE);
		}

		@Override
		public void setDatas(@NonNull FerrariItem ferrariItem) {
			mountImage.setImageURI(MountImageUtils.getImageUrl(ferrariItem.mountInfo));
			descText.setText(String.format(manager.getString(R.string.enter_ani_free_desc), ferrariItem.mountInfo.getMinLevel(), ferrariItem.mountInfo.getMaxLevel()));
			mountName.setText(ferrariItem.mountInfo.getName());

			try {
				// The enable state comes from the profile's settings JSON, not from the item. The
				// button tag stores the current value for onEnableClick. With empty settings or a
				// value other than 0 or 1, the button keeps whatever state the reused row last
				// had.
				String settings = UserPrefs.getProfileModel().getSetting();
				if (!TextUtils.isEmpty(settings)) {
					Gson gson = new Gson();
					ProfileSettingsModel profile = NBSGsonInstrumentation.fromJson(gson, settings, ProfileSettingsModel.class);
					// 0: free entrance animation is off, 1: it is on
					if (profile.getHighLevelText() == 0) {
						enableButton.setTag(0);
						enableButton.setEnabled(true);
						enableButton.setBackgroundResource(R.drawable.set_button_rounded);
						enableButton.setText(R.string.enable);
					} else if (profile.getHighLevelText() == 1) {
						enableButton.setTag(1);
						enableButton.setEnabled(true);
						enableButton.setBackgroundResource(R.drawable.set_button_rounded_red);
						enableButton.setText(R.string.disable);
					}
				}
			} catch (Exception e) {
				Logger.error(e);
			}
		}

		@Override
		public void onEnableClick(FerrariItem ferrariItem) {
			// For example, tag 0 sends 1 and tag 1 sends 0 with message 19015.
			int status = (int) enableButton.getTag();
			// request the opposite of the current status
			manager.sendMessage(manager.obtainMessage(19015, 1 - status));
		}
	}

	/**
	 * Host list for one guard level. guardLevel is set by the owning row before each refresh and
	 * selects which host map in guardStatusMap the rows read.
	 */
	public class GuardInfoAdapter extends RecyclerAdapter<MallMountGarageList.GuardMountInfo> {

		private int guardLevel;

		public GuardInfoAdapter(FragmentPresenter2 manager, List<MallMountGarageList.GuardMountInfo> datas) {
			super(datas, manager);
		}

		public int getGuardLevel() {
			return guardLevel;
		}

		public void setGuardLevel(int guardLevel) {
			this.guardLevel = guardLevel;
		}

		@Override
		public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
			// Inflates with the outer adapter's inflater.
			View item = FerrariMyAdapter.this.inflater.inflate(R.layout.item_ferrari_my_guard_info, parent, false);
			return new GuardInfoHolder(manager, item);
		}

		@NBSInstrumented
		public class GuardInfoHolder extends RecyclerHolder<MallMountGarageList.GuardMountInfo> implements View.OnClickListener {

			private SimpleDraweeView hostPhoto;
			private TextView hostName;
			private TextView enableButton;

			public GuardInfoHolder(FragmentPresenter2 manager, View itemView) {
				super(manager, itemView);
				hostPhoto = itemView.findViewById(R.id.ivHostPhoto);
				hostName = itemView.findViewById(R.id.txtHostName);
				enableButton = itemView.findViewById(R.id.txtGuardEnable);

				hostPhoto.setOnClickListener(this);
				enableButton.setOnClickListener(this);
			}

			@Override
			public void setDatas(@NonNull MallMountGarageList.GuardMountInfo guardMountInfo, int pos) {
				// Requests the avatar with the "_50_50" size suffix.
				hostPhoto.setImageURI(ImageUrlUtil.getSizedUrl(guardMountInfo.getAvatar(), "_50_50"));
				hostPhoto.setTag(guardMountInfo.getHostId());
				hostName.setText(guardMountInfo.getUsername());

				// The status comes from the shared map rather than from guardMountInfo, so a
				// change recorded by updateGuardStatus shows on the next bind.
				Integer status = guardStatusMap.get(guardLevel).get(guardMountInfo.getHostId());
				if (status == 0) {
					enableButton.setEnabled(true);
					enableButton.setBackgroundResource(R.drawable.set_button_rounded);
					enableButton.setText(R.string.enable);
				} else if (status == 1) {
					enableButton.setEnabled(true);
					enableButton.setBackgroundResource(R.drawable.set_button_rounded_red);
					enableButton.setText(R.string.disable);
				}

				// Two tags: the keyed tag holds the status and the plain tag holds the
				// GuardMountInfo, and onClick reads both back.
				enableButton.setTag(R.id.mount_status, status);
				enableButton.setTag(guardMountInfo);
			}

			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				NBSActionInstrumentation.onClickEventEnter(v, this);
				int id = v.getId();
				if (id == R.id.ivHostPhoto) {
					// The tag holds the host id as a long; a non-positive id opens no profile.
					long uid = (long) hostPhoto.getTag();
					if (uid > 0) {
						AppNavigator.openProfileByUid(manager.getContext(), uid);
					}
				} else if (id == R.id.txtGuardEnable) {
					MallMountGarageList.GuardMountInfo info = (MallMountGarageList.GuardMountInfo) enableButton.getTag();
					int status = (int) enableButton.getTag(R.id.mount_status);
					// request the opposite of the current status for this guard level
					manager.sendMessage(manager.obtainMessage(19016, 1 - status, getGuardLevel(), info));
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		}
	}

	/**
	 * Replaces the garageInfo of each garage row whose mount id appears in the given list. Rows
	 * with no match keep their old info, and non-garage rows are skipped. No rows are added or
	 * removed.
	 */
	public void updateGarageInfos(List<MallMountGarageList.GarageInfo> garageInfos) {
		SparseArray<MallMountGarageList.GarageInfo> garageInfoById = new SparseArray<>();
		for (MallMountGarageList.GarageInfo garageInfo : garageInfos) {
			garageInfoById.put(garageInfo.getMountId(), garageInfo);
		}

		for (FerrariItem ferrariItem : datas) {
			if (ferrariItem.garageInfo == null) {
				continue;
			}
			MallMountGarageList.GarageInfo garageInfo = garageInfoById.get(ferrariItem.garageInfo.getMountId());
			if (garageInfo != null) {
				ferrariItem.garageInfo = garageInfo;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Records one host's status under a level, creating the outer and inner maps when missing,
	 * then refreshes everything. Rebinding a guard row notifies its nested adapter, which reads
	 * the new status.
	 */
	public void updateGuardStatus(MallMountGarageList.GuardMountInfo guardInfo, int status, int guardLevel) {
		if (guardStatusMap == null) {
			guardStatusMap = new SparseArray<>();
		}
		if (guardStatusMap.get(guardLevel) == null) {
			guardStatusMap.put(guardLevel, new LongSparseArray<Integer>());
		}
		guardStatusMap.get(guardLevel).put(guardInfo.getHostId(), status);
		notifyDataSetChanged();
	}
}
