/*
 * Gives typed access to the views of the chat screen layout, so callers read fields instead of
 * looking views up by id. Both inflate overloads inflate R.layout.layout_chat and pass the root to
 * bind. bind can also be called on its own with a view that already holds the layout. It looks up
 * each required id in a fixed order, wraps three of the found views in their own bindings along
 * the way, and then either returns a fully populated object or throws on the first id it cannot
 * find. The fields are final and set once, so the object never searches the hierarchy again.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;
import com.renberia.app.module.story.chat.view.FadingEdgeTopRecyclerView;
import com.renberia.app.module.story.chat.view.RippleView;
import com.renberia.app.module.story.chat.view.VoiceTouchView;
import com.dravavio.widget.statelayout.StateLayout;

/**
 * An instance exists only after bind has found every required view, so no public field is ever
 * null. Implementing ViewBinding lets generic code reach the root through getRoot.
 */
public final class LayoutChatBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind fills it by casting the view it was given,
   * so that view must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field has the same name as its type. Inside bind the local variable of that name obscures
   * the class name, so after its declaration the simple name RippleView means the variable, and
   * any static member of the class must be written with its full name.
   */
  @NonNull
  public final RippleView RippleView;

  @NonNull
  public final FadingEdgeTopRecyclerView chatRecyclerView;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final FrameLayout flKeyboard;

  /**
   * The same class as the stateLayout field below, com.dravavio.widget.statelayout.StateLayout,
   * which layout_chat.xml names for both views.
   */
  @NonNull
  public final StateLayout flListContent;

  @NonNull
  public final FrameLayout flVoiceContent;

  @NonNull
  public final RecyclerView hintRecyclerView;

  @NonNull
  public final ImageView ibVoiceTouchChange;

  /**
   * Not a view but the binding of an included layout. bind finds the include's root by this id and
   * hands it to ItemChatTextModelBinding.bind, so the views inside are reached through this
   * object's own fields.
   */
  @NonNull
  public final ItemChatTextModelBinding includedTextModel;

  @NonNull
  public final TextView inputConfirmView;

  @NonNull
  public final FrameLayout inputLayout;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final ImageView ivChatBackground;

  @NonNull
  public final ImageView ivTouchVoice;

  @NonNull
  public final ImageView ivWealIcon;

  @NonNull
  public final LinearLayout keyboardModeLayout;

  /**
   * Also wraps an included layout. The id llChatButtonRoot names the include's root, and the
   * children of that root are reached through ItemChatRightButtonBinding.
   */
  @NonNull
  public final ItemChatRightButtonBinding llChatButtonRoot;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llKeyboardAndAd;

  @NonNull
  public final LinearLayout llKeyboardModeView;

  @NonNull
  public final LinearLayout llListContent;

  @NonNull
  public final LinearLayout llScreenChatContent;

  @NonNull
  public final ConstraintLayout llVoiceContent;

  /**
   * Built by LayoutChatLoadingBinding.bind from the view under the id loading, so that view must
   * itself be a FrameLayout holding that layout's four required children.
   */
  @NonNull
  public final LayoutChatLoadingBinding loading;

  @NonNull
  public final CheckBox muteCheckedView;

  @NonNull
  public final RefreshLoadView refreshLoadView;

  @NonNull
  public final TextView stateHintText;

  @NonNull
  public final ImageView stateImage;

  /**
   * Spelled out in full, though the import names the same class.
   */
  @NonNull
  public final com.dravavio.widget.statelayout.StateLayout stateLayout;

  @NonNull
  public final ImageView toKeyboardModeView;

  @NonNull
  public final ImageView toVoiceModeView;

  @NonNull
  public final TextView tvImmerseExperienceTime;

  @NonNull
  public final EditText tvUserPartialSpeak;

  @NonNull
  public final VoiceTouchView voiceModeLayout;

  /**
   * Private, so an instance comes only from bind after every lookup has succeeded. Adding a view
   * means adding it to the field list, to this parameter list and to the call at the end of bind,
   * in the same position in each.
   */
  private LayoutChatBinding(@NonNull FrameLayout rootView, @NonNull RippleView RippleView,
      @NonNull FadingEdgeTopRecyclerView chatRecyclerView, @NonNull UniverseView errorView,
      @NonNull FrameLayout flKeyboard, @NonNull StateLayout flListContent,
      @NonNull FrameLayout flVoiceContent, @NonNull RecyclerView hintRecyclerView,
      @NonNull ImageView ibVoiceTouchChange, @NonNull ItemChatTextModelBinding includedTextModel,
      @NonNull TextView inputConfirmView, @NonNull FrameLayout inputLayout,
      @NonNull EditText inputView, @NonNull ImageView ivChatBackground,
      @NonNull ImageView ivTouchVoice, @NonNull ImageView ivWealIcon,
      @NonNull LinearLayout keyboardModeLayout,
      @NonNull ItemChatRightButtonBinding llChatButtonRoot, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llKeyboardAndAd, @NonNull LinearLayout llKeyboardModeView,
      @NonNull LinearLayout llListContent, @NonNull LinearLayout llScreenChatContent,
      @NonNull ConstraintLayout llVoiceContent, @NonNull LayoutChatLoadingBinding loading,
      @NonNull CheckBox muteCheckedView, @NonNull RefreshLoadView refreshLoadView,
      @NonNull TextView stateHintText, @NonNull ImageView stateImage,
      @NonNull com.dravavio.widget.statelayout.StateLayout stateLayout,
      @NonNull ImageView toKeyboardModeView, @NonNull ImageView toVoiceModeView,
      @NonNull TextView tvImmerseExperienceTime, @NonNull EditText tvUserPartialSpeak,
      @NonNull VoiceTouchView voiceModeLayout) {
    this.rootView = rootView;
    this.RippleView = RippleView;
    this.chatRecyclerView = chatRecyclerView;
    this.errorView = errorView;
    this.flKeyboard = flKeyboard;
    this.flListContent = flListContent;
    this.flVoiceContent = flVoiceContent;
    this.hintRecyclerView = hintRecyclerView;
    this.ibVoiceTouchChange = ibVoiceTouchChange;
    this.includedTextModel = includedTextModel;
    this.inputConfirmView = inputConfirmView;
    this.inputLayout = inputLayout;
    this.inputView = inputView;
    this.ivChatBackground = ivChatBackground;
    this.ivTouchVoice = ivTouchVoice;
    this.ivWealIcon = ivWealIcon;
    this.keyboardModeLayout = keyboardModeLayout;
    this.llChatButtonRoot = llChatButtonRoot;
    this.llContent = llContent;
    this.llKeyboardAndAd = llKeyboardAndAd;
    this.llKeyboardModeView = llKeyboardModeView;
    this.llListContent = llListContent;
    this.llScreenChatContent = llScreenChatContent;
    this.llVoiceContent = llVoiceContent;
    this.loading = loading;
    this.muteCheckedView = muteCheckedView;
    this.refreshLoadView = refreshLoadView;
    this.stateHintText = stateHintText;
    this.stateImage = stateImage;
    this.stateLayout = stateLayout;
    this.toKeyboardModeView = toKeyboardModeView;
    this.toVoiceModeView = toVoiceModeView;
    this.tvImmerseExperienceTime = tvImmerseExperienceTime;
    this.tvUserPartialSpeak = tvUserPartialSpeak;
    this.voiceModeLayout = voiceModeLayout;
  }

  /**
   * Returns the view that bind was given. For the inflate overloads that is the inflated layout
   * root, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build LayoutParams from,
   * and the view is returned detached.
   */
  @NonNull
  public static LayoutChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so a given parent only supplies LayoutParams; the root is
   * then added by hand. Passing attachToParent true needs a non-null parent, because addView is
   * called on it directly.
   */
  @NonNull
  public static LayoutChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing, the root is already in the parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, since findViewById also searches descendants.
   * findViewById is generic, so a view that is found but has another class fails with
   * ClassCastException at its typed assignment, not with the missing-view message.
   */
  @NonNull
  public static LayoutChatBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The label and the String below are both named missingId; labels and variables live in
    // separate namespaces, so both compile. Only the first absent id in this order is reported: if
    // inputView and stateImage are both missing, the message names inputView.
    missingId: {
      id = R.id.RippleView;
      RippleView RippleView = rootView.findViewById(id);
      if (RippleView == null) {
        break missingId;
      }

      id = R.id.chatRecyclerView;
      FadingEdgeTopRecyclerView chatRecyclerView = rootView.findViewById(id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.flKeyboard;
      FrameLayout flKeyboard = rootView.findViewById(id);
      if (flKeyboard == null) {
        break missingId;
      }

      id = R.id.flListContent;
      StateLayout flListContent = rootView.findViewById(id);
      if (flListContent == null) {
        break missingId;
      }

      id = R.id.flVoiceContent;
      FrameLayout flVoiceContent = rootView.findViewById(id);
      if (flVoiceContent == null) {
        break missingId;
      }

      id = R.id.hintRecyclerView;
      RecyclerView hintRecyclerView = rootView.findViewById(id);
      if (hintRecyclerView == null) {
        break missingId;
      }

      id = R.id.ibVoiceTouchChange;
      ImageView ibVoiceTouchChange = rootView.findViewById(id);
      if (ibVoiceTouchChange == null) {
        break missingId;
      }

      id = R.id.includedTextModel;
      View includedTextModel = rootView.findViewById(id);
      if (includedTextModel == null) {
        break missingId;
      }
      // This nested bind runs before inputConfirmView is looked up, so if it throws, that
      // exception surfaces ahead of any later top-level id.
      ItemChatTextModelBinding binding_includedTextModel = ItemChatTextModelBinding.bind(includedTextModel);

      id = R.id.inputConfirmView;
      TextView inputConfirmView = rootView.findViewById(id);
      if (inputConfirmView == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      FrameLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputView;
      EditText inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.ivChatBackground;
      ImageView ivChatBackground = rootView.findViewById(id);
      if (ivChatBackground == null) {
        break missingId;
      }

      id = R.id.ivTouchVoice;
      ImageView ivTouchVoice = rootView.findViewById(id);
      if (ivTouchVoice == null) {
        break missingId;
      }

      id = R.id.ivWealIcon;
      ImageView ivWealIcon = rootView.findViewById(id);
      if (ivWealIcon == null) {
        break missingId;
      }

      id = R.id.keyboardModeLayout;
      LinearLayout keyboardModeLayout = rootView.findViewById(id);
      if (keyboardModeLayout == null) {
        break missingId;
      }

      id = R.id.llChatButtonRoot;
      View llChatButtonRoot = rootView.findViewById(id);
      if (llChatButtonRoot == null) {
        break missingId;
      }
      ItemChatRightButtonBinding binding_llChatButtonRoot = ItemChatRightButtonBinding.bind(llChatButtonRoot);

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llKeyboardAndAd;
      LinearLayout llKeyboardAndAd = rootView.findViewById(id);
      if (llKeyboardAndAd == null) {
        break missingId;
      }

      id = R.id.llKeyboardModeView;
      LinearLayout llKeyboardModeView = rootView.findViewById(id);
      if (llKeyboardModeView == null) {
        break missingId;
      }

      id = R.id.llListContent;
      LinearLayout llListContent = rootView.findViewById(id);
      if (llListContent == null) {
        break missingId;
      }

      // The only id here that differs from its field name. A failure is reported as
      // ll_screen_chat_content, so that is the id to search for in the layout.
      id = R.id.ll_screen_chat_content;
      LinearLayout llScreenChatContent = rootView.findViewById(id);
      if (llScreenChatContent == null) {
        break missingId;
      }

      id = R.id.llVoiceContent;
      ConstraintLayout llVoiceContent = rootView.findViewById(id);
      if (llVoiceContent == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      // LayoutChatLoadingBinding.bind throws its own exception naming the inner id. A loading view
      // without loadingProgress therefore fails here, before muteCheckedView and the ids after it
      // are checked.
      LayoutChatLoadingBinding binding_loading = LayoutChatLoadingBinding.bind(loading);

      id = R.id.muteCheckedView;
      CheckBox muteCheckedView = rootView.findViewById(id);
      if (muteCheckedView == null) {
        break missingId;
      }

      id = R.id.refreshLoadView;
      RefreshLoadView refreshLoadView = rootView.findViewById(id);
      if (refreshLoadView == null) {
        break missingId;
      }

      id = R.id.stateHintText;
      TextView stateHintText = rootView.findViewById(id);
      if (stateHintText == null) {
        break missingId;
      }

      id = R.id.stateImage;
      ImageView stateImage = rootView.findViewById(id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      com.dravavio.widget.statelayout.StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toKeyboardModeView;
      ImageView toKeyboardModeView = rootView.findViewById(id);
      if (toKeyboardModeView == null) {
        break missingId;
      }

      id = R.id.toVoiceModeView;
      ImageView toVoiceModeView = rootView.findViewById(id);
      if (toVoiceModeView == null) {
        break missingId;
      }

      id = R.id.tvImmerseExperienceTime;
      TextView tvImmerseExperienceTime = rootView.findViewById(id);
      if (tvImmerseExperienceTime == null) {
        break missingId;
      }

      id = R.id.tvUserPartialSpeak;
      EditText tvUserPartialSpeak = rootView.findViewById(id);
      if (tvUserPartialSpeak == null) {
        break missingId;
      }

      id = R.id.voiceModeLayout;
      VoiceTouchView voiceModeLayout = rootView.findViewById(id);
      if (voiceModeLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Many arguments share a type, such as ImageView
      // or LinearLayout, so swapping two of them still compiles but quietly mixes up the fields.
      return new LayoutChatBinding((FrameLayout) rootView, RippleView, chatRecyclerView, errorView,
          flKeyboard, flListContent, flVoiceContent, hintRecyclerView, ibVoiceTouchChange,
          binding_includedTextModel, inputConfirmView, inputLayout, inputView, ivChatBackground,
          ivTouchVoice, ivWealIcon, keyboardModeLayout, binding_llChatButtonRoot, llContent,
          llKeyboardAndAd, llKeyboardModeView, llListContent, llScreenChatContent, llVoiceContent,
          binding_loading, muteCheckedView, refreshLoadView, stateHintText, stateImage, stateLayout,
          toKeyboardModeView, toVoiceModeView, tvImmerseExperienceTime, tvUserPartialSpeak,
          voiceModeLayout);
    }
    // Reached only through a break, with id still holding the failed lookup's id. getResourceName
    // gives the full package:type/entry form, so a missing RippleView gives a name ending in
    // id/RippleView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a half-bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
