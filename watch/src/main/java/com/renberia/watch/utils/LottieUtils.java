/*
 * Plays a Lottie animation downloaded from a URL inside a caller-given container, and clears the
 * container when playback ends or the download fails. payLottieAnima does the view work from the
 * container's message queue and hands loading to fromUrl. fromUrl reports each outcome to an
 * optional consumer: the composition on success, or null on failure or on an exception while
 * starting the load.
 */
package com.renberia.watch.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.dravavio.commondialog.dialog.LoadingDialog;
import com.dravavio.tool.utils.ResourceUtils;
import com.renberia.watch.R;

public class LottieUtils {

    /**
     * An empty or null url returns at once and leaves the container untouched.
     */
    public static void payLottieAnima(ViewGroup topViewGroup, final String url) {
        if (TextUtils.isEmpty(url))
            return;
        // Posted to the container so the view changes run from its message queue on the UI thread.
        topViewGroup.post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog loading = new LoadingDialog(topViewGroup.getContext());
                loading.setCustomView(R.layout.dialog_loading);
                loading.setCancelable(true);
                loading.setCanceledOnTouchOutside(true);

                // Earlier content, including a previous animation view, is cleared first, so the
                // new view fills the container alone.
                topViewGroup.removeAllViews();
                LottieAnimationView lav = new LottieAnimationView(topViewGroup.getContext());
                topViewGroup.addView(lav, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                LottieUtils.fromUrl(topViewGroup, url, new Consumer<LottieComposition>() {
                    @Override
                    public void accept(LottieComposition result) {
                        loading.dismiss();
                        // A null result means loading failed, and the container is emptied so no
                        // blank animation view is left behind.
                        if(null != result){
                            lav.addAnimatorListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // The listener removes itself, so the end cleanup runs only
                                    // once.
                                    lav.removeAnimatorListener(this);
                                    // When this boolean resource is true, the last frame stays on
                                    // screen for 2500 ms before the container is cleared;
                                    // otherwise the container is cleared as soon as playback ends.
                                    if (ResourceUtils.getBoolean(R.bool.isQihuChannel)){
                                        lav.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (lav != null && topViewGroup != null) {
                                                    lav.cancelAnimation();
                                                    topViewGroup.removeAllViews();
                                                }
                                            }
                                        }, 2500);
                                    }else {
                                        lav.cancelAnimation();
                                        topViewGroup.removeAllViews();
                                    }
                                }
                            });
                            // The end listener is attached before playAnimation, so the end of
                            // this run cannot be missed.
                            lav.setComposition(result);
                            lav.playAnimation();
                        }else{
                            topViewGroup.removeAllViews();
                        }
                    }
                });
            }
        });
    }

    /**
     * consumer may be null, and then the outcome is dropped. Both listeners hang off the same load
     * task, so the consumer gets either the composition or null from it. An exception thrown while
     * creating the task also yields null.
     */
    public static void fromUrl(@NonNull ViewGroup viewGroup, @NonNull String url, @Nullable final Consumer<LottieComposition> consumer){
        try {
            LottieCompositionFactory.fromUrl(viewGroup.getContext(),url)
                    .addFailureListener(new LottieListener<Throwable>() {
                        @Override
                        public void onResult(Throwable result) {
                            if(null != consumer){
                                consumer.accept(null);
                            }
                        }
                    })
                    .addListener(new LottieListener<LottieComposition>() {
                        @Override
                        public void onResult(LottieComposition result) {
                            if(null != consumer){
                                consumer.accept(result);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if(null != consumer){
                consumer.accept(null);
            }
        }
    }
}
