package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads. An app's build generates it; here it is written out. It
 * hands every layout on to the app's mapper, which in turn names the adapters library's mapper as
 * its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.valmetec.datvemaybay.DataBinderMapperImpl());
    }
}
