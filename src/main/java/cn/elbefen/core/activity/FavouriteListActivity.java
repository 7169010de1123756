/*
 * Shows the favourite product list, using the int "type" extra (default 1) to pick the title and
 * pass it to the list layout. Type 1 gets title_favourite_list; any other value gets
 * title_my_favourite_list.
 */
package cn.elbefen.core.activity;

import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.core.view.home.mall.FavouriteMallListLayout;
import cn.elbefen.uikit.BaseActivity;

public class FavouriteListActivity extends BaseActivity {
    public static final String INTENT_EXTRA_TYPE = "type";
    private FavouriteMallListLayout favouriteL;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favlurite_mall_list);
        favouriteL = findViewById(R.id.favouriteL);
        String title;
        int type = getIntent().getIntExtra(INTENT_EXTRA_TYPE,1);
        if(1==type){
            title = getString(R.string.title_favourite_list);
        }else{
            title = getString(R.string.title_my_favourite_list);
        }
        // The layout gets the raw type, so values other than 1 reach it unchanged even though they
        // all share one title.
        favouriteL.setType(type);
        setTitle(title);
    }

}
