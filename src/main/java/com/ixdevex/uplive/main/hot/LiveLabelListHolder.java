/*
 * Shows a feed row with a grid of at most six tappable buttons and a "more" control that passes
 * the full button list to the presenter. setDatas copies the model's buttons into allButtons and
 * the first six into displayButtons, the list LabelAdapter was built with, and LabelHolder draws
 * each cell. A tap on a cell logs analytics, then goes through handleButtonClick to onButtonClick,
 * which opens a screen chosen by the button's type. CountryAdapter and CountryHolder are static
 * and do not use the row's state: they draw country buttons and open HotCountryActivity when one
 * is tapped.
 */
package com.ixdevex.uplive.main.hot;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.live.model.LanguageLabelModel.LabelType;
import com.ixdevex.uplive.main.banner.BannerZoneActivity;
import com.ixdevex.uplive.main.discover.DiscoverByLanguageActivity;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.FeedHotList;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppNavigator;
import unnamed.AppState;
import unnamed.Analytics;
import unnamed.BaseHolder;
import unnamed.BaseListAdapter;
import unnamed.CountryFilter;
import unnamed.FragmentPresenter2;
import unnamed.ListUtils;
import unnamed.LoginEvent;
import unnamed.Logger;

/**
 * 标签按钮区域的Holder
 */
@NBSInstrumented
public class LiveLabelListHolder extends RecyclerHolder<LiveListModel> implements View.OnClickListener {
    
    private GridView labelGrid;
    private View recommendView;
    private View moreLayout;
    private LabelAdapter labelAdapter;
    /**
     * Given to LabelAdapter in initView; setDatas only clears and refills this list object before
     * calling notifyDataSetChanged, and never replaces the reference.
     */
    private List<FeedHotList.Button> displayButtons;
    /**
     * Holds every button from the last non-null model, not just the shown six; onClick sends it
     * with message 10104 when the "more" layout is tapped.
     */
    private List<FeedHotList.Button> allButtons;
    
    /**
     * label适配器
     */
    public class LabelAdapter extends BaseListAdapter<FeedHotList.Button> {
        
        public LabelAdapter(FragmentPresenter2 manager, List<FeedHotList.Button> datas) {
            super(manager, datas);
        }
        
        @SuppressWarnings("LineLength")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LabelHolder holder;
            // Standard view recycling: a new LabelHolder inflates the cell and is stored as its
            // tag, and a recycled cell gets its holder back from that tag.
            if (convertView == null) {
                holder = new LabelHolder(manager);
                convertView = holder.initContentView(parent);
                convertView.setTag(holder);
            } else {
                holder = (LabelHolder) convertView.getTag();
            }
            
            // Rebinds on every call, because a recycled cell still shows whatever button it
            // displayed last.
            holder.bind(list.get(position), position);
            
            // A new listener is set on each getView so the captured position matches the button
            // now bound; a recycled cell would otherwise keep its old position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressWarnings("LineLength")
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Any exception from analytics or navigation is logged instead of thrown, so
                    // onClickEventExit below still runs.
                    try {
                        Analytics.logEvent(manager.getContext(), "e_explore_hot_country_tag_click");
                        FeedHotList.Button button = list.get(position);
                        // The per-position event covers positions 1 to 5 only: position 3 logs
                        // "e_explore_hot_country_tag3_click", while position 0 logs only the
                        // general event above.
                        if (position > 0 && position <= 5) {
                            Analytics.logEvent(manager.getContext(), "e_explore_hot_country_tag" + position + "_click");
                        }
                        
                        if (button != null) {
                            //点击事件
                            handleButtonClick(LiveLabelListHolder.this, button);
                        }
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                    
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            
            return convertView;
        }
    }
    
    /**
     * label的holder
     */
    public class LabelHolder extends BaseHolder {
        
        private SimpleDraweeView iconView;
        private TextView nameView;
        
        public LabelHolder(FragmentPresenter2 manager) {
            super(manager);
        }
        
        /**
         * If the button's value equals AppState.currentLabelValue, the server name is used
         * unchanged. Otherwise it looks up a string resource named "label_" plus the value with
         * hyphens turned into underscores, so "a-b" becomes "label_a_b". An empty result, or any
         * exception on the way such as a null value, falls back to the button name.
         */
        @NonNull
        private String getLabelText(FeedHotList.Button button) {
            try {
                if (!TextUtils.isEmpty(AppState.currentLabelValue) && AppState.currentLabelValue.equals(button.getValue())) {
                    return button.getName();
                }
                
                int id = getManager().getContext().getResources().getIdentifier("label_" + button.getValue().replace("-", "_"), "string", getManager().getContext().getPackageName());
                String label = getManager().getString(id);
                if (TextUtils.isEmpty(label)) {
                    return button.getName();
                } else {
                    return label;
                }
            } catch (Exception e) {
                return button.getName();
            }
        }
        
        /**
         * Picks the text by comparing the button type with each LabelType value. A country code is
         * turned into a name through CountryFilter, with the "unknown location" string when it is
         * not found. Voice, game and broadcast use fixed localized strings, talent uses the server
         * name, and label goes through getLabelText. Any other type uses the name, or "" when it
         * is null or empty, so callers never get null.
         */
        @NonNull
        private String getButtonText(FeedHotList.Button button){
            if (button.getType() == LabelType.COUNTRY.getValue()){
                LoginEvent.Country country = CountryFilter.findCountry(button.getValue(), LiveLabelListHolder.this.manager.getContext());
                if (country == null) {
                    return getManager().getString(R.string.main_location_unknow);
                } else {
                    return country.getName();
                }
                
            }else if (button.getType() == LabelType.LABEL.getValue()){
                return getLabelText(button);
                
            }else if (button.getType() == LabelType.TALENT.getValue()){
                return button.getName();
                
            }else if (button.getType() == LabelType.VOICE.getValue()){
                return getManager().getString(R.string.live_top_voice_live_title);
                
            }else if (button.getType() == LabelType.GAME.getValue()){
                return getManager().getString(R.string.game);
                
            }else if (button.getType() == LabelType.BROADCAST.getValue()){
                return getManager().getString(R.string.public_recharge_live_list);
                
            }else {
                return TextUtils.isEmpty(button.getName()) ? "" : button.getName();
            }
            
            
        }
        
        public void bind(@NonNull FeedHotList.Button button, int position) {
    
            iconView.setImageURI(button.getIcon());
    
            // The text follows the button's type (a country's name, a label's, ...); the button
            // name is written only when that text is empty.
            nameView.setText(getButtonText(button));
    
            if (TextUtils.isEmpty(nameView.getText())) {
                String name = TextUtils.isEmpty(button.getName()) ? "" : button.getName();
                nameView.setText(name);
            }
    
            // Keeps the final text as the view's tag, the same convention
            // CountryHolder.getCountryCode reads from its own name view.
            nameView.setTag(nameView.getText().toString());
        }
        
        @Override
        public View initContentView(ViewGroup parent) {
            // Inflates with attachToRoot false, because the GridView adds the view returned from
            // getView itself.
            View view = LayoutInflater.from(getManager().getContext()).inflate(R.layout.item_main_live_button, parent, false);
            initViews(view);
            return view;
        }
        
        @Override
        public void initViews(View view) {
            iconView = (SimpleDraweeView) view.findViewById(R.id.ivLabelIcon);
            nameView = (TextView) view.findViewById(R.id.txtLabel);
        }
    }
    
    
    /**
     * Draws country buttons through CountryHolder. Each tap opens HotCountryActivity with a
     * LanguageLabelModel of type COUNTRY.
     */
    public static class CountryAdapter extends BaseListAdapter<FeedHotList.Button> {
        
        public CountryAdapter(FragmentPresenter2 presenter, List<FeedHotList.Button> list) {
            super(presenter, list);
        }
        
        @SuppressWarnings("LineLength")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CountryHolder holder;
            if (convertView == null) {
                holder = new CountryHolder(manager);
                convertView = holder.initContentView(parent);
                convertView.setTag(holder);
            } else {
                holder = (CountryHolder) convertView.getTag();
            }
            // The holder taken from the tag always matches this convertView, so the click below
            // reads the tag from this cell's latest bind.
            holder.bindCountry(list.get(position));
            
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Analytics.logEvent(manager.getContext(), "e_explore_hot_select_country_page_click");
                    LanguageLabelModel languageLabel = new LanguageLabelModel();
                    // The key is the button's country code; the value is the text bindCountry
                    // stored in the tag, which is the country name or the fallback button name.
                    languageLabel.setKey(list.get(position).getValue());
                    languageLabel.setLabelType(LabelType.COUNTRY);
                    languageLabel.setValue(holder.getCountryCode());
                    AppNavigator.startActivityWithParcelable(manager.getContext(), HotCountryActivity.class, "language", languageLabel);
                    
                    // After navigation, the presenter is sent message 10105 with no payload.
                    manager.sendEmptyMessage(10105);
                    
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            
            return convertView;
        }
    }
    
    public static class CountryHolder extends BaseHolder {
        
        private SimpleDraweeView iconView;
        private TextView nameView;
        
        public CountryHolder(FragmentPresenter2 manager) {
            super(manager);
        }
        
        /**
         * Returns the tag set by bindCountry, which is the displayed text, or "" if the holder has
         * not been bound yet.
         */
        public String getCountryCode() {
            if (nameView.getTag() != null) {
                return (String) nameView.getTag();
            } else {
                return "";
            }
        }
        
        /**
         * Uses the CountryFilter name when it is found and not empty; otherwise the button name,
         * with "" in place of a null name. The result is saved as the tag for getCountryCode.
         */
        public void bindCountry(FeedHotList.Button button) {
            iconView.setImageURI(button.getIcon());
    
            LoginEvent.Country country = CountryFilter.findCountry(button.getValue(), getManager().getContext());
            if (country != null && !TextUtils.isEmpty(country.getName())) {
                nameView.setText(country.getName());
            } else {
                nameView.setText("");
            }
    
            if (TextUtils.isEmpty(nameView.getText())) {
                String name = TextUtils.isEmpty(button.getName()) ? "" : button.getName();
                nameView.setText(name);
            }
    
            nameView.setTag(nameView.getText().toString());
        }
        
        @Override
        public View initContentView(ViewGroup parent) {
            View view = LayoutInflater.from(getManager().getContext()).inflate(R.layout.item_country_label_grid, parent, false);
            initViews(view);
            return view;
        }
        
        @Override
        public void initViews(View view) {
            iconView = (SimpleDraweeView) view.findViewById(R.id.ivCountry);
            nameView = (TextView) view.findViewById(R.id.txtCountryName);
        }
    }
    
    /**
     * The show event is logged once per holder creation, not on each setDatas.
     */
    public LiveLabelListHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        Analytics.logEvent(manager.getContext(), "e_explore_hot_country_tag_show");
        initView(itemView);
    }
    
    @Override
    public void initView(View itemView) {
        this.recommendView = itemView.findViewById(R.id.txtRecommend);
        this.labelGrid = itemView.findViewById(R.id.gridLabel);
        this.moreLayout = itemView.findViewById(R.id.layoutMore);
        
        displayButtons = new ArrayList<>();
        allButtons = new ArrayList<>();
        labelAdapter = new LabelAdapter(manager, displayButtons);
        labelGrid.setAdapter(labelAdapter);
        
        // Only the "more" layout is routed to this holder's onClick; grid cells use the adapter's
        // own listeners.
        moreLayout.setOnClickListener(this);
        
    }
    
    @Override
    public void setDatas(LiveListModel liveListModel) {
        if (liveListModel == null) {
            return;
        }
        
        allButtons.clear();
        
        if (ListUtils.isNotEmpty(liveListModel.getButtonList())) {
            displayButtons.clear();
            allButtons.addAll(liveListModel.getButtonList());
            if (liveListModel.getButtonList().size() > 6) {
                // addAll copies the six elements out of the subList view into displayButtons.
                displayButtons.addAll(liveListModel.getButtonList().subList(0, 6));
            } else {
                displayButtons.addAll(liveListModel.getButtonList());
            }
            labelAdapter.notifyDataSetChanged();
        } else {
            displayButtons.clear();
            labelAdapter.notifyDataSetChanged();
        }
        
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The allButtons field is passed as is, so a later setDatas clears and refills the same
        // list object the message carries.
        if (v.getId() == R.id.layoutMore) {
            //点击事件
            manager.sendMessage(manager.obtainMessage(10104, allButtons));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    
    /**
     * button click handler
     */
    public static void handleButtonClick(LiveLabelListHolder holder, FeedHotList.Button button) {
        holder.onButtonClick(button);
    }
    
    /**
     * GAME opens BannerZoneActivity on its game tab. COUNTRY, VOICE, TALENT, LABEL and BROADCAST
     * each build a LanguageLabelModel and open a list screen. Any other type does nothing.
     */
    private void onButtonClick(FeedHotList.Button button) {
        if (button.getType() == LabelType.GAME.getValue()) {
            Bundle bundle = new Bundle();
            bundle.putString("selectBannerTab", "GameCenter");
            AppNavigator
                    .startActivityWithBundle(manager.getContext(), BannerZoneActivity.class, bundle);
        } else {
            LanguageLabelModel languageLabel = new LanguageLabelModel();
            if (button.getType() == LabelType.COUNTRY.getValue()) {
                languageLabel.setKey(button.getValue());
                LoginEvent.Country country = CountryFilter.findCountry(languageLabel.getKey(), manager.getContext());
                if (country != null && !TextUtils.isEmpty(country.getName())) {
                    languageLabel.setValue(country.getName());
                }
                // If CountryFilter finds no name, the value falls back to the raw code, so key and
                // value are then equal.
                if (TextUtils.isEmpty(languageLabel.getValue())) {
                    languageLabel.setValue(button.getValue());
                }
                languageLabel.setLabelType(LabelType.COUNTRY);
                AppNavigator.startActivityWithParcelable(manager.getContext(), HotCountryActivity.class, "language", languageLabel);
                // Only country taps send the extra report, with the code as "country_code".
                ClientReporter.INSTANCE.reportEventWithParam(ClientReporter.INSTANCE.getHotFilterContry(), "country_code", languageLabel.getKey());
            } else if (button.getType() == LabelType.VOICE.getValue()) {
                languageLabel.setValue(manager.getString(R.string.live_top_voice_live_title));
                languageLabel.setLabelType(LabelType.VOICE);
                //跳转到语聊页面
                AppNavigator.startActivityWithParcelable(manager.getContext(), DiscoverByLanguageActivity.class, "language", languageLabel);
            } else if (button.getType() == LabelType.TALENT.getValue() || button.getType() == LabelType.LABEL.getValue()) {
                languageLabel.setKey(button.getValue());
                languageLabel.setValue(button.getName());
                // LABEL buttons are sent with type TALENT too, so the target screen cannot tell
                // the two apart by type; only key and name differ.
                languageLabel.setLabelType(LabelType.TALENT);
                AppNavigator.startActivityWithParcelable(manager.getContext(), DiscoverByLanguageActivity.class, "language", languageLabel);
            } else if (button.getType() == LabelType.BROADCAST.getValue()) {
                // Broadcast buttons carry no key, only the localized title and the BROADCAST type.
                languageLabel.setValue(manager.getString(R.string.public_recharge_live_list));
                languageLabel.setLabelType(LabelType.BROADCAST);
                AppNavigator.startActivityWithParcelable(manager.getContext(), DiscoverByLanguageActivity.class, "language", languageLabel);
            }
        }
    }
    
}
