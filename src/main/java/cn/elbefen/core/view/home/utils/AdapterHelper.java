/*
 * Static helpers that push a freshly loaded list into an adapter, switch a LoadStatusView between
 * its empty and hidden states based on that list, and load a title image into an ImageView. The
 * list helpers only forward data through `addrest` and never touch the GridView or ListView they
 * receive. The image helper maps the markers "+" and "-" to local add and delete drawables and
 * sends any other value through Glide as a URL.
 */
package cn.elbefen.core.view.home.utils;

import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.message.AdapterTeamIhc;
import cn.elbefen.core.module.message.TeamIhc;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.util.ScaleUtils;
import cn.elbefen.uikit.BaseTAdapter;
import cn.elbefen.uikit.common.RoundedCornersTransform;
import cn.elbefen.uikit.loadstatus.LoadStatusView;
import cn.elbefen.uikit.utils.CommonUtil;
import cn.elbefen.uikit.utils.DisplayUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AdapterHelper<T> {

    /**
     * The GridView argument is not used; only the adapter receives the list. A null adapter makes
     * the call a no-op.
     */
    public static void setAdater(GridView gv, List<TeamIhc> ihcs, AdapterTeamIhc adapter) {
        if (adapter == null) { return;}
        adapter.addrest(ihcs);
    }

    /**
     * Same pattern as setAdater for any BaseTAdapter; the ListView argument is ignored.
     */
    public static <T>void setAdaterList(ListView gv, List<T> ts, BaseTAdapter adapter) {
        if (adapter == null) { return;}
        adapter.addrest(ts);
    }


    public static <T>void setLoadStatusView(LoadStatusView loadStatusView,List<T>ts){
        if(loadStatusView==null){
            return;
        }
        // A null list leaves the status view exactly as it was; only a real list, even an empty
        // one, changes it.
        if(ts==null){
            return;
        }
        if(ts.size()==0){
            loadStatusView.showEmptyViewIfNeeded();
            loadStatusView.setVisibility(View.VISIBLE);
        }

        // With one or more items, every status overlay is hidden and the whole view is collapsed
        // so the list underneath shows.
        if(ts.size()>0){
            loadStatusView.hideAllStatusView();
            loadStatusView.setVisibility(View.GONE);
        }
    }

    public static void loadTitleImage(ImageView imageView, String imageUrls) {
        if ("+".equals(imageUrls)) {
            imageView.setImageResource(R.drawable.team_ihc_insert);
        } else if ("-".equals(imageUrls)) {
            imageView.setImageResource(R.drawable.team_ihc_delete);
        } else {
            String url = CommonUtil.getImageUrl(imageUrls);
            Log.d("当前的路径",url+"====");
            // The corner radius is 10dp converted to pixels and then back to dip, so the transform
            // gets a dip value derived from 10dp on the current screen.
            RoundedCornersTransform transform=new RoundedCornersTransform(imageView.getContext().getApplicationContext(), DisplayUtil.px2dip(imageView.getContext().getApplicationContext(), ScaleUtils.dip2px(imageView.getContext(),10)));
            transform.setNeedCorner(true,true,true,true);
            //设置加载失败时的图片
            RequestOptions options=new RequestOptions()
                    .transform(transform)
                    .error(R.drawable.doctor_header_default);
            // Glide is bound to the application context, so this request follows the app's
            // lifetime rather than the ImageView's screen.
            Glide.with(ApplicationImpl.getAppContext()).load(url).apply(options).into(imageView);
        }

    }
}
