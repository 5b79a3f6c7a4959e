/*
 * Drives the expandable area under a chat input box: a panel with picture, gift, pack and gifto
 * tabs plus a VIP entry, and the one send button whose label and enabled state follow the active
 * mode. Setup has an order: the constructor wires the input presenter and gift holder back to this
 * panel, and initViews binds the layout and selects the picture tab. setSendButton,
 * bindInputEditText and setChatDc must also have run before the panel is toggled or the button
 * refreshed. Tab clicks go through onClick, which chains switchTabIfChanged, selectTab and
 * switchTabContent. Those steps and refreshSendButton share selectedTabId and currentTab, while
 * gift list, page, balance and pack results are forwarded to the gift holder.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.chat.chat.base.ChatBaseDC;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.live.dc.holder.LiveGiftPublicHolder;
import com.ixdevex.uplive.model.db.LiveNumberModel;
import com.ixdevex.uplive.model.user.PhotoModel;
import com.ixdevex.uplive.profile.ui.VipGradeActivity;
import com.ixdevex.uplive.proto.gift.GiftoMallBalanceInfo;
import com.ixdevex.uplive.widget.ImageSwitch;
import com.ixdevex.uplive.widget.bubbleview.BubbleStyle;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ChatMorePanel extends BasePanel implements View.OnClickListener, ChatPanelListener, InputPresenter.Callback, ChatInputListener {

    /**
     * The four tag strings are set as view tags in initViews and are also the values currentTab
     * takes; switchTabContent matches them by substring, not equality.
     */
    public String packTag = "pack";

    public String giftTag = "gift";
    public String picTag = "pic";
    public String giftoTag = "gifto";

    /**
     * Both collaborators are created in the constructor and report back to this panel through the
     * callback and listener interfaces it implements.
     */
    private InputPresenter inputPresenter;
    private LiveGiftPublicHolder giftHolder;

    private View bottomView, picLayout, packLayout, giftLayout, giftoLayout;
    private ImageSwitch picSwitch, packSwitch, giftSwitch, giftoSwitch;

    private ImageView moreIcon;
    /**
     * Holds the id of the selected ImageSwitch, such as R.id.tvPic, while currentTab holds the
     * matching tag string; the two are updated by separate calls.
     */
    private int selectedTabId;
    /**
     * Stays null until switchTabContent first runs in initViews, so isCurrentTab and trySendGift
     * must not be reached before initViews.
     */
    private String currentTab;

    private List<View> tabViews;
    private List<ImageSwitch> switchViews;


    private View giftPackLayout, packFilter;
    private TextView vipText;
    private ImageView vipIcon;
    private View vipLayout;


    /**
     * Preference key for the one-time gift bubble; once the bubble has been shown it is stored as
     * false, so later panels read false in the constructor.
     */
    private String hintKey = "more_tab_hint";
    private boolean showGiftHint = true;
    private PrefsStore prefs;
    /**
     * Read by onGiftListLoaded to decide whether the gift tab may be revealed once a non-empty
     * gift list arrives.
     */
    private boolean giftTabEnabled;
    private EditText inputEditText;
    private Button sendButton;
    /**
     * Only assigned by setChatDc; the constructor hands its chatDc to the superclass but does not
     * store it here.
     */
    private ChatBaseDC chatDc;


    /**
     * Registers this panel as the presenter callback and as the holder's pack and buy listener,
     * then reads the hint flag with true as default so a first run shows the bubble.
     */
    public ChatMorePanel(BaseCardView cardView, ChatBaseDC chatDc) {
        super(cardView, chatDc);
        inputPresenter = new InputPresenter(cardView, chatDc);
        giftHolder = new LiveGiftPublicHolder(cardView, 1);
        inputPresenter.setCallback(this);
        giftHolder.setPackListener(this);
        giftHolder.setBuyListener(this);
        prefs = new PrefsStore(cardView.getContext());
        showGiftHint = prefs.getBoolean(hintKey, true);
    }

    private boolean isGiftSendEnabled() {
        return giftHolder.isSelectionActive();
    }

    private boolean isCurrentTab(String tag) {
        return currentTab.equals(tag);
    }

    /**
     * The keyboard icon is shown while the panel is open and the add icon while it is closed, so
     * the icon always mirrors bottomView.
     */
    private void updateMoreIcon() {
        if (bottomView.getVisibility() == View.VISIBLE) {
            moreIcon.setBackgroundResource(R.mipmap.im_icon_keyboard);
        } else {
            moreIcon.setBackgroundResource(R.mipmap.im_icon_add);
        }
    }

    // 更新VIP菜单视图
    public void updateVipView() {
        // Grade 0 gives a gray "VIP"; grade 3 gives an orange "VIP3".
        int vipGrade = UserPrefs.getUserVipGrade();
        if (vipGrade == 0) {
            vipText.setText("VIP");
            vipIcon.setBackgroundResource(R.mipmap.im_icon_vip_gray);
            vipText.setTextColor(getManager().getColor(R.color.gray));
        } else {
            vipIcon.setBackgroundResource(R.mipmap.im_icon_vip);
            vipText.setText("VIP" + vipGrade);
            vipText.setTextColor(getManager().getColor(R.color.orange));
        }
    }

    // 重置输入框状态
    public void resetInputIfReady() {
        // Only acts when the presenter reports a selection; it collapses without refreshing the
        // send button, so the caller must refresh it if needed.
        if (inputPresenter.hasSelection()) {
            clearInput();
            collapseMoreView();
        }
    }

    // 判断是否显示了更多
    public boolean isMoreViewShowing() {
        // Gives the same answer as isMoreViewVisible.
        if (isMoreViewVisible()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when the panel was open and is now closed, letting a back-press handler know
     * the press was consumed.
     */
    public boolean hideMoreViewIfShowing() {
        if (isMoreViewVisible()) {
            hideMoreView();
            return true;
        }
        return false;
    }

    /**
     * toggleMoreView opens the panel if it is closed, but collapses it and shows the keyboard if
     * it is already open; the gift tab is selected in either case. Any exception is logged rather
     * than thrown.
     */
    public void showGiftTab() {
        try {
            toggleMoreView();
            chatDc.onMoreClick();
            inputPresenter.onGiftTabSelected();
            // Must come before selectTab, because it compares against the previously selected id;
            // after selectTab the ids would match and the holder would not be reset.
            switchTabIfChanged(R.id.tvGift);
            selectTab(R.id.tvGift);
            switchTabContent(giftTag);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    public void showGiftHint() {
        // Skipped when the chat type is 1. After a 200 ms delay the bubble is anchored to the gift
        // tab, and both the field and the stored preference are cleared so it appears only once.
        if (showGiftHint && chatDc.getChatType() != 1) {
            getManager().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BubbleHints.show(giftLayout, R.string.chat_send_giftpic_hint, BubbleStyle.ArrowDirection.Down,
                            getManager().getColor(R.color.colorPrimaryDark), getManager().getColor(R.color.white));

                    showGiftHint = false;
                    prefs.putBoolean(hintKey, false);
                }
            }, 200);
        }
    }

    public void trackTabClick(int tabId) {
        String tabName = null;
        // Ids not listed here, including R.id.tvGifto, leave tabName null, and the event is sent
        // with that null value.
        switch (tabId) {
            case R.id.tvPic:
                tabName = "pic";
                break;
            case R.id.tvGift:
                tabName = "gift";
                break;
            case R.id.tvPack:
                tabName = "pack";
                break;
        }

        Analytics.onEventWithValue("im_chat_more_tab_click", tabName);
    }

    public void toggleMoreView() {
        Analytics.onEvent("im_chat_more_click");

        // Open panel: collapse it, bring back the keyboard and switch the button to text mode.
        if (bottomView.getVisibility() == View.VISIBLE) {
            collapseMoreView();
            KeyboardUtils.showSoftInput(inputEditText);
            refreshSendButton();
            Logger.debug(giftTag, "switchInputMoreView show soft");

        } else {
            // Closed panel: the keyboard hide is requested first and the panel becomes visible 100
            // ms later. The button refresh and gift hint run inside that delayed block so they see
            // the panel as visible.
            KeyboardUtils.hideSoftInput(getManager().getContext());

            getManager().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(bottomView, View.VISIBLE);
                    updateMoreIcon();
                    chatDc.onMoreViewShown();
                    refreshSendButton();
                    showGiftHint();
                }
            }, 100);

            // These run at once, before the delayed block shows the panel.
            updateVipView();
            giftHolder.refreshGiftViews();
        }
    }


    public void selectTab(int selectedTabId) {
        // Reselecting the current tab returns early, so no analytics event is sent and the button
        // is not refreshed.
        if (this.selectedTabId == selectedTabId) {
            return;
        }

        trackTabClick(selectedTabId);
        // Exactly one switch, the one whose id matches, is set to its non-normal (selected) look;
        // all others return to normal.
        for (ImageSwitch cs : switchViews) {
            if (cs.getId() == selectedTabId) {
                cs.setNormal(false);
            } else {
                cs.setNormal(true);
            }
        }

        this.selectedTabId = selectedTabId;
        refreshSendButton();
    }

    public void switchTabContent(String tag) {
        // Returns early when the tag is unchanged, which also keeps the pager position when a tab
        // is clicked twice.
        if (tag.equals(currentTab)) {
            return;
        }

        // Substring match against the view tags: "gift" shows vipLayout and giftPackLayout (tag
        // "giftpackgifto"); "pack" shows packFilter and giftPackLayout; "gifto" shows only
        // giftPackLayout; "pic" shows only picContainer.
        for (View v : tabViews) {
            if (((String) v.getTag()).contains(tag)) {
                v.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(v, View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(v, View.GONE);
            }
        }

        // Gift uses pager page 0, pack uses the last label and gifto the one before it; with 5
        // labels, pack goes to page 4 and gifto to page 3.
        if (tag.equals(giftTag)) {
            getGiftHolder().getGiftViewPager().setCurrentItem(0, false);
            giftHolder.updateMoneyText();
        } else if (tag.equals(packTag)) {
            int lastIndex = getGiftHolder().getCurrentLabels().size() - 1;
            getGiftHolder().getGiftViewPager().setCurrentItem(lastIndex, false);
        } else if (tag.equals(giftoTag)) {
            int lastIndex = getGiftHolder().getCurrentLabels().size() - 2;
            getGiftHolder().getGiftViewPager().setCurrentItem(lastIndex, false);
            giftHolder.refreshMoneyDisplay();
        }

        currentTab = tag;
    }

    @Override
    public void onNoMoreGiftInPack() {
        getManager().showToast(R.string.pack_gift_sent_out);
    }

    public void sendGift() {
        // A store gift is bought, with its own analytics event. Otherwise a pack gift is sent only
        // if a pack index is selected; with neither, nothing happens.
        if (giftHolder.isStoreGiftSelected()) {
            Analytics.logEvent(new AnalyticsEvent(getManager().getContext(), "e_fb_giving_present"));
            giftHolder.buyGift();
        } else {
            if (giftHolder.hasSelectedPackIndex()) {
                giftHolder.sendPackGift();
            }
        }
    }

    public LiveGiftPublicHolder getGiftHolder() {
        return giftHolder;
    }

    public InputPresenter getInputPresenter() {
        return inputPresenter;
    }

    /**
     * Unlike collapseMoreView, this also refreshes the send button back to text mode.
     */
    public void hideMoreView() {
        bottomView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(bottomView, View.GONE);
        updateMoreIcon();
        refreshSendButton();
    }

    public boolean isMoreViewVisible() {
        return bottomView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onKeyboardChanged(boolean isVisible) {
        refreshSendButton();
    }

    public void onPresenterResume() {
        inputPresenter.resume();
    }

    @Override
    public void onGiftRequestSent(GiftItem item) {

    }

    public void onGiftSelected(GiftItem item) {
        giftHolder.onGiftResponse(item);
    }

    public void onGiftListLoaded(GiftListData data) {
        // The gift tab is revealed only here, and only when the list is non-empty and
        // giftTabEnabled is true; an empty list leaves its visibility unchanged.
        if (data.getGiftList().size() > 0 && giftTabEnabled) {
            giftLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(giftLayout, View.VISIBLE);
        }

        giftHolder.onGiftConfigReceived(data);
        // Swiping is turned off so the pager moves only through the tab selections.
        giftHolder.getGiftViewPager().setSwipable(false);
        giftHolder.reloadGiftData();
        giftHolder.setNumberList(data.getNumberList());
        // Keeps the pager on the chosen tab after reload, counting from the adapter's page count:
        // with 4 pages, pack selects page 3 and gifto page 2.
        if (selectedTabId == R.id.tvPack) {
            int lastIndex = giftHolder.getGiftViewPager().getAdapter().getCount() - 1;
            giftHolder.selectPage(lastIndex, false);
        } else if (selectedTabId == R.id.tvGifto) {
            int lastIndex = giftHolder.getGiftViewPager().getAdapter().getCount() - 2;
            giftHolder.selectPage(lastIndex, false);
        }
    }

    @Override
    public void onNumberModelChanged(LiveNumberModel liveNumberModel) {

    }

    @Override
    public void onDecorGiftClick(GiftModel gift, int position) {

    }

    @Override
    public void onFreeGift(GiftModel gift) {

    }

    @Override
    public void onRefreshGiftTick(GiftModel gift) {

    }

    @Override
    public void onSendEnabledChanged(boolean isLoading) {

    }

    @Override
    public void onPackItemClick(@NonNull GiftSlot newItem, int currentSelected) {
        // A pack or store item click can change whether a selection is active, so the button's
        // enabled state is recomputed.
        refreshSendButton();
    }

    public void onGtoBalanceLoaded(GiftoMallBalanceInfo.Response rsp) {
        giftHolder.setMoneyHint(rsp.getGtoBalance());
    }

    public void onGiftPageLoaded(GiftListData rsp) {
        // Pending and store gifts are applied before swiping is disabled and the holder refreshes.
        giftHolder.setPendingGifts(rsp.getPendingGifts());
        giftHolder.mergeStoreGifts(rsp.getStoreGifts());
        giftHolder.getGiftViewPager().setSwipable(false);
        giftHolder.refreshAndPlayfree();
    }

    @Override
    public void onGiftItemSelected(GiftModel gift, int position, GiftSlot currentItem) {

    }

    @Override
    public void onStoreGiftClick(GiftModel gift, int position) {
        refreshSendButton();
    }

    public void onPackAdded(PackInfo rsp) {
        giftHolder.onPackResponse(rsp);
    }

    @Override
    public void onGiftPageSelected(int position, ItemInfo info) {

    }

    @Override
    public boolean canSendRedPack(GiftModel gift) {
        return true;
    }

    @Override
    public void initViews(View view) {
        inputPresenter.initViews(view);

        moreIcon = view.findViewById(R.id.ivMore);


        giftHolder.initViews(view);


        tabViews = new ArrayList<>();
        switchViews = new ArrayList<>();

        // The view id is spelled "picContaniner" in the layout resources and must match as
        // written.
        View picContainer = view.findViewById(R.id.picContaniner);


        giftPackLayout = view.findViewById(R.id.giftPackContainer);
        packFilter = view.findViewById(R.id.packFilter);

        vipText = view.findViewById(R.id.vipView);
        vipLayout = view.findViewById(R.id.llVip);
        vipIcon = view.findViewById(R.id.ivVip);
        View moreView = view.findViewById(R.id.llMore);

        // These tags drive the substring matching in switchTabContent; giftPackLayout gets all
        // three gift-family tags joined, so every gift-family tab shows it.
        picContainer.setTag(picTag);
        vipLayout.setTag(giftTag);

        packFilter.setTag(packTag);
        giftPackLayout.setTag(giftTag + packTag + giftoTag);

        tabViews.add(picContainer);
        tabViews.add(vipLayout);
        tabViews.add(giftPackLayout);
        tabViews.add(packFilter);


        picSwitch = view.findViewById(R.id.tvPic);
        giftSwitch = view.findViewById(R.id.tvGift);
        packSwitch = view.findViewById(R.id.tvPack);
        giftoSwitch = view.findViewById(R.id.tvGifto);

        // Switches do not toggle themselves on click; their state is set only by selectTab.
        picSwitch.setClickSwitch(false);
        giftSwitch.setClickSwitch(false);
        packSwitch.setClickSwitch(false);
        giftoSwitch.setClickSwitch(false);

        picLayout = view.findViewById(R.id.llPic);
        giftLayout = view.findViewById(R.id.llGift);
        packLayout = view.findViewById(R.id.llPack);
        giftoLayout = view.findViewById(R.id.llGifto);

        // The gifto tab is shown here only when the wallet preference allows it.
        if (UserPrefs.isGiftoWalletShow()) {
            giftoLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(giftoLayout, View.VISIBLE);
        }

        switchViews.add(picSwitch);
        switchViews.add(packSwitch);
        switchViews.add(giftSwitch);
        switchViews.add(giftoSwitch);

        bottomView = view.findViewById(R.id.chatBottom);
        moreView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(moreView, View.VISIBLE);
        // The panel always starts closed, so the send button starts in text mode.
        bottomView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(bottomView, View.GONE);

        moreView.setOnClickListener(this);

        picLayout.setOnClickListener(this);
        packLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        giftoLayout.setOnClickListener(this);


        // Opens on the picture tab and fills the balance from the stored diamond count.
        selectTab(R.id.tvPic);
        switchTabContent(picTag);
        giftHolder.setMoneyAndRefresh(UserPrefs.getDiamond());


        updateVipView();
        vipLayout.setOnClickListener(this);
    }


    public void switchTabIfChanged(int selectId) {
        // Only a real change of tab resets the holder's selection, so the old tab's gift cannot be
        // sent from the new one.
        if (selectedTabId != selectId) {
            giftHolder.resetStatus();
            refreshSendButton();
        }

    }

    /**
     * Returns true when the send press was handled as a gift: the panel is open, a gift, gifto or
     * pack tab is current and a selection is active. When the permission check intercepts, it
     * still returns true but neither collapses nor sends; false means the caller should send text.
     */
    public boolean trySendGift() {
        if (isMoreViewVisible() &&
                (isCurrentTab(giftTag) || isCurrentTab(giftoTag) || isCurrentTab(packTag)) && isGiftSendEnabled()) {
            //事件统计
            Analytics.trackEvent(getManager().getContext(), "im_chat_gift_send_click");
            //条件判断
            if (GiftPermissionChecker.shouldIntercept(getManager().getContext())) {
                return true;
            }
            collapseMoreView();
            sendGift();
            return true;
        }
        return false;
    }

    public void clearInput() {
        inputPresenter.clearSelection();
    }

    public void setSendButton(Button sendButton) {
        this.sendButton = sendButton;
    }

    public void setChatDc(ChatBaseDC chatDc) {
        this.chatDc = chatDc;
    }

    public void bindInputEditText(EditText etInput) {
        this.inputEditText = etInput;
        // Tapping the input box reaches onClick under R.id.etInput, which closes the panel.
        etInput.setOnClickListener(this);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.llGift:
                inputPresenter.onGiftTabSelected();
                switchTabIfChanged(R.id.tvGift);
                selectTab(R.id.tvGift);
                switchTabContent(giftTag);
                break;
            case R.id.llGifto:
                inputPresenter.onGiftTabSelected();
                switchTabIfChanged(R.id.tvGifto);
                selectTab(R.id.tvGifto);
                switchTabContent(giftoTag);
                break;
            case R.id.llMore:
                // Sending is blocked when the target uid is in UserPrefs.chattingUids: a tip is
                // shown and the instrumentation exit is called before the early return, pairing it
                // with the enter call above.
                if (UserPrefs.chattingUids.contains(chatDc.getTargetUid())) {
                    getManager().showTip(R.string.block_send_msg_hint);
                    Logger.info("chat bottom more  on click  已拉黑对方 uid = " + chatDc.getTargetUid());
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                toggleMoreView();
                chatDc.onMoreClick();
                break;
            case R.id.llVip:
                ActivityNavigator.start(getManager().getContext(), VipGradeActivity.class);
                break;
            case R.id.llPack:
                inputPresenter.onGiftTabSelected();
                switchTabIfChanged(R.id.tvPack);
                selectTab(R.id.tvPack);
                switchTabContent(packTag);
                break;
            case R.id.llPic:
                // The picture tab does not notify the presenter through onGiftTabSelected, unlike
                // the three gift-family tabs.
                switchTabIfChanged(R.id.tvPic);
                selectTab(R.id.tvPic);
                switchTabContent(picTag);
                break;
            case R.id.etInput:
                // Same steps as hideMoreView, so the button returns to text mode while the
                // keyboard takes over.
                bottomView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(bottomView, View.GONE);
                updateMoreIcon();
                refreshSendButton();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    public void setGiftTabEnabled(boolean enabled) {

        giftTabEnabled = enabled;
        // When called before initViews the layouts are null, so only the flag is stored. Enabling
        // shows only the pack tab; the gift tab waits for onGiftListLoaded.
        if (giftLayout != null && packLayout != null && giftoLayout != null) {
            if (!enabled) {
                giftLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(giftLayout, View.GONE);
                packLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(packLayout, View.GONE);
                giftoLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(giftoLayout, View.GONE);
            } else {
                packLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(packLayout, View.VISIBLE);
            }
        }
    }

    public void refreshGiftHolder() {
        if (giftHolder != null) {
            giftHolder.refreshGiftViews();
        }
    }

    public void onPhotosSelected(List<PhotoModel> photoPaths) {
        inputPresenter.setPhotos(photoPaths);
    }

    public void onPhotoPathsSelected(List<String> photoPaths) {
        inputPresenter.setSelectedPaths(photoPaths);
        refreshSendButton();
    }

    // 发送按钮更新逻辑
    public void refreshSendButton() {
        // With the panel open the label follows selectedTabId; an id not listed leaves the button
        // as it is. With the panel closed, text mode is used.
        if (isMoreViewVisible()) {
            switch (selectedTabId) {
                case R.id.tvGift:
                case R.id.tvGifto:
                case R.id.tvPack:
                    updateGiftSendButton();
                    break;

                case R.id.tvPic:
                    updatePicSendButton();
                    break;
            }
        } else {
            updateTextSendButton();
        }
    }

    public void updateGiftSendButton() {
        sendButton.setText(R.string.live_gift_send);
        // Enabled only while the gift holder reports an active selection.
        sendButton.setEnabled(isGiftSendEnabled());
    }

    public void updateTextSendButton() {
        sendButton.setText(R.string.live_send);
        // Enabled only when the input box has text; an empty box disables sending.
        sendButton.setEnabled(!TextUtils.isEmpty(inputEditText.getText().toString()));
    }

    public void updatePicSendButton() {
        int size = inputPresenter.getSelectedCount();
        // No pictures gives the plain send label, disabled; 3 pictures gives the counted label
        // formatted with 3, enabled.
        if (size == 0) {
            sendButton.setText(R.string.live_send);
        } else {
            sendButton.setText(StringFormatter.format(getManager().getString(R.string.send_with_num), size));
        }
        sendButton.setEnabled(size > 0);
    }

    /**
     * Does not refresh the send button, so callers such as toggleMoreView refresh it themselves.
     */
    public void collapseMoreView() {
        bottomView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(bottomView, View.GONE);
        updateMoreIcon();
    }

    public void setTargetUser(UserInfo userInfo) {
        // A null user leaves the holder's current target unchanged.
        if (userInfo != null) {
            giftHolder.setRid(userInfo.getUid());
        }
    }

}
