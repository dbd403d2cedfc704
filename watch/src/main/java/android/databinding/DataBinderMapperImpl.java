package android.databinding;

/**
 * The mapper DataBindingUtil loads by this name. The data-binding annotation processor writes it into each
 * app; that processor does not run in this build, so it is written here: it hands every lookup to the
 * watch app's mapper, which lists the library's own mapper as its dependency.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.renberia.watch.DataBinderMapperImpl());
    }
}
