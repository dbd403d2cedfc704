/*
 * Holds the texts of the account deletion page as nested read-only objects. AccountCancel carries
 * a title, tips and check tips, plus a Statement with a title and description, and a Notice with a
 * title. No constructor or setter assigns any field, so each getter returns null unless the field
 * was set by reflection.
 */
package com.renberia.app.bean;

/**
 * The accountCancel hint: the texts of the account deletion page.
 */
public class AccountCancelConfig {
    /**
     * Stays null unless filled by reflection, so check it before reading any nested text.
     */
    private AccountCancel accountCancel;

    public AccountCancel getAccountCancel() {
        return accountCancel;
    }

    public static class AccountCancel {
        private String title;
        private String tips;
        private Statement statement;
        private String checkTips;
        private Notice notice;

        public String getTitle() {
            return title;
        }

        public String getTips() {
            return tips;
        }

        public Statement getStatement() {
            return statement;
        }

        public String getCheckTips() {
            return checkTips;
        }

        public Notice getNotice() {
            return notice;
        }
    }

    public static class Statement {
        private String title;
        private String des;

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }
    }

    public static class Notice {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
