/*
 * Holds the request paths and lookup keys the app uses, all as string constants with no behaviour
 * of their own. Most values have the form module/action, such as user/getInfo or
 * group/createGroup, with no host and no leading slash, so whatever sends a request must supply
 * the base address and the separator. Other values, like pic_url or task_url, repeat their own
 * field name and contain no slash, so they are keys rather than paths. Field names often differ
 * from the path they hold, so search by value when tracing a call to the server.
 */
package com.belrara.tuitui.base.config;

/**
 * Every field is a public static final String set from a literal, so Java copies each value into
 * the classes that read it at compile time; after changing a value, recompile every user of the
 * field or the old text stays in use.
 */
public class UrlConfig {
	/*********************用户相关**********************/
	public static final String get_attnstatus = "attn/status";
	/**
	 * Add and cancel are separate attn paths next to get_attnstatus, not one toggle path.
	 */
	public static final String add_attnstatus = "attn/add";
	public static final String cancel_attnstatus="attn/cancel";
	public static final String attn_userList = "attn/userList";
	public static final String black = "attn/black";
	public static final String blackFans = "attn/blackFans";
	public static final String blackList = "attn/blackList";
	public static final String get_version = "version/getVersion";
	/**
	 * The field name suggests a code step, but the value is the user/register action, so callers
	 * of login_code reach the register path.
	 */
	public static final String login_code = "user/register";
	public static final String get_MobileCode = "user/sendMobileCode";
	public static final String get_ryToken = "push/ryToken";
	public static final String bindatom = "push/bind";
	/**
	 * api/servers and get_token below are the only two paths under the api module.
	 */
	public static final String get_server = "api/servers";
	/**
	 * Unlike every other path here this one ends with a question mark, so text appended straight
	 * after it becomes the query string without another separator; removing the mark would join
	 * the first parameter onto the path.
	 */
	public static final String get_token = "api/token?";
	public static final String get_userinfo = "user/getInfo";
	public static final String update_nickname = "user/save";
	public static final String get_user_renewal = "user/renewal";
	public static final String deviceActivation = "user/deviceActivation";

	// 对于信息流广告点击量统计
	public static final String advClickStatistics="article/advClickStatistics";
	/** 帮助回复红包 */
	public static final String helpDoubleReward="task/helpDoubleReward";
	/** 收益列表明细 */
	public static final String friendIncomeDetail="task/friendIncomeDetail";
	/** 做任务获取金币的url */
	public static final String addUrlToArticle="article/addUrlToArticle";

	// 文章红包通知开关
	public static final String redBagNoticeStatus="article/redBagNoticeStatus";

	// 获取单个文章处理信息
	public static final String getArticleHandleInfo="article/getArticleHandleInfo";
	public static final String getArticleStatus = "article/getArticleStatus";

	public static final String matchWhiteListUrl="article/matchWhiteListUrl";
	/** 获取配置信息 */
	public static final String getMySelfConfigureList="myself/getMySelfConfigureList";
	/**
	 * The field is handleInvitation but the path is user/inviteUrl; keep the value unchanged when
	 * renaming the field.
	 */
	public static final String handleInvitation="user/inviteUrl";
	/** 登录时，看是否要加红包 */
	public static final String firstLoginAcceptRedBag="user/firstLoginAcceptRedBag";
	/**
	 * The path segment is getTodayShareReadCoin, longer than the field name, so a search for
	 * getTodayCoin will not find the server action.
	 */
	public static final String getTodayCoin="user/getTodayShareReadCoin";

	/**
	 * This and newBitTaskUpdate share the user module and differ only in the last segment.
	 */
	public static final String newBitTaskList="user/newBitTaskList";
	public static final String newBitTaskUpdate="user/newBitTaskUpdate";
	/** 敲鸡蛋获取金币 */
	public static final String lookEasterEgg="article/lookEasterEgg";
	/**阅读分享等行为获得金币*/
	public static final String articleShareRewardNew="article/articleShareRewardNew";


	/** 获奖转盘的头部红包url*/
	public static final String getRedBagDetail="article/getRedBagDetail";

	/** 获奖转盘获取奖励*/
	public static final String readReward="article/readReward";

	/** 是否修改编辑文章分享的配置*/
	public static final String getToUrl="article/getToUrl";

	/** 收徒率以及开关信息*/
	public static final String getAddUserConfig="myself/getAddUserConfig";
	/** 播放视屏添加引用文章*/
	public static final String addVideoMd5Encode="article/addVideoMd5Encode";


	//分享频道
	public static final String  getShareChannel="article/getShareChannel";

	public static final String  findUserList="user/findUserList";

	//添加用户文章
	public  static  final  String addUserArticle="article/addUserArticle";

	/**
	 * Channels come from the recommend module, not article, even though the user-article paths
	 * around it all use article.
	 */
	public  static  final  String getAllChannel="recommend/getAllChannel";

	public  static  final  String getUserArticle="article/getUserArticle";

	public  static  final  String confirmUserArticle="article/confirmUserArticle";

	public  static  final  String delUserArticle="article/delUserArticle";

	public  static  final  String userArticleList="article/userArticleList";

	public  static  final  String getUserChannelNum="article/getUserChannelNum";


	/********************我的页面（我的钱包）***********************/
	public static final String get_help = "get_help";
	/**
	 * From here the block mixes two kinds of value: keys whose text equals the field name and has
	 * no slash, and module/action paths such as user/logout and myself/pushStatusUpdate at its
	 * end.
	 */
	public static final String pic_url = "pic_url";
	public static final String introduce_url = "introduce_url";
	public static final String invite_code_url = "invite_code_url";
	public static final String friend_black_url = "friend_black_url";
	public static final String feedback_url = "feedback_url";
	public static final String version_url = "version_url";
	public static final String friend_clear = "friend_clear";
	public static final String how_share_url = "how_share_url";
	public static final String wallet_details_url = "wallet_details_url";
	public static final String get_user_logout = "user/logout";
	public static final String pushStatusUpdate = "myself/pushStatusUpdate";

	public static final String groupNewsList = "group/groupNewsList";

	//钱包
	public static final String userWallet = "user/userWallet";
	/**
	 * The field walletFlow maps to user/userWalletFlow; the path keeps the user prefix that the
	 * field drops.
	 */
	public static final String walletFlow = "user/userWalletFlow";
	public static final String withDraw = "user/withDraw";

	//微信提现新增加的审核通过或者不通过接口
	public static final String withDrawCheckSms = "user/withDrawCheckSms";

    //钱包提现单独接口
    public static final String walletWithDrawPage = "user/walletWithDrawPage";

	/*************************任务中心********************************/

	public static final String shareStatistics="article/shareStatistics";
	/**
	 * Served by the task module although it sits beside the article share path.
	 */
	public static final String getIncomePageConfig = "task/getIncomePageConfig";

	/****************************消息中心******************************/
	//回复我的
	public static final String msg_url = "msg_url";
	/**
	 * msg_url is a slashless key like those in the wallet block, while the three constants after
	 * it are msg module paths.
	 */
	public static final String msg_sysMsgList = "msg/sysMsgList";
	public static final String msg_replyList = "msg/replyList";
	public static final String msg_getGroupNewMsg = "msg/getGroupNewMsg";

	/**
	 * 阅读完成后展示推荐文章的接口
	 */
	public static final String outLineRecord="article/outLineRecord";
	public static final String getVideoInfo="article/getVideoInfo";
	//查询视频转码状态
	public static final String getTransferUrlStatus="article/getTransferUrlStatus";

	public static final String getUserStatus="uploads/getUserStatus";

	/**
	 * getImgUpLoadsAuth and getUpLoadsAuth further down are two distinct uploads paths; picking
	 * the wrong one targets a different server action.
	 */
	public static final String getImgUpLoadsAuth="uploads/getImgUpLoadsAuth";

	public static final String getSzlmId="uploads/getSzlmId";

	public static final String isCheck = "uploads/isCheck";
	public static final String saveAction = "uploads/saveAction";
	/**
	 * The path segment is uploadImgBase64; the underscore exists only in the Java name.
	 */
	public static final String upload_ImgBase64 = "uploads/uploadImgBase64";
	//根据设备唯一id上传userid
	public static final String saveClientCheckInfo="uploads/saveClientCheckInfo";

	/**
	 * The token secret path sits under the article module, not api where get_token lives.
	 */
	public static final String getTokenSecret="article/getTokenSecret";

	//文章下面的评论
	public static final String cmtReplyDetail = "msg/cmtReplyDetail";
	public static final String delReplyMsg = "msg/delReplyMsg";
	public static final String getUpLoadsAuth = "uploads/getUpLoadsAuth";

	/********************地理位置摇一摇*****************************/
	//地理位置摇一摇
	public static final String nearbyUser = "attn/nearbyUser";

    /**
     * searchGroupUser is served by the group module even though it sits in the location section.
     */
    public static final String searchGroupUser = "group/searchGroupUser";

	//获取banner列表
	public static final String getBannerList = "banner/getBannerList";
	//用户分享app
	public static final String shareApp = "user/shareApp";
	
	/******************设置******************/
	//分享资讯类容-url
	public static final String share_article_url="share_article_url";
	//意见反馈需上传图片的URL
	public static final String upload_url="upload_url";

	/**
	 * Like share_article_url and upload_url above, the thirteen constants from here through
	 * user_url are keys whose text equals the field name.
	 */
	public static final String agreement_url = "agreement_url";
	public static final String privacy_url = "privacy_url";
	public static final String allowed_publish_url = "allowed_publish_url";
	public static final String attn_url = "attn_url";
	public static final String banner_url = "banner_url";
	public static final String comment_url = "comment_url";
	public static final String group_url = "group_url";
	public static final String my_url = "my_url";
	public static final String push_url = "push_url";
	public static final String recommend_url = "recommend_url";
	public static final String report_url = "report_url";
	public static final String share_user_url = "share_user_url";
	public static final String user_url = "user_url";

	/*******************更多页面(我的)*****************/
	public static final String save_pic = "user/savePic";
	/**
	 * The action segment starts with a capital letter, unlike the camelCase segments elsewhere;
	 * keep the exact case when editing, because the text is sent as written.
	 */
	public static final String InviteCode = "group/InviteCode";
	//举报
	public static final String report_report = "report/report";

	/****************资讯内容页************************/
	//点赞
	public static final String zan = "comments/zan";
	//赞列表
	public static final String zanList = "comments/zanList";
	//小额打赏
	public static final String rewardCoin = "user/rewardCoin";
	// 分享,添加转移转发内容
	public static final String addTuituiRedBag = "article/addTuituiRedBag";

	/**微信额外奖励的金币*/
	public static final String getEggCoupons = "article/getEggCoupons";

	//生活圈
	public static final String addCircleComments = "comments/addCircleComments";
	/**
	 * Circle content has several delete paths in different modules: this one under comments, plus
	 * article/delCircle and article/delOneCircle further down, each a separate server action.
	 */
	public static final String delCircleComments = "comments/delCircleComments";

	/****************评论页*************************/
	//发表评论
	public static final String addcomment = "comments/add";
	//评论列表
	public static final String commentsList = "comments/commentsList";
	//删除评论
	public static final String delcomment = "comments/del";

	

	/****************推推*************************/
	//分享生成推推信息
	public static final String addTuitui = "article/addTuitui";
	//礼物信息
	public static final String gift = "user/gift";
	//创建礼物列表
	public static final String createGift = "user/createGift";
	//礼物详情
	public static final String giftDetail = "user/giftDetail";
	//删除礼物
	public static final String delGift = "user/delGift";
	//赠送礼物
	public static final String giveGifts = "user/giveGifts";
	//取消赠送礼物
	public static final String orderGift = "user/orderGift";
	//更换礼物
	public static final String addGift = "user/addGift";
	//更新礼物状态
	public static final String addGiftStatus = "user/addGiftStatus";


	/****************创建聊天组******************/
	// 群列表
	public static final String groupList = "group/groupList";
	// 创建群
	public static final String addGroup = "group/addGroup";
	/**
	 * addGroup and createGroup are separate group actions despite the similar names.
	 */
	public static final String createGroup = "group/createGroup";

	/**************群功能相关*******************/
	//获取用户资料
	public static final String getUserList = "group/getUserList";
	//编辑群名称
	public static final String saveGroupName = "group/saveGroupName";
	//自己动态
	public static final String getUserNews = "group/getUserNews";
	public static final String groupInfo = "group/groupInfo";

	/**************群申请加入*****************/
	//申请列表
	public static final String groupUserList = "group/groupUserList";
	//申请请求
	public static final String inviteGroupUser = "group/inviteGroupUser";
	//申请本人发起
	public static final String addChatRoom = "group/addChatRoom";
	//拉人群聊
	public static final String addChatRoomContent = "group/addChatRoomContent";
	//聊天室列表
	public static final String chatRoomList="group/chatRoomList";
	/**
	 * Close, delete and mute each have their own group path, and muteStatus is a fourth path
	 * beside them.
	 */
	public static final String chatRoomClose = "group/chatRoomClose";
	public static final String chatRoomDel = "group/chatRoomDel";
	public static final String chatRoomMute = "group/chatRoomMute";
	public static final String muteStatus = "group/muteStatus";


	//状态
	public static final String chatRoomUserStatus = "group/chatRoomUserStatus";
	/**
	 * Although listed with the group status paths, this one is served by the user module.
	 */
	public static final String getInviteNickname = "user/getInviteNickname";

    /**************群好友*****************/
    //群用户列表
    public static final String chatRoomFriendList = "group/chatRoomFriendList";
    public static final String chatRoomDetail = "group/chatRoomDetail";
    /**
     * Star friends are listed through the attn module, the same module that holds saveStarFriend,
     * while the other group friend paths use group.
     */
    public static final String starFriendList = "attn/starFriendList";

	/******************群红包***************************/
	public static final String timeTrameRedpacket = "group/timeTrameRedpacket";
	/**
	 * Sending and opening are split, and openSysRedpacket is a separate open action from
	 * openRedpacket.
	 */
	public static final String sendRedpacket = "group/sendRedpacket";
	public static final String openRedpacket = "group/openRedpacket";
	public static final String openSysRedpacket = "group/openSysRedpacket";
	public static final String redpacketStatus = "group/redpacketStatus";
	public static final String redpacketList = "group/redpacketList";

	/**
	 * Start of another run of slashless keys, from withdraw_rule_url to article_url, whose text
	 * equals the field name; from article_userrec_list onward the values are module/action paths
	 * again.
	 */
	public static final String withdraw_rule_url="withdraw_rule_url";
	public static final String task_explain_detail="task_explain_detail" ;//历史收益详情接口
	public static final String task_explain_url="task_explain_url" ;//历史收益
	public static final String cash_out_url="cash_out_url" ; // 提现详情界面
	public static final String wallet_reward_rule_url="wallet_reward_rule_url" ;
	public static final String lying_earn_url="lying_earn_url" ;
	public static final String contribution_list_url="contribution_list_url";//贡献榜
	public static final String task_example_url="task_example_url" ; //任务示例详情
	public static final String cash_income_url="cash_income_url" ; //历史收益
	public static final String task_main_url="task_main_url"; // 收益任务->一级分类
	public static final String task_nouse_url="task_nouse_url" ;//优选商品和热销商品入口接口
	public static final String user_level_desc_url="user_level_desc_url" ;//用户等级描述
	public static final String task_calendar_url="task_calendar_url" ;//签到
	public static final String task_url="task_url" ;//任务
	public static final String article_url="article_url"; //发现接口
	public static final String article_userrec_list="article/userRecList"; //获取推荐个人
	public static final String article_find_list="article/findList"; // 发现cate列表
	public static final String article_rec_list="article/rec"; // 新发现 > 猜你喜欢 > 资讯推荐 + 创业技能
	public static final String article_headLine_list="article/headLine";// 新发现 > 头条
	public static final String article_noLoginRecList="article/noLoginRecList";//没登录创业技能列表
	public static final String article_hot_list="article/hotList"; //新发现 > 猜你喜欢 > 创业技能 (已登录)
	/**
	 * The field name suggests a list, but the path is the cancelRec action.
	 */
	public static final String article_cancelrec_list="article/cancelRec"; //取消推荐
	public static final String article_video_list="article/videoList"; // 视频列表
	public static final String rec_Attn_list="article/recAndAttnUserList";
	public static final String rec_user_list="article/recUserList";
	/**
	 * Unlike the recommendation paths around it, this one uses the recommend module.
	 */
	public static final String recommendMoreList="recommend/recommendMoreList";
	// 频道
	public static final String articleCateList="article/articleCateList";			// 频道，-文章分类
	public static final String article_ReadCircle_list="article/getReadCircleList";			// 生活圈，列表
	public static final String article_delCircle="article/delCircle";			// 生活圈，删除圈子
	/**
	 * The field says interest but the path is recNewList; the next constant maps star_interest to
	 * recList, so the two paths differ only by New.
	 */
	public static final String article_interest_list="article/recNewList";			//  瀑布流，+ 创业技能
	public static final String article_star_interest_list="article/recList";			// 星球关注，瀑布 +生活圈 + 文章， + 猜你喜欢（用户推荐）+创业技能
	public static final String circleDetail="article/circleDetail";			// 生活圈，详情

	/*************首页星球关注设置***********************/
	public static final String addFriendBlack="group/addFriendBlack";			// 删除好友
	public static final String saveChatRoomName="group/saveChatRoomName";			// 好友名称
	public static final String saveStarFriend="attn/saveStarFriend";			// 星标好友
	public static final String quitGroup="group/quitGroup";			// 退群
	public static final String delFriendBlack="group/delFriendBlack";			// 移出黑名单
	/**
	 * getInvite is served by myself, while the other paths in this block use group or attn.
	 */
	public static final String getInvite="myself/getInvite";



	/*************名人回复规则***********************/
	public static final String god_comment_rule_url="god_comment_rule_url";			// 名人回复规则

	/*************个性化聊天***********************/
	public static final String getConfigChat="task/getConfigChat";			// 获取个性化聊天配置

	/**********************************/

	public static final String beInterestedAdd="attn/beInterestedAdd";			// 递加亲密度
	public static final String beInterestedCommit="attn/beInterestedCommit";			// 递减亲密度
	public static final String addLoveScore="attn/addLoveScore";			// 增加亲密度
	/**
	 * Binding is a user module action, unlike the attn paths directly above it.
	 */
	public static final String bindWx="user/bindWx";			// 绑定微信



	/*************朋友圈***********************/
	public static final String circleCommentTips="article/circleCommentTips";
	/**
	 * The field circleCmtList maps to comments/circleList, so Cmt appears only in the Java name.
	 */
	public static final String circleCmtList="comments/circleList";			// 朋友圈评论列表
	public static final String delOneCircle="article/delOneCircle";			// 删除朋友圈
	public static final String reportReasonList="report/reportReasonList";			// 举报原因列表

	/*************首页搜索***********************/
	public static final String getEditArticle="article/getEditArticle";
	/**
	 * Search is an article module action; no path in this file uses a separate search module.
	 */
	public static final String searchArticleList="article/searchArticleList";

	//bug反馈
	public static final String reportErrorMsg="push/reportErrorMsg";
}
