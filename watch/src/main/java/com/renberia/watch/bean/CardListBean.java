/*
 * Gson bean for a card collection: totals as strings plus a list of CardsDTO cards. Each card has
 * names, picture, animation and profile audio urls, quantity, star level, a reward score, a role
 * id, a nested RolesDTO and a newRecord flag. All members are getters, so instances are filled
 * only by deserialization.
 */
package com.renberia.watch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class CardListBean implements Serializable {
    private List<CardsDTO> cards;
    /**
     * Totals are strings, unlike each card's int quantity, so comparing or summing them needs
     * parsing.
     */
    private String total;
    private String totalQuantities;

    public List<CardsDTO> getCards() {
        return cards;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalQuantities() {
        return totalQuantities;
    }

    public static class CardsDTO implements Serializable {
        private String alias;
        private String animationUrl;
        private String id;
        private String name;
        private int personType;
        private String picUrl;
        private String profile;
        private String profileAudioUrl;
        /**
         * Int fields such as quantity and starLevel default to 0 when the JSON omits them.
         */
        private int quantity;
        private String rewardScore;
        /**
         * roleId and roles.id are separate JSON fields; nothing here checks that they match.
         */
        private String roleId;
        /**
         * Null when the JSON omits it, so check it before calling getRolePic2 or getId.
         */
        private RolesDTO roles;
        private String simpleName;
        private int starLevel;
        /**
         * Defaults to false when absent.
         */
        private boolean newRecord;

        public String getAlias() {
            return alias;
        }

        public String getAnimationUrl() {
            return animationUrl;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPersonType() {
            return personType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getProfile() {
            return profile;
        }

        public String getProfileAudioUrl() {
            return profileAudioUrl;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getRewardScore() {
            return rewardScore;
        }

        public String getRoleId() {
            return roleId;
        }

        public RolesDTO getRoles() {
            return roles;
        }

        public String getSimpleName() {
            return simpleName;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public boolean isNewRecord() {
            return newRecord;
        }

        /**
         * Static nested so Gson can build it on its own, and Serializable like its parents so a
         * whole CardListBean can be written to a Bundle.
         */
        public static class RolesDTO implements Serializable {
            private int type;
            private String rolePic2;
            private String id;

            public int getType() {
                return type;
            }

            public String getRolePic2() {
                return rolePic2;
            }

            public String getId() {
                return id;
            }
        }
    }
}
