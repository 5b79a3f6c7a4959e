/*
 * Lets the user pick one of a wallpaper's price configurations from a three-column grid and pay
 * for it, while showing the product name and the diamond balance. The inner adapter reads
 * paperModel.priceConfigs directly and shares curSelectIndex with the dialog. Tapping a cell moves
 * that index and sends payload refreshes so only the two affected cells redraw. The pay button
 * sends the selected config's price, the auto-renew flag and the config id to the listener stored
 * by showBuy. While attached to a window, the dialog listens on the event bus for a recharge
 * result and refreshes the balance.
 */
package com.ixdevex.uplive.live.wallpaper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.main.upload.ClientReporter
import com.ixdevex.uplive.proto.MallBackgroundInfo
import com.cia.lv.R
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppResources
import unnamed.BaseDialog
import unnamed.EditResultEvent
import unnamed.EventBusHelper
import unnamed.FragmentPresenter2
import unnamed.Logger
import unnamed.OnClickCallback
import unnamed.StringFormatter
import org.greenrobot.eventbus.Subscribe
import unnamed.UserPrefs
import unnamed.WallPaperModel

class WallPaperBuyDialog constructor(private val paperModel: WallPaperModel, manager: FragmentPresenter2) : BaseDialog(manager) {
    private var configsAdapter: PriceConfigListAdapter? = null
    /**
     * Index into paperModel.priceConfigs. It starts at 0, so the first cell is selected by
     * default.
     */
    private var curSelectIndex: Int = 0
    /**
     * Set only in showBuy. Until then, pay clicks are reported but reach no listener.
     */
    private var buyClickListener: BuyClickListener? = null
    
    override fun getLayoutId(): Int {
        return R.layout.dialog_wall_paper_buy
    }
    
    override fun initViews(view: View) {
        val productNameTv = view.findViewById<TextView>(AppResources.id.productNameTv)
        productNameTv.text = paperModel.productName
        
        val diamondLeftTv = view.findViewById<TextView>(AppResources.id.diamondLeftTv)
        // The balance is read once here. Later changes arrive only through onEvent.
        diamondLeftTv.text = UserPrefs.getDiamond().toString()
        
        val recyclerView = view.findViewById<RecyclerView>(AppResources.id.priceConfigRv)
        recyclerView.layoutManager = GridLayoutManager(manager.context, 3)
        configsAdapter = PriceConfigListAdapter()
        recyclerView.adapter = configsAdapter
        
        val paidTv = view.findViewById<TextView>(AppResources.id.payTv)
        paidTv.setOnClickListener(object : OnClickCallback() {
            override fun onClicked(v: View?) {
                // Guards against an empty priceConfigs list, where index 0 has no entry. In that
                // case nothing is reported or sent.
                if (curSelectIndex < paperModel.priceConfigs.size) {
                    val priceConfig = paperModel.priceConfigs[curSelectIndex]
                    val autoCheckBox = view.findViewById<CheckBox>(AppResources.id.mCheckBox)
                    // Checked maps to 1 and unchecked to 0. The result is passed as the listener's
                    // status argument.
                    val autoRenewChecked = if (autoCheckBox.isChecked) 1 else 0
                    // The event is saved before the listener check, so it is recorded even when no
                    // listener is set.
                    ClientReporter.INSTANCE.saveEvent(ClientReporter.INSTANCE.wallpaperPay)
                    if (buyClickListener != null) {
                        buyClickListener!!.onBuyClick(priceConfig.price, autoRenewChecked, priceConfig.id)
                    }
                }
            }
        })
    }
    
    fun showBuy(buyClickListener: BuyClickListener) {
        // The dialog shows only if it is not already showing and the host activity is not
        // finishing. If either check fails, the given listener is not stored.
        if (!isShowing && !manager.context.isFinishing) {
            this.buyClickListener = buyClickListener
            show()
        }
    }
    
    interface BuyClickListener {
        fun onBuyClick(price: Int, status: Int, configId: Int)
    }
    
    inner class PriceConfigListAdapter : RecyclerView.Adapter<PriceConfigListAdapter.ViewHolder>() {
        /**
         * Payload tag that marks a selection-only refresh.
         */
        private val refreshSelectStatus = "selectStatus"
        private val inflater = LayoutInflater.from(this@WallPaperBuyDialog.context)
        
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindPriceConfig(position, paperModel.priceConfigs[position])
        }
        
        override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
            // Non-empty payloads come from the notifyItemChanged calls in the cell click handler.
            // Empty payloads fall through to super, which does a full bind through the
            // two-argument overload.
            if (payloads.size > 0) {
                // Partial refresh: only the selection background changes
                if ((payloads[0] as String) == refreshSelectStatus) {
                    holder.updateSelectState(position)
                }
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(inflater.inflate(R.layout.item_wall_paper_price, parent, false))
        }
        
        override fun getItemCount(): Int {
            return paperModel.priceConfigs.size
        }
        
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            
            // Discount type 1 is a rate, 2 is a fixed reduction
            private fun getDiscountText(priceConfig: MallBackgroundInfo.BackgroundPriceConfig): String {
                return when (priceConfig.discountType) {
                    // The rate is multiplied by 10 before formatting, so a discountValue of 0.8 is
                    // passed in as 8.0.
                    1 -> StringFormatter.format(manager.getString(R.string.ferrari_discount), priceConfig.discountValue * 10)
                    // The fixed reduction is truncated to an integer, so 5.9 is shown as 5.
                    2 -> StringFormatter.format(manager.getString(R.string.ferrari_reduce), priceConfig.discountValue.toInt())
                    else -> ""
                }
            }
            
            fun updateSelectState(position: Int) {
                val bgLayout = itemView.findViewById<LinearLayout>(AppResources.id.priceItemLayout)
                // Compares against the shared index at bind time, so a recycled holder always
                // shows the current selection.
                val isSelected = position == curSelectIndex
                bgLayout.setBackgroundResource(if (isSelected) R.drawable.wall_paper_price_bg_s else R.drawable.wall_paper_price_bg_n)
            }
            
            fun bindPriceConfig(position: Int, priceConfig: MallBackgroundInfo.BackgroundPriceConfig) {
                val timeTv = itemView.findViewById<TextView>(AppResources.id.timeUnitTv)
                timeTv.text = priceConfig.timeUnit
                
                val priceTv = itemView.findViewById<TextView>(AppResources.id.currentPriceTv)
                priceTv.text = priceConfig.price.toString()
                
                // Type 0 hides the label. An unknown type gives an empty text and is hidden as
                // well.
                if (priceConfig.discountType == 0) {
                    itemView.findViewById<TextView>(AppResources.id.discountTv).visibility = View.GONE
                } else {
                    val discountText = getDiscountText(priceConfig)
                    if (!discountText.isBlank()) {
                        itemView.findViewById<TextView>(AppResources.id.discountTv).visibility = View.VISIBLE
                        val discountTv = itemView.findViewById<TextView>(AppResources.id.discountTv)
                        discountTv.text = discountText
                    } else {
                        itemView.findViewById<TextView>(AppResources.id.discountTv).visibility = View.GONE
                    }
                }
                
                // The click handler captures the position at bind time and is replaced on every
                // full bind.
                itemView.findViewById<LinearLayout>(AppResources.id.priceItemLayout).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Tapping the already selected cell does nothing. Otherwise the old index
                        // is saved before it is overwritten, so both the new and the previous cell
                        // get a payload refresh of their backgrounds.
                        if (position != curSelectIndex) {
                            val preSelect = curSelectIndex
                            curSelectIndex = position
                            this@PriceConfigListAdapter.notifyItemChanged(position, refreshSelectStatus)
                            this@PriceConfigListAdapter.notifyItemChanged(preSelect, refreshSelectStatus)
                        }
                    }
                })
                
                updateSelectState(position)
            }
        }
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with unregistration on detach, so events are received only while
        // the dialog is in a window.
        EventBusHelper.register(this)
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }
    
    /**
     * Events are delivered on the main thread because the handler updates a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EditResultEvent) {
        if (event.key == "RECHARGE_SUCCESS") {
            val diamond = UserPrefs.getDiamond().toString()
            // If rootView is null, the update is skipped. The balance is read again from UserPrefs
            // rather than taken from the event.
            rootView?.findViewById<TextView>(AppResources.id.diamondLeftTv)?.text = diamond
            Logger.d("LiveWallPaper", "Recharge Success---->$diamond")
        }
    }
}
