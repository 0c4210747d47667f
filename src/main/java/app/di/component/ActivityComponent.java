/*
 * Declares the per-screen Dagger graph. Each inject method takes one activity and fills its
 * injected members, and getActivity exposes the Activity supplied through ActivityModule. The
 * component depends on the application-wide AppComponent, so it can reuse the objects that
 * component exposes. Its activity-scoped bindings live as long as one component instance. A screen
 * must build this component and call its inject method before it touches any injected field.
 */
package app.di.component;

import android.app.Activity;

import app.di.module.ActivityModule;

import com.jalvelor.fentian.di.scope.ActivityScope;
import com.jalvelor.fentian.ui.main.activity.ComplainForMainActivity;
import com.jalvelor.fentian.ui.main.activity.CustomerInfoActivity;
import com.jalvelor.fentian.ui.main.activity.GiftReceiveActivity;
import com.jalvelor.fentian.ui.main.activity.GiftShopActivity;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.ui.main.activity.RecRandomActivity;
import com.jalvelor.fentian.ui.main.activity.WelcomeActivity;
import com.jalvelor.fentian.ui.mine.activity.CompleteInfoActivity;
import com.jalvelor.fentian.ui.mine.activity.DelCallActivity;
import com.jalvelor.fentian.ui.mine.activity.FanListActivity;
import com.jalvelor.fentian.ui.mine.activity.FollowListActivity;
import com.jalvelor.fentian.ui.mine.activity.ForgetPwdActivity;
import com.jalvelor.fentian.ui.mine.activity.LoginActivity;
import com.jalvelor.fentian.ui.mine.activity.LoginPhoneActivity;
import com.jalvelor.fentian.ui.mine.activity.MarkListActivity;
import com.jalvelor.fentian.ui.mine.activity.RegisterActivity;
import com.jalvelor.fentian.ui.mine.activity.UpdateToGoddessActivity;
import com.jalvelor.fentian.ui.mine.activity.WhoVisitedMeActivity;
import com.jalvelor.fentian.ui.setting.activity.AboutActivity;
import com.jalvelor.fentian.ui.setting.activity.BindPhoneNumActivity;
import com.jalvelor.fentian.ui.setting.activity.BlacklistActivity;
import com.jalvelor.fentian.ui.setting.activity.ChangePhoneActivity;
import com.jalvelor.fentian.ui.setting.activity.SettingActivity;
import com.jalvelor.fentian.ui.setting.activity.VerificationPhoneActivity;
import com.jalvelor.fentian.ui.video.activity.CallLiveActivity;
import com.jalvelor.fentian.ui.video.activity.CallLiveActivity2;
import com.jalvelor.fentian.ui.video.activity.ComplainActivity;
import com.jalvelor.fentian.ui.video.activity.EvaluateActivity;
import com.jalvelor.fentian.ui.video.activity.FlashMeetActivity;
import com.jalvelor.fentian.ui.video.activity.FlashMeetActivity2;

import dagger.Component;

/**
 * ActivityScope ties scoped bindings to one component instance. Because AppComponent is a
 * component dependency, only what AppComponent exposes through its own methods can be reached
 * here, not its whole module graph.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * Each screen gets its own method because Dagger picks members injection by the parameter's
     * declared class. A subclass passed to a supertype's method would only get the supertype's
     * fields filled.
     */
    void injectMain(MainActivity mainActivity);

    void injectWelcome(WelcomeActivity welcomeActivity);

    void injectGiftShop(GiftShopActivity giftShopActivity);

    void injectGiftReceive(GiftReceiveActivity giftReceiveActivity);

    void injectSetting(SettingActivity settingActivity);

    void injectAbout(AboutActivity aboutActivity);

    /**
     * Provision method rather than an inject method: it returns the Activity bound from
     * ActivityModule, and that binding is scoped, so repeated calls on one component give the same
     * instance.
     */
    Activity getActivity();

    void injectForgetPwd(ForgetPwdActivity forgetPwdActivity);

    void injectChangePhone(ChangePhoneActivity changePhoneActivity);

    void injectBindPhoneNum(BindPhoneNumActivity bindPhoneNumActivity);

    void injectCallLive(CallLiveActivity callLiveActivity);

    /**
     * CallLiveActivity2 has its own method, but the implementation routes it through the same
     * base-activity injector as CallLiveActivity. FlashMeetActivity2 is handled the same way
     * alongside FlashMeetActivity.
     */
    void injectCallLive2(CallLiveActivity2 callLiveActivity2);

    void injectComplain(ComplainActivity complainActivity);

    void injectEvaluate(EvaluateActivity evaluateActivity);

    void injectCompleteInfo(CompleteInfoActivity completeInfoActivity);

    void injectUpdateToGoddess(UpdateToGoddessActivity updateToGoddessActivity);

    void injectFlashMeet(FlashMeetActivity flashMeetActivity);

    void injectFlashMeet2(FlashMeetActivity2 flashMeetActivity2);

    void injectFollowList(FollowListActivity followListActivity);

    void injectRegister(RegisterActivity registerActivity);

    void injectLogin(LoginActivity loginActivity);

    void injectFanList(FanListActivity fanListActivity);

    void injectLoginPhone(LoginPhoneActivity loginPhoneActivity);

    void injectVerificationPhone(VerificationPhoneActivity verificationPhoneActivity);

    void injectBlacklist(BlacklistActivity blacklistActivity);

    void injectComplainForMain(ComplainForMainActivity complainForMainActivity);

    void injectDelCall(DelCallActivity delCallActivity);

    void injectMarkList(MarkListActivity markListActivity);

    void injectWhoVisitedMe(WhoVisitedMeActivity whoVisitedMeActivity);

    void injectRecRandom(RecRandomActivity recRandomActivity);

    void injectCustomerInfo(CustomerInfoActivity customerInfoActivity);
}
