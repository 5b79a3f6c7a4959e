/*
 * Confirmation dialog after a mount purchase, showing the mount image and a success message with
 * its name. It offers a complete button and a go-to-garage button. The enter flag switches the
 * message to the variant for a mount that was enabled automatically. The constructor reads views
 * from contentView right after super, so the base dialog must have inflated getContentLayout by
 * then.
 */
package com.ixdevex.uplive.ferrari.mall;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.widget.UpDialog;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.MountImageUtils;
import unnamed.StringFormatter;

public class BuySuccessDialog extends UpDialog {

	private final MallMountInfo.MountInfo mountInfo;
	private TextView successText;

	public BuySuccessDialog(Context context, MallMountInfo.MountInfo mountInfo) {
		this(context, mountInfo, false);
	}

	@Override
	public void onInitView(View contentView) {
		// Only the button labels are set here; their click handling is left to the base dialog.
		setCancelText(R.string.complete);
		setSendText(R.string.ferrari_goto_garage);
	}

	public BuySuccessDialog(Context context, MallMountInfo.MountInfo mountInfo, boolean enter) {
		super(context);
		this.mountInfo = mountInfo;
		successText = contentView.findViewById(R.id.ferrariBuySuccess);
		// The chosen format string takes the mount name as its single argument.
		successText.setText(StringFormatter.format(getContext().getString(
				enter ? R.string.ferrari_buy_success_auto_enable : R.string.ferrari_buy_success), mountInfo.getName()));

		SimpleDraweeView ferrariImg = contentView.findViewById(R.id.ferrariImg);
		ferrariImg.setImageURI(MountImageUtils.getImageUrl(mountInfo));
	}

	@Override
	public int getContentLayout() {
		return R.layout.dialog_content_buy_ferrari;
	}
}
