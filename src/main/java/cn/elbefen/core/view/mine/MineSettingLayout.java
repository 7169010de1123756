/*
 * Shows a doctor's shortcut rows and decides which rows are visible from the login state and
 * doctor type. initWidget inflates the list, wires five rows to onClick and calls setWidget, and
 * MineLayout calls setWidget again on resume. setWidget hides all five rows when logged out; for
 * doctorType 1 it shows every row except cumulative order, for doctorType 2 it hides them all, and
 * other types leave visibility as it was. It then asks the nested MineTelephoneLayout to refresh.
 * onClick opens the matching screen only when both CerigincatUtils certification checks pass.
 */
package cn.elbefen.core.view.mine;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.CerigincatUtils;
import cn.elbefen.core.activity.FavouriteListActivity;
import cn.elbefen.core.activity.MyInvitationActivity;
import cn.elbefen.core.activity.VideoHistoryListActivity;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.SYConfStorage;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.webview.WebViewActivity;

public class MineSettingLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Nested layout that is refreshed at the end of setWidget; it has no click listener here.
     */
    private RelativeLayout  view_mine_hiestory_play;
    private MineTelephoneLayout mine_telephone;


    private View view_mine_my_invitation;
    private View view_mine_cumulative_order;
    private View view_mine_my_favourite;

    private RelativeLayout view_mine_shop_recommend;



    public MineSettingLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public MineSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public MineSettingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);

    }

    private void initWidget(Context context){
        inflate(context, R.layout.layout_setting_list_mine, this);

        view_mine_cumulative_order =  findViewById(R.id.view_mine_cumulative_order);
        view_mine_cumulative_order.setOnClickListener(MineSettingLayout.this);

        view_mine_my_invitation =  findViewById(R.id.view_mine_my_invitation);
        view_mine_my_invitation.setOnClickListener(MineSettingLayout.this);

        view_mine_my_favourite =  findViewById(R.id.view_mine_my_favourite);
        view_mine_my_favourite.setOnClickListener(MineSettingLayout.this);

        view_mine_hiestory_play = findViewById(R.id.view_mine_hiestory_play);
        view_mine_hiestory_play.setOnClickListener(MineSettingLayout.this);

        view_mine_shop_recommend = findViewById(R.id.view_mine_shop_recommend);
        view_mine_shop_recommend.setOnClickListener(MineSettingLayout.this);

        mine_telephone = findViewById(R.id.mine_telephone);

        setWidget();
    }

    public void  setWidget(){

        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // doctorType is stored as text and parsed here, so it must hold a number such as "1" or
        // "2". Integer.valueOf throws NumberFormatException on other text. This runs before the
        // view checks below, so user info must be available whenever setWidget is called.
        int doctorType = Integer.valueOf(userInfo.doctorType);

        // If any of the five rows is missing, setWidget returns early, which also skips the
        // telephone refresh at the end.
        if(view_mine_cumulative_order == null){
            return;
        }
        if(view_mine_my_invitation == null){
            return;
        }
        if (view_mine_my_favourite == null){
            return;
        }
        if (view_mine_hiestory_play == null){
            return;
        }

        if (view_mine_shop_recommend == null){
            return;
        }
        // A logged-out user sees none of the five rows, and the return here also skips the
        // telephone refresh.
        if(!ApplicationImpl.isLogin()){
            view_mine_cumulative_order.setVisibility(View.GONE);
            view_mine_my_invitation.setVisibility(View.GONE);
            view_mine_my_favourite.setVisibility(View.GONE);
            view_mine_hiestory_play.setVisibility(View.GONE);
            view_mine_shop_recommend.setVisibility(GONE);
            return;
        }
        // Example: doctorType "1" parses to 1, which shows invitation, favourites, history and
        // shop, while cumulative order stays hidden as it does in every branch.
        if(doctorType == 1){
            view_mine_cumulative_order.setVisibility(View.GONE);
            view_mine_my_invitation.setVisibility(VISIBLE);
            view_mine_my_favourite.setVisibility(VISIBLE);
            view_mine_hiestory_play.setVisibility(VISIBLE);
            view_mine_shop_recommend.setVisibility(View.VISIBLE);

        }

        // doctorType 2 hides every row but still reaches the telephone refresh. Any value other
        // than 1 or 2 keeps the visibility left by the previous call or by the layout XML.
        if(doctorType == 2){
            view_mine_cumulative_order.setVisibility(View.GONE);
            view_mine_my_invitation.setVisibility(View.GONE);
            view_mine_my_favourite.setVisibility(View.GONE);
            view_mine_hiestory_play.setVisibility(View.GONE);
            view_mine_shop_recommend.setVisibility(View.GONE);
        }

        // Refreshes through getReferralBookState, not getDate.
        if(mine_telephone != null){
            mine_telephone.getReferralBookState();
        }


    }

    @Override
    public void onClick(View view) {
        // A tap does nothing unless the user passes both certification checks. Each row id is then
        // tested on its own, and only a matching row starts its screen.
        if(!(CerigincatUtils.isCerigincationing(getContext()) && CerigincatUtils.isCertificationPass(getContext()))){
        }else{



            if(R.id.view_mine_hiestory_play == view.getId()){
                new VideoHistoryListActivity.Builder(getContext()).launch();
            }
            if(R.id.view_mine_shop_recommend == view.getId()){
                // The stored "token" value is appended as the shopId query parameter of the route
                // that WebViewActivity opens.
                String token = SYConfStorage.getString( "token" ,"");
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("router", "/goods/index?shopId=" + token);
                getContext().startActivity(intent);
            }

            if(R.id.view_mine_my_favourite == view.getId()){
                Intent intent = new Intent(getContext(), FavouriteListActivity.class);
                 intent.putExtra("type", 2);
                 getContext().startActivity(intent);
            }

            if(R.id.view_mine_my_invitation == view.getId()){
                 Intent intent = new Intent(getContext(), MyInvitationActivity.class);
                getContext().startActivity(intent);
            }


        }
    }
}
