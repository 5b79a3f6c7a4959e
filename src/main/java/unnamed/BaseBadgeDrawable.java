package unnamed;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

/**
 * A gift sender's badge: the sender's name drawn on a plain dark plate, moved by the animator that
 * a subclass makes. As that animator's evaluator it gives the offset a fraction of the way from
 * one offset to another.
 */
public abstract class BaseBadgeDrawable implements TypeEvaluator<Offset> {

    private static final int PADDING = Component.dp2px(6.0f);

    protected final Context context;
    protected final GiftSenderInfo senderInfo;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseBadgeDrawable(Context context, GiftSenderInfo senderInfo) {
        this.context = context;
        this.senderInfo = senderInfo;
        paint.setColor(Color.WHITE);
        paint.setTextSize(Component.dp2px(12.0f));
    }

    private String name() {
        return senderInfo.getName() == null ? "" : senderInfo.getName();
    }

    /** The width of the badge: its name with the padding on both sides. */
    public int getBadgeWidth() {
        return (int) Math.ceil(paint.measureText(name())) + 2 * PADDING;
    }

    public BitmapDrawable createDrawable() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * PADDING;
        Bitmap bitmap = Bitmap.createBitmap(getBadgeWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0x99000000);
        canvas.drawText(name(), PADDING, PADDING - metrics.ascent, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public abstract ValueAnimator createAnimator();

    @Override
    public Offset evaluate(float fraction, Offset start, Offset end) {
        Offset offset = new Offset(between(start.getX(), end.getX(), fraction), between(start.getY(), end.getY(), fraction));
        offset.setScale(between(start.getScale(), end.getScale(), fraction));
        offset.setRotation(between(start.getRotation(), end.getRotation(), fraction));
        offset.setAlpha(Math.round(between(start.getAlpha(), end.getAlpha(), fraction)));
        return offset;
    }

    private static float between(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }
}
