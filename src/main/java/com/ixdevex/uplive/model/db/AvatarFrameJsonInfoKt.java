/*
 * Parses a JSON string into an AvatarFrameJsonInfo with Gson, logging any parse failure and
 * returning null instead of throwing.
 */
package com.ixdevex.uplive.model.db;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.Logger;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

@NBSInstrumented
public final class AvatarFrameJsonInfoKt {

    
    @Nullable
    public static final AvatarFrameJsonInfo toAvatarFrameJsonInfo(@NotNull String $this$toAvatarFrameJsonInfo) {
        // Runs outside the try block, so a null receiver throws to the caller instead of being
        // logged and turned into null.
        Intrinsics.checkNotNullParameter($this$toAvatarFrameJsonInfo, "$this$toAvatarFrameJsonInfo");
        try {
            Gson gson = new Gson();
            return NBSGsonInstrumentation.fromJson(gson, $this$toAvatarFrameJsonInfo, AvatarFrameJsonInfo.class);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }
}
