// Stand-in for the class that the data-binding build step writes into an app: it joins the app's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welvito.play.DataBinderMapperImpl());
    }
}
