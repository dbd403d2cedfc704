// Stands in for android.viewbinding.ViewBinding of com.android.databinding:viewbinding, which is served at no
// version; the old data-binding library's ViewDataBinding implements it.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
