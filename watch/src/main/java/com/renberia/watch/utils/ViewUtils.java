/*
 * Makes a view's click action fire at most once: the view's tag is a one-shot flag, set to true
 * here and to false on the first click.
 */
package com.renberia.watch.utils;

import android.view.View;

import androidx.core.util.Consumer;

public class ViewUtils {

    public static void onlyClickView(View view, Consumer<View> consumer){
        view.setTag(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is cast to boolean, so code elsewhere that sets this view's tag to
                // another type will break clicks.
                if((boolean) v.getTag()){
                    v.setTag(false);
                    consumer.accept(v);
                }
            }
        });
    }
}
