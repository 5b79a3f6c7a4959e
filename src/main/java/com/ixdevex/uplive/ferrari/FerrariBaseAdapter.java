package com.ixdevex.uplive.ferrari;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.ferrari.my.FerrariMyHolder;
import com.ixdevex.uplive.proto.MallMountGarageList;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import unnamed.FragmentPresenter2;
import unnamed.MountImageUtils;

/**
 * The rows of the car shop's two pages: a group title and a car on sale (the mall), a car the user
 * bought (the garage); the garage adds its grade and guard rows. A row's buttons go to the page's
 * presenter as messages: {@link #MSG_PREVIEW} and {@link #MSG_BUY} with the car, and the garage's
 * {@link #MSG_GARAGE_STATUS} (arg1 the status asked for, obj the car's garage entry).
 */
public class FerrariBaseAdapter extends RecyclerAdapter<FerrariBaseAdapter.FerrariItem> {

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_MALL = 1;
    public static final int TYPE_GARAGE = 2;
    public static final int TYPE_GRADE = 3;
    public static final int TYPE_GUARD = 4;

    public static final int MSG_PREVIEW = 19017;
    public static final int MSG_BUY = 19018;
    public static final int MSG_GARAGE_STATUS = 19019;

    protected final LayoutInflater inflater;
    /** The page the list is on, as the screen sets it. */
    protected int viewType;

    public FerrariBaseAdapter(FragmentPresenter2 manager) {
        super(manager);
        inflater = LayoutInflater.from(manager.getContext());
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).type;
    }

    /** The holder of the title, mall and garage rows; null for the other types. */
    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:
                return new TitleHolder(manager, inflater.inflate(R.layout.item_ferrari_title, parent, false));
            case TYPE_MALL:
                return new FerrariMallHolder(manager, inflater.inflate(R.layout.item_ferrari_mall, parent, false));
            case TYPE_GARAGE:
                return new FerrariMyHolder(manager, inflater.inflate(R.layout.item_ferrari_my, parent, false));
            default:
                return null;
        }
    }

    /** One row of the lists: a title, or a car with what the row shows of it. */
    public static class FerrariItem {
        public final int type;
        public String title;
        public MallMountInfo.MountInfo mountInfo;
        public MallMountGarageList.GarageInfo garageInfo;
        public MallMountGarageList.GradeMountInfo gradeInfo;
        public MallMountGarageList.GuardMountLevelInfo guardLevelInfo;

        private FerrariItem(int type, MallMountInfo.MountInfo mountInfo) {
            this.type = type;
            this.mountInfo = mountInfo;
        }

        public static FerrariItem ofTitle(String title) {
            FerrariItem item = new FerrariItem(TYPE_TITLE, null);
            item.title = title;
            return item;
        }

        public static FerrariItem ofMount(MallMountInfo.MountInfo mountInfo) {
            return new FerrariItem(TYPE_MALL, mountInfo);
        }

        public static FerrariItem ofGarage(MallMountGarageList.GarageInfo garageInfo, MallMountInfo.MountInfo mountInfo) {
            FerrariItem item = new FerrariItem(TYPE_GARAGE, mountInfo);
            item.garageInfo = garageInfo;
            return item;
        }

        public static FerrariItem ofGrade(MallMountGarageList.GradeMountInfo gradeInfo, MallMountInfo.MountInfo mountInfo) {
            FerrariItem item = new FerrariItem(TYPE_GRADE, mountInfo);
            item.gradeInfo = gradeInfo;
            return item;
        }

        public static FerrariItem ofGuard(MallMountGarageList.GuardMountLevelInfo guardLevelInfo, MallMountInfo.MountInfo mountInfo) {
            FerrariItem item = new FerrariItem(TYPE_GUARD, mountInfo);
            item.guardLevelInfo = guardLevelInfo;
            return item;
        }
    }

    public static class TitleHolder extends RecyclerHolder<FerrariItem> {

        private final TextView titleText;

        public TitleHolder(FragmentPresenter2 manager, View itemView) {
            super(manager, itemView);
            titleText = itemView.findViewById(R.id.ferrariGroupTitle);
        }

        @Override
        public void setDatas(@NonNull FerrariItem ferrariItem) {
            super.setDatas(ferrariItem);
            titleText.setText(ferrariItem.title);
        }
    }

    /** A car on sale: its picture (a tap previews it), name, price per time unit and the buy button. */
    public static class FerrariMallHolder extends RecyclerHolder<FerrariItem> {

        private final SimpleDraweeView photo;
        private final TextView nameText;
        private final FerrariPriceLayout priceLayout;

        public FerrariMallHolder(FragmentPresenter2 manager, View itemView) {
            super(manager, itemView);
            photo = itemView.findViewById(R.id.ferrariImg);
            nameText = itemView.findViewById(R.id.ferrariName);
            priceLayout = itemView.findViewById(R.id.ferrariPriceLayout);
            photo.setOnClickListener(v -> manager.sendMessage(manager.obtainMessage(MSG_PREVIEW, data.mountInfo)));
            itemView.findViewById(R.id.btnBuy).setOnClickListener(v -> manager.sendMessage(manager.obtainMessage(MSG_BUY, data.mountInfo)));
        }

        @Override
        public void setDatas(@NonNull FerrariItem ferrariItem) {
            super.setDatas(ferrariItem);
            MallMountInfo.MountInfo mountInfo = ferrariItem.mountInfo;
            photo.setImageURI(MountImageUtils.getImageUrl(mountInfo));
            nameText.setText(mountInfo.getName());
            priceLayout.setBuyType(mountInfo.getPayType());
            priceLayout.setPrice(mountInfo.getPrice());
            priceLayout.setUnit(mountInfo.getTimeUnit());
            priceLayout.reapplyDefaultTextSize();
        }
    }
}
