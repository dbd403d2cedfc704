/*
 * Gson bean for a ranking response. info and self are InfoDTO summaries of the same shape, and
 * ranks lists RanksDTO entries. A RanksDTO may hold further RanksDTO entries in its list and carry
 * an InfoDTO, so Gson fills a tree of any depth recursively. The top-level class has only getters,
 * so its values come from deserialization; the nested classes add setters for some fields.
 */
package com.renberia.watch.api;

import java.io.Serializable;
import java.util.List;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class RankingEntity implements Serializable {
    private InfoDTO info;
    private List<RanksDTO> ranks;
    private InfoDTO self;

    public InfoDTO getInfo() {
        return info;
    }

    public List<RanksDTO> getRanks() {
        return ranks;
    }

    public InfoDTO getSelf() {
        return self;
    }

    public static class InfoDTO implements Serializable {
        /**
         * Int fields default to 0 when absent, so a rank or score of 0 cannot be told apart from a
         * missing one.
         */
        private int difference;
        private String nickName;
        private int rank;
        private int score;
        /**
         * The only InfoDTO field with a setter, so a caller can attach its own string after
         * parsing.
         */
        private String data;

        public int getDifference() {
            return difference;
        }

        public String getNickName() {
            return nickName;
        }

        public int getRank() {
            return rank;
        }

        public int getScore() {
            return score;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    public static class RanksDTO implements Serializable {
        /**
         * ico and icon are separate JSON keys; Gson maps each by its field name, so renaming
         * either field breaks parsing of that key.
         */
        private String ico;
        private String icon;
        private InfoDTO infoDTO;
        private String level;
        /**
         * Self-referencing list that Gson recurses into; null when the JSON omits it.
         */
        private List<RanksDTO> list;
        private String nickName;
        private int rank;
        private int score;
        private int type;
        private String uid;
        private int vipType;
        /**
         * Booleans default to false when absent; Gson maps the fields themselves, not the isFriend
         * or isVip getters.
         */
        private boolean friend;
        private boolean vip;

        public String getIco() {
            return ico;
        }

        public String getIcon() {
            return icon;
        }

        public InfoDTO getInfoDTO() {
            return infoDTO;
        }

        public void setInfoDTO(InfoDTO infoDTO) {
            this.infoDTO = infoDTO;
        }

        public String getLevel() {
            return level;
        }

        public List<RanksDTO> getList() {
            return list;
        }

        public void setList(List<RanksDTO> list) {
            this.list = list;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getVipType() {
            return vipType;
        }

        public boolean isFriend() {
            return friend;
        }

        public boolean isVip() {
            return vip;
        }
    }
}
