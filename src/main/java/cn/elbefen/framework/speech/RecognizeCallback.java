/*
 * Receives SpeechHelper's recording, recognition, volume and timeout events; text arrives through
 * onRecognizeResult, onSuccess and onFail.
 */
package cn.elbefen.framework.speech;

public interface RecognizeCallback {
  void onRecordStart();
  void onRecordStop();
  void onRecognizeStart();
  void onRecognizeFinish();
  void onRecognizeResult(String message);
  void onSuccess(String message);
  void onFail(String message);
  void onVoiceVolume(int index);
  void onVoiceFlowTimeout();
}
