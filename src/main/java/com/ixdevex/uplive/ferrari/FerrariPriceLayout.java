/*
 * A horizontal row that shows a price next to its unit, with a coin or diamond icon drawn to the
 * left of the price. The constructor inflates the two text views, reads the text size and color
 * from XML attributes, and applies only the color. Size and icon are applied only when setTextSize
 * or reapplyDefaultTextSize is called. setTextSize picks the icon from buyType at call time, so
 * setBuyType has to come first for the icon to match.
 */
package com.ixdevex.uplive.ferrari;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cia.lv.R;

import unnamed.DensityUtils;
import unnamed.DeviceUtils;

public class FerrariPriceLayout extends LinearLayout {

	private TextView priceView;
	private TextView unitView;

	/**
	 * Chooses the icon in setTextSize: 1 gives the coin image, and any other value, including the
	 * default 0, gives a diamond image.
	 */
	private int buyType;

	/**
	 * Pixel sizes resolved once from dimension resources. tenDp is the threshold between the large
	 * and small icon, and oneDp and twoDp are the icon-to-text padding for each case.
	 */
	private final int twelveDp;
	private final int tenDp;
	private final int oneDp;
	private final int twoDp;

	/**
	 * Pixel text size from styleable index 1, falling back to twelveDp; it is kept so
	 * reapplyDefaultTextSize can restore it after other sizes were set.
	 */
	private int defaultTextSize;

	public FerrariPriceLayout(Context context) {
		this(context, null);
	}

	public FerrariPriceLayout(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FerrariPriceLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		setOrientation(LinearLayout.HORIZONTAL);
		// Forces left-to-right order so the price stays left of the unit even in an RTL locale;
		// setUnit moves the slash instead.
		if (Build.VERSION.SDK_INT >= 17) {
			this.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		}

		twelveDp = context.getResources().getDimensionPixelSize(R.dimen.twelve_dp);
		tenDp    = context.getResources().getDimensionPixelSize(R.dimen.ten_dp);
		oneDp    = context.getResources().getDimensionPixelSize(R.dimen.one_dp);
		twoDp    = context.getResources().getDimensionPixelSize(R.dimen.two_dp);

		// The children have to be inflated before findViewById, and before setTextColor below,
		// which uses both views.
		View.inflate(context, R.layout.ferrari_price, this);
		priceView = findViewById(R.id.price);
		unitView  = findViewById(R.id.unit);

		// Styleable entries are read by raw index: 0 is the text color and 1 the text size.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FerrariPriceLayout);
		defaultTextSize = a.getDimensionPixelSize(1, twelveDp);
		int textColor = a.getColor(0, getResources().getColor(R.color.feed_status));
		a.recycle();
		setTextColor(textColor);
	}

	public void reapplyDefaultTextSize() {
		setTextSize(defaultTextSize);
	}

	public void setBuyType(int buyType) {
		this.buyType = buyType;
	}

	public void setPrice(long price) {
		priceView.setText("" + price);
	}

	public void setTextColor(int textColor) {
		priceView.setTextColor(textColor);
		unitView.setTextColor(textColor);
	}

	/**
	 * The size is in raw pixels, not sp. The icon is then chosen from the resulting pixel size:
	 * above tenDp it gets a 10dp icon with twoDp padding, otherwise an 8dp icon with oneDp
	 * padding. For example, the default twelveDp exceeds tenDp and takes the large branch.
	 */
	public void setTextSize(float size) {
		priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

		if (priceView.getTextSize() > tenDp) {
			// 金币或钻石图标
			Drawable coinsDrawable = getContext().getResources().getDrawable(
					buyType == 1 ? R.mipmap.icon_coins : R.mipmap.u_diamond_solid_1);
			// Explicit bounds are required because setCompoundDrawables draws with the drawable's
			// current bounds rather than its intrinsic size.
			int widthAndHeight = DensityUtils.dpToPx(getContext(), 10.0F);
			coinsDrawable.setBounds(0, 0, widthAndHeight, widthAndHeight);
			priceView.setCompoundDrawables(coinsDrawable, null, null, null);
			priceView.setCompoundDrawablePadding(twoDp);
		} else {
			// 金币或钻石图标
			Drawable coinsDrawable = getContext().getResources().getDrawable(
					buyType == 1 ? R.mipmap.icon_coins : R.mipmap.u_diamond_solid_2);
			int widthAndHeight = DensityUtils.dpToPx(getContext(), 8.0F);
			coinsDrawable.setBounds(0, 0, widthAndHeight, widthAndHeight);
			priceView.setCompoundDrawables(coinsDrawable, null, null, null);
			priceView.setCompoundDrawablePadding(oneDp);
		}
	}

	/**
	 * The slash sits on the side facing the price. For unit "day" the text becomes "/day" in LTR
	 * and "day/" in RTL, because the layout itself is pinned to LTR.
	 */
	public void setUnit(String unit) {
		if (DeviceUtils.isRtl()) {
			unitView.setText(unit + "/");
		} else {
			unitView.setText("/" + unit);
		}
	}
}
