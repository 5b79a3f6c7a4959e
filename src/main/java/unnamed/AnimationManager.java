package unnamed;

import com.ixdevex.uplive.proto.MallMountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's animations over the video: gifts, mounts driving in, senders' avatars. They play one
 * after the other: what comes while one plays waits in the queue. Sound follows the room's sound
 * switch.
 */
public class AnimationManager extends LiveMicHolder {

    /** One animation as it waits its turn. */
    public static class Item {
        public final String kind;
        public final String url;
        public final GiftSenderInfo sender;

        Item(String kind, String url, GiftSenderInfo sender) {
            this.kind = kind;
            this.url = url;
            this.sender = sender;
        }
    }

    private final List<Item> queue = new ArrayList<>();
    private Item playing;
    private boolean soundOn = true;

    public AnimationManager(FragmentPresenter2 manager) {
        super(manager);
    }

    private void enqueue(Item item) {
        queue.add(item);
        if (playing == null) {
            playNext();
        }
    }

    /** The animation that plays ends: the next one in the queue starts. */
    public void playNext() {
        playing = queue.isEmpty() ? null : queue.remove(0);
    }

    public Item getPlaying() {
        return playing;
    }

    public List<Item> getQueue() {
        return new ArrayList<>(queue);
    }

    public void clearAll() {
        queue.clear();
        playing = null;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    /** The room's sound was switched: the gift sounds follow. */
    public void onSoundSwitch() {
        soundOn = !soundOn;
    }

    public void playWebpGift(String webpUrl, String musicUrl, GiftSenderInfo sender, String notice, int playType) {
        enqueue(new Item("gift", webpUrl, sender));
    }

    public void enqueueGift(GiftSenderInfo sender, GiftResource resource) {
        enqueue(new Item("gift", resource.getAnimUrl(), sender));
    }

    public void showWebpAnimation(GiftResource resource, GiftSenderInfo sender, String giftName, long sendUid) {
        enqueue(new Item("gift", resource.getAnimUrl(), sender));
    }

    public void showMountAnimation(MallMountInfo.MountInfo mountInfo, GiftSenderInfo sender) {
        enqueue(new Item("mount", MountUtils.getMountUrl(mountInfo), sender));
    }

    public void addSenderAnimation(GiftSenderInfo sender) {
        enqueue(new Item("sender", sender.getAvatar(), sender));
    }

    public void playUserIconAnim(String userIcon, String giftIcon) {
        enqueue(new Item("icon", giftIcon, null));
    }

    public void playBalloonGift(GiftSenderInfo sender, String userId) {
        enqueue(new Item("balloon", null, sender));
    }

    public void playFight(AnchorEvent event) {
        enqueue(new Item("fight", null, null));
    }

    public void onFightMessage(AnchorEvent event) {
        playFight(event);
    }

    /** A message of the room that plays as an animation (the last one before the page was built). */
    public void playMessage(AnchorEvent event) {
        if (event.getGift() != null) {
            enqueue(new Item("gift", event.getGift().getIconUrl(), null));
        }
    }

    public void onGiftListLoaded() {
    }
}
