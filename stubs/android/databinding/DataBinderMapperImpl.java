// Stand-in for the class the Android data-binding compiler generates in every app
// (android.databinding.DataBinderMapperImpl): the merged mapper that DataBindingUtil uses, made of
// the app module's mapper and, through its collectDependencies, those of the modules it uses.
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galronor.kezhiphone.DataBinderMapperImpl());
    }
}
