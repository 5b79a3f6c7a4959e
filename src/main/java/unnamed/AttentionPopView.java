package unnamed;

import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;

/** A popup at the bottom of the screen that asks the user to follow someone: avatar, hint, follow button. */
public class AttentionPopView {

    private final FragmentPresenter2 manager;
    private final View contentView;
    private final PopupWindow popupWindow;

    public AttentionPopView(FragmentPresenter2 manager) {
        this.manager = manager;
        contentView = LayoutInflater.from(manager.getContext()).inflate(R.layout.video_attention_pop, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    /** The user's name and avatar, and the hint (a text with the name in it). */
    public void setContent(String name, String avatar, int hintRes) {
        ((SimpleDraweeView) contentView.findViewById(R.id.sdAttentionAvatar))
                .setImageURI(Uri.parse(ImageUrlUtil.withSuffix(avatar, "_100_100")));
        ((TextView) contentView.findViewById(R.id.tvAttentionHint))
                .setText(StringFormatter.format(manager.getString(hintRes), name));
    }

    public void setOnAttentionClickListener(View.OnClickListener listener) {
        contentView.findViewById(R.id.btnAttention).setOnClickListener(listener);
    }

    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
