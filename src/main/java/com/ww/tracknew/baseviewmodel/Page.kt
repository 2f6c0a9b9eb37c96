package com.ww.tracknew.baseviewmodel

/** Where a paged list stands: the page to ask for next and the rows a page holds. */
class Page {
    var pageNo = 1
    var pageSize = 20
}
