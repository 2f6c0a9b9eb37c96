/*
 * Tracks a single page cursor for a paged list. It applies each loaded page both to a
 * SmartRefreshLayout and to the adapter's backing list. Callers set or advance pageNo, load the
 * data, then pass the result to finishRefresh and adapterProcessData. Both methods read the same
 * pageNo to tell a first-page refresh from a load-more.
 */
package com.ww.tracknew.baseviewmodel.resouce

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ww.tracknew.baseviewmodel.Page

internal class RefreshLayoutHelper : RefreshLayoutInterface {

    /**
     * Created on first access and kept for the helper's lifetime; every getter and setter here
     * works on this one instance.
     */
    private val pageBean: Page by lazy { Page() }

    override fun <T : List<*>> finishRefresh(t: T?, refreshLayout: SmartRefreshLayout?) {
        // Page 1 means a pull-to-refresh, so the header animation ends; any later page ends the
        // footer's load-more animation, each after a 1 ms delay.
        if (getPage().pageNo == 1) {
            refreshLayout?.finishRefresh(1)
        } else {
            refreshLayout?.finishLoadMore(1)
        }
        // A null result marks no more data; otherwise a short page ends paging, e.g. pageSize 10
        // with 7 items sets no-more-data, while 10 items keeps load-more open.
        if (null == t) {
            refreshLayout?.setEnableLoadMore(true)
            refreshLayout?.setNoMoreData(true)
        } else {
            refreshLayout?.setEnableLoadMore(true)
            //------------- 如果获取的数据小于第一页的数量，则没有更多数据，刷新控件上拉加载
            refreshLayout?.setNoMoreData(t.size < getPage().pageSize)
        }
    }

    override fun <T> adapterProcessData(source: List<T>?, target: ArrayList<T>) {
        if (source != null) {
            // On page 1 the old list is replaced, on later pages the new items are appended; a
            // null source leaves target untouched.
            if (getPage().pageNo == 1) {
                target.clear()
            }
            target.addAll(source)
        }
    }

    override fun <T : List<*>> finishRefreshWithoutPage(t: T?, refreshLayout: SmartRefreshLayout?) {
        // Used for lists without paging: the header finishes at once and load-more is marked
        // exhausted whether or not t is null.
        refreshLayout?.finishRefresh(0)
        if (null == t) {
            refreshLayout?.setEnableLoadMore(true)
            refreshLayout?.setNoMoreData(true)
        } else {
            refreshLayout?.setEnableLoadMore(true)
            refreshLayout?.setNoMoreData(true)
        }
    }

    override fun getPage(): Page {
        return pageBean
    }

    override fun setPage(value: Page) {
    }

    override fun setPageSize(pageSize: Int) {
        getPage().pageSize = pageSize
    }

    override fun setPageNo(pageNo: Int) {
        getPage().pageNo = pageNo
    }

    override fun setAddPageNo() {
        getPage().pageNo += 1
    }

    override fun getPageSize(): Int {
        return getPage().pageSize
    }

    override fun getPageNo(): Int {
        return getPage().pageNo
    }
}
