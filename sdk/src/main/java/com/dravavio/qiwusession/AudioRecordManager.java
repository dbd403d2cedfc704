/*
 * Process-wide singleton that shares one microphone recording among any number of output streams.
 * Streams are added and removed through connectStream and disconnectStream. After each change,
 * check starts recording when the set becomes non-empty and stops it when the set becomes empty. A
 * background thread started in the constructor reads the recording stream for the life of the
 * process and copies each chunk to every connected stream.
 */
package com.dravavio.qiwusession;

import com.dravavio.actionmanager.ActionManager;
import com.dravavio.define.ActionDefine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AudioRecordManager implements BaseHelper.HelperOwnerBehavior {

    /**
     * Created eagerly when the class loads, so the copy thread starts on first use of the class.
     */
    private static AudioRecordManager instance = new AudioRecordManager();

    public static AudioRecordManager getInstance() {
        return instance;
    }

    private AudioRecordManager() {
        abilityNameMap = new HashMap<>();
        // Only the recording ability is mapped, and the AudioRecordHelper sends its events through
        // this map.
        abilityNameMap.put(ActionDefine.ABILITY_AUDIO_RECORD, ActionManager.getInstance().getDefaultActionName(ActionDefine.ABILITY_AUDIO_RECORD));

        // Field initializers run before this constructor body, so audioRecordHelper and
        // audioStreams already exist when the thread starts.
        StreamThread streamThread = new StreamThread();
        streamThread.start();
    }

    private AudioRecordHelper audioRecordHelper = new AudioRecordHelper(this);

    /**
     * Synchronized because connect and disconnect calls come from callers' threads while the copy
     * thread iterates the set.
     */
    private Set<OutputStream> audioStreams = Collections.synchronizedSet(new HashSet<OutputStream>());

    public void connectStream(OutputStream outputStream) {
        audioStreams.add(outputStream);
        check();
    }

    /**
     * Removal depends on equals and hashCode, so callers must pass an equal stream object.
     */
    public void disconnectStream(OutputStream outputStream) {
        audioStreams.remove(outputStream);
        check();
    }

    // records only while at least one stream is connected
    private void check() {
        if (audioStreams.isEmpty()) {
            if (audioRecordHelper.isWorking()) {
                audioRecordHelper.stop();
            }
        } else {
            if (!audioRecordHelper.isWorking()) {
                audioRecordHelper.start();
            }
        }
    }

    // copies recorded audio to every connected stream
    private class StreamThread extends Thread {
        @Override
        public void run() {
            super.run();


            // The input stream is fetched once, and every later read uses that same stream.
            InputStream audioStream = audioRecordHelper.getAudioStream();
            byte[] buffer = new byte[4096];
            int len ;
            while (true) {
                try {
                    // Only positive reads are forwarded. A read of zero or -1 writes nothing, and
                    // the loop goes on.
                    if ((len = audioStream.read(buffer)) > 0) {
                        // Iterating a snapshot lets streams be added or removed during a write
                        // without a ConcurrentModificationException. A stream removed after the
                        // snapshot is taken may still get this one chunk.
                        for (OutputStream outputStream : new ArrayList<>(audioStreams)) {
                            try {
                                outputStream.write(buffer, 0, len);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    Map<String, String> abilityNameMap;

    @Override
    public Map<String, String> getAbilityNameMap() {
        return abilityNameMap;
    }
}
