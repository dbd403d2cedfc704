/*
 * Bundles the app's display texts and a few settings into one object. Each group is an inner
 * class, and its field is built with default values when the outer object is constructed. Callers
 * read a group through its getter, then a text through that group's getter. Setters swap a whole
 * group at once, and only setAntiAddiction refuses null. The icon list, the Payment fields and the
 * agreement titles and URLs have no defaults and read as null until assigned. Every group class is
 * non-static, so creating one outside this class needs an enclosing instance, as in entity.new
 * otherPhone().
 */
package com.renberia.watch.entity;

import java.util.List;

/**
 * app 文案存储类
 */
public class AppGetStringEntity {

    /**
     * 防沉迷文案
     */
    AntiAddiction AntiAddiction = new AntiAddiction();

    /**
     * The field shares its type's name; Java keeps type names and variable names in separate
     * namespaces, so the declaration and this return both compile.
     */
    public AntiAddiction getAntiAddiction() {
        return AntiAddiction;
    }

    /**
     * Holds two millisecond limits plus the restart and stop text groups, all filled with defaults
     * as soon as an instance is built.
     */
    public class AntiAddiction {
        /**
         * 设置防沉迷使用时间单位：毫秒
         */
        Long useTimeLimit = Long.parseLong("60000");
        /**
         * 设置防沉迷休息时间单位：毫秒
         */
        Long restTimeLimit = Long.parseLong("60000");

        /**
         * Returns a boxed Long whose default is 60000 ms, which is 60 seconds; unboxing into a
         * primitive long throws NullPointerException if the field holds null.
         */
        public Long getUseTimeLimit() {
            return useTimeLimit;
        }

        /**
         * Same form as getUseTimeLimit, also defaulting to 60000 ms; the two limits are
         * independent fields, so changing one leaves the other at its value.
         */
        public Long getRestTimeLimit() {
            return restTimeLimit;
        }

        /**
         * restart is created up front, like stop, so getRestart returns the built-in texts until
         * the field is replaced.
         */
        restart restart = new restart();

        public restart getRestart() {
            return restart;
        }

        /**
         * No setter exists for stop or restart, so they can only be swapped by assigning the
         * package-private field from this package.
         */
        stop stop = new stop();

        public stop getStop() {
            return stop;
        }

        /**
         * 休息中
         */
        public class restart {
            String button = "继续体验";
            String title = "休息结束了～";
            String content = "休息时间已结束可继续体验！";

            public String getContent() {
                return content;
            }

            public String getButton() {
                return button;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * 停止中
         */
        public class stop {
            /**
             * Carries a tips text that restart lacks; both groups start with the same button text.
             */
            String button = "继续体验";
            String title = "休息时间到～";
            String content = "你已经连续使用超过10分钟啦！";
            String tips = "休息10分钟再继续吧";

            public String getTips() {
                return tips;
            }

            public String getContent() {
                return content;
            }

            public String getButton() {
                return button;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * 其他人绑定的手机号
     */
    otherPhone otherPhone = new otherPhone();

    /**
     * Returns whatever setOtherPhone last stored, which may be null because that setter has no
     * null check.
     */
    public otherPhone getOtherPhone() {
        return otherPhone;
    }

    public class otherPhone {
        String title = "该设备已绑定手机号";
        String tips = "该设备已绑定手机号，为了找回您原来的存档信息，请使用绑定的手机登录";


        public String getTitle() {
            return title;
        }

        public String getTips() {
            return tips;
        }
    }

    /**
     * 未授权
     */
    unauthorized unauthorized = new unauthorized();

    public unauthorized getUnauthorized() {
        return unauthorized;
    }

    public class unauthorized {
        String button = "去授权";
        String content = "未获取到权限，无法正常使用应用。";

        public String getButton() {
            return button;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * 购买点提示框
     */
    payPointHint payPointHint = new payPointHint();

    public payPointHint getPayPointHint() {
        return payPointHint;
    }

    public class payPointHint {
        /**
         * The during and before texts have no logic tied to their numbers; each is read only
         * through the getter of the same number.
         */
        String during1 = "请爸爸妈妈扫码支付吧";
        String during2 = "立即购买";
        String during3 = "商品价格";
        String during4 = "购买等同于同意示例应用付费说明";
        String during5 = "单次体验卡";
        String during6 = "购买本系列";
        String during7 = "VIP月卡";
        String during8 = "VIP年卡";
        String before1 = "购买作品即可畅快体验";
        String before2 = "付费后，可在当前设备解锁付费剧情";
        String before1Phone = "";
        String before2Phone = "";

        public String getDuring1() {
            return during1;
        }

        public String getDuring2() {
            return during2;
        }

        public String getDuring3() {
            return during3;
        }

        public String getDuring4() {
            return during4;
        }

        public String getDuring5() {
            return during5;
        }

        public String getDuring6() {
            return during6;
        }

        public String getDuring7() {
            return during7;
        }

        public String getDuring8() {
            return during8;
        }

        public String getBefore1() {
            return before1;
        }

        public String getBefore2() {
            return before2;
        }

        /**
         * Returns before1Phone even though the getter name spells the suffix with a lowercase p;
         * getBefore2phone does the same for before2Phone.
         */
        public String getBefore1phone() {
            return before1Phone;
        }

        public String getBefore2phone() {
            return before2Phone;
        }
    }

    /**
     * 首次绑定手机号
     */
    FirstBindPhone FirstBindPhone = new FirstBindPhone();

    public FirstBindPhone getFirstBindPhone() {
        return FirstBindPhone;
    }

    public class FirstBindPhone {
        String title = "请登录绑定手机号";
        String tips = "绑定手机号后，您的存档、送花、收藏更换设备后还会为您保留";

        public String getTitle() {
            return title;
        }

        public String getTips() {
            return tips;
        }
    }

    /**
     * 送花弹窗的
     */
    flowerHint flowerHint = new flowerHint();

    public flowerHint getFlowerHint() {
        return flowerHint;
    }

    public class flowerHint {
        String during1 = "非常感谢您喜欢该作品";

        public String getDuring1() {
            return during1;
        }
    }

    /**
     * Unlike the other groups, Payment is created with every field still null, so each getter
     * returns null until a value is assigned.
     */
    Payment Payment = new Payment();

    public Payment getPayment() {
        return Payment;
    }

    public void setPayment(Payment payment) {
        Payment = payment;
    }

    public class Payment {
        String audio;

        String checkPointAudio;

        /**
         * instructions and voice have getters but no setters, so they stay null unless assigned
         * through package-private access.
         */
        String instructions;
        String voice;

        public String getInstructions() {
            return instructions;
        }

        public String getVoice() {
            return voice;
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
         * The parameter is named audio, but only checkPointAudio is written; the audio field keeps
         * its value.
         */
        public void setCheckPointAudio(String audio) {
            this.checkPointAudio = audio;
        }
    }

    /**
     * Has no default, so getIcon returns null until setIcon is called.
     */
    List<icon> icon;

    /**
     * Keeps the caller's list reference rather than copying it, so later edits to that list show
     * through getIcon.
     */
    public void setIcon(List<com.renberia.watch.entity.AppGetStringEntity.icon> icon) {
        this.icon = icon;
    }

    public class icon {
        String name;
        String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * The only setter here that ignores null: a null argument keeps the current group, so this
     * method can never make getAntiAddiction return null.
     */
    public void setAntiAddiction(com.renberia.watch.entity.AppGetStringEntity.AntiAddiction antiAddiction) {
        if (antiAddiction != null) {
            AntiAddiction = antiAddiction;
        }
    }

    /**
     * Stores null as given. setUnauthorized, setPayPointHint, setFirstBindPhone, setFlowerHint,
     * setAgreement, setTurnOffScreen, setTrafficReminder and setPayment do the same, so the
     * matching getter then returns null.
     */
    public void setOtherPhone(com.renberia.watch.entity.AppGetStringEntity.otherPhone otherPhone) {
        this.otherPhone = otherPhone;
    }

    public void setUnauthorized(com.renberia.watch.entity.AppGetStringEntity.unauthorized unauthorized) {
        this.unauthorized = unauthorized;
    }

    public void setPayPointHint(com.renberia.watch.entity.AppGetStringEntity.payPointHint payPointHint) {
        this.payPointHint = payPointHint;
    }

    public void setFirstBindPhone(com.renberia.watch.entity.AppGetStringEntity.FirstBindPhone firstBindPhone) {
        FirstBindPhone = firstBindPhone;
    }

    public void setFlowerHint(com.renberia.watch.entity.AppGetStringEntity.flowerHint flowerHint) {
        this.flowerHint = flowerHint;
    }


    /**
     * Declared above the agreement field, but field initializers run during construction, so the
     * default agreement already exists before any setter can be called.
     */
    public void setAgreement(com.renberia.watch.entity.AppGetStringEntity.agreement agreement) {
        this.agreement = agreement;
    }

    /**
     * 协议类
     */
    agreement agreement = new agreement();

    public com.renberia.watch.entity.AppGetStringEntity.agreement getAgreement() {
        return agreement;
    }

    /**
     * Holds three title and URL pairs: privacy, pay and user. Each pair object is created at once,
     * but its title and url stay null until assigned.
     */
    public class agreement {
        privacy privacy = new privacy();

        public com.renberia.watch.entity.AppGetStringEntity.agreement.privacy getPrivacy() {
            return privacy;
        }

        pay pay = new pay();

        public com.renberia.watch.entity.AppGetStringEntity.agreement.pay getPay() {
            return pay;
        }

        user user = new user();

        public com.renberia.watch.entity.AppGetStringEntity.agreement.user getUser() {
            return user;
        }

        public class user {
          String  title;
          String  url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
        public class pay {
            String  title;
            String  url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
        public class privacy {
            String  title;
            String  url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }

    }

    /**
     * 息屏时间
     */
   turnOffScreen turnOffScreen = new turnOffScreen();

    public turnOffScreen getTurnOffScreen() {
        return turnOffScreen;
    }

    public void setTurnOffScreen(com.renberia.watch.entity.AppGetStringEntity.turnOffScreen turnOffScreen) {
        this.turnOffScreen = turnOffScreen;
    }

    /**
     * time is stored as the text "10000" rather than a number. Numeric use needs parsing, such as
     * Long.parseLong, which throws NumberFormatException on non-digit text.
     */
    public class turnOffScreen{
        String time="10000";

        public String getTime() {
            return time;
        }
    }
    public List<icon> getIcon() {
        return icon;
    }
    /**
     * 移动网络提示
     */
    TrafficReminder TrafficReminder = new TrafficReminder();

    public void setTrafficReminder(com.renberia.watch.entity.AppGetStringEntity.TrafficReminder trafficReminder) {
        TrafficReminder = trafficReminder;
    }

    public TrafficReminder getTrafficReminder() {
        return TrafficReminder;
    }

    /**
     * Has one content text with a default. It can be replaced only as a whole through
     * setTrafficReminder, which also accepts null.
     */
    public class TrafficReminder{
        String content = "当前为非WI-FI环境，请注意流量消耗";

        public String getContent() {
            return content;
        }
    }
}
