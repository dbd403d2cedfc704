/*
 * Holds per-feature costs under a single nested ReadingCouponConsumeDTO, which in turn has three
 * sibling objects that each carry one int consumeRead. A lookup walks outer object, then the
 * consume object, then one of the three siblings, and any level that was never set is null, so a
 * chained getter call needs a null check at each step.
 */
package com.renberia.watch.bean;

public class ConfigBean {

    private ReadingCouponConsumeDTO readingCouponConsume;

    public ReadingCouponConsumeDTO getReadingCouponConsume() {
        return readingCouponConsume;
    }

    public void setReadingCouponConsume(ReadingCouponConsumeDTO readingCouponConsume) {
        this.readingCouponConsume = readingCouponConsume;
    }

    public static class ReadingCouponConsumeDTO {

        /**
         * Three separate nested types with identical shape; they are not interchangeable, so code
         * handling all three needs one branch per type.
         */
        private UserNicknameDTO userNickname;
        private BuddyNicknameDTO buddyNickname;
        private CreateStoriesDTO createStories;

        public UserNicknameDTO getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(UserNicknameDTO userNickname) {
            this.userNickname = userNickname;
        }

        public BuddyNicknameDTO getBuddyNickname() {
            return buddyNickname;
        }

        public void setBuddyNickname(BuddyNicknameDTO buddyNickname) {
            this.buddyNickname = buddyNickname;
        }

        public CreateStoriesDTO getCreateStories() {
            return createStories;
        }

        public void setCreateStories(CreateStoriesDTO createStories) {
            this.createStories = createStories;
        }

        public static class UserNicknameDTO {

            /**
             * Primitive int, so an unset value reads as 0 rather than null; a zero cost and a
             * missing cost look the same.
             */
            private int consumeRead;

            public int getConsumeRead() {
                return consumeRead;
            }

            public void setConsumeRead(int consumeRead) {
                this.consumeRead = consumeRead;
            }
        }

        public static class BuddyNicknameDTO {

            private int consumeRead;

            public int getConsumeRead() {
                return consumeRead;
            }

            public void setConsumeRead(int consumeRead) {
                this.consumeRead = consumeRead;
            }
        }

        public static class CreateStoriesDTO {

            private int consumeRead;

            public int getConsumeRead() {
                return consumeRead;
            }

            public void setConsumeRead(int consumeRead) {
                this.consumeRead = consumeRead;
            }
        }
    }
}
