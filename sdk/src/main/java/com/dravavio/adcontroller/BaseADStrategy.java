/*
 * Base for ad strategies that hold a priority-ordered list of platform configs and a behavior
 * factory for subclasses to load ads through. putADConfig sorts each incoming batch and appends it
 * to the shared list. Subclasses read that list through getAdConfigList to decide the order in
 * which platforms are tried. Results are reported through OnTotalADCallback. The strategy attaches
 * itself as an observer of the given lifecycle, but its lifecycle hooks are empty.
 */
package com.dravavio.adcontroller;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.renberia.lib.Global;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.bean.ad.ADConfig;
import com.renberia.lib.module.ad.IADManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public abstract class BaseADStrategy implements LifecycleObserver {
    private final ADBehaviorFactory adBehaviorFactory;

    private final List<ADConfig> adConfigList = new ArrayList<>();


    public BaseADStrategy(final Context context, final LifecycleOwner lifecycleOwner) {
        this.adBehaviorFactory = new ADBehaviorFactory(context);

        // androidx Lifecycle requires addObserver to be called on the main thread, so registration
        // is posted there. Lifecycle events that happen before the posted task runs are not
        // delivered to this observer.
        Global.getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                lifecycleOwner.getLifecycle().addObserver(BaseADStrategy.this);
            }
        });
    }

    /**
     * Each batch is sorted on its own and then appended, so configs from an earlier call always
     * come before those from a later call, whatever their priority.
     */
    public void putADConfig(List<ADConfig> adConfigLis) {
        adConfigList.addAll(countADConfigPriority(adConfigLis));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

    }

    /**
     * Groups configs into buckets by priority and returns the buckets highest priority first.
     * Within a bucket the order comes from the comparator below. Example: priorities 1, 3, 3 give
     * both priority-3 configs first, then the priority-1 config.
     */
    public List<ADConfig> countADConfigPriority(List<ADConfig> adConfigList) {
        TreeMap<Integer, TreeSet<ADConfig>> sortedMap = new TreeMap<>();
        for (ADConfig adConfig : adConfigList) {
            if (!sortedMap.containsKey(adConfig.getPriority())) {
                sortedMap.put(adConfig.getPriority(), new TreeSet<>(new Comparator<ADConfig>() {
                    @Override
                    public int compare(ADConfig o1, ADConfig o2) {
                        // When the sum is positive, a random number in [0, sum) is drawn, but it
                        // cancels out below.
                        int sum = o1.getSelectProbability() + o2.getSelectProbability();
                        int result;
                        if (sum <= 0) {
                            result = 0;
                        } else {
                            int random = new Random().nextInt(sum);
                            // Simplifies to p2 - p1. Example: p1=30 and p2=70 give 40, so the
                            // config with 70 sorts first, and within a bucket higher
                            // selectProbability comes first.
                            result = (random - o1.getSelectProbability()) - (random - o2.getSelectProbability());
                        }
                        // Equal probabilities, or a sum of zero or less, are replaced by a random
                        // int. This puts such configs in random order instead of letting TreeSet
                        // treat them as duplicates.
                        result = result == 0 ? new Random().nextInt() : result;
                        return result;
                    }
                }));
            }

            sortedMap.get(adConfig.getPriority()).add(adConfig);
        }


        List<ADConfig> adConfigListTemp = new ArrayList<>();
        // descendingMap walks the priority keys from largest to smallest.
        for(Set<ADConfig> treeSet : sortedMap.descendingMap().values()){
            adConfigListTemp.addAll(treeSet);
        }
        return adConfigListTemp;
    }

    private List<ADConfig> sortInfoStream(List<ADConfig> adConfigList){
        List<ADConfig> infoStreamADConfigList = new ArrayList<>(adConfigList);
        Collections.sort(infoStreamADConfigList, new Comparator<ADConfig>() {
            @Override
            public int compare(ADConfig o1, ADConfig o2) {
                return o2.getPriority() - o1.getPriority();
            }
        });

        return infoStreamADConfigList;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

    }

    public ADBehaviorFactory getAdBehaviorFactory() {
        return adBehaviorFactory;
    }

    public List<ADConfig> getAdConfigList() {
        return adConfigList;
    }
    public abstract void loadLaunchAD(ViewGroup adParent,
                                      OnTotalADCallback onTotalADCallback,
                                      IADManager.OnLaunchADEventListener eventListener);
    public abstract void loadInsertAD(ViewGroup adParent,
                                      OnTotalADCallback onTotalADCallback,
                                      IADManager.OnInsertADEventListener eventListener);

    public abstract void loadRewardAD(Activity activity,
                                      OnTotalADCallback onTotalADCallback,
                                      IADManager.IRewardAdListener eventListener);
    public abstract void loadInfoAD(ViewGroup adParent,
                                      OnTotalADCallback onTotalADCallback,
                                      IADManager.OnInfoADEventListener eventListener);

    /**
     * onADError and onADSuccess report the outcome of each config that is tried. onTotalADError
     * reports that the whole list ran out without success.
     */
    public interface OnTotalADCallback{
        void onADError(ADConfig adConfig, String errorCode, String errorMessage);
        void onADSuccess(ADConfig adConfig, ADResultBean adResultBean);
        void onTotalADError();
    }


}
