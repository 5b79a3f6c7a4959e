package com.ixdevex.uplive.main.upload;

import com.ixdevex.uplive.gd.ClientReportModelDao;
import com.ixdevex.uplive.gd.DaoSession;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import unnamed.AppState;
import unnamed.DaoManager;
import unnamed.Logger;
import kotlin.Metadata;
import unnamed.NetworkCallbacks;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\u0010\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\u0004\u001a\u00020\u00032\u000e\u0010\u0002\u001a\n \u0001*\u0004\u0018\u00010\u00000\0H\n\u00a2\u0006\u0004\b\u0004\u0010\u0005"}, d2 = {"Lcom/ixdevex/uplive/proto/ResultResponse$Code;", "kotlin.jvm.PlatformType", "it", "Lfz3;", "b", "(Lcom/ixdevex/uplive/proto/ResultResponse$Code;)V"}, k = 3, mv = {1, 4, 0})
public final class ReportDeleteCallback<T> implements NetworkCallbacks.SuccessCallback<ResultResponse.Code> {
    public final List sentReports;

    public ReportDeleteCallback(List list) {
        this.sentReports = list;
    }

    @Override
    public final void onSuccess(ResultResponse.Code code) {
        ClientReportModelDao clientReportModelDao;
        if (code != null && code == ResultResponse.Code.SC_SUCCESS && this.sentReports != null) {
            try {
                ClientReporter clientReporter = ClientReporter.INSTANCE;
                if (ClientReporter.access$getReportModelDao$p(clientReporter) == null) {
                    DaoManager instance = DaoManager.getInstance(AppState.appContext);
                    DaoSession daoSession = instance != null ? instance.getDaoSession() : null;
                    if (daoSession != null) {
                        clientReportModelDao = daoSession.getClientReportModelDao();
                    } else {
                        clientReportModelDao = null;
                    }
                    ClientReporter.access$setReportModelDao$p(clientReporter, clientReportModelDao);
                }
                AbstractDao reportModelDao = ClientReporter.access$getReportModelDao$p(clientReporter);
                if (reportModelDao != null) {
                    reportModelDao.deleteInTx(this.sentReports);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            String tag = ClientReporter.access$getTAG$p(ClientReporter.INSTANCE);
            Logger.debug(tag, "report success delete count " + this.sentReports.size());
        }
    }
}
