/*
 * Maps layout ids to binding objects for the Android data binding library, and view tags back to
 * layout ids. getDataBinder turns a layout id into a local id from 1 to 56 through
 * resourceToLocalId and requires a tag on the view. It then passes blocks of 50 ids to two switch
 * helpers, where each case builds its binding only when the tag is the exact string for that
 * layout and throws otherwise. getLayoutId reads the tag-to-layout map in LayoutIdLookup. The two
 * tables and the switch cases share one numbering and one set of tag strings, so a layout must be
 * added to all of them together.
 */
package com.renberia.watch;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.renberia.watch.databinding.ActivityAccountLoginBindingImpl;
import com.renberia.watch.databinding.ActivityAntiAddictionBindingImpl;
import com.renberia.watch.databinding.ActivityAuthorizationBindingImpl;
import com.renberia.watch.databinding.ActivityBaseBindingImpl;
import com.renberia.watch.databinding.ActivityCollectionBindingImpl;
import com.renberia.watch.databinding.ActivityCollectionCarBindingImpl;
import com.renberia.watch.databinding.ActivityDialogueBindingImpl;
import com.renberia.watch.databinding.ActivityDialogueCarBindingImpl;
import com.renberia.watch.databinding.ActivityGameInsidePaymentBindingImpl;
import com.renberia.watch.databinding.ActivityLauncherBindingImpl;
import com.renberia.watch.databinding.ActivityLoginBindingImpl;
import com.renberia.watch.databinding.ActivityMainBindingImpl;
import com.renberia.watch.databinding.ActivityMainCarBindingImpl;
import com.renberia.watch.databinding.ActivityMainNavigationBindingImpl;
import com.renberia.watch.databinding.ActivityModifyNickNameBindingImpl;
import com.renberia.watch.databinding.ActivityPayResultBindingImpl;
import com.renberia.watch.databinding.ActivityPaymentGameBindingImpl;
import com.renberia.watch.databinding.ActivityPopupBindingImpl;
import com.renberia.watch.databinding.ActivityQrCodeBindingImpl;
import com.renberia.watch.databinding.ActivityQuickLoginBindingImpl;
import com.renberia.watch.databinding.ActivityRankingBindingImpl;
import com.renberia.watch.databinding.ActivityRankingCarBindingImpl;
import com.renberia.watch.databinding.ActivityReadyMemoryBindingImpl;
import com.renberia.watch.databinding.ActivityReadyMemoryCarBindingImpl;
import com.renberia.watch.databinding.ActivitySendFlowerBindingImpl;
import com.renberia.watch.databinding.ActivityStoryBindingImpl;
import com.renberia.watch.databinding.ActivityStoryCarBindingImpl;
import com.renberia.watch.databinding.ActivityVersionBindingImpl;
import com.renberia.watch.databinding.ActivityWebBindingImpl;
import com.renberia.watch.databinding.ActivityWorksInfoBindingImpl;
import com.renberia.watch.databinding.FragmentBaseBindingImpl;
import com.renberia.watch.databinding.GuideButtonBindingImpl;
import com.renberia.watch.databinding.ItemAdvertisingBindingImpl;
import com.renberia.watch.databinding.ItemAiChatTextLeftBindingImpl;
import com.renberia.watch.databinding.ItemAiChatTextRightBindingImpl;
import com.renberia.watch.databinding.ItemCollectionBindingImpl;
import com.renberia.watch.databinding.ItemCollectionCarBindingImpl;
import com.renberia.watch.databinding.ItemMainBindingImpl;
import com.renberia.watch.databinding.ItemMainCarBindingImpl;
import com.renberia.watch.databinding.ItemPaymentGameBindingImpl;
import com.renberia.watch.databinding.ItemRankingBindingImpl;
import com.renberia.watch.databinding.ItemRankingCarBindingImpl;
import com.renberia.watch.databinding.ItemReadyMemoryBindingImpl;
import com.renberia.watch.databinding.ItemReadyMemoryCarBindingImpl;
import com.renberia.watch.databinding.LayoutAiChatHeaderBindingImpl;
import com.renberia.watch.databinding.LayoutBottomBindingImpl;
import com.renberia.watch.databinding.LayoutEmptyViewBindingImpl;
import com.renberia.watch.databinding.LayoutHeaderBindingImpl;
import com.renberia.watch.databinding.LayoutHeaderCarBindingImpl;
import com.renberia.watch.databinding.LayoutNavigationBindingImpl;
import com.renberia.watch.databinding.MainNavigationItemBindingImpl;
import com.renberia.watch.databinding.ViewAdvertisingBindingImpl;
import com.renberia.watch.databinding.ViewFloatBindingImpl;
import com.renberia.watch.databinding.ViewFloatCarBindingImpl;
import com.renberia.watch.databinding.ViewLoginHintBindingImpl;
import com.renberia.watch.databinding.ViewLoginMarqueeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields: both lookup tables are static and filled by static initializers, so
 * every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 56 equals the number of layouts registered below, and more entries still fit because
   * the array grows. A lookup miss returns 0, which both getDataBinder methods read as an unknown layout, so local
   * ids must start at 1.
   */
  private static final SparseIntArray resourceToLocalId = new SparseIntArray(56);

  static {
    // Each value is the case label that builds this layout's binding: activity_account_login gets
    // 1, and case 1 of bindingForFirstGroup accepts only the tag
    // "layout/activity_account_login_0". Changing a number here without moving its case sends the
    // layout to another case's tag check, which then throws.
    resourceToLocalId.put(R.layout.activity_account_login, 1);
    // Ids run from 1 to 56 with no gaps, in alphabetical order of layout name. Nothing relies on
    // that order, so a new layout could take 57 without renumbering, but (57 - 1) / 50 = 1 means
    // it would also need a case in bindingForSecondGroup.
    resourceToLocalId.put(R.layout.activity_anti_addiction, 2);
    resourceToLocalId.put(R.layout.activity_authorization, 3);
    resourceToLocalId.put(R.layout.activity_base, 4);
    resourceToLocalId.put(R.layout.activity_collection, 5);
    resourceToLocalId.put(R.layout.activity_collection_car, 6);
    resourceToLocalId.put(R.layout.activity_dialogue, 7);
    resourceToLocalId.put(R.layout.activity_dialogue_car, 8);
    resourceToLocalId.put(R.layout.activity_game_inside_payment, 9);
    resourceToLocalId.put(R.layout.activity_launcher, 10);
    resourceToLocalId.put(R.layout.activity_login, 11);
    resourceToLocalId.put(R.layout.activity_main, 12);
    resourceToLocalId.put(R.layout.activity_main_car, 13);
    resourceToLocalId.put(R.layout.activity_main_navigation, 14);
    resourceToLocalId.put(R.layout.activity_modify_nick_name, 15);
    resourceToLocalId.put(R.layout.activity_pay_result, 16);
    resourceToLocalId.put(R.layout.activity_payment_game, 17);
    resourceToLocalId.put(R.layout.activity_popup, 18);
    resourceToLocalId.put(R.layout.activity_qr_code, 19);
    resourceToLocalId.put(R.layout.activity_quick_login, 20);
    resourceToLocalId.put(R.layout.activity_ranking, 21);
    resourceToLocalId.put(R.layout.activity_ranking_car, 22);
    resourceToLocalId.put(R.layout.activity_ready_memory, 23);
    resourceToLocalId.put(R.layout.activity_ready_memory_car, 24);
    resourceToLocalId.put(R.layout.activity_send_flower, 25);
    resourceToLocalId.put(R.layout.activity_story, 26);
    resourceToLocalId.put(R.layout.activity_story_car, 27);
    resourceToLocalId.put(R.layout.activity_version, 28);
    resourceToLocalId.put(R.layout.activity_web, 29);
    resourceToLocalId.put(R.layout.activity_works_info, 30);
    resourceToLocalId.put(R.layout.fragment_base, 31);
    resourceToLocalId.put(R.layout.guide_button, 32);
    resourceToLocalId.put(R.layout.item_advertising, 33);
    resourceToLocalId.put(R.layout.item_ai_chat_text_left, 34);
    resourceToLocalId.put(R.layout.item_ai_chat_text_right, 35);
    resourceToLocalId.put(R.layout.item_collection, 36);
    resourceToLocalId.put(R.layout.item_collection_car, 37);
    resourceToLocalId.put(R.layout.item_main, 38);
    resourceToLocalId.put(R.layout.item_main_car, 39);
    resourceToLocalId.put(R.layout.item_payment_game, 40);
    resourceToLocalId.put(R.layout.item_ranking, 41);
    resourceToLocalId.put(R.layout.item_ranking_car, 42);
    resourceToLocalId.put(R.layout.item_ready_memory, 43);
    resourceToLocalId.put(R.layout.item_ready_memory_car, 44);
    resourceToLocalId.put(R.layout.layout_ai_chat_header, 45);
    resourceToLocalId.put(R.layout.layout_bottom, 46);
    resourceToLocalId.put(R.layout.layout_empty_view, 47);
    resourceToLocalId.put(R.layout.layout_header, 48);
    resourceToLocalId.put(R.layout.layout_header_car, 49);
    // layout_navigation at 50 is the last id handled by bindingForFirstGroup and
    // main_navigation_item at 51 the first handled by bindingForSecondGroup, so moving either
    // number changes which helper must hold its case.
    resourceToLocalId.put(R.layout.layout_navigation, 50);
    resourceToLocalId.put(R.layout.main_navigation_item, 51);
    resourceToLocalId.put(R.layout.view_advertising, 52);
    resourceToLocalId.put(R.layout.view_float, 53);
    resourceToLocalId.put(R.layout.view_float_car, 54);
    resourceToLocalId.put(R.layout.view_login_hint, 55);
    // 56 entries in all, one per layout, matching the 56 keys of LayoutIdLookup.tagToLayoutId.
    resourceToLocalId.put(R.layout.view_login_marquee, 56);
  }

  /**
   * Builds the binding for local ids 1 to 50. Each case passes the tag as the argument to the
   * string literal's equals, so a tag of another type, or a string for a different layout, fails
   * the check and throws IllegalArgumentException rather than a ClassCastException. On a match it
   * returns a new binding built on the given component and view.
   */
  private final ViewDataBinding bindingForFirstGroup(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      case 1: {
        // The whole tag must match: "layout/activity_account_login_0" passes, while
        // "layout/activity_account_login" or "layout/activity_login_0" falls through to the throw
        // below.
        if ("layout/activity_account_login_0".equals(tag)) {
          // A new binding object is made on every call; this mapper keeps no reference to it.
          return new ActivityAccountLoginBindingImpl(component, view);
        }
        // A registered layout with a wrong tag is an error, unlike an unregistered layout, for
        // which getDataBinder returns null. The message carries the received tag so the mismatch
        // can be seen.
        throw new IllegalArgumentException("The tag for activity_account_login is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_anti_addiction_0".equals(tag)) {
          return new ActivityAntiAddictionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_anti_addiction is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_authorization_0".equals(tag)) {
          return new ActivityAuthorizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_authorization is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_base_0".equals(tag)) {
          return new ActivityBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_collection_0".equals(tag)) {
          return new ActivityCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_collection_car_0".equals(tag)) {
          return new ActivityCollectionCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collection_car is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_dialogue_0".equals(tag)) {
          return new ActivityDialogueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialogue is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_dialogue_car_0".equals(tag)) {
          return new ActivityDialogueCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialogue_car is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_game_inside_payment_0".equals(tag)) {
          return new ActivityGameInsidePaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_inside_payment is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_launcher_0".equals(tag)) {
          return new ActivityLauncherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
      }
      case 11: {
        // activity_login (11), activity_account_login (1) and activity_quick_login (20) each have
        // their own tag string, so a tag for one login layout never satisfies another's case.
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 13: {
        // Each _car layout has its own id and tag, one above its plain counterpart: here 13 for
        // activity_main_car beside 12 for activity_main. A view tagged "layout/activity_main_0"
        // but looked up with the activity_main_car layout id reaches this case and throws.
        if ("layout/activity_main_car_0".equals(tag)) {
          return new ActivityMainCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_car is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_main_navigation_0".equals(tag)) {
          return new ActivityMainNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_navigation is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_modify_nick_name_0".equals(tag)) {
          return new ActivityModifyNickNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_nick_name is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_pay_result_0".equals(tag)) {
          return new ActivityPayResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_result is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_payment_game_0".equals(tag)) {
          return new ActivityPaymentGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_game is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_popup_0".equals(tag)) {
          return new ActivityPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_popup is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_qr_code_0".equals(tag)) {
          return new ActivityQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_quick_login_0".equals(tag)) {
          return new ActivityQuickLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quick_login is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_ranking_0".equals(tag)) {
          return new ActivityRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ranking is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_ranking_car_0".equals(tag)) {
          return new ActivityRankingCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ranking_car is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_ready_memory_0".equals(tag)) {
          return new ActivityReadyMemoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ready_memory is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_ready_memory_car_0".equals(tag)) {
          return new ActivityReadyMemoryCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ready_memory_car is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_send_flower_0".equals(tag)) {
          return new ActivitySendFlowerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_flower is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_story_0".equals(tag)) {
          return new ActivityStoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_story is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_story_car_0".equals(tag)) {
          return new ActivityStoryCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_story_car is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_version_0".equals(tag)) {
          return new ActivityVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_version is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/activity_works_info_0".equals(tag)) {
          return new ActivityWorksInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_works_info is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/fragment_base_0".equals(tag)) {
          return new FragmentBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/guide_button_0".equals(tag)) {
          return new GuideButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for guide_button is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/item_advertising_0".equals(tag)) {
          return new ItemAdvertisingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_advertising is invalid. Received: " + tag);
      }
      case 34: {
        // The left and right chat item layouts have distinct ids, 34 and 35, and distinct tags, so
        // each side binds through its own class.
        if ("layout/item_ai_chat_text_left_0".equals(tag)) {
          return new ItemAiChatTextLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ai_chat_text_left is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/item_ai_chat_text_right_0".equals(tag)) {
          return new ItemAiChatTextRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ai_chat_text_right is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/item_collection_0".equals(tag)) {
          return new ItemCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collection is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/item_collection_car_0".equals(tag)) {
          return new ItemCollectionCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collection_car is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/item_main_0".equals(tag)) {
          return new ItemMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/item_main_car_0".equals(tag)) {
          return new ItemMainCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_car is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/item_payment_game_0".equals(tag)) {
          return new ItemPaymentGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_game is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/item_ranking_0".equals(tag)) {
          return new ItemRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ranking is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/item_ranking_car_0".equals(tag)) {
          return new ItemRankingCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ranking_car is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/item_ready_memory_0".equals(tag)) {
          return new ItemReadyMemoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ready_memory is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/item_ready_memory_car_0".equals(tag)) {
          return new ItemReadyMemoryCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ready_memory_car is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/layout_ai_chat_header_0".equals(tag)) {
          return new LayoutAiChatHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_chat_header is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/layout_bottom_0".equals(tag)) {
          return new LayoutBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/layout_empty_view_0".equals(tag)) {
          return new LayoutEmptyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_view is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/layout_header_0".equals(tag)) {
          return new LayoutHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/layout_header_car_0".equals(tag)) {
          return new LayoutHeaderCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_header_car is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/layout_navigation_0".equals(tag)) {
          return new LayoutNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_navigation is invalid. Received: " + tag);
      }
    }
    // getDataBinder only sends ids 1 to 50 here, and each of those has a case that returns or throws, so this
    // return is not reached through getDataBinder.
    return null;
  }

  /**
   * Builds the binding for local ids 51 to 56 with the same exact-tag check as
   * bindingForFirstGroup. getDataBinder sends only ids for which (id - 1) / 50 is 1.
   */
  private final ViewDataBinding bindingForSecondGroup(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      case 51: {
        if ("layout/main_navigation_item_0".equals(tag)) {
          return new MainNavigationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_navigation_item is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/view_advertising_0".equals(tag)) {
          return new ViewAdvertisingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_advertising is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/view_float_0".equals(tag)) {
          return new ViewFloatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_float is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/view_float_car_0".equals(tag)) {
          return new ViewFloatCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_float_car is invalid. Received: " + tag);
      }
      case 55: {
        // Example: view_login_hint has local id 55, (55 - 1) / 50 = 1 sends it to this helper, and
        // the view must carry "layout/view_login_hint_0" to get a ViewLoginHintBindingImpl.
        if ("layout/view_login_hint_0".equals(tag)) {
          return new ViewLoginHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_login_hint is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/view_login_marquee_0".equals(tag)) {
          // 56 is the highest id in resourceToLocalId, so this switch has a case for every id the
          // table can send here.
          return new ViewLoginMarqueeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_login_marquee is invalid. Received: " + tag);
      }
    }
    // getDataBinder routes ids 51 to 100 here and only 51 to 56 have cases, so ids 57 to 100 would end here
    // with null.
    return null;
  }

  /**
   * Returns the binding for a single-root layout: null for a layout outside the table, a new
   * binding when the view's tag matches, and an exception when a registered layout's view has no
   * tag or the wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so a layout id not in the table gives 0. For
    // example, the view_float layout id gives 53.
    int localizedLayoutId = resourceToLocalId.get(layoutId);
    // Only registered layouts reach the tag check; any other layout id skips it and returns null
    // without reading the view's tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose view carries no tag throws here rather than returning null, so
        // the view passed in for any layout in the table must have its tag set.
        throw new RuntimeException("view must have a tag");
      }
      // local ids are handled by one helper per block of 50
      final int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked values: id 50 gives (50 - 1) / 50 = 0, id 51 gives 1, and the top id 56 gives 1, so
      // indexes 0 and 1 cover every registered layout. An index of 2 or more would match no case
      // and fall through to null.
      switch(methodIndex) {
        case 0: {
          // The helper gets the local id, not layoutId, because its case labels are local numbers.
          return bindingForFirstGroup(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindingForSecondGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout is not in the table, or when the block index matches neither case.
    return null;
  }

  /**
   * Variant for a binding over several root views. It returns null for a null or empty array. For
   * a registered layout it throws if the first view has no tag. In every other case, including a
   * registered layout with a tagged first view, it ends at the final return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // Checked before any lookup so an empty array never reaches view[0], which would throw
    // ArrayIndexOutOfBoundsException.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = resourceToLocalId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views are not examined.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned below for an unknown tag, so both cases give
    // the same answer.
    if (tag == null) {
      return 0;
    }
    // Held as Integer because get returns null for an unknown tag, and unboxing that null straight
    // into the int return would throw a NullPointerException.
    Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
    // Example: "layout/view_float_0" gives the view_float layout id, which resourceToLocalId maps
    // to 53. "layout/view_float" without the suffix is not a key and gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the one mapper it holds; a new list and a new mapper are made on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the base adapters mapper has the same simple
    // name, DataBinderMapperImpl, as this class.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * This mapper keeps no table of BR names, so a BR id has no name to give.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * The map lives in a nested class, so it is built when getLayoutId first reads tagToLayoutId, not when the
   * outer class loads. A class is initialized on first use of its static field.
   */
  private static class LayoutIdLookup {
    /**
     * HashMap rounds the requested 56 up to a 64-slot table, which with the default 0.75 load
     * factor grows to 128 when the 49th entry arrives, so all 56 entries fit after one growth.
     * final fixes only the reference; the entries are added in the static block below.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(56);

    static {
      // Every key is the tag its matching case expects, and every value is a layout id also
      // registered in resourceToLocalId. A tag passed to getLayoutId therefore leads, through getDataBinder's lookup,
      // back to the same case.
      tagToLayoutId.put("layout/activity_account_login_0", R.layout.activity_account_login);
      // Every key is distinct, so no put replaces an earlier one and the map ends with 56 entries,
      // one per put.
      tagToLayoutId.put("layout/activity_anti_addiction_0", R.layout.activity_anti_addiction);
      tagToLayoutId.put("layout/activity_authorization_0", R.layout.activity_authorization);
      tagToLayoutId.put("layout/activity_base_0", R.layout.activity_base);
      tagToLayoutId.put("layout/activity_collection_0", R.layout.activity_collection);
      tagToLayoutId.put("layout/activity_collection_car_0", R.layout.activity_collection_car);
      tagToLayoutId.put("layout/activity_dialogue_0", R.layout.activity_dialogue);
      tagToLayoutId.put("layout/activity_dialogue_car_0", R.layout.activity_dialogue_car);
      tagToLayoutId.put("layout/activity_game_inside_payment_0", R.layout.activity_game_inside_payment);
      tagToLayoutId.put("layout/activity_launcher_0", R.layout.activity_launcher);
      tagToLayoutId.put("layout/activity_login_0", R.layout.activity_login);
      tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayoutId.put("layout/activity_main_car_0", R.layout.activity_main_car);
      tagToLayoutId.put("layout/activity_main_navigation_0", R.layout.activity_main_navigation);
      tagToLayoutId.put("layout/activity_modify_nick_name_0", R.layout.activity_modify_nick_name);
      tagToLayoutId.put("layout/activity_pay_result_0", R.layout.activity_pay_result);
      tagToLayoutId.put("layout/activity_payment_game_0", R.layout.activity_payment_game);
      tagToLayoutId.put("layout/activity_popup_0", R.layout.activity_popup);
      tagToLayoutId.put("layout/activity_qr_code_0", R.layout.activity_qr_code);
      tagToLayoutId.put("layout/activity_quick_login_0", R.layout.activity_quick_login);
      tagToLayoutId.put("layout/activity_ranking_0", R.layout.activity_ranking);
      tagToLayoutId.put("layout/activity_ranking_car_0", R.layout.activity_ranking_car);
      tagToLayoutId.put("layout/activity_ready_memory_0", R.layout.activity_ready_memory);
      tagToLayoutId.put("layout/activity_ready_memory_car_0", R.layout.activity_ready_memory_car);
      tagToLayoutId.put("layout/activity_send_flower_0", R.layout.activity_send_flower);
      tagToLayoutId.put("layout/activity_story_0", R.layout.activity_story);
      tagToLayoutId.put("layout/activity_story_car_0", R.layout.activity_story_car);
      tagToLayoutId.put("layout/activity_version_0", R.layout.activity_version);
      tagToLayoutId.put("layout/activity_web_0", R.layout.activity_web);
      tagToLayoutId.put("layout/activity_works_info_0", R.layout.activity_works_info);
      tagToLayoutId.put("layout/fragment_base_0", R.layout.fragment_base);
      tagToLayoutId.put("layout/guide_button_0", R.layout.guide_button);
      tagToLayoutId.put("layout/item_advertising_0", R.layout.item_advertising);
      tagToLayoutId.put("layout/item_ai_chat_text_left_0", R.layout.item_ai_chat_text_left);
      tagToLayoutId.put("layout/item_ai_chat_text_right_0", R.layout.item_ai_chat_text_right);
      tagToLayoutId.put("layout/item_collection_0", R.layout.item_collection);
      tagToLayoutId.put("layout/item_collection_car_0", R.layout.item_collection_car);
      tagToLayoutId.put("layout/item_main_0", R.layout.item_main);
      tagToLayoutId.put("layout/item_main_car_0", R.layout.item_main_car);
      tagToLayoutId.put("layout/item_payment_game_0", R.layout.item_payment_game);
      tagToLayoutId.put("layout/item_ranking_0", R.layout.item_ranking);
      tagToLayoutId.put("layout/item_ranking_car_0", R.layout.item_ranking_car);
      tagToLayoutId.put("layout/item_ready_memory_0", R.layout.item_ready_memory);
      tagToLayoutId.put("layout/item_ready_memory_car_0", R.layout.item_ready_memory_car);
      tagToLayoutId.put("layout/layout_ai_chat_header_0", R.layout.layout_ai_chat_header);
      tagToLayoutId.put("layout/layout_bottom_0", R.layout.layout_bottom);
      tagToLayoutId.put("layout/layout_empty_view_0", R.layout.layout_empty_view);
      tagToLayoutId.put("layout/layout_header_0", R.layout.layout_header);
      tagToLayoutId.put("layout/layout_header_car_0", R.layout.layout_header_car);
      tagToLayoutId.put("layout/layout_navigation_0", R.layout.layout_navigation);
      tagToLayoutId.put("layout/main_navigation_item_0", R.layout.main_navigation_item);
      tagToLayoutId.put("layout/view_advertising_0", R.layout.view_advertising);
      tagToLayoutId.put("layout/view_float_0", R.layout.view_float);
      tagToLayoutId.put("layout/view_float_car_0", R.layout.view_float_car);
      tagToLayoutId.put("layout/view_login_hint_0", R.layout.view_login_hint);
      // The last of the 56 entries. Its layout id maps to 56 in resourceToLocalId, the highest
      // local id, which bindingForSecondGroup handles.
      tagToLayoutId.put("layout/view_login_marquee_0", R.layout.view_login_marquee);
    }
  }
}
