// Stand-in for WheelView (com.contrarywind), which no registry serves: told the index a wheel stops on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
