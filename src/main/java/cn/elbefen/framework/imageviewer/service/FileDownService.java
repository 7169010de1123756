/*
 * Downloads the file described by one MessageImage and reports progress in a custom notification.
 * onStartCommand stores the MessageImage and calls startUpdate. startUpdate first builds the
 * channel and notification and records the url in the file database if it is absent, then passes
 * the download to UpdateDownUtils. The progress and completion callbacks both go through
 * uodateProgress, which looks up the database row for the url and uses its id as the notification
 * id. When the download completes, tapping the notification opens FileDownCompleteActivity with
 * the saved path and the url.
 */
package cn.elbefen.framework.imageviewer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import cn.elbefen.declare.api.IFileFinaDb;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.declare.util.SwitchUtils;
import cn.elbefen.framework.activity.FileDownCompleteActivity;
import cn.elbefen.framework.imageviewer.filedb.FileDb;
import cn.elbefen.sso.utils.UpdateDownUtils;
import cn.elbefen.sso.view.LayoutUpdateVersion;
import cn.elbefen.third.R;

import java.text.DecimalFormat;
import java.util.List;

public class FileDownService extends Service {
    /**
     * The extra key under which ImageDetailFragment puts the MessageImage.
     */
    public static final String FILE_Name = "mMessageImage";

    private String abPath;

    /**
     * Built in downLoadNewApk. uodateProgress returns early while it, its contentView or manager
     * is null, so it must be built before any callback arrives.
     */
    private Notification notify;
    private NotificationManager manager;
    /**
     * Each start replaces this field. Download callbacks use the value taken when the download
     * began.
     */
    private MessageImage mMessageImage;
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            mMessageImage = (MessageImage) intent.getSerializableExtra(FILE_Name);

            startUpdate();
        }
        // The super default for a started Service is START_STICKY. A restart after the process is
        // killed can therefore deliver a null intent, which the null check above skips.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 开始下载文件
     */
    public void startUpdate() {
        // An empty url starts nothing: there is no notification, no database row and no toast.
        if (mMessageImage.url==null||mMessageImage.url.equals("")||mMessageImage.url.length()==0){
            return;
        }


            // The notification and the database row must exist before the download starts, because
            // uodateProgress needs both to find the notification id.
            downLoadNewApk();
            Toast.makeText(getApplicationContext(),"开始下载"+mMessageImage.name,Toast.LENGTH_LONG).show();

            final MessageImage image = mMessageImage;
            UpdateDownUtils updateDownUtils = new UpdateDownUtils();
            updateDownUtils.downFile(getApplicationContext(), mMessageImage, new LayoutUpdateVersion.OnDownProgressListener() {
                @Override
                public void onprogress(long max, long progress) {
                    // When progress equals max the progress call is skipped. onComplete handles
                    // the final state.
                    if (progress != max) {
                        // For example, 512 of 2048 bytes gives 25.0, which becomes 25 after the
                        // int cast. The bar then shows 25 of 100 and the text reads "25%".
                        uodateProgress((int) (progress * 100.0 / max), 100, image.name, image.url,image.name);
                    }

                }

                @Override
                public void onComplete(String path) {
                    abPath = path;
                    // Passing 100/100 makes progress<max false, so the completion branch runs.
                    // path goes to FileDownCompleteActivity.
                    uodateProgress(100, 100, image.name, image.url,path);

                }
            });
    }

    private void downLoadNewApk() {
        manager = (android.app.NotificationManager) getApplicationContext().getSystemService(getApplicationContext().NOTIFICATION_SERVICE);

        // 判断版本是否在8.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id "1000" must match the id the builder uses below. Creating the same
            // channel again on later starts leaves the existing settings unchanged.
            NotificationChannel notificationChannel = new NotificationChannel("1000"   //设置渠道id
                    , "android"   //设置渠道名称
                    , NotificationManager.IMPORTANCE_LOW);    //该常量是设置通知的优先级的  在oncreectChannel后调用，一旦加载了，修改无效
            manager.createNotificationChannel(notificationChannel);
        }
        IFileFinaDb iFileFinaDb = ApplicationImpl.getIApplication().getIFileFinaDb();
        // Rows are looked up by url. A row is saved only when none exists, so a url that was
        // downloaded before reuses its first row.
        List finaList = iFileFinaDb.findByType(mMessageImage.url);
        Log.d("当前加载的url2",finaList+"===");
        if (finaList==null || finaList.size()==0){
            //表示当前文件未进行下载
            FileDb fileDb = new FileDb();
            fileDb.setName(mMessageImage.name);
            fileDb.setUrl(mMessageImage.url);
            fileDb.setSize(mMessageImage.size);
            iFileFinaDb.save(fileDb);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "1000")
                .setCustomContentView(new RemoteViews(ApplicationImpl.getAppContext().getPackageName(), cn.elbefen.framework.R.layout.view_notify_file_item))
                .setShowWhen(true)
                .setAutoCancel(true)
                .setSmallIcon(SwitchUtils.isCommon() ? R.drawable.push_small : R.drawable.push_small1002)//设置通知小ICON
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setAutoCancel(true);
        notify = builder.build();
        notify.contentView.setTextViewText(cn.elbefen.framework.R.id.notify_file_name_tv, mMessageImage.name);
        List fileDbList = iFileFinaDb.findByType(mMessageImage.url);
        // The first notification is posted only when a row exists, and its id is that row's id.
        if (fileDbList.size()>0){
            manager.notify(((FileDb) fileDbList.get(0)).getId(),notify);
        }
    }

    /***
     * @param progress 已经下载的大小
     * @param max      文件的总大小
     * @param name    文件的名字
     * @param fileId   文件的Id
     */
    public void uodateProgress(int progress, int max, String name, String fileId,String path) {

        if (notify == null) return ;
        if (notify.contentView==null) return;
        if (manager==null)  return ;
        IFileFinaDb iFileFinaDb = ApplicationImpl.getIApplication().getIFileFinaDb();
        List finaList = iFileFinaDb.findByType(fileId);
        if (finaList.size()==0) {
            return ;
        }

        if (progress<max){
            // The pattern "0" rounds the percentage to a whole number without decimals.
            DecimalFormat decimalFormat = new DecimalFormat("0");
            String format = decimalFormat.format((1.0 * progress) / (max * 1.0) * 100);
            notify.contentView.setTextViewText(cn.elbefen.framework.R.id.notify_file_name_values_tv, format + "%");
            notify.contentView.setProgressBar(cn.elbefen.framework.R.id.notify_file_name_progress, max, progress, false);
            notify.contentView.setTextViewText(cn.elbefen.framework.R.id.notify_file_name_tv, name);

            manager.notify(((FileDb) finaList.get(0)).getId(), notify);
        }else {
            notify.contentView.setTextViewText(cn.elbefen.framework.R.id.notify_file_name_values_tv, "下载完成");
            // From onComplete both values are 100, so the bar shows full even though the arguments
            // are in the opposite order from the branch above.
            notify.contentView.setProgressBar(cn.elbefen.framework.R.id.notify_file_name_progress, progress, max, false);
            notify.contentView.setTextViewText(cn.elbefen.framework.R.id.notify_file_name_tv, name);
            Intent intent = new Intent(FileDownService.this, FileDownCompleteActivity.class);
            intent.putExtra("file_name", path);
            intent.putExtra("FILE_ID", fileId);
            // Using the row id as the request code keeps the PendingIntents of different files
            // separate. FLAG_ONE_SHOT lets each intent be used only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(FileDownService.this, ((FileDb) finaList.get(0)).getId(), intent, PendingIntent.FLAG_ONE_SHOT);
            notify.contentView.setOnClickPendingIntent(cn.elbefen.framework.R.id.rl_notification_file, pendingIntent);
            manager.notify(((FileDb) finaList.get(0)).getId(), notify);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
