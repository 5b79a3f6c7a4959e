/*
 * Builds the member list's load-more scroll listener, which asks for the next page through the
 * DC's handler and uses the DC's hasMore and loading flags as guards.
 */
package com.ixdevex.uplive.main.fansgroup.memberlist

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 加载更多侦听器
 */
internal fun FansGroupMemberListLoadMoreListener(dc: FansGroupMemberListDC, manager: LinearLayoutManager): FansGroupMemberListDC.LoadMoreOnScrollListener = with(dc) {
    // 内部类需要外部实例，由 with 提供
    object : FansGroupMemberListDC.LoadMoreOnScrollListener(manager) {

        override fun onLoadMore() {
            if (!dc.hasMore() || dc.isLoading()) {
                return
            }
            // The flag is set before the request, so later scroll callbacks return early until it
            // is cleared.
            dc.setLoading(true)
            val handler = dc.loadHandler()
            val messageHandler = dc.loadHandler()
            // The page number goes up first, so going from page 1 sends 2 as arg1 of message 1001.
            dc.setCurrentPage(dc.currentPage() + 1)
            // 请求下一页
            handler.sendMessage(messageHandler.obtainMessage(1001, dc.currentPage(), 0))
        }
    }
}
