/*
 * Observable data-binding holder for whether the data statistics page is open.
 */
package cn.elbefen.core.module.home;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;

public class HomeShow extends BaseObservable {

    public boolean dataStatisticsOpen;//数据统计页面是否打开（主页提醒）

    @Bindable
    public boolean isDataStatisticsOpen() {
        return dataStatisticsOpen;
    }

    /**
     * Notifying BR.dataStatisticsOpen makes bound views re-read isDataStatisticsOpen; assigning
     * the public field directly skips this.
     */
    public void setDataStatisticsOpen(boolean dataStatisticsOpen) {
        this.dataStatisticsOpen = dataStatisticsOpen;
        notifyPropertyChanged(BR.dataStatisticsOpen);
    }
}
