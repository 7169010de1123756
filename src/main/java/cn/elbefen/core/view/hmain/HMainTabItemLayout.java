package cn.elbefen.core.view.hmain;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.framework.entity.HTabBarBean;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

public class HMainTabItemLayout extends LinearLayout {
    private Context mContext;
    private TextView tv_tab_name;
    private ImageView iv_tab_icon;
    /**
     * Public so that HMainLayout can read the rid of each tab.
     */
    public HTabBarBean.ModuleListBean.ModuleBean moduleBean;
    private String rid;
    private String tabName;

    private String defIcon;
    private String selIcon;

    public HMainTabItemLayout(Context context) {
        super(context);
        initView(context);
    }

    public HMainTabItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HMainTabItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_h_main_tab_item, this);

        iv_tab_icon = findViewById(R.id.iv_tab_icon);
        tv_tab_name = findViewById(R.id.tv_tab_name);
    }

    public void setTabData(HTabBarBean.ModuleListBean.ModuleBean moduleBean, boolean isSelected) {
        this.moduleBean = moduleBean;
        rid = moduleBean.getRid();
        tabName = moduleBean.getName();
        defIcon = moduleBean.getDefIcon();
        selIcon = moduleBean.getSelectedIcon();

        // HMainLayout.onClick reads this tag to find the clicked tab.
        setTag(rid);
        tv_tab_name.setText(StringUtils.isNull(tabName, ""));
        if (isSelected) {
            setTabSelected();
        } else {
            setTabUnselected();
        }
    }

    public void setTabUnselected() {
        tv_tab_name.setTextColor(Color.parseColor("#000000"));
        // For example, "template-icons/home.png" becomes h5TabSpecialUrl() followed by that path.
        // An empty or null path goes to CommonUtil.getImageUrl unchanged.
        if (!TextUtils.isEmpty(defIcon) && defIcon.contains("template-icons/")) {
            String iconUrl = NetConst.h5TabSpecialUrl() + defIcon;
            GlideEngine.loadImage2(iv_tab_icon, iconUrl);
        } else {
            GlideEngine.loadImage2(iv_tab_icon, CommonUtil.getImageUrl(defIcon));
        }
    }

    public void setTabSelected() {
        tv_tab_name.setTextColor(Color.parseColor("#00a8ff"));
        // Follows the same URL rule as setTabUnselected, but uses the selected icon and the
        // highlight colour.
        if (!TextUtils.isEmpty(selIcon) && selIcon.contains("template-icons/")) {
            String iconUrl = NetConst.h5TabSpecialUrl() + selIcon;
            GlideEngine.loadImage2(iv_tab_icon, iconUrl);
        } else {
            GlideEngine.loadImage2(iv_tab_icon, CommonUtil.getImageUrl(selIcon));
        }
    }
}
