package androidx.databinding;

/**
 * The app's merged data-binding mapper, which the data-binding compiler writes in a Gradle build:
 * DataBindingUtil looks it up by this name and asks each module's mapper for its layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new id.telvatra.sdk.DataBinderMapperImpl());
  }
}
