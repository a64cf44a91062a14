/*
 * Connects Android layout resources to the binding classes that wrap inflated views, and turns
 * binding property ids into their names. Two tables carry the link between both ways of naming a
 * layout: INTERNAL_LAYOUT_ID_LOOKUP maps an R.layout id to a local number from 1 to 24, and
 * InnerLayoutIdLookup maps a root-view tag string back to that R.layout id. getDataBinder uses the
 * local number to pick a switch case, then checks the view's tag before it constructs the binding.
 * The data binding library reaches further mappers through collectDependencies, and each lookup
 * here returns null or 0 for anything it does not know.
 */
package com.welvito.play;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvito.play.databinding.ActivityAudioListBindingImpl;
import com.welvito.play.databinding.ActivityCoolingBindingImpl;
import com.welvito.play.databinding.ActivityLauncherBindingImpl;
import com.welvito.play.databinding.ActivityMainBindingImpl;
import com.welvito.play.databinding.ActivityMarqueeBindingImpl;
import com.welvito.play.databinding.ActivityMarqueeEditBindingImpl;
import com.welvito.play.databinding.ActivityMediaListBindingImpl;
import com.welvito.play.databinding.ActivityPowerRecoverBindingImpl;
import com.welvito.play.databinding.ActivityPowerSavingBindingImpl;
import com.welvito.play.databinding.ActivityToolboxBindingImpl;
import com.welvito.play.databinding.ActivityTurntable2BindingImpl;
import com.welvito.play.databinding.ActivityTurntableEditBindingImpl;
import com.welvito.play.databinding.ActivityVideoPlayBindingImpl;
import com.welvito.play.databinding.FraMainMyBindingImpl;
import com.welvito.play.databinding.FraMainOneBindingImpl;
import com.welvito.play.databinding.FraMainThreeBindingImpl;
import com.welvito.play.databinding.FraMainTwoBindingImpl;
import com.welvito.play.databinding.LayoutBatteryViewBindingImpl;
import com.welvito.play.databinding.LayoutTitleBarBindingImpl;
import com.welvito.play.databinding.LayoutTurntableViewBindingImpl;
import com.welvito.play.databinding.VbstActivityCompassBindingImpl;
import com.welvito.play.databinding.VbstActivityFlashlightBindingImpl;
import com.welvito.play.databinding.VbstActivityRulerBindingImpl;
import com.welvito.play.databinding.VbstActivitySpiritBindingImpl;

import ice.jws.bxrootbox.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class is stateless per instance, and every lookup table is static and filled once when the
 * class initialises.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because getDataBinder treats 0 from the SparseIntArray
   * as "layout not handled here"; each value must stay unique and above zero.
   */
  private static final int LAYOUT_ACTIVITYAUDIOLIST = 1;

  private static final int LAYOUT_ACTIVITYCOOLING = 2;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYMARQUEE = 5;

  private static final int LAYOUT_ACTIVITYMARQUEEEDIT = 6;

  private static final int LAYOUT_ACTIVITYMEDIALIST = 7;

  private static final int LAYOUT_ACTIVITYPOWERRECOVER = 8;

  private static final int LAYOUT_ACTIVITYPOWERSAVING = 9;

  private static final int LAYOUT_ACTIVITYTOOLBOX = 10;

  private static final int LAYOUT_ACTIVITYTURNTABLE2 = 11;

  private static final int LAYOUT_ACTIVITYTURNTABLEEDIT = 12;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 13;

  private static final int LAYOUT_FRAMAINMY = 14;

  private static final int LAYOUT_FRAMAINONE = 15;

  private static final int LAYOUT_FRAMAINTHREE = 16;

  private static final int LAYOUT_FRAMAINTWO = 17;

  private static final int LAYOUT_LAYOUTBATTERYVIEW = 18;

  private static final int LAYOUT_LAYOUTTITLEBAR = 19;

  private static final int LAYOUT_LAYOUTTURNTABLEVIEW = 20;

  private static final int LAYOUT_VBSTACTIVITYCOMPASS = 21;

  private static final int LAYOUT_VBSTACTIVITYFLASHLIGHT = 22;

  private static final int LAYOUT_VBSTACTIVITYRULER = 23;

  private static final int LAYOUT_VBSTACTIVITYSPIRIT = 24;

  /**
   * Keys are R.layout ids and values are the LAYOUT_* numbers; the capacity of 24 matches the
   * number of put calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // The number of put calls must match the LAYOUT_* constants and switch cases, because a layout
    // left out here never reaches its case and getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_list, LAYOUT_ACTIVITYAUDIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cooling, LAYOUT_ACTIVITYCOOLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_marquee, LAYOUT_ACTIVITYMARQUEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_marquee_edit, LAYOUT_ACTIVITYMARQUEEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_list, LAYOUT_ACTIVITYMEDIALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_recover, LAYOUT_ACTIVITYPOWERRECOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_saving, LAYOUT_ACTIVITYPOWERSAVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_toolbox, LAYOUT_ACTIVITYTOOLBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_turntable2, LAYOUT_ACTIVITYTURNTABLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_turntable_edit, LAYOUT_ACTIVITYTURNTABLEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_my, LAYOUT_FRAMAINMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_one, LAYOUT_FRAMAINONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_three, LAYOUT_FRAMAINTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_two, LAYOUT_FRAMAINTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_battery_view, LAYOUT_LAYOUTBATTERYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_bar, LAYOUT_LAYOUTTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_turntable_view, LAYOUT_LAYOUTTURNTABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbst_activity_compass, LAYOUT_VBSTACTIVITYCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbst_activity_flashlight, LAYOUT_VBSTACTIVITYFLASHLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbst_activity_ruler, LAYOUT_VBSTACTIVITYRULER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbst_activity_spirit, LAYOUT_VBSTACTIVITYSPIRIT);
  }

  /**
   * Lists the mappers this one depends on, the base-adapters library mapper and one from another
   * package, so that layouts and ids it does not cover can still be looked up.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brarefen.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the name stored for a binding property id, or null when the id is not one of the five
   * in BrIdNames, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNames.brNames.get(localId);
  }

  /**
   * Builds the binding for a single root view, but only when the layout id belongs to this mapper
   * and the view's tag matches that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so a layout id from another module
    // comes out as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // With a result of 0 the whole block is skipped and null is returned, leaving the layout
    // unclaimed instead of raising an error.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours, so views from unrelated layouts
      // are never checked for a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: a view inflated from R.layout.activity_main gives local number 4, which selects
      // LAYOUT_ACTIVITYMAIN, and a tag of "layout/activity_main_0" then yields an
      // ActivityMainBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUDIOLIST: {
          // The string comparison puts the constant first, so a tag of any type, even a non-String
          // object, simply fails the match instead of throwing.
          if ("layout/activity_audio_list_0".equals(tag)) {
            return new ActivityAudioListBindingImpl(bindingComponent, view);
          }
          // A view whose layout id matches but whose tag differs, such as a view tagged for
          // another layout, fails here rather than being bound to the wrong class.
          throw new IllegalArgumentException("The tag for activity_audio_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOOLING: {
          if ("layout/activity_cooling_0".equals(tag)) {
            return new ActivityCoolingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_cooling is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARQUEE: {
          if ("layout/activity_marquee_0".equals(tag)) {
            return new ActivityMarqueeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_marquee is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARQUEEEDIT: {
          if ("layout/activity_marquee_edit_0".equals(tag)) {
            return new ActivityMarqueeEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_marquee_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIALIST: {
          if ("layout/activity_media_list_0".equals(tag)) {
            return new ActivityMediaListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERRECOVER: {
          if ("layout/activity_power_recover_0".equals(tag)) {
            return new ActivityPowerRecoverBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_recover is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERSAVING: {
          if ("layout/activity_power_saving_0".equals(tag)) {
            return new ActivityPowerSavingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_saving is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOOLBOX: {
          if ("layout/activity_toolbox_0".equals(tag)) {
            return new ActivityToolboxBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_toolbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTURNTABLE2: {
          if ("layout/activity_turntable2_0".equals(tag)) {
            return new ActivityTurntable2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_turntable2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTURNTABLEEDIT: {
          if ("layout/activity_turntable_edit_0".equals(tag)) {
            return new ActivityTurntableEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_turntable_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAY: {
          if ("layout/activity_video_play_0".equals(tag)) {
            return new ActivityVideoPlayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINMY: {
          if ("layout/fra_main_my_0".equals(tag)) {
            return new FraMainMyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINONE: {
          if ("layout/fra_main_one_0".equals(tag)) {
            return new FraMainOneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTHREE: {
          if ("layout/fra_main_three_0".equals(tag)) {
            return new FraMainThreeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_three is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTWO: {
          if ("layout/fra_main_two_0".equals(tag)) {
            return new FraMainTwoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_two is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBATTERYVIEW: {
          if ("layout/layout_battery_view_0".equals(tag)) {
            return new LayoutBatteryViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_battery_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEBAR: {
          if ("layout/layout_title_bar_0".equals(tag)) {
            return new LayoutTitleBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTURNTABLEVIEW: {
          if ("layout/layout_turntable_view_0".equals(tag)) {
            return new LayoutTurntableViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_turntable_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VBSTACTIVITYCOMPASS: {
          if ("layout/vbst_activity_compass_0".equals(tag)) {
            return new VbstActivityCompassBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vbst_activity_compass is invalid. Received: " + tag);
        }
        case  LAYOUT_VBSTACTIVITYFLASHLIGHT: {
          if ("layout/vbst_activity_flashlight_0".equals(tag)) {
            return new VbstActivityFlashlightBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vbst_activity_flashlight is invalid. Received: " + tag);
        }
        case  LAYOUT_VBSTACTIVITYRULER: {
          if ("layout/vbst_activity_ruler_0".equals(tag)) {
            return new VbstActivityRulerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vbst_activity_ruler is invalid. Received: " + tag);
        }
        case  LAYOUT_VBSTACTIVITYSPIRIT: {
          if ("layout/vbst_activity_spirit_0".equals(tag)) {
            return new VbstActivitySpiritBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vbst_activity_spirit is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown to this mapper, because each matching case either
    // returns or throws.
    return null;
  }

  /**
   * Turns a root-view tag string into its R.layout id, returning 0 for a null tag or a tag not in
   * InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get accepts a null key, so this check is about the 0 result for a missing tag, not
    // about avoiding an exception.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so a missing tag is mapped to 0
    // first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Array version used when a layout has more than one root view; only views[0] is checked for a
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same local number lookup as the single-view version, where 0 again means the layout is
    // not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag on the first view throws even though no binding is built below, so a tagless
      // view of a known layout is still rejected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every known layout with a tagged first view falls through to
      // the null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Binding property ids mapped to names, used only by convertBrIdToString; id 0 holds "_all".
   */
  private static class BrIdNames {
    static final SparseArray<String> brNames = new SparseArray<String>(5);
    static {
      // Ids 1 and 2 hold names that differ only in the case of their first letter, and they remain
      // separate entries because the names are used as given.
      brNames.put(1, "OnClickListener");
      brNames.put(0, "_all");
      brNames.put(2, "onClickListener");
      brNames.put(3, "titleRight");
      brNames.put(4, "titleStr");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: every tag string compared there has an entry here
   * pointing to the matching R.layout id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);
    static {
      // Each tag is the layout name placed between "layout/" and "_0", and each must be spelled
      // exactly like the string that getDataBinder compares for the same layout.
      sKeys.put("layout/activity_audio_list_0", R.layout.activity_audio_list);
      sKeys.put("layout/activity_cooling_0", R.layout.activity_cooling);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_marquee_0", R.layout.activity_marquee);
      sKeys.put("layout/activity_marquee_edit_0", R.layout.activity_marquee_edit);
      sKeys.put("layout/activity_media_list_0", R.layout.activity_media_list);
      sKeys.put("layout/activity_power_recover_0", R.layout.activity_power_recover);
      sKeys.put("layout/activity_power_saving_0", R.layout.activity_power_saving);
      sKeys.put("layout/activity_toolbox_0", R.layout.activity_toolbox);
      sKeys.put("layout/activity_turntable2_0", R.layout.activity_turntable2);
      sKeys.put("layout/activity_turntable_edit_0", R.layout.activity_turntable_edit);
      sKeys.put("layout/activity_video_play_0", R.layout.activity_video_play);
      sKeys.put("layout/fra_main_my_0", R.layout.fra_main_my);
      sKeys.put("layout/fra_main_one_0", R.layout.fra_main_one);
      sKeys.put("layout/fra_main_three_0", R.layout.fra_main_three);
      sKeys.put("layout/fra_main_two_0", R.layout.fra_main_two);
      sKeys.put("layout/layout_battery_view_0", R.layout.layout_battery_view);
      sKeys.put("layout/layout_title_bar_0", R.layout.layout_title_bar);
      sKeys.put("layout/layout_turntable_view_0", R.layout.layout_turntable_view);
      sKeys.put("layout/vbst_activity_compass_0", R.layout.vbst_activity_compass);
      sKeys.put("layout/vbst_activity_flashlight_0", R.layout.vbst_activity_flashlight);
      sKeys.put("layout/vbst_activity_ruler_0", R.layout.vbst_activity_ruler);
      sKeys.put("layout/vbst_activity_spirit_0", R.layout.vbst_activity_spirit);
    }
  }
}
