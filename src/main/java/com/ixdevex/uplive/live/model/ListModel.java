/*
 * Wraps a list of rooms so that the whole list can be passed in a Parcel. The list is written and
 * read as a typed list through the room model's own CREATOR.
 */
package com.ixdevex.uplive.live.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.ixdevex.uplive.model.db.LiveListModel;
import java.util.List;

public class ListModel implements Parcelable {
    /**
     * Null until set, or after reading a Parcel written from a null list.
     */
    private List<LiveListModel> list;

    public ListModel() {
    }

    public List<LiveListModel> getList() {
        return this.list;
    }

    public void setList(List<LiveListModel> list) {
        this.list = list;
    }

    /** How many rooms the list holds (0 for none). */
    public int getSize() {
        // For example, a null list gives 0 and a list of three rooms gives 3.
        return list == null ? 0 : list.size();
    }

    protected ListModel(Parcel in) {
        // Android's createTypedArrayList returns null for a list that writeTypedList wrote as
        // null, so a null list survives the round trip as null.
        this.list = in.createTypedArrayList(LiveListModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public static final Creator<ListModel> CREATOR = new Creator<ListModel>() {
        @Override
        public ListModel createFromParcel(Parcel source) {
            return new ListModel(source);
        }

        @Override
        public ListModel[] newArray(int size) {
            return new ListModel[size];
        }
    };
}
