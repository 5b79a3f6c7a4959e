package com.ixdevex.uplive.main.upload;

import com.ixdevex.uplive.proto.ReportAppEvent;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\b\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0003\u001a\u00020\0H\n\u00a2\u0006\u0004\b\u0001\u0010\u0002"}, d2 = {"Lfz3;", "run", "()V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
public final class ReportFlushTask implements Runnable {
    public static final ReportFlushTask INSTANCE = new ReportFlushTask();

    @Override
    public final void run() {
        try {
            Thread.sleep(2000);
            ClientReporter clientReporter = ClientReporter.INSTANCE;
            ReportAppEvent.Request.Builder loginErrorBuilderValue = clientReporter.getLoginErrorBuilder();
            if (loginErrorBuilderValue != null) {
                ReportAppEvent.Request build = loginErrorBuilderValue.build();
                if (build != null) {
                    // The second argument keeps its default value (mask 2).
                    ClientReporter.sendRequest$default(clientReporter, build, null, 2, null);
                    clientReporter.setLoginErrorBuilder(null);
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
