/*
 * Sends every backend request the app makes through one lazily created instance. Each method fills
 * xUtils RequestParams, usually with a JSON body built from a HashMap and serialized by GsonUtil,
 * and sometimes with query parameters. It then fires an asynchronous GET or POST and parses the
 * returned string into a result model inside the callback. Results leave by three routes: values
 * written into SPUtils, events posted on the default EventBus, or the raw response handed to an
 * OnHttpListener. SPUtils is the state shared between calls: ids stored by appInterface,
 * wechatConfig and oaidConfig are read back as request fields by later calls, so those calls
 * should complete first. Many callbacks answer codes 10020 and 10021 by calling refreshToken,
 * which stores a new token but does not resend the request that got the code.
 */
package com.leon.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.leon.core.ad.OaidUtils;
import com.leon.core.event.AdConfigEvent;
import com.leon.core.event.MarketCommentAdConfigEvent;
import com.leon.core.event.AliPayOrderEvent;
import com.leon.core.event.FeedbackResultEvent;
import com.leon.core.event.GuideEvent;
import com.leon.core.event.LogoffResultEvent;
import com.leon.core.event.LogoutResultEvent;
import com.leon.core.event.ProxyEvent;
import com.leon.core.event.SplashAppInterfaceEvent;
import com.leon.core.event.SplashOaidEvent;
import com.leon.core.event.SplashVpnEvent;
import com.leon.core.event.SysPdfEvent;
import com.leon.core.event.VipEvent;
import com.leon.core.event.VipResultEvent;
import com.leon.core.event.WeatherEvent;
import com.leon.core.event.WechatPayOrderEvent;
import com.leon.core.listener.OnHttpListener;
import com.leon.core.model.AdConfig;
import com.leon.core.model.Feature;
import com.leon.core.model.SceneConfig;
import com.leon.core.model.Vip;
import com.leon.core.result.AdConfigResult;
import com.leon.core.result.AliPayResult;
import com.leon.core.result.AppInfoResult;
import com.leon.core.result.AppInterfaceResult;
import com.leon.core.result.BaseResult;
import com.leon.core.result.ExpireStatusResult;
import com.leon.core.result.FeatureResult;
import com.leon.core.result.GuideConfigResult;
import com.leon.core.result.OaidConfigResult;
import com.leon.core.result.ProxyConfigResult;
import com.leon.core.result.RefreshTokenResult;
import com.leon.core.result.SceneConfigResult;
import com.leon.core.result.ScenePraiseResult;
import com.leon.core.result.SysPdfResult;
import com.leon.core.result.VipInfoResult;
import com.leon.core.result.VipResult;
import com.leon.core.result.WeathResult;
import com.leon.core.result.WechatConfigResult;
import com.leon.core.result.WxPayInfoResult;
import com.leon.core.shield.ShieldCloseAdEvent;
import com.leon.core.shield.ShieldUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/******************************************************************
 * 类描述:  HTTP 请求工具类
 ******************************************************************/
public class HttpUtils {

    /**
     * The one shared instance, filled on the first getInstance call. It is the class's only field,
     * so the instance holds no state of its own; everything a call needs comes from its arguments,
     * SPUtils, Utils or DeviceUtils.
     */
    private static HttpUtils utils;

    /**
     * Returns the shared instance, building it when the field is still null. Because the object
     * has no per-instance state, callers rely only on the methods, not on which object they get.
     */
    public static HttpUtils getInstance() {
        if (utils == null) {
            synchronized (HttpUtils.class) {
                utils = new HttpUtils();
            }
        }
        return utils;
    }


    /**
     * Asks the endpoint at Const.WECHAT_CONFIG for the app's wechat settings, keyed by package
     * name and the stored oaid as fileId. On code 0 it saves three values into SPUtils, and the
     * product id among them is read later as productId by wechatLogin, feedback, saveAppInfo,
     * getFeatureList and vpn. Any other code except the refresh pair, and any network error, is
     * only logged, so the stored values stay as they were.
     */
    public void wechatConfig(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + Const.WECHAT_CONFIG);
        Map<String, String> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        // The map becomes the JSON request body, and the Content-Type header set next tells the
        // server to read it as JSON. Every JSON-posting method in this class repeats this pair of
        // steps.
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        // The request runs asynchronously and the method returns at once. The caller learns the
        // outcome only through SPUtils and later calls, never through a return value.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("leon_log", "wechat_config " + result);
                // The parsed object is checked for null before its code is read, so a body that
                // yields no object is ignored without an exception.
                WechatConfigResult wechatConfigResult = GsonUtil.stringToObject(result, WechatConfigResult.class);
                if (wechatConfigResult != null) {
                    if (wechatConfigResult.getCode() == 0) {
                        SPUtils.getInstance(context).setWechatAppId(wechatConfigResult.getData().getAppId());
                        SPUtils.getInstance(context).setWechatSecret(wechatConfigResult.getData().getAppSecret());
                        SPUtils.getInstance(context).setProductId(wechatConfigResult.getData().getProductId());
                    } else if (10020 == wechatConfigResult.getCode() || 10021 == wechatConfigResult.getCode()) {
                        refreshToken(context);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("leon_log", "wechat_config " + ex.toString());
            }

            // A cancelled request produces no stored value, event or listener call. The same empty
            // handler appears in every request of this class.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Fetches one agreement document with a GET whose query carries package name, agreement type
     * and channel. The result always comes back as a ProxyEvent carrying a readable label for the
     * type, so a subscriber can tell which document it received. Exactly one event is posted per
     * success or error callback, with four outcomes: data on code 0, the server's msg on another
     * code, a fixed server-error text when parsing yields null, and the throwable's text on a
     * network error.
     */
    public void proxyConfig(final Context context, final int type) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/productAgreement");
        params.addParameter("packageName", context.getPackageName());
        params.addParameter("agreementType", type);
        params.addParameter("channel", Utils.getInstance().getChannelName(context));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Turns the numeric type into the label sent in the event. For example, type 2
                // gives "用户协议" and type 6 gives "官网". A type outside 1 to 6 leaves the label
                // empty, and the request and event still go out.
                String typeName = "";
                switch (type) {
                    case 1:
                        typeName = "隐私协议";
                        break;
                    case 2:
                        typeName = "用户协议";
                        break;
                    case 3:
                        typeName = "会员协议";
                        break;
                    case 4:
                        typeName = "信息收集清单";
                        break;
                    case 5:
                        typeName = "第三方SDK清单";
                        break;
                    case 6:
                        typeName = "官网";
                        break;
                }
                Log.d("proxy_config", "proxy_config " + result);
                ProxyConfigResult proxyConfigResult = GsonUtil.stringToObject(result, ProxyConfigResult.class);
                if (proxyConfigResult != null) {
                    if (proxyConfigResult.getCode() == 0) {
                        // Only code 0 puts data into the event; proxyConfig has no token-refresh
                        // branch, so codes 10020 and 10021 take the msg path below.
                        EventBus.getDefault().post(new ProxyEvent(typeName, proxyConfigResult.getData(), true, null));
                    } else {
                        EventBus.getDefault().post(new ProxyEvent(typeName, null, false, proxyConfigResult.getMsg()));
                    }
                } else {
                    // This fallback text is used when the response string parses to nothing, so
                    // the event still carries a message for the screen to show.
                    EventBus.getDefault().post(new ProxyEvent(typeName, null, false, "服务器错误"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The same type-to-label table as in onSuccess. A label changed in one callback
                // must be changed in the other, or success and error events for one type will
                // carry different labels.
                String typeName = "";
                switch (type) {
                    case 1:
                        typeName = "隐私协议";
                        break;
                    case 2:
                        typeName = "用户协议";
                        break;
                    case 3:
                        typeName = "会员协议";
                        break;
                    case 4:
                        typeName = "信息收集清单";
                        break;
                    case 5:
                        typeName = "第三方SDK清单";
                        break;
                    case 6:
                        typeName = "官网";
                        break;
                }
                // On a network failure the message is the throwable's toString, so subscribers
                // receive the exception class and text rather than a server message.
                EventBus.getDefault().post(new ProxyEvent(typeName, null, false, ex.toString()));
                Log.e("proxy_config", "proxy_config " + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Exchanges a login code for a session by posting it with channel, stored product id, device
     * id, SDK version, package name, app version and oaid. The response is not parsed here: the
     * raw string goes to the listener, which must read and store the login result itself, and this
     * method touches no SPUtils value. A null listener is allowed; the request still runs and the
     * outcome is only logged.
     */
    public void wechatLogin(final Context context, final String code, final OnHttpListener listener) {
        Log.e("wechat_login", "wechatLogin code " + code);
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/weChatLogin");
        Map<String, String> map = new HashMap<>();
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("code", code);
        // The product id comes from SPUtils, so wechatConfig or appInterface should have stored it
        // first; otherwise the stored value is sent unchanged.
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("packageName", context.getPackageName());
        map.put("versionNumber", Utils.getInstance().getVersion(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        Log.d("wechat_login", "微信登录入参 " + GsonUtil.objectToString(map));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("wechat_login", "微信登录onSuccess " + result);
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("wechat_login", "微信登录onError " + ex.toString());
                if (listener != null) {
                    listener.onError(ex);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Ends the session by posting with the stored token in a header and no body. On code 0 it
     * wipes the login state and posts one successful LogoutResultEvent. The refresh codes call
     * refreshToken instead of posting an event. Every other code, an unparseable body and a
     * network error each post one failed event with the same fixed text.
     */
    public void logout(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/logout");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("leon_log", "logout " + result);
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null) {
                    if (baseResult.getCode() == 0) {
                        // The vip flag, the login flag and six user fields are cleared before the
                        // event is posted. Subscribers that read SPUtils while handling
                        // LogoutResultEvent therefore already see the logged-out values. Clearing
                        // the user id also makes a later refreshToken return early, since it sends
                        // nothing without one.
                        SPUtils.getInstance(context).setVip(false);
                        SPUtils.getInstance(context).setLoginSuccess(false);
                        SPUtils.getInstance(context).setUserToken(null);
                        SPUtils.getInstance(context).setUserId(null);
                        SPUtils.getInstance(context).setUserAvatar(null);
                        SPUtils.getInstance(context).setUserName(null);
                        SPUtils.getInstance(context).setUserRefreshToken(null);
                        SPUtils.getInstance(context).setUserRemark(null);
                        EventBus.getDefault().post(new LogoutResultEvent(true, "退出登录成功"));
                    } else if (10020 == baseResult.getCode() || 10021 == baseResult.getCode()) {
                        // On the refresh codes the local login state is kept, so the user stays
                        // logged in locally while a new token is fetched.
                        refreshToken(context);
                    } else {
                        EventBus.getDefault().post(new LogoutResultEvent(false, "退出登录失败"));
                    }
                } else {
                    EventBus.getDefault().post(new LogoutResultEvent(false, "退出登录失败"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("leon_log", "logout " + ex.toString());
                EventBus.getDefault().post(new LogoutResultEvent(false, "退出登录失败"));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Deletes the account at the logoff endpoint with the token header and no body. Its handling
     * mirrors logout: code 0 clears the same vip flag, login flag and six user fields, then posts
     * a successful LogoffResultEvent. The refresh codes call refreshToken, and every other outcome
     * posts a failed LogoffResultEvent.
     */
    public void logoff(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/logoff");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("leon_log", "logoff " + result);
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null) {
                    if (baseResult.getCode() == 0) {
                        // State is cleared before the event, as in logout, so a screen reacting to
                        // a successful LogoffResultEvent finds no stored token, user id or vip
                        // flag.
                        SPUtils.getInstance(context).setVip(false);
                        SPUtils.getInstance(context).setLoginSuccess(false);
                        SPUtils.getInstance(context).setUserToken(null);
                        SPUtils.getInstance(context).setUserId(null);
                        SPUtils.getInstance(context).setUserAvatar(null);
                        SPUtils.getInstance(context).setUserName(null);
                        SPUtils.getInstance(context).setUserRefreshToken(null);
                        SPUtils.getInstance(context).setUserRemark(null);
                        EventBus.getDefault().post(new LogoffResultEvent(true, "注销账号成功"));
                    } else if (10020 == baseResult.getCode() || 10021 == baseResult.getCode()) {
                        refreshToken(context);
                    } else {
                        EventBus.getDefault().post(new LogoffResultEvent(false, "注销账户失败"));
                    }
                } else {
                    EventBus.getDefault().post(new LogoffResultEvent(false, "注销账户失败"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("leon_log", "logoff " + ex.toString());
                EventBus.getDefault().post(new LogoffResultEvent(false, "注销账户失败"));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Submits user feedback: the three user-supplied fields plus product id, package, channel,
     * device id, SDK version and oaid as JSON. Code 0 posts a successful FeedbackResultEvent.
     * Every failure (other code, null parse, network error) posts one failed event. The refresh
     * codes call refreshToken and post nothing, so a screen waiting for the event gets none in
     * that branch.
     */
    public void feedback(final Context context, String feedbackContennt, String type, String contactInformation) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/appUser/feedback/save");
        Map<String, String> map = new HashMap<>();
        map.put("contactInformation", contactInformation);
        map.put("feedbackContennt", feedbackContennt);
        map.put("type", type);
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("packageName", context.getPackageName());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        // The map keys are the field names the server receives, so they must be kept exactly as
        // written here and in the overload below.
        map.put("deviceVesrion", DeviceUtils.getSDKVersionName());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        Log.d("feed_back", GsonUtil.objectToString(map));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("leon_log", "feed_back " + result);
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null) {
                    if (baseResult.getCode() == 0) {
                        EventBus.getDefault().post(new FeedbackResultEvent(true, "提交反馈成功"));
                    } else if (10020 == baseResult.getCode() || 10021 == baseResult.getCode()) {
                        refreshToken(context);
                    } else {
                        EventBus.getDefault().post(new FeedbackResultEvent(false, "提交反馈失败"));
                    }
                } else {
                    EventBus.getDefault().post(new FeedbackResultEvent(false, "提交反馈失败"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("leon_log", "feed_back " + ex.toString());
                EventBus.getDefault().post(new FeedbackResultEvent(false, "提交反馈失败"));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Same request and handling as the four-argument feedback, with one more field, picUrl. The
     * two overloads post to the same endpoint and build identical maps apart from that key, so a
     * change to one map usually belongs in both.
     */
    public void feedback(final Context context, String feedbackContennt, String type, String contactInformation, String picUrl) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/appUser/feedback/save");
        Map<String, String> map = new HashMap<>();
        map.put("contactInformation", contactInformation);
        map.put("feedbackContennt", feedbackContennt);
        map.put("type", type);
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("packageName", context.getPackageName());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVesrion", DeviceUtils.getSDKVersionName());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("picUrl", picUrl);
        Log.d("feed_back", GsonUtil.objectToString(map));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("leon_log", "feed_back " + result);
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null) {
                    if (baseResult.getCode() == 0) {
                        EventBus.getDefault().post(new FeedbackResultEvent(true, "提交反馈成功"));
                    } else if (10020 == baseResult.getCode() || 10021 == baseResult.getCode()) {
                        refreshToken(context);
                    } else {
                        EventBus.getDefault().post(new FeedbackResultEvent(false, "提交反馈失败"));
                    }
                } else {
                    EventBus.getDefault().post(new FeedbackResultEvent(false, "提交反馈失败"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("leon_log", "feed_back " + ex.toString());
                EventBus.getDefault().post(new FeedbackResultEvent(false, "提交反馈失败"));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Asks for the guide-page configuration by package name alone, with no token. Code 0 posts a
     * successful GuideEvent with the data. Any other code, including 10020 and 10021, a body that
     * parses to nothing, and a network error all post GuideEvent(false, null). Each success or
     * error callback therefore posts exactly one event, and no token refresh happens here.
     */
    public void guideConfig(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getBootPageLink");
        Map<String, String> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("guide_config", result);
                GuideConfigResult guideConfigResult = GsonUtil.stringToObject(result, GuideConfigResult.class);
                if (guideConfigResult != null && guideConfigResult.getCode() == 0) {
                    EventBus.getDefault().post(new GuideEvent(true, guideConfigResult.getData()));
                } else {
                    EventBus.getDefault().post(new GuideEvent(false, null));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("guide_config", ex.toString());
                EventBus.getDefault().post(new GuideEvent(false, null));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Loads the purchasable vip packages with the token header, package name and channel. Before
     * posting VipEvent it picks which packages start selected in the list. A null parse or network
     * error posts VipEvent(null, false). The refresh codes call refreshToken and post no event.
     */
    public void vipList(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getAppConfigMembersPricePackage");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        Map<String, String> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("vip_list", result);
                VipResult vipResult = GsonUtil.stringToObject(result, VipResult.class);
                if (vipResult != null) {
                    if (vipResult.getCode() == 0) {
                        // The flag records whether any package had isRecommend equal to "1", so
                        // the first-item fallback below runs only when none did.
                        boolean isDefaultSelect = false;
                        // Each package whose isRecommend is "1" is selected, so with values "0",
                        // "1", "1" both the second and third end up selected. With values "0",
                        // "1", "0" only the second does.
                        for (Vip vip : vipResult.getData()) {
                            if (vip.getIsRecommend().equals("1")) {
                                vip.setSelected(true);
                                isDefaultSelect = true;
                            }
                        }
                        // With no recommended package, the first one is selected. For values "0",
                        // "0" the first package is marked, so the list always posts with at least
                        // one selection.
                        if (!isDefaultSelect) {
                            vipResult.getData().get(0).setSelected(true);
                        }
                        EventBus.getDefault().post(new VipEvent(vipResult.getData(), true));
                    } else if (10020 == vipResult.getCode() || 10021 == vipResult.getCode()) {
                        refreshToken(context);
                    }
                } else {
                    EventBus.getDefault().post(new VipEvent(null, false));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("vip_list", ex.toString());
                EventBus.getDefault().post(new VipEvent(null, false));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Creates a wechat payment order for package id and posts the outcome as WechatPayOrderEvent.
     * Unlike most endpoints here, success is code 200, not 0. The body also carries the stored
     * bdDid and, as siteId, the ad app id that appInterface saved. A null parse posts a fixed
     * server-error event and a network error posts the throwable text. The refresh codes call
     * refreshToken.
     */
    public void wechatPayOrder(final Context context, long id) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/wx/pay/createOrderByConfig");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("id", id);
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("bdDid", SPUtils.getInstance(context).getAdSparkBdDid());
        map.put("apiKey", "YOUR_API_KEY");
        map.put("siteId", SPUtils.getInstance(context).getGromoreAppId());
        // The JSON string is built once and used both for the log line and as the body, so the
        // logged payload matches what is sent.
        String post = GsonUtil.objectToString(map);
        Log.d("wechat_pay_order", post);
        params.setBodyContent(post);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("wechat_pay_order", result);
                WxPayInfoResult wxPayInfoResult = GsonUtil.stringToObject(result, WxPayInfoResult.class);
                if (wxPayInfoResult != null) {
                    // Code 200 is the success value for this endpoint; a 0 from the server would
                    // not match and would post nothing.
                    if (200 == wxPayInfoResult.getCode()) {
                        EventBus.getDefault().post(new WechatPayOrderEvent(true, "成功", wxPayInfoResult.getData()));
                    } else if (10020 == wxPayInfoResult.getCode() || 10021 == wxPayInfoResult.getCode()) {
                        refreshToken(context);
                    }
                } else {
                    EventBus.getDefault().post(new WechatPayOrderEvent(false, "服务器错误", null));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("wechat_pay_order", ex.toString());
                EventBus.getDefault().post(new WechatPayOrderEvent(false, ex.toString(), null));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Creates an alipay order for package id with the same fields as wechatPayOrder and posts
     * AliPayOrderEvent. Success is likewise code 200. A null parse gives a fixed server-error
     * event, a network error gives the throwable text, and the refresh codes call refreshToken.
     */
    public void aliPayOrder(final Context context, long id) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/alipay/appAilPay");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("id", id);
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("bdDid", SPUtils.getInstance(context).getAdSparkBdDid());
        map.put("apiKey", "YOUR_API_KEY");
        map.put("siteId", SPUtils.getInstance(context).getGromoreAppId());
        String post = GsonUtil.objectToString(map);
        Log.d("alipay_order", post);
        params.setBodyContent(post);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("alipay_order", result);
                AliPayResult aliPayResult = GsonUtil.stringToObject(result, AliPayResult.class);
                if (aliPayResult != null) {
                    if (200 == aliPayResult.getCode()) {
                        EventBus.getDefault().post(new AliPayOrderEvent(true, "成功", aliPayResult.getData()));
                    } else if (10020 == aliPayResult.getCode() || 10021 == aliPayResult.getCode()) {
                        refreshToken(context);
                    }
                } else {
                    EventBus.getDefault().post(new AliPayOrderEvent(false, "服务器错误", null));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("alipay_order", ex.toString());
                EventBus.getDefault().post(new AliPayOrderEvent(false, ex.toString(), null));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Gets the oaid setup for this package. On code 0 it hands the returned url to
     * OaidUtils.initOaid and does nothing else here. On any other code, a null parse or a network
     * error, it falls back to reading the oaid locally through DeviceIdentifier. The fallback then
     * stores it, registers the app with saveAppInfo, runs AppUtils.appShield and posts
     * SplashOaidEvent so the splash flow can move on.
     */
    public void oaidConfig(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getOaIdContent");
        Map<String, String> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("oaid_config", result);
                OaidConfigResult oaidConfigResult = GsonUtil.stringToObject(result, OaidConfigResult.class);
                if (oaidConfigResult != null) {
                    if (oaidConfigResult.getCode() == 0) {
                        // Only this branch skips the SplashOaidEvent post in this method, so
                        // whatever continues the splash flow after initOaid has to come from
                        // OaidUtils.
                        String link = oaidConfigResult.getData().getUrl();
                        OaidUtils.getInstance().initOaid(context, link);
                    } else {
                        // The oaid is stored before saveAppInfo runs because saveAppInfo reads it
                        // back from SPUtils as fileId. Swapping the order would register the app
                        // with the previous stored oaid.
                        String oaid = DeviceIdentifier.getOAID(context);
                        Log.d("oaid_config", "1 " + oaid);
                        SPUtils.getInstance(context).setOaid(oaid);
                        // The same four-step fallback appears three times in this method: for a
                        // non-zero code, a null parse and a network error. The three copies have
                        // to stay identical so every failure path leaves the same state and posts
                        // the event.
                        HttpUtils.getInstance().saveAppInfo(context);
                        AppUtils.getInstance().appShield(context);
                        EventBus.getDefault().post(new SplashOaidEvent());
                    }
                } else {
                    String oaid = DeviceIdentifier.getOAID(context);
                    Log.d("oaid_config", "2 " + oaid);
                    SPUtils.getInstance(context).setOaid(oaid);
                    HttpUtils.getInstance().saveAppInfo(context);
                    AppUtils.getInstance().appShield(context);
                    EventBus.getDefault().post(new SplashOaidEvent());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                String oaid = DeviceIdentifier.getOAID(context);
                Log.d("oaid_config", "3 " + oaid);
                SPUtils.getInstance(context).setOaid(oaid);
                HttpUtils.getInstance().saveAppInfo(context);
                AppUtils.getInstance().appShield(context);
                EventBus.getDefault().post(new SplashOaidEvent());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fetches the ad-slot configuration and writes each slot's id and show flag into SPUtils by
     * slot position. The oaid is sent twice, as personnel and as fileId, together with device id,
     * channel, ad app id, app version and SDK version. The full list is also stored. AdConfigEvent
     * is posted after every success callback, whatever the code, and after a network error, so
     * listeners always get a signal to continue.
     */
    public void adConfig(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getAdLocationConfigurationInformation");
        Map<String, String> map = new HashMap<>();
        map.put("personnel", SPUtils.getInstance(context).getOaid());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("appId", SPUtils.getInstance(context).getGromoreAppId());
        map.put("version", Utils.getInstance().getVersion(context));
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        // The userId key is added only when a user id is stored, so a device with no login sends
        // no userId field at all instead of an empty one.
        if (!TextUtils.isEmpty(SPUtils.getInstance(context).getUserId())) {
            map.put("userId", SPUtils.getInstance(context).getUserId());
        }
        Log.e("ad_config", GsonUtil.objectToString(map));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("ad_config", result);
                AdConfigResult adConfigResult = GsonUtil.stringToObject(result, AdConfigResult.class);
                if (adConfigResult != null) {
                    if (adConfigResult.getCode() == 0) {
                        // A null or empty list skips the position loop but still reaches
                        // setAdConfigList below, so the stored list is replaced by that null or
                        // empty value while the per-slot fields keep their previous values.
                        List<AdConfig> adConfigList = adConfigResult.getData();
                        if (adConfigList != null && adConfigList.size() > 0) {
                            for (AdConfig adConfig : adConfigList) {
                                int position = adConfig.getPosition();
                                // Each position number picks one group of SPUtils setters. A
                                // position missing from the switch is skipped but stays in the
                                // stored list. Positions 10 and 15 both write the splash-second
                                // fields, so the later one in the list wins. With 10 (id A, shown)
                                // before 15 (id B, hidden), the second splash ends up B and
                                // hidden; with 15 first, it ends up A and shown.
                                switch (position) {
                                    case 1:
                                        SPUtils.getInstance(context).setSplashAdId(adConfig.getAdSpaceId());
                                        SPUtils.getInstance(context).setSplashAdShow(adConfig.isAdShow());
                                        break;
                                    case 10:
                                        SPUtils.getInstance(context).setBackgroundFlashAdId(adConfig.getAdSpaceId());
                                        SPUtils.getInstance(context).setBackgroundFlashAdShow(adConfig.isAdShow());
                                        SPUtils.getInstance(context).setSplashSecondAdShow(adConfig.isAdShow());
                                        SPUtils.getInstance(context).setSplashSecondAdId(adConfig.getAdSpaceId());
                                        break;
                                    case 15:
                                        SPUtils.getInstance(context).setSplashSecondAdShow(adConfig.isAdShow());
                                        SPUtils.getInstance(context).setSplashSecondAdId(adConfig.getAdSpaceId());
                                        break;
                                    case 12:
                                        SPUtils.getInstance(context).setHomeFlashAdId(adConfig.getAdSpaceId());
                                        SPUtils.getInstance(context).setHomeFlashAdShow(adConfig.isAdShow());
                                        break;
                                    case 3:
                                        SPUtils.getInstance(context).setBackgroudAd(adConfig.getAdSpaceId());
                                        SPUtils.getInstance(context).setBackgroundAdShow(adConfig.isAdShow());
                                        // Position 3 also stores getAdOpenTimeSeconds, and
                                        // position 17 stores getShowTime. These are the only
                                        // positions that save a timing value besides id and show
                                        // flag.
                                        SPUtils.getInstance(context).setBackgroundAdTime(adConfig.getAdOpenTimeSeconds());
                                        break;
                                    case 19:
                                        SPUtils.getInstance(context).setBackgroudSecondAd(adConfig.getAdSpaceId());
                                        SPUtils.getInstance(context).setBackgroundSecondAdShow(adConfig.isAdShow());
                                        break;
                                    case 4:
                                        SPUtils.getInstance(context).setTabChangeAdId(adConfig.getAdSpaceId());
                                        SPUtils.getInstance(context).setTabChangeAdShow(adConfig.isAdShow());
                                        break;
                                    case 16:
                                        SPUtils.getInstance(context).setExitAppAdId(adConfig.getAdSpaceId());
                                        SPUtils.getInstance(context).setExitAppAdShow(adConfig.isAdShow());
                                        break;
                                    case 17:
                                        SPUtils.getInstance(context).setAppLooperAdId(adConfig.getAdSpaceId());
                                        SPUtils.getInstance(context).setAppLooperAdShow(adConfig.isAdShow());
                                        SPUtils.getInstance(context).setAppLooperAdTime(adConfig.getShowTime());
                                        break;
                                    case 5:
                                        SPUtils.getInstance(context).setControlAdId(adConfig.getAdSpaceId());
                                        SPUtils.getInstance(context).setControlAdShow(adConfig.isAdShow());
                                        break;
                                    case 6:
                                        SPUtils.getInstance(context).setXinXiLiuAdId(adConfig.getAdSpaceId());
                                        SPUtils.getInstance(context).setXinXiLiuAdShow(adConfig.isAdShow());
                                        break;
                                    case 7:
                                        SPUtils.getInstance(context).setXinXiLiu2AdId(adConfig.getAdSpaceId());
                                        SPUtils.getInstance(context).setXinXiLiu2AdShow(adConfig.isAdShow());
                                        break;
                                }
                                Log.d("ad_config", GsonUtil.objectToString(adConfig));
                            }
                        }
                        // The whole list is stored after the per-slot writes, so code that reads
                        // the list and code that reads single slots see data from the same
                        // response.
                        SPUtils.getInstance(context).setAdConfigList(adConfigList);
                        // Fetched again after the review reward: the screens close the review offer.
                        if (SPUtils.getInstance(context).getMarketCommented()) {
                            // This event is posted before the general AdConfigEvent below, so a
                            // subscriber to both receives this one first. It depends on the
                            // marketCommented flag that expireStatus stores.
                            EventBus.getDefault().post(new MarketCommentAdConfigEvent());
                        }
                    } else if (10020 == adConfigResult.getCode() || 10021 == adConfigResult.getCode()) {
                        refreshToken(context);
                    }
                }
                // The post sits outside the code check, so it also fires for a non-zero code, a
                // refresh code or a body that parses to nothing. Screens waiting on it are never
                // left hanging after a response.
                EventBus.getDefault().post(new AdConfigEvent());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors post the same AdConfigEvent as success, so subscribers cannot
                // tell from the event alone whether new values were stored.
                EventBus.getDefault().post(new AdConfigEvent());
                Log.e("ad_config", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Registers this install with the server: product id, package, device id, SDK version, app
     * version, channel and oaid. The response is only checked for the two refresh codes; any other
     * result is logged and dropped. It is called from the oaid fallback right after the oaid is
     * stored, so fileId carries the fresh value.
     */
    public void saveAppInfo(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/saveAppUserInfo");
        Map<String, String> map = new HashMap<>();
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("packageName", context.getPackageName());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("versionNumber", Utils.getInstance().getVersion(context));
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        String post = GsonUtil.objectToString(map);
        Log.d("save_app_info", post);
        params.setBodyContent(post);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("save_app_info", result);
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null && (10020 == baseResult.getCode() || 10021 == baseResult.getCode())) {
                    refreshToken(context);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("save_app_info", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Replaces the stored token and refresh token using the stored user id and package name. With
     * no user id, for example right after logout cleared it, the method returns before sending
     * anything. Only code 0 changes state; everything else is logged. It does not react to 10020
     * or 10021 itself, so a refresh that gets those codes does not start another refresh, and the
     * request that triggered it is not repeated.
     */
    public void refreshToken(final Context context) {
        String userId = SPUtils.getInstance(context).getUserId();
        Log.d("refresh_token", "userId " + userId);
        if (TextUtils.isEmpty(userId))
            return;
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/refreshToken");
        Map<String, String> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("userId", SPUtils.getInstance(context).getUserId());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("refresh_token", result);
                RefreshTokenResult refreshTokenResult = GsonUtil.stringToObject(result, RefreshTokenResult.class);
                if (refreshTokenResult != null) {
                    if (refreshTokenResult.getCode() == 0) {
                        // The new token is saved before the refresh token. Both come from the same
                        // data object, so a response without data cannot save one and skip the
                        // other.
                        SPUtils.getInstance(context).setUserToken(refreshTokenResult.getData().getToken());
                        SPUtils.getInstance(context).setUserRefreshToken(refreshTokenResult.getData().getRefreshToken());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("refresh_token", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Posts with the token header to the over-time endpoint. The response is parsed only to spot
     * the two refresh codes; nothing is stored and no event or listener is involved.
     */
    public void vipOverTime(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getOverTime");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("vip_over_time", result);
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null && (10020 == baseResult.getCode() || 10021 == baseResult.getCode())) {
                    refreshToken(context);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("vip_over_time", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Reads the user's vip state with the token header. On code 0 it saves the member flag and end
     * time. After that the listener gets the raw response, whatever the code, and VipResultEvent
     * is posted. The network-error path also calls the listener and posts the event, so each
     * success or error callback produces exactly one VipResultEvent.
     */
    public void vipInfo(final Context context, final OnHttpListener listener) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/vipInfo");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("vip_info", result);
                VipInfoResult vipInfoResult = GsonUtil.stringToObject(result, VipInfoResult.class);
                if (vipInfoResult != null) {
                    if (vipInfoResult.getCode() == 0) {
                        // The stores happen before the listener call and the event post, so both
                        // already see the new member flag and end time in SPUtils.
                        SPUtils.getInstance(context).setVip(vipInfoResult.getData().isMember());
                        SPUtils.getInstance(context).setVipEndTime(vipInfoResult.getData().getTime());
                    }
                }
                // The refresh check runs separately from the code-0 branch, and the listener and
                // event still follow it, so a caller receives the raw response even when a refresh
                // is under way.
                if (vipInfoResult != null && (10020 == vipInfoResult.getCode() || 10021 == vipInfoResult.getCode())) {
                    refreshToken(context);
                }
                if (listener != null) {
                    listener.onSuccess(result);
                }
                EventBus.getDefault().post(new VipResultEvent());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("vip_info", ex.toString());
                if (listener != null) {
                    listener.onError(ex);
                }
                EventBus.getDefault().post(new VipResultEvent());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Gets app details by package name and, on code 0, saves getRegisterCode through setBeiAnHao.
     * The refresh codes trigger refreshToken; other outcomes are only logged, and no event or
     * listener is used.
     */
    public void appInfo(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getAppInfo");
        Map<String, String> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("app_info", result);
                AppInfoResult appInfoResult = GsonUtil.stringToObject(result, AppInfoResult.class);
                if (appInfoResult != null) {
                    if (appInfoResult.getCode() == 0) {
                        SPUtils.getInstance(context).setBeiAnHao(appInfoResult.getData().getRegisterCode());
                    }
                }
                if (appInfoResult != null && (10020 == appInfoResult.getCode() || 10021 == appInfoResult.getCode())) {
                    refreshToken(context);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("app_info", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Creates a wechat order at the same endpoint and with the same fields as wechatPayOrder, but
     * returns the raw response to the listener instead of posting an event. The listener is called
     * on every success callback, after the refresh check, so it also receives 10020 or 10021
     * responses and must read the code itself. Network errors go to listener.onError.
     */
    public void wechatOrder(final Context context, long id, final OnHttpListener listener) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/wx/pay/createOrderByConfig");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("id", id);
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("bdDid", SPUtils.getInstance(context).getAdSparkBdDid());
        map.put("apiKey", "YOUR_API_KEY");
        map.put("siteId", SPUtils.getInstance(context).getGromoreAppId());
        Log.d("wechat_order", GsonUtil.objectToString(map));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("wechat_order", result);
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null && (10020 == baseResult.getCode() || 10021 == baseResult.getCode())) {
                    refreshToken(context);
                }
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("wechat_order", ex.toString());
                if (listener != null) {
                    listener.onError(ex);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Alipay counterpart of wechatOrder: same endpoint and fields as aliPayOrder, raw result to
     * the listener. The refresh check runs first, then the response is logged and passed on. The
     * listener sees every response, including the refresh codes, and gets onError on network
     * failure.
     */
    public void alipayOrder(final Context context, long id, final OnHttpListener listener) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/alipay/appAilPay");
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("id", id);
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("bdDid", SPUtils.getInstance(context).getAdSparkBdDid());
        map.put("apiKey", "YOUR_API_KEY");
        map.put("siteId", SPUtils.getInstance(context).getGromoreAppId());
        String post = GsonUtil.objectToString(map);
        Log.d("alipay_order", post);
        params.setBodyContent(post);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null && (10020 == baseResult.getCode() || 10021 == baseResult.getCode())) {
                    refreshToken(context);
                }
                Log.d("alipay_pay", result);
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("alipay_pay", ex.toString());
                if (listener != null) {
                    listener.onError(ex);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Loads feature switches for this install, with the oaid sent as personnel, and applies three
     * of them by scene number. Scene 5 stores whether to initialize the ad SDK, scene 11 goes to
     * ShieldUtils as the screenshot and recording permission, and scene 0 stores whether the guide
     * vip screen shows. Other scenes are ignored, and nothing happens unless the code is 0 and the
     * list is non-empty.
     */
    public void getFeatureList(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getfeatureList");
        Map<String, String> map = new HashMap<>();
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("packageName", context.getPackageName());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("versionNumber", Utils.getInstance().getVersion(context));
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("personnel", SPUtils.getInstance(context).getOaid());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("feature_list", result);
                FeatureResult featureResult = GsonUtil.stringToObject(result, FeatureResult.class);
                if (featureResult != null && featureResult.getCode() == 0) {
                    if (featureResult.getData().size() > 0) {
                        for (Feature feature : featureResult.getData()) {
                            // The same scene may appear more than once; each entry is applied in
                            // order, so the last entry for a scene decides the stored value.
                            switch (feature.getScene()) {
                                case 5:
                                    Log.e("feature_list", "是否初始化AdSDK " + feature.isShow());
                                    SPUtils.getInstance(context).setAdSDKInit(feature.isShow());
                                    break;
                                case 11:
                                    // Unlike the other two scenes, this value goes to ShieldUtils
                                    // rather than SPUtils.
                                    ShieldUtils.getInstance().setAllowScreenshotRecord(feature.isShow());
                                    break;
                                case 0:
                                    SPUtils.getInstance(context).setGuideVipShow(feature.isShow());
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("feature_list", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Reports whether a vpn or the second flag was detected, alongside the usual device and app
     * fields. On code 0 it marks the report as sent in SPUtils and re-runs adConfig, so ad
     * settings are fetched again after the report. SplashVpnEvent is posted only when isVpn is
     * false, on both success and error. A call with isVpn true therefore never posts it.
     */
    public void vpn(final Context context, final boolean isVpn, boolean isTwoDot) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/upDate/vpnAndTwoDot");
        Map<String, String> map = new HashMap<>();
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("packageName", context.getPackageName());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("versionNumber", Utils.getInstance().getVersion(context));
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        // A flag is added only when true, and a false flag leaves the key out rather than sending
        // "0". For example, isVpn false with isTwoDot true sends isTwoDot "1" and no isVpn key.
        if (isVpn) {
            map.put("isVpn", "1");
        }
        if (isTwoDot) {
            map.put("isTwoDot", "1");
        }
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("app_vpn", result);
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null && baseResult.getCode() == 0) {
                    SPUtils.getInstance(context).setVpnHttpUp(true);
                    // adConfig starts a second request whose AdConfigEvent arrives later, separate
                    // from the SplashVpnEvent posted below.
                    adConfig(context);
                }
                // With isVpn false the event lets the splash flow continue; with isVpn true the
                // caller is expected not to wait for it, since none is posted.
                if (!isVpn) {
                    EventBus.getDefault().post(new SplashVpnEvent());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("app_vpn", ex.toString());
                if (!isVpn) {
                    EventBus.getDefault().post(new SplashVpnEvent());
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Loads the app-level ids for this package, channel and device and stores them in SPUtils,
     * where later requests read product id and ad app id. It then picks the blocked-app list that
     * matches the current channel. SplashAppInterfaceEvent is posted after every success callback,
     * whatever the code, and after a network error, so the splash flow always continues.
     */
    public void appInterface(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getAppInteface");
        Map<String, String> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        String post = GsonUtil.objectToString(map);
        Log.e("app_interface", post);
        params.setBodyContent(post);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("app_interface", result);
                AppInterfaceResult appInterfaceResult = GsonUtil.stringToObject(result, AppInterfaceResult.class);
                if (appInterfaceResult != null) {
                    if (appInterfaceResult.getCode() == 0) {
                        // Product id is also written by wechatConfig, so whichever response is
                        // handled last decides the stored value.
                        SPUtils.getInstance(context).setProductId(appInterfaceResult.getData().getProductId());
                        SPUtils.getInstance(context).setGromoreAppId(appInterfaceResult.getData().getAppId());
                        SPUtils.getInstance(context).setAdsparkId(appInterfaceResult.getData().getAdSparkId());
                        SPUtils.getInstance(context).setUmengAppId(appInterfaceResult.getData().getUmAppId());
                        SPUtils.getInstance(context).setVivoAppId(appInterfaceResult.getData().getVivoAppId());
                        SPUtils.getInstance(context).setWxAppId(appInterfaceResult.getData().getWxAppID());
                        SPUtils.getInstance(context).setWxAppSecret(appInterfaceResult.getData().getWxAppSecret());
                        SPUtils.getInstance(context).setRegisterCode(appInterfaceResult.getData().getRegisterCode());
                        SPUtils.getInstance(context).setEmail(appInterfaceResult.getData().getMailbox());
                        // 按渠道取屏蔽应用列表
                        if (appInterfaceResult.getData().getAppShieldEntity() != null) {
                            List<String> appShieldList = null;
                            // The channel name is the switch key, so it must not be null here,
                            // since a switch on a null String throws. A channel not listed, for
                            // example "other", leaves the list null.
                            switch (Utils.getInstance().getChannelName(context)) {
                                case "huawei":
                                    appShieldList = appInterfaceResult.getData().getAppShieldEntity().getHuawei();
                                    break;
                                case "vivo":
                                    appShieldList = appInterfaceResult.getData().getAppShieldEntity().getVivo();
                                    break;
                                case "oppo":
                                    appShieldList = appInterfaceResult.getData().getAppShieldEntity().getOppo();
                                    break;
                                case "xiaomi":
                                    appShieldList = appInterfaceResult.getData().getAppShieldEntity().getXiaomi();
                                    break;
                                case "rongyao":
                                    appShieldList = appInterfaceResult.getData().getAppShieldEntity().getRongyao();
                                    break;
                                case "qq":
                                    appShieldList = appInterfaceResult.getData().getAppShieldEntity().getQq();
                                    break;
                            }
                            // A null or empty list only logs. The previously stored blocked-app
                            // list stays as it was instead of being cleared.
                            if (appShieldList != null && appShieldList.size() > 0) {
                                Log.d("app_shield", "appInterface appShieldList size " + appShieldList.size());
                                SPUtils.getInstance(context).setAppShield(appShieldList);
                            } else {
                                Log.e("app_shield", "appInterface appShieldList is null");
                            }
                        }
                    }
                }
                // Posted outside the code checks, so a non-zero code or a body that parses to
                // nothing still releases whatever waits on this event.
                EventBus.getDefault().post(new SplashAppInterfaceEvent());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("app_interface", ex.toString());
                EventBus.getDefault().post(new SplashAppInterfaceEvent());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Fetches a file list for this package and stores the name of the first entry as the apk url.
     * A null or empty list leaves the stored url unchanged. Only the error path posts SysPdfEvent,
     * carrying the throwable text.
     */
    public void apkUrl(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getSysPdf");
        Map<String, String> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("sys_pdf", result);
                SysPdfResult sysPdfResult = GsonUtil.stringToObject(result, SysPdfResult.class);
                if (sysPdfResult != null) {
                    if (sysPdfResult.getCode() == 0) {
                        if (sysPdfResult.getData() != null && sysPdfResult.getData().size() > 0) {
                            SPUtils.getInstance(context).setApkUrl(sysPdfResult.getData().get(0).getName());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("sys_pdf", ex.toString());
                EventBus.getDefault().post(new SysPdfEvent(false, ex.toString(), null));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Reports the given package names with channel and oaid. The map holds Object values, so the
     * list is sent as a JSON array rather than a string. On code 0 it re-runs adConfig so the ad
     * settings are fetched again after the report; any other outcome is only logged.
     */
    public void appShield(final Context context, List<String> packageNames) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/saveShieldUser");
        Map<String, Object> map = new HashMap<>();
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("packageNames", packageNames);
        String post = GsonUtil.objectToString(map);
        params.setBodyContent(post);
        params.addHeader("Content-Type", "application/json");
        Log.d("app_shield", "入参 " + post);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("app_shield", result);
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null && baseResult.getCode() == 0) {
                    adConfig(context);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("app_shield", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Reads scene settings with a GET carrying device id, oaid, package and channel. Each entry is
     * handled by type and then scene type. Only type 1 changes state: scene type 1 stores six
     * values for the market-comment scene, 2 stores the float id and status, and 3 stores the
     * fixed-menu id and status. Types 2 and 3, scene type 4 and any other type only log or do
     * nothing.
     */
    public void sceneConfig(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/scene/info");
        params.addParameter("deviceId", DeviceUtils.getUniqueDeviceId());
        params.addParameter("fileId", SPUtils.getInstance(context).getOaid());
        params.addParameter("packageName", context.getPackageName());
        params.addParameter("channel", Utils.getInstance().getChannelName(context));
        Log.e("scene_info", "deviceId " + DeviceUtils.getUniqueDeviceId() + " , fileId" + SPUtils.getInstance(context).getOaid() + " , packageName " + context.getPackageName() + " , channel " + Utils.getInstance().getChannelName(context));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("scene_info", result);
                SceneConfigResult sceneConfigResult = GsonUtil.stringToObject(result, SceneConfigResult.class);
                if (sceneConfigResult != null && sceneConfigResult.getCode() == 0) {
                    for (SceneConfig sceneConfig : sceneConfigResult.getData()) {
                        switch (sceneConfig.getType()) {
                            case 2:
                                if (sceneConfig.getSceneType() == 1) {
                                    Log.d("1弹窗", "1");
                                }
                                if (sceneConfig.getSceneType() == 2) {
                                    Log.d("2浮标", "");
                                }
                                if (sceneConfig.getSceneType() == 3) {
                                    Log.d("3固定菜单", "");
                                }
                                if (sceneConfig.getSceneType() == 4) {
                                    Log.d("4无类型", "");
                                }
                                break;
                            case 3:
                                if (sceneConfig.getSceneType() == 1) {
                                    Log.d("1弹窗", "");
                                }
                                if (sceneConfig.getSceneType() == 2) {
                                    Log.d("2浮标", "");
                                }
                                if (sceneConfig.getSceneType() == 3) {
                                    Log.d("3固定菜单", "");
                                }
                                if (sceneConfig.getSceneType() == 4) {
                                    Log.d("4无类型", "");
                                }
                                break;
                            case 1:
                                // All six values come from one entry. If the list holds two
                                // type-1, scene-type-1 entries, the second overwrites the first.
                                if (sceneConfig.getSceneType() == 1) {
                                    //保存值
                                    SPUtils.getInstance(context).setAdSceneConfigId(sceneConfig.getId());
                                    SPUtils.getInstance(context).setAdSceneStatus(sceneConfig.getStatus());
                                    SPUtils.getInstance(context).setMarketCommentBenefit(sceneConfig.getBenefit());
                                    SPUtils.getInstance(context).setMarketCommentShowCount(sceneConfig.getFrequency());
                                    SPUtils.getInstance(context).setAdSceneLooperSecond(sceneConfig.getIntervalTime());
                                    SPUtils.getInstance(context).setMarketCommentDisTime(sceneConfig.getRemainTime());
                                }
                                if (sceneConfig.getSceneType() == 2) {
                                    Log.d("2浮标", "");
                                    SPUtils.getInstance(context).setAdSceneFloatId(sceneConfig.getId());
                                    SPUtils.getInstance(context).setAdSceneFloatStatus(sceneConfig.getStatus());
                                }
                                if (sceneConfig.getSceneType() == 3) {
                                    Log.d("3固定菜单", "");
                                    SPUtils.getInstance(context).setAdSceneFixedId(sceneConfig.getId());
                                    SPUtils.getInstance(context).setAdSceneFixedStatus(sceneConfig.getStatus());
                                }
                                if (sceneConfig.getSceneType() == 4) {
                                    Log.d("4无类型", "");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("scene_info", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Records one scene event for this device, sending device id, oaid and the given scene guide
     * id. The raw response or error goes to the listener if one is given; nothing is stored here.
     */
    public void sceneSave(final Context context, String sceneGuideId, final OnHttpListener listener) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/scene/data");
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("sceneGuideId", sceneGuideId);
        String post = GsonUtil.objectToString(map);
        params.setBodyContent(post);
        params.addHeader("Content-Type", "application/json");
        Log.d("scene_save", "入参 " + post);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("scene_save", result);
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("scene_save", ex.toString());
                if (listener != null) {
                    listener.onError(ex);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fetches the praise setting with the package name as the last path segment. On code 0 it
     * stores getData in SPUtils; any other outcome is only logged.
     */
    public void scenePraise(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/scene/praise/" + context.getPackageName());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("scene_praise", result);
                ScenePraiseResult scenePraiseResult = GsonUtil.stringToObject(result, ScenePraiseResult.class);
                if (scenePraiseResult != null && scenePraiseResult.getCode() == 0) {
                    SPUtils.getInstance(context).setMarketCommentPraise(scenePraiseResult.getData());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("scene_praise", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Asks with a GET whether the market-comment reward applies to this device, channel and
     * package. On code 0 the boolean is stored as marketCommented, the flag adConfig checks before
     * posting MarketCommentAdConfigEvent. Any other response leaves the flag unchanged.
     */
    public void expireStatus(final Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/scene/expire_status");
        params.addParameter("deviceId", DeviceUtils.getUniqueDeviceId());
        params.addParameter("fileId", SPUtils.getInstance(context).getOaid());
        params.addParameter("channel", Utils.getInstance().getChannelName(context));
        params.addParameter("packageName", context.getPackageName());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ExpireStatusResult expireStatusResult = GsonUtil.stringToObject(result, ExpireStatusResult.class);
                if (expireStatusResult != null && expireStatusResult.getCode() == 0) {
                    SPUtils.getInstance(context).setMarketCommented(expireStatusResult.isData());
                }
                Log.d("expire_status", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("expire_status", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Requests a news page from the external news endpoint with the given type, page and page size
     * passed through unchanged and is_filter fixed at 1. It needs no Context and reads no SPUtils
     * value. The raw response or error goes to the listener.
     */
    public void newsList(String type, int page, int pageSize, final OnHttpListener listener) {
        RequestParams params = new RequestParams("http://v.juhe.cn/toutiao/index");
        params.addParameter("key", "YOUR_JUHE_NEWS_KEY");
        params.addParameter("type", type);
        params.addParameter("page", page);
        params.addParameter("page_size", pageSize);
        params.addParameter("is_filter", 1);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("news_tab_list", "" + result);
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("news_tab_list", "" + ex.toString());
                if (listener != null) {
                    listener.onError(ex);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Queries the weather for a city name at Const.WEATHER_URL. This service reports success with
     * error_code 0 rather than code, and exactly one WeatherEvent is posted per success or error.
     * On failure the event text is the service's reason, or a fixed message when the body parses
     * to nothing, or the throwable text on a network error.
     */
    public void weatherQuery(String cityName) {
        Log.d("weather_query", "cityName " + cityName);
        RequestParams params = new RequestParams(Const.WEATHER_URL + "/simpleWeather/query");
        params.addParameter("city", cityName);
        params.addParameter("key", "YOUR_JUHE_WEATHER_KEY");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("weather_query", result);
                WeathResult weatherResult = GsonUtil.stringToObject(result, WeathResult.class);
                if (weatherResult != null && weatherResult.getError_code() == 0) {
                    // The forecast count is logged as 0 when the future list is null, so logging
                    // cannot throw on a response without forecasts.
                    Log.d("weather_query", "future " + (weatherResult.getResult().getFuture() != null ? weatherResult.getResult().getFuture().size() : 0));
                    EventBus.getDefault().post(new WeatherEvent(true, "成功", weatherResult.getResult()));
                } else {
                    EventBus.getDefault().post(new WeatherEvent(false, weatherResult != null ? weatherResult.getReason() : "天气查询失败", null));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("weather_query", ex.toString());
                EventBus.getDefault().post(new WeatherEvent(false, ex.toString(), null));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /*
     * 上传设备屏蔽
     * 1 无sim
     * 2 录屏
     * 3 开发者模式
     * 4 adb安装
     * 5 截屏监测
     * */
    public void equipmentShield(final Context context, int type) {
        // Ads are switched off and ShieldCloseAdEvent is posted before any network work. Screens
        // react at once, even if the upload below fails.
        ShieldUtils.getInstance().setShieldCloseAd(true);
        EventBus.getDefault().post(new ShieldCloseAdEvent());
        // Each known type sets its own upload flag in ShieldUtils. Any other type value sets none,
        // but the request is still sent with that type.
        switch (type) {
            case 1:
                Log.d("equipment_shield", "无sim卡");
                ShieldUtils.getInstance().setSimUpload(true);
                break;
            case 2:
                Log.d("equipment_shield", "录屏");
                ShieldUtils.getInstance().setScreenRecordUpload(true);
                break;
            case 3:
                Log.d("equipment_shield", "开发者模式监测");
                ShieldUtils.getInstance().setDevelopModeUpload(true);
                break;
            case 4:
                Log.d("equipment_shield", "ADB安装监测");
                ShieldUtils.getInstance().setAdbUpload(true);
                break;
            case 5:
                Log.d("equipment_shield", "截屏监测");
                ShieldUtils.getInstance().setScreenshotUpload(true);
                break;
        }
        Log.d("equipment_shield", "1 oaid is null " + TextUtils.isEmpty(SPUtils.getInstance(context).getOaid()));
        // A missing oaid is read locally and stored before the request. Detection can run before
        // oaidConfig has stored one, and the report then still carries an id when the device
        // provides one.
        if (TextUtils.isEmpty(SPUtils.getInstance(context).getOaid())) {
            String oaid = DeviceIdentifier.getOAID(context);
            SPUtils.getInstance(context).setOaid(oaid);
        }
        Log.d("equipment_shield", "2 oaid is null " + TextUtils.isEmpty(SPUtils.getInstance(context).getOaid()));
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/equipment/create");
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("channel", Utils.getInstance().getChannelName(context));
        // fileId is left out, not sent empty, when the oaid is still empty after the local read.
        if (!TextUtils.isEmpty(SPUtils.getInstance(context).getOaid())) {
            map.put("fileId", SPUtils.getInstance(context).getOaid());
        }
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        String post = GsonUtil.objectToString(map);
        Log.d("equipment_shield", post);
        params.setBodyContent(post);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("equipment_shield", result);
                Log.e("equipment_shield", "userAgree " + SPUtils.getInstance(context).getUserAgree());
                // adConfig is re-run only when getUserAgree is true. Before that, a successful
                // report changes nothing else, and an error is only logged.
                if (SPUtils.getInstance(context).getUserAgree()) {
                    adConfig(context);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("equipment_shield", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
