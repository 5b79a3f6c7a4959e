/*
 * Stand-in for the danmaku library's settings (master.flame.danmaku). It keeps what the app sets
 * and makes comments. The short method names are the ones the app's files call: H style, L merging
 * of repeated comments, X scroll speed, W text scale, C renderer and cache hooks, S most lines per
 * comment type, u overlapping allowed per type, G margin between comments, c align to the bottom.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseDanmaku;
import unnamed.CacheStufferAdapter;
import unnamed.DanmakuRenderer;

public class DanmakuContext {
    /** Makes comments. */
    public final Factory A = new Factory();

    private int style;
    private float styleValue;
    private boolean duplicateMerging;
    private float scrollSpeedFactor = 1f;
    private float textScale = 1f;
    private DanmakuRenderer renderer;
    private CacheStufferAdapter cacheStuffer;
    private final Map<Integer, Integer> maximumLines = new HashMap<>();
    private final Map<Integer, Boolean> overlapping = new HashMap<>();
    private int margin;
    private boolean alignBottom;

    public static DanmakuContext e() {
        return new DanmakuContext();
    }

    public DanmakuContext H(int style, float value) {
        this.style = style;
        this.styleValue = value;
        return this;
    }

    public DanmakuContext L(boolean enabled) {
        duplicateMerging = enabled;
        return this;
    }

    public DanmakuContext X(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext W(float scale) {
        textScale = scale;
        return this;
    }

    public DanmakuContext C(DanmakuRenderer renderer, CacheStufferAdapter cacheStuffer) {
        this.renderer = renderer;
        this.cacheStuffer = cacheStuffer;
        return this;
    }

    public DanmakuContext S(Map<Integer, Integer> linesByType) {
        maximumLines.clear();
        if (linesByType != null) {
            maximumLines.putAll(linesByType);
        }
        return this;
    }

    public DanmakuContext u(Map<Integer, Boolean> overlappingByType) {
        overlapping.clear();
        if (overlappingByType != null) {
            overlapping.putAll(overlappingByType);
        }
        return this;
    }

    public DanmakuContext G(int margin) {
        this.margin = margin;
        return this;
    }

    public DanmakuContext c(boolean alignBottom) {
        this.alignBottom = alignBottom;
        return this;
    }

    public static final class Factory {
        private Factory() {
        }

        /** A new comment of the given type (a positive number), or null for any other. */
        public BaseDanmaku b(int type) {
            return type > 0 ? new BaseDanmaku() : null;
        }
    }
}
