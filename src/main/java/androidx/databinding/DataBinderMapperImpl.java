package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil resolves bindings through. It joins the mappers of the
 * modules with bound layouts; MergedDataBinderMapper adds the mappers each of them depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new cn.elbefen.core.DataBinderMapperImpl());
        addMapper(new cn.elbefen.sso.DataBinderMapperImpl());
        addMapper(new cn.elbefen.framework.DataBinderMapperImpl());
        addMapper(new com.tencent.qcloud.tim.uikit.DataBinderMapperImpl());
    }
}
