// Stand-in for RollViewPager (com.jude.rollviewpager), which no registry serves: the page hint a
// RollPagerView keeps in step with its pages.
package com.jude.rollviewpager;

public interface HintView {

    void initView(int length);

    void setCurrent(int current);
}
