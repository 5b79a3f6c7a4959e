/*
 * Carries a key and a JSON string value, and on request parses that value into a list of
 * LabelDetailInfo protobuf messages with Gson. Only key and value travel through the parcel, so a
 * copy rebuilt from a Parcel has no parsed list until resetModelList is called on it.
 */
package com.ixdevex.uplive.model.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass.LabelDetailInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class LanguageLabelModels extends ResponseBaseModel implements Parcelable {

    private String key;

    private String value;      //json格式，需要使用时再反序列化成本来格式



    /**
     * Stays null until resetModelList runs, and is not refreshed when setValue changes the JSON.
     */
    private List<LabelDetailInfo> modelList;

    public static final Creator<LanguageLabelModels> CREATOR = new Creator<LanguageLabelModels>() {
        @Override
        public LanguageLabelModels createFromParcel(Parcel source) {
            return new LanguageLabelModels(source);
        }

        @Override
        public LanguageLabelModels[] newArray(int size) {
            return new LanguageLabelModels[size];
        }
    };

    public LanguageLabelModels() {
    }

    public String getKey() {
        return key;
    }

    public List<LabelDetailInfo> getModelList() {
        return modelList;
    }

    public String getValue() {
        return value;
    }

    public void resetModelList() {
        // An empty or null value clears the list instead of parsing; non-empty text that is not
        // valid JSON for the list type makes Gson throw, and this method does not catch it.
        if (TextUtils.isEmpty(value)) {
            this.modelList = null;
        }else {
            this.modelList = NBSGsonInstrumentation.fromJson(new Gson(), value, new TypeToken<List<LabelDetailInfo>>() {
            }.getType());
        }
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor consumes the strings in this same order, key then value.
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public LanguageLabelModels(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public LanguageLabelModels(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
