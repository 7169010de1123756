/*
 * Text view that shows bracketed names such as [smile] as images from the app's drawable
 * resources. Every non-empty setText passes through replace, which scans the text with the pattern
 * and looks up each name as a drawable. It lays an ImageSpan over the whole bracketed run, and
 * names with no matching drawable are left as plain text.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonsTextView extends AppCompatTextView {

    public EmoticonsTextView(Context context) {
        super(context);
    }

    public EmoticonsTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EmoticonsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text skips parsing and is passed on unchanged.
        if (!TextUtils.isEmpty(text)) {
            super.setText(replace(text.toString()), type);
        } else {
            super.setText(text, type);
        }

    }

    // 构建正则表达式
    private Pattern buildPattern() {
        // The lazy \S+? stops at the first closing bracket, so [a][b] gives two matches, not one;
        // whitespace inside the brackets prevents a match.
        return Pattern.compile("\\[(\\S+?)\\]", Pattern.CASE_INSENSITIVE);
    }

    // 根据传入的str解析生成期望的sequence
    private CharSequence replace(String text) {
        try {
            SpannableString sequence = new SpannableString(text);
            // 创建正则
            Pattern pattern = buildPattern();
            //取出匹配字符串build
            Matcher matcher = pattern.matcher(text);
            String group;
            String name;
            int start;
            int end;
            int offset = 0;
            int gap;
            Bitmap bitmap = null;
            while (matcher.find()) {
                group = matcher.group();
                // Strips the brackets: [smile] becomes smile], indexOf("[") is -1 so the start is
                // 0, and cutting before ] leaves smile.
                name = group.substring(1);
                name = name.substring(name.indexOf("[") + 1, name.indexOf("]"));
                Log.d("BitmapFactory效果", name);
                BitmapFactory.Options options = new BitmapFactory.Options();

                // getIdentifier gives 0 for an unknown name. decodeResource then yields no bitmap,
                // so the span below is skipped.
                bitmap = BitmapFactory.decodeResource(getContext().getResources(),
                        getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName()), options);
                ImageSpan imageSpan = new ImageSpan(getContext(), bitmap);
                gap = group.length();//匹配到的"[名称]"整段的长度
                //因为可能有相同的..取出索引..当然这个也会比较损耗性能
                start = text.indexOf(group, offset);
                end = start + gap;
                if (start >= 0 && bitmap != null) {
                    sequence.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                offset = end - 1;
            }
            return sequence;
        } catch (Exception e) {
        }
        return text;
    }

}
