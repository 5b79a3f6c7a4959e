package unnamed;

import com.ixdevex.uplive.live.model.LiveShareResponse;

/** Shares the room on the channel that the share response names, with its title, text and link. */
public class LiveShareHolder extends BaseDanmakuFragment {

    private LiveShareResponse shareResponse;

    public LiveShareHolder(FragmentPresenter2 manager) {
        super(manager);
    }

    public void setShareResponse(LiveShareResponse response) {
        this.shareResponse = response;
    }

    public void show() {
        LiveShareResponse response = shareResponse;
        if (response == null || response.getChannel() == null) {
            return;
        }
        LiveUtils.shareWithoutBitmap(manager, response.getChannel(), response.getTitle(), response.getContent(),
                response.getShareUrl(), response.getImageUrl(), response.getLinkUrl(), response.getShareCallback());
    }
}
