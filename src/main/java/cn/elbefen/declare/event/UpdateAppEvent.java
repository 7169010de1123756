/*
 * Event carrying one flag that tells receivers whether to update.
 */
package cn.elbefen.declare.event;

public class UpdateAppEvent {

    public boolean update;  //true表示更新  false表示不更新

    public UpdateAppEvent(boolean update){
        this.update = update;
    }
}
