/*
 * Runs the certification form for three applicant kinds, chosen by the doctorType extra. Kind 0
 * shows area, hospital, department and title pickers, kind 1 hides them and checks an ID number,
 * and kind 2 shows a short name, phone and gender form. onCreate reads the intent and lays out the
 * matching sections; when a status extra is present it reloads an earlier submission through
 * setData. Document uploads come back through onActivityResult into per-document id lists, and
 * refreshBtnState re-runs the commit rules after every edit, upload or agreement change. Commit
 * runs face recognition for kinds 0 and 1, then certification posts the JSON request; kind 2 posts
 * directly through representCer.
 */
package cn.elbefen.sso.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.declare.utils.PatternUtils;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.sso.Constant;
import cn.elbefen.sso.R;
import cn.elbefen.sso.adapter.DoctorHosptalAdapter;
import cn.elbefen.sso.adapter.LevelDaialogAdapter;
import cn.elbefen.sso.bean.AdressBean;
import cn.elbefen.sso.bean.HosptalBean;
import cn.elbefen.sso.bean.LevelListBean;
import cn.elbefen.sso.model.FaceTime;
import cn.elbefen.sso.model.ReqCertification;
import cn.elbefen.sso.model.ReqCertificationFilesList;
import cn.elbefen.sso.model.RespCertificationFiles;
import cn.elbefen.sso.model.RespCertificationFilesList;
import cn.elbefen.sso.model.register.PushImageModel;
import cn.elbefen.sso.net.certification.CertificationNetAreFetcher;
import cn.elbefen.sso.net.certification.CertificationNetFetcher;
import cn.elbefen.sso.netmodel.factory.OnLoginEnum;
import cn.elbefen.sso.netmodel.factory.OnLoginFacory;
import cn.elbefen.sso.utils.ClearButtonEditText;
import cn.elbefen.sso.utils.FullyLinearLayoutManager;
import cn.elbefen.sso.utils.ImgUtil;
import cn.elbefen.sso.utils.LoadingUtil;
import cn.elbefen.sso.utils.PhotoUploadUtils;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.sso.view.ButtomDialogLevelViewTwo;
import cn.elbefen.sso.view.CameraSelectPop;
import cn.elbefen.sso.view.RegisterAgreementLayout;
import cn.elbefen.sso.view.certification.PushImageLayout;
import cn.elbefen.uikit.utils.CommonUtil;
import cn.elbefen.uikit.utils.LoadImageUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yan.yancountedittext.YanCountEditText;
import com.youth.picker.PickerView;
import com.youth.picker.entity.CityModel;
import com.youth.picker.entity.DistrictModel;
import com.youth.picker.entity.PickerData;
import com.youth.picker.entity.ProvinceModel;
import com.youth.picker.listener.OnPickerClickListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：认证
 */
public class CertificationActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher ,
        RegisterAgreementLayout.OnClickCheckListener{

    private static final String TAG = CertificationActivity.class.getSimpleName();

    /**
     * Possible values of mDoctorType, read from the doctorType extra. They choose which sections
     * are shown, which checks run on commit and the applyType that is sent.
     */
    private static final int FLAG_DOCTOR_TYPE_0 = 0;//门诊认证
    private static final int FLAG_DOCTOR_TYPE_1 = 1;//非门诊认证
    private static final int FLAG_DOCTOR_TYPE_2 = 2;//代表人员认证

    private TextView et_are, tv_hosptal, et_ks, et_level;
    private ImageView ivToolBarBack, ivPushIpFront, ivPushIpReserve, ivPushQualification, ivPushLicense, ivPushBadge, ivHeader, ivAdd, ivCleanName, ivCleanIp;
    private RelativeLayout layoutPushIp, layoutPushQualification, layoutPushLicense, layoutPushBadge;
    private RadioGroup rgGender;//性别
    private Button btnCommit;
    private EditText etName, etIp, etRepresentName, etRepresentPhone;
    private PushImageLayout mPushImageLayout;

    /**
     * Together with mFromRepresent, decides whether back only closes the screen or logs out first.
     */
    private boolean mFromSelDoctorOrMedicine;//是否是在选择医生或药师的界面
    private boolean mFromRepresent;//是否是代表人认证
    /**
     * Sent as docAccountId in the lookups and submissions only when mFromRepresent is true, always
     * passed through StringUtils.isNull first.
     */
    private String mDocAccountId;//账号ID
    private String mPhone;

    private YanCountEditText etDes;
    private CameraSelectPop pop;
    /**
     * Set to image_header when the avatar is tapped. It is reused as the capture name in
     * onRequestPermissionsResult and as the file name when the decoded bitmap is written for
     * upload.
     */
    private String imgName;//图片名称
    /**
     * Falls back to kind 0 when the caller passes no doctorType extra.
     */
    private int mDoctorType = FLAG_DOCTOR_TYPE_0;
    /**
     * Only STATUS_CERTIFICATION_NONE and STATUS_CERTIFICATION_FAILED trigger a reload in initData.
     */
    private int cerStatus;//认证状态

    /**
     * Server file ids of the uploaded documents. setData and onActivityResult set them, and they
     * are handed to FilesPushActivity so it can show what is already on file.
     */
    private String fileIdFront;//身份证正面id
    private String fileIdReserve;//身份证反面id
    private String fileIdQualification;//资格证id
    private String fileIdLicense;//执照id
    private String fileIdBadge;//胸牌id

    /**
     * Starts as an empty string and is only ever replaced with a value from the server, by setData
     * or by a successful filesPush.
     */
    private String avatarPic = "";//头像路径

    /**
     * File-id lists that go into the request as arrays. Each upload result replaces its list with
     * a new one instead of appending, so a re-upload drops the older id. idCardFileList holds the
     * front first, then the back.
     */
    private List<String> idCardFileList = new ArrayList<>();
    private List<String> certFileList = new ArrayList<>();
    private List<String> pracFileList = new ArrayList<>();
    private List<String> badgeFileList = new ArrayList<>();

    private List<AdressBean.SubAreas> subAreasList = new ArrayList<>();
    /**
     * Data for the two-level area picker, filled by getAre. options1Items is the province list
     * itself, and options2Items holds that province's sub-areas at the same index.
     */
    List<AdressBean> options1Items = new ArrayList<AdressBean>();
    ArrayList<ArrayList<AdressBean.SubAreas>> options2Items = new ArrayList<ArrayList<AdressBean.SubAreas>>();
    /**
     * Null until getAre answers. Tapping the area field does nothing while it is null.
     */
    private List<AdressBean> adressBeanList;

    /**
     * The chosen province, city, department and title. They go into the kind-0 request, and
     * provinceCode and cityCode also scope the hospital search.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String deptLevOne;
    private String deptLevOneName;

    /**
     * Title options from getLevel. The title picker rebuilds its names and codes from this list on
     * every tap.
     */
    private List<LevelListBean> levelListBeans = new ArrayList<>();
    private String titleName;
    private String titleCode;
    /**
     * Set by the hospital dialog or by setData, and sent with the kind-0 request.
     */
    private String hospitalId;
    private String hospitalName;
    private DoctorHosptalAdapter doctorHosptalAdapter;
    /**
     * The latest hospital page reply. Load-more reads it to decide whether another page should be
     * requested.
     */
    private HosptalBean hosptalBean;
    /**
     * Hospital results accumulated across pages for the current keyword. A keyword change clears
     * it.
     */
    private List<HosptalBean.ResultList> resultLists = new ArrayList<>();
    /**
     * Paging for the hospital search. The index restarts at 1 for each new keyword and only grows
     * on load-more; the page size stays at 10.
     */
    private int pageIndexPopDoctorStandard = 1;
    private int pageSizePopDoctorStandard = 10;
    /**
     * Increased on every keyword change. getHosptalData tags each request with the current value
     * and drops replies whose tag no longer matches.
     */
    private int hosptalSearchSeq = 0;
    /**
     * The open hospital dialog. Its list item click uses this reference to close it.
     */
    private ButtomDialogLevelViewTwo doctorStandarddialogView;
    private TextView tv_nodata;
    RecyclerView rv_doctor_hosptal;

    /**
     * Department tree and its flattened name tables, filled by getKs for the department picker.
     * The zip-code map holds an id per third-level name.
     */
    private List<ProvinceModel> provinceModelList = new ArrayList<>();
    protected String[] mProvinceDatas;
    protected Map<String, String[]> mCitisDatasMap = new HashMap<>();
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<>();
    protected Map<String, String> mZipcodeDatasMap = new HashMap<>();
    protected String mCurrentProviceName;
    protected String mCurrentCityName;
    protected String mCurrentDistrictName = "";
    protected String mCurrentZipCode = "";
    private PickerView pickerView;
    private RegisterAgreementLayout agreementLayout;
    /**
     * Agreement state reported by onClickCheck. While it is false, both submit paths stop with a
     * toast and refreshBtnState keeps the button disabled.
     */
    private boolean isChecked = false;
    /**
     * The card row views. They are shown only for kind 1 and hidden for kind 0.
     */
    private View view_card;
    private   RelativeLayout tl_card;
    private LevelDaialogAdapter levelDaialogAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps must run in this order: intentData fills mDoctorType, and both setApplyType
        // and initView read it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        intentData();
        // Stores the applicant kind in ApplicationImpl before any view is built.
        ApplicationImpl.setApplyType(mDoctorType);
        initView();

        // An earlier submission is reloaded only when the caller passes a status extra. Without it
        // the form starts empty.
        if(getIntent()!=null && getIntent().hasExtra("extra_status_certification")){
            cerStatus = getIntent().getIntExtra("extra_status_certification", Constant.STATUS_CERTIFICATION_NONE);
            initData();
        }
    }

    /**
     * Missing extras give a null phone and account id, kind 0, and both flags false.
     */
    private void intentData(){
        mPhone = getIntent().getStringExtra("phone");
        mDoctorType = getIntent().getIntExtra("doctorType", FLAG_DOCTOR_TYPE_0);

        mFromRepresent = getIntent().getBooleanExtra("fromRepresent", false);
        mFromSelDoctorOrMedicine = getIntent().getBooleanExtra("fromSelDoctorOrMedicine", false);
        mDocAccountId = getIntent().getStringExtra("docAccountId");
    }

    /**
     * Binds the views, registers the listeners, then shows or hides sections for the applicant
     * kind. Kind 0 also starts the three lookups that fill its pickers.
     */
    private void initView(){
        view_card=findViewById(R.id.view_card);
        tl_card=findViewById(R.id.tl_card);

        et_are = findViewById(R.id.et_are);
        tv_hosptal = findViewById(R.id.tv_hosptal);
        et_ks = findViewById(R.id.et_ks);
        et_level = findViewById(R.id.et_level);
        ivToolBarBack = findViewById(R.id.toolbar_back);
        mPushImageLayout = findViewById(R.id.mPushImageLayout);
        layoutPushIp = findViewById(R.id.layout_push_ip);
        layoutPushQualification = findViewById(R.id.layout_push_qualification);
        layoutPushLicense = findViewById(R.id.layout_push_license);
        layoutPushBadge = findViewById(R.id.layout_push_badge);
        ivPushIpFront = findViewById(R.id.iv_push_ip_front);
        ivPushIpReserve = findViewById(R.id.iv_push_ip_reserve);
        ivPushQualification = findViewById(R.id.iv_push_qualification);
        ivPushLicense = findViewById(R.id.iv_push_license);
        ivPushBadge = findViewById(R.id.iv_push_badge);
        etName = findViewById(R.id.et_name);
        etIp = findViewById(R.id.et_ip);
        etDes = findViewById(R.id.et_des);
        ivHeader = findViewById(R.id.iv_header);
        ivCleanName = findViewById(R.id.iv_clean_name);
        ivCleanIp = findViewById(R.id.iv_clean_ip);
        btnCommit = findViewById(R.id.btn_commit);
        ivAdd = findViewById(R.id.iv_add);
        agreementLayout = findViewById(R.id.certtification_agreement);

        etRepresentName = findViewById(R.id.et_represent_name);
        etRepresentPhone = findViewById(R.id.et_represent_phone);
        rgGender = findViewById(R.id.rg_gender);

        setListener();

        if(mDoctorType == FLAG_DOCTOR_TYPE_0){
            setTitle(getString(R.string.sso_view_certification));
            // The department, area and title lookups run without any ordering between them. Each
            // picker shows whatever has arrived by the time it is tapped.
            getKs();
            getAre();
            getLevel();
            view_card.setVisibility(View.GONE);
            tl_card.setVisibility(View.GONE);
            findViewById(R.id.left).setVisibility(View.VISIBLE);
            findViewById(R.id.left6).setVisibility(View.VISIBLE);
            findViewById(R.id.left5).setVisibility(View.VISIBLE);
            findViewById(R.id.left7).setVisibility(View.VISIBLE);
            findViewById(R.id.left9).setVisibility(View.VISIBLE);
            findViewById(R.id.left10).setVisibility(View.VISIBLE);
            findViewById(R.id.left11).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_are).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_are_line).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_hospotal).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_hospotal_line).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_ks).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_ks_line).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_level).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_level_line).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_represent_container).setVisibility(View.GONE);
            findViewById(R.id.ll_def_container).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.toolbar_center_title)).setText(R.string.sso_view_certification);
        }else if(mDoctorType == FLAG_DOCTOR_TYPE_1){
            // Kind 1 keeps the name, ID number, ID-card and qualification sections. It hides the
            // area, hospital, department and title rows and the license and badge uploads, and
            // relabels the qualification upload.
            findViewById(R.id.left).setVisibility(View.VISIBLE);
            findViewById(R.id.left6).setVisibility(View.VISIBLE);
            findViewById(R.id.left5).setVisibility(View.VISIBLE);
            findViewById(R.id.left7).setVisibility(View.VISIBLE);
            findViewById(R.id.left9).setVisibility(View.VISIBLE);
            findViewById(R.id.left10).setVisibility(View.VISIBLE);
            findViewById(R.id.left11).setVisibility(View.VISIBLE);
            view_card.setVisibility(View.VISIBLE);
            tl_card.setVisibility(View.VISIBLE);
            findViewById(R.id.rl_are).setVisibility(View.GONE);
            findViewById(R.id.rl_are_line).setVisibility(View.GONE);
            findViewById(R.id.rl_hospotal).setVisibility(View.GONE);
            findViewById(R.id.rl_hospotal_line).setVisibility(View.GONE);
            findViewById(R.id.rl_ks).setVisibility(View.GONE);
            findViewById(R.id.rl_ks_line).setVisibility(View.GONE);
            findViewById(R.id.rl_level).setVisibility(View.GONE);
            findViewById(R.id.rl_level_line).setVisibility(View.GONE);

            findViewById(R.id.ll_represent_container).setVisibility(View.GONE);
            findViewById(R.id.ll_def_container).setVisibility(View.VISIBLE);

            layoutPushBadge.setVisibility(View.GONE);
            layoutPushLicense.setVisibility(View.GONE);
            ((TextView)findViewById(R.id.toolbar_center_title)).setText(R.string.sso_view_certification_medicine);
            ((TextView)findViewById(R.id.text_push_qualification)).setText(getString(R.string.sso_cer_push_qualification_medicine));

        }else if(mDoctorType == FLAG_DOCTOR_TYPE_2){
            // Kind 2 swaps to its own container and prefills the phone from the phone extra.
            findViewById(R.id.ll_def_container).setVisibility(View.GONE);
            findViewById(R.id.ll_represent_container).setVisibility(View.VISIBLE);

            etRepresentPhone.setText(StringUtils.isNull(mPhone));
            ((TextView)findViewById(R.id.toolbar_center_title)).setText("医学信息沟通人员认证");
            // Kind 2 enables commit at once, because refreshBtnState returns early for this kind
            // and representCer does the checks instead.
            changeBtnState(true);
        }
    }

    private void setListener(){
        et_are.setOnClickListener(this);
        tv_hosptal.setOnClickListener(this);
        et_ks.setOnClickListener(this);
        et_level.setOnClickListener(this);
        ivToolBarBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        // This must come after setOnClickListener, which on Android makes the view clickable
        // again. The button starts disabled until refreshBtnState enables it.
        btnCommit.setClickable(false);
        layoutPushIp.setOnClickListener(this);
        layoutPushQualification.setOnClickListener(this);
        layoutPushLicense.setOnClickListener(this);
        layoutPushBadge.setOnClickListener(this);
        ivHeader.setOnClickListener(this);
        ivCleanName.setOnClickListener(this);
        ivCleanIp.setOnClickListener(this);
        // Only the name and ID fields feed afterTextChanged. The description field is not watched.
        etName.addTextChangedListener(this);
        etIp.addTextChangedListener(this);
        agreementLayout.setOnClickCheckListener(this);
    }
    /**
     * 获取认证信息进行回显
     */
    private void initData(){
        // The loading dialog shown here is dismissed in onError or onComplete of the request that
        // runs below.
        final LoadingUtil loading = new LoadingUtil(this);
        loading.show();
        CertificationNetFetcher netFetcher = new CertificationNetFetcher();
        // Only STATUS_CERTIFICATION_NONE and STATUS_CERTIFICATION_FAILED reload saved data.
        switch (cerStatus){
            case Constant.STATUS_CERTIFICATION_NONE:
                // For a fresh application the body is an empty JSON object. For a represented
                // account it carries docAccountId.
                HashMap<String, Object> objectHashMap = new HashMap<>();
                if(mFromRepresent){
                    objectHashMap.put("docAccountId", StringUtils.isNull(mDocAccountId));
                }
                RequestBody requestBody0= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(objectHashMap));
                netFetcher.getDocAccountByApp(requestBody0).subscribe(new Observer<FetcherResponse<RespCertificationFiles>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FetcherResponse<RespCertificationFiles> response) {
                        // A null reply is ignored. A non-zero code shows the server message, and
                        // errorToast falls back to the generic failure text when that message is
                        // empty.
                        if(response != null){
                            if(response.code == 0){
                                setData(response.data);
                            }else{
                                errorToast(response.errmsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.dismiss();
                        errorToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        loading.dismiss();
                    }
                });
                break;
            case Constant.STATUS_CERTIFICATION_FAILED:
                // A failed application is reloaded from the list endpoint, and only its first
                // result is shown. An empty or missing result list leaves the form as it is.
                ReqCertificationFilesList reqCertificationFilesList = new ReqCertificationFilesList(1, 2);
                if(mFromRepresent){
                    // The list request filters by a one-element list of account ids rather than a
                    // single id.
                    List<String> docAccountIds = new ArrayList<>();
                    docAccountIds.add(StringUtils.isNull(mDocAccountId));
                    reqCertificationFilesList.docAccountIds = docAccountIds;
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(reqCertificationFilesList));
                netFetcher.getCertDoctorByApp(requestBody).subscribe(new Observer<FetcherResponse<RespCertificationFilesList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FetcherResponse<RespCertificationFilesList> fetcherResponse) {
                        if(fetcherResponse != null){
                            if(fetcherResponse.code == 0){
                                if(fetcherResponse.data != null && fetcherResponse.data.getResultList() != null && fetcherResponse.data.getResultList().size() > 0){
                                    setData(fetcherResponse.data.getResultList().get(0));
                                }
                            }else{
                                errorToast(fetcherResponse.errmsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.dismiss();
                        errorToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        loading.dismiss();
                    }
                });
                break;
        }
    }
    /**
     * Copies an earlier submission into the form. Kind 2 restores only name and mobile. Kind 0
     * first restores area, department, title and hospital. Kinds 0 and 1 then restore name,
     * description, avatar and document images. A field is overwritten only when the server value
     * is non-empty, so blank values leave the form untouched.
     */
    private void setData(RespCertificationFiles data){
        if(data == null){
            return;
        }
        if(mDoctorType == FLAG_DOCTOR_TYPE_2){//代表人认证
            String name = data.getName();
            String mobile = data.getMobile();
            etRepresentName.setText(StringUtils.isNull(name));
            etRepresentPhone.setText(StringUtils.isNull(mobile));

            return;
        }
        if(mDoctorType == FLAG_DOCTOR_TYPE_0){//门诊认证
            if(!TextUtils.isEmpty(data.getCity())){
                // The area text is province and city joined with no separator, the same form the
                // area picker writes. The codes are kept alongside for the request.
                et_are.setText(data.getProvince()+data.getCity());
                provinceCode = data.getProvinceCode();
                provinceName = data.getProvince();
                cityCode = data.getCityCode();
                cityName = data.getCity();
            }
            // The department code is kept even when no display name came back, so the field can
            // look empty while deptLevOne still holds a code.
            if(!TextUtils.isEmpty(data.getPracDpt())){
                if(!TextUtils.isEmpty(data.getPracDptName())){
                    et_ks.setText(data.getPracDptName());
                }
                deptLevOne = data.getPracDpt();
            }
            if(!TextUtils.isEmpty(data.getTitleCode())){
                et_level.setText(data.getTitleName());
                titleCode = data.getTitleCode();
                titleName = data.getTitleName();
            }
            if(!TextUtils.isEmpty(data.getPracHospital())){
                tv_hosptal.setText(data.getPracHospital());
                hospitalId = data.getHospitalId();
                hospitalName = data.getPracHospital();
            }
        }

        if(data == null){
            return;
        }

        if(!TextUtils.isEmpty(data.getName())){
            etName.setText(data.getName());
        }
        // The ID number is restored only for kinds other than 0.
        if(mDoctorType != FLAG_DOCTOR_TYPE_0){//非门诊认证
            if(!TextUtils.isEmpty(data.getIdCard())){
                etIp.setText(data.getIdCard());
            }
        }
        if(!TextUtils.isEmpty(data.getIntroduce())){
            etDes.setText(data.getIntroduce());
        }
        if(!TextUtils.isEmpty(data.getAvatarPic())){
            avatarPic = data.getAvatarPic();
            LoadImageUtils.LoadImageInRoundingRadius(ivHeader, data.getAvatarPic(), 4, R.drawable.bg_round_corner_gray);
            // The add icon is hidden once an avatar exists, so it does not sit over the loaded
            // image.
            ivAdd.setVisibility(View.INVISIBLE);
        }
        // The first id-card entry is the front and the second, if any, is the back. The list is
        // rebuilt so it holds only the ids found here.
        if(data.getIdCardFile() != null && data.getIdCardFile().size() > 0){
            idCardFileList = new ArrayList<>();
            fileIdFront = data.getIdCardFile().get(0).getValue();
            if(!TextUtils.isEmpty(fileIdFront)){
                ivPushIpFront.setVisibility(View.VISIBLE);
                String url = ApplicationImpl.getGlobalFilePath()+fileIdFront;
                // Only this log line uses the global file path. The image loader is given the id
                // as stored.
                Log.e(TAG, url);
                LoadImageUtils.LoadImageInRoundingRadius(ivPushIpFront, fileIdFront, 4, R.drawable.idcard_front_def);
                idCardFileList.add(fileIdFront);
            }
            if(data.getIdCardFile().size() > 1){
                fileIdReserve = data.getIdCardFile().get(1).getValue();
                if(!TextUtils.isEmpty(fileIdReserve)){
                    ivPushIpReserve.setVisibility(View.VISIBLE);
                    LoadImageUtils.LoadImageInRoundingRadius(ivPushIpReserve, fileIdReserve, 4, R.drawable.idcard_reserve_def);
                    idCardFileList.add(fileIdReserve);
                }
            }
        }
        // The qualification, license and badge lists each take only the first entry's value.
        // Making the qualification image visible is what refreshBtnState later treats as uploaded.
        if(data.getCertFile() != null && data.getCertFile().size() > 0){
            fileIdQualification = data.getCertFile().get(0).getValue();
            if(!TextUtils.isEmpty(fileIdQualification)){
                ivPushQualification.setVisibility(View.VISIBLE);
                LoadImageUtils.LoadImageInRoundingRadius(ivPushQualification, fileIdQualification, 4, R.drawable.qualification_doctor_def);
                certFileList = new ArrayList<>();
                certFileList.add(fileIdQualification);
            }
        }
        if(data.getPracFile() != null && data.getPracFile().size() > 0){
            fileIdLicense = data.getPracFile().get(0).getValue();
            if(!TextUtils.isEmpty(fileIdLicense)){
                ivPushLicense.setVisibility(View.VISIBLE);
                LoadImageUtils.LoadImageInRoundingRadius(ivPushLicense, fileIdLicense, 4, R.drawable.qualification_doctor_def);
                pracFileList = new ArrayList<>();
                pracFileList.add(fileIdLicense);
            }
        }
        if(data.getBreastpieceFile() != null && data.getBreastpieceFile().size() > 0){
            fileIdBadge = data.getBreastpieceFile().get(0).getValue();
            if(!TextUtils.isEmpty(fileIdBadge)){
                ivPushBadge.setVisibility(View.VISIBLE);
                LoadImageUtils.LoadImageInRoundingRadius(ivPushBadge, fileIdBadge, 4, R.drawable.badge_def);
                badgeFileList = new ArrayList<>();
                badgeFileList.add(fileIdBadge);
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.toolbar_back) {
            // A screen opened from selection, or for a represented account, just closes. Otherwise
            // startMain logs out and closes only after the logout succeeds.
            if(mFromSelDoctorOrMedicine || mFromRepresent){
                finish();
            }else{
                startMain();
            }
        } else if (id == R.id.iv_clean_name) {
            etName.setText("");
        } else if (id == R.id.iv_clean_ip) {
            etIp.setText("");
        } else if (id == R.id.iv_header) {
            hideKeyBoard(ivHeader);
            // CameraSelectPop, onRequestPermissionsResult and onActivityResult all use this name,
            // so it has to be set before the popup opens.
            imgName = "image_header";
            pop = new CameraSelectPop(this, imgName);
        } else if (id == R.id.layout_push_ip) {
            hideKeyBoard(layoutPushIp);
            // The current ids go to the upload screen so it can show what is already on file. A
            // null id means nothing has been uploaded yet.
            startPushFilesActivity(Constant.REQUEST_CODE_IP, fileIdFront, fileIdReserve);
        } else if (id == R.id.layout_push_qualification) {
            hideKeyBoard(layoutPushQualification);
            startPushFilesActivity(Constant.REQUEST_CODE_QUALIFICATION, fileIdQualification, null);
        } else if (id == R.id.layout_push_license) {
            hideKeyBoard(layoutPushLicense);
            startPushFilesActivity(Constant.REQUEST_CODE_LICENSE, fileIdLicense, null);
        } else if (id == R.id.layout_push_badge) {
            hideKeyBoard(layoutPushBadge);
            startPushFilesActivity(Constant.REQUEST_CODE_BADGE, fileIdBadge, null);
        } else if (id == R.id.btn_commit) {
            // Kind 2 skips face recognition and posts the short form straight away.
            if(mDoctorType == FLAG_DOCTOR_TYPE_2){
                representCer();
                return;
            }
            if(mDoctorType == FLAG_DOCTOR_TYPE_1){
                // Kind 1 checks the ID number first. Only a null message, meaning the check
                // passed, goes on to face recognition.
                String msg = checkCommit();
                if (msg == null) {
                    onFace();
                } else {
                    Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
                return;
            }
            // Kind 0 goes to face recognition without any local check. certification validates the
            // form after the face check.
            if(mDoctorType == FLAG_DOCTOR_TYPE_0){
                onFace();
            }

        } else if (id == R.id.et_are) {
            hideKeyBoard(et_are);
            // Without area data the tap is ignored, so no empty picker appears.
            if(adressBeanList == null){
                return;
            }
            for(AdressBean adressBean : adressBeanList){
                for(AdressBean.SubAreas subAreas : adressBean.getSubAreas()){
                    subAreasList.add(subAreas);
                }
            }

            // options1 indexes adressBeanList, which getAre also made options1Items, and option2
            // indexes that province's sub-areas. For example, options1 = 1 and option2 = 0 picks
            // the second province and its first city; codes and names are stored as strings and
            // the field shows province name followed by city name.
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = adressBeanList.get(options1).getName()+adressBeanList.get(options1).getSubAreas().get(option2).getName();
                    cityName = "" + adressBeanList.get(options1).getSubAreas().get(option2).getName();
                    provinceName = "" + adressBeanList.get(options1).getName();
                    provinceCode = "" + adressBeanList.get(options1).getCode();
                    cityCode = "" + adressBeanList.get(options1).getSubAreas().get(option2).getCode();
                    et_are.setText(tx);
                }
            }).build();

            pvOptions.setPicker(options1Items, options2Items);//二级选择器
            pvOptions.show();
        } else if (id == R.id.tv_hosptal) {

            // The hospital search is scoped by provinceCode and cityCode, so an area has to be
            // chosen first. The check reads the displayed area text.
            if(TextUtils.isEmpty(et_are.getText().toString().trim())) {
                Toast.makeText(this, "请选择地区", Toast.LENGTH_LONG).show();
                return;
            }
            getHosptal();
        } else if (id == R.id.et_ks) {
            hideKeyBoard(et_ks);
            // The picker takes three levels from the tables built by getKs and an empty fourth
            // level. If getKs has not answered yet, mProvinceDatas is still null.
            PickerData pickerData = new PickerData();
            pickerData.setFirstDatas(mProvinceDatas);
            pickerData.setSecondDatas(mCitisDatasMap);
            pickerData.setThirdDatas(mDistrictDatasMap);
            pickerData.setFourthDatas(new HashMap<String, String[]>());
            pickerView = new PickerView(this, pickerData, provinceModelList);
            pickerView.setOnPickerClickListener(new OnPickerClickListener() {
                @Override
                public void OnPickerClick(PickerData pickerData) {

                }

                @Override
                public void OnPickerConfirmClick(PickerData pickerData, String keshi_code, String keshi_name, String keshi_level_one) {
                    // The field shows the level-one name passed back by the picker, while
                    // deptLevOne receives the code.
                    et_ks.setText(keshi_level_one);
                    deptLevOne = keshi_code;
                    deptLevOneName = keshi_name;
                }
            });
            pickerView.show(et_ks);
        } else if (id == R.id.et_level) {
            // Names and codes are built as parallel lists, so the picked index maps to both. They
            // are rebuilt on each tap from whatever getLevel last stored.
            final List<String> levelNames = new ArrayList<>();
            final List<String> levelCodes = new ArrayList<>();
            for(LevelListBean levelListBean: levelListBeans){
                levelNames.add(levelListBean.getName());
                levelCodes.add(levelListBean.getValue());
            }

            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = levelNames.get(options1).toString();
                    et_level.setText(tx);
                    titleName = levelNames.get(options1);
                    titleCode = levelCodes.get(options1);
                }
            }).build();

            pvOptions.setPicker(levelNames);
            pvOptions.show();
        }

    }
    /**
     * Asks the input manager to show the keyboard for the view, then hides it for the view's
     * window, so the keyboard ends up hidden. It is called before pickers and upload screens open.
     */
    void hideKeyBoard(View view) {
        //隐藏软键盘
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Loads the province and city tree for the area picker. options2Items is appended to with one
     * list per province, in the same order, so index i of both picker lists refers to the same
     * province.
     */
    void getAre(){
        final LoadingUtil loading = new LoadingUtil(this);
        CertificationNetAreFetcher netFetcher = new CertificationNetAreFetcher();
        netFetcher.getAre().subscribe(new Observer<FetcherResponse<List<AdressBean>>>(){
            @Override public void onSubscribe(Disposable d) { }

            @Override public void onNext(FetcherResponse<List<AdressBean>> response) {
                if(response != null){
                    adressBeanList = response.data;
                    options1Items = adressBeanList;
                    for(int i =0;i <adressBeanList.size();i++){
                        ArrayList<AdressBean.SubAreas> provinceSubAreas = new ArrayList<AdressBean.SubAreas>();
                        for(int j=0;j <adressBeanList.get(i).getSubAreas().size();j++){
                            String city0 = adressBeanList.get(i).getSubAreas().get(j).getName();
                            provinceSubAreas.add(adressBeanList.get(i).getSubAreas().get(j));
                        }
                        // Each call appends to options2Items rather than replacing it.
                        options2Items.add(provinceSubAreas);
                    }
                }
            }

            @Override public void onError(Throwable e) {
                loading.dismiss();
                errorToast(e.getMessage());
            }

            @Override public void onComplete() {
                loading.dismiss();
            }
        });
    }

    /**
     * Flattens the department tree into name-keyed tables for PickerView. Level-one names go into
     * mProvinceDatas, and mCitisDatasMap maps each level-one name to its level-two names.
     * mDistrictDatasMap maps each level-two name to its level-three names, and mZipcodeDatasMap
     * maps each level-three name to its id. Because the maps are keyed by name, a repeated name
     * overwrites the earlier entry.
     */
    void getKs(){
        CertificationNetFetcher netFetcher = new CertificationNetFetcher();
        netFetcher.getKs().subscribe(new Observer<FetcherResponse<List<ProvinceModel>>>(){
            @Override public void onSubscribe(Disposable d) { }

            @Override public void onNext(FetcherResponse<List<ProvinceModel>> response) {
                if(response != null){
                    provinceModelList = response.data;
                    mProvinceDatas = new String[response.data.size()];
                    for (int i = 0; i < response.data.size(); i++) {
                        //遍历所有的省
                        mProvinceDatas[i] = response.data.get(i).getName();
                        List<CityModel> children1 = response.data.get(i).getChildren();//获取此省下面的市
                        // A level-one entry with no children still gets its name, but no entry in
                        // mCitisDatasMap.
                        if (children1 == null) continue;
                        String levelTwoNames[] = new String[children1.size()];
                        for (int j = 0; j < children1.size(); j++) {
                            //遍历所有的市
                            levelTwoNames[j] = children1.get(j).getName();
                            List<DistrictModel> children2 = children1.get(j).getChildren();
                            // A level-two entry with no children still appears in levelTwoNames but gets
                            // no level-three entry.
                            if (children2 == null) continue;
                            String levelThreeNames[] = new String[children2.size()];
                            DistrictModel districtModels[] = new DistrictModel[children2.size()];
                            for (int k = 0; k < children2.size(); k++) {
                                //遍历所有的区
                                DistrictModel districtModel  = new DistrictModel(children2.get(k).getName(), children2.get(k).getId(), children2.get(k).getCode());
                                mZipcodeDatasMap.put(children2.get(k).getName(), children2.get(k).getId());
                                districtModels[k] = districtModel;
                                levelThreeNames[k] = districtModel.getName();
                            }
                            mDistrictDatasMap.put(levelTwoNames[j], levelThreeNames);
                        }

                        // For a tree A with child B, where B has children C and D, the result is
                        // mProvinceDatas [A], A mapped to [B], B mapped to [C, D], and C and D
                        // mapped to their ids.
                        mCitisDatasMap.put(response.data.get(i).getName(), levelTwoNames);
                    }
                }
            }

            @Override public void onError(Throwable e) {
                errorToast(e.getMessage());
            }

            @Override public void onComplete() {
            }
        });
    }

    /**
     * Replaces the title list with the server's. A null reply leaves the previous list, and an
     * error only shows a toast.
     */
    void getLevel(){
        CertificationNetFetcher netFetcher = new CertificationNetFetcher();
        netFetcher.getLevel().subscribe(new Observer<FetcherResponse<List<LevelListBean>>>(){
            @Override public void onSubscribe(Disposable d) { }

            @Override public void onNext(FetcherResponse<List<LevelListBean>> response) {
                if(response != null){
                    levelListBeans = response.data;
                }

            }

            @Override public void onError(Throwable e) {
                errorToast(e.getMessage());
            }

            @Override public void onComplete() {
            }
        });
    }

    /**
     * Opens a bottom dialog with a search box and a paged hospital list. A fresh dialog and fresh
     * views are inflated on every tap, and the list fields point at the newest ones. The list
     * stays empty until the search text first changes.
     */
    void getHosptal(){
        LayoutInflater inflater= (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View textEntryView = inflater.inflate(R.layout.pop_hosptal, null);
        rv_doctor_hosptal = textEntryView.findViewById(R.id.rv_doctor_hosptal);
        final ClearButtonEditText et_search_text = textEntryView.findViewById(R.id.et_search_text);
        LinearLayout ll_close = textEntryView.findViewById(R.id.ll_close);
        tv_nodata = textEntryView.findViewById(R.id.tv_nodata);

        SmartRefreshLayout refreshLayout = textEntryView.findViewById(R.id.refreshLayout);
        doctorStandarddialogView = new ButtomDialogLevelViewTwo(this, textEntryView,true,true);

        doctorStandarddialogView.show();
        refreshLayout.setNoMoreData(false);
        Display d = getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
        WindowManager.LayoutParams p = doctorStandarddialogView.getWindow().getAttributes();  // 获取对话框当前的参数值
        // Half the screen height and the full width, both taken from the default display in
        // pixels.
        p.height = (int) (d.getHeight() * 0.5);   // 高度设置为屏幕的一半
        p.width = d.getWidth() * 1;    // 宽度与屏幕相同
        doctorStandarddialogView.getWindow().setAttributes(p);


        // 自动弹出键盘
        et_search_text.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs after a 500 ms delay, so focus and the keyboard request happen once
                // the dialog is on screen.
                et_search_text.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //显示键盘，此方法只是尝试打开键盘
                imm.showSoftInput(et_search_text, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);

        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before cancelling, so it does not stay open over the
                // activity.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(et_search_text, InputMethodManager.SHOW_FORCED);
                inputMethodManager.hideSoftInputFromWindow(et_search_text.getWindowToken(), 0);
                doctorStandarddialogView.cancel();
            }
        });
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                            // Every keyword change restarts paging. The page goes back to 1, a new
                            // sequence number makes pending replies stale, and the list is emptied
                            // before the new request.
                            pageIndexPopDoctorStandard = 1;
                            hosptalSearchSeq++;
                            resultLists.clear();
                            getHosptalData(provinceCode, cityCode, s.toString());
            }
        });

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Does nothing until a first page has arrived. After that it requests the next
                // page while the page index is below getTotalCount(), and otherwise marks that
                // there is no more data.
                if (hosptalBean!=null && hosptalBean.getResultList()!=null) {
                    if(pageIndexPopDoctorStandard < hosptalBean.getTotalCount()){
                        pageIndexPopDoctorStandard++;
                        getHosptalData(provinceCode, cityCode, et_search_text.getText().toString());
                        // finishLoadMore(10) ends the footer animation after 10 ms instead of
                        // waiting for the reply. The new results are appended when the reply
                        // arrives.
                        refreshLayout.finishLoadMore(10);
                    }else{
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    /**
     * Posts page, page size, province, city and keyword as JSON. The sequence number is captured
     * before the request, and the reply is applied only if no keyword change happened meanwhile,
     * so a late reply for "ab" cannot mix into the results for "abc". Load-more keeps the same
     * number, so its pages append.
     */
    void getHosptalData(String provinceCode,String cityCode,String keyword){
        CertificationNetAreFetcher netFetcher = new CertificationNetAreFetcher();
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("currentPage", pageIndexPopDoctorStandard);
        objectHashMap.put("pageSize", pageSizePopDoctorStandard);
        objectHashMap.put("provinceCode", provinceCode);
        objectHashMap.put("cityCode", cityCode);
        objectHashMap.put("keyword", keyword);
        RequestBody requestBody= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(objectHashMap));
        final int seq = hosptalSearchSeq;
        netFetcher.getHosptal(requestBody).subscribe(new Observer<FetcherResponse<HosptalBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(FetcherResponse<HosptalBean> response) {
                if (response != null && seq == hosptalSearchSeq) {
                        hosptalBean = response.data;
                        // Results accumulate across pages, and each reply sets a new adapter over
                        // the whole accumulated list.
                        resultLists.addAll(hosptalBean.getResultList());

                    if(resultLists.size()>0){
                        rv_doctor_hosptal.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        doctorHosptalAdapter = new DoctorHosptalAdapter(resultLists,CertificationActivity.this);
                        rv_doctor_hosptal.setLayoutManager(new FullyLinearLayoutManager(CertificationActivity.this));
                        rv_doctor_hosptal.setAdapter(doctorHosptalAdapter);
                        if(doctorHosptalAdapter!=null){
                            doctorHosptalAdapter.setOnItemsClickListener(new DoctorHosptalAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(String hospitalName, String hospitalId, int position) {
                                    // Picking a hospital stores its id and name for the request,
                                    // shows the name and closes the dialog.
                                    CertificationActivity.this.hospitalId = hospitalId;
                                    CertificationActivity.this.hospitalName = hospitalName;
                                    tv_hosptal.setText(hospitalName);
                                    if(doctorStandarddialogView !=null){
                                        doctorStandarddialogView.dismiss();
                                    }
                                }
                            });
                        }
                    }else{
                        // An empty accumulated list shows the no-data text in place of the list.
                        tv_nodata.setVisibility(View.VISIBLE);
                        rv_doctor_hosptal.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                errorToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Checks and posts the kind-2 form. The agreement comes first, then a non-empty Chinese or
     * English name, then a non-empty phone. The phone is only checked, not sent. The body carries
     * name, applyType 2, sex and, for a represented account, docAccountId.
     */
    private void representCer(){
        if(!isChecked){
            Toast.makeText(this,"请同意协议",Toast.LENGTH_LONG).show();
            return;
        }
        String name = etRepresentName.getText().toString().trim();
        String phone = etRepresentPhone.getText().toString().trim();
        int checkedId = rgGender.getCheckedRadioButtonId();
        if(TextUtils.isEmpty(name)){
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_LONG).show();
            return;
        }
        if(!PatternUtils.isZhEn(name)){
            Toast.makeText(this,"姓名仅支持输入中文/英文",Toast.LENGTH_LONG).show();
            return;
        }
        if(TextUtils.isEmpty(phone)){
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
            return;
        }

        if(TextUtils.isEmpty(name)){
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_LONG).show();
            return;
        }
        // Sex is 0 when no gender button is checked, 1 for the first button and 2 for the second.
        int sex = 0;
        if (checkedId == R.id.rb_gender1) {//男
            sex = 1;
        } else if (checkedId == R.id.rb_gender2) {//女
            sex = 2;
        }


        Log.d(TAG, "gender = "+sex);

        // The dialog is dismissed in onError or onComplete. On success the screen also finishes.
        final LoadingUtil loading = new LoadingUtil(this);
        loading.show();

        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("name", name);
        objectHashMap.put("applyType", 2);   //标记为代表人认证
        objectHashMap.put("sex", sex);

        if(mFromRepresent){
            objectHashMap.put("docAccountId", StringUtils.isNull(mDocAccountId));
        }

        RequestBody requestBody= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(objectHashMap));
        CertificationNetFetcher netFetcher = new CertificationNetFetcher();
        netFetcher.certification(requestBody). subscribe(new Observer<FetcherResponse<String>>(){
            @Override public void onSubscribe(Disposable d) {

            }

            @Override public void onNext(FetcherResponse<String> response) {
                if(response != null){
                    if(response.code == 0){
                        // Opens the status screen with STATUS_CERTIFICATION_DOING and notifies
                        // EventBus subscribers before this screen closes.
                        Intent intent = new Intent(CertificationActivity.this, CertificationStatusActivity.class);
                        intent.putExtra("extra_status_certification", Constant.STATUS_CERTIFICATION_DOING);
                        intent.putExtra("EXTRA_DOCTOR_TYPE", mDoctorType);
                        startActivity(intent);
                        EventBus.getDefault().post(new NotifyEvent("MSG_USER_CERTIFICATION_SUCCESS", ""));
                        finish();
                    }else{
                        errorToast(response.errmsg);
                    }
                }
            }

            @Override public void onError(Throwable e) {
                loading.dismiss();
                errorToast(e.getMessage());
            }

            @Override public void onComplete() {
                loading.dismiss();
            }
        });
    }
    /**
     * 人脸识别
     */
    public void onFace(){
        // Stores this activity in CommonUtil's static field before the face service is requested.
        // The FaceTime request carries the ID number and name as typed, untrimmed, with an empty
        // image url and request number.
        CommonUtil.activity = CertificationActivity.this;
        String identityCard = etIp.getText().toString();
        String fpCardName = etName.getText().toString();
        String faceImageUrl = "";
        String faceRequestNo = "";

        FaceTime faceTime = new FaceTime(identityCard, fpCardName, faceImageUrl, faceRequestNo);

        String type = OnLoginEnum.CERTIFITION_FACE_DISCERN.getNameType();
        OnNetWorkService onNetWorkService =   OnLoginFacory.getChatService(type);
        // If the factory returns no service for the face type, commit does nothing and shows no
        // message.
        if(null == onNetWorkService) return;

        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {//人脸识别成功后去走认证流程

                // Only a passed face check reaches certification, which still checks the agreement
                // and the fields and may stop there.
                certification();
            }
            @Override
            public void onFail(String msg) {
                Toast.makeText(CertificationActivity.this, msg, Toast.LENGTH_LONG).show();
            }
        });
        // The callback is set before onRequest so the result has somewhere to go.
        onNetWorkService.onRequest(faceTime);

    }

    private void certification(){
        // Checks the kind 0 and kind 1 forms after face recognition, then posts them. Checking
        // stops at the first failed rule with a toast. Kind 0 also needs area, hospital,
        // department, title and a license.
        if(!isChecked){
            Toast.makeText(this,"请同意协议",Toast.LENGTH_LONG).show();
            return;
        }
        String name;
        String phone;

        // Kind 0 reads only the name. Other kinds also require a non-empty phone field, although
        // the phone is not put into the request.
        if(mDoctorType == FLAG_DOCTOR_TYPE_0){//门诊认证
            name = etName.getText().toString().trim();
        }else{
            name = etName.getText().toString().trim();
            phone = etRepresentPhone.getText().toString().trim();
            if(TextUtils.isEmpty(phone)) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
                return;
            }
        }

        String area = et_are.getText().toString().trim();
        String hospital = tv_hosptal.getText().toString().trim();

        String department = et_ks.getText().toString().trim();
        String jobTitle = et_level.getText().toString().trim();

        int checkedId = rgGender.getCheckedRadioButtonId();
        // The name rules are the same as in representCer: it must be non-empty and contain only
        // Chinese or English letters.
        if(TextUtils.isEmpty(name)){
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_LONG).show();
            return;
        }
        if(!PatternUtils.isZhEn(name)){
            Toast.makeText(this,"姓名仅支持输入中文/英文",Toast.LENGTH_LONG).show();
            return;
        }

        if(mDoctorType == FLAG_DOCTOR_TYPE_0){//门诊认证
            if (TextUtils.isEmpty(area)) {
                Toast.makeText(this, "请选择地区", Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(hospital)) {
                Toast.makeText(this, "请选择医院", Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(department)) {
                Toast.makeText(this, "请选择科室", Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(jobTitle)) {
                Toast.makeText(this, "请选择职称", Toast.LENGTH_LONG).show();
                return;
            }

            if (certFileList == null) {
                Toast.makeText(this, "请重新上传图片", Toast.LENGTH_SHORT).show();
                return;
            }
            if (pracFileList == null || pracFileList.size()==0) {
                Toast.makeText(this, "请重新上传图片", Toast.LENGTH_SHORT).show();
                return;
            }

            if (avatarPic == null) {
                Toast.makeText(this, "请重新上传图片", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Sex uses the same mapping as the kind-2 form.
        int sex = 0;
        if (checkedId == R.id.rb_gender1) {//男
            sex = 1;
        } else if (checkedId == R.id.rb_gender2) {//女
            sex = 2;
        }

        if(idCardFileList == null){
            Toast.makeText(this, "请重新上传图片", Toast.LENGTH_SHORT).show();
            return;
        }


        // The lists become arrays for the request, and an empty list gives an empty array. A
        // missing badge stays null, and Gson leaves null fields out of the JSON by default.
        final String idCard[] = new String[idCardFileList.size()];
        idCardFileList.toArray(idCard);

        final String cert[] = new String[certFileList.size()];
        certFileList.toArray(cert);

        final String prac[] = new String[pracFileList.size()];
        pracFileList.toArray(prac);

        String badge[] = null;
        if(badgeFileList!=null && badgeFileList.size()>0){
            badge = new String[badgeFileList.size()];
            badgeFileList.toArray(badge);
        }


        final LoadingUtil loading = new LoadingUtil(this);
        loading.show();

        ReqCertification reqCertification;
        // Kind 0 uses the constructor with area, department, title and hospital. Other kinds send
        // the typed ID number instead.
        if(mDoctorType == FLAG_DOCTOR_TYPE_0){
            reqCertification = new ReqCertification(etName.getText().toString(), etDes.getText().toString(), avatarPic, idCard, cert, prac, badge, cityCode, cityName, provinceCode, provinceName, deptLevOne, deptLevOne, titleCode, hospitalId, hospitalName);
        }else{
            reqCertification = new ReqCertification(etName.getText().toString(), etIp.getText().toString(), etDes.getText().toString(), avatarPic, idCard, cert, prac, badge);
        }

        // applyType is the doctor kind itself, 0 or 1 on this path.
        reqCertification.applyType = mDoctorType;

        PushImageModel pushImageModel = mPushImageLayout.getPushImageModel();
        // The signature id is attached only when the layout shows the signature item.
        if(pushImageModel.isShowItem()){
            reqCertification.handWriteSign = pushImageModel.getFileSignatureId();
        }
        // A represented account also sends its account id, the same rule as for the lookups.
        if(mFromRepresent){
            reqCertification.docAccountId = StringUtils.isNull(mDocAccountId);
        }

        RequestBody requestBody= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(reqCertification));
        CertificationNetFetcher netFetcher = new CertificationNetFetcher();
        netFetcher.certification(requestBody). subscribe(new Observer<FetcherResponse<String>>(){
            @Override public void onSubscribe(Disposable d) {

            }

            @Override public void onNext(FetcherResponse<String> response) {
                if(response != null){
                    // On success the status screen opens in the doing state with the represent
                    // flag and kind. EventBus subscribers are notified, and this screen finishes.
                    if(response.code == 0){
                        Intent intent = new Intent(CertificationActivity.this, CertificationStatusActivity.class);
                        intent.putExtra("fromRepresent", mFromRepresent);   //标志位是否是代表人认证
                        intent.putExtra("extra_status_certification", Constant.STATUS_CERTIFICATION_DOING);
                        intent.putExtra("EXTRA_DOCTOR_TYPE", mDoctorType);
                        startActivity(intent);
                        EventBus.getDefault().post(new NotifyEvent("MSG_USER_CERTIFICATION_SUCCESS", ""));
                        finish();
                    }else{
                        errorToast(response.errmsg);
                    }
                }
            }

            @Override public void onError(Throwable e) {
                loading.dismiss();
                errorToast(e.getMessage());
            }

            @Override public void onComplete() {
                loading.dismiss();
            }
        });
    }
    /**
     * Shows the server or exception message and logs it. An empty or null message falls back to
     * the generic failure text.
     */
    private void errorToast(String errorInfo){
        if(!TextUtils.isEmpty(errorInfo)){
            Log.e(TAG, errorInfo);
            Toast.makeText(this, errorInfo, Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(this, "认证失败！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 校验提交身份信息
     * @return
     */
    private String checkCommit() {
        // Only the length is checked: 18 characters passes, while 17 or 19 returns the message.
        // The characters themselves are not checked.
        if(etIp.getText().length() != 18){
            return "请输入正确的身份证号";
        }
        return null;
    }

    /**
     * Recomputes the commit button for kinds 0 and 1. It disables first, then returns at the first
     * unmet rule, so the button ends enabled only when every rule holds. The rules are: a name, an
     * ID number for kind 1, visible ID-front and qualification images, the agreement checked, and
     * a signature id if the signature item is shown. License and badge do not affect it.
     */
    private void refreshBtnState(){
        if(mDoctorType == FLAG_DOCTOR_TYPE_2){
            return;
        }
        PushImageModel pushImageModel = mPushImageLayout.getPushImageModel();
        boolean isShowItem = pushImageModel.isShowItem();

        changeBtnState(false);
        String name = etName.getText().toString();
        String ip = etIp.getText().toString();

        if(Textviews.isNull(name)){
            return;
        }
        if(mDoctorType != FLAG_DOCTOR_TYPE_0 && Textviews.isNull(ip)){
            return;
        }
        // Image visibility stands in for upload state. setData and onActivityResult make these
        // views visible once an id is known.
        if(ivPushIpFront.getVisibility() == View.GONE){
            return;
        }
        if(ivPushQualification.getVisibility() == View.GONE){
            return;
        }

        if(isChecked == false){ //判断协议是否点击
            return;
        }

        if(isShowItem){
            String fileSignatureId = pushImageModel.getFileSignatureId();
            if(Textviews.isNull(fileSignatureId)){
                return;
            }
        }
        changeBtnState(true);
    }
    private void changeBtnState(boolean isEnable){
        // Clickable controls whether taps are handled, and the selected state follows it so the
        // layout can style the button.
        btnCommit.setClickable(isEnable);
        btnCommit.setSelected(isEnable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FilesPushActivity reports success with RESULT_CODE_BACK_FILE (1), not RESULT_OK (-1).
        // Only that value updates the upload fields. The camera and gallery branches below are
        // reached only when the result code is something other than RESULT_CODE_BACK_FILE.
        if (resultCode == Constant.RESULT_CODE_BACK_FILE) {
            // The ID screen has to return both extras. Otherwise the images are shown, but the ids
            // and the list keep their previous values.
            if(requestCode == Constant.REQUEST_CODE_IP){
                ivPushIpFront.setVisibility(View.VISIBLE);
                ivPushIpReserve.setVisibility(View.VISIBLE);

                if (data.hasExtra("extra_file_id_top")
                        && data.hasExtra("extra_file_id_bottom")) {
                    fileIdFront = data.getStringExtra("extra_file_id_top");
                    fileIdReserve = data.getStringExtra("extra_file_id_bottom");

                    LoadImageUtils.LoadImageInRoundingRadius(ivPushIpFront, fileIdFront, 4, R.drawable.idcard_front_def);
                    LoadImageUtils.LoadImageInRoundingRadius(ivPushIpReserve, fileIdReserve, 4, R.drawable.idcard_reserve_def);

                    // A new list replaces the old one, so the request holds exactly the front and
                    // back just returned.
                    idCardFileList = new ArrayList<>();
                    idCardFileList.add(fileIdFront);
                    idCardFileList.add(fileIdReserve);
                }
            }else if(requestCode == Constant.REQUEST_CODE_QUALIFICATION){
                ivPushQualification.setVisibility(View.VISIBLE);
                if (data.hasExtra("extra_file_id_top")) {
                    fileIdQualification = data.getStringExtra("extra_file_id_top");
                    LoadImageUtils.LoadImageInRoundingRadius(ivPushQualification, fileIdQualification, 4, R.drawable.qualification_doctor_def);
                    certFileList = new ArrayList<>();
                    certFileList.add(fileIdQualification);
                }
            }else if(requestCode == Constant.REQUEST_CODE_LICENSE){
                ivPushLicense.setVisibility(View.VISIBLE);
                if (data.hasExtra("extra_file_id_top")) {
                    fileIdLicense = data.getStringExtra("extra_file_id_top");
                    LoadImageUtils.LoadImageInRoundingRadius(ivPushLicense, fileIdLicense, 4, R.drawable.qualification_doctor_def);
                    pracFileList = new ArrayList<>();
                    pracFileList.add(fileIdLicense);
                }
            }else if(requestCode == Constant.REQUEST_CODE_BADGE){
                ivPushBadge.setVisibility(View.VISIBLE);
                if (data.hasExtra("extra_file_id_top")) {
                    fileIdBadge = data.getStringExtra("extra_file_id_top");
                    LoadImageUtils.LoadImageInRoundingRadius(ivPushBadge, fileIdBadge, 4, R.drawable.badge_def);
                    badgeFileList = new ArrayList<>();
                    badgeFileList.add(fileIdBadge);
                }
            }else if(requestCode == PushImageModel.REQUEST_CODE_SIGNATURE){
                if (data.hasExtra("extra_file_id_top")) {
                    String fileId = data.getStringExtra("extra_file_id_top");
                    PushImageModel pushImageModel = mPushImageLayout.getPushImageModel();
                    pushImageModel.setFileSignatureId(fileId);
                }
            }

            // Every upload result re-runs the button rules.
            refreshBtnState();
        } else if (requestCode == ImgUtil.REQUEST_CAMERA && resultCode == RESULT_OK) {
            //拍照
            if (ImgUtil.pictureUri != null) {
                // Decodes the captured picture with 8 passed to ImgUtil, shows it as the avatar,
                // then writes it under imgName and uploads it.
                Bitmap imageBitmap = ImgUtil.getBitmapFormUri(this, ImgUtil.pictureUri, 8);
                ivHeader.setImageBitmap(imageBitmap);
                ivAdd.setVisibility(View.INVISIBLE);
                filesPush(ImgUtil.bitmapToFile(imageBitmap, imgName));
            } else {
                Log.e(TAG, "camera data is null~~~");
            }
        } else if (requestCode == ImgUtil.REQUEST_GALLERY) {
            //图库
            if (data != null) {
                // A gallery picture is decoded, shown and uploaded the same way as a camera shot.
                Bitmap imageBitmap = ImgUtil.getBitmapFormUri(this, data.getData(), 8);
                ivHeader.setImageBitmap(imageBitmap);
                ivAdd.setVisibility(View.INVISIBLE);
                filesPush(ImgUtil.bitmapToFile(imageBitmap, imgName ));
            } else {
                // A cancelled pick arrives without data and is only logged, since this branch does
                // not test the result code.
                Log.e(TAG, "gallery data is null~~~");
            }
        }
    }

    /**
     * 上传单个文件
     * @param file
     */
    private void filesPush(File file){
        // Uploads one avatar file. On success avatarPic becomes the returned string; on failure
        // avatarPic keeps its earlier value, an error toast shows, and the newly picked picture
        // stays in the header view.
        final LoadingUtil loading = new LoadingUtil(this);
        loading.show();
        PhotoUploadUtils.pushFile(file, new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                avatarPic = (String)object;

                 if(loading!=null){
                     loading.dismiss();
                 }
            }

            @Override
            public void onError(String module, int errorCode, String msg) {
                errorToast(msg);
                if(loading!=null){
                    loading.dismiss();
                }
            }
        });
    }

    /**
     * 打开上传文件的模块
     * @param fileType 上传哪种证件
     * @param topFileId id
     * @param bottomFileId id
     */
    private void startPushFilesActivity(int fileType, String topFileId, String bottomFileId){
        // Passes the document type, the current ids and the applicant kind to the upload screen.
        Intent intent = new Intent(this, FilesPushActivity.class);
        intent.putExtra("extra_push_files", fileType);
        intent.putExtra("extra_file_id_top", topFileId);
        intent.putExtra("EXTRA_DOCTOR_TYPE", mDoctorType);

        // Only the ID card (REQUEST_CODE_IP) has a second image, so only it gets a bottom id.
        if(fileType == Constant.REQUEST_CODE_IP){
            intent.putExtra("extra_file_id_bottom", bottomFileId);
        }

        // The file type doubles as the request code, and onActivityResult dispatches on the same
        // values, REQUEST_CODE_IP to REQUEST_CODE_BADGE.
        startActivityForResult(intent, fileType);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 200 opens the gallery and 300 opens the camera, once the first permission
        // is granted. A denial shows a toast and nothing opens.
        switch (requestCode) {
            case 200:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImgUtil.selectGallery(this);
                } else {
                    Toast.makeText(this, "未获取到读取相册权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case 300:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImgUtil.selectCamera(this, imgName);
                } else {
                    Toast.makeText(this, "未获取到相机权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // One watcher serves both the name and ID fields, so the focused view tells which field
        // changed. With no focused view, only the button is refreshed.
        View view = this.getCurrentFocus();
        if(view!=null){
            int id = view.getId();
            if(id == R.id.et_name){
                if(editable.length()>0){
                    ivCleanName.setVisibility(View.VISIBLE);
                }else{
                    ivCleanName.setVisibility(View.GONE);
                }
            }else if(id == R.id.et_ip){
                if(editable.length()>0){
                    ivCleanIp.setVisibility(View.VISIBLE);
                }else{
                    ivCleanIp.setVisibility(View.GONE);
                }
            }else if(id == R.id.et_des){
            }
        }
        // This runs on every edit, including text set by setData.
        refreshBtnState();
    }

    @Override
    public boolean onKeyDown(int keyCode,  KeyEvent event) {
        // Back behaves like the toolbar arrow and consumes the key, so the default finish never
        // runs. In the logout case the screen stays if logout fails.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(mFromSelDoctorOrMedicine || mFromRepresent){
                finish();
            }else{
                startMain();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void startMain(){
        // Logs out on the server and finishes only on success. An error leaves the screen open
        // with no message.
        SsoNetUtil.serverLogout(this, new IBaseCallBack() {

            @Override
            public void onSuccess(Object o) {
                finish();
            }

            @Override
            public void onError(String module, int errorCode, String msg) {
            }
        });
    }

    @Override
    public void onClickCheck(boolean isChecked) {
        // Stores the agreement state and re-checks the button. certification and representCer read
        // the same flag when submitting.
        this.isChecked=isChecked;
        refreshBtnState();
    }
}
