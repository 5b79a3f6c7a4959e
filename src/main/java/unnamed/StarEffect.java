package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.cia.lv.R;

@Metadata(bv = {1, 0, 3}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0010\t\n\u0002\b\u000b\n\u0002\u0018\u0002\n\u0002\b\b\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0004*+,-B/\u0012\u0006\u0010'\u001a\u00020&\u0012\u0006\u0010\u0013\u001a\u00020\u000e\u0012\u0006\u0010%\u001a\u00020\u000e\u0012\u0006\u0010\"\u001a\u00020\u0014\u0012\u0006\u0010\u0019\u001a\u00020\u0014\u00a2\u0006\u0004\b(\u0010)J\u000f\u0010\u0004\u001a\u00020\u0003H\u0014\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u000f\u0010\u0007\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\u0007\u0010\bJ\u0011\u0010\t\u001a\u0004\u0018\u00010\u0002H\u0014\u00a2\u0006\u0004\b\t\u0010\nJ\u000f\u0010\f\u001a\u00020\u000bH\u0014\u00a2\u0006\u0004\b\f\u0010\rR\u0019\u0010\u0013\u001a\u00020\u000e8\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u000f\u0010\u0010\u001a\u0004\b\u0011\u0010\u0012R\u0019\u0010\u0019\u001a\u00020\u00148\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0015\u0010\u0016\u001a\u0004\b\u0017\u0010\u0018R\"\u0010\u001f\u001a\u00020\u001a8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0007\u0010\u001b\u001a\u0004\b\u001c\u0010\u001d\"\u0004\b\u0010\u0010\u001eR\u0019\u0010\"\u001a\u00020\u00148\u0006@\u0006\u00a2\u0006\f\n\u0004\b \u0010\u0016\u001a\u0004\b!\u0010\u0018R\u0019\u0010%\u001a\u00020\u000e8\u0006@\u0006\u00a2\u0006\f\n\u0004\b#\u0010\u0010\u001a\u0004\b$\u0010\u0012\u00a8\u0006.", d2 = {"Lox;", "Lyz;", "Landroid/graphics/drawable/BitmapDrawable;", "Landroid/animation/Animator;", "v", "()Landroid/animation/Animator;", "Lfz3;", "o", "()V", "C", "()Landroid/graphics/drawable/BitmapDrawable;", "Landroid/graphics/Rect;", "i", "()Landroid/graphics/Rect;", "", "p", "I", "G", "()I", "x", "", "s", "Z", "E", "()Z", "endState", "", "J", "D", "()J", "(J)V", "delay", "r", "F", "initState", "q", "H", "y", "Landroid/content/Context;", "context", "<init>", "(Landroid/content/Context;IIZZ)V", "a", "b", "c", "d", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public final class StarEffect extends DrawableAnimation<BitmapDrawable> {
    private long delay;
    private final boolean endState;
    private final boolean initState;
    private final int x;
    private final int y;

    public StarEffect(@NotNull Context context, int x, int y, boolean initState, boolean endState) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.x = x;
        this.y = y;
        this.initState = initState;
        this.endState = endState;
    }

    @Override
    @Nullable
    public BitmapDrawable createDrawable() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return (BitmapDrawable) context.getResources().getDrawable(R.mipmap.pk_lose_star);
    }

    public final long getDelay() {
        return this.delay;
    }

    public final boolean isEndState() {
        return this.endState;
    }

    public final boolean isInitState() {
        return this.initState;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final void setDelay(long delay) {
        this.delay = delay;
    }

    @Override
    @NotNull
    public Rect getBounds() {
        int size = Component.dp2px(40.0f);
        int i = -size;
        return new Rect(i / 2, i / 2, size / 2, size / 2);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Pick the win-star transition from the initial and final state
        if (!this.initState && this.endState) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            applyInternal(new StarAppear(context));
        } else if (this.initState && !this.endState) {
            Context context2 = getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            applyInternal(new StarDisappear(context2));
        } else if (this.initState && this.endState) {
            Context context3 = getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "context");
            applyInternal(new StarHold(context3));
        }
    }

    @Override
    @NotNull
    public Animator createAnimator() {
        Offset offset = new Offset(this.x, this.y);
        ValueAnimator animator = ValueAnimator.ofObject(this, offset, offset);
        Intrinsics.checkNotNullExpressionValue(animator, "animator");
        animator.setDuration(10000L);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\"\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0086\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u000f\u0012\u0006\u0010\f\u001a\u00020\u000b\u00a2\u0006\u0004\b\r\u0010\u000eJ\u000f\u0010\u0004\u001a\u00020\u0003H\u0014\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u0011\u0010\u0006\u001a\u0004\u0018\u00010\u0002H\u0014\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u000f\u0010\t\u001a\u00020\bH\u0014\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\u000f", d2 = {"ox$a", "Lyz;", "Landroid/graphics/drawable/BitmapDrawable;", "Landroid/animation/Animator;", "v", "()Landroid/animation/Animator;", "D", "()Landroid/graphics/drawable/BitmapDrawable;", "Landroid/graphics/Rect;", "i", "()Landroid/graphics/Rect;", "Landroid/content/Context;", "context", "<init>", "(Lox;Landroid/content/Context;)V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public final class StarAppear extends DrawableAnimation<BitmapDrawable> {
        public StarAppear(@NotNull Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
        }

        @Override
        @NotNull
        public Rect getBounds() {
            int size = Component.dp2px(40.0f);
            int i = -size;
            return new Rect(i / 2, i / 2, size / 2, size / 2);
        }

        @Override
        @Nullable
        public BitmapDrawable createDrawable() {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            return (BitmapDrawable) context.getResources().getDrawable(R.mipmap.pk_win_star).mutate();
        }

        @Override
        @NotNull
        public Animator createAnimator() {
            Offset offset = new Offset(0.0f, (float) (-Component.dp2px(30.0f)));
            offset.setRotation(-360.0f);
            offset.setScale(3.0f);
            offset.setAlpha(0);
            Offset offset2 = new Offset(0.0f, 0.0f);
            ValueAnimator animator1 = ValueAnimator.ofObject(this, offset, offset2);
            Intrinsics.checkNotNullExpressionValue(animator1, "animator1");
            animator1.setInterpolator(new DecelerateInterpolator());
            animator1.setDuration(350);
            // Once the star has landed, start the shining frames
            animator1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(@Nullable Animator animator) {
                    Context context = StarAppear.this.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    StarEffect.this.applyInternal(StarEffect.this.new StarShine(context));
                }

                @Override
                public void onAnimationCancel(@Nullable Animator animator) {
                }

                @Override
                public void onAnimationRepeat(@Nullable Animator animator) {
                }

                @Override
                public void onAnimationStart(@Nullable Animator animator) {
                }
            });
            ValueAnimator animator2 = ValueAnimator.ofObject(this, offset2, offset2);
            Intrinsics.checkNotNullExpressionValue(animator2, "animator2");
            animator2.setDuration(10000);
            animator2.setInterpolator(new LinearInterpolator());
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setStartDelay(StarEffect.this.getDelay());
            animatorSet.playSequentially(animator1, animator2);
            return animatorSet;
        }
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\"\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0086\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u000f\u0012\u0006\u0010\f\u001a\u00020\u000b\u00a2\u0006\u0004\b\r\u0010\u000eJ\u000f\u0010\u0004\u001a\u00020\u0003H\u0014\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u0011\u0010\u0006\u001a\u0004\u0018\u00010\u0002H\u0014\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u000f\u0010\t\u001a\u00020\bH\u0014\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\u000f", d2 = {"ox$b", "Lyz;", "Landroid/graphics/drawable/BitmapDrawable;", "Landroid/animation/Animator;", "v", "()Landroid/animation/Animator;", "C", "()Landroid/graphics/drawable/BitmapDrawable;", "Landroid/graphics/Rect;", "i", "()Landroid/graphics/Rect;", "Landroid/content/Context;", "context", "<init>", "(Lox;Landroid/content/Context;)V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public final class StarDisappear extends DrawableAnimation<BitmapDrawable> {
        public StarDisappear(@NotNull Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
        }

        @Override
        @NotNull
        public Rect getBounds() {
            int size = Component.dp2px(40.0f);
            int i = -size;
            return new Rect(i / 2, i / 2, size / 2, size / 2);
        }

        @Override
        @Nullable
        public BitmapDrawable createDrawable() {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            return (BitmapDrawable) context.getResources().getDrawable(R.mipmap.pk_win_star).mutate();
        }

        @Override
        @NotNull
        public Animator createAnimator() {
            Offset offset = new Offset(0.0f, 0.0f);
            offset.setAlpha(255);
            Offset offset2 = new Offset(0.0f, 0.0f);
            offset2.setAlpha(0);
            offset2.setScale(3.0f);
            ValueAnimator animator1 = ValueAnimator.ofObject(this, offset, offset2);
            Intrinsics.checkNotNullExpressionValue(animator1, "animator1");
            animator1.setInterpolator(new DecelerateInterpolator());
            animator1.setDuration(800);
            ValueAnimator animator2 = ValueAnimator.ofObject(this, offset2, offset2);
            Intrinsics.checkNotNullExpressionValue(animator2, "animator2");
            animator2.setDuration(10000);
            animator2.setInterpolator(new LinearInterpolator());
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setStartDelay(StarEffect.this.getDelay());
            animatorSet.playSequentially(animator1, animator2);
            return animatorSet;
        }
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\"\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0086\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u000f\u0012\u0006\u0010\f\u001a\u00020\u000b\u00a2\u0006\u0004\b\r\u0010\u000eJ\u000f\u0010\u0004\u001a\u00020\u0003H\u0014\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u0011\u0010\u0006\u001a\u0004\u0018\u00010\u0002H\u0014\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u000f\u0010\t\u001a\u00020\bH\u0014\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\u000f", d2 = {"ox$c", "Lyz;", "Landroid/graphics/drawable/BitmapDrawable;", "Landroid/animation/Animator;", "v", "()Landroid/animation/Animator;", "C", "()Landroid/graphics/drawable/BitmapDrawable;", "Landroid/graphics/Rect;", "i", "()Landroid/graphics/Rect;", "Landroid/content/Context;", "context", "<init>", "(Lox;Landroid/content/Context;)V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public final class StarHold extends DrawableAnimation<BitmapDrawable> {
        public StarHold(@NotNull Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
        }

        @Override
        @NotNull
        public Rect getBounds() {
            int size = Component.dp2px(40.0f);
            int i = -size;
            return new Rect(i / 2, i / 2, size / 2, size / 2);
        }

        @Override
        @Nullable
        public BitmapDrawable createDrawable() {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            return (BitmapDrawable) context.getResources().getDrawable(R.mipmap.pk_win_star).mutate();
        }

        @Override
        @NotNull
        public Animator createAnimator() {
            Offset offset = new Offset(0.0f, 0.0f);
            ValueAnimator animator = ValueAnimator.ofObject(this, offset, offset);
            Intrinsics.checkNotNullExpressionValue(animator, "animator2");
            animator.setDuration(10000);
            animator.setInterpolator(new LinearInterpolator());
            return animator;
        }
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u001a\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0086\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u000f\u0012\u0006\u0010\t\u001a\u00020\b\u00a2\u0006\u0004\b\n\u0010\u000bJ\u000f\u0010\u0004\u001a\u00020\u0003H\u0014\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u000f\u0010\u0006\u001a\u00020\u0002H\u0014\u00a2\u0006\u0004\b\u0006\u0010\u0007\u00a8\u0006\f", d2 = {"ox$d", "Lb00;", "Ljh0;", "Landroid/graphics/Rect;", "i", "()Landroid/graphics/Rect;", "v", "()Ljh0;", "Landroid/content/Context;", "context", "<init>", "(Lox;Landroid/content/Context;)V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public final class StarShine extends FrameAnimation<FrameDrawable> {
        public StarShine(@NotNull Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
        }

        @Override
        @NotNull
        public FrameDrawable createDrawable() {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            FrameDrawable frameDrawable = new FrameDrawable(context, 41, new int[]{R.mipmap.pk_star_shining_0000, R.mipmap.pk_star_shining_0001, R.mipmap.pk_star_shining_0002, R.mipmap.pk_star_shining_0003, R.mipmap.pk_star_shining_0004, R.mipmap.pk_star_shining_0005, R.mipmap.pk_star_shining_0006, R.mipmap.pk_star_shining_0007, R.mipmap.pk_star_shining_0008, R.mipmap.pk_star_shining_0009, R.mipmap.pk_star_shining_0010, R.mipmap.pk_star_shining_0011, R.mipmap.pk_star_shining_0012, R.mipmap.pk_star_shining_0013, R.mipmap.pk_star_shining_0014, R.mipmap.pk_star_shining_0015, R.mipmap.pk_star_shining_0016, R.mipmap.pk_star_shining_0017, R.mipmap.pk_star_shining_0018, R.mipmap.pk_star_shining_0019, R.mipmap.pk_star_shining_0020, R.mipmap.pk_star_shining_0021});
            frameDrawable.setRepeat(false);
            return frameDrawable;
        }

        @Override
        @NotNull
        public Rect getBounds() {
            int size = Component.dp2px(180.0f);
            int i = -size;
            return new Rect(i / 2, i / 2, size / 2, size / 2);
        }
    }
}
