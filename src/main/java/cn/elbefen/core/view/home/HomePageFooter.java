/*
 * The home-page footer, which switches between two modes, thc and ihc, through a title tab bar.
 * Tapping a tab stores the choice as isThcOpen on the logged-in user and asks that mode's section
 * to show. The select-gone callbacks then hide one set of sections and show the other. Filter
 * choices made in each section are forwarded to the list view beneath it. Inquiry counts reach the
 * title only while thc mode is on. On construction the listeners are wired first, then the footer
 * is put into thc mode.
 */
package cn.elbefen.core.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.view.home.inquiry.HomeFooterInquityLayout;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

import java.util.List;

/**
 * @Name HomePageFooter
 * @Pack cn.elbefen.core.view.home
 */
public class HomePageFooter extends FrameLayout {
    /**
     * Child views found in the inflated layout. Any of them is null if the layout lacks its id.
     */
    private HomePageFooterIHCTitleLayout home_footer_title_thc_ihc;
    private HomePageFooterLayout home_footer_videoInquiry;
    private HomeIHCFooterLayout home_ihc_footer_layout;
    private HomePageFooterIHCLayout home_page_footer_ihc_layout;
    private HomeFooterInquityLayout home_video_inquity_layout;

    public HomePageFooter(Context context) {
        super(context);
        initWidget(context);
    }

    public HomePageFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public HomePageFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * Listeners are set before the mode is applied, so the mode change already runs with every
     * callback in place.
     */
    private void initWidget(Context context) {
        inflate(context, R.layout.layout_home_page_footer_buttom, this);
        home_footer_title_thc_ihc = findViewById(R.id.home_footer_title_thc_ihc);
        home_footer_videoInquiry = findViewById(R.id.home_footer_videoInquiry);
        home_ihc_footer_layout = findViewById(R.id.home_ihc_footer_layout);
        home_page_footer_ihc_layout =findViewById(R.id.home_page_footer_ihc_layout) ;
        home_video_inquity_layout = findViewById(R.id.home_video_inquity_layout);
        setWidgetListener();
        onGetdate();
    }


    /**
     * 设置监听事件
     */
    private void setWidgetListener() {
        // A thc tap saves isThcOpen as true back through the login service before showing the thc
        // section.
        home_footer_title_thc_ihc.setOnItemThcListener(new HomePageFooterIHCTitleLayout.OnItemThcListener() {
            @Override
            public void onThcClick() {
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                if (userInfo != null) {
                    userInfo.isThcOpen = true;
                    ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                }
                if (home_footer_videoInquiry!=null) {
                    home_footer_videoInquiry.setShow();
                }
            }
        });
        home_footer_title_thc_ihc.setmOnItemIhcListener(new HomePageFooterIHCTitleLayout.OnItemIhcListener() {
            @Override
            public void onIhcClick() {
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                if (userInfo != null) {
                    userInfo.isThcOpen = false;
                    ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                }
                if (home_ihc_footer_layout != null) {
                    home_ihc_footer_layout.setShow();
                }
            }
        });

        home_footer_title_thc_ihc.setOnThcIhcSelectListener(new HomePageFooterIHCTitleLayout.OnThcIhcSelectListener() {
            // The thc choice hides both ihc sections. The ihc choice below does the opposite: it
            // hides the video inquiry section and shows both ihc sections.
            @Override
            public void OnThcGone() {
                if (home_footer_videoInquiry != null) {
                    home_footer_videoInquiry.setThcHind();
                    home_ihc_footer_layout.setVisibility(GONE);
                    home_page_footer_ihc_layout.setVisibility(GONE);
                }
            }

            @Override
            public void OnIhcGone() {
                if (home_ihc_footer_layout != null) {
                    home_ihc_footer_layout.setIhcSelectGONE();
                    home_footer_videoInquiry.setVisibility(GONE);
                    home_ihc_footer_layout.setVisibility(VISIBLE);
                    home_page_footer_ihc_layout.setVisibility(VISIBLE);
                }
            }
        });
        // Captured once at setup. If there is no user, the count, ihc filter and thc filter
        // listeners are never registered.
        final UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (userInfo == null) {
            return;
        }
        //监听数量
        home_video_inquity_layout.setOnThcCountListener(new HomeFooterInquityLayout.OnThcCountListener() {
            @Override
            public void onCount(int count) {
                // Counts are dropped unless thc mode is on. The flag is read from this captured
                // object, so it reflects later tab taps only if the login service returns the same
                // object.
                if (!userInfo.isThcOpen) {
                    return;
                }
                if (home_footer_title_thc_ihc != null) {
                    home_footer_title_thc_ihc.setFooterCount(count);
                }
            }
        });

        // Relays ihc filter results to the ihc list. The no-team and team variants differ only by
        // the team id list.
        home_ihc_footer_layout.setOnHomeIhcSelectListener(new HomeIHCFooterLayout.OnHomeIhcSelectListener() {
            @Override
            public void onNoHomeList() {
                if (home_page_footer_ihc_layout != null) {
                    home_page_footer_ihc_layout.setHomeNoList();
                }
            }

            @Override
            public void onSelectDateNoTeam(Integer[] statuses, String time, String endTime) {
                if (home_page_footer_ihc_layout != null) {
                    home_page_footer_ihc_layout.setSelectDate(statuses, time, endTime);
                }
            }

            @Override
            public void onSelectDateTeam(Integer[] statuses, String time, String endTime, List<String> teamIds) {
                if (home_page_footer_ihc_layout != null) {
                    home_page_footer_ihc_layout.setSelectDateWithTeams(statuses, time, endTime, teamIds);
                }
            }
        });

        // Relays the thc section's type, time and status filters to the inquiry list, or tells it
        // that there is nothing to list.
        home_footer_videoInquiry.setOnThcSelectListener(new HomePageFooterLayout.OnThcSelectListener() {
            @Override
            public void onSetDate(Integer[] typesList, String afterDateTime, int[] statuses, int[] otherStatuses) {
                if (home_video_inquity_layout != null) {
                    home_video_inquity_layout.setDate(typesList, afterDateTime, statuses, otherStatuses);
                }
            }

            @Override
            public void onHomeNoList() {
                if (home_video_inquity_layout != null) {
                    home_video_inquity_layout.setNoHomeList();
                }
            }
        });

    }


    /**
     * A public refresh. When the video inquiry section is missing it returns at once, so the ihc
     * refresh is skipped too.
     */
    public void getDate() {
        if (home_footer_videoInquiry == null) {
            return;
        }
        if (home_footer_videoInquiry != null) {
            home_footer_videoInquiry.onResume();
        }
        if (home_ihc_footer_layout != null) {
            home_ihc_footer_layout.getByDoctorId();
        }
    }

    /**
     * 设置模式
     */
    private void setIhcModel() {
        // Stops at the first missing view among these three, leaving the footer unchanged.
        // Otherwise it sets the title to thc mode, shows the video inquiry section and hides both
        // ihc sections.
        if (home_footer_title_thc_ihc == null) {
            return;
        }
        if (home_footer_videoInquiry == null) {
            return;
        }
        if (home_ihc_footer_layout == null) {
            return;
        }
        home_footer_title_thc_ihc.setThcModel();
        home_footer_videoInquiry.setVisibility(VISIBLE);
        home_ihc_footer_layout.setVisibility(GONE);
        home_page_footer_ihc_layout.setVisibility(GONE);
    }

    /**
     * Only applies the thc mode at construction and fetches nothing itself.
     */
    private void onGetdate() {
        setIhcModel();
    }
}
