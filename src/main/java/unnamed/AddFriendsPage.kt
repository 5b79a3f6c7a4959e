/*
 * Base presenter for an add-friends screen that routes handler messages either to a
 * subclass-supplied friends presenter or to the screen's view, cast to AddFriendsBaseDC.
 * Subclasses supply the friends presenter and the refresh, load-more and list-refresh actions. Two
 * third-party suggestion flags are kept in the profile's setting JSON; the show and hide methods
 * parse that JSON, flip one flag and send the whole object back through profileEngine with a
 * request code. Later messages with fixed codes reread the same JSON to choose between showing
 * third-party friends and reopening AddFriendsActivity.
 */
package unnamed

import android.content.Intent
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.addfriends.AddFriendsActivity
import com.ixdevex.uplive.addfriends.base.AddFriendsBaseDC
import com.ixdevex.uplive.model.json.ProfileSettingsModel
import com.ixdevex.uplive.model.user.FollowUserModel
import com.ixdevex.uplive.proto.FollowUserAdd
import com.ixdevex.uplive.proto.ProfileSet
import com.cia.lv.R
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
abstract class AddFriendsPage(fragment: BaseFragment?, inflater: LayoutInflater?, container: ViewGroup?) : FragmentPresenter2(fragment, inflater, container) {

    var inflater: LayoutInflater? = inflater
    var container: ViewGroup? = container

    /**
     * Created once per page with this page passed in; both flag-changing methods send their
     * updates through it.
     */
    val profileEngine: ProfileEngine = ProfileEngine(this)

    abstract fun getFriendsPresenter(): FriendsPresenter?

    private fun loadProfileSettings(): ProfileSettingsModel {
        // Parses the setting string again on every call rather than caching it, so each caller
        // sees the profile as it is now. An empty or null string yields a fresh
        // ProfileSettingsModel with its default flag values.
        val profile = UserManager.getProfileModel()
        val settings = profile.setting
        return if (!TextUtils.isEmpty(settings)) NBSGsonInstrumentation.fromJson(Gson(), settings, ProfileSettingsModel::class.java) else ProfileSettingsModel()
    }

    /**
     * Only the flag chosen by isFb is set to 1, and the other is sent back unchanged. For example,
     * isFb = false sets thirdFriendShowAdressBook to 1 and sends the request with code 17.
     */
    open fun showThirdFriendSuggestion(isFb: Boolean) {
        val settings = loadProfileSettings()

        if (isFb) {
            settings.thirdFriendShowFB = 1
        } else {
            settings.thirdFriendShowAdressBook = 1
        }

        val settingsBody = NBSGsonInstrumentation.toJson(Gson(), settings)
        val build = ProfileSet.Request.newBuilder().setSetting(settingsBody).build()
        this.profileEngine.updateProfileSetting(build, if (isFb) 18 else 17)
    }

    /**
     * Mirrors showThirdFriendSuggestion, clearing the chosen flag to 0 and sending code 16 when
     * isFb is true, otherwise 15.
     */
    open fun hideThirdFriendSuggestion(isFb: Boolean) {
        val settings = loadProfileSettings()

        if (isFb) {
            settings.thirdFriendShowFB = 0
        } else {
            settings.thirdFriendShowAdressBook = 0
        }

        val settingsBody = NBSGsonInstrumentation.toJson(Gson(), settings)
        this.profileEngine.updateProfileSetting(ProfileSet.Request.newBuilder().setSetting(settingsBody).build(), if (isFb) 16 else 15)
    }

    abstract fun onRefreshRequested()

    abstract fun onLoadMoreRequested()

    abstract fun refreshFriendList();

    override fun handleMessage(msg: Message) {
        // Any code that matches no branch is ignored. Each branch casts
        // obj to a fixed type, and a mismatch throws ClassCastException.
        msg?.let {

            if (it.what != null && it.what == FriendsPresenter.msgListLoaded()) {
                val lists = it.obj as AddFriendsList
                val view = getDc() as AddFriendsBaseDC
                view.setFriendsList(lists)
            } else if (it.what != null && it.what == FriendsPresenter.msgLoadFriends()) {
                // When the subclass returns no friends presenter, the message is dropped without
                // any other effect.
                val fp = getFriendsPresenter()
                if (fp != null) {
                    fp.loadFriends()
                }
            } else if (it.what != null && it.what == FriendsPresenter.msgStopLoading()) {
                val view = getDc() as AddFriendsBaseDC
                view.stopLoading()
            } else if (it.what != null && it.what == FriendsPresenter.msgRefreshFriends()) {
                val fp = getFriendsPresenter()
                if (fp != null) {
                    fp.refreshFriends()
                }
            } else if (it.what != null && it.what == FriendsPresenter.msgLoadComplete()) {
                val view = getDc() as AddFriendsBaseDC
                view.onLoadComplete()
            } else if (it.what != null && it.what == 10000) {
                // Clears both the loading dialog and the list's own loading state before the
                // network-error toast, so neither indicator is left running.
                dismissLoading()
                var view = getDc() as AddFriendsBaseDC
                view.stopLoading()
                showToast(R.string.net_error)
            } else if (it.what != null && it.what == FriendsPresenter.msgRefresh()) {
                // The loading indicator is shown before the subclass handles the request; this
                // method does not dismiss it.
                showLoading()
                onRefreshRequested()
            } else if (it.what != null && it.what == FriendsPresenter.msgLoadMore()) {
                showLoading()
                onLoadMoreRequested()
            } else if (it.what != null && it.what == FriendsPresenter.msgItemClick()) {
                val fp = getFriendsPresenter()
                if (fp != null) {
                    fp.onItemClick(it.obj as AddFriendsItem)
                }
            } else if (it.what != null && it.what == FriendsPresenter.msgFollow()) {
                // The loading shown here is dismissed when the msgFollowed message arrives.
                showLoading()
                val fp = getFriendsPresenter()
                if (fp != null) {
                    fp.follow(msg.obj as FollowUserAdd.Request)
                }
            } else if (it.what != null && it.what == FriendsPresenter.msgFollowed()) {
                dismissLoading()
                val view = getDc() as AddFriendsBaseDC
                view.onFollowed(it.obj as FollowUserModel)
            } else if ((it.what != null && it.what == 10048) || (it.what != null && it.what == 10046)) {
                dismissLoading()
                // The flags come from the profile at the moment this message is handled, not from
                // the values last sent by the show or hide methods.
                val settings = loadProfileSettings()
                // With no third-party friend source enabled, fall back to the add-friends screen
                if (settings.thirdFriendShowAdressBook == 1 || settings.thirdFriendShowFB == 1) {
                    val view = getDc() as AddFriendsBaseDC
                    view.showThirdFriends()
                    onThirdFriendsShown()
                } else {
                    val intent = Intent(getContext(), AddFriendsActivity::class.java)
                    // REORDER_TO_FRONT brings an existing AddFriendsActivity instance forward
                    // instead of stacking a new one, and finishing the current activity removes
                    // this screen from the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    activity.startActivity(intent)
                    activity.finish()
                }
            } else if ((it.what != null && it.what == 10050) || (it.what != null && it.what == 10051)) {
                dismissLoading()
                // The view is told about the settings change first, then the subclass reloads the
                // list.
                val view = getDc() as AddFriendsBaseDC
                view.onSettingsUpdated()
                refreshFriendList()
            }
        }
    }

    /**
     * Empty hook that runs after the view has switched to third-party friends; subclasses may
     * override it.
     */
    open fun onThirdFriendsShown() {}

}
