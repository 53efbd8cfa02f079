/*
 * Persists the app's settings in one private SharedPreferences file, one value per key, behind a
 * singleton that rebinds to the caller's application context on every getInstance. Values cover
 * consent and launch flags, server-supplied config, the user session, ad slot ids and show flags,
 * and the comment-for-ad-removal scene. Lists are stored as JSON text and read back through
 * GsonUtil, so a bad value yields an empty list. All writes go through four put helpers that call
 * apply(), and getMarketCommentTime combines two stored values with the clock.
 */
package com.leon.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leon.core.model.AdConfig;

import java.util.ArrayList;
import java.util.List;

/******************************************************************
 * 类描述:  SharedPreferences 存储工具类，一个键一个值
 ******************************************************************/
public class SPUtils {

    /**
     * Every key lives in this one file; renaming it starts from an empty file, and all earlier
     * values then read back as their defaults.
     */
    private static final String SP_NAME = "leon_core_sp";

    /**
     * The string values, not the constant names, are what the file stores, so changing a value
     * orphans data already saved under the old key.
     */
    private static final String USER_AGREE = "user_agree";
    private static final String SPLASH_FINISH = "splash_finish";
    private static final String SHUANG_DIAN_HTTP = "shuang_dian_http";
    private static final String VPN_HTTP_UP = "vpn_http_up";
    private static final String OAID = "oaid";
    private static final String PRODUCT_ID = "product_id";
    private static final String GROMORE_APP_ID = "gromore_app_id";
    private static final String ADSPARK_ID = "adspark_id";
    private static final String ADSPARK_BD_DID = "adspark_bd_did";
    private static final String UMENG_APP_ID = "umeng_app_id";
    private static final String VIVO_APP_ID = "vivo_app_id";
    private static final String WX_APP_ID = "wx_app_id";
    private static final String WX_APP_SECRET = "wx_app_secret";
    private static final String WECHAT_APP_ID = "wechat_app_id";
    private static final String WECHAT_SECRET = "wechat_secret";
    private static final String REGISTER_CODE = "register_code";
    private static final String BEI_AN_HAO = "bei_an_hao";
    private static final String EMAIL = "email";
    private static final String APP_SHIELD = "app_shield";
    private static final String APK_URL = "apk_url";
    private static final String AD_SDK_INIT = "ad_sdk_init";
    private static final String GUIDE_VIP_SHOW = "guide_vip_show";
    private static final String AD_CONFIG_LIST = "ad_config_list";
    private static final String RECOMMEND_SWITCH = "recommend_switch";
    private static final String FEEDBACK_IMAGE_PERMISSION = "feedback_image_permission";

    /**
     * Session values for the logged-in user; the token and refresh token are kept as plain strings
     * in the same file as the other settings.
     */
    private static final String USER_ID = "user_id";
    private static final String USER_TOKEN = "user_token";
    private static final String USER_REFRESH_TOKEN = "user_refresh_token";
    private static final String USER_AVATAR = "user_avatar";
    private static final String USER_NAME = "user_name";
    private static final String USER_REMARK = "user_remark";
    private static final String LOGIN_SUCCESS = "login_success";
    private static final String VIP = "vip";
    private static final String VIP_END_TIME = "vip_end_time";

    /**
     * Ad slots come in pairs of an id string and a show flag, and some slots add a time or a close
     * flag; each show getter in this class reads false when its key is absent.
     */
    private static final String SPLASH_AD_ID = "splash_ad_id";
    private static final String SPLASH_AD_SHOW = "splash_ad_show";
    private static final String SPLASH_SECOND_AD_ID = "splash_second_ad_id";
    private static final String SPLASH_SECOND_AD_SHOW = "splash_second_ad_show";
    private static final String BACKGROUND_FLASH_AD_ID = "background_flash_ad_id";
    private static final String BACKGROUND_FLASH_AD_SHOW = "background_flash_ad_show";
    private static final String HOME_FLASH_AD_ID = "home_flash_ad_id";
    private static final String HOME_FLASH_AD_SHOW = "home_flash_ad_show";
    private static final String BACKGROUD_AD = "backgroud_ad";
    private static final String BACKGROUND_AD_SHOW = "background_ad_show";
    private static final String BACKGROUND_AD_TIME = "background_ad_time";
    private static final String BACKGROUD_SECOND_AD = "backgroud_second_ad";
    private static final String BACKGROUND_SECOND_AD_SHOW = "background_second_ad_show";
    private static final String TAB_CHANGE_AD_ID = "tab_change_ad_id";
    private static final String TAB_CHANGE_AD_SHOW = "tab_change_ad_show";
    private static final String EXIT_APP_AD_ID = "exit_app_ad_id";
    private static final String EXIT_APP_AD_SHOW = "exit_app_ad_show";
    private static final String APP_LOOPER_AD_ID = "app_looper_ad_id";
    private static final String APP_LOOPER_AD_SHOW = "app_looper_ad_show";
    private static final String APP_LOOPER_AD_TIME = "app_looper_ad_time";
    private static final String APP_LOOPER_AD_CLOSE = "app_looper_ad_close";
    private static final String SHOW_APP_LOOPER_AD = "show_app_looper_ad";
    private static final String CONTROL_AD_ID = "control_ad_id";
    private static final String CONTROL_AD_SHOW = "control_ad_show";
    private static final String XIN_XI_LIU_AD_ID = "xin_xi_liu_ad_id";
    private static final String XIN_XI_LIU_AD_SHOW = "xin_xi_liu_ad_show";
    private static final String XIN_XI_LIU_2_AD_ID = "xin_xi_liu_2_ad_id";
    private static final String XIN_XI_LIU_2_AD_SHOW = "xin_xi_liu_2_ad_show";

    /**
     * Scene keys hold server config for the comment-for-ad-removal flow, plus runtime flags that
     * MarketCommentUtils reads on every looper tick.
     */
    private static final String AD_SCENE_CONFIG_ID = "ad_scene_config_id";
    private static final String AD_SCENE_STATUS = "ad_scene_status";
    private static final String AD_SCENE_LOOPER_SECOND = "ad_scene_looper_second";
    private static final String AD_SCENE_FLOAT_ID = "ad_scene_float_id";
    private static final String AD_SCENE_FLOAT_STATUS = "ad_scene_float_status";
    private static final String AD_SCENE_FIXED_ID = "ad_scene_fixed_id";
    private static final String AD_SCENE_FIXED_STATUS = "ad_scene_fixed_status";
    private static final String MARKET_COMMENT_BENEFIT = "market_comment_benefit";
    private static final String MARKET_COMMENT_SHOW_COUNT = "market_comment_show_count";
    private static final String MARKET_COMMENT_DIS_TIME = "market_comment_dis_time";
    private static final String MARKET_COMMENT_PRAISE = "market_comment_praise";
    private static final String MARKET_COMMENTED = "market_commented";
    private static final String MARKET_COMMENT_SHOWING = "market_comment_showing";
    private static final String MARKET_COMMENT_FLOAT_JUMPING = "market_comment_float_jumping";
    private static final String MARKET_COMMENT_JUMP_TIME = "market_comment_jump_time";

    /**
     * Single shared instance. Its sp field is replaced on each getInstance call, so code holding
     * the instance uses the file bound by the latest call.
     */
    private static SPUtils utils;
    private SharedPreferences sp;
    /**
     * Used only to write lists; reads go through GsonUtil, so a malformed value becomes null
     * instead of throwing.
     */
    private final Gson gson = new Gson();

    /**
     * Creates the instance once, under a class lock with a second null check, then rebinds sp from
     * context.getApplicationContext() on every call. The context must be non-null, and an Activity
     * passed in is not retained.
     */
    public static SPUtils getInstance(Context context) {
        if (utils == null) {
            synchronized (SPUtils.class) {
                if (utils == null) {
                    utils = new SPUtils();
                }
            }
        }
        // 每次取调用方应用的存储文件（系统会缓存同名 SharedPreferences）
        utils.sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return utils;
    }

    /**
     * Each put helper opens a fresh editor and calls apply(), which updates the in-memory map at
     * once and writes to disk in the background, so a getter called right after already sees the
     * new value.
     */
    private void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    private void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    private void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /*************************** 用户协议 / 启动 ***************************/

    public void setUserAgree(boolean userAgree) {
        putBoolean(USER_AGREE, userAgree);
    }

    public boolean getUserAgree() {
        // Defaults to false, so a fresh install reads as not yet agreed until AppUtils.init stores
        // true.
        return sp.getBoolean(USER_AGREE, false);
    }

    public void setSplashFinish(boolean splashFinish) {
        putBoolean(SPLASH_FINISH, splashFinish);
    }

    /**
     * 用户协议弹窗里两次点击协议链接（双点）
     */
    public void setShuangDianHttp(boolean shuangDianHttp) {
        putBoolean(SHUANG_DIAN_HTTP, shuangDianHttp);
    }

    public boolean getShuangDianHttp() {
        // False until the agreement dialog stores true; AppUtils.shuangDianVpn forwards this value
        // together with the VPN state.
        return sp.getBoolean(SHUANG_DIAN_HTTP, false);
    }

    public void setVpnHttpUp(boolean vpnHttpUp) {
        putBoolean(VPN_HTTP_UP, vpnHttpUp);
    }

    /*************************** 应用配置 ***************************/

    public void setOaid(String oaid) {
        putString(OAID, oaid);
    }

    /**
     * The String getters in this class return the empty string, never null, for a key that was
     * never written, so callers can test them with TextUtils.isEmpty.
     */
    public String getOaid() {
        return sp.getString(OAID, "");
    }

    public void setProductId(String productId) {
        putString(PRODUCT_ID, productId);
    }

    public String getProductId() {
        return sp.getString(PRODUCT_ID, "");
    }

    public void setGromoreAppId(String gromoreAppId) {
        putString(GROMORE_APP_ID, gromoreAppId);
    }

    public String getGromoreAppId() {
        return sp.getString(GROMORE_APP_ID, "");
    }

    public void setAdsparkId(String adsparkId) {
        putString(ADSPARK_ID, adsparkId);
    }

    public String getAdsparkId() {
        return sp.getString(ADSPARK_ID, "");
    }

    public void setAdSparkBdDid(String bdDid) {
        putString(ADSPARK_BD_DID, bdDid);
    }

    public String getAdSparkBdDid() {
        return sp.getString(ADSPARK_BD_DID, "");
    }

    public void setUmengAppId(String umengAppId) {
        putString(UMENG_APP_ID, umengAppId);
    }

    public String getUmengAppId() {
        return sp.getString(UMENG_APP_ID, "");
    }

    public void setVivoAppId(String vivoAppId) {
        putString(VIVO_APP_ID, vivoAppId);
    }

    public void setWxAppId(String wxAppId) {
        putString(WX_APP_ID, wxAppId);
    }

    public void setWxAppSecret(String wxAppSecret) {
        putString(WX_APP_SECRET, wxAppSecret);
    }

    public void setWechatAppId(String wechatAppId) {
        putString(WECHAT_APP_ID, wechatAppId);
    }

    public void setWechatSecret(String wechatSecret) {
        putString(WECHAT_SECRET, wechatSecret);
    }

    public void setRegisterCode(String registerCode) {
        putString(REGISTER_CODE, registerCode);
    }

    /**
     * 备案号
     */
    public void setBeiAnHao(String beiAnHao) {
        putString(BEI_AN_HAO, beiAnHao);
    }

    public String getBeiAnHao() {
        return sp.getString(BEI_AN_HAO, "");
    }

    public void setEmail(String email) {
        putString(EMAIL, email);
    }

    public String getEmail() {
        return sp.getString(EMAIL, "");
    }

    public void setAppShield(List<String> appShield) {
        // Stores the list as JSON text; a null list is written as the text null, which
        // getAppShield reads back as an empty list.
        putString(APP_SHIELD, gson.toJson(appShield));
    }

    public List<String> getAppShield() {
        // A missing key gives an empty string, which Gson parses to null just as it does the text
        // null, and unparsable text becomes null through GsonUtil. All three cases end in the
        // empty list below, so with nothing saved the size is 0.
        String json = sp.getString(APP_SHIELD, "");
        List<String> list = GsonUtil.stringToObject(json, new TypeToken<List<String>>() {
        }.getType());
        // Each call builds a fresh list, so editing the returned list does not change what is
        // stored; call setAppShield to save changes.
        return list != null ? list : new ArrayList<String>();
    }

    public void setApkUrl(String apkUrl) {
        putString(APK_URL, apkUrl);
    }

    public void setAdSDKInit(boolean adSDKInit) {
        putBoolean(AD_SDK_INIT, adSDKInit);
    }

    public boolean getAdSDKInit() {
        return sp.getBoolean(AD_SDK_INIT, false);
    }

    public void setGuideVipShow(boolean guideVipShow) {
        putBoolean(GUIDE_VIP_SHOW, guideVipShow);
    }

    public void setAdConfigList(List<AdConfig> adConfigList) {
        // Uses the same JSON storage as the shield list, and the whole list is replaced on every
        // call with no merge into earlier entries.
        putString(AD_CONFIG_LIST, gson.toJson(adConfigList));
    }

    public List<AdConfig> getAdConfigList() {
        // Mirrors getAppShield: missing or broken JSON yields an empty list, never null, and each
        // AdConfig is rebuilt by Gson from the stored fields.
        String json = sp.getString(AD_CONFIG_LIST, "");
        List<AdConfig> list = GsonUtil.stringToObject(json, new TypeToken<List<AdConfig>>() {
        }.getType());
        return list != null ? list : new ArrayList<AdConfig>();
    }

    /**
     * 个性化推荐开关，默认打开
     */
    public void setRecommendSwitch(boolean recommendSwitch) {
        putBoolean(RECOMMEND_SWITCH, recommendSwitch);
    }

    public boolean getRecommendSwitch() {
        return sp.getBoolean(RECOMMEND_SWITCH, true);
    }

    public void setFeedbackImagePermission(boolean feedbackImagePermission) {
        putBoolean(FEEDBACK_IMAGE_PERMISSION, feedbackImagePermission);
    }

    public boolean getFeedbackImagePermission() {
        return sp.getBoolean(FEEDBACK_IMAGE_PERMISSION, false);
    }

    /*************************** 用户 ***************************/

    public void setUserId(String userId) {
        putString(USER_ID, userId);
    }

    public String getUserId() {
        // Empty until login stores an id, and the token below has the same default.
        return sp.getString(USER_ID, "");
    }

    public void setUserToken(String userToken) {
        putString(USER_TOKEN, userToken);
    }

    public String getUserToken() {
        return sp.getString(USER_TOKEN, "");
    }

    public void setUserRefreshToken(String userRefreshToken) {
        putString(USER_REFRESH_TOKEN, userRefreshToken);
    }

    public void setUserAvatar(String userAvatar) {
        putString(USER_AVATAR, userAvatar);
    }

    public void setUserName(String userName) {
        putString(USER_NAME, userName);
    }

    public void setUserRemark(String userRemark) {
        putString(USER_REMARK, userRemark);
    }

    public void setLoginSuccess(boolean loginSuccess) {
        putBoolean(LOGIN_SUCCESS, loginSuccess);
    }

    public void setVip(boolean vip) {
        putBoolean(VIP, vip);
    }

    public void setVipEndTime(String vipEndTime) {
        putString(VIP_END_TIME, vipEndTime);
    }

    /*************************** 广告位 ***************************/

    public void setSplashAdId(String splashAdId) {
        putString(SPLASH_AD_ID, splashAdId);
    }

    public String getSplashAdId() {
        return sp.getString(SPLASH_AD_ID, "");
    }

    public void setSplashAdShow(boolean splashAdShow) {
        putBoolean(SPLASH_AD_SHOW, splashAdShow);
    }

    public boolean getSplashAdShow() {
        return sp.getBoolean(SPLASH_AD_SHOW, false);
    }

    public void setSplashSecondAdId(String splashSecondAdId) {
        putString(SPLASH_SECOND_AD_ID, splashSecondAdId);
    }

    public String getSplashSecondAdId() {
        return sp.getString(SPLASH_SECOND_AD_ID, "");
    }

    public void setSplashSecondAdShow(boolean splashSecondAdShow) {
        putBoolean(SPLASH_SECOND_AD_SHOW, splashSecondAdShow);
    }

    public boolean getSplashSecondAdShow() {
        return sp.getBoolean(SPLASH_SECOND_AD_SHOW, false);
    }

    public void setBackgroundFlashAdId(String backgroundFlashAdId) {
        putString(BACKGROUND_FLASH_AD_ID, backgroundFlashAdId);
    }

    public String getBackgroundFlashAdId() {
        return sp.getString(BACKGROUND_FLASH_AD_ID, "");
    }

    public void setBackgroundFlashAdShow(boolean backgroundFlashAdShow) {
        putBoolean(BACKGROUND_FLASH_AD_SHOW, backgroundFlashAdShow);
    }

    /**
     * 与 setBackgroundFlashAdShow 同一个值
     */
    public boolean getBackgroundFlashShow() {
        return sp.getBoolean(BACKGROUND_FLASH_AD_SHOW, false);
    }

    public void setHomeFlashAdId(String homeFlashAdId) {
        putString(HOME_FLASH_AD_ID, homeFlashAdId);
    }

    public void setHomeFlashAdShow(boolean homeFlashAdShow) {
        putBoolean(HOME_FLASH_AD_SHOW, homeFlashAdShow);
    }

    public void setBackgroudAd(String backgroudAd) {
        putString(BACKGROUD_AD, backgroudAd);
    }

    public String getBackgroudAd() {
        return sp.getString(BACKGROUD_AD, "");
    }

    public void setBackgroundAdShow(boolean backgroundAdShow) {
        putBoolean(BACKGROUND_AD_SHOW, backgroundAdShow);
    }

    public boolean getBackgroundAdShow() {
        return sp.getBoolean(BACKGROUND_AD_SHOW, false);
    }

    public void setBackgroundAdTime(int backgroundAdTime) {
        putInt(BACKGROUND_AD_TIME, backgroundAdTime);
    }

    public int getBackgroundAdTime() {
        // Returns 0 when no value has been stored.
        return sp.getInt(BACKGROUND_AD_TIME, 0);
    }

    public void setBackgroudSecondAd(String backgroudSecondAd) {
        putString(BACKGROUD_SECOND_AD, backgroudSecondAd);
    }

    public void setBackgroundSecondAdShow(boolean backgroundSecondAdShow) {
        putBoolean(BACKGROUND_SECOND_AD_SHOW, backgroundSecondAdShow);
    }

    public void setTabChangeAdId(String tabChangeAdId) {
        putString(TAB_CHANGE_AD_ID, tabChangeAdId);
    }

    public void setTabChangeAdShow(boolean tabChangeAdShow) {
        putBoolean(TAB_CHANGE_AD_SHOW, tabChangeAdShow);
    }

    public void setExitAppAdId(String exitAppAdId) {
        putString(EXIT_APP_AD_ID, exitAppAdId);
    }

    public String getExitAppAdId() {
        return sp.getString(EXIT_APP_AD_ID, "");
    }

    public void setExitAppAdShow(boolean exitAppAdShow) {
        putBoolean(EXIT_APP_AD_SHOW, exitAppAdShow);
    }

    public boolean getExitAppAdShow() {
        return sp.getBoolean(EXIT_APP_AD_SHOW, false);
    }

    public void setAppLooperAdId(String appLooperAdId) {
        putString(APP_LOOPER_AD_ID, appLooperAdId);
    }

    public String getAppLooperAdId() {
        return sp.getString(APP_LOOPER_AD_ID, "");
    }

    public void setAppLooperAdShow(boolean appLooperAdShow) {
        putBoolean(APP_LOOPER_AD_SHOW, appLooperAdShow);
    }

    public boolean getAppLooperAdShow() {
        return sp.getBoolean(APP_LOOPER_AD_SHOW, false);
    }

    /**
     * 轮播广告间隔，单位秒
     */
    public void setAppLooperAdTime(int appLooperAdTime) {
        // The value is kept as given; nothing here rejects zero or negative seconds.
        putInt(APP_LOOPER_AD_TIME, appLooperAdTime);
    }

    public int getAppLooperAdTime() {
        return sp.getInt(APP_LOOPER_AD_TIME, 0);
    }

    /**
     * 轮播广告是否处于关闭状态
     */
    public void setAppLooperAdClose(boolean appLooperAdClose) {
        putBoolean(APP_LOOPER_AD_CLOSE, appLooperAdClose);
    }

    public boolean getAppLooperAdClose() {
        // Defaults to true, so before any write the looper ad counts as closed.
        return sp.getBoolean(APP_LOOPER_AD_CLOSE, true);
    }

    /**
     * 当前是否允许弹出轮播广告
     */
    public void setShowAppLooperAd(boolean showAppLooperAd) {
        putBoolean(SHOW_APP_LOOPER_AD, showAppLooperAd);
    }

    public boolean getShowAppLooperAd() {
        // Also defaults to true, so showing is allowed until something stores false; this flag and
        // the close flag above are separate keys.
        return sp.getBoolean(SHOW_APP_LOOPER_AD, true);
    }

    public void setControlAdId(String controlAdId) {
        putString(CONTROL_AD_ID, controlAdId);
    }

    public String getControlAdId() {
        return sp.getString(CONTROL_AD_ID, "");
    }

    public void setControlAdShow(boolean controlAdShow) {
        putBoolean(CONTROL_AD_SHOW, controlAdShow);
    }

    public boolean getControlAdShow() {
        return sp.getBoolean(CONTROL_AD_SHOW, false);
    }

    public void setXinXiLiuAdId(String xinXiLiuAdId) {
        putString(XIN_XI_LIU_AD_ID, xinXiLiuAdId);
    }

    public String getXinXiLiuAdId() {
        return sp.getString(XIN_XI_LIU_AD_ID, "");
    }

    public void setXinXiLiuAdShow(boolean xinXiLiuAdShow) {
        putBoolean(XIN_XI_LIU_AD_SHOW, xinXiLiuAdShow);
    }

    public boolean getXinXiLiuAdShow() {
        return sp.getBoolean(XIN_XI_LIU_AD_SHOW, false);
    }

    public void setXinXiLiu2AdId(String xinXiLiu2AdId) {
        putString(XIN_XI_LIU_2_AD_ID, xinXiLiu2AdId);
    }

    public String getXinXiLiu2AdId() {
        return sp.getString(XIN_XI_LIU_2_AD_ID, "");
    }

    public void setXinXiLiu2AdShow(boolean xinXiLiu2AdShow) {
        putBoolean(XIN_XI_LIU_2_AD_SHOW, xinXiLiu2AdShow);
    }

    public boolean getXinXiLiu2AdShow() {
        return sp.getBoolean(XIN_XI_LIU_2_AD_SHOW, false);
    }

    /*************************** 场景（评论去广告） ***************************/

    public void setAdSceneConfigId(String adSceneConfigId) {
        putString(AD_SCENE_CONFIG_ID, adSceneConfigId);
    }

    public String getAdSceneConfigId() {
        return sp.getString(AD_SCENE_CONFIG_ID, "");
    }

    /**
     * 弹窗场景状态，1 开启
     */
    public void setAdSceneStatus(int adSceneStatus) {
        // Stored as given; in MarketCommentUtils only the value 1 counts as open, and any other
        // number stops its looper.
        putInt(AD_SCENE_STATUS, adSceneStatus);
    }

    public int getAdSceneStatus() {
        // Defaults to 0, so the dialog scene stays closed until config writes 1.
        return sp.getInt(AD_SCENE_STATUS, 0);
    }

    /**
     * 弹窗间隔，单位秒
     */
    public void setAdSceneLooperSecond(int adSceneLooperSecond) {
        putInt(AD_SCENE_LOOPER_SECOND, adSceneLooperSecond);
    }

    public int getAdSceneLooperSecond() {
        // Defaults to 0, for which marketCommentLooperTask starts no loop, and the running loop
        // rereads this value for each delay.
        return sp.getInt(AD_SCENE_LOOPER_SECOND, 0);
    }

    public void setAdSceneFloatId(String adSceneFloatId) {
        putString(AD_SCENE_FLOAT_ID, adSceneFloatId);
    }

    /**
     * 浮标场景状态，1 开启
     */
    public void setAdSceneFloatStatus(int adSceneFloatStatus) {
        putInt(AD_SCENE_FLOAT_STATUS, adSceneFloatStatus);
    }

    public int getAdSceneFloatStatus() {
        // Reads 0 when unset, so the float scene counts as off under the 1-means-on rule.
        return sp.getInt(AD_SCENE_FLOAT_STATUS, 0);
    }

    public void setAdSceneFixedId(String adSceneFixedId) {
        putString(AD_SCENE_FIXED_ID, adSceneFixedId);
    }

    public String getAdSceneFixedId() {
        return sp.getString(AD_SCENE_FIXED_ID, "");
    }

    /**
     * 固定菜单场景状态，1 开启
     */
    public void setAdSceneFixedStatus(int adSceneFixedStatus) {
        putInt(AD_SCENE_FIXED_STATUS, adSceneFixedStatus);
    }

    public int getAdSceneFixedStatus() {
        // Has the same default of 0 as the float status.
        return sp.getInt(AD_SCENE_FIXED_STATUS, 0);
    }

    /**
     * 评论后免广告的小时数
     */
    public void setMarketCommentBenefit(int marketCommentBenefit) {
        // Shown in the reward toast text of MarketCommentUtils, so a stored 24 shows
        // 领取成功，已为您去除广告24小时~.
        putInt(MARKET_COMMENT_BENEFIT, marketCommentBenefit);
    }

    public int getMarketCommentBenefit() {
        return sp.getInt(MARKET_COMMENT_BENEFIT, 0);
    }

    /**
     * 弹窗最多显示次数
     */
    public void setMarketCommentShowCount(int marketCommentShowCount) {
        putInt(MARKET_COMMENT_SHOW_COUNT, marketCommentShowCount);
    }

    public int getMarketCommentShowCount() {
        // Defaults to 0, and looperRunnable stops once showCount reaches this cap. With the
        // default, the first tick stops the loop before any event is posted, while a cap of 3
        // allows three events while the process lives.
        return sp.getInt(MARKET_COMMENT_SHOW_COUNT, 0);
    }

    /**
     * 跳转应用市场后至少停留的时间，单位秒
     */
    public void setMarketCommentDisTime(int marketCommentDisTime) {
        putInt(MARKET_COMMENT_DIS_TIME, marketCommentDisTime);
    }

    public int getMarketCommentDisTime() {
        // Defaults to 0, so getMarketCommentTime becomes true as soon as any jump time has been
        // recorded.
        return sp.getInt(MARKET_COMMENT_DIS_TIME, 0);
    }

    /**
     * 好评语
     */
    public void setMarketCommentPraise(String marketCommentPraise) {
        putString(MARKET_COMMENT_PRAISE, marketCommentPraise);
    }

    public String getMarketCommentPraise() {
        // Returns the empty string when no praise text has been configured.
        return sp.getString(MARKET_COMMENT_PRAISE, "");
    }

    /**
     * 用户已评论（去广告）
     */
    public void setMarketCommented(boolean marketCommented) {
        putBoolean(MARKET_COMMENTED, marketCommented);
    }

    public boolean getMarketCommented() {
        // Set to true by MarketCommentUtils after a successful scene report, and once true the
        // looper stops at its next tick.
        return sp.getBoolean(MARKET_COMMENTED, false);
    }

    /**
     * 评论弹窗正在显示
     */
    public void setMarketCommentShowing(boolean marketCommentShowing) {
        putBoolean(MARKET_COMMENT_SHOWING, marketCommentShowing);
    }

    public boolean getMarketCommentShowing() {
        // While true, the looper reschedules itself without counting or posting.
        return sp.getBoolean(MARKET_COMMENT_SHOWING, false);
    }

    /**
     * 是否进入场景应用市场调起马上去评论的状态
     */
    public void setMarketCommentFloatJumping(boolean marketCommentFloatJumping) {
        putBoolean(MARKET_COMMENT_FLOAT_JUMPING, marketCommentFloatJumping);
    }

    public boolean getMarketCommentFloatJumping() {
        return sp.getBoolean(MARKET_COMMENT_FLOAT_JUMPING, false);
    }

    /**
     * 跳转应用市场的时间（毫秒）
     */
    public void setMarketCommentJumpTime(long marketCommentJumpTime) {
        putLong(MARKET_COMMENT_JUMP_TIME, marketCommentJumpTime);
    }

    public long getMarketCommentJumpTime() {
        // 0 means no jump has been recorded yet; marketComment writes System.currentTimeMillis()
        // before opening the store.
        return sp.getLong(MARKET_COMMENT_JUMP_TIME, 0);
    }

    /**
     * 跳转应用市场后，是否停留了至少 MarketCommentDisTime 秒
     */
    public boolean getMarketCommentTime() {
        long jumpTime = getMarketCommentJumpTime();
        // Without a recorded jump there is no dwell time to measure, so the check fails.
        if (jumpTime <= 0) {
            return false;
        }
        // Seconds become milliseconds through a long multiply; for example, a jump at 1000000 ms
        // with a 15 s setting gives true once the clock reads 1015000 or later.
        return System.currentTimeMillis() - jumpTime >= getMarketCommentDisTime() * 1000L;
    }
}
