/*
 * Process-wide store of the user's energy figures, switches and texts, held in one enum constant.
 * queryEnergy fetches the data from the server, copies parts of the response into the fields, then
 * tells the caller whether it worked. The audio url, text, state and read value change only
 * through their setters. Readers see whatever the last successful query or setter wrote, and the
 * defaults (null, 0, false) before that.
 */
package com.renberia.watch.helper;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.bean.EnergyBean;

public enum EnergyHelper {
    INSTANCE;

    private String mAudioUrl;

    private String text;

    /**
     * Both switches are filled from the response's switch package by queryEnergy.
     */
    private boolean alwaysAllowReadingSwitch;

    private boolean alwaysAllowChatSwitch;

    private int mState;

    /**
     * queryEnergy takes this and the rule text below from the time-based energy rule data: the
     * remaining-seconds text and the not-allow-next-reading hint text.
     */
    private String mAmountText;

    private String mRuleText;

    /**
     * queryEnergy sets total from the auto-give threshold, expend from the chat cost and current
     * from the amount, all from the energy info data.
     */
    private int mTotalEnergy;
    private int mExpendEnergy;
    private int mCurrentEnergy;

    /**
     * Stored as a long and touched only by its accessors; queryEnergy never writes it.
     */
    private  long mRead;

    public String getAudioUrl() {
        return mAudioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.mAudioUrl = audioUrl;
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isAlwaysAllowReadingSwitch() {
        return alwaysAllowReadingSwitch;
    }

    public void setAlwaysAllowReadingSwitch(boolean alwaysAllowRead) {
        this.alwaysAllowReadingSwitch = alwaysAllowRead;
    }

    public boolean isAlwaysAllowChatSwitch() {
        return alwaysAllowChatSwitch;
    }

    public void setAlwaysAllowChatSwitch(boolean alwaysAllowChat) {
        this.alwaysAllowChatSwitch = alwaysAllowChat;
    }

    public long getRead() {
        return mRead;
    }

    public void setRead(long read) {
        this.mRead = read;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        this.mState = state;
    }

    public String getAmountText() {
        return mAmountText;
    }

    public void setAmountText(String amountText) {
        this.mAmountText = amountText;
    }

    public String getRuleText() {
        return mRuleText;
    }

    public void setRuleText(String ruleText) {
        this.mRuleText = ruleText;
    }

    public int getTotalEnergy() {
        return mTotalEnergy;
    }

    public void setTotalEnergy(int totalEnergy) {
        this.mTotalEnergy = totalEnergy;
    }

    public int getExpendEnergy() {
        return mExpendEnergy;
    }

    public void setExpendEnergy(int expendEnergy) {
        this.mExpendEnergy = expendEnergy;
    }

    public int getCurrentEnergy() {
        return mCurrentEnergy;
    }

    public void setCurrentEnergy(int currentEnergy) {
        this.mCurrentEnergy = currentEnergy;
    }




    /**
     * The consumer may be null. When given, it receives true after every field below has been
     * written, or false on error, in which case all fields keep their previous values.
     */
    public void queryEnergy(final Consumer<Boolean> consumer) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryEnergy(new APICallback<EnergyBean>() {
            @Override
            public void onSuccess(EnergyBean energyBean) {

                EnergyBean.EnergyInfoDataDTO energyInfoDataDTO = energyBean.getEnergyInfoData();
                EnergyBean.SwitchPackageDTO switchPackageDTO = energyBean.getSwitchPackage();
                EnergyBean.EnergyRuleDataDTO energyRuleDataDTO = energyBean.getTimeBaseEnergyRuleData();
                // Each query assigns the values in full rather than adding to them; for example,
                // an amount of 30 followed by a later reply of 25 leaves currentEnergy at 25.
                EnergyHelper.INSTANCE.setTotalEnergy(energyInfoDataDTO.getAmountAutoGiveThreshold());
                EnergyHelper.INSTANCE.setExpendEnergy(energyInfoDataDTO.getChatCost());
                EnergyHelper.INSTANCE.setCurrentEnergy(energyInfoDataDTO.getAmount());
                EnergyHelper.INSTANCE.setAmountText(energyRuleDataDTO.getRemainSecondText());
                EnergyHelper.INSTANCE.setRuleText(energyRuleDataDTO.getNotAllowNextReadingHintText());

                EnergyHelper.INSTANCE.setAlwaysAllowChatSwitch(switchPackageDTO.isAlwaysAllowChatSwitch());
                EnergyHelper.INSTANCE.setAlwaysAllowReadingSwitch(switchPackageDTO.isAlwaysAllowReadingSwitch());
                // Called only after every field above is set, so the consumer can read them
                // straight from INSTANCE.
                if (consumer != null) {
                    consumer.accept(true);
                }

            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                if (consumer != null) {
                    consumer.accept(false);
                }
            }
        });
    }

}
