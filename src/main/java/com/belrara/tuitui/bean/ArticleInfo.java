/*
 * Holds one list item, such as an article, a search hit or a placeholder page, as plain fields
 * with getters and setters. Many String getters turn null into an empty string, and many List
 * getters turn null into a new empty ArrayList that is not stored, so adding to that list changes
 * nothing here. Through the adapter library's MultiItemEntity, getItemType picks a layout number.
 * It goes by whichever list flag is set and then by type, is_relay, the page flags or the image
 * count, so those values must be set before the adapter asks. Several accessors use names that
 * differ from their fields.
 */
package com.belrara.tuitui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ArticleInfo implements MultiItemEntity {
    /**
     * Read-state flag, false until set; the full constructor and setIsread write it and toString
     * prints it.
     */
    private boolean isread = false;
    private String  t_content;
    private int    zan_num;
    private int    is_zan;
    private int   is_relay;
    /**
     * Returned as stored, so getRelay_data can give null, unlike the list and String getters.
     */
    private RelaydataInfo relay_data;
    /**
     * Read and written by two accessor pairs, getReward_num/setReward_num and getReward/setReward,
     * so both pairs always see the same value.
     */
    private  int   reward_num;
    private  int   relay_num;
    private  String rec_bag_status_desc;


    private  int   is_wx_circle;

    private  String red_id;
    private  int   red_bag_status;
    private  String en_code;

    /**
     * The three tui_url fields are reached only through getLink_cover_img, getLink_title and
     * getLink_url and their setters, not through accessors named after the fields.
     */
    private    List<CommentPicInfo>  tui_url_cover_img;
    private    String   tui_url_title;
    private   String  tui_url;
     /**
      * getVideo_img_info never returns null: when unset it builds a new Video_img_info(0, 0, "")
      * on each call, and that object is not kept, so changes made to it are lost.
      */
     private Video_img_info video_img_info;

     private  String video_img_show_url;
     private String video_img_url;
     /**
      * Unlike video_img_info, this is returned as stored and may be null.
      */
     private Video_Info    video_info;
     private String   video_m3u8_url;



    private  String  show_year;
    private  String  show_month;
    private String   show_date;

    private  String  desc;
    private  String circle_title;
    private  String author_circle_id;

    private String red_bag_owner_pic;
    private String red_bag_desc;

    private String red_bag_owner;

    private List<RewardUserInfo> reward_user_list;

    /**
     * egg_is_look is accessed as getIs_look/setIs_look; egg_list is returned as stored and may be
     * null.
     */
    private  EggInfo   egg_list;
    private int  egg_is_look;
    private int egg_exist;

    private int is_del;

    private int rec_uid;
    private String rec_name;
    private String rec_pic;
    private String circle_id;
    private String show_time;

    /**
     * Context flags read by getItemType in the order isUserList, isQyList, isSearchList; if more
     * than one is true the first one wins, and if none is true the item type is 1.
     */
    private  boolean isQyList=false;
    private  boolean isUserList=false;
    private  boolean isSearchList=false;
    /**
     * Starts at 0 and is only stored and returned here; nothing in this class computes it.
     */
    private  int  article_img_totalheight=0;
    private   int item_type;
    private  List<ArticleInfo> hot_list;
    /**
     * Starts at 1 rather than the float default of 0, so an object that never had it set reports
     * 1.
     */
    private  float alpya=1;
    private List<QyFindPeople.PeopleInfo>  recommend_list;
    /**
     * Starts at 1, not 0, so an item that never had it set reports show type 1.
     */
    private  int show_type=1;
    private  int  article_top;
    private  String  s_url;
    /**
     * Also drives the search-list branch of getItemType through getArticle_imgs, where null counts
     * as zero images; toString prints the raw field, so there an unset list shows as null.
     */
    private  List<CommentPicInfo> article_imgs;
    private  int is_fromread;

    private  String   distance;
    private int  category_id;

    /**
     * These three page flags are read only in the isQyList branch of getItemType, checked in the
     * order empty, location, location-fail.
     */
    private   boolean Is_Empty_Page=false;   //是否是没数据的界面
    private   boolean Is_Location_Page=false;
    private   boolean isLocationFail_Page=false;

    /**
     * Only stored and returned; getItemType does not read this flag or show_nomore_data.
     */
    private  boolean show_last_read=false;//底部展示上次阅读过的界面
    private  boolean show_nomore_data=false;

    private  int cmt_num;
    private  Advert_list advert_list;

    /**
     * out_url_content is reached through getOut_content/setOut_content, not through an accessor
     * named after the field.
     */
    private String out_url;
    private String out_url_content;
    private int is_star;
    private  List<ListGiftInfo>   gift_list;
    private int aid;
    private String title;
    private long t_time;
    private long rec_time;
    private int rec_d_times;
    private int source_id;
    /**
     * data_part has no getter or setter; only the full constructor writes it and only toString
     * reads it.
     */
    private int data_part;
    /**
     * Used by getItemType in both the user-list and the search-list branches, with different
     * meanings for the same number in each.
     */
    private int type;

    private int own_is_rec;
    private String source_name;
    private List<RecArticle> rec_list;
    private List<String> contents;
    private List<CmtlistInfo> cmt_list;
    private String to_url;
    private int pull_state;

    public int getIs_fromread() {
        return is_fromread;
    }

    public void setIs_fromread(int is_fromread) {
        this.is_fromread = is_fromread;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public boolean isLocationFail_Page() {
        return isLocationFail_Page;
    }

    public void setLocationFail_Page(boolean locationFail_Page) {
        isLocationFail_Page = locationFail_Page;
    }

    public boolean is_Location_Page() {
        return Is_Location_Page;
    }

    public void setIs_Location_Page(boolean is_Location_Page) {
        Is_Location_Page = is_Location_Page;
    }

    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean isShow_last_read() {
        return show_last_read;
    }

    public void setShow_last_read(boolean show_last_read) {
        this.show_last_read = show_last_read;
    }

    public boolean isShow_nomore_data() {
        return show_nomore_data;
    }

    public void setShow_nomore_data(boolean show_nomore_data) {
        this.show_nomore_data = show_nomore_data;
    }

    public boolean is_Empty_Page() {
        return Is_Empty_Page;
    }

    public void setIs_Empty_Page(boolean is_Empty_Page) {
        Is_Empty_Page = is_Empty_Page;
    }

    public Advert_list getAdvert_list() {
        return advert_list;
    }

    public void setAdvert_list(Advert_list advert_list) {
        this.advert_list = advert_list;
    }

    public String getOut_url() {
        return out_url==null?"":out_url;
    }

    public void setOut_url(String out_url) {
        this.out_url = out_url;
    }

    public String getOut_content() {
        return out_url_content==null?"":out_url_content;
    }

    public void setOut_content(String out_url_content) {
        this.out_url_content = out_url_content;
    }

    /**
     * Returns a new empty list on each call when gift_list is null, so a caller that adds to the
     * result must pass it back through setGift_list to keep it.
     */
    public List<ListGiftInfo> getGift_list() {
        return gift_list==null?new ArrayList<>():gift_list;
    }

    public void setGift_list(List<ListGiftInfo> gift_list){
        this.gift_list=gift_list;
    }

    public int getZan_num() {
        return zan_num;
    }

    public void setZan_num(int zan_num) {
        this.zan_num = zan_num;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    /**
     * Reads tui_url_title and returns an empty string both when nothing was set and when null was
     * set.
     */
    public String getLink_title() {
        return tui_url_title == null ? "" : tui_url_title;
    }

    public void setLink_title(String tui_url_title) {
        this.tui_url_title = tui_url_title;
    }

    public String getLink_url() {
        return tui_url == null ? "" : tui_url;
    }

    public void setLink_url(String tui_url) {
        this.tui_url = tui_url;
    }

    public List<CommentPicInfo> getLink_cover_img() {
        return tui_url_cover_img==null?new ArrayList<>():tui_url_cover_img;
    }

    public void setLink_cover_img(List<CommentPicInfo> tui_url_cover_img) {
        this.tui_url_cover_img = tui_url_cover_img;
    }

    /**
     * Backed by is_shot, which is declared after these accessors; Java allows a field to be
     * declared below the methods that use it.
     */
    public int getIs_shot() {
        return is_shot;
    }

    public void setIs_shot(int is_shot) {
        this.is_shot = is_shot;
    }

    private  int is_shot;

    /**
     * Reads egg_is_look, not a field named is_look.
     */
    public int getIs_look() {
        return egg_is_look;
    }

    public void setIs_look(int egg_is_look) {
        this.egg_is_look = egg_is_look;
    }

    public int getEgg_exist() {
        return egg_exist;
    }

    public void setEgg_exist(int egg_exist) {
        this.egg_exist = egg_exist;
    }

    public EggInfo getEgg_list() {
        return egg_list;
    }

    public void setEgg_list(EggInfo egg_list) {
        this.egg_list = egg_list;
    }

    public int getReward_num() {
        return reward_num;
    }

    public void setReward_num(int reward_num) {
        this.reward_num = reward_num;
    }

    public int getRelay_num() {
        return relay_num;
    }

    public void setRelay_num(int relay_num) {
        this.relay_num = relay_num;
    }

    public String getRec_bag_status_desc() {
        return rec_bag_status_desc==null?"":rec_bag_status_desc;
    }

    public void setRec_bag_status_desc(String rec_bag_status_desc) {
        this.rec_bag_status_desc = rec_bag_status_desc;
    }

    public String getAuthor_circle_id() {
        return author_circle_id==null?"":author_circle_id;
    }

    public void setAuthor_circle_id(String author_circle_id) {
        this.author_circle_id = author_circle_id;
    }

    public String getRed_bag_owner_pic() {
        return red_bag_owner_pic==null?"":red_bag_owner_pic;
    }

    public void setRed_bag_owner_pic(String red_bag_owner_pic) {
        this.red_bag_owner_pic = red_bag_owner_pic;
    }

    public String getRed_id() {
        return red_id==null?"":red_id;
    }

    public void setRed_id(String red_id) {
        this.red_id = red_id;
    }

    public String getRed_bag_desc() {
        return red_bag_desc==null?"":red_bag_desc;
    }

    public void setRed_bag_desc(String red_bag_desc) {
        this.red_bag_desc = red_bag_desc;
    }

    public int getRed_bag_status() {
        return red_bag_status;
    }

    public void setRed_bag_status(int red_bag_status) {
        this.red_bag_status = red_bag_status;
    }

    public String getRed_bag_owner() {
        return red_bag_owner==null?"":red_bag_owner;
    }

    public void setRed_bag_owner(String red_bag_owner) {
        this.red_bag_owner = red_bag_owner;
    }

    public List<RewardUserInfo> getReward_user_list() {
        return reward_user_list==null?new ArrayList<>():reward_user_list;
    }

    public void setReward_user_list(List<RewardUserInfo> reward_user_list) {
        this.reward_user_list = reward_user_list;
    }

    public int getIs_wx_circle() {
        return is_wx_circle;
    }

    public void setIs_wx_circle(int is_wx_circle) {
        this.is_wx_circle = is_wx_circle;
    }

    /**
     * Same field as getReward_num; both getters return reward_num and both setters overwrite it.
     */
    public int getReward() {
        return reward_num;
    }

    public void setReward(int reward_num) {
        this.reward_num = reward_num;
    }

    public RelaydataInfo getRelay_data() {
        return relay_data;
    }

    public void setRelay_data(RelaydataInfo relay_data) {
        this.relay_data = relay_data;
    }

    public int getIs_relay() {
        return is_relay;
    }

    public void setIs_relay(int is_relay) {
        this.is_relay = is_relay;
    }

    public String getEn_code() {
        return en_code == null ? "" : en_code;
    }

    public void setEn_code(String en_code) {
        this.en_code = en_code;
    }

    public String getT_content() {
        return t_content==null?"":t_content;
    }

    public void setT_content(String t_content) {
        this.t_content = t_content;
    }

    public Video_img_info getVideo_img_info() {
        return video_img_info==null?new Video_img_info(0,0,""):video_img_info;
    }

    public String getVideo_img_show_url() {
        return video_img_show_url==null?"":video_img_show_url;
    }

    public void setVideo_img_show_url(String video_img_show_url) {
        this.video_img_show_url = video_img_show_url;
    }

    public String getVideo_img_url() {
        return video_img_url==null?"":video_img_url;
    }

    public void setVideo_img_url(String video_img_url) {
        this.video_img_url = video_img_url;
    }

    public Video_Info getVideo_info() {
        return video_info;
    }

    public void setVideo_info(Video_Info video_info) {
        this.video_info = video_info;
    }

    public String getVideo_m3u8_url() {
        return video_m3u8_url==null?"":video_m3u8_url;
    }

    public void setVideo_m3u8_url(String video_m3u8_url) {
        this.video_m3u8_url = video_m3u8_url;
    }



    public void setVideo_img_info(Video_img_info video_img_info) {
        this.video_img_info = video_img_info;
    }

    public String getShow_year() {
        return show_year==null?"":show_year;
    }

    public void setShow_year(String show_year) {
        this.show_year = show_year;
    }

    public String getShow_month() {
        return show_month==null?"":show_month;
    }

    public void setShow_month(String show_month) {
        this.show_month = show_month;
    }

    public String getShow_date() {
        return show_date==null?"":show_date;
    }

    public void setShow_date(String show_date) {
        this.show_date = show_date;
    }

    public String getDesc() {
        return desc==null?"":desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCircle_title() {
        return circle_title==null?"":circle_title;
    }

    public void setCircle_title(String circle_title) {
        this.circle_title = circle_title;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public int getRec_uid() {
        return rec_uid;
    }

    public void setRec_uid(int rec_uid) {
        this.rec_uid = rec_uid;
    }

    public String getRec_name() {
        return rec_name==null?"":rec_name;
    }

    public void setRec_name(String rec_name) {
        this.rec_name = rec_name;
    }

    public String getRec_pic() {
        return rec_pic==null?"":rec_pic;
    }

    public void setRec_pic(String rec_pic) {
        this.rec_pic = rec_pic;
    }

    public String getCircle_id() {
        return circle_id==null?"":circle_id;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }

    public String getShow_time() {
        return show_time==null?"":show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public boolean isQyList() {
        return isQyList;
    }

    public void setQyList(boolean qyList) {
        isQyList = qyList;
    }

    public boolean isUserList() {
        return isUserList;
    }

    public void setUserList(boolean userList) {
        isUserList = userList;
    }

    public boolean isSearchList() {
        return isSearchList;
    }

    public void setSearchList(boolean searchList) {
        isSearchList = searchList;
    }

    public int getArticle_img_totalheight() {
        return article_img_totalheight;
    }

    public void setArticle_img_totalheight(int article_img_totalheight) {
        this.article_img_totalheight = article_img_totalheight;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    /**
     * Nested items are ArticleInfo too, and each one's getItemType depends on its own flags, not
     * on this item's.
     */
    public List<ArticleInfo> getHot_list() {
        return hot_list==null?new ArrayList<>():hot_list;
    }

    public void setHot_list(List<ArticleInfo> hot_list) {
        this.hot_list = hot_list;
    }

    public float getAlpya() {
        return alpya;
    }

    public void setAlpya(float alpya) {
        this.alpya = alpya;
    }

    public List<QyFindPeople.PeopleInfo> getRecommend_list() {
        return recommend_list==null?new ArrayList<>():recommend_list;
    }

    public void setRecommend_list(List<QyFindPeople.PeopleInfo> recommend_list) {
        this.recommend_list = recommend_list;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public int getArticle_top() {
        return article_top;
    }

    public void setArticle_top(int article_top) {
        this.article_top = article_top;
    }

    public String getS_url() {
        return s_url == null ? "" : s_url;
    }

    public void setS_url(String s_url) {
        this.s_url = s_url;
    }

    public List<CommentPicInfo> getArticle_imgs() {
        return article_imgs==null?new ArrayList<>():article_imgs;
    }

    public void setArticle_imgs(List<CommentPicInfo> article_imgs) {
        this.article_imgs = article_imgs;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getCmt_num() {
        return cmt_num;
    }

    public void setCmt_num(int cmt_num) {
        this.cmt_num = cmt_num;
    }

    public boolean isread() {
        return isread;
    }

    /**
     * The parameter is capitalized differently from the field; this.isread is the field being
     * written.
     */
    public void setIsread(boolean IsRead) {
        this.isread = IsRead;
    }

    public int getAid() {
        return aid;
    }


    public void setAid(int aid) {
        this.aid = aid;
    }

    /**
     * Unlike most String getters here, getTitle returns the raw field, so it can be null;
     * getSource_name, getTo_url and getRec_list behave the same way.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getT_time() {
        return t_time;
    }

    public void setT_time(long t_time) {
        this.t_time = t_time;
    }

    public int getRec_d_times() {
        return rec_d_times;
    }

    public void setRec_d_times(int rec_d_times) {
        this.rec_d_times = rec_d_times;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOwn_is_rec() {
        return own_is_rec;
    }

    public void setOwn_is_rec(int own_is_rec) {
        this.own_is_rec = own_is_rec;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public void setRec_list(List<RecArticle> rec_list) {
        this.rec_list = rec_list;
    }

    public List<RecArticle> getRec_list() {
        return rec_list;
    }

    public List<String> getContents() {
        return contents==null?new ArrayList<>():contents;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public List<CmtlistInfo> getCmt_list() {
        return cmt_list==null?new ArrayList<>():cmt_list;
    }

    public void setCmt_list(List<CmtlistInfo> cmt_list) {
        this.cmt_list = cmt_list;
    }

    public String getTo_url() {
        return to_url;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }

    public int getPull_state() {
        return pull_state;
    }

    public void setPull_state(int pull_state) {
        this.pull_state = pull_state;
    }

    /**
     * Prints the fields the full constructor sets plus article_imgs, reading the raw fields, so
     * unset strings and lists show as null rather than as the empty values the getters give.
     */
    @Override
    public String toString() {
        return "ArticleInfo{" +
                "aid=" + aid +
                ", title='" + title + '\'' +
                ", t_time=" + t_time +
                ", rec_time=" + rec_time +
                ", rec_d_times=" + rec_d_times +
                ", source_id=" + source_id +
                ", data_part=" + data_part +
                ", type=" + type +
                ", cmt_num=" + cmt_num +
                ", article_imgs=" + article_imgs +
                ", own_is_rec=" + own_is_rec +
                ", source_name='" + source_name + '\'' +
                ", rec_list=" + rec_list +
                ", contents=" + contents +
                ", cmt_list=" + cmt_list +
                ", to_url='" + to_url + '\'' +
                ", pull_state=" + pull_state +
                ", isread=" + isread +


                '}';
    }

    public long getRec_time() {
        return rec_time;
    }

    public void setRec_time(long rec_time) {
        this.rec_time = rec_time;
    }

    /**
     * Leaves every field at its declared value: the flags false, alpya 1, show_type 1, other
     * numbers 0 and references null.
     */
    public ArticleInfo() {
    }


    /**
     * Sets only the listed fields and stores the lists as passed; the context flags stay false, so
     * getItemType on such an object returns 1 until a flag is set.
     */
    public ArticleInfo(int aid, String title, long t_time, long rec_time, int rec_d_times, int source_id, int data_part, int type, int cmt_num,  int own_is_rec, String source_name, List<RecArticle> rec_list, List<String> contents, List<CmtlistInfo> cmt_list, String to_url, int pull_state, boolean IsRead) {
        this.aid = aid;
        this.title = title;
        this.t_time = t_time;
        this.rec_time = rec_time;
        this.rec_d_times = rec_d_times;
        this.source_id = source_id;
        this.data_part = data_part;
        this.type = type;
        this.cmt_num = cmt_num;

        this.own_is_rec = own_is_rec;
        this.source_name = source_name;
        this.rec_list = rec_list;
        this.contents = contents;
        this.cmt_list = cmt_list;
        this.to_url = to_url;
        this.pull_state = pull_state;
        this.isread = IsRead;
    }

    /**
     * The same number can come from different branches; for example, 2 comes from type 1 or 4 in
     * the user list, from the empty page in the Qy list, and from exactly one image in the search
     * list.
     */
    @Override
    public int getItemType() {

        // User list: types 5 to 9 split on is_relay, where 0 gives 1 and any other value gives 4;
        // for example, type 7 with is_relay 1 gives 4.
        if(isUserList){
            if (type == 5 || type == 6 || type == 7 || type == 8 || type == 9) {
                if (is_relay == 0) {
                    return 1;
                } else {
                    return 4;
                }
            }
            // Type 1 or 4 gives 2; every other type, including 0 and 2, falls through to 3.
            if (type == 1 || type == 4) {
                return 2;
            }
            return 3;
        }else if(isQyList){
            // Page flags are checked before anything else in this branch: an item marked both
            // empty and location returns 2, because the empty check comes first.
            if(is_Empty_Page()){
                return 2;
            }else if(is_Location_Page()){
                return 4;
            }else if(isLocationFail_Page()){
                return 5;
            }else{
                return 1;
            }

        }else if(isSearchList){
            // Type 4 gives 3 before images are counted, so a type-4 hit with three images still
            // returns 3.
            if(type==4){
                return 3;
            }else if(getArticle_imgs().size()>1){
                return 1;
            }else if(getArticle_imgs().size()==0){
                return 0;
            }
            return 2;
        }else{
            // No context flag set, which includes objects fresh from either constructor, gives 1.
            return 1;
        }



    }
}
