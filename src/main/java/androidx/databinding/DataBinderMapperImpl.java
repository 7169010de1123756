package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil resolves bindings through. It joins the mappers of the
 * modules with bound layouts; MergedDataBinderMapper adds the mappers each of them depends on.
 * The modules are named rather than referenced, so that a build holding only some of them still
 * binds the layouts of those it holds.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String[] MODULE_MAPPERS = {
            "cn.elbefen.core.DataBinderMapperImpl",
            "cn.elbefen.sso.DataBinderMapperImpl",
            "cn.elbefen.framework.DataBinderMapperImpl",
            "com.tencent.qcloud.tim.uikit.DataBinderMapperImpl",
    };

    public DataBinderMapperImpl() {
        for (String name : MODULE_MAPPERS) {
            DataBinderMapper mapper;
            try {
                mapper = (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                continue;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + name, e);
            }
            addMapper(mapper);
        }
    }
}
