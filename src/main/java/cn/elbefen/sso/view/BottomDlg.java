/*
 * Bottom-sheet dialogs: showDialogFull shows any view in a full-width dialog pinned to the bottom
 * of the screen, and dlgTips uses it for a six-option complaint-type picker. The picker keeps its
 * dialog in the static mSelectDlg, so opening a new picker first dismisses one that is showing.
 * Its cancel and confirm buttons dismiss it through that same field. The chosen option's label
 * text goes to OnClickCallBack.onSureClick, and cancel calls onCancelClick.
 */
package cn.elbefen.sso.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.sso.R;

public class BottomDlg {
    /**
     * 展示对话框
     */
    private static Dialog mSelectDlg;

    /**
     * Returns null, without showing anything, when the dialog has no window. show() comes before
     * the window and content setup, so layout, gravity and attributes apply to the live window,
     * and setContentView replaces the content AlertDialog installs while showing. The transparent
     * background lets the view's own shape show, and cancelable false keeps back and outside
     * touches from closing it.
     */
    public static Dialog showDialogFull(Context context, View view, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.FullScreenDialogStyle)
                .create();
        Window window = dialog.getWindow();
        if (null == window) {
            return null;
        }
        dialog.show();

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    //选择投诉类型
    public static void dlgTips(Context context, OnClickCallBack onClickCallBack) {
        // A null context returns without creating a dialog.
        if (context == null)
            return;
        // Only one picker is kept at a time; a showing one is dismissed before the new one
        // replaces it.
        if (null != mSelectDlg && mSelectDlg.isShowing()) {
            mSelectDlg.dismiss();
            mSelectDlg = null;
        }
        View view = View.inflate(context, R.layout.dlg_bottom_tips, null);
        // Shown as not cancelable, so only the cancel and confirm buttons close it.
        mSelectDlg = showDialogFull(context, view, false);

        TextView tv_complaint_type1 = view.findViewById(R.id.tv_complaint_type1);
        TextView tv_complaint_type2 = view.findViewById(R.id.tv_complaint_type2);
        TextView tv_complaint_type3 = view.findViewById(R.id.tv_complaint_type3);
        TextView tv_complaint_type4 = view.findViewById(R.id.tv_complaint_type4);
        TextView tv_complaint_type5 = view.findViewById(R.id.tv_complaint_type5);
        TextView tv_complaint_type6 = view.findViewById(R.id.tv_complaint_type6);
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        TextView okView = view.findViewById(R.id.tv_ok);
        // Labels are read once from the inflated layout, so the texts in dlg_bottom_tips decide
        // which strings the callback receives.
        final String type1Str = tv_complaint_type1.getText().toString();
        final String type2Str = tv_complaint_type2.getText().toString();
        final String type3Str = tv_complaint_type3.getText().toString();
        final String type4Str = tv_complaint_type4.getText().toString();
        final String type5Str = tv_complaint_type5.getText().toString();
        final String type6Str = tv_complaint_type6.getText().toString();

        // A one-element array lets the anonymous listeners change the selection, since captured
        // locals must be effectively final; 0 means nothing chosen, 1 to 6 the option.
        final int[] selectedType = {0};

        // Each option handler records its number, tints its own row translucent gray and sets the
        // other five white, so exactly one row looks selected. Example: tapping option 3 and then
        // option 5 leaves selectedType at 5, with only row 5 gray.
        tv_complaint_type1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType[0] = 1;
                tv_complaint_type1.setBackgroundColor(Color.parseColor("#66c2c2c2"));
                tv_complaint_type2.setBackgroundColor(Color.parseColor("#ffffff"));

                tv_complaint_type3.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type4.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type5.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type6.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        });
        tv_complaint_type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType[0] = 2;

                tv_complaint_type2.setBackgroundColor(Color.parseColor("#66c2c2c2"));
                tv_complaint_type1.setBackgroundColor(Color.parseColor("#ffffff"));

                tv_complaint_type3.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type4.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type5.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type6.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        });

        tv_complaint_type3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType[0] = 3;

                tv_complaint_type3.setBackgroundColor(Color.parseColor("#66c2c2c2"));
                tv_complaint_type2.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type1.setBackgroundColor(Color.parseColor("#ffffff"));

                tv_complaint_type4.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type5.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type6.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        });
        tv_complaint_type4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType[0] = 4;

                tv_complaint_type4.setBackgroundColor(Color.parseColor("#66c2c2c2"));
                tv_complaint_type2.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type3.setBackgroundColor(Color.parseColor("#ffffff"));

                tv_complaint_type1.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type5.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type6.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        });
        tv_complaint_type5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType[0] = 5;

                tv_complaint_type5.setBackgroundColor(Color.parseColor("#66c2c2c2"));
                tv_complaint_type2.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type3.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type4.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type1.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type6.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        });

        tv_complaint_type6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType[0] = 6;

                tv_complaint_type6.setBackgroundColor(Color.parseColor("#66c2c2c2"));
                tv_complaint_type2.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type3.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type4.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type5.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_complaint_type1.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        });
        // onClickCallBack is called here and on confirm without a null check, so callers must pass
        // one.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectDlg != null) {
                    mSelectDlg.dismiss();
                    mSelectDlg = null;
                }
                onClickCallBack.onCancelClick();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps the selection to its label text; with nothing chosen, a toast asks for a
                // type and the dialog stays open.
                if (selectedType[0] == 1) {
                    onClickCallBack.onSureClick(type1Str);
                } else if (selectedType[0] == 2) {
                    onClickCallBack.onSureClick(type2Str);
                } else if (selectedType[0] == 3) {
                    onClickCallBack.onSureClick(type3Str);
                } else if (selectedType[0] == 4) {
                    onClickCallBack.onSureClick(type4Str);
                } else if (selectedType[0] == 5) {
                    onClickCallBack.onSureClick(type5Str);
                } else if (selectedType[0] == 6) {
                    onClickCallBack.onSureClick(type6Str);
                } else {
                    Toast.makeText(context, "请选择投诉类型", Toast.LENGTH_LONG).show();
                }
                // Dismisses only after a valid choice from 1 to 6 has been delivered to the
                // callback.
                if (mSelectDlg != null && selectedType[0] >= 1 && selectedType[0] <= 6) {
                    mSelectDlg.dismiss();
                    mSelectDlg = null;
                }
            }
        });
    }


    /**
     * onSureClick receives the option's label text, not its number.
     */
    public interface OnClickCallBack {
        void onSureClick(String type);

        void onCancelClick();
    }
}
