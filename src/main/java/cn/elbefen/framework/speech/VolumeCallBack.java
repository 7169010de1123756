/*
 * Single-method listener that receives an integer volume through nowVolume.
 */
package cn.elbefen.framework.speech;

public interface VolumeCallBack {
  void nowVolume(int volume);
}
