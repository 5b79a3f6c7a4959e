/*
 * Binds one discover section: a title taken from its label, a horizontally scrolling row of rooms
 * fed through LanguageLiveListAdapter, an empty state and a show-more link. setDatas fills the
 * items list, sets the adapter's default view type from the label and tags showMoreView with that
 * label. onClick later reads the tag to pick the list screen to open. In nearby mode setDatas also
 * records whether location is on, and that decides both the empty text and what the confirm button
 * does.
 */
package com.ixdevex.uplive.main.discover;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.live.model.LiveListItemModel;
import com.ixdevex.uplive.main.game.GameLiveListActivity;
import com.ixdevex.uplive.main.hot.HotCountryLiveListActivity;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;
import com.cia.lv.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.LabelLiveGroup;
import unnamed.AppNavigator;
import unnamed.UserPrefs;
import unnamed.Analytics;
import unnamed.ScreenUtils;
import unnamed.ListUtils;
import unnamed.LiveListCallback;
import unnamed.LoginDialogManager;
import unnamed.AppState;
import unnamed.FragmentPresenter2;

@NBSInstrumented
public class LanguageLiveListViewHolder extends RecyclerHolder<LiveListModel> implements View.OnClickListener {
    private RecyclerView recyclerView;
    private LanguageLiveListAdapter adapter;
    private TextView titleView;
    private View showMoreView;
    private TextView confirmButton;
    private TextView moreText;
    private View emptyView;
    /**
     * Passed as the adapter's constructor list. For multi-live sections it also holds the
     * find-button placeholder, which the adapter's own items list never gets.
     */
    private List<LiveListModel> items;
    private LiveListCallback listener;

    private boolean nearbyMode;
    /**
     * Snapshot taken during the last setDatas in nearby mode. onClick relies on it and does not
     * check location again.
     */
    private boolean locationEnabled;

    public LanguageLiveListViewHolder(FragmentPresenter2 m, View itemView) {
        super(m, itemView);
        initView(itemView);
    }

    /**
     * nearbyMode is assigned after initView, which does not read it. Only setDatas and onClick use
     * it.
     */
    public LanguageLiveListViewHolder(FragmentPresenter2 m, View itemView, boolean nearbyMode) {
        super(m, itemView);
        initView(itemView);
        this.nearbyMode = nearbyMode;
    }

    /**
     * Besides setting the title, this writes the display name back into the label through
     * setValue. That same label is the tag onClick later passes to the list screens. Any
     * exception, such as a null key reaching replace, falls back to the label's stored value.
     */
    private void bindLabelTitle(LanguageLabelModel label) {
        try {
            // The fixed section types return early and skip the localized-name lookup below.
            if (label.getLabelType() == LanguageLabelModel.LabelType.SOCIAL_NEARBY) {
                label.setValue(manager.getString(R.string.social_nearby_title));
                titleView.setText(R.string.social_nearby_title);
                return;
            } else if (label.getLabelType() == LanguageLabelModel.LabelType.DISCOVER_MULTIPLE) {
                label.setValue(manager.getString(R.string.live_type_multi));
                titleView.setText(R.string.live_type_multi);
                return;
            } else if (label.getLabelType() == LanguageLabelModel.LabelType.DISCOVER_PK) {
                label.setValue("PK");
                titleView.setText("PK");
                return;
            } else if (label.getLabelType() == LanguageLabelModel.LabelType.DISCOVER_GAME) {
                label.setValue(manager.getString(R.string.competition_live_list));
                titleView.setText(R.string.competition_live_list);
                return;
            }else if (label.getLabelType() == LanguageLabelModel.LabelType.DISCOVER_NEW) {
                label.setValue(manager.getString(R.string.discover_find));
                titleView.setText(R.string.discover_find);
                return;
            }else if (label.getLabelType() == LanguageLabelModel.LabelType.COUNTRY_LATEST) { // code值转换
                String country = ScreenUtils.getCountryName(label.getKey(), manager.getContext());
                label.setValue(country);
                titleView.setText(country);
            }else if (label.getLabelType() == LanguageLabelModel.LabelType.COUNTRY_LATEST_HOST || label.getLabelType() == LanguageLabelModel.LabelType.COUNTRY_LATEST_HOST_HIGH_QUALITY) {
                // These two types keep the value already in the label but still go through the
                // lookup below.
                titleView.setText(label.getValue());
            }
            // The label whose key equals AppState.currentLabelKey skips the lookup and shows only
            // its value.
            if (TextUtils.isEmpty(AppState.currentLabelKey) || !AppState.currentLabelKey.equals(label.getKey())) {
                // Builds a string resource name from the key, e.g. key "pt-BR" becomes
                // "label_pt_BR". getIdentifier returns 0 when no such resource exists.
                int resId = manager.getContext().getResources().getIdentifier("label_" + label.getKey().replace("-", "_"), "string", manager.getContext().getPackageName());
                String value = manager.getString(resId);
                if (!TextUtils.isEmpty(value)) {
                    label.setLocalName(value);
                    titleView.setText(value);
                    if (!TextUtils.isEmpty(label.getValue())) {
                        // The title becomes the local name followed by the stored value as a grey
                        // 12dp suffix, e.g. "Português / Portuguese".
                        String language = " / " + label.getValue();
                        SpannableString ss = new SpannableString(language);
                        ss.setSpan(new ForegroundColorSpan(manager.getColor(R.color.txt_black_9)), 0, language.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new AbsoluteSizeSpan(12, true), 0, language.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        titleView.append(ss);
                    }
                } else {
                    titleView.setText(label.getValue());
                }
            } else {
                titleView.setText(label.getValue());
            }
        } catch (Exception ex) {
            titleView.setText(label.getValue());
        }
    }

    private void bindLabelExtra(LanguageLabelModel label) {
    }

    private void setupRecycler() {
        // The row scrolls only horizontally, with canScrollVertically forced to false.
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(manager.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Created once per holder and afterwards only cleared and refilled, since the adapter
        // keeps this reference.
        items = new ArrayList<>();
        adapter = new LanguageLiveListAdapter(items, manager);
        // The adapter gets whatever listener this holder has at this moment. A later setListener
        // on this holder passes the new listener on to it.
        adapter.setListener(listener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerLanguageLiveList);
        titleView = (TextView) view.findViewById(R.id.txtTitle);
        emptyView = view.findViewById(R.id.layoutEmpty);
        showMoreView = view.findViewById(R.id.layoutShowMore);
        confirmButton = (TextView) view.findViewById(R.id.btnConfirm);
        moreText = (TextView) view.findViewById(R.id.txtMore);

        // confirmButton is optional in the layout and is null-checked everywhere. showMoreView and
        // moreText are assumed present.
        showMoreView.setOnClickListener(this);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(this);
        }
        setupRecycler();
    }

    @Override
    public void setDatas(@NonNull LiveListModel data, int position) {
        if (data != null && data.getLanguageLabelModel() != null) {
            LabelLiveGroup labelLiveGroup = data.getLanguageLabelModel();
            bindLabelTitle(labelLiveGroup.getLabel());
            bindLabelExtra(labelLiveGroup.getLabel());
            // This tag is how onClick learns which label the show-more link belongs to.
            showMoreView.setTag(labelLiveGroup.getLabel());

            if (labelLiveGroup.getLiveList() != null && labelLiveGroup.getLiveList().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                moreText.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                items.clear();
                //多人直播需要在第一个位置上增加一个任意查找的按钮
                if (labelLiveGroup.getLabel().getLabelType().getValue() == LanguageLabelModel.LabelType.DISCOVER_MULTIPLE.getValue()) {
                    LiveListItemModel liveListItemModel = new LiveListItemModel();
                    liveListItemModel.setViewType(LanguageLabelModel.LabelType.DISCOVER_MULTIPLE_FIND.getValue());
                    items.add(liveListItemModel);
                }
                // Example: a DISCOVER_MULTIPLE group with 4 rooms gives 5 entries here, with the
                // placeholder at index 0, while replaceItems gives the adapter's own list only the
                // 4 rooms.
                items.addAll(labelLiveGroup.getLiveList());
                // Must come before notifyDataSetChanged so that rebound rows take the section's
                // holder type.
                adapter.setDefaultViewType(labelLiveGroup.getLabel().getLabelType().getValue());
                adapter.replaceItems(labelLiveGroup.getLiveList());
                adapter.notifyDataSetChanged();

                if (confirmButton != null) {
                    confirmButton.setText(R.string.social_open_multi);
                }
            } else {
                // With no rooms the row and the more text are hidden. Because onClick ignores
                // show-more while moreText is GONE, the link stops working too.
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                items.clear();
                adapter.notifyDataSetChanged();
                moreText.setVisibility(View.GONE);

                if (confirmButton != null) {
                    confirmButton.setText(R.string.live_start_now);
                }
            }
        } else {
            // A missing group is shown the same way as an empty one.
            emptyView.setVisibility(View.VISIBLE);
            items.clear();
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.GONE);
            moreText.setVisibility(View.GONE);

            if (confirmButton != null) {
                confirmButton.setText(R.string.live_start_now);
            }
        }

        // Runs after the branches above, so the nearby texts override the ones just set. The cast
        // requires layoutEmpty to be a TextView in nearby layouts.
        if (nearbyMode) {
            locationEnabled = ScreenUtils.isLocationEnabled(manager.getContext());
            if (!locationEnabled) {
                // The open-location text appears only when there are no rooms. When rooms exist,
                // the multi-live text set above stays.
                if (confirmButton != null && ListUtils.isEmpty(items)) {
                    confirmButton.setText(R.string.social_location_open);
                }
                ((TextView) emptyView).setText(R.string.social_nearby_location_close);
            } else {
                ((TextView) emptyView).setText(R.string.social_nearby_empty);
            }
        }
    }


    /**
     * Forwards to the adapter, which applies it only to holders it creates afterwards.
     */
    public void setListener(LiveListCallback l) {
        listener = l;
        adapter.setListener(l);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnConfirm) {
            // Uses locationEnabled from the last bind. After the user returns from settings, it is
            // refreshed only on the next setDatas.
            if (nearbyMode && !locationEnabled) {
                //开始打开系统定位
                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                manager.getContext().startActivity(locationIntent);
                return;
            }

            // When startGuestLogin returns false, message 10124 is sent to the presenter instead.
            if (!LoginDialogManager.startGuestLogin(manager.getActivity())) {
                manager.sendEmptyMessage(10124);
            }
        } else if (id == R.id.layoutShowMore) {
            // moreText is GONE whenever the section has no rooms, so the link does nothing then.
            if (moreText.getVisibility() == View.GONE) {
                return;
            }
            if (v.getTag() != null && v.getTag() instanceof LanguageLabelModel) {
                LanguageLabelModel languageLabelModel = (LanguageLabelModel) v.getTag();
                // The event is logged before the label type is checked, so it fires even when no
                // screen opens.
                Analytics.onEvent(manager.getContext(), "e_explore_new_language_more");
                //打开更多语言
                Bundle bundle = new Bundle();
                bundle.putParcelable("language", languageLabelModel);
                if (languageLabelModel.getLabelType() == null) {
                    return;
                }
                // The explicit types are checked first. Only unmatched types with a value of 9 or
                // more fall through to the generic country list, and any other type opens nothing.
                if (languageLabelModel.getLabelType() == LanguageLabelModel.LabelType.LABEL) {
                    AppNavigator.startActivityWithBundle(manager.getContext(), DiscoverLanguageActivity.class, bundle);
                } else if (languageLabelModel.getLabelType() == LanguageLabelModel.LabelType.GAME_LIVE
                        ||languageLabelModel.getLabelType() == LanguageLabelModel.LabelType.DISCOVER_GAME) {
                    AppNavigator.startActivityWithBundle(manager.getContext(), GameLiveListActivity.class, bundle);
                } else if (languageLabelModel.getLabelType() == LanguageLabelModel.LabelType.DISCOVER_MULTIPLE) {
                    // Multi-live opens as a MULTIPLE_ONLINE label keyed by the user's country
                    // code, keeping the title that bindLabelTitle wrote into the value.
                    LanguageLabelModel multiplyLabel = new LanguageLabelModel();
                    multiplyLabel.setKey(UserPrefs.getCountryCode());
                    multiplyLabel.setValue(languageLabelModel.getValue());
                    multiplyLabel.setLabelType(LanguageLabelModel.LabelType.MULTIPLE_ONLINE);
                    AppNavigator.startActivityWithParcelable(manager.getContext(), HotCountryLiveListActivity.class, "language", multiplyLabel);
                } else if (languageLabelModel.getLabelType() == LanguageLabelModel.LabelType.DISCOVER_NEW) {
                    AppNavigator.startActivityWithParcelable(manager.getContext(), HotCountryLiveListActivity.class, "language", languageLabelModel);
                } else if (languageLabelModel.getLabelType() == LanguageLabelModel.LabelType.DISCOVER_PK) {
                    //pk
                    AppNavigator.startActivityWithParcelable(manager.getContext(), HotCountryLiveListActivity.class, "language", languageLabelModel);
                } else if (languageLabelModel.getLabelType() == LanguageLabelModel.LabelType.SOCIAL_NEARBY) {
                    AppNavigator.startActivityWithParcelable(manager.getContext(), HotCountryLiveListActivity.class, "language", languageLabelModel);
                } else if (languageLabelModel.getLabelType().getValue() >= 9) {
                    AppNavigator.startActivityWithBundle(manager.getContext(), HotCountryLiveListActivity.class, bundle);
                }
            }
        }
    }
}
