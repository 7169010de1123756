/*
 * Bottom bar of the meeting screen that shows action buttons based on the kind of meeting and the
 * user's role, and sets how much weight its button row takes in the parent. Call quickMeet or
 * noQuickMeet after inflation. Both only make views VISIBLE and never hide any, so buttons shown
 * by an earlier call stay shown. Both write the new weight back through setLayoutParams.
 */
package cn.elbefen.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.elbefen.framework.R;
import cn.elbefen.uikit.BaseFrameLayout;

public class MeetButtomLayout extends BaseFrameLayout{

    private LinearLayout ll_all;

    public MeetButtomLayout(Context context) {
        super(context);
    }

    public MeetButtomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetButtomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        inflate(context, R.layout.layout_avctivity_meet_buttom,this);
        ll_all = findViewById(R.id.ll_all);
    }


    /**
     * The weight equals the number of buttons this method turns on. With isVivp true it is 3, or 4
     * when isAdmin adds the member manager. With isVivp false the invite button is added too, so
     * 4, or 5 for an admin. The cast requires ll_all to sit directly inside a LinearLayout.
     */
    public void quickMeet(boolean isVivp, boolean isAdmin){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)ll_all.getLayoutParams();
        if(isVivp){
            findViewById(R.id.ll_open_voice).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_open_video).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_switch_camera).setVisibility(View.VISIBLE);
            params.weight = 3;
            if(isAdmin){//是管理员，有权限
                params.weight = 4;
                findViewById(R.id.ll_manage_member).setVisibility(View.VISIBLE);
            }
        }
        if(!isVivp){
            findViewById(R.id.ll_open_voice).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_open_video).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_switch_camera).setVisibility(View.VISIBLE);


            findViewById(R.id.ll_invite).setVisibility(View.VISIBLE);
            params.weight = 4;
            if(isAdmin){//是管理员，有权限
                params.weight = 5;
                findViewById(R.id.ll_manage_member).setVisibility(View.VISIBLE);

            }
        }
        // Setting the params again is what makes the changed weight take effect; changing the
        // params object alone does not request a new layout.
        ll_all.setLayoutParams(params);
    }


    /**
     * Roles 2 and 3 get the same four buttons and weight 4. Role 1 also gets member management and
     * invite, with weight 6. Any other role leaves visibility and weight as they were, and the
     * params are simply set again.
     */
    public void noQuickMeet(int role){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_all.getLayoutParams();
        if (role == 2) {
            findViewById(R.id.ll_open_voice).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_open_video).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_switch_camera).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_check_apply).setVisibility(View.VISIBLE);
            params.weight = 4;
        }

        if(role == 3){
            findViewById(R.id.ll_open_voice).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_open_video).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_switch_camera).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_check_apply).setVisibility(View.VISIBLE);
            params.weight = 4;
        }

        if(role == 1) {
            findViewById(R.id.ll_open_voice).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_open_video).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_switch_camera).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_check_apply).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_manage_member).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_invite).setVisibility(View.VISIBLE);
            params.weight = 6;
        }
        ll_all.setLayoutParams(params);
    }

}
