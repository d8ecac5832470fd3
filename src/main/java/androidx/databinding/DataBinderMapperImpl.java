package androidx.databinding;

/**
 * The app's merged binder mapper, which the Android build would generate and DataBindingUtil loads.
 * It holds the module mappers that are in the build (each adds its dependencies); the app module's
 * own mapper takes their place once it is in.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.syneno.selfiecamera.photographyapp23.photoeditor.DataBinderMapperImpl());
    }
}
