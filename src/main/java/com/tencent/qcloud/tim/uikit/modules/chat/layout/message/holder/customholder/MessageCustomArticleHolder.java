/*
 * Binds a chat message whose extra payload describes an article into a card with a title and a
 * thumbnail, and makes the title row open that article. initVariableViews looks up the three views
 * once per holder. layoutVariableViews runs on every bind: it first clears the text, image and
 * click so a reused holder shows nothing of the previous message, then parses the extra JSON with
 * GsonUtil into an Article and fills the views. Any exception during binding is caught and logged,
 * and the card stays in its cleared state.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.uikit.utils.LoadImageUtils;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.Article;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

import java.util.List;

public class MessageCustomArticleHolder extends MessageCustomHolder {

    private ImageView iv_article_icon;

    private TextView tv_article_title;

    private LinearLayout ll_artticle_title;

    public MessageCustomArticleHolder(View itemView) {
        super(itemView);
    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_article;
    }

    @Override
    public void initVariableViews() {
        super.initVariableViews();

        iv_article_icon = rootView.findViewById(R.id.iv_article_icon);

        tv_article_title = rootView.findViewById(R.id.tv_article_title);
        ll_artticle_title = rootView.findViewById(R.id.ll_artticle_title);

    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        super.layoutViewsEX(msg, position);
        try {
            tv_article_title.setText("");
            ll_artticle_title.setOnClickListener(null);
            iv_article_icon.setImageDrawable(null);

            // The bubble background is removed so the article card draws without the usual message
            // frame.
            msgContentFrame.setBackground(null);

            Article mArticle = new Article();

            // The payload is read through toString(). If the parse yields null, reading content on
            // the next line throws, and the catch below logs it.
            mArticle =  GsonUtil.GsonToBean(msg.getExtra().toString(), Article.class);

            // With no content there is no title or id, so the card stays blank and unclickable.
            if (mArticle.content == null) {
                return;
            }

            // A final copy is needed because mArticle is reassigned above, and an anonymous
            // listener can only capture effectively final locals.
            final Article finalMArticle = mArticle;

            tv_article_title.setText(mArticle.content.title);

            List<String>  styleImg = mArticle.content.styleImg;

            // Only the first style image is loaded. With a null or empty list, the icon stays empty
            // (cleared above).
            if(styleImg != null && styleImg.size() > 0){
                LoadImageUtils.LoadImageInRadius(iv_article_icon,styleImg.get(0), 2,R.drawable.send_essasy);
            }

            ll_artticle_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The package info is looked up when the row is tapped, not at bind time. If
                    // it is null the tap does nothing; otherwise the article is opened by the
                    // content id captured at bind time.
                    iAppPackageInfo appPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();

                    if(appPackageInfo == null){return;}

                    appPackageInfo.gotoLookArticle(ApplicationImpl.getAppContext(),finalMArticle.content.id);

                }
            });


        }catch (Exception e){
            Log.e("MessageCustomArticleHolder", "bind article message failed", e);
        }

    }




}
