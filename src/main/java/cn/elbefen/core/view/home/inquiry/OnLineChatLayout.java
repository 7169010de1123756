/*
 * A tabbed list of consultation entries: five title TextViews, each with its own underline view,
 * sit above a ViewPager that OnlineConsulAdapter fills for a given chatType. onResume must run
 * first: it stores the mode, builds the adapter and links pager pages to titles in both
 * directions. In quick-inquiry mode the first two titles are hidden, so page indexes are shifted
 * by two against title indexes. Page swipes update the titles through the page-change listener,
 * and title taps change the page through onClick.
 */
package cn.elbefen.core.view.home.inquiry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.OnlineConsulAdapter;

public class OnLineChatLayout extends FrameLayout implements View.OnClickListener{
    /**
     * Stays 0 until onResume sets it. onClick reads it to choose between the normal and the
     * shifted title-to-page mapping.
     */
    public int chatType;
    private TextView tv_home_page_footer_all;
    private TextView tv_home_page_footer_all_buttom;
    private TextView tv_home_page_footer_iamge;
    private TextView tv_home_page_footer_image_buttom;
    private TextView tv_home_page_footer_online_consult;
    private TextView tv_home_page_footer_online_consult_buttom;
    private SearchDoctorPatttientLayout online_search_manage;
    private TextView tv_home_page_footer_video;
    private TextView tv_home_page_footer_video_buttom;
    private TextView tv_home_page_footer_hospital_registration;
    private TextView tv_home_page_footer_hospital_registration_buttom;//门诊挂号



    private ViewPager vp_home_page_footer;


    private OnlineConsulAdapter mHomeInquityAdapter;
    public OnLineChatLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public OnLineChatLayout(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public OnLineChatLayout(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    private void initWidget(Context context){
        inflate(context, R.layout.layout_online_consul,this);
        online_search_manage= findViewById(R.id.online_search_manage);
        vp_home_page_footer= findViewById(R.id.vp_home_page_footer);
        tv_home_page_footer_all= findViewById(R.id.tv_home_page_footer_all);
        tv_home_page_footer_all_buttom= findViewById(R.id.tv_home_page_footer_all_buttom);
        tv_home_page_footer_iamge= findViewById(R.id.tv_home_page_footer_iamge);
        tv_home_page_footer_image_buttom=findViewById(R.id.tv_home_page_footer_image_buttom);
        tv_home_page_footer_online_consult= findViewById(R.id.tv_home_page_footer_online_consult);
        tv_home_page_footer_online_consult_buttom= findViewById(R.id.tv_home_page_footer_online_consult_buttom);
        tv_home_page_footer_video= findViewById(R.id.tv_home_page_footer_video);
        tv_home_page_footer_video_buttom= findViewById(R.id.tv_home_page_footer_video_buttom);
        tv_home_page_footer_hospital_registration= findViewById(R.id.tv_home_page_footer_hospital_registration);
        tv_home_page_footer_hospital_registration_buttom= findViewById(R.id.tv_home_page_footer_hospital_registration_buttom);

        tv_home_page_footer_all.setOnClickListener(this);
        tv_home_page_footer_iamge.setOnClickListener(this);
        tv_home_page_footer_online_consult.setOnClickListener(this);
        tv_home_page_footer_video.setOnClickListener(this);
        tv_home_page_footer_hospital_registration.setOnClickListener(this);

    }
    /**
     * Passed to setTextSize(float), which reads the value in sp: the current title at 18sp, the
     * others at 14sp.
     */
    private int BLUE_TITLE=18;
    private int GRAY_TITLE=14;
    /**
     * chatType selects the adapter content and the title layout; itempage is a pager page index,
     * not a title index. Each call builds a new adapter and replaces the page listener.
     */
    public void onResume(final int chatType, int itempage){
        this.chatType=chatType;
        // Without the pager the mode is still stored, but nothing else is set up.
        if(vp_home_page_footer==null)return;
        // The search bar is only made visible here; nothing in this class hides it again.
        if(chatType==OnChatModel.ORDER_MANANGE.getNameType()){
            online_search_manage.setVisibility(VISIBLE);
        }
        // Any exception in this block is caught and ignored. This includes a ClassCastException
        // when the context is not a FragmentActivity, which leaves the pager without a new adapter
        // and the titles unstyled.
        try{

            FragmentManager mFragmentManager=((FragmentActivity)getContext()).getSupportFragmentManager();
            if(mFragmentManager==null) return;
            mHomeInquityAdapter=new OnlineConsulAdapter(mFragmentManager,chatType);
            vp_home_page_footer.setAdapter(mHomeInquityAdapter);
            // In quick-inquiry mode only the last three titles stay visible, so the first page
            // belongs to the online-consult title, index 2.
            if(chatType==OnChatModel.QUICKINQUIRY.getNameType()){
                setTitleStatus(2);
                findViewById(R.id.ll_home_page_footer_all).setVisibility(GONE);
                findViewById(R.id.ll_home_page_footer_iamge).setVisibility(GONE);
                LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) findViewById(R.id.ll_home_page_footer_online_consult).getLayoutParams();
                // Widens the now-first title group relative to its siblings after the two groups
                // before it are hidden.
                layoutParams.weight=1.3f;
                findViewById(R.id.ll_home_page_footer_online_consult).setLayoutParams(layoutParams);
                tv_home_page_footer_online_consult.setText("抢单列表");

            }else{
                // Titles are styled directly before any page callback. setCurrentItem below need
                // not report a selection when itempage is already the current page.
                setTitleStatus(0);
            }
            vp_home_page_footer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Turns a page index into a title index. Example in quick mode: page 1 gives
                    // title 3 (video); in normal mode page 1 gives title 1 (image).
                    if(chatType==OnChatModel.QUICKINQUIRY.getNameType()) {
                        setTitleStatus(position + 2);
                    }else{
                        setTitleStatus(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Runs after the listener is attached, so moving to a different page also updates the
            // titles.
            vp_home_page_footer.setCurrentItem(itempage);
        }catch (Exception e){

        }

    }

    /**
     * Accepts title indexes 0 to 4; any other value changes nothing. The chosen title is enlarged,
     * the others shrink and their underlines are hidden. The chosen title's own underline is
     * shown.
     */
    private void setTitleStatus(int positon) {
        // Callers pass the page index, plus 2 in quick-inquiry mode, so in that mode only cases 2
        // to 4 are reached.
        switch (positon){
            case 0:
                tv_home_page_footer_all.setTextSize(BLUE_TITLE);
                tv_home_page_footer_all_buttom.setVisibility(VISIBLE);
                tv_home_page_footer_iamge.setTextSize(GRAY_TITLE);
                tv_home_page_footer_image_buttom.setVisibility(INVISIBLE);
                tv_home_page_footer_online_consult.setTextSize(GRAY_TITLE);
                tv_home_page_footer_online_consult_buttom.setVisibility(INVISIBLE);
                tv_home_page_footer_video.setTextSize(GRAY_TITLE);
                tv_home_page_footer_video_buttom.setVisibility(INVISIBLE);
                tv_home_page_footer_hospital_registration.setTextSize(GRAY_TITLE);
                tv_home_page_footer_hospital_registration_buttom.setVisibility(INVISIBLE);
                break;
            case 1:
                tv_home_page_footer_all.setTextSize(GRAY_TITLE);
                tv_home_page_footer_all_buttom.setVisibility(INVISIBLE);
                tv_home_page_footer_iamge.setTextSize(BLUE_TITLE);
                tv_home_page_footer_image_buttom.setVisibility(VISIBLE);
                tv_home_page_footer_online_consult.setTextSize(GRAY_TITLE);
                tv_home_page_footer_online_consult_buttom.setVisibility(INVISIBLE);
                tv_home_page_footer_video.setTextSize(GRAY_TITLE);
                tv_home_page_footer_video_buttom.setVisibility(INVISIBLE);
                tv_home_page_footer_hospital_registration.setTextSize(GRAY_TITLE);
                tv_home_page_footer_hospital_registration_buttom.setVisibility(INVISIBLE);
                break;
            case 2:
                tv_home_page_footer_all.setTextSize(GRAY_TITLE);
                tv_home_page_footer_all_buttom.setVisibility(INVISIBLE);
                tv_home_page_footer_iamge.setTextSize(GRAY_TITLE);
                tv_home_page_footer_image_buttom.setVisibility(INVISIBLE);
                tv_home_page_footer_online_consult.setTextSize(BLUE_TITLE);
                tv_home_page_footer_online_consult_buttom.setVisibility(VISIBLE);
                tv_home_page_footer_video.setTextSize(GRAY_TITLE);
                tv_home_page_footer_video_buttom.setVisibility(INVISIBLE);
                tv_home_page_footer_hospital_registration.setTextSize(GRAY_TITLE);
                tv_home_page_footer_hospital_registration_buttom.setVisibility(INVISIBLE);
                break;
            case 3:
                tv_home_page_footer_all.setTextSize(GRAY_TITLE);
                tv_home_page_footer_all_buttom.setVisibility(INVISIBLE);
                tv_home_page_footer_iamge.setTextSize(GRAY_TITLE);
                tv_home_page_footer_image_buttom.setVisibility(INVISIBLE);
                tv_home_page_footer_online_consult.setTextSize(GRAY_TITLE);
                tv_home_page_footer_online_consult_buttom.setVisibility(INVISIBLE);
                tv_home_page_footer_video.setTextSize(BLUE_TITLE);
                tv_home_page_footer_video_buttom.setVisibility(VISIBLE);
                tv_home_page_footer_hospital_registration.setTextSize(GRAY_TITLE);
                tv_home_page_footer_hospital_registration_buttom.setVisibility(INVISIBLE);
                break;
            case 4:
                tv_home_page_footer_all.setTextSize(GRAY_TITLE);
                tv_home_page_footer_all_buttom.setVisibility(INVISIBLE);
                tv_home_page_footer_iamge.setTextSize(GRAY_TITLE);
                tv_home_page_footer_image_buttom.setVisibility(INVISIBLE);
                tv_home_page_footer_online_consult.setTextSize(GRAY_TITLE);
                tv_home_page_footer_online_consult_buttom.setVisibility(INVISIBLE);
                tv_home_page_footer_video.setTextSize(GRAY_TITLE);
                tv_home_page_footer_video_buttom.setVisibility(INVISIBLE);
                tv_home_page_footer_hospital_registration.setTextSize(BLUE_TITLE);
                tv_home_page_footer_hospital_registration_buttom.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The reverse of the page listener: in normal mode title n opens page n; the all and image
        // titles are hidden in quick mode, so they go straight to pages 0 and 1.
        if(v.getId()==R.id.tv_home_page_footer_all){
            vp_home_page_footer.setCurrentItem(0);
        }
        if(v.getId()==R.id.tv_home_page_footer_iamge){
            vp_home_page_footer.setCurrentItem(1);
        }

        if(v.getId()==R.id.tv_home_page_footer_online_consult){
            // In quick mode the visible titles map to pages 0, 1 and 2. Example: tapping hospital
            // registration opens page 2, whose selection callback then highlights title 4.
            if(chatType==OnChatModel.QUICKINQUIRY.getNameType()){
                vp_home_page_footer.setCurrentItem(0);
            }else {
                vp_home_page_footer.setCurrentItem(2);
            }

        }
        if(v.getId()==R.id.tv_home_page_footer_video){
            if(chatType==OnChatModel.QUICKINQUIRY.getNameType()){
                vp_home_page_footer.setCurrentItem(1);
            }else {
                vp_home_page_footer.setCurrentItem(3);
            }

        }
        if(v.getId()==R.id.tv_home_page_footer_hospital_registration){
            if(chatType==OnChatModel.QUICKINQUIRY.getNameType()){
                vp_home_page_footer.setCurrentItem(2);
            }else {
                vp_home_page_footer.setCurrentItem(4);
            }

        }
    }
}
