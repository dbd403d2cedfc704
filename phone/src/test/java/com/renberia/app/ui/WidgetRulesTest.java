package com.renberia.app.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.util.AttributeSet;
import android.view.View;

import com.dravavio.widget.ratioview.RatioImageView;
import com.dravavio.widget.statelayout.StateLayout;
import com.renberia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {

    /** The list screens switch their StateLayout by the state tags: one child shows, the others go. */
    @Test
    public void stateLayoutShowsOnlyTheTaggedChild() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StateLayout stateLayout = new StateLayout(activity);
        View content = child(stateLayout, activity.getString(R.string.state_tag_content));
        View empty = child(stateLayout, activity.getString(R.string.state_tag_empty));
        View error = child(stateLayout, activity.getString(R.string.state_tag_error));

        stateLayout.showView(activity.getString(R.string.state_tag_error));
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());

        stateLayout.showView(activity.getString(R.string.state_tag_content));
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        // The watch's ranking screens show "" while they load: no child is left showing.
        stateLayout.showView("");
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    /** A 2:1 RatioImageView, as a layout gives it, is half as high as it is wide. */
    @Test
    public void ratioImageViewFollowsItsWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.widthRatio, "2")
                .addAttribute(R.attr.heightRatio, "1")
                .build();
        RatioImageView imageView = new RatioImageView(activity, attrs);

        imageView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));

        assertEquals(300, imageView.getMeasuredWidth());
        assertEquals(150, imageView.getMeasuredHeight());
    }

    private static View child(StateLayout stateLayout, String tag) {
        View view = new View(stateLayout.getContext());
        view.setTag(tag);
        stateLayout.addView(view);
        return view;
    }
}
