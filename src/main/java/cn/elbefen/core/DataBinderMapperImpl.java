/*
 * Turns a layout resource id and an inflated root view into a new generated binding object for 39
 * layouts, and answers the reverse lookups from tag to layout id and from BR id to name.
 * getDataBinder maps the layout id through INTERNAL_LAYOUT_ID_LOOKUP to a small local key, then
 * switches on that key, compares the root view's tag with one exact string and constructs the
 * binding. getLayoutId and convertBrIdToString read two static tables held in nested classes,
 * which are filled the first time they are used and are not written by any method afterwards. All
 * state is static and set only in static initializers, so every call depends only on its
 * arguments. Adding a layout means changing the key constants, both layout tables and the switch
 * together.
 */
package cn.elbefen.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.mvvm.AdapterWorkSettingBindingImpl;
import cn.elbefen.core.mvvm.BindAccountBindingImpl;
import cn.elbefen.core.mvvm.BindComlpeteBindingImpl;
import cn.elbefen.core.mvvm.CallPhoneDialogBindingImpl;
import cn.elbefen.core.mvvm.ChatDoctorCardDateBindingImpl;
import cn.elbefen.core.mvvm.DoctorTitleBindingImpl;
import cn.elbefen.core.mvvm.HomePageCenterBindingImpl;
import cn.elbefen.core.mvvm.HomePageTitleBindingImpl;
import cn.elbefen.core.mvvm.LayoutColloctMemnerBindingImpl;
import cn.elbefen.core.mvvm.LayoutDoctorCardBindingImpl;
import cn.elbefen.core.mvvm.LayoutHomeLoginBindingImpl;
import cn.elbefen.core.mvvm.LiveVideoShowBindingImpl;
import cn.elbefen.core.mvvm.MemberIHCItemBindingImpl;
import cn.elbefen.core.mvvm.MessageListImBindingImpl;
import cn.elbefen.core.mvvm.MineCenterBindingImpl;
import cn.elbefen.core.mvvm.MineSettingBindingImpl;
import cn.elbefen.core.mvvm.MineTelephoneBindingImpl;
import cn.elbefen.core.mvvm.MineTitleBindingImpl;
import cn.elbefen.core.mvvm.MineUseDragSetttingBindingImpl;
import cn.elbefen.core.mvvm.OrderMangeWaitBindingImpl;
import cn.elbefen.core.mvvm.OrderSeettingBindingImpl;
import cn.elbefen.core.mvvm.PatientTitleBindingImpl;
import cn.elbefen.core.mvvm.PushSettingSpBindingImpl;
import cn.elbefen.core.mvvm.PushSettingWaitBindingImpl;
import cn.elbefen.core.mvvm.PushSettingmodelBindingImpl;
import cn.elbefen.core.mvvm.SearchMemberItemBindingImpl;
import cn.elbefen.core.mvvm.SearchPatientItemBindingImpl;
import cn.elbefen.core.mvvm.SeettingBindingImpl;
import cn.elbefen.core.mvvm.TeamIhcAdaterBindingImpl;
import cn.elbefen.core.mvvm.TeamIhcBindingImpl;
import cn.elbefen.core.mvvm.TeamIhcSelectAdaterBindingImpl;
import cn.elbefen.core.mvvm.TeamIhcSelectBindingImpl;
import cn.elbefen.core.mvvm.VideoConvertBindingImpl;
import cn.elbefen.core.mvvm.VideoEditTTextBindingImpl;
import cn.elbefen.core.mvvm.VideoRecommandShopBindingImpl;
import cn.elbefen.core.mvvm.VideoSelectBindingImpl;
import cn.elbefen.core.mvvm.VideoUploadButtomBindingImpl;
import cn.elbefen.core.mvvm.WorklayoutSettingBindingImpl;

import com.jalrano.core.mvvm.MessageLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves layout ids and view tags to binding classes for the layouts of cn.elbefen.core. It
 * also supplies id-to-name lookups and lists the mappers of other modules through
 * collectDependencies. A layout id or tag this class does not hold gives null or 0 rather than an
 * error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local keys for the switch in getDataBinder, numbered 1 to 39 with no gaps or repeats. They
     * must stay above 0, because INTERNAL_LAYOUT_ID_LOOKUP returns 0 for an id it does not hold
     * and getDataBinder treats any key not greater than 0 as foreign. A repeated value would make
     * two case labels equal, which does not compile.
     */
    private static final int LAYOUT_ADAPTERDOCTORCARD = 1;

    private static final int LAYOUT_ADAPTERIHCMEMBERSELECT = 2;

    private static final int LAYOUT_ADAPTERITEMMINEIHC = 3;

    private static final int LAYOUT_ADAPTERTEAMIHC = 4;

    private static final int LAYOUT_ADAPTERWORKSETTING = 5;

    private static final int LAYOUT_AYOUTACCOUNTBIND = 6;

    private static final int LAYOUT_DIALOGCALLPHONE = 7;

    private static final int LAYOUT_HOMELOGINLAYOUT = 8;

    private static final int LAYOUT_HOMEPAGECENTER = 9;

    private static final int LAYOUT_HOMEPAGETITLE = 10;

    private static final int LAYOUT_LAYOUTCOMPLETEBIND = 11;

    private static final int LAYOUT_LAYOUTDOCTORCARD = 12;

    private static final int LAYOUT_LAYOUTDOCTORSHOWDETAIL = 13;

    private static final int LAYOUT_LAYOUTEDITVIDEO = 14;

    private static final int LAYOUT_LAYOUTEDITVIDEOPUSH = 15;

    private static final int LAYOUT_LAYOUTIHCTEAM = 16;

    private static final int LAYOUT_LAYOUTMEMBERCOLLECT = 17;

    private static final int LAYOUT_LAYOUTMEMBERSELECT = 18;

    private static final int LAYOUT_LAYOUTMESSAGELIST = 19;

    private static final int LAYOUT_LAYOUTMYINVATATIONTITLE = 20;

    private static final int LAYOUT_LAYOUTORDERMANAGEWAIT = 21;

    private static final int LAYOUT_LAYOUTORDERSETTINGMODEL = 22;

    private static final int LAYOUT_LAYOUTPATIENTTITLE = 23;

    private static final int LAYOUT_LAYOUTSEARCHCOMMONLISTITEM = 24;

    private static final int LAYOUT_LAYOUTSEARCHPATIENTLISTITEM = 25;

    private static final int LAYOUT_LAYOUTSETTINGMODEL = 26;

    private static final int LAYOUT_LAYOUTSETTINGPUSH = 27;

    private static final int LAYOUT_LAYOUTSETTINGPUSHSP = 28;

    private static final int LAYOUT_LAYOUTSETTINGPUSHWAIT = 29;

    private static final int LAYOUT_LAYOUTSHOPRECOMMEND = 30;

    private static final int LAYOUT_LAYOUTSHOWSETTING = 31;

    private static final int LAYOUT_LAYOUTTELEPHONELIST = 32;

    private static final int LAYOUT_LAYOUTUPLOADBUTTOM = 33;

    private static final int LAYOUT_LAYOUTUPLOADCONVERT = 34;

    private static final int LAYOUT_LAYOUTUSEDRUGSETTING = 35;

    private static final int LAYOUT_LAYOUTWORKSETTING = 36;

    private static final int LAYOUT_MESSAGEITEMADAPTER = 37;

    private static final int LAYOUT_MINECENTERLAYOUT = 38;

    /**
     * The highest key, 39, equals the number of entries in INTERNAL_LAYOUT_ID_LOOKUP and in
     * InnerLayoutIdLookup. A new layout would take 40 and need a put in both tables plus a switch
     * case, otherwise getDataBinder and getLayoutId would disagree about it.
     */
    private static final int LAYOUT_MINELAYOUTTITLE = 39;

    /**
     * Maps R.layout ids, whose values are fixed at build time, to the dense keys above so that the
     * switch can use constant case labels. The capacity of 39 matches the puts below.
     * SparseIntArray.get returns 0 for a missing key, and getDataBinder relies on that 0 as its
     * not-found signal.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

    static {
        // Each put pairs one R.layout id with its key. The order of the puts does not matter
        // because SparseIntArray keeps its keys sorted, but a layout id put twice would keep only
        // the last key given.
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.adapter_doctor_card, LAYOUT_ADAPTERDOCTORCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.adapter_ihc_member_select, LAYOUT_ADAPTERIHCMEMBERSELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.adapter_item_mine_ihc, LAYOUT_ADAPTERITEMMINEIHC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.adapter_team_ihc, LAYOUT_ADAPTERTEAMIHC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.adapter_work_setting, LAYOUT_ADAPTERWORKSETTING);
        // The resource name ayout_account_bind is used as it stands in the R reference, the tag
        // string, the error message and InnerLayoutIdLookup, so these four must change together.
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.ayout_account_bind, LAYOUT_AYOUTACCOUNTBIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.dialog_call_phone, LAYOUT_DIALOGCALLPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.home_login_layout, LAYOUT_HOMELOGINLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.home_page_center, LAYOUT_HOMEPAGECENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.home_page_title, LAYOUT_HOMEPAGETITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_complete_bind, LAYOUT_LAYOUTCOMPLETEBIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_doctor_card, LAYOUT_LAYOUTDOCTORCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_doctor_show_detail, LAYOUT_LAYOUTDOCTORSHOWDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_edit_video, LAYOUT_LAYOUTEDITVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_edit_video_push, LAYOUT_LAYOUTEDITVIDEOPUSH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_ihc_team, LAYOUT_LAYOUTIHCTEAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_member_collect, LAYOUT_LAYOUTMEMBERCOLLECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_member_select, LAYOUT_LAYOUTMEMBERSELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_message_list, LAYOUT_LAYOUTMESSAGELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_myinvatation_title, LAYOUT_LAYOUTMYINVATATIONTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_order_manage_wait, LAYOUT_LAYOUTORDERMANAGEWAIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_order_setting_model, LAYOUT_LAYOUTORDERSETTINGMODEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_patient_title, LAYOUT_LAYOUTPATIENTTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_search_common_list_item, LAYOUT_LAYOUTSEARCHCOMMONLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_search_patient_list_item, LAYOUT_LAYOUTSEARCHPATIENTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_setting_model, LAYOUT_LAYOUTSETTINGMODEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_setting_push, LAYOUT_LAYOUTSETTINGPUSH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_setting_push_sp, LAYOUT_LAYOUTSETTINGPUSHSP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_setting_push_wait, LAYOUT_LAYOUTSETTINGPUSHWAIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_shop_recommend, LAYOUT_LAYOUTSHOPRECOMMEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_show_setting, LAYOUT_LAYOUTSHOWSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_telephone_list, LAYOUT_LAYOUTTELEPHONELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_upload_buttom, LAYOUT_LAYOUTUPLOADBUTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_upload_convert, LAYOUT_LAYOUTUPLOADCONVERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_use_drug_setting, LAYOUT_LAYOUTUSEDRUGSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.layout_work_setting, LAYOUT_LAYOUTWORKSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.message_item_adapter, LAYOUT_MESSAGEITEMADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.mine_center_layout, LAYOUT_MINECENTERLAYOUT);
        // This block runs once, when the class is initialised, so the table is complete before any
        // getDataBinder call can read it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(cn.elbefen.core.R.layout.mine_layout_title, LAYOUT_MINELAYOUTTITLE);
    }

    /**
     * Builds the binding for a layout with a single root view. Example: R.layout.home_page_title
     * maps to key 10 and reaches the LAYOUT_HOMEPAGETITLE case, where a view tagged
     * "layout/home_page_title_0" yields a new HomePageTitleBindingImpl. For a layout this class
     * holds, a missing or wrong tag throws instead of returning null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Translates the build-time layout id into a key from 1 to 39. SparseIntArray.get yields 0
        // for any id that was not put in the static block.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only known layouts go on to read the tag. Every other id falls straight to the final
        // return without touching the view, so an unknown id returns null even when view is null.
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to belong here. A null view that
            // reaches this line throws NullPointerException.
            final Object tag = view.getTag();
            // A root view without a tag cannot match any of the expected strings. For a known
            // layout this is therefore an error here, not a null result.
            if(tag == null) {
                // A missing tag raises a plain RuntimeException, while a wrong tag raises
                // IllegalArgumentException in the cases below. A caller that catches only
                // IllegalArgumentException will not catch the missing-tag failure.
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string and throws for any other non-null tag. The
            // lookup only ever produces keys 1 to 39, and each of them has a case, so a known
            // layout always ends in a return or a throw inside this switch.
            switch(localizedLayoutId) {
                // Binding class names do not follow layout names: adapter_doctor_card builds
                // ChatDoctorCardDateBindingImpl. To find which class a layout produces, search
                // this switch by layout name, not by class name.
                case  LAYOUT_ADAPTERDOCTORCARD: {
                    // equals is called on the string literal, so a tag that is not a String fails
                    // the comparison and reaches the throw instead of raising a
                    // ClassCastException.
                    if("layout/adapter_doctor_card_0".equals(tag)) {
                        return new ChatDoctorCardDateBindingImpl(component, view);
                    }
                    // The message names the expected layout and includes the tag it received.
                    // Example: a view tagged "layout/adapter_team_ihc_0" passed with
                    // R.layout.adapter_doctor_card reports that tag, which shows that the layout
                    // id and the view were mismatched.
                    throw new IllegalArgumentException("The tag for adapter_doctor_card is invalid. Received: " + tag);
                }
                // adapter_ihc_member_select builds TeamIhcSelectAdaterBindingImpl, while
                // layout_member_select further down builds TeamIhcSelectBindingImpl. The two class
                // names differ only by "Adater", so check which case you are editing.
                case  LAYOUT_ADAPTERIHCMEMBERSELECT: {
                    if("layout/adapter_ihc_member_select_0".equals(tag)) {
                        return new TeamIhcSelectAdaterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_ihc_member_select is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERITEMMINEIHC: {
                    if("layout/adapter_item_mine_ihc_0".equals(tag)) {
                        return new MemberIHCItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_item_mine_ihc is invalid. Received: " + tag);
                }
                // adapter_team_ihc builds TeamIhcAdaterBindingImpl, while layout_ihc_team builds
                // TeamIhcBindingImpl. The same "Adater" difference separates the two classes.
                case  LAYOUT_ADAPTERTEAMIHC: {
                    if("layout/adapter_team_ihc_0".equals(tag)) {
                        return new TeamIhcAdaterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_team_ihc is invalid. Received: " + tag);
                }
                // adapter_work_setting (key 5) builds AdapterWorkSettingBindingImpl, and
                // layout_work_setting (key 36) builds the different class
                // WorklayoutSettingBindingImpl.
                case  LAYOUT_ADAPTERWORKSETTING: {
                    if("layout/adapter_work_setting_0".equals(tag)) {
                        return new AdapterWorkSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_work_setting is invalid. Received: " + tag);
                }
                // The tag repeats the resource name exactly. Renaming the layout file requires
                // changing this string, the message, the R.layout reference and the
                // InnerLayoutIdLookup key together.
                case  LAYOUT_AYOUTACCOUNTBIND: {
                    if("layout/ayout_account_bind_0".equals(tag)) {
                        return new BindAccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ayout_account_bind is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCALLPHONE: {
                    if("layout/dialog_call_phone_0".equals(tag)) {
                        return new CallPhoneDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_call_phone is invalid. Received: " + tag);
                }
                // home_login_layout builds LayoutHomeLoginBindingImpl. The class name puts
                // "Layout" first even though the resource name ends with it.
                case  LAYOUT_HOMELOGINLAYOUT: {
                    if("layout/home_login_layout_0".equals(tag)) {
                        return new LayoutHomeLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_login_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMEPAGECENTER: {
                    if("layout/home_page_center_0".equals(tag)) {
                        return new HomePageCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_page_center is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMEPAGETITLE: {
                    if("layout/home_page_title_0".equals(tag)) {
                        return new HomePageTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_page_title is invalid. Received: " + tag);
                }
                // layout_complete_bind builds BindComlpeteBindingImpl. That class name is spelled
                // as it stands in the import, and that spelling is the one that must be kept here.
                case  LAYOUT_LAYOUTCOMPLETEBIND: {
                    if("layout/layout_complete_bind_0".equals(tag)) {
                        return new BindComlpeteBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_complete_bind is invalid. Received: " + tag);
                }
                // layout_doctor_card builds LayoutDoctorCardBindingImpl, which is separate from
                // the ChatDoctorCardDateBindingImpl built for adapter_doctor_card under key 1.
                case  LAYOUT_LAYOUTDOCTORCARD: {
                    if("layout/layout_doctor_card_0".equals(tag)) {
                        return new LayoutDoctorCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_doctor_card is invalid. Received: " + tag);
                }
                // layout_doctor_show_detail returns LiveVideoShowBindingImpl. This pairing comes
                // only from this case, not from any naming rule.
                case  LAYOUT_LAYOUTDOCTORSHOWDETAIL: {
                    if("layout/layout_doctor_show_detail_0".equals(tag)) {
                        return new LiveVideoShowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_doctor_show_detail is invalid. Received: " + tag);
                }
                // layout_edit_video builds VideoEditTTextBindingImpl. Its tag is a prefix of the
                // layout_edit_video_push tag in the next case, but equals needs the whole string,
                // so neither case accepts the other's tag.
                case  LAYOUT_LAYOUTEDITVIDEO: {
                    if("layout/layout_edit_video_0".equals(tag)) {
                        return new VideoEditTTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_edit_video is invalid. Received: " + tag);
                }
                // layout_edit_video_push builds VideoSelectBindingImpl, not a class with "Push" in
                // its name.
                case  LAYOUT_LAYOUTEDITVIDEOPUSH: {
                    if("layout/layout_edit_video_push_0".equals(tag)) {
                        return new VideoSelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_edit_video_push is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTIHCTEAM: {
                    if("layout/layout_ihc_team_0".equals(tag)) {
                        return new TeamIhcBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ihc_team is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMEMBERCOLLECT: {
                    if("layout/layout_member_collect_0".equals(tag)) {
                        return new LayoutColloctMemnerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_member_collect is invalid. Received: " + tag);
                }
                // layout_member_select pairs with TeamIhcSelectBindingImpl. Compare key 2, whose
                // adapter layout builds the Adater variant.
                case  LAYOUT_LAYOUTMEMBERSELECT: {
                    if("layout/layout_member_select_0".equals(tag)) {
                        return new TeamIhcSelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_member_select is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTMESSAGELIST: {
                    if("layout/layout_message_list_0".equals(tag)) {
                        // MessageLayoutBindingImpl is imported from com.jalrano.core.mvvm, unlike
                        // every other binding in this switch. Moving or renaming that class
                        // affects only this case.
                        return new MessageLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_message_list is invalid. Received: " + tag);
                }
                // layout_myinvatation_title builds DoctorTitleBindingImpl.
                case  LAYOUT_LAYOUTMYINVATATIONTITLE: {
                    if("layout/layout_myinvatation_title_0".equals(tag)) {
                        return new DoctorTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_myinvatation_title is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTORDERMANAGEWAIT: {
                    if("layout/layout_order_manage_wait_0".equals(tag)) {
                        return new OrderMangeWaitBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_order_manage_wait is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTORDERSETTINGMODEL: {
                    if("layout/layout_order_setting_model_0".equals(tag)) {
                        return new OrderSeettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_order_setting_model is invalid. Received: " + tag);
                }
                // layout_patient_title builds PatientTitleBindingImpl. This is one of the few
                // cases where the class name follows the layout name closely.
                case  LAYOUT_LAYOUTPATIENTTITLE: {
                    if("layout/layout_patient_title_0".equals(tag)) {
                        return new PatientTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_patient_title is invalid. Received: " + tag);
                }
                // layout_search_common_list_item builds SearchMemberItemBindingImpl. The patient
                // search item in the next case has its own class.
                case  LAYOUT_LAYOUTSEARCHCOMMONLISTITEM: {
                    if("layout/layout_search_common_list_item_0".equals(tag)) {
                        return new SearchMemberItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_search_common_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSEARCHPATIENTLISTITEM: {
                    if("layout/layout_search_patient_list_item_0".equals(tag)) {
                        return new SearchPatientItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_search_patient_list_item is invalid. Received: " + tag);
                }
                // layout_setting_model builds SeettingBindingImpl. The class whose name contains
                // "model", PushSettingmodelBindingImpl, belongs to layout_setting_push in the next
                // case.
                case  LAYOUT_LAYOUTSETTINGMODEL: {
                    if("layout/layout_setting_model_0".equals(tag)) {
                        return new SeettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_setting_model is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSETTINGPUSH: {
                    if("layout/layout_setting_push_0".equals(tag)) {
                        return new PushSettingmodelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_setting_push is invalid. Received: " + tag);
                }
                // The three push-setting layouts have distinct tags.
                // "layout/layout_setting_push_0" differs from "layout/layout_setting_push_sp_0"
                // and "layout/layout_setting_push_wait_0", so each tag reaches only its own case.
                case  LAYOUT_LAYOUTSETTINGPUSHSP: {
                    if("layout/layout_setting_push_sp_0".equals(tag)) {
                        return new PushSettingSpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_setting_push_sp is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSETTINGPUSHWAIT: {
                    if("layout/layout_setting_push_wait_0".equals(tag)) {
                        return new PushSettingWaitBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_setting_push_wait is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSHOPRECOMMEND: {
                    if("layout/layout_shop_recommend_0".equals(tag)) {
                        return new VideoRecommandShopBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_shop_recommend is invalid. Received: " + tag);
                }
                // layout_show_setting builds MineSettingBindingImpl.
                case  LAYOUT_LAYOUTSHOWSETTING: {
                    if("layout/layout_show_setting_0".equals(tag)) {
                        return new MineSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_show_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTTELEPHONELIST: {
                    if("layout/layout_telephone_list_0".equals(tag)) {
                        return new MineTelephoneBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_telephone_list is invalid. Received: " + tag);
                }
                // Both upload layouts build classes named after video: layout_upload_buttom builds
                // VideoUploadButtomBindingImpl, and layout_upload_convert below builds
                // VideoConvertBindingImpl.
                case  LAYOUT_LAYOUTUPLOADBUTTOM: {
                    if("layout/layout_upload_buttom_0".equals(tag)) {
                        return new VideoUploadButtomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_upload_buttom is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTUPLOADCONVERT: {
                    if("layout/layout_upload_convert_0".equals(tag)) {
                        return new VideoConvertBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_upload_convert is invalid. Received: " + tag);
                }
                // layout_use_drug_setting builds MineUseDragSetttingBindingImpl. Use the import's
                // spelling when referring to that class.
                case  LAYOUT_LAYOUTUSEDRUGSETTING: {
                    if("layout/layout_use_drug_setting_0".equals(tag)) {
                        return new MineUseDragSetttingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_use_drug_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWORKSETTING: {
                    if("layout/layout_work_setting_0".equals(tag)) {
                        return new WorklayoutSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_work_setting is invalid. Received: " + tag);
                }
                // message_item_adapter builds MessageListImBindingImpl from this module's mvvm
                // package, which is a different class from the one built for layout_message_list.
                case  LAYOUT_MESSAGEITEMADAPTER: {
                    if("layout/message_item_adapter_0".equals(tag)) {
                        return new MessageListImBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for message_item_adapter is invalid. Received: " + tag);
                }
                // mine_center_layout builds MineCenterBindingImpl, and the next case builds
                // MineTitleBindingImpl for mine_layout_title.
                case  LAYOUT_MINECENTERLAYOUT: {
                    if("layout/mine_center_layout_0".equals(tag)) {
                        return new MineCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mine_center_layout is invalid. Received: " + tag);
                }
                // This is the last case. The switch has no default, but key 39 is the highest the
                // lookup can return, so no known key skips every case.
                case  LAYOUT_MINELAYOUTTITLE: {
                    if("layout/mine_layout_title_0".equals(tag)) {
                        return new MineTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mine_layout_title is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the lookup gave 0, because every known key either returned a binding
        // or threw above.
        return null;
    }

    /**
     * Overload for inflation that yields several root views. It checks the array, maps the id as
     * the single-view method does, and requires a tag on the first view only. Because the switch
     * below holds no cases, every call that does not throw returns null, for known and unknown
     * layouts alike.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup, so views[0] below is never read
        // out of range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is inspected, and tags on later views are not checked. A null element
            // at index 0 throws NullPointerException.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // With no case labels, control leaves the switch at once for every key. A layout with
            // several roots would need a case here to get a binding from this method.
            switch(localizedLayoutId) {
            }
        }
        // Returned both for unknown ids and for known ids whose first view carries a tag.
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder: it takes a root tag string and returns the
     * R.layout id from InnerLayoutIdLookup. Example: "layout/mine_center_layout_0" gives
     * R.layout.mine_center_layout, while "layout/mine_center_layout_1" or a tag from another
     * module gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 at once without touching InnerLayoutIdLookup, so it does not cause
        // that holder class to load.
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup.sKeys runs that class's static block and fills
        // the map once. Later calls only read it.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A missing key yields a null Integer, which is turned into 0 here instead of being
        // unboxed, because unboxing null would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Maps a BR id to its property name through InnerBrLookup. Example: 22 gives "doctorName" and
     * 0 gives "_all". An id outside 0 to 163 gives null, because SparseArray.get returns null for
     * absent keys and, unlike getLayoutId, this method applies no default.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // As with the layout table, this first read initialises InnerBrLookup and fills all 164
        // names.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a new list of five new mapper instances on every call, one for each package named
     * below. Nothing is cached, so a caller that needs the same instances again must keep the list
     * it receives.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 matches the five adds, and the order of the adds is the order of the
        // returned list.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        // Every entry is a different class that shares the simple name DataBinderMapperImpl with
        // this class, so each one must be written with its fully qualified name to avoid resolving
        // to this class.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new cn.elbefen.framework.DataBinderMapperImpl());
        result.add(new cn.elbefen.sso.DataBinderMapperImpl());
        result.add(new cn.elbefen.uikit.DataBinderMapperImpl());
        result.add(new com.tencent.qcloud.tim.uikit.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder for BR id-to-name pairs. As a static nested class it is initialised only on first
     * access from convertBrIdToString, so the 164 strings are not built when the outer class
     * loads.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 164 equals the number of puts. Keys run from 0 to 163 with no gaps, and
         * names appear in character-code order with "_all" first, because '_' sorts before any
         * lowercase letter.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(164);

        static {
            // Key 0 holds "_all", the name behind BR._all, which stands for all properties at once
            // rather than a single field.
            sKeys.put(0, "_all");
            sKeys.put(1, "accept");
            sKeys.put(2, "age");
            sKeys.put(3, "ageShowText");
            sKeys.put(4, "birthday");
            sKeys.put(5, "checkSave");
            sKeys.put(6, "clickButtom");
            sKeys.put(7, "consultNum");
            sKeys.put(8, "consultVideoNum");
            sKeys.put(9, "dataStatisticsClick");
            sKeys.put(10, "dataStatisticsOpen");
            sKeys.put(11, "dataStatisticsShow");
            sKeys.put(12, "dateStr");
            sKeys.put(13, "defaultIcon");
            sKeys.put(14, "deleteStatus");
            sKeys.put(15, "direction");
            sKeys.put(16, "docAccountId");
            sKeys.put(17, "doctorDesc");
            sKeys.put(18, "doctorDesignation");
            sKeys.put(19, "doctorDetail");
            sKeys.put(20, "doctorId");
            sKeys.put(21, "doctorLevel");
            sKeys.put(22, "doctorName");
            sKeys.put(23, "doctorPhoto");
            sKeys.put(24, "fastNum");
            sKeys.put(25, "fileSignatureId");
            sKeys.put(26, "globalHost");
            sKeys.put(27, "globalName");
            sKeys.put(28, "groupId");
            sKeys.put(29, "id");
            sKeys.put(30, "idNo");
            sKeys.put(31, "ihStaffSubjectName");
            sKeys.put(32, "imageName");
            sKeys.put(33, "imageTextNum");
            sKeys.put(34, "imageTitleUrl");
            sKeys.put(35, "imageUrl");
            sKeys.put(36, "infoPhoto");
            sKeys.put(37, "infoRemark");
            sKeys.put(38, "infoStatue");
            sKeys.put(39, "infoText");
            sKeys.put(40, "isLeader");
            sKeys.put(41, "isOutsideDoctor");
            sKeys.put(42, "isPatientIm");
            sKeys.put(43, "isUpper");
            sKeys.put(44, "lastMessage");
            sKeys.put(45, "leftBackground");
            sKeys.put(46, "leftImage");
            sKeys.put(47, "leftTextColor");
            // Keys 48 to 88 hold names that begin with "m" followed by an uppercase letter. They
            // sort before "medicalNo" at 89 because uppercase letters have lower character codes
            // than lowercase ones.
            sKeys.put(48, "mActivity");
            sKeys.put(49, "mAdapterDoctorCard");
            sKeys.put(50, "mAdapterMemberCollectList");
            sKeys.put(51, "mAdapterTeamIhc");
            sKeys.put(52, "mAdapterWorkSettting");
            sKeys.put(53, "mAdaterIhcMemberSelect");
            sKeys.put(54, "mAdaterMessageList");
            sKeys.put(55, "mCallPhoneDialog");
            sKeys.put(56, "mCollectMemnerViewModel");
            sKeys.put(57, "mDoctorCard");
            sKeys.put(58, "mDoctorCardViewModel");
            sKeys.put(59, "mHomeShow");
            sKeys.put(60, "mHomeVideoCountInfo");
            sKeys.put(61, "mIhcItem");
            sKeys.put(62, "mIhcType");
            sKeys.put(63, "mMemberPersionItemList");
            sKeys.put(64, "mMemberSelectModel");
            sKeys.put(65, "mMessageListModel");
            sKeys.put(66, "mMineSettingModel");
            sKeys.put(67, "mMineTelephoneModel");
            sKeys.put(68, "mOrderMangeWaitModel");
            sKeys.put(69, "mPatientResp");
            sKeys.put(70, "mPushImageModel");
            sKeys.put(71, "mRecommendMallInfoModel");
            sKeys.put(72, "mRespDoctorInfo");
            sKeys.put(73, "mSearchDataItem");
            sKeys.put(74, "mSetttingModel");
            sKeys.put(75, "mShowDoctorModel");
            sKeys.put(76, "mSwitchGloabl");
            sKeys.put(77, "mTeamIhc");
            sKeys.put(78, "mTeamIhcViewModel");
            sKeys.put(79, "mTeamSelectModel");
            sKeys.put(80, "mTeletextOrderInfo");
            sKeys.put(81, "mUploadButtomModel");
            sKeys.put(82, "mUseDragModel");
            sKeys.put(83, "mVideoConvertModel");
            sKeys.put(84, "mVideoEditTextModel");
            sKeys.put(85, "mVideoSelectModel");
            sKeys.put(86, "mWorkSetttingModel");
            sKeys.put(87, "mWorkSetttingModelList");
            sKeys.put(88, "mWorkkSettingLayoutViewModel");
            sKeys.put(89, "medicalNo");
            sKeys.put(90, "memberSelectModelLList");
            sKeys.put(91, "memberType");
            sKeys.put(92, "messageListModelList");
            sKeys.put(93, "messageTitle");
            sKeys.put(94, "messageUpdateTime");
            sKeys.put(95, "minimumPrice");
            sKeys.put(96, "mobile");
            sKeys.put(97, "myPhone");
            sKeys.put(98, "name");
            sKeys.put(99, "nickName");
            sKeys.put(100, "normalColor");
            sKeys.put(101, "num");
            sKeys.put(102, "openMineSetttting");
            sKeys.put(103, "openUseSettting");
            sKeys.put(104, "orgId");
            sKeys.put(105, "orgName");
            sKeys.put(106, "outpatientNum");
            sKeys.put(107, "participantsNum");
            sKeys.put(108, "patientId");
            sKeys.put(109, "patientNumber");
            sKeys.put(110, "patientResp");
            sKeys.put(111, "phone");
            sKeys.put(112, "photo");
            sKeys.put(113, "picture");
            sKeys.put(114, "planId");
            sKeys.put(115, "price");
            sKeys.put(116, "pushType");
            sKeys.put(117, "resourId");
            sKeys.put(118, "rightBackground");
            sKeys.put(119, "rightImage");
            sKeys.put(120, "rightTextColor");
            sKeys.put(121, "selectEnable");
            sKeys.put(122, "selectModel");
            sKeys.put(123, "serviceName");
            sKeys.put(124, "sex");
            sKeys.put(125, "showItem");
            sKeys.put(126, "showList");
            sKeys.put(127, "showPhone");
            sKeys.put(128, "showSelctShop");
            sKeys.put(129, "showSelect");
            sKeys.put(130, "showTimeOutNoInquiry");
            sKeys.put(131, "showUseSetting");
            sKeys.put(132, "signInViewModel");
            sKeys.put(133, "skillsTitle1Name");
            sKeys.put(134, "skillsTitle2Name");
            sKeys.put(135, "socialIdNo");
            sKeys.put(136, "socialSecurityNo");
            sKeys.put(137, "staffRecordRelations");
            sKeys.put(138, "strMinimuPrice");
            sKeys.put(139, "teamIhc");
            sKeys.put(140, "telephoneConsultNum");
            sKeys.put(141, "telephoneConsultationNum");
            sKeys.put(142, "tenantId");
            sKeys.put(143, "tenantName");
            sKeys.put(144, "tenantSubjectName");
            sKeys.put(145, "tiemTitleName");
            sKeys.put(146, "timetimestamp");
            sKeys.put(147, "titleNameIm");
            sKeys.put(148, "titleUpload");
            sKeys.put(149, "titleUrl");
            sKeys.put(150, "totalBytes");
            sKeys.put(151, "type");
            sKeys.put(152, "unReadNumber");
            sKeys.put(153, "uploadBytes");
            sKeys.put(154, "userBean");
            sKeys.put(155, "vdieoEditText");
            sKeys.put(156, "videoAcrossConverrtt");
            sKeys.put(157, "videoName");
            sKeys.put(158, "videoNum");
            sKeys.put(159, "videoPath");
            sKeys.put(160, "videoType");
            sKeys.put(161, "videoVerticalConvert");
            sKeys.put(162, "visitNumber");
            // The last key, 163, is one less than the capacity. A name inserted at its sorted
            // place would shift every later key by one, so the numbers and this table would have
            // to be renumbered together.
            sKeys.put(163, "waitNumber");
        }
    }

    /**
     * Holder for tag-to-layout-id pairs used by getLayoutId. Like InnerBrLookup, it is filled on
     * first access, and its keys are the same 39 strings that the switch in getDataBinder compares
     * against.
     */
    private static class InnerLayoutIdLookup {
        /**
         * An initial capacity of 39 with HashMap's default load factor of 0.75 gives a table of 64
         * slots with a resize threshold of 48, so all 39 entries fit without a resize.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

        static {
            // Each key is "layout/" plus the layout name plus "_0", which is exactly the string
            // the matching case in getDataBinder accepts, and each value is that layout's R.layout
            // id. Keeping the two in step means getLayoutId(tag), followed by getDataBinder with
            // the returned id, reaches the case that accepts the same tag.
            sKeys.put("layout/adapter_doctor_card_0", cn.elbefen.core.R.layout.adapter_doctor_card);
            sKeys.put("layout/adapter_ihc_member_select_0", cn.elbefen.core.R.layout.adapter_ihc_member_select);
            sKeys.put("layout/adapter_item_mine_ihc_0", cn.elbefen.core.R.layout.adapter_item_mine_ihc);
            sKeys.put("layout/adapter_team_ihc_0", cn.elbefen.core.R.layout.adapter_team_ihc);
            sKeys.put("layout/adapter_work_setting_0", cn.elbefen.core.R.layout.adapter_work_setting);
            sKeys.put("layout/ayout_account_bind_0", cn.elbefen.core.R.layout.ayout_account_bind);
            sKeys.put("layout/dialog_call_phone_0", cn.elbefen.core.R.layout.dialog_call_phone);
            sKeys.put("layout/home_login_layout_0", cn.elbefen.core.R.layout.home_login_layout);
            sKeys.put("layout/home_page_center_0", cn.elbefen.core.R.layout.home_page_center);
            sKeys.put("layout/home_page_title_0", cn.elbefen.core.R.layout.home_page_title);
            sKeys.put("layout/layout_complete_bind_0", cn.elbefen.core.R.layout.layout_complete_bind);
            sKeys.put("layout/layout_doctor_card_0", cn.elbefen.core.R.layout.layout_doctor_card);
            sKeys.put("layout/layout_doctor_show_detail_0", cn.elbefen.core.R.layout.layout_doctor_show_detail);
            sKeys.put("layout/layout_edit_video_0", cn.elbefen.core.R.layout.layout_edit_video);
            sKeys.put("layout/layout_edit_video_push_0", cn.elbefen.core.R.layout.layout_edit_video_push);
            sKeys.put("layout/layout_ihc_team_0", cn.elbefen.core.R.layout.layout_ihc_team);
            sKeys.put("layout/layout_member_collect_0", cn.elbefen.core.R.layout.layout_member_collect);
            sKeys.put("layout/layout_member_select_0", cn.elbefen.core.R.layout.layout_member_select);
            // The layout_message_list entry is stored like the others; only the binding class
            // built for it comes from another package.
            sKeys.put("layout/layout_message_list_0", cn.elbefen.core.R.layout.layout_message_list);
            sKeys.put("layout/layout_myinvatation_title_0", cn.elbefen.core.R.layout.layout_myinvatation_title);
            sKeys.put("layout/layout_order_manage_wait_0", cn.elbefen.core.R.layout.layout_order_manage_wait);
            sKeys.put("layout/layout_order_setting_model_0", cn.elbefen.core.R.layout.layout_order_setting_model);
            sKeys.put("layout/layout_patient_title_0", cn.elbefen.core.R.layout.layout_patient_title);
            sKeys.put("layout/layout_search_common_list_item_0", cn.elbefen.core.R.layout.layout_search_common_list_item);
            sKeys.put("layout/layout_search_patient_list_item_0", cn.elbefen.core.R.layout.layout_search_patient_list_item);
            sKeys.put("layout/layout_setting_model_0", cn.elbefen.core.R.layout.layout_setting_model);
            sKeys.put("layout/layout_setting_push_0", cn.elbefen.core.R.layout.layout_setting_push);
            sKeys.put("layout/layout_setting_push_sp_0", cn.elbefen.core.R.layout.layout_setting_push_sp);
            sKeys.put("layout/layout_setting_push_wait_0", cn.elbefen.core.R.layout.layout_setting_push_wait);
            sKeys.put("layout/layout_shop_recommend_0", cn.elbefen.core.R.layout.layout_shop_recommend);
            sKeys.put("layout/layout_show_setting_0", cn.elbefen.core.R.layout.layout_show_setting);
            sKeys.put("layout/layout_telephone_list_0", cn.elbefen.core.R.layout.layout_telephone_list);
            sKeys.put("layout/layout_upload_buttom_0", cn.elbefen.core.R.layout.layout_upload_buttom);
            sKeys.put("layout/layout_upload_convert_0", cn.elbefen.core.R.layout.layout_upload_convert);
            sKeys.put("layout/layout_use_drug_setting_0", cn.elbefen.core.R.layout.layout_use_drug_setting);
            sKeys.put("layout/layout_work_setting_0", cn.elbefen.core.R.layout.layout_work_setting);
            sKeys.put("layout/message_item_adapter_0", cn.elbefen.core.R.layout.message_item_adapter);
            sKeys.put("layout/mine_center_layout_0", cn.elbefen.core.R.layout.mine_center_layout);
            // This is the last of the 39 entries, matching the 39 puts in
            // INTERNAL_LAYOUT_ID_LOOKUP. A layout present in only one of the two tables would be
            // found by one method and missed by the other.
            sKeys.put("layout/mine_layout_title_0", cn.elbefen.core.R.layout.mine_layout_title);
        }
    }
}
