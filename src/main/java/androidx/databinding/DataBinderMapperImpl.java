package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: the modules' mappers, each with its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new pt.sibs.xplatform.DataBinderMapperImpl());
  }
}
