/*
 * Connects the CCPaySdk library to the YFYSDK callbacks through a single shared instance and the
 * inherited mContext activity that most library calls use. initSDK registers an activity callback
 * whose onCreate runs init, which initializes the library, reports code 53 and installs the logout
 * listener. Login is a chain of asynchronous steps (privacy dialog, permission request, library
 * login) whose success is reported as JSON. Payment parses the order JSON carried by PayParams
 * into a PlayUserInfo, calls pay4OLGame and maps its result codes back onto YFYSDK codes. Role
 * data is copied from UserExtraData into a PlayUserInfo and submitted to the library.
 */
package com.selvabex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import com.google.gson.Gson;
import com.garnorio.ccpay.bean.PlayUserInfo;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccsdk.OnPermissionsListener;
import com.garnorio.ccsdk.OnPrivacyAgreementListener;
import com.garnorio.ccsdk.SdkAuthenticationListener;
import com.garnorio.ccsdk.SdkExitAppListener;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkLogoutListener;
import com.garnorio.ccsdk.SdkPayListener;
import com.garnorio.ccsdk.SdkUser;
import com.utils.android.library.log.LOG;
import com.selvabex.sdk.download.InstallUtils;
import com.selvabex.sdk.extra.SDKLog;
import com.selvabex.sdk.extra.SDkSimpleAdapter;

import org.json.JSONObject;

public class ChongChongSDK extends SDkSimpleAdapter {
    /**
     * Shared instance used by the plugin classes and by every callback registered below.
     */
    private static ChongChongSDK instance;
    private static final String TAG = "KSDK";

    /**
     * Request code checked in onRequestPermissionResult; a result carrying it with three granted
     * permissions runs init, otherwise code 54 is reported.
     */
    private static final int PERMISSION_STORAGE_CODE = 10001;


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ChongChongSDK getInstance(){
        if(instance==null){
            instance = new ChongChongSDK();
        }
        return instance;
    }


    @Override
    public void initSDK(Activity activity) {
        // The base adapter runs first; the params check below only decides whether the lifecycle
        // callbacks get registered.
        super.initSDK(activity);
        SDKLog.i("mContext = "+activity);
        //todo 从上下文获取游戏配置信息
        SDKParams params = YFYSDK.getInstance().getSDKParams();
        // Without SDK params no activity callback is set, so the callback-driven calls to init
        // never happen through this path.
        if(params==null){
            SDKLog.i("params is null");
            return;
        }
        //todo 初始化生命周期，增加回调
        initLifeCycle();
    }

    /**
     *     在onCreate回调中调用，直接进行初始化
     */
    public void initOnCreate() {
        // Called from the registered onCreate callback, so library setup happens when YFYSDK
        // forwards onCreate.
        init();
    }

    /**
     *     生命周期需要在游戏的的回调中进行接入
     */
    @Override
    public void initLifeCycle() {
        // A failure while registering is only logged, leaving the SDK without lifecycle forwarding
        // instead of throwing out of initSDK.
        try {
            // Most overrides call the base method first and then forward the event to CCPaySdk
            // with mContext. onCreate, onBackPressed and the permission result instead drive this
            // class's own init and exit logic.
            YFYSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
                @Override
                public void onDestroy() {
                    super.onDestroy();
                    CCPaySdk.getInstance().onDestroy(mContext);
                }

                @Override
                public void onPause() {
                    super.onPause();
                    CCPaySdk.getInstance().onPause(mContext);
                }

                @Override
                public void onNewIntent(Intent intent) {
                    super.onNewIntent(intent);
                    // A new intent goes to handleIntent together with the activity.
                    CCPaySdk.getInstance().handleIntent(mContext, intent);
                }

                @Override
                public void onRestart() {
                    super.onRestart();
                    CCPaySdk.getInstance().onRestart(mContext);
                }

                @Override
                public void onStart() {
                    super.onStart();
                    CCPaySdk.getInstance().onStart(mContext);
                }

                @Override
                public void onResume() {
                    super.onResume();
                    CCPaySdk.getInstance().onResume(mContext);
                }

                @Override
                public void onStop() {
                    super.onStop();
                    CCPaySdk.getInstance().onStop(mContext);
                }

                @Override
                public void onCreate() {
                    super.onCreate();
                    // In the normal flow this is where the library gets initialized, so init
                    // depends on initSDK having registered this callback.
                    initOnCreate();
                }

                @Override
                public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                    super.onRequestPermissionResult(requestCode, permissions, grantResults);
                    SDKLog.i("requestCode " + requestCode);
                    // The library sees every permission result first, whatever its request code,
                    // before this class checks for its own storage code.
                    CCPaySdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
                    if (requestCode == PERMISSION_STORAGE_CODE) {
                        // Exactly three results must all be granted. For example, a two-element
                        // result, or three with one denied, goes to the failure report.
                        if (grantResults.length == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                            init();
                        } else {
                            //权限获取失败
                            YFYSDK.getInstance().onResult(54,"权限未获取");
                        }
                    }
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    super.onActivityResult(requestCode, resultCode, data);
                    CCPaySdk.getInstance().onActivityResult(mContext, requestCode, resultCode, data);
                }

                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    super.onWindowFocusChanged(hasFocus);
                }

                @Override
                public void onBackPressed() {
                    super.onBackPressed();
                    // A back press starts the exit flow in exit(), which asks the library before
                    // killing the app.
                    exit();
                }

                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    super.onConfigurationChanged(newConfig);
                    // Uses the one-argument library overload, unlike the application-level
                    // forwarder, which also passes the application.
                    CCPaySdk.getInstance().onConfigurationChanged(newConfig);

                }
            });
        } catch (Exception e) {
            SDKLog.i("Exception " + e.getMessage());
        }
    }

    /**
     * 初始化
     */
    protected void init() {
        //todo 初始化
        SDKLog.i("init");
        // The order is library init, result 53 to YFYSDK, then library onCreate and the logout
        // listener. Code 53 is sent unconditionally, since nothing returned by init is inspected.
        CCPaySdk.getInstance().init(mContext);
        //初始化结果回调
        YFYSDK.getInstance().onResult(53,"");
        CCPaySdk.getInstance().onCreate(mContext);
        // Registered here so that a logout on the library side is reported to YFYSDK and restarts
        // the login chain.
        initCCPaySdkLoginOut();
    }


    /**
     * 登录
     */
    @Override
    public void login() {
        super.login();
        // login(true) asks for automatic login. With an existing session only a toast is shown and
        // nothing is reported to YFYSDK.
        if (!CCPaySdk.getInstance().isLogin()) {
            login(true);
        } else {
            ToastUtils.showLongToast(mContext, "已登录,请不要重复登录~");
        }
    }

    @Override
    public void switchLogin() {
        super.switchLogin();
        // Switching accounts here consists only of a library logout; nothing in this method starts
        // a new login.
        CCPaySdk.getInstance().logout(mContext);
    }

    /**
     * 登出
     */
    @Override
    public void logout(){
        super.logout();
        CCPaySdk.getInstance().logout(mContext);
    }


    /**
     * 退出
     */
    @Override
    public void exit(){
        super.exit();
        //todo 退出游戏，
        CCPaySdk.getInstance().exitApp(mContext, true, new SdkExitAppListener() {
            @Override
            public void onExitApp() {
                CCPaySdk.getInstance().killApp(mContext);
                InstallUtils.appExit(mContext);
            }
        });
    }


    /**
     * 支付
     */
    @Override
    public boolean pay(PayParams data) {
        // The base adapter decides whether the params are usable; if it returns false, code 11 is
        // reported without calling the library.
        boolean hasPayData= super.pay(data);
        if(hasPayData){
            actionPay(data);
        }else{
            YFYSDK.getInstance().onResult(11,"");
        }
        // Both branches return false; the outcome reaches callers only through YFYSDK result
        // callbacks.
        return false;
    }

    /**
     * 开始购买商品
     * @param data
     */
    private void actionPay(PayParams data) {
        // Paying needs a library session. Without one the user is sent into the login chain with
        // autoLogin false, and this payment is not resumed after that login.
        if (!CCPaySdk.getInstance().isLogin()) {
            ToastUtils.showLongToast(mContext, "请登录后操作~");
            login(false);
            return;
        }

        // These stay null when missing from the JSON and are passed to pay4OLGame as they are.
        String orderId = null;
        String productName = null;
        String currentMoney = null;
        try {
            PlayUserInfo playUserInfo = new PlayUserInfo();
            // These are the defaults used when playUserInfo omits a field. Both timestamps default
            // to the current time in milliseconds.
            int dataType = 0;
            int roleGender=0;
            String roleID=null;
            int roleLevel=0;
            String roleName=null;
            int moneyNum=0;
            int serverId=0;
            String serverName=null;
            String vip= null;
            long roleLevelUpTime= System.currentTimeMillis();
            long roleCreateTime= System.currentTimeMillis();
            //把json返回的数据存放在JSONObject里面
            String jsonStr=data.getYfyResult();
            LOG.i(TAG,jsonStr);
            // getYfyResult must hold a JSON object; a malformed string throws here and ends in the
            // outer catch with code 11.
            JSONObject jsonObject = new JSONObject(jsonStr);
            // isNull is true both for an absent key and for an explicit JSON null, so either case
            // leaves the value null.
            if(!jsonObject.isNull("orderId")){
                orderId =jsonObject.getString("orderId");
            }
            LOG.i(TAG,"orderId");
            jsonObject.isNull("productId");
            Log.i(TAG,"productId");
            if(!jsonObject.isNull("productName")){
                productName =jsonObject.getString("productName");
            }
            LOG.i(TAG,"productName");
            if(!jsonObject.isNull("currentMoney")){
                currentMoney =jsonObject.getString("currentMoney");
            }

            // getJSONObject throws when playUserInfo is absent or is not an object, so that case
            // also ends in the outer catch with code 11.
            JSONObject userInfoJson = jsonObject.getJSONObject("playUserInfo");
            Log.i(TAG,"userInfoJson11");
            if(userInfoJson != null){
                LOG.i(TAG,"userInfoJson");
                if(!userInfoJson.isNull("dataType")){
                    // Most numeric fields are read inside their own try blocks. A non-numeric
                    // value such as "abc" prints a stack trace and keeps the default instead of
                    // aborting the payment.
                    try {
                        dataType=userInfoJson.getInt("dataType");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LOG.i(TAG,"dataType");
                if(!userInfoJson.isNull("serverId")){
                    try {
                        serverId=userInfoJson.getInt("serverId");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LOG.i(TAG,"serverId");
                if(!userInfoJson.isNull("serverName")){
                    serverName =userInfoJson.getString("serverName");
                }
                LOG.i(TAG,"serverName");
                if(!userInfoJson.isNull("moneyNum")){
                    // moneyNum has no inner try, so a non-numeric value here throws to the outer
                    // catch and fails the whole payment with code 11.
                    moneyNum =userInfoJson.getInt("moneyNum");
                }
                LOG.i(TAG,"moneyNum");
                if(!userInfoJson.isNull("roleCreateTime")){
                    try {
                        roleCreateTime=userInfoJson.getLong("roleCreateTime");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LOG.i(TAG,"roleCreateTime");
                if(!userInfoJson.isNull("roleGender")){
                    try {
                        roleGender=userInfoJson.getInt("roleGender");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LOG.i(TAG,"roleGender");
                if(!userInfoJson.isNull("roleId")){
                    roleID =userInfoJson.getString("roleId");
                }
                LOG.i(TAG,"roleId");
                if(!userInfoJson.isNull("roleLevel")){
                    try {
                        roleLevel=userInfoJson.getInt("roleLevel");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LOG.i(TAG,""+roleLevel+"roleLevel");
                if(!userInfoJson.isNull("roleLevelUpTime")){
                    try {
                        roleLevelUpTime=userInfoJson.getLong("roleLevelUpTime");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LOG.i(TAG,"roleLevelUpTime");
                if(!userInfoJson.isNull("roleName")){
                    roleName =userInfoJson.getString("roleName");
                }
                LOG.i(TAG,"roleName");
                if(!userInfoJson.isNull("vip")){
                    vip =userInfoJson.getString("vip");
                }
                LOG.i(TAG,"vip");
            }

            // The parsed or default values are copied into PlayUserInfo. The party, power and
            // profession setters used in submit are not called here.
            playUserInfo.setDataType(dataType);
            playUserInfo.setMoneyNum(moneyNum);
            playUserInfo.setServerName(serverName);
            playUserInfo.setServerID(serverId);
            playUserInfo.setRoleLevel(roleLevel);
            playUserInfo.setRoleCreateTime(roleCreateTime);
            playUserInfo.setRoleLevelUpTime(roleLevelUpTime);
            playUserInfo.setRoleGender(roleGender);
            playUserInfo.setRoleID(roleID);
            playUserInfo.setRoleName(roleName);
            playUserInfo.setVip(vip);


            // productId and ext are sent to the library as empty strings. The order id, product
            // name and amount come from the parsed JSON, and the amount stays a string.
            LOG.i(TAG, String.format("支付参数：orderId=%s;productId = %s; productName=%s;currentMoney:%s;ext=%s" ,orderId,"",productName,currentMoney,""));
            //配置支付参数，直接统一使用CCPaySdk现有 pay4OLGame接口接入支付
            CCPaySdk.getInstance().pay4OLGame(mContext, orderId, "", productName, currentMoney, "", playUserInfo, new SdkPayListener() {
                @Override
                public void onPayResult(int resultCode, String message, String payResult) {
                    // Library codes map to YFYSDK codes: 200 to 10; 201, 202 and 204 to 11; 203 to
                    // 33. Any other code falls through the switch, and no result is sent for it.
                    switch (resultCode) {
                        case 200:
                            YFYSDK.getInstance().onResult(10,"支付完成");
                            break;
                        case 201:
                            YFYSDK.getInstance().onResult(11,"支付失败");
                            break;
                        case 202:
                            YFYSDK.getInstance().onResult(11,"支付结果未知");
                            break;
                        case 203:
                            YFYSDK.getInstance().onResult(33,"支付取消");
                            break;
                        case 204:
                            YFYSDK.getInstance().onResult(11,"取消实名认证");
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            YFYSDK.getInstance().onResult(11,"支付失败");
        }
    }


    /**
     * 登录逻辑
     */
    private void login(final boolean autoLogin) {
        // The privacy dialog gates login. Agreeing continues to the permission request with the
        // same autoLogin flag, and disagreeing exits the app before the toast is shown.
        CCPaySdk.getInstance().showDlgPrivacyAgreement(mContext, new OnPrivacyAgreementListener() {
            @Override
            public void onAgree() {
                requestPermission(autoLogin);
            }

            @Override
            public void onDisagree() {
                InstallUtils.appExit(mContext);
                ToastUtils.showLongToast(mContext, "退出游戏");
            }
        });
    }

    /**
     * 权限申请
     * @param autoLogin
     */
    private void requestPermission(final boolean autoLogin) {
        // Requests with code 2000. Only onSuccess continues to loginReal; cancel and failure end
        // the chain silently, with no result sent to YFYSDK.
        CCPaySdk.getInstance().requestPermission(2000, new OnPermissionsListener() {
            @Override
            public void onSuccess(int requestCode) {
                loginReal(autoLogin);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(int requestCode) {

            }

            @Override
            public boolean onShowTipDialog() {
                return true;
            }

            @Override
            public String getPermissionTip() {
                return null;
            }
        });
    }

    /**
     * SDK的登录接入为标准的登录接入
     * @param autoLogin
     */
    private void loginReal(boolean autoLogin) {

        // autoLogin is true when started from login(), and false when started from payment or from
        // the logout listener.
        CCPaySdk.getInstance().login(mContext, autoLogin, new SdkLoginListener() {


            @Override
            public void onLoginSuccess(SdkUser user) {


               SDKLog.i("登录成功" +
                                "\nuid:" + user.uid +
                                "\nuserName:" + user.userName +
                                "\n是否实名:" + user.isAuthenticated() +
                                "\n出生日期:" + user.getBirthday()
                       );
                // On success the floating view is shown and library onResume is called again
                // before the result is reported.
                CCPaySdk.getInstance().showFloating(mContext);

                CCPaySdk.getInstance().onResume(mContext);
                //todo 登录成功，调用钩子传递json
                try {
                    // The login result JSON holds exactly uid, token and userName. If building it
                    // throws, code 5 is reported with the exception message instead.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("uid", user.uid);
                    jsonObject.put("token", user.token);
                    jsonObject.put("userName", user.userName);
                    String res = jsonObject.toString();
                    LOG.i( "onLoginSucceed uid = " + user.uid);
                    YFYSDK.getInstance().onLoginResult(res);
                } catch (Exception ex) {
                    LOG.i( "onLoginSucceed e = " + ex.getMessage());
                    YFYSDK.getInstance().onResult(5,ex.getMessage());
                }

            }

            // Failure and cancel both report code 5; only the message tells them apart.
            @Override
            public void onLoginFail(String message) {
                //todo 登录失败
                YFYSDK.getInstance().onResult(5,message);
            }

            @Override
            public void onLoginCancel() {
                YFYSDK.getInstance().onResult(5,"取消登录");
            }
        });
    }

    /**
     * 提交角色数据
     */
    @Override
    public void submitExtraData(UserExtraData userExtraData) {
        super.submitExtraData(userExtraData);
        // A null argument is logged and ignored. The Gson string built below is used only for
        // logging.
        if(userExtraData==null){
            SDKLog.i("SDK submitExtraData extraData is null");
            return;
        }
        //todo 提交角色数据
        String roleData = new Gson().toJson(userExtraData);
        SDKLog.i("SDK submitExtraData roleData = " + roleData);
        try {
            // The payload sent to the library is built by submit from the object itself, not from
            // the JSON string logged above.
            submit(userExtraData);
        } catch (Exception e) {
            SDKLog.i("SDK submitExtraData " + e.getMessage());
        }
    }

    /**
     * Copies role fields from UserExtraData into a new PlayUserInfo and submits it to the library.
     * Any exception is logged, and the submission is skipped.
     */
    private void submit(UserExtraData userExtraData) {
        try {
            PlayUserInfo playUserInfo=new PlayUserInfo();
            playUserInfo.setDataType(userExtraData.getDataType());
            playUserInfo.setPartyID(userExtraData.getPartyID());
            playUserInfo.setPartyName(userExtraData.getPartyName());
            playUserInfo.setPartyMasterID(userExtraData.getPartyMasterID());
            playUserInfo.setPartyMasterName(userExtraData.getPartyMasterName());
            playUserInfo.setMoneyNum(userExtraData.getMoneyNum());
            playUserInfo.setPower(userExtraData.getPower());
            playUserInfo.setProfessionID(userExtraData.getProfessionID());
            playUserInfo.setProfessionName(userExtraData.getProfessionName());
            playUserInfo.setRoleCreateTime(userExtraData.getRoleCreateTime());

            playUserInfo.setRoleGender(userExtraData.getRoleGender());
            playUserInfo.setRoleID(userExtraData.getRoleID());
            try {
                // roleLevel arrives as a string. A non-numeric value such as "12a" leaves
                // setRoleLevel uncalled, and the rest of the data is still submitted.
                playUserInfo.setRoleLevel(Integer.parseInt(userExtraData.getRoleLevel()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The level-up time is always the current time rather than a value taken from the
            // input.
            playUserInfo.setRoleLevelUpTime(System.currentTimeMillis());
            playUserInfo.setRoleName(userExtraData.getRoleName());
            playUserInfo.setServerID(userExtraData.getServerID());
            playUserInfo.setServerName(userExtraData.getServerName());

            CCPaySdk.getInstance().submitExtraData(playUserInfo);
        } catch (Exception e) {
            SDKLog.i("SDK submit " + e.getMessage());
        }
    }

    /**
     * 初始化注销回调
     */
    private void initCCPaySdkLoginOut() {
        // After a logout on the library side, a toast is shown, YFYSDK is told, and the login
        // chain restarts with autoLogin false.
        CCPaySdk.getInstance().setOnLoginOutListener(new SdkLogoutListener() {
            @Override
            public void onLoginOut() {
                ToastUtils.showLongToast(mContext, "账号已退出~");
                YFYSDK.getInstance().onLogout();
                login(false);
            }
        });
    }

    @Override
    public void realNameRegister() {
        super.realNameRegister();
        // The false flag is passed through as is. Both outcomes only show toasts; nothing is
        // reported to YFYSDK.
        CCPaySdk.getInstance().startUserAuthentication(mContext, false, new SdkAuthenticationListener() {
            @Override
            public void onAuthSuccess(SdkUser user) {
                ToastUtils.showLongToast(mContext, "认证成功" +
                        "\nuid:" + user.uid +
                        "\ntoken:" + user.token +
                        "\nuserName:" + user.userName +
                        "\nuserAuthStatus:" + user.bean.userAuthStatus
                );
            }

            @Override
            public void onAuthFail(String message) {
                ToastUtils.showLongToast(mContext, "认证失败~");
            }
        });
    }

    @Override
    public void queryAntiAddiction() {
        // Only the base behavior runs; nothing is forwarded to the library.
        super.queryAntiAddiction();
    }
}
