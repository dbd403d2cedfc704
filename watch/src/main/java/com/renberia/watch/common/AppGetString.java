/*
 * Holds the server-supplied text, audio and timing values that the app shows or plays, as one
 * shared object that Android data binding can observe. SetInfo reads the entity stored in
 * AntiAddictionManager.appGetStringEntity and pushes each value through its setter. Setters of
 * @Bindable properties call notifyPropertyChanged with a fixed integer id so that bound views
 * refresh. The other setters only assign the field. The entity and every nested block it returns
 * must be filled in before InIt or SetInfo runs, because SetInfo chains getters on them without
 * any null check.
 */
package com.renberia.watch.common;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import com.renberia.watch.entity.AppGetStringEntity;
import com.renberia.watch.manager.AntiAddictionManager;

public class AppGetString extends BaseObservable {
    /**
     * during1 to during8, before1 and before2 all come from the entity's pay-point hint block; the
     * two phone variants below come from the same block but raise no change notification.
     */
    String during1;
    String during2;
    String during3;
    String during4;
    String during5;
    String during6;
    String during7;
    String during8;
    String before1;
    String before2;
    String before1Phone;
    String before2Phone;
    /**
     * Starts with a fixed default, and SetInfo never touches it, so it changes only through
     * setShowedWorkName.
     */
    String showedWorkName="手表推荐";
    String flowerHint;
    String otherPhone_title;//验证码登录页面title
    String otherPhone_tips;
    String unauthorized_button;
    String unauthorized_content;
    /**
     * SetInfo never assigns startTime, so it stays 0 until setStartTime is called.
     */
    long startTime;
    /**
     * useTimeLimit and restTimeLimit are copied from the anti-addiction block by SetInfo; their
     * setters send no notification, so a view bound to them gets no refresh event.
     */
    long useTimeLimit;
    long restTimeLimit;
    String AntiAddiction_button;
    String AntiAddiction_title;
    String AntiAddiction_content;
    String AntiAddiction_tips;
    String TrafficReminder_content;
    String Payment;//剧情点支付提示
    String audio;//剧情点提示音频
    String checkPointAudio;//剧情点提示音频
    String Paymentvoice;
    String FirstBindPhone_title;
    String FirstBindPhone_tips;
    /**
     * Kept as a String, not a number. The default lasts only until SetInfo copies the
     * turn-off-screen time from the entity, and that copy replaces it even when the entity's value
     * is null.
     */
    String turnOffScreenTime="10000";

    /**
     * The first getInstance call creates the object and later calls return that same one; the
     * field is public, so code can also read or replace it directly.
     */
    public static AppGetString instance;
    public static AppGetString getInstance() {
        if (instance == null) {
            instance = new AppGetString();
        }
        return instance;
    }
    /**
     * Only delegates to SetInfo, so each call re-reads the entity and fires every notification
     * again.
     */
    public void InIt() {
        SetInfo();
    }

    /**
     * Order of use: AntiAddictionManager.appGetStringEntity must be assigned first. If it, or any
     * block such as getPayPointHint() or getAntiAddiction().getStop(), returns null, the chained
     * call throws NullPointerException. Any setters that already ran keep their new values.
     */
    public void SetInfo() {
        //悟空官方信息
        AppGetStringEntity appGetStringEntity = AntiAddictionManager.appGetStringEntity;
        //动态赋值
        setDuring1(appGetStringEntity.getPayPointHint().getDuring1());
        setDuring2(appGetStringEntity.getPayPointHint().getDuring2());
        setDuring3(appGetStringEntity.getPayPointHint().getDuring3());
        setDuring4(appGetStringEntity.getPayPointHint().getDuring4());
        setDuring5(appGetStringEntity.getPayPointHint().getDuring5());
        setDuring6(appGetStringEntity.getPayPointHint().getDuring6());
        setDuring7(appGetStringEntity.getPayPointHint().getDuring7());
        setDuring8(appGetStringEntity.getPayPointHint().getDuring8());
        setBefore1(appGetStringEntity.getPayPointHint().getBefore1());
        setBefore2(appGetStringEntity.getPayPointHint().getBefore2());
        setBefore1Phone(appGetStringEntity.getPayPointHint().getBefore1phone());
        setBefore2Phone(appGetStringEntity.getPayPointHint().getBefore2phone());
        setOtherPhone_tips(appGetStringEntity.getOtherPhone().getTips());
        setOtherPhone_title(appGetStringEntity.getOtherPhone().getTitle());
        setUnauthorized_button(appGetStringEntity.getUnauthorized().getButton());
        setUnauthorized_content(appGetStringEntity.getUnauthorized().getContent());
        setFirstBindPhone_tips(appGetStringEntity.getFirstBindPhone().getTips());
        setFirstBindPhone_title(appGetStringEntity.getFirstBindPhone().getTitle());
        setFlowerHint(appGetStringEntity.getFlowerHint().getDuring1());
        setAntiAddiction_button(appGetStringEntity.getAntiAddiction().getStop().getButton());
        setAntiAddiction_content(appGetStringEntity.getAntiAddiction().getStop().getContent());
        setAntiAddiction_title(appGetStringEntity.getAntiAddiction().getStop().getTitle());
        setUseTimeLimit(appGetStringEntity.getAntiAddiction().getUseTimeLimit());
        setRestTimeLimit(appGetStringEntity.getAntiAddiction().getRestTimeLimit());
        setAntiAddiction_tips(appGetStringEntity.getAntiAddiction().getStop().getTips());
        setTrafficReminder_content(appGetStringEntity.getTrafficReminder().getContent());
        setPayment(appGetStringEntity.getPayment().getInstructions());
        setPaymentvoice(appGetStringEntity.getPayment().getVoice());
        setAudio(appGetStringEntity.getPayment().getAudio());
        setCheckPointAudio(appGetStringEntity.getPayment().getCheckPointAudio());
        setTurnOffScreenTime(appGetStringEntity.getTurnOffScreen().getTime());
    }

    @Bindable
    public String getDuring1() {
        return during1;
    }

    public void setDuring1(String during1) {
        this.during1 = during1;
        notifyPropertyChanged(5);
    }


    @Bindable
    public String getDuring2() {
        return during2;
    }

    public void setDuring2(String during2) {
        this.during2 = during2;
        notifyPropertyChanged(6);
    }

    @Bindable
    public String getDuring3() {
        return during3;
    }

    public void setDuring3(String during3) {
        this.during3 = during3;
        notifyPropertyChanged(7);
    }

    @Bindable
    public String getDuring4() {
        return during4;
    }

    public void setDuring4(String during4) {
        this.during4 = during4;
        notifyPropertyChanged(8);
    }

    @Bindable
    public String getDuring5() {
        return during5;
    }

    public void setDuring5(String during5) {
        this.during5 = during5;
        notifyPropertyChanged(9);
    }

    @Bindable
    public String getDuring6() {
        return during6;
    }

    public void setDuring6(String during6) {
        this.during6 = during6;
        notifyPropertyChanged(10);
    }

    @Bindable
    public String getDuring7() {
        return during7;
    }

    public void setDuring7(String during7) {
        this.during7 = during7;
        notifyPropertyChanged(11);
    }

    @Bindable
    public String getDuring8() {
        return during8;
    }

    public void setDuring8(String during8) {
        this.during8 = during8;
        notifyPropertyChanged(12);
    }

    @Bindable
    public String getBefore1() {
        return before1;
    }

    public void setBefore1(String before1) {
        // The ids do not follow field order: before1 and before2 use 3 and 4, below the during ids
        // 5 to 12.
        this.before1 = before1;
        notifyPropertyChanged(3);
    }


    @Bindable
    public String getBefore2() {
        return before2;
    }

    public void setBefore2(String before2) {
        this.before2 = before2;
        notifyPropertyChanged(4);
    }

    public String getBefore2Phone() {
        return before2Phone;
    }

    public void setBefore2Phone(String before2Phone) {
        this.before2Phone = before2Phone;
    }

    public String getBefore1Phone() {
        return before1Phone;
    }

    public void setBefore1Phone(String before1Phone) {
        this.before1Phone = before1Phone;
    }



    @Bindable
    public String getFlowerHint() {
        return flowerHint;
    }

    public void setFlowerHint(String flowerHint) {
        this.flowerHint = flowerHint;
        notifyPropertyChanged(15);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getUseTimeLimit() {
        return useTimeLimit;
    }

    public void setUseTimeLimit(long useTimeLimit) {
        this.useTimeLimit = useTimeLimit;
    }

    public long getRestTimeLimit() {
        return restTimeLimit;
    }

    public void setRestTimeLimit(long restTimeLimit) {
        this.restTimeLimit = restTimeLimit;
    }

    public String getAntiAddiction_button() {
        return AntiAddiction_button;
    }

    public void setAntiAddiction_button(String antiAddiction_button) {
        AntiAddiction_button = antiAddiction_button;
    }

    public String getAntiAddiction_title() {
        return AntiAddiction_title;
    }

    public void setAntiAddiction_title(String antiAddiction_title) {
        AntiAddiction_title = antiAddiction_title;
    }

    public String getAntiAddiction_content() {
        return AntiAddiction_content;
    }

    public void setAntiAddiction_content(String antiAddiction_content) {
        AntiAddiction_content = antiAddiction_content;
    }

    /**
     * The login-screen properties use ids 16 and 17, the first-bind-phone properties 13 and 14,
     * flowerHint 15 and the unauthorized pair 18 and 19; in each pair the tips id is the lower
     * one.
     */
    @Bindable
    public String getOtherPhone_title() {
        return otherPhone_title;
    }

    public void setOtherPhone_title(String otherPhone_title) {
        this.otherPhone_title = otherPhone_title;
        notifyPropertyChanged(17);
    }

    @Bindable
    public String getOtherPhone_tips() {
        return otherPhone_tips;
    }

    public void setOtherPhone_tips(String otherPhone_tips) {
        this.otherPhone_tips = otherPhone_tips;
        notifyPropertyChanged(16);

    }

    @Bindable
    public String getFirstBindPhone_title() {
        return FirstBindPhone_title;
    }

    public void setFirstBindPhone_title(String firstBindPhone_title) {
        FirstBindPhone_title = firstBindPhone_title;
        notifyPropertyChanged(14);

    }

    @Bindable
    public String getFirstBindPhone_tips() {
        return FirstBindPhone_tips;
    }

    public void setFirstBindPhone_tips(String firstBindPhone_tips) {
        FirstBindPhone_tips = firstBindPhone_tips;
        notifyPropertyChanged(13);

    }

    @Bindable
    public String getUnauthorized_button() {
        return unauthorized_button;
    }

    public void setUnauthorized_button(String unauthorized_button) {
        this.unauthorized_button = unauthorized_button;
        notifyPropertyChanged(18);

    }

    @Bindable
    public String getUnauthorized_content() {
        return unauthorized_content;
    }

    public void setUnauthorized_content(String unauthorized_content) {
        this.unauthorized_content = unauthorized_content;
        notifyPropertyChanged(19);
    }

    @Bindable
    public String getAntiAddiction_tips() {
        return AntiAddiction_tips;
    }

    /**
     * Unlike the other setters, this one notifies only on change, with id 2.
     */
    public void setAntiAddiction_tips(String antiAddiction_tips) {
        // != compares references. Passing the same String object again skips the notification,
        // while an equal but separate String is still assigned and still fires
        // notifyPropertyChanged(2).
        if (AntiAddiction_tips != antiAddiction_tips){
            AntiAddiction_tips = antiAddiction_tips;
            notifyPropertyChanged(2);
        }
    }


    public String getShowedWorkName() {
        return showedWorkName;
    }

    public void setShowedWorkName(String showedWorkName) {
        this.showedWorkName = showedWorkName;
    }

    public String getTrafficReminder_content() {
        return TrafficReminder_content;
    }

    public void setTrafficReminder_content(String trafficReminder_content) {
        TrafficReminder_content = trafficReminder_content;
    }

    public String getPayment() {
        return Payment;
    }

    public void setPayment(String payment) {
        Payment = payment;
    }

    public String getPaymentvoice() {
        return Paymentvoice;
    }

    public void setPaymentvoice(String paymentvoice) {
        Paymentvoice = paymentvoice;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getCheckPointAudio() {
        return checkPointAudio;
    }

    /**
     * The parameter is named audio but is stored in checkPointAudio; the audio field is left as it
     * was.
     */
    public void setCheckPointAudio(String audio) {
        this.checkPointAudio = audio;
    }

    public String getTurnOffScreenTime() {
        return turnOffScreenTime;
    }

    public void setTurnOffScreenTime(String turnOffScreenTime) {
        this.turnOffScreenTime = turnOffScreenTime;
    }
}
