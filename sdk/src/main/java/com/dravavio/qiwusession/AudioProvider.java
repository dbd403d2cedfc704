/*
 * Shares one microphone stream among any number of consumers through a chain of stream-processing
 * abilities. init chooses the chained abilities. The first connectInputPipeline starts recording
 * and every chained ability, then launches one worker per link. Removing the last consumer stops
 * them and cancels the workers. Each worker copies chunks from one stage's output pipeline to the
 * next stage's input pipelines through that link's filter, and the last link feeds every connected
 * consumer.
 */
package com.dravavio.qiwusession;

import android.util.Log;

import com.dravavio.action.ActionManager;
import com.dravavio.action.ByteWrapper;
import com.dravavio.action.InputPipeline;
import com.dravavio.action.OutputPipeline;
import com.dravavio.qiwuservice.ErrorInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public class AudioProvider {
  private static AudioProvider instance = new AudioProvider();
  /**
   * When true as workers start, each link also writes the unfiltered chunks it reads to a PCM file
   * in the external cache dir, named by link index and overwritten on each start.
   */
  public static boolean saveAudio = false;

  private final AudioRecordActionMapping audioRecordActionMapping = new AudioRecordActionMapping(new OnCommonErrorListener() {
    @Override
    public void onError(ErrorInfo errorInfo) {
      Log.d("AudioProvider", errorInfo.toString());
    }
  });
  /**
   * The order of this list is the order of the processing chain.
   */
  private final List<String> availableAbility = new ArrayList<>();
  private final Map<String, StreamProtocolActionMapping> streamProtocolActionMappingMap = new HashMap<>();
  private final Map<String, AudioFilter> audioFilterMap = new HashMap<>();
  private final AtomicReference<AudioFilter> finalAudioFilterReference = new AtomicReference<>();
  /**
   * A live list that the last worker rereads for every chunk, so consumers added while running get
   * audio without restarting workers.
   */
  private final List<InputPipeline> consumePipedList = new CopyOnWriteArrayList<>();
  private final AtomicReference<ExecutorService> executorServiceReference = new AtomicReference<>();
  private final List<Future> futureList = new ArrayList<>();

  public static AudioProvider getInstance() {
    return instance;
  }

  private AudioProvider() {
  }

  public void init() {
    init(new String[]{}, new HashMap<String, AudioFilter>(), null);
  }

  /**
   * Only abilities the ActionManager reports as present are kept, in array order. Filters are
   * keyed by ability name, and a missing key leaves that link unfiltered.
   */
  public void init(String[] abilities, Map<String, AudioFilter> audioFilterMap, AudioFilter finalAudioFilter) {
    for (String ability : abilities) {
      if (ActionManager.getInstance().containAbility(ability)) {
        availableAbility.add(ability);
        streamProtocolActionMappingMap.put(ability, new StreamProtocolActionMapping(ability, new OnCommonErrorListener() {
          @Override
          public void onError(ErrorInfo errorInfo) {
            Log.d("AudioProvider", errorInfo.toString());
          }
        }));
      }
    }
    this.audioFilterMap.putAll(audioFilterMap);
    this.finalAudioFilterReference.set(finalAudioFilter);
  }

  public void connectInputPipeline(InputPipeline inputPipeline) {
    // Emptiness is checked before adding, so only the step from zero to one consumer starts the
    // recorder, the abilities and the workers.
    boolean firstConnect = consumePipedList.isEmpty();
    consumePipedList.add(inputPipeline);
    if (firstConnect) {
      audioRecordActionMapping.start();
      for (String ability : availableAbility) {
        streamProtocolActionMappingMap.get(ability).start();
      }
      startPipelineWorkService();
    }
  }

  public void disconnectInputPipeline(InputPipeline inputPipeline) {
    consumePipedList.remove(inputPipeline);
    // Stopping happens only when this removal leaves no consumer.
    if (consumePipedList.isEmpty()) {
      audioRecordActionMapping.stop();
      for (String ability : availableAbility) {
        streamProtocolActionMappingMap.get(ability).stop();
      }
      stopPipelineWorkService();
    }
  }

  private void startPipelineWorkService() {
    if (executorServiceReference.get() == null) {
      synchronized (executorServiceReference) {
        if (executorServiceReference.get() == null) {
          // One thread per link, since each worker loops until interrupted; the pool is created
          // once and reused across restarts.
          executorServiceReference.set(Executors.newFixedThreadPool(1 + availableAbility.size()));
        }
      }
    }

    // The three lists below are aligned by index. With abilities [A, B], worker 0 reads the
    // recorder and feeds A through A's filter, worker 1 reads A and feeds B through B's filter,
    // and worker 2 reads B and feeds the consumers through the final filter. With no abilities,
    // one worker sends recorder output straight to the consumers.
    final List<OutputPipeline> outputPipelines = new ArrayList<>();
    outputPipelines.add(audioRecordActionMapping.getOutputPipeline());
    for (String ability : availableAbility) {
      outputPipelines.add(streamProtocolActionMappingMap.get(ability).getOutputPipeline());
    }
    final List<List<InputPipeline>> inputPipelinesList = new ArrayList<>();
    for (String ability : availableAbility) {
      inputPipelinesList.add(Arrays.asList(streamProtocolActionMappingMap.get(ability).getInputPipeline()));
    }
    inputPipelinesList.add(consumePipedList);
    final List<AudioFilter> audioFilterList = new ArrayList<>();
    for (String ability : availableAbility) {
      audioFilterList.add(audioFilterMap.get(ability));
    }
    audioFilterList.add(finalAudioFilterReference.get());

    for (int i = 0; i < outputPipelines.size(); i++) {
      final OutputPipeline lastOutputPipeline = outputPipelines.get(i);
      final List<InputPipeline> curInputPipelines = inputPipelinesList.get(i);
      final AudioFilter curAudioFilter = audioFilterList.get(i);
      final OutputStream saveOutputStream = saveAudio ? checkGetFileOutputStream(
          ActionManager.getInstance().getContext().getExternalCacheDir() + File.separator + "AudioProvider" + File.separator + i + "_Index.pcm"
          , false) : null;
      synchronized (futureList) {
        futureList.add(executorServiceReference.get().submit(new Runnable() {
          @Override
          public void run() {
            try {
              for (; ; ) {
                ByteWrapper byteWrapper = lastOutputPipeline.onOutput();
                // save
                try {
                  // When saving is off the stream is null, so the write throws
                  // NullPointerException, which is ignored; this line is the whole on/off switch.
                  saveOutputStream.write(byteWrapper.bytes, byteWrapper.offset, byteWrapper.length);
                } catch (NullPointerException ignore) {
                }
                // send
                for (InputPipeline inputPipeline : new ArrayList<>(curInputPipelines)) {
                  // A snapshot copy is iterated so connects during the send do not disturb the
                  // loop; the filter runs once per consumer.
                  inputPipeline.onInput(curAudioFilter != null ? new ByteWrapper(curAudioFilter.onFilter(byteWrapper.bytes, byteWrapper.offset, byteWrapper.length)) : byteWrapper);
                }
              }
            } catch (InterruptedException e) {
              // cancel(true) from stopPipelineWorkService interrupts the thread and ends the loop
              // here; any other exception also ends this worker, and the save file is closed
              // either way.
              e.printStackTrace();
            } catch (Exception e) {
              e.printStackTrace();
            } finally {
              if (saveOutputStream != null) {
                try {
                  saveOutputStream.close();
                } catch (IOException e) {
                  e.printStackTrace();
                }
              }
            }
          }
        }));
      }
    }

  }

  private void stopPipelineWorkService() {
    // Every future is cancelled with interruption and the list is emptied, so the next first
    // connect submits a fresh set of workers.
    if (!futureList.isEmpty()) {
      synchronized (futureList) {
        if (!futureList.isEmpty()) {
          for (Future future : futureList) {
            future.cancel(true);
          }
          futureList.clear();
        }
      }
    }
  }

  /**
   * Creates missing parent directories and opens the file; returns null when it cannot be opened
   * or the path has no parent.
   */
  private OutputStream checkGetFileOutputStream(final String fileLoc, final boolean append) {
    final File file = new File(fileLoc);
    try {
      if (!file.getParentFile().exists()) {
        file.getParentFile().mkdirs();
      }
      return new FileOutputStream(file, append);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (NullPointerException e) {
      e.printStackTrace();
    }

    return null;
  }

  public interface AudioFilter {
    byte[] onFilter(byte[] input, int offset, int length);
  }

}
