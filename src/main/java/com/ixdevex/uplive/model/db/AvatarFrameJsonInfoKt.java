package com.ixdevex.uplive.model.db;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.Logger;
import unnamed.Nullable2;
import unnamed.io4;
import unnamed.k94;

@NBSInstrumented
public final class AvatarFrameJsonInfoKt {

    
    @Nullable2
    public static final AvatarFrameJsonInfo toAvatarFrameJsonInfo(@io4 String $this$toAvatarFrameJsonInfo) {
        k94.q($this$toAvatarFrameJsonInfo, "$this$toAvatarFrameJsonInfo");
        try {
            Gson gson = new Gson();
            return NBSGsonInstrumentation.fromJson(gson, $this$toAvatarFrameJsonInfo, AvatarFrameJsonInfo.class);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }
}
