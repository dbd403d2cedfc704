// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: guide overlays drawn
// over an activity, with holes around highlighted views.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
