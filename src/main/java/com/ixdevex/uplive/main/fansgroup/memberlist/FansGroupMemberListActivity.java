/*
 * Opens the member list of one host's fan group and feeds it pages from the network. A presenter
 * subclass turns each load-page message into a member page request and hands the answer to the
 * list's showPage together with the page number asked for. The list is built before the first
 * message is sent, so the callback always finds it.
 */
package com.ixdevex.uplive.main.fansgroup.memberlist;

import android.os.Bundle;
import android.os.Message;

import com.ixdevex.uplive.base.BaseUpActivity;

import unnamed.FansGroupNetApi;
import unnamed.FragmentPresenter2;

/**
 * The members of a host's fan group (extra "groupId", the host), a page more at the end of the
 * list ({@link FansGroupMemberListDC}).
 */
public class FansGroupMemberListActivity extends BaseUpActivity {

    private FansGroupMemberListDC page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, and that uid is still used for every page request.
        long anchorUid = getIntent().getLongExtra("groupId", 0L);
        FansGroupNetApi api = new FansGroupNetApi(this);
        FragmentPresenter2 presenter = new FragmentPresenter2(this) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == FansGroupMemberListDC.MSG_LOAD_PAGE) {
                    int pageNo = msg.arg1;
                    // pageNo is captured per request so showPage is told which page this answer
                    // belongs to.
                    api.getMemberPage(anchorUid, pageNo, result -> page.showPage(pageNo, result));
                }
            }
        };
        page = new FansGroupMemberListDC(presenter);
        presenter.setDataController(page);
        setContentView(page.rootView);
        // Asks for page 1 through the same message path that later pages use.
        presenter.sendMessage(presenter.obtainMessage(FansGroupMemberListDC.MSG_LOAD_PAGE, 1, 0));
    }
}
