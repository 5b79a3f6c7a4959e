/*
 * Shortens the sender name before the base class renders the badge, and animates the badge at one
 * fixed position.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

public class ShortenedNameBadge extends BaseBadgeDrawable {
    public ShortenedNameBadge(Context context, GiftSenderInfo giftSenderInfo) {
        super(context, giftSenderInfo);
    }

    @Override
    public BitmapDrawable createDrawable() {
        // Names longer than six characters are cut to five plus an ellipsis
        if (this.senderInfo.getName().length() > 6) {
            // A seven-character name becomes its first five characters plus "..."; this rewrites
            // the shared sender info, so later readers see the shortened name too.
            this.senderInfo.setName(this.senderInfo.getName().substring(0, 5) + "...");
        }
        return super.createDrawable();
    }

    @Override
    public ValueAnimator createAnimator() {
        // Start and end are the same offset, so for five seconds the badge stays centred
        // horizontally and 70 dp above the origin.
        Offset offset = new Offset(-(getBadgeWidth() / 2), -Component.dp2px(70.0f));
        ValueAnimator animator = ValueAnimator.ofObject(this, offset, offset);
        animator.setDuration(5000L);
        return animator;
    }
}
