/*
 * Wraps the MoPub SDK's banner, interstitial, rewarded-video and native ads behind static methods
 * and reports Adjust events along the way. init stores the Activity and, once the SDK finishes
 * initializing, builds the interstitial and native loaders and the rewarded-video listener, then
 * calls the caller's listener. Most methods return early while activity is null, so init must come
 * first, and destroy puts them back into that state. SDK callbacks keep the ads stocked:
 * interstitials reload on dismiss, rewarded videos reload on close, and the failure flags let the
 * next show call start a fresh load. Native ads queue up as they load, are rendered oldest first,
 * and are then kept until destroy releases them.
 */
package com.pelmezo.mylibrary;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.GooglePlayServicesRewardedVideo;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.Set;

/**
 * description: 这是一个mopub的广告封装类
 */
public class AdCode {

    //广告id
    public static String BANNER_AD = KernelId.BANNER_AD;//轮播广告

    public static String REWARDED_VIDEOS_AD = KernelId.REWARDED_VIDEOS_AD;//激励视频广告

    /**
     * Besides naming the interstitial, init passes this id to SdkConfiguration.Builder as the ad
     * unit the SDK initializes with; the fields are not final, so a new value must be set before
     * init to take effect there.
     */
    public static String INTERSTITIAL_AD = KernelId.INTERSTITIAL_AD;//插页广告

    public static String NATIVE_AD = KernelId.NATIVE_AD;//原生广告

    private static Activity activity;//调用者的context用于初始化和获取广告

    /**
     * Load-failure callbacks set these to true and load successes set them to false;
     * showInterstitial and showRewardedVideo start a new load only when their flag is true.
     */
    private static boolean isInterstitialLoadFail = false,isRewardedVideoLoadFail = false,isNativeLoadFail = false;

    private static MoPubInterstitial mInterstitial;//插页广告对象

    /**
     * onNativeLoad appends here, and renderNativeAd takes index 0, so ads are shown in load order;
     * for example, a queue of [A, B] renders A and leaves [B].
     */
    private static ArrayList<NativeAd> nativeAdArrayList = new ArrayList<>();//已加载、待展示的原生广告

    /**
     * Grows by one for each rendered ad and is emptied only by destroy, which calls destroy on
     * each entry.
     */
    private static ArrayList<NativeAd> shownNativeAds = new ArrayList<>();//已展示、待destroy释放的原生广告

    /**
     * Created on the first successful render and reused by every later render.
     */
    public static AdapterHelper nativeAdapterHelper;

    public static MoPubNative moPubNative;//原生广告的管理器

    public static OnRewardedVideoListener onRewardedVideoListener = null;

    public static OnInterstitialListener onInterstitialListener = null;

    public static OnNativeListener onNativeListener = null;

    /**
     * The last non-empty user id given to loadRewardedVideo or showRewardedVideo; every rewarded
     * request, including the automatic reload after a close, carries it.
     */
    public static String uid = null;

    public static void addBanner(ViewGroup container) {
        // Only needs init to have been called, not the SDK to have finished; any exception, such
        // as a layout whose root is not a MoPubView, is printed and no banner is added.
        if (activity == null) return;
        try {
            //创建横幅视图
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            // With attachToRoot false, inflate returns the MoPubView itself, so it can be cast,
            // while the container still supplies its layout params.
            MoPubView view = (MoPubView) inflater.inflate(R.layout.banner_view, container, false);
            view.setAdUnitId(BANNER_AD);
            //加载广告
            view.loadAd();
            container.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing activity first makes the guarded methods return early afterwards. All releases
     * share one try, so an exception in one step skips the steps after it.
     */
    public static void destroy() {
        try {
            //清空引用并释放广告
            activity = null;
            onRewardedVideoListener = null;
            onNativeListener = null;
            onInterstitialListener = null;
            mInterstitial.destroy();
            for (NativeAd nav : nativeAdArrayList) {
                nav.destroy();
            }
            nativeAdArrayList.clear();
            for (NativeAd nav : shownNativeAds) {
                nav.destroy();
            }
            shownNativeAds.clear();
            moPubNative.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //作为sdk初始化的对外接口
    public static void init(Activity context, final OnAdInitListener onAdInitListener) {
        //入参有效性检查
        if (context == null) return;
        // A second call before destroy returns here, so it neither replaces activity nor calls
        // onAdInitListener again; after destroy it starts the ads again.
        if (MoPub.isSdkInitialized() && activity != null) return;
        // Stored before initializing because the completion callback builds every ad object from
        // this field.
        activity = context;
        //创建SDK配置的构造器，用于传递SDK参数
        SdkConfiguration sdkConfigurationBuilder = new SdkConfiguration.Builder(INTERSTITIAL_AD)
                .withLegitimateInterestAllowed(false)
                .withMediationSettings(new GooglePlayServicesRewardedVideo.GooglePlayServicesMediationSettings())
                .withLogLevel(MoPubLog.LogLevel.DEBUG)//mopub提供了相应的调试日志
                .build();
        //初始化
        MoPub.initializeSdk(activity, sdkConfigurationBuilder, new SdkInitializationListener() {
            // Until this runs, mInterstitial and moPubNative are null, so showInterstitial returns
            // false and renderNativeAd and registerAdRenderer do nothing.
            @Override
            public void onInitializationFinished() {
                //为每种广告创建对应的对象
                mInterstitial = new MoPubInterstitial(activity, INTERSTITIAL_AD);
                // The listener is attached before the first load below, so that load's result
                // already updates isInterstitialLoadFail.
                mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                        isInterstitialLoadFail = false;
                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode moPubErrorCode) {
                        // Only records the failure; the next showInterstitial that finds no ready
                        // ad starts the reload.
                        isInterstitialLoadFail = true;
                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial interstitial) {
                        //获得焦点并展示
                        if (onInterstitialListener!=null) {
                            onInterstitialListener.onInterstitialShown();
                        }
                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial interstitial) {

                    }

                    // Reloading on dismiss lets the next showInterstitial find the ad ready
                    // without a separate load call.
                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        //失去焦点
                        //重新加载广告，以便下次可以直接调用show方法
                        mInterstitial.load();
                    }
                });
                //加载后才能渲染和显示广告
                mInterstitial.load();

                //设置激励视频的监听器
                MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener() {
                    @Override
                    public void onRewardedVideoLoadSuccess(String adUnitId) {
                        isRewardedVideoLoadFail = false;
                    }

                    @Override
                    public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
                        isRewardedVideoLoadFail = true;
                    }

                    @Override
                    public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {

                    }

                    @Override
                    public void onRewardedVideoStarted(String adUnitId) {
                        if (onRewardedVideoListener != null) {
                            onRewardedVideoListener.onVideoStart();
                        }
                    }

                    @Override
                    public void onRewardedVideoClosed(String adUnitId) {
                        if (onRewardedVideoListener != null) {
                            onRewardedVideoListener.onVideoClosed();
                            // Cleared after each close, so a caller must set
                            // onRewardedVideoListener again before every video to get its
                            // callbacks.
                            onRewardedVideoListener = null;
                        }
                        // init starts no rewarded load itself; after a caller's first
                        // loadRewardedVideo, each close requests the next video with the stored
                        // uid and sends another REWARDED_VIDEOS_SHOULD_SHOW event.
                        loadRewardedVideo(uid);
                    }

                    @Override
                    public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
                        if (onRewardedVideoListener != null) {
                            onRewardedVideoListener.onVideoCompleted();
                        }
                    }

                    @Override
                    public void onRewardedVideoClicked(String adUnitId) {

                    }
                });
                // Built without renderers; registerAdRenderer can add them only once this object
                // exists.
                moPubNative = new MoPubNative(activity, NATIVE_AD, new MoPubNative.MoPubNativeNetworkListener() {
                    @Override
                    public void onNativeLoad(NativeAd nativeAd) {
                        isNativeLoadFail = false;
                        // Each successful load adds one ad, so several pending requests can leave
                        // several ads waiting.
                        nativeAdArrayList.add(nativeAd);
                    }

                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {
                        isNativeLoadFail = true;
                    }
                });
                //通知调用者初始化完成
                if (onAdInitListener != null) onAdInitListener.init();
            }
        });

    }

    public static void loadRewardedVideo(String userId) {
        try {
            if (activity == null) return;
            // An empty id doesn't overwrite the stored uid, and the request below is built from
            // the stored uid.
            if (!TextUtils.isEmpty(userId)) {
                uid = userId;
            }
            //统计该次跟踪，加载
            trackingAdjustEvent(KernelId.REWARDED_VIDEOS_SHOULD_SHOW);
            // Only the custom id, the last argument, is set; for example, after
            // loadRewardedVideo("u1") and then loadRewardedVideo(null), both requests carry "u1".
            MoPubRewardedVideoManager.RequestParameters requestParameters = new MoPubRewardedVideoManager.RequestParameters(null, null, null, uid);
            MoPubRewardedVideos.loadRewardedVideo(REWARDED_VIDEOS_AD, requestParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both binders share layoutId and the icon, title, text, call-to-action and privacy ids;
     * mainImageId goes only to the static binder and mediaLayoutId only to the media binder. Each
     * call registers another pair of renderers.
     */
    public static void registerAdRenderer(int layoutId,//广告布局
                                          int mainImageId,//广告图片
                                          int mediaLayoutId,//广告影音布局
                                          int iconImageId,//广告图标
                                          int titleId,//广告标题
                                          int textId,//广告描述
                                          int callToActionId,//广告点击按钮
                                          int privacyInformationIconImageId//隐私信息图标
    ) {
        if (activity == null) return;
        if (moPubNative == null) return;
        //针对不同渲染用一个构造器
        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer;
        GooglePlayServicesAdRenderer googlePlayServicesAdRenderer;

        //纯图片类型视图组绑定
        ViewBinder viewBinder = new ViewBinder.Builder(layoutId)
                .mainImageId(mainImageId)
                .iconImageId(iconImageId)
                .titleId(titleId)
                .textId(textId)
                .callToActionId(callToActionId)
                .privacyInformationIconImageId(privacyInformationIconImageId)
                .build();
        //影音类型视图组绑定
        MediaViewBinder mediaViewBinder = new MediaViewBinder.Builder(layoutId)
                .mediaLayoutId(mediaLayoutId)
                .iconImageId(iconImageId)
                .titleId(titleId)
                .textId(textId)
                .callToActionId(callToActionId)
                .privacyInformationIconImageId(privacyInformationIconImageId)
                .build();
        //创建广告渲染器对象
        moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(mediaViewBinder);
        // The Google Play Services renderer is registered before the static MoPub one.
        moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);
        moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
    }

    /**
     * Returns true only when a queued ad was added to the container. An empty queue sends a
     * request and returns false, so the caller must try again after it loads; a non-empty queue
     * with no moPubNative returns false without a request.
     */
    public static boolean renderNativeAd(ViewGroup container, boolean is_remove) {
        if (activity == null) return false;
        //通过适配器渲染广告
        try {
            if (!nativeAdArrayList.isEmpty()) {
                if (moPubNative != null) {
                    //取出最早加载的原生广告
                    NativeAd nativeAd = nativeAdArrayList.get(0);
                    //适配器只创建一次
                    if (nativeAdapterHelper == null)
                        nativeAdapterHelper = new AdapterHelper(activity, 0, 3);
                    // No view to reuse is passed, so each call builds a new ad view.
                    View nativeAdView = nativeAdapterHelper.getAdView(null, container, nativeAd, new ViewBinder.Builder(0).build());
                    // With is_remove true, the previous ad is replaced rather than stacked.
                    if (is_remove) container.removeAllViews();
                    trackingAdjustEvent(KernelId.NATIVE_IM);
                    container.addView(nativeAdView);
                    //用则移除，已展示的广告不再复用
                    shownNativeAds.add(nativeAdArrayList.remove(0));
                    return true;
                } else return false;
            }
            else requestNativeAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each call sends NATIVE_SHOULD_SHOW and a request even if one is already pending.
     */
    public static void requestNativeAd(){
        if (activity == null) return;
        if (moPubNative!=null) {
            trackingAdjustEvent(KernelId.NATIVE_SHOULD_SHOW);
            moPubNative.makeRequest();
        }
    }

    /**
     * When the ad is ready, returns show()'s result, with IM_INTERSTITIAL tracked whatever that
     * result is. Otherwise it returns false, reloading only when the last load failed; while a
     * load is still running it does nothing.
     */
    public static boolean showInterstitial() {
        if (activity == null) return false;
        if (mInterstitial == null) return false;
        if (mInterstitial.isReady()) {
            try {
                boolean is_to_show = mInterstitial.show();
                trackingAdjustEvent(KernelId.IM_INTERSTITIAL);
                return is_to_show;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (isInterstitialLoadFail){
                //上次加载失败则手动重新加载，下次调用时生效
                trackingAdjustEvent(KernelId.INTERSTITIAL_SHOULDSHOW);
                // Cleared before loading, so further calls during this load don't start another;
                // onInterstitialFailed sets it again if this load fails too.
                isInterstitialLoadFail = false;
                mInterstitial.load();
            }
        }
        return false;
    }

    public static boolean showRewardedVideo(String uid) {
        try {
            if (activity == null) return false;
            if (!TextUtils.isEmpty(uid)) {
                AdCode.uid = uid;
            }
            // Tracked before checking availability, so it counts every attempt made while activity
            // is set, shown or not.
            trackingAdjustEvent(KernelId.REWARDED_VIDEOS_IM);
            if (MoPubRewardedVideos.hasRewardedVideo(AdCode.REWARDED_VIDEOS_AD)) {
                MoPubRewardedVideos.showRewardedVideo(AdCode.REWARDED_VIDEOS_AD);
                return true;
            }else {
                //如果没展示成功那么手动加载，避免下次无法展示
                if (isRewardedVideoLoadFail){
                    // Same reset-then-load rule as the interstitial: one retry per recorded
                    // failure.
                    isRewardedVideoLoadFail = false;
                    // The parameter uid shadows the field here. If the argument is empty, the
                    // field keeps its value, and the request is built from the field.
                    loadRewardedVideo(uid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void trackingAdjustEvent(String adjustAdKey) {
        // A null or empty token skips tracking, so an event constant left empty sends nothing.
        if (!TextUtils.isEmpty(adjustAdKey)) {
            AdjustEvent adjustEvent = new AdjustEvent(adjustAdKey);
            Adjust.trackEvent(adjustEvent);
        }
    }
}
