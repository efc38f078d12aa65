/*
 * Only wraps the static nested class PeopleInfo, which holds a user's uid, nickname, picture,
 * follow flag and follower count, each with a getter and setter. String getters return "" for
 * null, so a list row can show a user with no nickname or picture without null checks.
 */
package com.belrara.tuitui.bean;

/**
 * Holder of PeopleInfo, a user shown in "find people" lists and group member lists.
 */
public class QyFindPeople {

    /**
     * PeopleInfo is static, so it can be built without a QyFindPeople instance.
     */
    public static class PeopleInfo {

        private int uid;
        private String nickname;
        private String pic;
        private int is_attn;//1:已关注
        private int attn_d_times;//被关注数目

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPic() {
            return pic == null ? "" : pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getIs_attn() {
            return is_attn;
        }

        public void setIs_attn(int is_attn) {
            this.is_attn = is_attn;
        }

        public int getAttn_d_times() {
            return attn_d_times;
        }

        public void setAttn_d_times(int attn_d_times) {
            this.attn_d_times = attn_d_times;
        }
    }
}
