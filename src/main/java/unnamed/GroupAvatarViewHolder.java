package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;

/** One member's avatar in a group's picture. */
public class GroupAvatarViewHolder extends RecyclerView.ViewHolder {

    private final SimpleDraweeView avatarView;

    public GroupAvatarViewHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.ivAvatar);
    }

    public void bind(String url) {
        avatarView.setImageURI(url == null || url.isEmpty() ? null : Uri.parse(url));
    }

    /** The row is recycled: it lets go of its image. */
    public void release() {
        avatarView.setImageURI((Uri) null);
    }
}
