package unnamed;

import com.ixdevex.uplive.model.db.LiveListModel;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\b\u0018\u00002\u00020\u0001B\u000f\u0012\u0006\u0010\b\u001a\u00020\u0002\u00a2\u0006\u0004\b\t\u0010\u0007R\"\u0010\b\u001a\u00020\u00028\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0003\u0010\u0004\u001a\u0004\b\u0003\u0010\u0005\"\u0004\b\u0006\u0010\u0007\u00a8\u0006\n", d2 = {"Lqo0;", "", "Lcom/ixdevex/uplive/model/db/LiveListModel;", "a", "Lcom/ixdevex/uplive/model/db/LiveListModel;", "()Lcom/ixdevex/uplive/model/db/LiveListModel;", "b", "(Lcom/ixdevex/uplive/model/db/LiveListModel;)V", "endModel", "<init>", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public final class LiveListHolder2 {

    @NotNull
    private LiveListModel endModel;

    public LiveListHolder2(@NotNull LiveListModel endModel) {
        Intrinsics.checkNotNullParameter(endModel, "endModel");
        this.endModel = endModel;
    }

    @NotNull
    public final LiveListModel getEndModel() {
        return this.endModel;
    }

    public final void setEndModel(@NotNull LiveListModel liveListModel) {
        Intrinsics.checkNotNullParameter(liveListModel, "<set-?>");
        this.endModel = liveListModel;
    }
}
