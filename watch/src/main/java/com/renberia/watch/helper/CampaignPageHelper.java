/*
 * Shows a campaign popup on the top activity and walks it through the sub-pages of one page
 * setting, reusing a single dialog whose views resetData refills for each sub-page. Button and
 * image clicks run through viewClick or inline handlers, which store how the dialog ended in
 * mDismiss before dismissing it. The dismiss listener then stops queued audio and passes that
 * outcome to the caller's consumer. queryEndPage stores the current time in shared preferences
 * once the last sub-page of a guide-type setting has been reached.
 */
package com.renberia.watch.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dravavio.commondialog.dialog.CustomDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.qiwusession.OnQueueTTSPlayListener;
import com.dravavio.qiwusession.QiWuVoice;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.renberia.watch.R;
import com.renberia.watch.manager.DispatchManager;
import com.renberia.watch.popup.QrCodePop;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.ImageUtils;

import java.util.List;
import java.util.Objects;

public class CampaignPageHelper implements DefaultLifecycleObserver {

    /**
     * Only this type is checked in queryEndPage, so settings of any other type never get a
     * timestamp stored.
     */
    public static final String DIALOG_TYPE_GUIDE="1";
    public static final String DIALOG_TYPE_RECOMMEND="2";
    public static final String DIALOG_TYPE_ACTIVITY="3";

    public enum Dismiss {
        DISMISS,
        CLOSE
    }

    /**
     * Outcome reported when the dialog goes away: showDialog resets it to null, and a null at
     * dismiss time is reported as CLOSE. Click handlers must set it before calling dismiss so the
     * listener sees the right value.
     */
    public Dismiss mDismiss;

    public CampaignPageHelper() {
    }

    /**
     * Registers this helper with the owner's lifecycle; the overridden callbacks at the end of the
     * class have empty bodies.
     */
    public CampaignPageHelper(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * page indexes into pages. A non-null consumer gets DISMISS at once when the dialog cannot be
     * shown, and otherwise gets the outcome when the dialog is dismissed.
     */
    public void showDialog(int page, List<DispatchManager.DispatchBean.CampaignPageSettingDTO.PageSettingDTO> pages, Consumer<Dismiss> dismissConsumer) {

        // With no top activity, a finishing one, or a page index at or past the list size, the
        // call ends here without creating a dialog; for example, with two settings, page 2 is
        // rejected.
        if (ActivityUtils.getTopActivity() == null || ActivityUtils.getTopActivity().isFinishing() || page >= pages.size()) {
            if (dismissConsumer != null) {
                dismissConsumer.accept(Dismiss.DISMISS);
            }
            return;
        }

        // Clears any outcome left by a dialog this helper showed before.
        mDismiss = null;
        CustomDialog customDialog = new CustomDialog(ActivityUtils.getTopActivity())
                .setCustomView(R.layout.dialog_campaign_page);

        // A failure to show is only logged; the sub-page views are still filled and the dismiss
        // listener is still attached.
        try {
            customDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        DispatchManager.DispatchBean.CampaignPageSettingDTO.PageSettingDTO pageSettingDTO = pages.get(page);

        // Rendering starts at sub-page 0; viewClick draws later sub-pages into this same dialog.
        resetData(customDialog, pageSettingDTO, 0, dismissConsumer);

        customDialog.addOnDismissListener(new BaseDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss(BaseDialog dialog) {
                // Stops any sub-page audio still playing, however the dialog ended.
                QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
                if (dismissConsumer != null) {
                    // A null outcome means no handler here set one before the dialog went away. It
                    // is reported as CLOSE and checked as if sub-page 0 were the end, so a setting
                    // with one sub-page gets stamped. This check only runs when a consumer was
                    // passed.
                    if (mDismiss == null) {
                        dismissConsumer.accept(Dismiss.CLOSE);
                        queryEndPage(0, pageSettingDTO);
                    } else {
                        dismissConsumer.accept(mDismiss);
                    }
                }
            }
        });
    }


    /**
     * Fills the shared dialog views for sub-page index page and binds click handlers that capture
     * this index. An index at or past the sub-page count changes nothing, so the previous content
     * stays on screen.
     */
    private void resetData(CustomDialog customDialog, DispatchManager.DispatchBean.CampaignPageSettingDTO.PageSettingDTO pageSettingDTO, final int page, Consumer<Dismiss> dismissConsumer) {
        List<DispatchManager.DispatchBean.CampaignPageSettingDTO.PageSettingDTO.SubPageInfoDTO> subPageInfo = pageSettingDTO.getSubPageInfo();
        if (subPageInfo.size() > page) {
            final DispatchManager.DispatchBean.CampaignPageSettingDTO.PageSettingDTO.SubPageInfoDTO subPageInfoDTO = subPageInfo.get(page);

            View view = customDialog.getRootView();

            View vClose = view.findViewById(R.id.vClose);
            ImageView ivClose = view.findViewById(R.id.ivClose);
            ImageView ivImage = view.findViewById(R.id.ivImage);
            View viewBottom = view.findViewById(R.id.viewBottom);
            View vCenter = view.findViewById(R.id.vCenter);
            ImageView ivCenter = view.findViewById(R.id.ivCenter);
            View vLeft = view.findViewById(R.id.vLeft);
            ImageView ivLeft = view.findViewById(R.id.ivLeft);
            View vRight = view.findViewById(R.id.vRight);
            ImageView ivRight = view.findViewById(R.id.ivRight);

            // The sub-page's audio wins; page-level audio is only a fallback when the sub-page's
            // is null or empty. For example, an empty sub-page audio with page audio set plays the
            // page audio, and if both are empty nothing plays.
            String audio;
            if (!TextUtils.isEmpty(subPageInfoDTO.getContent().getAudio())) {
                audio = subPageInfoDTO.getContent().getAudio();
            } else {
                audio = pageSettingDTO.getAudio();
            }
            if (!TextUtils.isEmpty(audio)) {
                QiWuVoice.getInstance().getQueueTTSPlayEngine()
                        .startByUrl(CollectionUtils.newArrayList(audio), new OnQueueTTSPlayListener() {
                            @Override
                            public void onIndexTTSPlayBegin(int i, int i1, String s) {

                            }

                            @Override
                            public void onQueueTTSPlayComplete() {

                            }
                        });
            }

            // The close view is shown only for the string "1", but its click handler is bound
            // either way.
            if (Objects.equals("1", pageSettingDTO.getCloseBtnShow())) {
                vClose.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(pageSettingDTO.getCloseBtnImg())) {
                    ImageUtils.loadImage(ivClose.getContext(), pageSettingDTO.getCloseBtnImg(), ivClose);
                }
            } else {
                vClose.setVisibility(View.GONE);
            }
            vClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before dismiss so the listener reports CLOSE without running its own
                    // end-page check for sub-page 0.
                    mDismiss = Dismiss.CLOSE;
                    customDialog.dismiss();
                }
            });

            ImageUtils.loadImage(ivImage.getContext(), subPageInfoDTO.getContent().getImg(), ivImage);
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only function types "1" and "2" react, and any other value leaves the dialog
                    // open. Both open the chat screen, mark the outcome DISMISS, dismiss, then
                    // check whether this sub-page is the last.
                    switch (subPageInfoDTO.getContent().getImgFunctionType()) {
                        case "1":
                            mDismiss = Dismiss.DISMISS;
                            ActivityCallbackUtils.startChatActivity("成为VIP", "");
                            customDialog.dismiss();
                            queryEndPage(page, pageSettingDTO);
                            break;
                        case "2":
                            mDismiss = Dismiss.DISMISS;
                            ActivityCallbackUtils.startChatActivity(subPageInfoDTO.getContent().getImgFunctionAppendix());
                            customDialog.dismiss();
                            queryEndPage(page, pageSettingDTO);
                            break;
                    }
                }
            });

            List<DispatchManager.DispatchBean.CampaignPageSettingDTO.PageSettingDTO.SubPageInfoDTO.BtnDTO> btnList = subPageInfoDTO.getBtn();
            // One button uses the centre slot and two use the left and right slots. Any other
            // count, including zero or three, hides the bottom bar instead.
            if (btnList.size() == 1) {
                vLeft.setVisibility(View.GONE);
                vRight.setVisibility(View.GONE);
                vCenter.setVisibility(View.VISIBLE);

                final DispatchManager.DispatchBean.CampaignPageSettingDTO.PageSettingDTO.SubPageInfoDTO.BtnDTO btnDTO = btnList.get(0);
                ImageUtils.loadImage(ivCenter.getContext(), btnDTO.getBtnImg(), ivCenter);
                vCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewClick(customDialog, btnDTO, pageSettingDTO, page, dismissConsumer);
                    }
                });
            } else if (btnList.size() == 2) {
                vLeft.setVisibility(View.VISIBLE);
                vRight.setVisibility(View.VISIBLE);
                vCenter.setVisibility(View.GONE);
                {
                    final DispatchManager.DispatchBean.CampaignPageSettingDTO.PageSettingDTO.SubPageInfoDTO.BtnDTO btnDTO = btnList.get(0);
                    ImageUtils.loadImage(ivLeft.getContext(), btnDTO.getBtnImg(), ivLeft);
                    vLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewClick(customDialog, btnDTO, pageSettingDTO, page, dismissConsumer);
                        }
                    });

                }
                {
                    final DispatchManager.DispatchBean.CampaignPageSettingDTO.PageSettingDTO.SubPageInfoDTO.BtnDTO btnDTO = btnList.get(1);
                    ImageUtils.loadImage(ivRight.getContext(), btnDTO.getBtnImg(), ivRight);
                    vRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewClick(customDialog, btnDTO, pageSettingDTO, page, dismissConsumer);
                        }
                    });

                }

            } else {
                viewBottom.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Handles a button on sub-page page. Function type "2" advances the same dialog to the next
     * sub-page. The other listed codes perform their action and dismiss with DISMISS, and any
     * unlisted value dismisses with CLOSE.
     */
    private void viewClick(CustomDialog customDialog, DispatchManager.DispatchBean.CampaignPageSettingDTO.PageSettingDTO.SubPageInfoDTO.BtnDTO btnDTO, DispatchManager.DispatchBean.CampaignPageSettingDTO.PageSettingDTO pageSettingDTO, int page, Consumer<Dismiss> dismissConsumer) {

        switch (btnDTO.getFunctionType()) {
            case "2":
                // Stops the current audio before resetData may start the next sub-page's. Example:
                // on the last of three sub-pages (index 2), index 3 is out of range, so the
                // content stays and the check below still stamps the setting.
                QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
                resetData(customDialog, pageSettingDTO, page + 1, dismissConsumer);
                break;
            case "4":
                mDismiss = Dismiss.DISMISS;
                ActivityCallbackUtils.startChatActivity("成为VIP", "");
                customDialog.dismiss();
                break;
            case "5":
                mDismiss = Dismiss.DISMISS;
                ActivityCallbackUtils.startChatActivity(btnDTO.getFunctionAppendix());
                customDialog.dismiss();
                break;
            case "7":
                mDismiss = Dismiss.DISMISS;
                ActivityTransferHelper.toPage("8");
                customDialog.dismiss();
                break;
            case "8":
                mDismiss = Dismiss.DISMISS;
                String wxCode = btnDTO.getFunctionAppendix();
                customDialog.dismiss();
                // The button's appendix goes to QrCodePop only after the dialog is dismissed,
                // using whichever activity is on top at that moment.
                new QrCodePop(ActivityUtils.getTopActivity(), "", "", wxCode, null);
                break;
            default:
                mDismiss = Dismiss.CLOSE;
                customDialog.dismiss();
                break;
        }

        // Runs for every function type, including advancing, and uses the index of the sub-page
        // that was clicked, not the one just drawn.
        queryEndPage(page, pageSettingDTO);

    }

    /**
     * A page counts as the end when it is at or past the last index. Example: three sub-pages give
     * a limit of 2, so pages 2 and 3 qualify and page 1 does not; an empty list gives -1, so any
     * page qualifies.
     */
    private void queryEndPage(int page, DispatchManager.DispatchBean.CampaignPageSettingDTO.PageSettingDTO pageSettingDTO) {
        if (page >= pageSettingDTO.getSubPageInfo().size() - 1) {
            if (Objects.equals(DIALOG_TYPE_GUIDE, pageSettingDTO.getDialogType())) {
                // The key joins id and version as strings, so a different version value yields a
                // different entry; the value is the current time in milliseconds.
                String key = pageSettingDTO.getId() + pageSettingDTO.getVersion();
                SPUtils.getInstance().put(key, System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

    }

}
