/*
 * Read-only envelope for server answers, with resultcode and resultmsg as text that callers
 * compare as strings. Resultvalue gathers in one type every part any request may fill: down,
 * keywords, username and user, aboutme, categories, doctors, articles and videos, comments, lucky
 * bags and headpic. A screen that sends several requests to one getDataSuccess tells the answers
 * apart by which part is set.
 */
package com.sollevik.mvp.main;

import com.sollevik.bean.Aboutme;
import com.sollevik.bean.ArticleItem;
import com.sollevik.bean.Doctor;
import com.sollevik.bean.Down;
import com.sollevik.bean.GlobalArticleItem;
import com.sollevik.bean.LuckyBagItem;
import com.sollevik.bean.MedicalScreening;
import com.sollevik.bean.User;
import com.sollevik.bean.UserComment;

import java.util.ArrayList;
import java.util.List;

/**
 * Every answer of the server: {resultcode, resultmsg, resultvalue:{...}}. Each call fills the part of
 * resultvalue that it answers; the others stay null.
 */
public class MainModel {
    private String resultcode;
    private String resultmsg;
    private Resultvalue resultvalue;

    public String getResultcode() {
        return resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public Resultvalue getResultvalue() {
        return resultvalue;
    }

    /**
     * Static, so it is built without an enclosing MainModel; Doctor and ArticleItem each appear
     * both single and as lists.
     */
    public static class Resultvalue {
        private Down down;
        /**
         * An ArrayList, the type DatabaseAdapter.inserInfo takes, so the keywords can go straight
         * into the table.
         */
        private ArrayList<String> selkeyword;
        private String username;
        private String userpwd;
        private Aboutme aboutme;
        private List<GlobalArticleItem> category;
        private Doctor doctord;
        private List<MedicalScreening> medicalscreening;
        /**
         * A plain string, like dotlaud and uintegralconversion, not an object.
         */
        private String appointment;
        private List<Doctor> categoryd;
        private List<ArticleItem> articleItem;
        private List<UserComment> usercommentlist;
        /**
         * One ArticleItem, while articleItem and likevideo carry lists of the same type.
         */
        private ArticleItem articledetail;
        private String dotlaud;
        private List<ArticleItem> likevideo;
        private List<LuckyBagItem> luckybagitem;
        private String uintegralconversion;
        /**
         * The same User type that MyApplication.saveLoginInfo stores.
         */
        private User user;
        private List<String> headpic;

        /**
         * What UpdateManager.addupdate reads; null in any answer without down.
         */
        public Down getDown() {
            return down;
        }

        public ArrayList<String> getSelkeyword() {
            return selkeyword;
        }

        public String getUsername() {
            return username;
        }

        public String getUserpwd() {
            return userpwd;
        }

        public Aboutme getAboutme() {
            return aboutme;
        }

        public List<GlobalArticleItem> getCategory() {
            return category;
        }

        public Doctor getDoctord() {
            return doctord;
        }

        public List<MedicalScreening> getMedicalscreening() {
            return medicalscreening;
        }

        public String getAppointment() {
            return appointment;
        }

        public List<Doctor> getCategoryd() {
            return categoryd;
        }

        public List<ArticleItem> getArticleItem() {
            return articleItem;
        }

        public List<UserComment> getUsercommentlist() {
            return usercommentlist;
        }

        public ArticleItem getArticledetail() {
            return articledetail;
        }

        public String getDotlaud() {
            return dotlaud;
        }

        public List<ArticleItem> getLikevideo() {
            return likevideo;
        }

        public List<LuckyBagItem> getLuckybagitem() {
            return luckybagitem;
        }

        public String getUintegralconversion() {
            return uintegralconversion;
        }

        public User getUser() {
            return user;
        }

        public List<String> getHeadpic() {
            return headpic;
        }
    }
}
