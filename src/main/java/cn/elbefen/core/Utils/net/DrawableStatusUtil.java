/*
 * Styles a status TextView for visit and appointment records. A status code selects a string
 * resource, a foreground color span is laid over the whole text, and the view's background is
 * swapped for a matching drawable. setVisitDrawableStatus works from the STATUS_VISIT constants
 * and gives three of them their own color and background. setDrawableStatus maps a wider set of
 * raw codes to labels but uses the shared grey color and common background for all of them. Both
 * read resources through the TextView's own Context, so txt must be non-null.
 */
package cn.elbefen.core.Utils.net;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.elbefen.core.R;

public class DrawableStatusUtil {

    /**
     * These are the visit status codes as setVisitDrawableStatus compares them. Code 3 has no
     * constant here, so that method treats it like any unknown value.
     */
    public static final int STATUS_VISIT_DAISHENHE=0;
    public static final int STATUS_VISIT_YUYUECHENGGONG=1;
    public static final int STATUS_VISIT_QUXIAO=-1;
    public static final int STATUS_VISIT_LATE=-2;
    public static final int STATUS_VISIT_SHUANGYUE=-3;
    public static final int STATUS_VISIT_DAOZHEN=2;
    public static final int STATUS_VISIT_WANCHENGKANZHEN=4;


    /**
     * SHUANGYUE (-3), LATE (-2) and DAOZHEN (2) have the first three branches. Every other
     * value, known or not, falls into the grey branch.
     */
    public static void setVisitDrawableStatus(TextView txt, int status) {

        if(STATUS_VISIT_SHUANGYUE==(status)){

            String mStr=txt.getContext().getResources().getString(R.string.txt_state_shuangyue);
            SpannableString mSpannableStringBuilder=new SpannableString(mStr);
            ForegroundColorSpan mForegroundColorSpan=new ForegroundColorSpan(Color.parseColor("#EE4433"));
            // The span runs from 0 to the string's length, so every character takes this color.
            // The same pattern repeats in each branch with a different color and drawable.
            mSpannableStringBuilder.setSpan(mForegroundColorSpan,0,mSpannableStringBuilder.length(),SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt.setText(mSpannableStringBuilder);
            txt.setBackground(txt.getContext().getResources().getDrawable(R.drawable.bg_consultation_state_shuangyue));

        }else if(STATUS_VISIT_LATE==(status)){

            String mStr=txt.getContext().getResources().getString(R.string.txt_state_late);
            SpannableString mSpannableStringBuilder=new SpannableString(mStr);
            ForegroundColorSpan mForegroundColorSpan=new ForegroundColorSpan(Color.parseColor("#FA6400"));
            mSpannableStringBuilder.setSpan(mForegroundColorSpan,0,mSpannableStringBuilder.length(),SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt.setText(mSpannableStringBuilder);
            txt.setBackground(txt.getContext().getResources().getDrawable(R.drawable.bg_consultation_state_late));

        }else if(STATUS_VISIT_DAOZHEN==(status)){

            String mStr=txt.getContext().getResources().getString(R.string.txt_state_daozhen);
            SpannableString mSpannableStringBuilder=new SpannableString(mStr);
            ForegroundColorSpan mForegroundColorSpan=new ForegroundColorSpan(Color.parseColor("#5CBC2C"));
            mSpannableStringBuilder.setSpan(mForegroundColorSpan,0,mSpannableStringBuilder.length(),SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt.setText(mSpannableStringBuilder);
            txt.setBackground(txt.getContext().getResources().getDrawable(R.drawable.bg_consultation_state_daozhen));

        }else{

            // Starting from an empty string means an unmatched status, for example 3 or 8, sets an
            // empty text on the common background. It does not keep the label the view showed
            // before.
            String mStr="";
            // These are separate ifs rather than an else-if chain. The constants all differ, so at
            // most one of them assigns mStr.
            if(STATUS_VISIT_DAISHENHE==(status)){
                mStr=txt.getContext().getResources().getString(R.string.txt_state_daishenhe);
            }
            if(STATUS_VISIT_YUYUECHENGGONG==(status)){
                mStr=txt.getContext().getResources().getString(R.string.txt_state_yuyuechenggong);
            }
            if(STATUS_VISIT_QUXIAO==(status)){
                mStr=txt.getContext().getResources().getString(R.string.txt_state_quxiao);
            }
            if(STATUS_VISIT_WANCHENGKANZHEN==(status)){
                mStr=txt.getContext().getResources().getString(R.string.txt_state_wanchengkanzhen);
            }

            SpannableString mSpannableStringBuilder=new SpannableString(mStr);
            ForegroundColorSpan mForegroundColorSpan=new ForegroundColorSpan(Color.parseColor("#939393"));
            mSpannableStringBuilder.setSpan(mForegroundColorSpan,0,mSpannableStringBuilder.length(),SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt.setText(mSpannableStringBuilder);
            txt.setBackground(txt.getContext().getResources().getDrawable(R.drawable.bg_consultation_state_visit_common));


        }
    }

    /**
     * Maps raw codes 0 to 4, 8, 9, -1, -2 and -3 to labels, all drawn in the same grey on the
     * common background. Any other code, say 5, leaves mStr empty and the view untouched, so it
     * keeps whatever text and background it had. The codes here are plain literals and are not
     * tied to the STATUS_VISIT constants.
     */
    public static void setDrawableStatus(TextView txt, int status) {


        String mStr="";
        // Status 0 is handled only by this first if. None of the else-if tests below match 0, so
        // its label survives to the end.
        if(0==(status)){
            mStr=txt.getContext().getResources().getString(R.string.txt_state_yuyue_daiqueren);
        }else{
            mStr="";
        }
        if(1==(status)){
            mStr=txt.getContext().getResources().getString(R.string.txt_state_yuyue_yiqueren);
        }else if(2==(status)){
            mStr=txt.getContext().getResources().getString(R.string.txt_state_yidaozhen);
        }else if(3==(status)){
            mStr=txt.getContext().getResources().getString(R.string.txt_state_yijiezhen2);
        }else if(4==(status)){
            mStr=txt.getContext().getResources().getString(R.string.txt_state_wanchengkanzhen);
        }else if(8==(status)){
            mStr=txt.getContext().getResources().getString(R.string.txt_state_likai);
        }else if(9==(status)){
            mStr=txt.getContext().getResources().getString(R.string.txt_state_yijiezhen);
        }else if(-1==(status)){
            mStr=txt.getContext().getResources().getString(R.string.txt_state_quxiao);
        }else if(-2==(status)){
            mStr=txt.getContext().getResources().getString(R.string.txt_state_late);
        }else if(-3==(status)){
            mStr=txt.getContext().getResources().getString(R.string.txt_state_shuangyue2);
        }

        // This emptiness check turns an unknown code into a no-op instead of blanking the view.
        if(!TextUtils.isEmpty(mStr)){
            SpannableString mSpannableStringBuilder=new SpannableString(mStr);
            ForegroundColorSpan mForegroundColorSpan=new ForegroundColorSpan(Color.parseColor("#939393"));
            mSpannableStringBuilder.setSpan(mForegroundColorSpan,0,mSpannableStringBuilder.length(),SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt.setText(mSpannableStringBuilder);
            txt.setBackground(txt.getContext().getResources().getDrawable(R.drawable.bg_consultation_state_visit_common));
        }


    }

}
