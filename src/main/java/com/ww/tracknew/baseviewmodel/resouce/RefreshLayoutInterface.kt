package com.ww.tracknew.baseviewmodel.resouce

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ww.tracknew.baseviewmodel.Page

/**
 * A page number of 1 means a fresh load: finishRefresh closes the header and adapterProcessData
 * clears the list first.
 */
internal interface RefreshLayoutInterface {

    /**
     * 公用方法抽离，用来删选是否需要加载更多数据
     *
     * @param t            用泛型接收数据
     * @param refreshLayout smartRefreshLayout
     * @param <T>          数据类型
     */
    fun <T : List<*>> finishRefresh(t: T?, refreshLayout: SmartRefreshLayout?)

    /**
     * 适配器适配数据
     *
     * @param source :数据源头(从服务器拿到的数据)
     * @param target :存放容器(将适配的数据放在其中)
     * @param <T>    数据类型
     */
    fun <T> adapterProcessData(source: List<T>?, target: ArrayList<T>)

    /**
     * 公用方法抽离，用来删选是否需要加载更多数据
     *
     * @param t            用泛型接收数据
     * @param refreshLayout 刷新控件
     * @param <T>          数据类型
     */
    fun <T : List<*>> finishRefreshWithoutPage(t: T?, refreshLayout: SmartRefreshLayout?)


    fun getPage(): Page

    fun setPage(value: Page)

    fun setPageSize(pageSize: Int)

    fun setPageNo(pageNo: Int)

    /**
     * Moves pageNo forward by one before a load-more request.
     */
    fun setAddPageNo()

    fun getPageSize(): Int

    fun getPageNo(): Int

}
