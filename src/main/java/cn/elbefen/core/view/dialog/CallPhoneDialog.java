/*
 * Inflates dialog_call_phone through data binding and binds the CallPhoneModel to it. It then
 * makes the root's fifth child the dial button: a tap runs the model's onClickCallin and then
 * places a direct call. Between onStart and onStop the dialog is subscribed on the default
 * EventBus, so a DIALOG_DISMISS event closes it.
 */
package cn.elbefen.core.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.module.message.CallPhoneModel;
import cn.elbefen.core.mvvm.CallPhoneDialogBinding;
import cn.elbefen.declare.data.NotifyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Asks before the encrypted call to the patient: shows the notice, the number that is dialled and
 * the patient's number. Either button closes it (DIALOG_DISMISS); the dial button then calls the
 * number shown.
 */
public class CallPhoneDialog extends android.app.Dialog {

    private final CallPhoneModel mCallPhoneModel;

    public CallPhoneDialog(Context context, CallPhoneModel callPhoneModel) {
        super(context, R.style.QuickDialog);
        mCallPhoneModel = callPhoneModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallPhoneDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_call_phone, null, false);
        binding.setMCallPhoneDialog(mCallPhoneModel);
        setContentView(binding.getRoot());
        // Bindings are flushed now. The dial listener is then set on the root child at index 4, so
        // inserting or moving a child before it in the layout changes which view dials. Setting it
        // replaces any listener already on that view, so onClickCallin runs only because it is
        // called here.
        binding.executePendingBindings();
        ((ViewGroup) binding.getRoot()).getChildAt(4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallPhoneModel.onClickCallin(v);
                dial(mCallPhoneModel.getPhone());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check is needed because EventBus throws if the same subscriber registers twice, and
        // onStart can run again after onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(NotifyEvent event) {
        // Any other NotifyEvent is ignored. With no thread mode given, Subscribe delivers on the
        // thread that posted.
        if (!"DIALOG_DISMISS".equals(event.getMsg())) return;
        dismiss();
    }

    private void dial(String number) {
        // A null or empty number dials nothing.
        if (TextUtils.isEmpty(number)) return;
        try {
            // ACTION_CALL dials at once and needs the CALL_PHONE permission. Without it
            // startActivity throws SecurityException, which the catch only logs.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
            // NEW_TASK lets the call start even when the dialog's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
