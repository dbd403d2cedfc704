/*
 * Maps platform keys to ad behavior classes and builds one behavior per key on demand. The
 * constructor fills a static registry that is shared by every factory. getOrCreateADBehavior looks
 * the key up in that registry and creates the class through reflection. It then calls init and
 * caches the instance in this factory, so later calls get the same object.
 */
package com.dravavio.adcontroller;

import android.content.Context;

import com.dravavio.adcontroller.behavior.CsjADGroMoreBehavior;
import com.dravavio.adcontroller.behavior.KSADBehavior;
import com.dravavio.adcontroller.behavior.TTADBehavior;
import com.dravavio.adcontroller.behavior.UnionADBehavior;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class ADBehaviorFactory {

 /**
  * Static and shared by all factories, so it stays empty until the first factory is constructed.
  * Each later constructor call puts the same four entries again.
  */
 static final Map<String, Class<? extends AbsADBehavior>> adBehaviorClassMap = new HashMap<>();

    private Context context;
    private final Map<String, AbsADBehavior> adBehaviorMap = new HashMap<>();
    public ADBehaviorFactory(Context context) {
        // the platform registry is filled on every factory creation
        adBehaviorClassMap.put("csjplatform", TTADBehavior.class);
        adBehaviorClassMap.put("qqadnet", UnionADBehavior.class);
        adBehaviorClassMap.put("ksplatform", KSADBehavior.class);
        adBehaviorClassMap.put("csjgromore", CsjADGroMoreBehavior.class);
        this.context = context;
    }

    /**
     * A static check against the shared registry, so it returns false for every key until some
     * factory has been constructed.
     */
    public static boolean containADBehavior(String appId){
        return adBehaviorClassMap.containsKey(appId);
    }


    /**
     * Each registered class must have a public constructor that takes a single Context. On a
     * reflective failure the stack trace is printed, nothing is cached and null is returned, so
     * the next call tries again. A key missing from the registry is not handled here, so callers
     * check containADBehavior first.
     */
    public AbsADBehavior getOrCreateADBehavior(String appId) {
        if (!adBehaviorMap.containsKey(appId)) {
            try {

                Constructor<? extends AbsADBehavior> constructor = adBehaviorClassMap.get(appId).getConstructor(Context.class);
                AbsADBehavior adBehavior = constructor.newInstance(context);
                // init runs only once per key, right after construction, because later calls take
                // the cached instance.
                adBehavior.init(context);
                adBehaviorMap.put(appId, adBehavior);

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        return adBehaviorMap.get(appId);
    }
}
