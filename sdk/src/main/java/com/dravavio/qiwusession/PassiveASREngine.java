/*
 * Fans passive speech-recognition events out to any number of registered listeners and forwards
 * control calls to one PassiveASRActionMapping. The constructor gives the mapping a single
 * internal listener, and each of its callbacks loops over the registered set, so events reach
 * listeners in registration order. startListener, triggerStart and the other control methods are
 * thin pass-throughs, and results come back only through the registered listeners.
 */
package com.dravavio.qiwusession;

import com.dravavio.qiwuservice.ErrorInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 被动语音识别
 */
public class PassiveASREngine {
    
    /**
     * Created once in the constructor; every control call and enable() goes through it.
     */
    PassiveASRActionMapping passiveASRActionMapping;
    
    /**
     * A LinkedHashSet keeps registration order and ignores a listener that is already registered.
     */
    private final Set<OnPassiveASRListener> onPassiveASRListeners;
    
    PassiveASREngine() {
        onPassiveASRListeners = new LinkedHashSet<>();
        // The internal listener passed here is the only one the mapping knows about; it relays
        // each event to whatever listeners are in the set at that moment.
        passiveASRActionMapping = new PassiveASRActionMapping(new OnPassiveASRListener() {
            @Override
            public void onStart() {
                // Iterating over a copy lets a listener register or unregister itself inside the
                // callback without a ConcurrentModificationException; such changes take effect
                // from the next event.
                for (final OnPassiveASRListener listener : new ArrayList<>(onPassiveASRListeners)) {
                    listener.onStart();
                }
            }
            
            @Override
            public void onStop() {
                for (final OnPassiveASRListener listener : new ArrayList<>(onPassiveASRListeners)) {
                    listener.onStop();
                }
            }
            
            @Override
            public void onSub() {
                for (final OnPassiveASRListener listener : new ArrayList<>(onPassiveASRListeners)) {
                    listener.onSub();
                }
            }
            
            @Override
            public void onSpeechBegin() {
                for (final OnPassiveASRListener listener : new ArrayList<>(onPassiveASRListeners)) {
                    listener.onSpeechBegin();
                }
            }
            
            @Override
            public void onVolumeChanged(int volume) {
                for (final OnPassiveASRListener listener : new ArrayList<>(onPassiveASRListeners)) {
                    listener.onVolumeChanged(volume);
                }
            }
            
            @Override
            public void onSpeechEnd() {
                for (final OnPassiveASRListener listener : new ArrayList<>(onPassiveASRListeners)) {
                    listener.onSpeechEnd();
                }
            }
            
            @Override
            public void onRecognizePartial(String result) {
                for (final OnPassiveASRListener listener : new ArrayList<>(onPassiveASRListeners)) {
                    listener.onRecognizePartial(result);
                }
            }
            
            @Override
            public void onRecognizeResult(String result) {
                for (final OnPassiveASRListener listener : new ArrayList<>(onPassiveASRListeners)) {
                    listener.onRecognizeResult(result);
                }
            }
            
            @Override
            public void onRecognizeError(ErrorInfo error) {
                for (final OnPassiveASRListener listener : new ArrayList<>(onPassiveASRListeners)) {
                    listener.onRecognizeError(error);
                }
            }
        });
    }
    
    public void registerOnPassiveASRListener(OnPassiveASRListener onPassiveASRListener) {
        // Adding a listener that is already registered has no effect, so it is still called once
        // per event.
        onPassiveASRListeners.add(onPassiveASRListener);
    }
    
    public void unregisterOnPassiveASRListener(OnPassiveASRListener onPassiveASRListener) {
        onPassiveASRListeners.remove(onPassiveASRListener);
    }
    
    public void startListener() {
        passiveASRActionMapping.startListener();
    }
    
    public void stopListener() {
        passiveASRActionMapping.stopListener();
    }
    
    public void triggerStart() {
        passiveASRActionMapping.triggerStart();
    }
    
    public void triggerSub() {
        passiveASRActionMapping.triggerSub();
    }
    
    public void triggerStop() {
        passiveASRActionMapping.triggerStop();
    }
    
    /**
     * Reports whether the passive ASR ability is available, as the mapping answers it.
     */
    public boolean enable() {
        return passiveASRActionMapping.enable();
    }
}
