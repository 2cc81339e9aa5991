/*
 * Maps the layout ids and view tags of the module's two data-binding layouts to their binding
 * classes. getDataBinder first translates the app-wide layout id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag before constructing a binding, and
 * layouts outside the table give null. getLayoutId and convertBrIdToString answer the reverse
 * lookups from tag and BR id. collectDependencies adds the base adapters mapper.
 */
package com.artifex.mupdf.fitz;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.artifex.mupdf.fitz.databinding.ItemReadMupdfsBindingImpl;
import com.artifex.mupdf.fitz.databinding.LocalItemReadMupdfBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper of the PDF module's two data-binding layouts, the page items of the remote and the local
 * reader. The app's mapper lists it among its dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for an unknown key, which
   * the > 0 test reads as "not ours".
   */
  private static final int LAYOUT_ITEMREADMUPDFS = 1;

  private static final int LAYOUT_LOCALITEMREADMUPDF = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_mupdfs, LAYOUT_ITEMREADMUPDFS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_item_read_mupdf, LAYOUT_LOCALITEMREADMUPDF);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag decides which binding class is built; a view without one cannot be matched.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMREADMUPDFS: {
          // Only the exact _0 tag is accepted, and any other tag for this layout throws
          // IllegalArgumentException.
          if ("layout/item_read_mupdfs_0".equals(tag)) {
            return new ItemReadMupdfsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_read_mupdfs is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALITEMREADMUPDF: {
          if ("layout/local_item_read_mupdf_0".equals(tag)) {
            return new LocalItemReadMupdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_item_read_mupdf is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array gives null. For a known layout a missing tag on the first view throws, and
    // every other input returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The reverse of the tag check, e.g. layout/item_read_mupdfs_0 gives
    // R.layout.item_read_mupdfs; a null or unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only _all (0) and viewModel (5) are registered, so other BR ids such as bookmark give null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is the only dependency.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/item_read_mupdfs_0", R.layout.item_read_mupdfs);
      sKeys.put("layout/local_item_read_mupdf_0", R.layout.local_item_read_mupdf);
    }
  }
}
