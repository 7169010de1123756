/*
 * Bindable list item for a plan, with its id, name and participant count. Each setter notifies
 * data binding so a bound row refreshes. A tap opens the plan list screen for this plan.
 */
package cn.elbefen.core.module.mine;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.activity.MineIhcPlanListActivity;
import cn.elbefen.declare.data.ApplicationImpl;

public class IhcItem extends BaseObservable{
    public String planId;
    public String name;
    public int participantsNum;

    @Bindable
    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
        notifyPropertyChanged(BR.planId);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public int getParticipantsNum() {
        return participantsNum;
    }

    public void setParticipantsNum(int participantsNum) {
        this.participantsNum = participantsNum;
        notifyPropertyChanged(BR.participantsNum);
    }

    /**
     * Starts the screen from the application context rather than the tapped view's context. It
     * passes name, planId and participantsNum in that order.
     */
    public void onClickItem(View view) {


        new MineIhcPlanListActivity.Builder(ApplicationImpl.getAppContext())
                .launch(name,planId,participantsNum);
    }
}
