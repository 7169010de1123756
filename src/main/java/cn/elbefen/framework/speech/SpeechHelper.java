/*
 * Wraps a com.tencent.aai AAIClient for live speech recognition tied to an Activity. The
 * constructor runs init, which builds the client once. start builds the request and configuration
 * and launches recognition on a new thread using the three listener fields. SDK callbacks then
 * update the shared state (currentRequestId, isRecording, resMap, preTime) and forward events to
 * the RecognizeCallback. stop and cancel act on currentRequestId from background threads, and
 * releaseData frees the client at the end.
 */
package cn.elbefen.framework.speech;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.aai.AAIClient;
import com.tencent.aai.audio.data.AudioRecordDataSource;
import com.tencent.aai.audio.utils.WavCache;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.config.ClientConfiguration;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.listener.AudioRecognizeTimeoutListener;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;
import com.tencent.aai.model.type.AudioRecognizeConfiguration;
import com.tencent.aai.model.type.AudioRecognizeTemplate;
import com.tencent.aai.model.type.EngineModelType;

import java.io.DataOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpeechHelper {
  private static final String TAG = "SpeechHelper";
  private Activity activity;
  /**
   * Every listener checks this for null before forwarding, so events that arrive before
   * setRecognizeCallback are dropped.
   */
  public RecognizeCallback recognizeCallback;
  //腾讯云相关的appid、projectid以及密钥
  private static final int APP_ID = 0;
  private static final int PROJECT_ID = 0;
  private static final String SECRET_KEY = "YOUR_SECRET_KEY";
  private static final String SECRET_ID = "YOUR_SECRET_ID";
  //当前录音请求id
  private int currentRequestId = 0;
  //是否正在录音
  private boolean isRecording = false;
  //是否保存录音生成wav文件
  private boolean isSaveAudioRecordFiles = true;
  /**
   * Time in milliseconds of the last forwarded volume event. It starts at 0, so the first event
   * always passes the 300 ms check, and it is not reset between start calls.
   */
  private long preTime;
  /**
   * Stays null if the AAIClient constructor throws, and every method here checks for null before
   * using it.
   */
  private AAIClient aaiClient;
  /**
   * Keyed by slice seq as a string. A later put for the same seq replaces the text but keeps its
   * original position. The map is cleared in start(), so text does not carry over between calls.
   */
  private LinkedHashMap<String, String> resMap = new LinkedHashMap<>();

  /**
   * init runs here, so the client is created, or has failed to be created, before any start call.
   */
  public SpeechHelper(Activity activity) {
    this.activity = activity;
    this.init();
  }
  /**
   * Joins the values in insertion order, each followed by "\r\n". For example {"0":"a","1":"b"}
   * gives "a\r\nb\r\n", and an empty map gives an empty string.
   */
  private String buildMessage(Map<String, String> resMap) {
    StringBuffer voiceMessage = new StringBuffer();
    Iterator iterator = resMap.entrySet().iterator();

    while(iterator.hasNext()) {
      Map.Entry<String, String> item = (Map.Entry)iterator.next();
      voiceMessage.append(item.getValue() + "\r\n");
    }

    return voiceMessage.toString();
  }

  public void setRecognizeCallback(RecognizeCallback recognizeCallback) {
    this.recognizeCallback = recognizeCallback;
  }

  /**
   * The credential provider and both concurrency limits are set on every call, but the client is
   * built only while aaiClient is null. A ClientException is logged and leaves it null.
   */
  public void init(){
    // 固定密钥校验
    LocalCredentialProvider localCredentialProvider = new LocalCredentialProvider(SECRET_KEY);
    // 设置最大录音识别并发路数
    ClientConfiguration.setMaxAudioRecognizeConcurrentNumber(1);
    // 设置最大分片识别并发路数
    ClientConfiguration.setMaxRecognizeSliceConcurrentNumber(1);

    if (aaiClient == null) {
      try {
        aaiClient = new AAIClient(this.activity, APP_ID, PROJECT_ID, SECRET_ID, SECRET_KEY, localCredentialProvider);
      } catch (ClientException e) {
        e.printStackTrace();
        Log.d(TAG, e.toString());
      }
    }
  }

  /**
   * While isRecording is true the call only shows a toast. Otherwise it cancels the previous
   * request id, clears resMap, and starts a new recognition.
   */
  public void start() {
    // 若录音识别未完成，则提示先停止上一次识别
    if(this.isRecording) {
      Toast.makeText(this.activity, "请先停止上一次识别", Toast.LENGTH_SHORT).show();
    } else {
      if(aaiClient != null) {
        // Cancels whatever task still holds currentRequestId before a new one begins; the returned
        // flag is only logged.
        boolean taskExist = aaiClient.cancelAudioRecognize(currentRequestId);
        Log.d(TAG, "taskExist=" + taskExist);
      }
      Log.d("SpeechHelper", "start has clicked..");
      // Cleared so seq keys from the previous run do not mix their text into the new message.
      resMap.clear();
      // 通过录音源构建AudioRecognizeRequest，并设置识别所需参数
      AudioRecognizeRequest.Builder builder = new AudioRecognizeRequest.Builder();
      // Forced to false on every start, so the data source does not save audio and the
      // file-writing branches in the state listener are skipped, whatever the field's initial
      // value was.
      this.isSaveAudioRecordFiles = false;
      AudioRecognizeRequest audioRecognizeRequest = builder.pcmAudioDataSource(new AudioRecordDataSource(this.isSaveAudioRecordFiles)).template(new AudioRecognizeTemplate(EngineModelType.EngineModelType16K.getType(), 0))
        .setFilterDirty(0)  // 0 ：默认状态 不过滤脏词 1：过滤脏词
        .setFilterModal(0) // 0 ：默认状态 不过滤语气词  1：部分过滤 2：严格过滤
        .setFilterPunc(0) // 0 :默认状态 不过滤标点   1：过滤句末标点 2：过滤所有标点
        .setConvert_num_mode(1)  //1：默认状态 根据场景智能转换为阿拉伯数字；0：全部转为中文数字。
        .setNeedvad(1)  //0：关闭 vad，1：默认状态 开启 vad
        .build();
      // Silence detection timeout is off, minAudioFlowSilenceTime gets 1000*2 = 2000, and volume
      // events are requested at least 80 apart; onVoiceVolume thins them further to one per 300
      // ms.
      AudioRecognizeConfiguration audioRecognizeConfiguration = (new AudioRecognizeConfiguration.Builder())
        .setSilentDetectTimeOut(false)
        .minAudioFlowSilenceTime(1000*2)
        .minVolumeCallbackTime(80)
        .build();


      (new Thread(new Runnable() {
        // Runs on its own thread so start returns without waiting; if init failed, the thread
        // returns without any callback.
        public void run() {
          if (SpeechHelper.this.aaiClient == null) {
            return;
          }
          SpeechHelper.this.aaiClient.startAudioRecognize(
                  audioRecognizeRequest,
                  SpeechHelper.this.audioRecognizeResultlistener,
                  SpeechHelper.this.audioRecognizeStateListener,
                  SpeechHelper.this.audioRecognizeTimeoutListener,
                  audioRecognizeConfiguration);
        }
      })).start();
    }
  }

  /**
   * Stops the task identified by currentRequestId on a background thread. A missing client counts
   * as success, and a false result is only logged.
   */
  public void stop() {
    Log.d(TAG, "stop is clicked...");
    (new Thread(new Runnable() {
      public void run() {
        boolean cancelFlag;
        if(SpeechHelper.this.aaiClient != null) {
          cancelFlag = SpeechHelper.this.aaiClient.stopAudioRecognize(currentRequestId);
        } else {
          cancelFlag = true;
        }

        if(!cancelFlag) {
          Log.d(TAG, "识别状态：不存在该任务，无法停止");
        }

      }
    }
    )).start();
  }

  /**
   * Same shape as stop but calls cancelAudioRecognize; a false result is only logged.
   */
  public void cancel() {
    Log.d(TAG, "cancel is clicked...");
    (new Thread(new Runnable() {
      public void run() {
        boolean cancelFlag;
        if(SpeechHelper.this.aaiClient != null) {
          cancelFlag = SpeechHelper.this.aaiClient.cancelAudioRecognize(currentRequestId);
        } else {
          cancelFlag = true;
        }

        if(!cancelFlag) {
          Log.d(TAG, "识别状态：不存在该任务，无法取消");
        }

      }
    }
    )).start();
  }

  /**
   * The field is not set back to null after release, so a later init call will not build a new
   * client.
   */
  public void releaseData() {
    //清理 aaiClient
    if (aaiClient != null) {
      aaiClient.release();
    }
  }


  // 等待异步处理识别结果
  AudioRecognizeResultListener audioRecognizeResultlistener = new AudioRecognizeResultListener() {

    // Shared across the slices of one segment: it stays true until the first non-empty slice text
    // is logged with a timestamp, and onSegmentSuccess sets it back to true.
    boolean dontHaveResult = true;//尚未收到分片

    // Interim result. The text is stored under its seq and the whole joined text of all seqs is
    // forwarded, so the receiver always gets the full transcript so far.
    @Override
    public void onSliceSuccess(AudioRecognizeRequest request, final AudioRecognizeResult result, int seq) {
      if (dontHaveResult) {
        String voiceResult = result.getText();
        if (!TextUtils.isEmpty(voiceResult)) {
          dontHaveResult = false;
          Date d = new Date();
          SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
          String mTime = sdf.format(d);
          Log.d(TAG, String.format("voice flow order = %d, receive first response in %s, result is = %s", seq, mTime, voiceResult));
        }
      }
      Log.d(TAG, "分片on slice success..");
      Log.d(TAG, "分片slice seq = " + seq + ", voiceid = " + result.getVoiceId() + ", result = " + result.getText() + ",startTime = " + result.getStartTime() + ", endTime = " + result.getEndTime());
      // A repeated seq overwrites in place: slices seq 0 "he" then seq 0 "hello" leave
      // {"0":"hello"}, giving the message "hello\r\n".
      resMap.put(String.valueOf(seq), result.getText());
      String message = buildMessage(resMap);
      Log.d(TAG, "分片slice msg = " + message);
      if(recognizeCallback != null) {
        recognizeCallback.onRecognizeResult(message);
      }

    }
    // Final text for a segment replaces the interim text stored under the same seq. The rebuilt
    // message is forwarded through the same onRecognizeResult as the slices.
    @Override
    public void onSegmentSuccess(AudioRecognizeRequest request, final AudioRecognizeResult result, int seq) {
      //语音片段最终结果
      dontHaveResult = true;//置为默认值
      Log.d("SpeechHelper", "语音流on segment success");
      Log.d("SpeechHelper", "分片slice seq = " + seq + ", voiceid = " + result.getVoiceId() + ", result = " + result.getText() + ",startTime = " + result.getStartTime() + ", endTime = " + result.getEndTime());
      resMap.put(String.valueOf(seq), result.getText());
      String message = buildMessage(resMap);
      Log.d("SpeechHelper", "语音流segment msg=" + message);

      if(recognizeCallback != null) {
        recognizeCallback.onRecognizeResult(message);
      }

    }
    // Forwards the SDK's final string unchanged; it is not built from resMap.
    @Override
    public void onSuccess(AudioRecognizeRequest request, String result) {
      //识别结束回调，返回本次识别的最终结果
      Log.d("SpeechHelper", "识别结束, onSuccess..");
      Log.d("SpeechHelper", "识别结束, result = " + result);
      if(recognizeCallback != null) {
        recognizeCallback.onSuccess(result);
      }
    }

    @Override
    public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, final String response) {
      if (response != null) {
        Log.d("SpeechHelper", "onFailure response.. :" + response);
      }

      if (clientException != null) {
        Log.d("SpeechHelper", "onFailure..:" + clientException.toString());
        // A client error is forwarded only when no server error is present, so onFail runs at most
        // once per failure.
        if(serverException == null && recognizeCallback != null) {
          recognizeCallback.onFail(clientException.toString());
        }
      }

      // Server and client errors reach onFail, the server error when both are given. A failure
      // that carries only a response is just logged.
      if (serverException != null) {
        Log.d("SpeechHelper", "onFailure..:" + serverException.toString());

        if(recognizeCallback != null) {
          recognizeCallback.onFail(serverException.toString());
        }

      }
    }
  };
  // 录音状态回调
  AudioRecognizeStateListener audioRecognizeStateListener = new AudioRecognizeStateListener() {
    // These four fields are used only when isSaveAudioRecordFiles is true.
    private String filePath = null;
    private String fileName = null;
    private DataOutputStream dataOutputStream;
    // A single-thread executor, created lazily in onStartRecord, so PCM writes, closing and WAV
    // conversion run in the order they are submitted.
    private ExecutorService mExecutorService;
    // Records the request id that stop, cancel and the next start act on. Setting isRecording
    // makes start refuse a new run until onStopRecord clears it.
    @Override
    public void onStartRecord(AudioRecognizeRequest request) {
      //录音已经开始，通知UI界面更新
      currentRequestId = request.getRequestId();
      isRecording = true;
      Log.d("SpeechHelper", "onStartRecord..");
      if(recognizeCallback != null) {
        recognizeCallback.onRecordStart();
      }

      if (isSaveAudioRecordFiles) {
        if (mExecutorService == null) {
          mExecutorService = Executors.newSingleThreadExecutor();
        }
        // Files go under the external storage directory, named by the current milliseconds with a
        // .pcm extension.
        filePath = Environment.getExternalStorageDirectory().toString() + "/tencent_audio_sdk_cache";
        fileName = System.currentTimeMillis() + ".pcm";
        dataOutputStream = WavCache.creatPmcFileByPath(filePath, fileName);
      }
    }
    // Clears isRecording so start works again. Closing the stream and converting to WAV are queued
    // behind all pending PCM writes on the same executor.
    @Override
    public void onStopRecord(AudioRecognizeRequest request) {
      //录音或识别已经结束，通知UI界面更新
      Log.d("SpeechHelper", "onStopRecord..");
      isRecording = false;
      if(recognizeCallback != null) {
        recognizeCallback.onRecordStop();
      }
      if (isSaveAudioRecordFiles) {
        mExecutorService.execute(new Runnable() {
          @Override
          public void run() {
            WavCache.closeDataOutputStream(dataOutputStream);
            WavCache.makePCMFileToWAVFile(filePath, fileName);
          }
        });
      }
    }

    // Each buffer is queued to the executor. This relies on onStartRecord having created the
    // executor and the stream.
    @Override
    public void onNextAudioData(final short[] audioDatas, final int readBufferLength) {
      //录音流数据，需要保存时写入文件
      if (isSaveAudioRecordFiles) {
        mExecutorService.execute(new Runnable() {
          @Override
          public void run() {
            WavCache.savePcmData(dataOutputStream, audioDatas, readBufferLength);
          }
        });
      }
    }
    // Both this and onVoiceFlowStart forward to onRecognizeStart, so the receiver cannot tell the
    // two events apart.
    @Override
    public void onVoiceFlowStartRecognize(AudioRecognizeRequest request, int seq) {
      Log.d("SpeechHelper", "onVoiceFlowStartRecognize.. seq = " + seq);
      if(recognizeCallback != null) {
        recognizeCallback.onRecognizeStart();
      }
    }
    @Override
    public void onVoiceFlowFinishRecognize(AudioRecognizeRequest request, int seq) {
      Date d = new Date();
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
      String mTime = sdf.format(d);
      Log.d("SpeechHelper", String.format("voice flow order = %d, recognize finish in %s", seq, mTime));
      Log.d("SpeechHelper", "onVoiceFlowFinishRecognize.. seq = " + seq);
      if(recognizeCallback != null) {
        recognizeCallback.onRecognizeFinish();
      }
    }
    @Override
    public void onVoiceFlowStart(AudioRecognizeRequest request, int seq) {
      Date d = new Date();
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
      String mTime = sdf.format(d);
      Log.d("SpeechHelper", String.format("voice flow order = %d, start in %s", seq, mTime));
      Log.d("SpeechHelper", "onVoiceFlowStart.. seq = " + seq);
      if(recognizeCallback != null) {
        recognizeCallback.onRecognizeStart();
      }
    }
    // Like onVoiceFlowFinishRecognize, this maps to onRecognizeFinish.
    @Override
    public void onVoiceFlowFinish(AudioRecognizeRequest request, int seq) {
      Date d = new Date();
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
      String mTime = sdf.format(d);
      Log.d("SpeechHelper", String.format("voice flow order = %d, stop in %s", seq, mTime));
      Log.d("SpeechHelper", "onVoiceFlowFinish.. seq = " + seq);
      if(recognizeCallback != null) {
        recognizeCallback.onRecognizeFinish();
      }
    }
    // Events less than 300 ms after the last forwarded one are dropped. With events at 1000, 1080,
    // 1160, 1240 and 1320, only 1000 and 1320 are forwarded.
    @Override
    public void onVoiceVolume(AudioRecognizeRequest request, int volume)
    {
      //录音音量反馈，300毫秒内只回调一次
      long now = System.currentTimeMillis();
      if (now - preTime < 300) {
        return;
      }
      preTime = now;
      Log.d("SpeechHelper", "onVoiceVolume volume = " + volume);
      if(recognizeCallback != null) {
        recognizeCallback.onVoiceVolume(volume);
      }
    }
  };

  /**
   * First-packet and later-packet timeouts both reach the same onVoiceFlowTimeout with no
   * argument, so the receiver cannot tell which one happened.
   */
  AudioRecognizeTimeoutListener audioRecognizeTimeoutListener=new AudioRecognizeTimeoutListener() {
    @Override
    public void onFirstVoiceFlowTimeout(AudioRecognizeRequest request) {
      //第一包语音流等待超时，通知UI界面更新
      if(recognizeCallback != null) {
        recognizeCallback.onVoiceFlowTimeout();
      }
    }
    @Override
    public void onNextVoiceFlowTimeout(AudioRecognizeRequest request) {
      //后续的语音流等待超时，通知UI界面更新
      if(recognizeCallback != null) {
        recognizeCallback.onVoiceFlowTimeout();
      }
    }
  };

}
