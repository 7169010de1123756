/*
 * Helpers around installed and running apps: they check whether a package is installed, detect
 * whether this app's process is in the foreground, and bring this app's task back to the front
 * when it is not. setTopApp relies on isRunningForeground to skip the move when the app is already
 * in front.
 */
package cn.elbefen.framework.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class SystemUtil {
    /**
     * Collects the names of all installed packages, including uninstalled ones whose data was
     * kept, as GET_UNINSTALLED_PACKAGES requests, and checks for an exact match; a blank name
     * returns false without querying.
     */
    public static boolean appIsExist(Context context, String packageName) {
        boolean isExist = false;
        if ("".equals(packageName.trim())) {
            return isExist;
        }
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        List<String> packageNames = new ArrayList<>();

        for (int i = 0; i < packageInfos.size(); i++) {
            packageNames.add(packageInfos.get(i).packageName);
        }

        if (packageNames.contains(packageName)) {
            isExist = true;
        } else {
            isExist = false;
        }
        return isExist;
    }


    public static void setTopApp(Context context) {
        if (isRunningForeground(context)) {
            return;
        }
        //获取ActivityManager
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获得当前运行的task(任务)
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(100);
        // Up to 100 running tasks are checked, and only the first whose top activity belongs to
        // this package is moved to the front.
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
            //找到本应用的 task，并将它切换到前台
            if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(taskInfo.id, 0);
                break;
            }
        }
    }


    public static boolean isRunningForeground (Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();   // 得到所有正在运行的进程
        String packageName = context.getApplicationInfo().processName;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            // Only a process with IMPORTANCE_FOREGROUND and the same name as this application's
            // default process counts.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

}
