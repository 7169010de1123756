// Stand-in for the speech-recognition SDK's client: records, finds voice flows by volume and reports them; there is no recognition server, so texts are empty.
package com.tencent.aai;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.aai.audio.data.AudioRecordDataSource;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.config.ClientConfiguration;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.listener.AudioRecognizeTimeoutListener;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;
import com.tencent.aai.model.type.AudioRecognizeConfiguration;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AAIClient {
    /** Volume (dB of full-scale 16-bit samples, 0..90) from which a buffer counts as voice. */
    private static final int VOICE_VOLUME = 50;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    private final int appId;

    private static final class Task {
        volatile boolean stop;
        volatile boolean cancel;
    }

    /**
     * Only the activity is checked and only the app id is kept, for building segment ids. The
     * project id, secret id, secret key and credential provider are ignored, whereas the SDK signs
     * its server requests with them.
     */
    public AAIClient(Activity activity, int appId, int projectId, String secretId, String secretKey,
                     LocalCredentialProvider credentialProvider) throws ClientException {
        if (activity == null) {
            throw new ClientException(-1, "no context");
        }
        this.appId = appId;
    }

    /** Runs the recognition on the calling thread until stopped, cancelled or timed out; listeners are called on the main thread. */
    public void startAudioRecognize(final AudioRecognizeRequest request, final AudioRecognizeResultListener resultListener,
                                    final AudioRecognizeStateListener stateListener,
                                    final AudioRecognizeTimeoutListener timeoutListener,
                                    final AudioRecognizeConfiguration config) {
        if (tasks.size() >= ClientConfiguration.getMaxAudioRecognizeConcurrentNumber()) {
            fail(request, resultListener, new ClientException(-2, "too many recognitions running"));
            return;
        }
        Task task = new Task();
        tasks.put(request.getRequestId(), task);
        AudioRecordDataSource source = request.getDataSource();
        int rate = request.getTemplate().getEngineModelType();
        try {
            source.start(rate);
        } catch (RuntimeException e) {
            tasks.remove(request.getRequestId());
            fail(request, resultListener, new ClientException(-3, e.getMessage()));
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                stateListener.onStartRecord(request);
            }
        });
        short[] buffer = new short[rate / 25]; // 40 ms
        long begin = SystemClock.elapsedRealtime();
        long lastVolume = 0;
        long lastVoice = -1;
        long flowStart = -1;
        int seq = 0;
        while (!task.stop && !task.cancel) {
            final int n = source.read(buffer);
            if (n < 0) {
                break;
            }
            if (n == 0) {
                SystemClock.sleep(10);
                continue;
            }
            final short[] data = Arrays.copyOf(buffer, n);
            post(new Runnable() {
                @Override
                public void run() {
                    stateListener.onNextAudioData(data, n);
                }
            });
            long now = SystemClock.elapsedRealtime() - begin;
            final int volume = volume(data);
            if (now - lastVolume >= config.minVolumeCallbackTime) {
                lastVolume = now;
                post(new Runnable() {
                    @Override
                    public void run() {
                        stateListener.onVoiceVolume(request, volume);
                    }
                });
            }
            if (volume >= VOICE_VOLUME) {
                lastVoice = now;
                if (flowStart < 0) {
                    flowStart = now;
                    final int s = seq;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            stateListener.onVoiceFlowStart(request, s);
                            stateListener.onVoiceFlowStartRecognize(request, s);
                        }
                    });
                }
            } else if (flowStart >= 0 && now - lastVoice >= config.minAudioFlowSilenceTime) {
                endFlow(request, resultListener, stateListener, seq++, flowStart, lastVoice);
                flowStart = -1;
            } else if (flowStart < 0 && config.silentDetectTimeOut
                    && now - Math.max(lastVoice, 0) >= AudioRecognizeConfiguration.SILENT_TIMEOUT_MS) {
                final boolean first = lastVoice < 0;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (first) {
                            timeoutListener.onFirstVoiceFlowTimeout(request);
                        } else {
                            timeoutListener.onNextVoiceFlowTimeout(request);
                        }
                    }
                });
                break;
            }
        }
        source.stop();
        if (flowStart >= 0 && !task.cancel) {
            endFlow(request, resultListener, stateListener, seq, flowStart, SystemClock.elapsedRealtime() - begin);
        }
        tasks.remove(request.getRequestId());
        final boolean cancelled = task.cancel;
        post(new Runnable() {
            @Override
            public void run() {
                stateListener.onStopRecord(request);
                if (!cancelled) {
                    // Nothing in this stub calls onSliceSuccess, which the SDK uses for partial
                    // texts while a voice flow is still being recognized.
                    resultListener.onSuccess(request, "");
                }
            }
        });
    }

    private void endFlow(final AudioRecognizeRequest request, final AudioRecognizeResultListener resultListener,
                         final AudioRecognizeStateListener stateListener, final int seq, long start, long end) {
        final AudioRecognizeResult result = new AudioRecognizeResult("", appId + "-" + request.getRequestId() + "-" + seq, start, end);
        post(new Runnable() {
            @Override
            public void run() {
                stateListener.onVoiceFlowFinish(request, seq);
                stateListener.onVoiceFlowFinishRecognize(request, seq);
                resultListener.onSegmentSuccess(request, result, seq);
            }
        });
    }

    /** Loudness in dB of the samples' root mean square (0 for silence, about 90 at full scale). */
    private static int volume(short[] data) {
        double sum = 0;
        for (short s : data) {
            sum += (double) s * s;
        }
        double rms = Math.sqrt(sum / data.length);
        return rms < 1 ? 0 : (int) (20 * Math.log10(rms));
    }

    private void fail(final AudioRecognizeRequest request, final AudioRecognizeResultListener listener, final ClientException e) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(request, e, null, null);
            }
        });
    }

    private void post(Runnable r) {
        main.post(r);
    }

    /** Ends the recording and delivers what was recognized; false when no such recognition runs. */
    public boolean stopAudioRecognize(int requestId) {
        Task task = tasks.get(requestId);
        if (task == null) {
            return false;
        }
        task.stop = true;
        return true;
    }

    /** Ends the recording without a result; false when no such recognition runs. */
    public boolean cancelAudioRecognize(int requestId) {
        Task task = tasks.get(requestId);
        if (task == null) {
            return false;
        }
        task.cancel = true;
        return true;
    }

    public void release() {
        for (Task task : tasks.values()) {
            task.cancel = true;
        }
    }
}
