/*
 * Turns stored chat list models into the rows of a message-list screen and posts friend and feed
 * badge counts to the page's Handler. reloadChat hands work to a ReloadChatTask on a new thread.
 * getChatListModelList cleans the raw models: it drops group chats that lack group info and chats
 * whose ids are in vipServiceUtils' uid list, attaches official user info, and puts the service
 * uid's chat at the front. buildMessageList wraps the models in item models, adds fixed friend,
 * feed, greeting and interaction rows, and sorts them. The static access$ methods expose the
 * private helpers and fields to code outside the class.
 */
package unnamed;

import android.os.Handler;

import com.ixdevex.uplive.chat.model.ChatListModel;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.gd.DaoSession;
import com.cia.lv.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

/**
 * 信息列表逻辑引擎
 */
@NBSInstrumented
public final class MessageListEngine extends BaseEngine implements Comparator<ChatListModel> {
	/**
	 * Set to 1 both here and in the static block. Other classes read it through
	 * Companion.getFromMesslist.
	 */
	private static int FROM_MESSLIST = 1;
	
	/**
	 * These initializers run after the BaseEngine constructor returns, so they read pageView as
	 * that constructor left it.
	 */
	private final UserDao userDao = new UserDaoImpl(pageView.context);
	
	private final GroupDao groupDao = new GroupDaoImpl(pageView.context);
	
	private VipServiceUtils vipServiceUtils = new VipServiceUtils(pageView.context);
	
	private FriendDB friendDB;
	
	/**
	 * Uids in this list are never added by addEmptyUserInfo. The list itself is handed out through
	 * access$getErrorListUids$p.
	 */
	private final ArrayList<Long> errorListUids = new ArrayList<Long>();
	
	/**
	 * Nullable. Within this class it is only read for the timing log at the end of
	 * buildMessageList.
	 */
	private Integer fromWhere;
	
	private final String TAG = "MessageListEngine";
	
	private BaseCardView upManager;
	
	public static final Companion Companion = new Companion(null);
	
	static {
		FROM_MESSLIST = 1;
	}
	
	
	/**
	 * 伴生对象
	 */
	public static final class Companion {
		private Companion() {
		}
		
		public final int getFromMesslist() {
			return MessageListEngine.access$getFROM_MESSLIST$cp();
		}
		
		public Companion(Object marker) {
			this();
		}
	}
	
	public MessageListEngine(BaseCardView upManager, Integer fromWhere) {
		super(upManager);
		this.upManager = upManager;
		this.fromWhere = fromWhere;
	}
	
	/**
	 * When bit 2 of mask is set, the given fromWhere is ignored and 0 is used instead. The marker
	 * argument is never read.
	 */
	public MessageListEngine(BaseCardView upManager, Integer fromWhere, int mask, Object marker) {
		this(upManager, (mask & 2) != 0 ? Integer.valueOf(0) : fromWhere);
	}
	
	public final Integer getFromWhere() {
		return this.fromWhere;
	}
	
	public final void setFromWhere(Integer fromWhere) {
		this.fromWhere = fromWhere;
	}
	
	public final String getTAG() {
		return this.TAG;
	}
	
	public final BaseCardView getUpManager() {
		return this.upManager;
	}
	
	public final void setUpManager(BaseCardView upManager) {
		this.upManager = upManager;
	}
	
	/**
	 * Static bridges like this one give callers outside the class access to private members. Each
	 * one only forwards the call or reads or writes the field.
	 */
	public static final void access$addEmptyUserInfo(MessageListEngine engine, ArrayList<Long> emptyUserInfos, long uid) {
		engine.addEmptyUserInfo(emptyUserInfos, uid);
	}
	
	public static final List<ChatListModel> access$getChatListModelList(MessageListEngine engine, List<ChatListModel> chatListModels, boolean callGetGroupInfo) {
		return engine.getChatListModelList(chatListModels, callGetGroupInfo);
	}
	
	public static final ArrayList<Long> access$getErrorListUids$p(MessageListEngine engine) {
		return engine.errorListUids;
	}
	
	public static final int access$getFROM_MESSLIST$cp() {
		return FROM_MESSLIST;
	}
	
	public static final UserDao access$getUserDao$p(MessageListEngine engine) {
		return engine.userDao;
	}
	
	public static final VipServiceUtils access$getVipServiceUtils$p(MessageListEngine engine) {
		return engine.vipServiceUtils;
	}
	
	public static final List<ChatItemModel> access$buildMessageList(MessageListEngine engine, List<? extends ChatListModel> datas) {
		return engine.buildMessageList(datas);
	}
	
	public static final void access$setVipServiceUtils$p(MessageListEngine engine, VipServiceUtils vipServiceUtils) {
		engine.vipServiceUtils = vipServiceUtils;
	}
	
	// Adds the uid unless it is already known to be invalid
	private final void addEmptyUserInfo(ArrayList<Long> emptyUserInfos, long uid) {
		if (!this.errorListUids.contains(uid)) {
			emptyUserInfos.add(Long.valueOf(uid));
		}
	}
	
	/**
	 * Mutates and returns the same list it is given. When callGetGroupInfo is true and some group
	 * rows were dropped, it also starts the asynchronous group lookup.
	 */
	private final List<ChatListModel> getChatListModelList(List<ChatListModel> chatListModels, boolean callGetGroupInfo) {
		VipServiceUtils vipServiceUtils = this.vipServiceUtils;
		long serviceUid;
		// With no VipServiceUtils the service uid is 0. The service-pin block further down then
		// does nothing, because it needs serviceUid > 0.
		if (vipServiceUtils != null)
			serviceUid = vipServiceUtils.getServiceUid();
		else
			serviceUid = 0L;
		Iterator<ChatListModel> iterator = chatListModels.iterator();
		ArrayList<Long> errorGids = new ArrayList<Long>();
		VipServiceUtils vipServiceUtils2 = this.vipServiceUtils;
		ChatListModel customerServiceModel = null;
		List<Long> vipUids;
		if (vipServiceUtils2 != null)
			vipUids = vipServiceUtils2.getVipUids();
		else
			vipUids = null;
		ChatListModel serviceUidModel = null;
		ChatListModel assistantModel = null;
		ChatListModel giftModel = null;
		
		while (iterator.hasNext()) {
			try {
				ChatListModel model = iterator.next();
				// A group row is removed only when its group info is missing, and its gid is kept
				// for the later lookup. Either way, the continue stops group rows from being
				// matched against official ids or the VIP list.
				if (model.getGid() > 0L) {
					if (model.getGroupInfo() == null) {
						iterator.remove();
						errorGids.add(Long.valueOf(model.getGid()));
					}
					continue;
				}
				// Only the first row with each id is kept, because each check requires the slot to
				// still be null.
				if (assistantModel == null && model.getChatWithId() == 10001L)
					assistantModel = model;
				if (giftModel == null && model.getChatWithId() == 10004L)
					giftModel = model;
				if (customerServiceModel == null && model.getChatWithId() == 10005L)
					customerServiceModel = model;
				if (serviceUidModel == null && model.getChatWithId() == serviceUid)
					serviceUidModel = model;
				// This removal does not clear serviceUidModel. A row that is both the service uid
				// and in the VIP list is therefore still put back at index 0 below.
				if (vipUids != null && vipUids.contains(model.getChatWithId())) {
					Logger.d(this.TAG, "checkInfo contains " + model.getChatWithId());
					iterator.remove();
				}
			} catch (Exception e) {
				Logger.e(e);
			}
		}
		if (customerServiceModel != null) {
			customerServiceModel.setUserInfo(OfficialAccountUtils.getOfficialUserInfo(pageView.context, 10005L));
		}
		if (serviceUid > 0L) {
			// If no row exists for the service uid, a placeholder is built for the current user.
			// Its receiveTime is -1 and it carries the current DaoSession.
			if (serviceUidModel == null) {
				serviceUidModel = new ChatListModel();
				serviceUidModel.setChatWithId(serviceUid);
				serviceUidModel.setRid(UserPrefs.getUserId());
				serviceUidModel.setSid(serviceUid);
				serviceUidModel.setReceiveTime(-1L);
				serviceUidModel.__setDaoSession(DaoManager.getDaoSession());
			} else {
				// The existing row is removed first so that add(0, …) below does not leave it in
				// the list twice.
				chatListModels.remove(serviceUidModel);
			}
			DaoSession session = DaoManager.getDaoSession();
			UserInfo info = session.getUserInfoDao().load(serviceUid);
			if (info != null) {
				serviceUidModel.setUserInfo(info);
			}
			// Whenever serviceUid > 0, the service chat ends up at index 0 of the returned list,
			// whether it was found or just created.
			chatListModels.add(0, serviceUidModel);
		}
		if (assistantModel != null) {
			assistantModel.setUserInfo(OfficialAccountUtils.getOfficialUserInfo(pageView.context, 10001L));
		}
		if (giftModel != null) {
			giftModel.setUserInfo(OfficialAccountUtils.getOfficialUserInfo(pageView.context, 10004L));
		}
		if (callGetGroupInfo && errorGids.size() > 0) {
			removeDeletedGroupChats(errorGids);
		}
		return chatListModels;
	}
	
	/**
	 * Sort weight used by compare. Group rows and rows without user info get 0. Uid 10005 gets
	 * 999, 10004 gets 998 and 10001 gets 997. Any other uid gets its vipLevel.
	 */
	private final int predictSortWight(ChatListModel chatListModel) {
		if (chatListModel.getGid() > 0L)
			return 0;
		if (chatListModel.getUserInfo() == null)
			return 0;
		Long uid = chatListModel.getUserInfo().getUid();
		int i = (int) uid.longValue();
		if (i != 10001) {
			if (i != 10004) {
				if (i != 10005)
					return chatListModel.getUserInfo().vipLevel;
				return 999;
			}
			return 998;
		}
		return 997;
	}
	
	/**
	 * The logged time covers only starting the reload thread and the two badge refreshes. The
	 * reload itself runs afterwards on its own thread.
	 */
	public void onResume() {
		Logger.d(this.TAG, "onResume");
		long startTime = System.currentTimeMillis();
		reloadChat(true);
		refreshFriendBadge();
		refreshFeedBadge();
		Logger.d(this.TAG, "onResume finish in " + (System.currentTimeMillis() - startTime) + " ms");
	}
	
	public final void reloadChat(boolean callGetGroupInfo) {
		// Each call starts a new thread. Overlapping calls are not coordinated here.
		new Thread(new ReloadChatTask(this, callGetGroupInfo)).start();
	}
	
	private final List<ChatItemModel> buildMessageList(List<? extends ChatListModel> datas) {
		ArrayList<OfficialIconItemModel> selfChatList;
		long startTime = System.currentTimeMillis();
		ArrayList<ChatListModel> filteredModels = new ArrayList<ChatListModel>();
		for (ChatListModel chatListModel : datas) {
			String conversationType = chatListModel.conversationType;
			boolean keep = true;
			// Because && binds tighter than ||, a row is dropped when its type is non-null, not
			// "chatlist" and not empty. A row is also dropped whenever isSpecialChat is true for
			// its id, whatever its type.
			if (conversationType != null && !conversationType.equals("chatlist") && !chatListModel.conversationType.equals("")
					|| isSpecialChat(chatListModel.getChatWithId()))
				keep = false;
			if (keep)
				filteredModels.add(chatListModel);
		}
		Collection<ChatItemModel> chatItems = new ArrayList<ChatItemModel>(filteredModels.size());
		// Rows with gid > 0 become group items and all other rows become single-chat items.
		for (ChatListModel chatListModel : filteredModels)
			chatItems.add((chatListModel.getGid() > 0L) ?
					new GroupChatItemModel(chatListModel)
					:
					new SingleChatItemModel(
						chatListModel));
		List<ChatItemModel> chatList = new ArrayList<ChatItemModel>(chatItems);
		Logger.d(this.TAG, "handleListForMessageList after filter size " + chatList.size());
		// The friend, feed, greeting and interaction rows are appended on every call, even when
		// they have no data, so the list always holds at least these four items.
		FriendListItemModel friendListItemModel = new FriendListItemModel();
		friendListItemModel.setBadge(refreshFriendBadge());
		Logger.d(this.TAG, "handleListForMessageList getFriendListBadge = " + friendListItemModel.getBadge());
		chatList.add(friendListItemModel);
		FeedMessageItemModel feedMessageItem = new FeedMessageItemModel();
		feedMessageItem.setBadge(refreshFeedBadge());
		Logger.d(this.TAG, "handleListForMessageList getFeedMessageBadge = " + feedMessageItem.getBadge());
		chatList.add(feedMessageItem);
		GreetingItemModel greetingItem = new GreetingItemModel();
		ArrayList<ChatListModel> allGreetingData = new ArrayList<ChatListModel>();
		for (ChatListModel chatListModel : datas) {
			if ("greeting".equals(chatListModel.conversationType))
				allGreetingData.add(chatListModel);
		}
		// The badge is the sum over all greeting rows; for example, badges 2 and 3 give 5. The
		// first greeting row becomes the item's model. With no greeting rows the item keeps its
		// defaults.
		if (!allGreetingData.isEmpty()) {
			int greetingCount = 0;
			for (ChatListModel data : allGreetingData)
				greetingCount += data.getBadge();
			greetingItem.setBadge(greetingCount);
			greetingItem.setChatListModel(allGreetingData.get(0));
		}
		chatList.add(greetingItem);
		InteractionItemModel interactionItem = new InteractionItemModel();
		ArrayList<ChatListModel> allInteractionData = new ArrayList<ChatListModel>();
		for (ChatListModel chatListModel : datas) {
			if ("interaction".equals(chatListModel.conversationType))
				allInteractionData.add(chatListModel);
		}
		// Built the same way as the greeting item, but from rows typed "interaction".
		if (!allInteractionData.isEmpty()) {
			int interactionCount = 0;
			for (ChatListModel data : allInteractionData)
				interactionCount += data.getBadge();
			interactionItem.setBadge(interactionCount);
			interactionItem.setChatListModel(allInteractionData.get(0));
		}
		chatList.add(interactionItem);
		// The order comes from ChatItemComparator, not from this class's compare method.
		if (chatList.size() > 1)
			Collections.sort(chatList, new ChatItemComparator<>());
		Iterator<ChatItemModel> iterator = chatList.iterator();
		SingleChatItemModel assistantItem = null;
		SingleChatItemModel customerServiceItem = null;
		int index = 0;
		while (iterator.hasNext()) {
			ChatItemModel chatItemModel = iterator.next();
			int nextIndex = index + 1;
			if (index < 0)
				CollectionsKt.throwIndexOverflow();
			// Only positions 10 and later are scanned. If several matching rows lie that far down,
			// the last one wins.
			if (index > 9 && chatItemModel instanceof SingleChatItemModel) {
				SingleChatItemModel singleChatItem = (SingleChatItemModel) chatItemModel;
				if (singleChatItem.getChatListModel().getChatWithId() == 10001L)
					assistantItem = singleChatItem;
			}
			if (index > 9 && chatItemModel instanceof SingleChatItemModel) {
				SingleChatItemModel singleChatItem = (SingleChatItemModel) chatItemModel;
				if (singleChatItem.getChatListModel().getChatWithId() == 10005L)
					customerServiceItem = singleChatItem;
			}
			index = nextIndex;
		}
		// Items past the tenth position are moved up to fixed slots
		if (assistantItem != null) {
			// Suppose the assistant item sits at index 15. It is removed and reinserted at 8, and
			// the customer-service item is then reinserted at 9, just after it. A match beyond
			// index 9 implies at least 11 items, so both inserts are in range.
			chatList.remove(assistantItem);
			chatList.add(8, assistantItem);
		}
		if (customerServiceItem != null) {
			chatList.remove(customerServiceItem);
			chatList.add(9, customerServiceItem);
		}
		Logger.d(this.TAG, "messlist setDatas context " + pageView.context);
		selfChatList = new ArrayList<OfficialIconItemModel>();
		int margin = this.upManager.getDimensionPixelSize(R.dimen.chatlist_top_icon_list_margin);
		int imageWidth = this.upManager.getDimensionPixelSize(R.dimen.chatlist_top_icon_width);
		// This is the gap between four icons laid across the shorter screen side. For example,
		// with a side of 1080, margin 40 and width 200: (1080 − 80 − 800) / 3 = 66. Each neighbour
		// then contributes 33 as its start or end margin.
		int sep = (Math.min(CollectionUtils.getScreenWidth(pageView.context), CollectionUtils.getScreenHeight(pageView.context)) - margin * 2 - imageWidth * 4) / 3;
		ChatListModel data = GroupInfoRepository.getInstance(pageView.context).getChatListModel(10005L);
		OfficialIconItemModel item = new OfficialIconItemModel(data, R.mipmap.official_service, R.string.up_customerservice, OfficialIconItemModel.Companion.getTypeCustomerService(), 10005L);
		// If the repository has no model for the id, the badge is 0.
		item.setBadge((data != null) ? data.getBadge() : 0);
		item.setMarginStart(margin);
		item.setImageWidth(imageWidth);
		item.setMarginEnd(sep / 2);
		selfChatList.add(item);
		data = GroupInfoRepository.getInstance(pageView.context).getChatListModel(10001L);
		item = new OfficialIconItemModel(data, R.mipmap.official_helper, R.string.up_assistant, OfficialIconItemModel.Companion.getTypeAssistant(), 10001L);
		item.setBadge((data != null) ? data.getBadge() : 0);
		item.setMarginStart(sep / 2);
		item.setMarginEnd(sep / 2);
		item.setImageWidth(imageWidth);
		selfChatList.add(item);
		data = GroupInfoRepository.getInstance(pageView.context).getChatListModel(10004L);
		item = new OfficialIconItemModel(data, R.mipmap.official_gift, R.string.up_giftassistant, OfficialIconItemModel.Companion.getTypeGift(), 10004L);
		item.setBadge((data != null) ? data.getBadge() : 0);
		item.setMarginStart(sep / 2);
		item.setMarginEnd(sep / 2);
		item.setImageWidth(imageWidth);
		selfChatList.add(item);
		ArrayList<ChatListModel> greetingList = new ArrayList<ChatListModel>();
		for (ChatListModel chatListModel : datas) {
			if ("greeting".equals(chatListModel.conversationType))
				greetingList.add(chatListModel);
		}
		Logger.d(this.TAG, "messlist setDatas greeting size " + greetingList.size());
		int realGreetingBadge = 0;
		for (ChatListModel greetingData : greetingList)
			realGreetingBadge += greetingData.getBadge();
		// Unlike the official entries, this badge comes from the passed-in greeting rows rather
		// than the repository, and the item has no model and id 0.
		int showGreetingBadge = realGreetingBadge;
		Logger.d(this.TAG, "messlist setDatas showGreetingBadge " + showGreetingBadge);
		item = new OfficialIconItemModel(null, R.mipmap.official_greeting, R.string.official_greeting, OfficialIconItemModel.Companion.getTypeGreeting(), 0L);
		item.setBadge(showGreetingBadge);
		item.setMarginStart(sep / 2);
		item.setMarginEnd(margin);
		item.setImageWidth(imageWidth);
		selfChatList.add(item);
		// The selfChatList built above goes into this model, which is not stored or returned, so
		// the method returns chatList alone.
		new OfficialIconListItemModel(selfChatList);
		Logger.d(this.TAG, "handleListForMessageList  time " + (System.currentTimeMillis() - startTime) + " ms size " + chatList.size() + " fromWhere = " + this.fromWhere);
		return chatList;
	}
	
	/**
	 * Compares with Objects.equals, so a null gid matches a GroupInfo whose gid is also null.
	 */
	private final boolean containsGroupId(List<? extends GroupInfo> groupInfos, Long gid) {
		for (GroupInfo info : groupInfos) {
			if (Objects.equals(info.getGid(), gid)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The FriendDB is created lazily on first use. The count is sent to the page Handler and also
	 * returned, narrowed to int, for use as the friend row's badge.
	 */
	public final int refreshFriendBadge() {
	    if (this.friendDB == null)
	        this.friendDB = new FriendDB();
	    FriendDB friendDB = this.friendDB;
	    long friendCount = friendDB.getFriendCount();
	    Handler handler = this.pageView;
	    handler.sendMessage(handler.obtainMessage(MessageListManager.Companion.getMESSLIST_REFRASH_FRIEND_BADGE(), Long.valueOf(friendCount)));
	    return (int) friendCount;
	}
	
	/**
	 * Sends the feed count to the page Handler and returns the same value for the feed row's
	 * badge.
	 */
	public final int refreshFeedBadge() {
	    int feedCount = BadgeCounter.getFeedCount();
	    Handler handler = this.pageView;
	    handler.sendMessage(handler.obtainMessage(MessageListManager.Companion.getMESSLIST_REFRASH_FEED_BADGE(), Integer.valueOf(feedCount)));
	    return feedCount;
	}
	
	/**
	 * Asks groupDao for the given gids and deletes the local chat of each gid missing from the
	 * reply. Failures go to GroupInfoErrorListener.
	 */
	private final void removeDeletedGroupChats(List<Long> gids) {
	    this.groupDao.getGroupInfos(gids, new ApiCallback.ApiCallbackListener<List<GroupInfo>>() {
	        @Override
	        public final void onSuccess(List<GroupInfo> groupInfos) {
	            Iterator<Long> iterator;
	            // A null reply deletes nothing. An empty list, by contrast, matches no gid, so
	            // every requested group chat is deleted.
	            if (groupInfos != null) {
	                iterator = gids.iterator();
	                while (iterator.hasNext()) {
	                    long gid = ((Number) iterator.next()).longValue();
	                    boolean found = false;
	                    Iterator<GroupInfo> groupIterator = groupInfos.iterator();
	                    while (groupIterator.hasNext()) {
	                        Long infoGid = groupIterator.next().getGid();
	                        if (infoGid != null && infoGid.longValue() == gid)
	                            found = true;
	                    } 
	                    if (!found) {
	                        Logger.d("IMReceive", "getGroupInfos delete chatlist gid " + gid);
	                        GroupInfoRepository.getInstance(MessageListEngine.this.pageView.context).deleteGroupChat(gid);
	                    } 
	                } 
	            } 
	            // After a non-empty reply, the chat list is reloaded with false, the flag value
	            // that stops getChatListModelList from starting this lookup again. An empty or
	            // null reply ends without a reload.
	            if (CollectionUtils.isEmpty(groupInfos))
	                return;
	            MessageListEngine.this.reloadChat(false);
	        }
	    }, GroupInfoErrorListener.INSTANCE);
	}
	
	@Override
	public int compare(ChatListModel t1, ChatListModel t2) {
	    // Sorts by descending weight. For example, with t1 at 999 and t2 at vipLevel 3, the result
	    // is 3 − 999 < 0, so t1 comes first.
	    return predictSortWight(t2) - predictSortWight(t1);
	}
	
	public final boolean isSpecialChat(long chatWithId) {
	    // Whether an id counts as special is left entirely to OfficialAccountUtils.
	    return OfficialAccountUtils.isHiddenChat(chatWithId);
	}
}
