package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name. It merges the app's mapper, which brings in
 * the mappers of the modules the app depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * The constructor is package-private, so only androidx.databinding code creates this mapper.
   */
  DataBinderMapperImpl() {
    addMapper(new com.zalvaro.jmm.DataBinderMapperImpl());
  }
}
