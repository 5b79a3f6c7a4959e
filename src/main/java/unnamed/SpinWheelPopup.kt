/*
 * Full-screen popup that shows a spin wheel over a list of users, with counters taken from the
 * SpinInfo passed in. The init block looks up the views, binds a SpinController built from the
 * same user list to the AnimationView in a posted task, and wires the close button to dismiss.
 * Callers then call startSpin to run the animation, and showAward to steer the wheel to the
 * winner's slot. In the callback given to spinTo, showAward reveals either the award banner or the
 * try-again group, and on the final round it dismisses the popup two seconds later.
 */
package unnamed

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.ixdevex.garuda.chatroom.proto.Constant
import com.ixdevex.uplive.live.widget.AnimationView
import com.cia.lv.R
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

class SpinWheelPopup(val context: Context, val userInfos: List<Constant.UserInfo>, val isPartner: Boolean, var extraData: SeatManager.SpinInfo) : PopupWindow(View.inflate(context, R.layout.live_spin, null), -1, -1) {
    private var spinController: SpinController = SpinController(context, userInfos)
    private val animationView: AnimationView
    private val awardText: TextView
    private val banner: TextView
    private val diamondCount: TextView
    private val bannerGroup: View
    private val againGroup: View
    private val awardTextContainer: View
    private val numText: TextView
    private val coinText: TextView

    // Reads the controller's running state; the setter only stores the value.
    var isSpinning: Boolean = false
        get() = spinController.isRunning

    init {
        // Focusable lets the popup receive key events, including back, while it is shown.
        isFocusable = true

        animationView = contentView.findViewById(R.id.animationView)
        // The bind is posted so it runs once the view is attached; showAward posts to the same
        // view, so its work is queued after this bind.
        animationView.post {
            animationView.bindSpinController(spinController)
        }


        awardText = contentView.findViewById<View>(R.id.awardText) as TextView
        banner = contentView.findViewById<View>(R.id.banner) as TextView
        diamondCount = contentView.findViewById<View>(R.id.diamondCount) as TextView
        bannerGroup = contentView.findViewById<View>(R.id.bannerGroup)
        againGroup = contentView.findViewById<View>(R.id.againGroup)
        awardTextContainer = contentView.findViewById<View>(R.id.awardTextContainer)
        numText = contentView.findViewById<View>(R.id.tvNum) as TextView
        coinText = contentView.findViewById<View>(R.id.tvCoin) as TextView

        val hideCrossButton = contentView.findViewById<View>(R.id.btnHideCross)
        contentView.findViewById<View>(R.id.btnHide)

        hideCrossButton.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                NBSActionInstrumentation.onClickEventEnter(view, this)
                dismiss()
                NBSActionInstrumentation.onClickEventExit()
            }
        })


        // Shows progress as current over total, e.g. currentNum 2 and totalNum 5 give "2/5".
        numText.text = "${extraData.currentNum()}/${extraData.totalNum()}"
        coinText.text = extraData.coin().toString()
    }

    fun startSpin() {
        animationView.start()
    }

    fun showAward(awardUid: Long, awardDesc: CharSequence, awardName: String, awardDiamond: Int, isFinal: Boolean = false) {
        // A uid of 0 means no award and selects the try-again group below.
        val noAward = awardUid == 0L
        // indexOfFirst gives -1 when no user has awardUid, and that value goes to spinTo
        // unchanged.
        val index = this.userInfos.indexOfFirst { it.uId == awardUid }
        this.animationView.post {
            awardTextContainer.setVisibility(View.VISIBLE)
            VdsAgent.onSetViewVisibility(awardTextContainer, View.VISIBLE)
            awardText.setText(awardName)
            spinController.spinTo(index) {
                if (!noAward) {
                    bannerGroup.setVisibility(View.VISIBLE)
                    VdsAgent.onSetViewVisibility(bannerGroup, View.VISIBLE)
                    againGroup.setVisibility(View.INVISIBLE)
                    VdsAgent.onSetViewVisibility(againGroup, View.INVISIBLE)
                    banner.setText(Html.fromHtml(awardDesc.toString()))
                    diamondCount.setText(awardDiamond.toString())
                } else {
                    againGroup.setVisibility(View.VISIBLE)
                    VdsAgent.onSetViewVisibility(againGroup, View.VISIBLE)
                    bannerGroup.setVisibility(View.INVISIBLE)
                    VdsAgent.onSetViewVisibility(bannerGroup, View.INVISIBLE)
                }

                // Only the final round closes the popup, 2000 ms after the result panels are set.
                if (isFinal) {
                    this@SpinWheelPopup.animationView.postDelayed({
                        this@SpinWheelPopup.dismiss()
                    }, 2000)
                }
            }
        }
    }
}
