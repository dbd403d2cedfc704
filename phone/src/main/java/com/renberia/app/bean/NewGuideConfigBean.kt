/*
 * Configuration tree for a new-user guide: sex and age choices with pictures, people images keyed
 * by sex and age type, a comic-strip intro, retain messages with button labels, first-work
 * highlight media, audio URLs, a long-press switch and enabled step numbers. Every property has a
 * private setter and no member assigns one, so values stay at their null or false defaults unless
 * written by reflection.
 */
package com.renberia.app.bean

class NewGuideConfigBean {
    var sexItems: List<SexItem>? = null
        private set

    var peopleImgItems: List<PeopleImgItem>? = null
        private set

    var sexChooseAudioUrl: String? = null
        private set
    var ageItems: List<AgeItem>? = null
        private set

    var ageChooseAudioUrl: String? = null
        private set
    var comicStripSetting: ComicStripSetting? = null
        private set
    var retainSetting: RetainSetting? = null
        private set
    var firstWorkSetting: FirstWorkSetting? = null
        private set
    var guideWorkAudioUrl: String? = null
        private set
    var longPressModeSwitch = false
        private set
    /**
     * Integer step identifiers; null by default, so callers must handle its absence apart from an
     * empty list.
     */
    var enabledSteps: List<Int>? = null
        private set

    class SexItem {
        /**
         * Held as a String; the nested SexType enum below is not applied to it by this class.
         */
        var sexType: String? = null
            private set
        var sexShowedName: String? = null
            private set
        var sexPicUrl: String? = null
            private set

        enum class SexType {
            MAN, WOMAN
        }
    }

    class PeopleImgItem {
        override fun toString(): String {
            return "PeopleImgItem(sexType=$sexType, ageType=$ageType, peoplePicUrl=$peoplePicUrl)"
        }

        var sexType: String? = null
            private set
        var ageType: String? = null
            private set
        var peoplePicUrl: String? = null
            private set

        /**
         * A separate enum from SexItem.SexType, so the two are distinct types despite equal
         * constants.
         */
        enum class SexType {
            MAN, WOMAN
        }
    }

    class AgeItem {
        /**
         * A plain String like SexItem.sexType; AgeType below is not used to type it.
         */
        var ageType: String? = null
            private set
        var ageShowedName: String? = null
            private set
        var agePicUrl: String? = null
            private set

        enum class AgeType {
            AGE_PERIOD_1, AGE_PERIOD_2, AGE_PERIOD_3, AGE_PERIOD_4
        }
    }

    class ComicStripSetting {
        var comicStripSwitch = false
            private set
        var skipBtnShow = false
            private set
        var bgAudioUrl:String? = null
            private set
        var comicStripItems: List<ComicStripItem>? = null
            private set
    }

    class ComicStripItem {
        var storyPicUrl:String? = null
            private set
        var storyAudioUrl:String? = null
            private set
        var storyIntro:String? = null
            private set
    }

    /**
     * Three message groups: the first message has one button label, while the second and firstWork
     * messages have two each.
     */
    class RetainSetting {
        var firstRetainMsg: String? = null
            private set
        var firstRetainBtn1: String? = null
            private set
        var secondRetainMsg: String? = null
            private set
        var secondRetainBtn1: String? = null
            private set
        var secondRetainBtn2: String? = null
            private set
        var firstWorkRetainMsg: String? = null
            private set
        var firstWorkRetainBtn1: String? = null
            private set
        var firstWorkRetainBtn2: String? = null
            private set
    }

    class FirstWorkSetting {
        var highlightAudioUrl: String? = null
            private set
        var highlightPicUrl: String? = null
            private set
    }
}
