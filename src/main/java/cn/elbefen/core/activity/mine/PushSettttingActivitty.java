/*
 * Shows the message push settings screen by inflating its layout; it has no logic of its own.
 * Callers open it through the nested Builder, which needs only a Context.
 */
package cn.elbefen.core.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.uikit.BaseActivity;

/**
 * @Description: 消息推送设置
 */
public class PushSettttingActivitty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityt_push_settting);
    }

    public static class Builder{
        private Context mContext;

        public Builder(Context context){
            mContext=context;
        }

        private Intent build(){
            return new Intent(mContext,PushSettttingActivitty.class);
        }

        /**
         * Starts the screen from the Context given to the constructor, with no extras, so callers
         * pass nothing beyond that Context.
         */
        public void launch(){
            mContext.startActivity(build());
        }
    }
}
