/*
 * Mutable banner data: CycleScrollView wraps a list of pages, each holding a tag and sub-pages
 * that carry an image, an appendix string and an integer function.
 */
package com.renberia.app.bean

class BannerBean {
    override fun toString(): String {
        return "BannerBean(CycleScrollView=$CycleScrollView)"
    }

    var CycleScrollView: CycleScrollViewBean? = null

    class CycleScrollViewBean {
        var pages: List<Page>? = null
    }

    class Page {
        var subPage: List<SubPage>? = null
        var tag: String? = null
        override fun toString(): String {
            return "Page(subPage=$subPage, tag=$tag)"
        }
    }

    class SubPage {
        var img: String? = null
        var imgFunctionAppendix: String? = null
        /**
         * Unlike the nullable strings beside it, this defaults to 0 rather than null.
         */
        var imgFunction = 0
        override fun toString(): String {
            return "SubPage(img=$img, imgFunctionAppendix=$imgFunctionAppendix, imgFunction=$imgFunction)"
        }
    }
}
