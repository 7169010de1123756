/*
 * Shows the address book as two tabs over the web page set up by WebViewActivity. getLayoutFromXml
 * inserts a tab bar as the second child of the drawer layout and takes the third child as the
 * content frame. It saves the frame's first child, the web view, and puts the telephone list in
 * its place. clickItem then swaps the frame between these two views.
 */
package cn.elbefen.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cn.elbefen.core.view.mine.AddressBookTabLayout;
import cn.elbefen.core.view.mine.telephonelist.MineTelephoneLayout;
import cn.elbefen.framework.R;
import cn.elbefen.framework.webview.WebViewActivity;

public class AddressBookActivity extends WebViewActivity implements AddressBookTabLayout.ClickCallBack {

    private FrameLayout frameLayout;

    private MineTelephoneLayout mineTelephoneLayout;

    private View webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void getLayoutFromXml() {
        super.getLayoutFromXml();
        LinearLayout linearLayout = findViewById(R.id.drawlayout);
        mTitle.setText(cn.elbefen.core.R.string.text_my_address_book);
        layout_rightButtonItems.setVisibility(View.GONE);
        AddressBookTabLayout addressBookTabLayout = new AddressBookTabLayout(this);
        addressBookTabLayout.setClickCallBack(this);
        linearLayout.addView(addressBookTabLayout, 1);
        // The frame and web view are taken only when at least three children exist, that is, the
        // tab bar at index 1 and the frame at index 2.
        if (linearLayout.getChildCount() >= 3) {
            frameLayout = (FrameLayout) linearLayout.getChildAt(2);
            webView = frameLayout.getChildAt(0);
        }
        mineTelephoneLayout = new MineTelephoneLayout(this);
        frameLayout.removeAllViews();
        frameLayout.setBackgroundColor(ContextCompat.getColor(this , cn.elbefen.core.R.color.background_common_color));
        frameLayout.addView(mineTelephoneLayout);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        // Whatever title the superclass receives, the header is reset to the address-book label.
        mTitle.setText(cn.elbefen.core.R.string.text_my_address_book);
    }

    @Override
    public void clickItem(int position) {
        frameLayout.removeAllViews();
        // Position 1 shows the telephone list, and any other position restores the saved web view.
        if (position == 1) {
            frameLayout.addView(mineTelephoneLayout);
        } else {
            frameLayout.addView(webView);
        }
    }
}
