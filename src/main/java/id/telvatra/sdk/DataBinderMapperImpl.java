/*
 * Lets the data binding framework turn a layout resource id and an inflated root view into the
 * matching generated binding class. A static table translates each R.layout id into a local
 * constant. getDataBinder switches on that constant, checks the root view's tag against the
 * expected layout path, and constructs the binding, throwing when the tag is missing or does not
 * match. getLayoutId and convertBrIdToString answer reverse lookups from helper tables.
 * collectDependencies chains in the base adapters mapper.
 */
package id.telvatra.sdk;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYBITMAPFACEDETECT = 1;

  private static final int LAYOUT_ACTIVITYDRIVINGLICENCE = 2;

  private static final int LAYOUT_ACTIVITYFACEDETECTION = 3;

  private static final int LAYOUT_ACTIVITYKYCFACEDETECTION = 4;

  private static final int LAYOUT_ACTIVITYKYCRESULT = 5;

  private static final int LAYOUT_ACTIVITYPASSPORT = 6;

  private static final int LAYOUT_ACTIVITYPASSPORTSCAN = 7;

  private static final int LAYOUT_ACTIVITYVOICECHECK = 8;

  /**
   * Filled once by the static block below. SparseIntArray.get returns 0 for a missing key, so the
   * local constants start at 1 and 0 means not ours.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    layoutIds.put(R.layout.activity_bitmap_face_detect, LAYOUT_ACTIVITYBITMAPFACEDETECT);
    layoutIds.put(R.layout.activity_driving_licence, LAYOUT_ACTIVITYDRIVINGLICENCE);
    layoutIds.put(R.layout.activity_face_detection, LAYOUT_ACTIVITYFACEDETECTION);
    layoutIds.put(R.layout.activity_kyc_face_detection, LAYOUT_ACTIVITYKYCFACEDETECTION);
    layoutIds.put(R.layout.activity_kyc_result, LAYOUT_ACTIVITYKYCRESULT);
    layoutIds.put(R.layout.activity_passport, LAYOUT_ACTIVITYPASSPORT);
    layoutIds.put(R.layout.activity_passport_scan, LAYOUT_ACTIVITYPASSPORTSCAN);
    layoutIds.put(R.layout.activity_voice_check, LAYOUT_ACTIVITYVOICECHECK);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, skips the switch and reaches the final null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout file and resource folder the view came from. Without it no
      // variant can be chosen, so the method throws rather than guess.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBITMAPFACEDETECT: {
          if ("layout/activity_bitmap_face_detect_0".equals(tag)) {
            return new ActivityBitmapFaceDetectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bitmap_face_detect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRIVINGLICENCE: {
          if ("layout/activity_driving_licence_0".equals(tag)) {
            return new UserImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_driving_licence is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFACEDETECTION: {
          if ("layout/activity_face_detection_0".equals(tag)) {
            return new CameraScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_face_detection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKYCFACEDETECTION: {
          if ("layout/activity_kyc_face_detection_0".equals(tag)) {
            return new CameraDetecBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kyc_face_detection is invalid. Received: " + tag);
        }
        // activity_kyc_result has two variants. The tag from the layout-land folder selects
        // SimpleResultBinding, and the default folder selects DocumentResultBinding.
        case  LAYOUT_ACTIVITYKYCRESULT: {
          if ("layout/activity_kyc_result_0".equals(tag)) {
            return new DocumentResultBinding(component, view);
          }
          if ("layout-land/activity_kyc_result_0".equals(tag)) {
            return new SimpleResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kyc_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSPORT: {
          if ("layout/activity_passport_0".equals(tag)) {
            return new ScanResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_passport is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSPORTSCAN: {
          if ("layout/activity_passport_scan_0".equals(tag)) {
            return new CameraPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_passport_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICECHECK: {
          if ("layout/activity_voice_check_0".equals(tag)) {
            return new VoiceCheckBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_check is invalid. Received: " + tag);
        }
      }
    }
    // Only ids missing from layoutIds get here, since every case above either returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only the first view's tag is checked. No case here builds a binding from several views, so a
    // known id with a tag still returns null, and a missing tag throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown path.
    if (tag == null) {
      return 0;
    }
    // A missing entry becomes 0 rather than null, so the unboxing on return cannot throw.
    Integer tmpVal = (Integer) BindingLayoutIds.layoutIdsByPath.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Returns null when localId has no entry.
    String tmpVal = (String) BindingVariableNames.variableNames.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Listing the base adapters mapper lets lookups also cover the layouts and variables it
    // handles.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
