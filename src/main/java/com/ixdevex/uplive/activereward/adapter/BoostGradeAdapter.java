/*
 * Shows the privileges of a level's privilege dialog as a list. The adapter starts empty and owns
 * one mutable list. Callers fill it through getDataList and must then notify the adapter
 * themselves, because nothing here does. Each bind reads the model at its position and writes its
 * picture URL and a "name xAmount" label into the cached views of a Holder.
 */
package com.ixdevex.uplive.activereward.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.activereward.model.PrivilegeConfigModel;

import java.util.ArrayList;
import java.util.List;

/** The privileges of a level's privilege dialog: each one's picture, name and amount. */
public class BoostGradeAdapter extends RecyclerView.Adapter<BoostGradeAdapter.Holder> {

    private final List<PrivilegeConfigModel> dataList = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so changes made through it show up once the
     * adapter is notified.
     */
    public List<PrivilegeConfigModel> getDataList() {
        return dataList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boost_grade, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PrivilegeConfigModel privilege = dataList.get(position);
        holder.picture.setImageURI(privilege.goodsUrl);
        // For example, a goods name "Rose" with an amount of 3 shows as "Rose x3".
        holder.name.setText(privilege.goodsName + " x" + privilege.goodsAmount);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the picture and label once per inflated row, so binding does not search the view
     * tree again.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final SimpleDraweeView picture;
        final TextView name;

        Holder(View view) {
            super(view);
            picture = view.findViewById(R.id.sdBoostGoods);
            name = view.findViewById(R.id.tvBoostGoods);
        }
    }
}
