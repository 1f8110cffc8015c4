package androidx.databinding;

/**
 * The app's root mapper, which DataBindingUtil loads by this name. It starts from the app module's
 * mapper; MergedDataBinderMapper then adds the mappers each module lists as its dependencies
 * (common, live legacy and the base adapters), so every data-binding layout of the app resolves.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.telvazo.android.DataBinderMapperImpl());
    }
}
