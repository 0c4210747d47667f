/*
 * Implements the activity component by wiring Dagger providers and members injectors: the Builder
 * collects an ActivityModule and the AppComponent, initialize builds every injector once, and each
 * inject method hands its activity to the matching injector. Presenter-based screens use a chain:
 * a presenter factory combines a presenter members injector with the repository pulled from
 * AppComponent, and a base-activity injector puts that presenter into the activity. Many other
 * screens pass the repository provider straight to their own injector factory, and a few use no-op
 * injectors. All fields are assigned only in initialize, which runs from the constructor before
 * any inject call is possible.
 */
package app.di.component;

import android.app.Activity;

import app.api.ApiRepository;
import app.di.module.ActivityFactory;
import app.di.module.ActivityModule;
import app.presenter.VideoCallPresenter2;
import app.presenter.ChannelPresenterFactory;
import app.presenter.ContentPresenterFactory;
import app.presenter.CustomPresenter;
import app.presenter.CustomPresenterFactory;
import app.presenter.InitPresenter;
import app.presenter.InitPresenterFactory;
import app.presenter.InitPresenter_MembersInjector;
import app.presenter.MainPresenter;
import app.presenter.MainPresenterFactory;
import app.presenter.MainMembersInjector;
import app.presenter.VideoCallPresenter;
import app.presenter.WelcomePresenter;
import app.presenter.WelcomePresenterFactory;
import app.presenter.WelcomePresenterMembersInjector;
import app.mvp.PresenterActivityInjectorFactory;
import app.client.core.ui.main.activity.ComplainForMainActivityInjectorFactory;
import app.ui.binding2.GiftReceiveActivityInjectorFactory;
import app.ui.binding2.GiftShopActivityInjectorFactory;
import app.client.core.ui.main.activity.RecRandomActivityInjectorFactory;
import app.mine.binding.DelCallActivityInjectorFactory;
import app.mine.binding.FanListActivityInjectorFactory;
import app.mine.binding.FollowListActivityInjectorFactory;
import app.mine.binding.ForgetPwdActivityInjectorFactory;
import app.mine.binding.MarkListActivityInjectorFactory;
import app.mine.binding.UpdateToGoddessActivityInjectorFactory;
import app.mine.binding.WhoVisitedMeActivityInjectorFactory;
import app.setting.binding.AboutActivityInjectorFactory;
import app.setting.binding.BlacklistActivityInjectorFactory;
import app.setting.binding.SettingActivityInjectorFactory;
import app.ui.flashmeet.binding.ComplainActivityInjectorFactory;
import app.ui.flashmeet.binding.EvaluateActivityInjectorFactory;

import dagger.internal.Factory;
import dagger.internal.ScopedProvider;

import com.jalvelor.fentian.ui.base.BaseActivity;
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

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import java.util.Objects;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Scoped, so getActivity and the welcome, init and main presenter injectors all see the same
   * Activity instance.
   */
  private Provider<Activity> activityProvider;

  private MembersInjector<WelcomePresenter> welcomePresenterMembersInjector;

  /**
   * Not wrapped in ScopedProvider: every get() asks AppComponent again, and AppComponent's own
   * scoped provider decides whether the repository is cached.
   */
  private Provider<ApiRepository> getDataRepositoryProvider;

  private Provider<WelcomePresenter> welcomePresenterProvider;

  /**
   * Fills the BaseActivity<WelcomePresenter> members from welcomePresenterProvider.
   * WelcomeActivity's injector delegates to it, so those are the only members that screen
   * receives.
   */
  private MembersInjector<BaseActivity<WelcomePresenter>>
      baseActivityMembersInjector1;

  private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;

  private MembersInjector<InitPresenter> initPresenterMembersInjector;

  private Provider<InitPresenter> initPresenterProvider;

  /**
   * Only LoginActivity's injector uses this InitPresenter-based base injector.
   */
  private MembersInjector<BaseActivity<InitPresenter>> baseActivityMembersInjector2;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<BaseActivity<MainPresenter>>
      baseActivityMembersInjector3;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Despite its name, this provider feeds only baseActivityMembersInjector4 and, through it,
   * CustomerInfoActivity. ForgetPwdActivity's injector is built without it.
   */
  private Provider<CustomPresenter> forgetPwdPresenterProvider;

  private MembersInjector<BaseActivity<CustomPresenter>>
      baseActivityMembersInjector4;

  private MembersInjector<ForgetPwdActivity> forgetPwdActivityMembersInjector;

  private MembersInjector<CustomerInfoActivity> customerInfoActivityMembersInjector;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  /**
   * Feeds baseActivityMembersInjector5, which serves both CallLiveActivity and CallLiveActivity2.
   */
  private Provider<VideoCallPresenter> callLivePresenterProvider;

  private MembersInjector<BaseActivity<VideoCallPresenter>>
      baseActivityMembersInjector5;

  private MembersInjector<CallLiveActivity> callLiveActivityMembersInjector;

  private MembersInjector<FollowListActivity> followListActivityMembersInjector;

  private MembersInjector<FanListActivity> fanListActivityMembersInjector;

  private MembersInjector<BlacklistActivity> blacklistActivityMembersInjector;

  private MembersInjector<AboutActivity> aboutActivityMembersInjector;

  private MembersInjector<GiftShopActivity> giftShopActivityMembersInjector;

  private MembersInjector<UpdateToGoddessActivity> updateToGoddessActivityMembersInjector;

  private MembersInjector<EvaluateActivity> evaluateActivityMembersInjector;

  private MembersInjector<ComplainActivity> complainActivityMembersInjector;

  private MembersInjector<WhoVisitedMeActivity> whoVisitedMeActivityMembersInjector;

  private MembersInjector<GiftReceiveActivity> giftReceiveActivityMembersInjector;

  private MembersInjector<RecRandomActivity> recRandomActivityMembersInjector;

  private MembersInjector<ComplainForMainActivity> complainForMainActivityMembersInjector;

  private MembersInjector<DelCallActivity> delCallActivityMembersInjector;

  /**
   * Feeds baseActivityMembersInjector7, which serves both FlashMeetActivity and
   * FlashMeetActivity2.
   */
  private Provider<VideoCallPresenter2> flashMeetPresenterProvider;

  private MembersInjector<BaseActivity<VideoCallPresenter2>>
      baseActivityMembersInjector7;

  private MembersInjector<FlashMeetActivity> flashMeetActivityMembersInjector;

  private MembersInjector<MarkListActivity> markListActivityMembersInjector;

  private MembersInjector<CallLiveActivity2> callLive2ActivityMembersInjector;

  private MembersInjector<FlashMeetActivity2> flashMeet2ActivityMembersInjector;

  /**
   * Private: instances come only from Builder.build, which has already checked that both
   * dependencies are set.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked suppression covers the raw MembersInjector casts below, which let generic
   * BaseActivity<P> injectors and noOp injectors stand in for concrete types the compiler cannot
   * match.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // ScopedProvider caches the first Activity the module's factory returns, so the component
    // holds a single Activity for its whole lifetime.
    this.activityProvider =
        ScopedProvider.create(ActivityFactory.create(builder.activityModule));

    // The noOp supertype injector means only this presenter's own members are set, using the
    // scoped Activity. This line must follow the activityProvider assignment, because create
    // captures the field's current value and would otherwise hold null.
    this.welcomePresenterMembersInjector = WelcomePresenterMembersInjector.create(MembersInjectors.noOp(), activityProvider);

    // Exposes the app component's repository as a provider.
    this.getDataRepositoryProvider =
        new Factory<ApiRepository>() {
          // Reads the AppComponent from the builder once, when the factory is built; get() then
          // calls it on every request.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiRepository get() {
            // A null repository from AppComponent becomes an immediate NullPointerException with
            // this message, rather than a null being injected and failing later.
            return Objects.requireNonNull(
                appComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // This provider is not wrapped in ScopedProvider, so nothing in this component caches the
    // presenter between injections. Each presenter it yields has gone through
    // welcomePresenterMembersInjector.
    this.welcomePresenterProvider =
        WelcomePresenterFactory.create(welcomePresenterMembersInjector, getDataRepositoryProvider);

    this.baseActivityMembersInjector1 =
        PresenterActivityInjectorFactory.create(MembersInjectors.noOp(), welcomePresenterProvider);

    // Delegation gives WelcomeActivity exactly the BaseActivity<WelcomePresenter> injection and
    // nothing of its own.
    this.welcomeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector1);

    // Same pattern as the welcome chain: the Activity goes into the presenter, the factory adds
    // the repository, the base injector supplies the presenter, and the screen injector delegates.
    this.initPresenterMembersInjector = InitPresenter_MembersInjector.create(MembersInjectors.noOp(), activityProvider);

    this.initPresenterProvider =
        InitPresenterFactory.create(initPresenterMembersInjector, getDataRepositoryProvider);

    this.baseActivityMembersInjector2 =
        PresenterActivityInjectorFactory.create(MembersInjectors.noOp(), initPresenterProvider);

    this.loginActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector2);

    // Main chain, built in the same order as the welcome and init chains. Each step needs the one
    // before it to be assigned already.
    this.mainPresenterMembersInjector = MainMembersInjector.create(MembersInjectors.noOp(), activityProvider);

    this.mainPresenterProvider =
        MainPresenterFactory.create(mainPresenterMembersInjector, getDataRepositoryProvider);

    this.baseActivityMembersInjector3 =
        PresenterActivityInjectorFactory.create(MembersInjectors.noOp(), mainPresenterProvider);

    this.mainActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector3);

    // ForgetPwdActivity's injector gets only a noOp supertype injector and no provider from this
    // component, so no presenter or repository is passed in here.
    this.forgetPwdActivityMembersInjector =
        ForgetPwdActivityInjectorFactory.create(MembersInjectors.noOp());

    // Unlike the welcome, init and main presenters, CustomPresenter gets a noOp members injector,
    // so no Activity is injected into it.
    this.forgetPwdPresenterProvider =
        CustomPresenterFactory.create(MembersInjectors.noOp(), getDataRepositoryProvider);

    this.baseActivityMembersInjector4 =
        PresenterActivityInjectorFactory.create(MembersInjectors.noOp(), forgetPwdPresenterProvider);

    // The raw cast lets the BaseActivity<CustomPresenter> injector be reused for
    // CustomerInfoActivity. The compiler does not check the generic match, so the activity's
    // presenter type has to be kept in line with CustomPresenter by hand.
    this.customerInfoActivityMembersInjector =
        MembersInjectors.delegatingTo((MembersInjector) baseActivityMembersInjector4);

    // Settings and the list and detail screens below take the repository provider directly instead
    // of going through a presenter chain.
    this.settingActivityMembersInjector =
        SettingActivityInjectorFactory.create(MembersInjectors.noOp(), getDataRepositoryProvider);

    // The presenter for the call screens comes from ContentPresenterFactory. The raw cast on noOp
    // only adapts the injector's generic type to what the factory's parameter expects.
    this.callLivePresenterProvider =
        ContentPresenterFactory.create((MembersInjector) MembersInjectors.noOp(), getDataRepositoryProvider);

    this.baseActivityMembersInjector5 =
        PresenterActivityInjectorFactory.create(MembersInjectors.noOp(), callLivePresenterProvider);

    // CallLiveActivity and, further down, CallLiveActivity2 both delegate to
    // baseActivityMembersInjector5, so both draw their presenter from callLivePresenterProvider.
    this.callLiveActivityMembersInjector =
        MembersInjectors.delegatingTo((MembersInjector) baseActivityMembersInjector5);

    this.followListActivityMembersInjector =
        FollowListActivityInjectorFactory.create(MembersInjectors.noOp(), getDataRepositoryProvider);

    this.fanListActivityMembersInjector =
        FanListActivityInjectorFactory.create(MembersInjectors.noOp(), getDataRepositoryProvider);

    this.blacklistActivityMembersInjector =
        BlacklistActivityInjectorFactory.create(MembersInjectors.noOp(), getDataRepositoryProvider);

    this.aboutActivityMembersInjector =
        AboutActivityInjectorFactory.create(MembersInjectors.noOp(), getDataRepositoryProvider);

    // Here and in the following lines, the raw casts on noOp only change the generic type; the
    // supertype injector still injects nothing.
    this.giftShopActivityMembersInjector =
        GiftShopActivityInjectorFactory.create((MembersInjector) MembersInjectors.noOp(), getDataRepositoryProvider);

    this.updateToGoddessActivityMembersInjector =
        UpdateToGoddessActivityInjectorFactory.create(MembersInjectors.noOp(), getDataRepositoryProvider);

    this.evaluateActivityMembersInjector =
        EvaluateActivityInjectorFactory.create(MembersInjectors.noOp(), getDataRepositoryProvider);

    this.complainActivityMembersInjector =
        ComplainActivityInjectorFactory.create(MembersInjectors.noOp(), getDataRepositoryProvider);

    this.whoVisitedMeActivityMembersInjector =
        WhoVisitedMeActivityInjectorFactory.create(MembersInjectors.noOp(), getDataRepositoryProvider);

    this.giftReceiveActivityMembersInjector =
        GiftReceiveActivityInjectorFactory.create((MembersInjector) MembersInjectors.noOp(), getDataRepositoryProvider);

    this.recRandomActivityMembersInjector =
        RecRandomActivityInjectorFactory.create((MembersInjector) MembersInjectors.noOp(), getDataRepositoryProvider);

    this.complainForMainActivityMembersInjector =
        ComplainForMainActivityInjectorFactory.create((MembersInjector) MembersInjectors.noOp(), getDataRepositoryProvider);

    this.delCallActivityMembersInjector =
        DelCallActivityInjectorFactory.create((MembersInjector) MembersInjectors.noOp(), getDataRepositoryProvider);

    // The flash-meet presenter comes from ChannelPresenterFactory with a noOp members injector,
    // and the same repository provider as the other chains.
    this.flashMeetPresenterProvider =
        ChannelPresenterFactory.create((MembersInjector) MembersInjectors.noOp(), getDataRepositoryProvider);

    this.baseActivityMembersInjector7 =
        PresenterActivityInjectorFactory.create(MembersInjectors.noOp(), flashMeetPresenterProvider);

    this.flashMeetActivityMembersInjector =
        MembersInjectors.delegatingTo((MembersInjector)baseActivityMembersInjector7);

    this.markListActivityMembersInjector =
        MarkListActivityInjectorFactory.create(MembersInjectors.noOp(), getDataRepositoryProvider);

    // Reuses baseActivityMembersInjector5. It must stay below that assignment, or delegatingTo
    // would capture null.
    this.callLive2ActivityMembersInjector =
        MembersInjectors.delegatingTo((MembersInjector) baseActivityMembersInjector5);

    // Reuses baseActivityMembersInjector7 under the same ordering rule: it must come after that
    // field is assigned.
    this.flashMeet2ActivityMembersInjector =
        MembersInjectors.delegatingTo((MembersInjector) baseActivityMembersInjector7);
  }

  @Override
  public void injectWhoVisitedMe(WhoVisitedMeActivity whoVisitedMeActivity) {
    whoVisitedMeActivityMembersInjector.injectMembers(whoVisitedMeActivity);
  }

  @Override
  public void injectMarkList(MarkListActivity markListActivity) {
    markListActivityMembersInjector.injectMembers(markListActivity);
  }

  @Override
  public void injectBindPhoneNum(BindPhoneNumActivity bindPhoneNumActivity) {
    // BindPhoneNumActivity has no members to inject, so a fresh noOp injector is used instead of a
    // stored field.
    MembersInjectors.<BindPhoneNumActivity>noOp().injectMembers(bindPhoneNumActivity);
  }

  @Override
  public void injectChangePhone(ChangePhoneActivity changePhoneActivity) {
    MembersInjectors.<ChangePhoneActivity>noOp().injectMembers(changePhoneActivity);
  }

  @Override
  public void injectDelCall(DelCallActivity delCallActivity) {
    delCallActivityMembersInjector.injectMembers(delCallActivity);
  }

  @Override
  public void injectMain(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void injectGiftReceive(GiftReceiveActivity giftReceiveActivity) {
    giftReceiveActivityMembersInjector.injectMembers(giftReceiveActivity);
  }

  @Override
  public void injectCallLive(CallLiveActivity callLiveActivity) {
    callLiveActivityMembersInjector.injectMembers(callLiveActivity);
  }

  @Override
  public void injectFlashMeet2(FlashMeetActivity2 flashMeetActivity2) {
    flashMeet2ActivityMembersInjector.injectMembers(flashMeetActivity2);
  }

  @Override
  public void injectSetting(SettingActivity settingActivity) {
    settingActivityMembersInjector.injectMembers(settingActivity);
  }

  @Override
  public void injectRecRandom(RecRandomActivity recRandomActivity) {
    recRandomActivityMembersInjector.injectMembers(recRandomActivity);
  }

  @Override
  public Activity getActivity() {
    // The Activity provider is scoped, so this returns the same cached Activity on every call.
    return activityProvider.get();
  }

  @Override
  public void injectWelcome(WelcomeActivity welcomeActivity) {
    welcomeActivityMembersInjector.injectMembers(welcomeActivity);
  }

  @Override
  public void injectForgetPwd(ForgetPwdActivity forgetPwdActivity) {
    forgetPwdActivityMembersInjector.injectMembers(forgetPwdActivity);
  }

  @Override
  public void injectLoginPhone(LoginPhoneActivity loginPhoneActivity) {
    // Like BindPhoneNumActivity, this screen gets nothing from the component.
    MembersInjectors.<LoginPhoneActivity>noOp().injectMembers(loginPhoneActivity);
  }

  @Override
  public void injectAbout(AboutActivity aboutActivity) {
    aboutActivityMembersInjector.injectMembers(aboutActivity);
  }

  @Override
  public void injectComplain(ComplainActivity complainActivity) {
    complainActivityMembersInjector.injectMembers(complainActivity);
  }

  @Override
  public void injectEvaluate(EvaluateActivity evaluateActivity) {
    evaluateActivityMembersInjector.injectMembers(evaluateActivity);
  }

  @Override
  public void injectCompleteInfo(CompleteInfoActivity completeInfoActivity) {
    // No-op: CompleteInfoActivity receives no injected members from this component.
    MembersInjectors.<CompleteInfoActivity>noOp().injectMembers(completeInfoActivity);
  }

  @Override
  public void injectUpdateToGoddess(UpdateToGoddessActivity updateToGoddessActivity) {
    updateToGoddessActivityMembersInjector.injectMembers(updateToGoddessActivity);
  }

  @Override
  public void injectGiftShop(GiftShopActivity giftShopActivity) {
    giftShopActivityMembersInjector.injectMembers(giftShopActivity);
  }

  @Override
  public void injectCallLive2(CallLiveActivity2 callLiveActivity2) {
    // Gives CallLiveActivity2 the same BaseActivity<VideoCallPresenter> injection as
    // CallLiveActivity.
    callLive2ActivityMembersInjector.injectMembers(callLiveActivity2);
  }

  @Override
  public void injectFlashMeet(FlashMeetActivity flashMeetActivity) {
    flashMeetActivityMembersInjector.injectMembers(flashMeetActivity);
  }

  @Override
  public void injectBlacklist(BlacklistActivity blacklistActivity) {
    blacklistActivityMembersInjector.injectMembers(blacklistActivity);
  }

  @Override
  public void injectFanList(FanListActivity fanListActivity) {
    fanListActivityMembersInjector.injectMembers(fanListActivity);
  }

  @Override
  public void injectComplainForMain(ComplainForMainActivity complainForMainActivity) {
    complainForMainActivityMembersInjector.injectMembers(complainForMainActivity);
  }

  @Override
  public void injectLogin(LoginActivity loginActivity) {
    // Runs the InitPresenter chain, so the activity gets an InitPresenter carrying the scoped
    // Activity and the repository.
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void injectRegister(RegisterActivity registerActivity) {
    // No-op: registration gets nothing from this component.
    MembersInjectors.<RegisterActivity>noOp().injectMembers(registerActivity);
  }

  @Override
  public void injectFollowList(FollowListActivity followListActivity) {
    followListActivityMembersInjector.injectMembers(followListActivity);
  }

  @Override
  public void injectVerificationPhone(VerificationPhoneActivity verificationPhoneActivity) {
    // No-op, the same as the other phone-number screens.
    MembersInjectors.<VerificationPhoneActivity>noOp().injectMembers(verificationPhoneActivity);
  }

  @Override
  public void injectCustomerInfo(CustomerInfoActivity customerInfoActivity) {
    // Goes through the chain built from forgetPwdPresenterProvider, so the activity receives a
    // CustomPresenter.
    customerInfoActivityMembersInjector.injectMembers(customerInfoActivity);
  }

  /**
   * Both setters reject null immediately, and build rejects any field that was never set, so
   * initialize never sees a null module or parent component.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    public ActivityComponent build() {
      // Unlike DaggerAppComponent's builder, which creates a default HttpModule, there is no
      // default here: both dependencies must be supplied explicitly.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      // Passes the builder itself so initialize can read both fields. The anonymous repository
      // factory then keeps its own reference to the AppComponent.
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Objects.requireNonNull(activityModule, "activityModule");
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent, "appComponent");
      return this;
    }
  }
}
