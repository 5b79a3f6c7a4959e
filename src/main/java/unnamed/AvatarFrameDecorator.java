package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Decorates a user's avatar with its frame, from the user's fields: the frame the user fixed
 * (fixedAvatarFrameInfo, the frame's JSON with its image "url") comes first, then the VIP frame of
 * a VIP level above 0, then the member frame of a membership/premium level above 0; with none of
 * them the frame is hidden. It binds the ImageView with id ivAvatarFrame inside the view it is
 * given. The screens name the one call in several ways; each comes to {@link #setFrame(int, int, String)}.
 */
public class AvatarFrameDecorator {

    private final ImageView frameView;

    public AvatarFrameDecorator(View root) {
        View view = root.findViewById(R.id.ivAvatarFrame);
        frameView = (ImageView) (view != null ? view : root);
    }

    public void setFrame(int vipLevel, int memberLevel, String fixedFrameInfo) {
        String frameUrl = frameUrl(fixedFrameInfo);
        if (!TextUtils.isEmpty(frameUrl) && frameView instanceof SimpleDraweeView) {
            ((SimpleDraweeView) frameView).setImageURI(frameUrl);
        } else if (vipLevel > 0) {
            frameView.setImageResource(R.drawable.widgets_avatar_frame_vip);
        } else if (memberLevel > 0) {
            frameView.setImageResource(R.drawable.widgets_avatar_frame_member);
        } else {
            frameView.setVisibility(View.GONE);
            return;
        }
        frameView.setVisibility(View.VISIBLE);
    }

    public void update(int vipLevel, int memberLevel, String fixedFrameInfo) {
        setFrame(vipLevel, memberLevel, fixedFrameInfo);
    }

    public void setFrame(int vipLevel, String fixedFrameInfo) {
        setFrame(vipLevel, 0, fixedFrameInfo);
    }

    public void decorate(int vipLevel, int memberLevel, String fixedFrameInfo) {
        setFrame(vipLevel, memberLevel, fixedFrameInfo);
    }

    public void bind(int vipLevel, boolean premium, String fixedFrameInfo) {
        setFrame(vipLevel, premium ? 1 : 0, fixedFrameInfo);
    }

    public void setAvatarFrame(int vipLevel, boolean premium, String fixedFrameInfo) {
        setFrame(vipLevel, premium ? 1 : 0, fixedFrameInfo);
    }

    public void apply(int vipLevel, int memberShip) {
        setFrame(vipLevel, memberShip, null);
    }

    public void setVipLevel(int vipLevel) {
        setFrame(vipLevel, 0, null);
    }

    public void setVipGrade(int vipLevel) {
        setFrame(vipLevel, 0, null);
    }

    public void setVisibility(int visibility) {
        frameView.setVisibility(visibility);
    }

    /** The image url of a fixed frame's JSON, or null when there is none. */
    private static String frameUrl(String fixedFrameInfo) {
        if (TextUtils.isEmpty(fixedFrameInfo)) {
            return null;
        }
        try {
            JsonElement json = JsonParser.parseString(fixedFrameInfo);
            if (json.isJsonObject()) {
                JsonObject frame = json.getAsJsonObject();
                if (frame.has("url") && !frame.get("url").isJsonNull()) {
                    return frame.get("url").getAsString();
                }
            }
        } catch (RuntimeException e) {
            Logger.logError(e);
        }
        return null;
    }
}
