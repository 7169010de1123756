/*
 * Builds router paths for WebViewActivity and starts it from the given Context, passing the path
 * in the "router" extra. Paths are formatted from map entries keyed by the constants here.
 * pathSuffix appends a time parameter and, for prescribing, every map entry. startPrescribing
 * looks up a persisted caseId for the user and falls back to the add-case screen when none is
 * stored.
 */
package cn.elbefen.framework.webview;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

public class WebViewRouteHelper {

    //病历
    public static final String METHOD = "method";
    public static final String USERID = "userId";
    public static final String CASEID = "caseId";
    public static final String PREID = "preId";
    public static final String GROUPID = "groupId";

    /**
     * startPrescribing turns these into the method value "create" or "update".
     */
    public enum PrescribingType {

        create, update;
    }

    /**
     * 开启增加病例
     *
     * @param context
     */
    public static void startMedicalRecord(Context context, Map<String, String> paramMap) {
        // Absent keys format as the text null: groupId 7 with no userId gives
        // /patient/7/null/case/add.
        String path = String.format("/patient/%s/%s/case/add", paramMap.get(GROUPID), paramMap.get(USERID));
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("router", path + WebViewRouteHelper.pathSuffix(null));
        context.startActivity(intent);

    }

    /**
     * 开启开方
     *
     * @param context
     * @param type    开方类型，新建和更新
     * @param paramMap  groupId，userId，caseId都不需要的情况传空
     */
    public static void startPrescribing(Context context, PrescribingType type, Map<String, String> paramMap) {

        if (type == PrescribingType.create) {
            // The entry is written into the caller's map, so the map must be mutable, and the
            // caller sees the added method key afterwards.
            paramMap.put(METHOD, "create");
        } else if (type == PrescribingType.update) {
            paramMap.put(METHOD, "update");
        }
        // The key is caseId_ followed by the userId, for example caseId_42. persistence_get
        // returns an empty string when the key is absent, which leads to the else branch.
        String caseId = WebViewBridgeProfile.get().persistence_get(context, String.format("caseId_%s", paramMap.get(USERID)));
        //有病历进行开药，否则进行新建病历
        if (caseId != null && caseId.length() > 0) {
            Intent intent = new Intent(context, WebViewActivity.class);
            // Every map entry becomes a query parameter, including method: for example
            // ?time=...&method=create&userId=42, in the map's iteration order.
            intent.putExtra("router", "/prescription/create" + WebViewRouteHelper.pathSuffix(paramMap));
            context.startActivity(intent);
        } else {
            WebViewRouteHelper.startMedicalRecord(context, paramMap);
        }

    }


    /**
     * 开启处方列表
     *
     * @param context
     * @param paramMap  userId，preId都不需要的情况传空
     */
    public static void startPrescribingList(Context context, Map<String, String> paramMap) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // This path does not use pathSuffix. It builds its own query, with id carrying the userId
        // and time carrying the current milliseconds.
        intent.putExtra("router", String.format("/prescription/%s/details?id=%s&time=%s", paramMap.get(PREID), paramMap.get(USERID), String.valueOf(System.currentTimeMillis())));
        context.startActivity(intent);
    }


    /**
     * 开启患者资料
     *
     * @param context
     * @param paramMap  userId都不需要的情况传空
     */
    public static void startPatientMaterial(Context context, Map<String, String> paramMap) {

        String path = String.format("/patient/%s", paramMap.get(USERID));
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("router", path + WebViewRouteHelper.pathSuffix(null));
        context.startActivity(intent);

    }


    public static String pathSuffix(Map<String,String> paramMap) {

        // time always comes first, so every later parameter can be joined with an ampersand. Keys
        // and values are inserted exactly as given.
        String url = "?time=" + System.currentTimeMillis();
        if (paramMap != null && paramMap.size() > 0) {

            for (String paramKey : paramMap.keySet()) {
                url += ("&" + paramKey + "=" + paramMap.get(paramKey));
            }

        }

        return url;
    }

    /**
     * Only checks for a question mark anywhere in the string, including inside a fragment.
     */
    public static boolean ifUrlContainerParams(String url) {
        return url.contains("?");
    }


}
