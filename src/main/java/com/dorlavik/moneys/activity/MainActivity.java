/*
 * Runs the home screen: initView binds the lists and buttons, attaches the ad listeners and starts
 * RewardPresenter's loads, and the MainTaskView callbacks fill the lists or hide their sections
 * when a load fails. The balance is kept in the balance field and under the "G4T53FF" preference.
 * The top_ad rows are rebuilt from mineRow and the partners each time either changes, with
 * topPartners kept in step so a row's position finds its partner. Reward callbacks show a toast
 * and read the balance again, and partenerClick hands a partner to one of nine offer wall SDKs by
 * its partner_id.
 */
package com.dorlavik.moneys.activity;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlavik.moneys.R;
import com.dorlavik.moneys.adapter.HrefAdapter;
import com.dorlavik.moneys.adapter.HrefH5Adapter;
import com.dorlavik.moneys.adapter.InfoAdapter;
import com.dorlavik.moneys.adapter.TopAdAdapter;
import com.dorlavik.moneys.adapter.WallListAdapter;
import com.dorlavik.moneys.base.BaseActivity;
import com.dorlavik.moneys.bean.GuideBean;
import com.dorlavik.moneys.bean.InfoBean;
import com.dorlavik.moneys.bean.LinkBean;
import com.dorlavik.moneys.bean.MokenBean;
import com.dorlavik.moneys.bean.OfferBean;
import com.dorlavik.moneys.bean.PartnerBean;
import com.dorlavik.moneys.bean.SignBean;
import com.dorlavik.moneys.bean.TopAdBean;
import com.dorlavik.moneys.bean.TouchBean;
import com.dorlavik.moneys.bean.VersionBean;
import com.dorlavik.moneys.bean.VideoBean;
import com.dorlavik.moneys.iface.IAdControll;
import com.dorlavik.moneys.iface.IBase;
import com.dorlavik.moneys.iface.IOffer;
import com.adgatemedia.sdk.classes.AdGateMedia;
import com.ayetstudios.publishersdk.AyetSdk;
import com.github.clans.fab.FloatingActionButton;
import com.ironsource.mediationsdk.IronSource;
import com.mibera.sdk.core.AdSdk;
import com.openmediation.sdk.banner.BannerAd;
import com.offertoro.sdk.ui.activity.OfferToroWallActivity;
import com.pollfish.Pollfish;
import com.seldara.android.OfferWallActivity;
import com.tapjoy.Tapjoy;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ads.client.core.OfferWallAd;
import app.reward.ui.AyetBalanceListener;
import app.reward.ui.BannerListener;
import app.reward.ui.DefaultOfferWallListener;
import app.reward.ui.DismissClickListener;
import app.reward.ui.InterstitialRewardListener;
import app.reward.ui.IronSourceOfferwallListener;
import app.reward.ui.OfferWallLoadFailedHandler;
import app.reward.ui.OfferWallLoadSuccessHandler;
import app.reward.ui.PermissionRequestListener;
import app.reward.ui.RewardClickListener;
import app.reward.ui.RewardPresenter;
import app.reward.ui.TapjoyConnectListener;
import app.reward.ui.VideoRewardListener;
import app.settings.Endpoints;
import app.settings.PrefStore;
import app.ui.click.CopyClickListener;
import app.ui.click.GuideClickListener;
import app.ui.click.MainDialogDismissListener;
import app.ui.click.MainDismissListener;
import app.ui.click.OfferWallClosedListener;
import app.ui.click.PartnerClickListener;
import app.ui.click.PartnerItemClickListener;
import app.ui.click.ShareClickListener;
import app.ui.click.VersionClickListener;
import app.util.AppUtils;
import app.util.PrefsHelper;
import kiwi.wall.offers.WallLauncher;
import youmi.offers.YoumiOffersSdk;

/**
 * Home screen: the balance, the daily marathon, new and running tasks, partner offers, H5 links,
 * videos and contacts, with the invite, update, guide and permission dialogs. RewardPresenter
 * loads everything and calls back here.
 */
public class MainActivity extends BaseActivity implements IOffer.MainTaskView, IAdControll {
    public TextView user_money;
    public ImageView imageView_hot;
    public ImageView sign_button;
    public ImageView ad_survey;
    public ImageView ad_video;
    public ImageView setting_button;
    public ImageView icon_money;
    public ImageView ad1_button;
    public ImageView ad2_button;
    public ImageView ad3_button;
    public ImageView ad4_button;
    public RelativeLayout banner_ad_container;
    public LinearLayout task_offer1;
    public RecyclerView task_self;
    public RecyclerView top_ad;
    public RecyclerView publish_ad;
    public RecyclerView new_h5_recyclerview;
    public LinearLayout contact_way;
    public RecyclerView bottom_recyclerview;
    public Button friends_Share;
    public LinearLayout top_friends;
    public ImageView contact_button;
    public FloatingActionButton fab;

    /**
     * The first partner offer, which a guide push of type 2 opens.
     */
    public PartnerBean firstPartner;
    /**
     * The marathon state from the "marathonItem" extra of the launch intent; null when that extra
     * is missing.
     */
    public SignBean signBean;
    /**
     * The same object getPresenter returns, cast once in initView so the listeners and callbacks
     * can use it.
     */
    public RewardPresenter presenter;
    public FirebaseAnalytics analytics;
    /**
     * The last known points: shown in user_money and used, cut to an int, as the progress of the
     * money row.
     */
    public float balance;
    /**
     * Starts empty, so watchVideo does nothing until retrieveVideos has replaced it.
     */
    public List<VideoBean> videos = new ArrayList<>();
    public HrefAdapter taskAdapter;
    public InfoAdapter activeAdapter;
    public TopAdAdapter topAdAdapter;
    public WallListAdapter wallAdapter;
    public HrefH5Adapter h5Adapter;
    /**
     * The progress towards the smallest withdrawal, the first row of top_ad; null until the
     * withdrawal amounts arrive.
     */
    private TopAdBean mineRow;
    private List<PartnerBean> partners = new ArrayList<>();
    /**
     * The partner behind each top_ad row, null for the money row, so a row's position indexes it.
     */
    private final List<PartnerBean> topPartners = new ArrayList<>();

    @Override
    public void initContentView() {
        setContentView(R.layout.home_main);
    }

    @Override
    public IBase initPresenter() {
        return new RewardPresenter(this);
    }

    @Override
    public void initView() {
        presenter = (RewardPresenter) getPresenter();
        analytics = FirebaseAnalytics.getInstance(this);
        signBean = getIntent().getParcelableExtra("marathonItem");
        SharedPreferences prefs = PrefStore.INSTANCE.prefs;
        // The balance text is stored under "G4T53FF"; when it is missing, the int under
        // "G6Y545RTF" is used, so a balance stored only as the int 12 reads as "12" and parses to
        // 12.0.
        balance = Float.parseFloat(prefs.getString("G4T53FF", String.valueOf(prefs.getInt("G6Y545RTF", 0))));
        user_money.setText(format(balance));
        // The invite row shows only when the boolean under "H756TTG4" is set; without it the row
        // is hidden.
        top_friends.setVisibility(prefs.getBoolean("H756TTG4", false) ? View.VISIBLE : View.GONE);

        taskAdapter = new HrefAdapter(this, R.layout.home_task_item, new ArrayList<>());
        taskAdapter.setOnItemChildClickListener((adapter, view, position) -> openTask(taskAdapter.getItem(position)));
        list(task_self, taskAdapter, new LinearLayoutManager(this));
        activeAdapter = new InfoAdapter(this, R.layout.home_info_item, new ArrayList<>());
        activeAdapter.setOnItemChildClickListener((adapter, view, position) -> presenter.getActiveReward(activeAdapter.getItem(position).id));
        list(bottom_recyclerview, activeAdapter, new GridLayoutManager(this, 4));
        topAdAdapter = new TopAdAdapter(new ArrayList<>());
        // topPartners is passed as the list object itself, and showTopAds only clears and refills
        // it, never replacing it, so the object given here stays the one that matches the current
        // rows.
        topAdAdapter.setOnItemChildClickListener(new PartnerClickListener(this, topPartners));
        list(top_ad, topAdAdapter, new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        wallAdapter = new WallListAdapter(this, R.layout.home_offer_item, new ArrayList<>());
        wallAdapter.setOnItemClickListener(new PartnerItemClickListener(this, wallAdapter.getData()));
        wallAdapter.setOnItemChildClickListener(new PartnerClickListener(this, wallAdapter.getData()));
        list(publish_ad, wallAdapter, new GridLayoutManager(this, 4));
        h5Adapter = new HrefH5Adapter(this, R.layout.home_h5_item, new ArrayList<>());
        h5Adapter.setOnItemChildClickListener((adapter, view, position) -> {
            LinkBean link = h5Adapter.getItem(position);
            WebActivity.startActivity(this, link.url, link.title, link.id);
        });
        list(new_h5_recyclerview, h5Adapter, new LinearLayoutManager(this));

        sign_button.setOnClickListener(v -> showMarathon());
        friends_Share.setOnClickListener(v -> showInvite());
        contact_way.setOnClickListener(v -> showContactReward());
        fab.setOnClickListener(v -> watchVideo());
        setting_button.setOnClickListener(v -> SettingActivity.startActivity(this));
        user_money.setOnClickListener(v -> WinkActivity.startActivity(this));
        icon_money.setOnClickListener(v -> WinkActivity.startActivity(this));
        contact_button.setOnClickListener(v -> KeepActivity.startActivity(this));
        ad_survey.setOnClickListener(v -> Pollfish.start(this, getString(R.string.pollfish_api_key)));
        showAds();

        presenter.getPartnerTasks();
        presenter.getH5();
        presenter.getVideos();
        presenter.getContact();
        presenter.reBalance();
        presenter.getLocationData(Endpoints.apiUrl);
        presenter.askVersion(Endpoints.updateUrl, String.valueOf(AppUtils.getVersion(this)));
        if (prefs.getBoolean("U8I755TG", false)) {
            presenter.getVideoInfo();
        }
        askPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance and the tasks may have changed on another screen (web page rewards,
        // withdrawals, a task claimed on its detail screen); the first resume loads the tasks.
        if (presenter != null) {
            presenter.getBalance();
            presenter.getTask();
            presenter.getActiveTask();
        }
    }

    private void list(RecyclerView view, BaseQuickAdapter adapter, RecyclerView.LayoutManager manager) {
        view.setLayoutManager(manager);
        view.setAdapter(adapter);
    }

    private static String format(float points) {
        // Up to two decimals with trailing zeros dropped: 12.50 shows as "12.5", 3.0 as "3" and
        // 0.456 as "0.46".
        return new DecimalFormat("0.##").format(points);
    }

    /**
     * A dialog of the home_dialog layout: a text and two buttons; a button without a label is
     * hidden.
     */
    private AlertDialog dialog(String text, int ok, int no) {
        View view = LayoutInflater.from(this).inflate(R.layout.home_dialog, null);
        ((TextView) view.findViewById(R.id.home_dialog_text)).setText(text);
        ((Button) view.findViewById(R.id.home_dialog_ok)).setText(ok);
        Button cancel = view.findViewById(R.id.home_dialog_no);
        // A label of 0 means no resource, so the second button is hidden; the marathon dialog and
        // a required update pass 0 to get a single button.
        if (no != 0) {
            cancel.setText(no);
        } else {
            cancel.setVisibility(View.GONE);
        }
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // Callers look up the buttons through dialog.findViewById after this returns; showing the
        // dialog first installs its content, with the inflated view, before that lookup.
        dialog.show();
        return dialog;
    }

    /**
     * Reports an operation to the server, only while the server asked for reports at login.
     */
    public void upinfo(int type, int id) {
        if (PrefStore.INSTANCE.prefs.getBoolean("GH6YT54TR4", false)) {
            presenter.upLogs(type, id);
        }
    }

    /**
     * Opens the partner's offer wall, chosen by the partner's kind, with the partner's keys and
     * the user (app_sub); a kind without a case opens nothing.
     */
    public void partenerClick(PartnerBean partner) {
        // Each case passes the partner's app_key, app_sub and app_id in the order its SDK takes
        // them; where a setter names it a user id (Tapjoy, IronSource), app_sub is the value
        // given.
        switch (partner.partner_id) {
            case 1:
                Tapjoy.setUserID(partner.app_sub);
                // Only Tapjoy's user and connection are set up in this case; nothing in it shows
                // the wall.
                Tapjoy.connect(this, partner.app_key, new TapjoyConnectListener(this, partner));
                break;
            case 2:
                // IronSource's listener, user and init are set again on every tap of this partner,
                // before the wall is shown.
                IronSource.setOfferwallListener(new IronSourceOfferwallListener());
                IronSource.setUserId(partner.app_sub);
                IronSource.init(this, partner.app_key);
                IronSource.showOfferwall();
                break;
            case 3:
                AdGateMedia.getInstance().loadOfferWall(this, partner.app_key, partner.app_sub,
                        OfferWallLoadSuccessHandler.instance, OfferWallLoadFailedHandler.instance);
                AdGateMedia.getInstance().showOfferWall(this, OfferWallClosedListener.INSTANCE);
                break;
            case 4:
                AyetSdk.init(getApplication(), partner.app_sub, new AyetBalanceListener(), partner.app_key);
                AyetSdk.showOfferwall(getApplication(), partner.app_id);
                break;
            case 5:
                OfferToroWallActivity.start(this, partner.app_id, partner.app_key, partner.app_sub);
                break;
            case 6:
                WallLauncher.launch(this, partner.app_key, partner.app_sub);
                break;
            case 7:
                // An exception from the Youmi init is caught and dropped, so startOffersWall runs
                // either way.
                try {
                    YoumiOffersSdk.init(getApplication(), partner.app_id);
                } catch (Exception e) {
                    e.toString();
                }
                YoumiOffersSdk.startOffersWall(this, partner.app_sub);
                break;
            case 8:
                // OfferWallAd.open takes the SDK key from app_key and the placement id from
                // app_id.
                OfferWallAd.open(this, partner.app_key, partner.app_id);
                break;
            case 9:
                OfferWallActivity.open(this, partner.app_id, new DefaultOfferWallListener());
                break;
            default:
                break;
        }
    }

    /**
     * Shows the Tapjoy placement once Tapjoy has connected.
     */
    @Override
    public void showInitAd(String placement) {
        Tapjoy.showPlacement(this, placement);
    }

    /**
     * A new task whose app is already installed is paid at once; any other opens its detail
     * screen.
     */
    private void openTask(OfferBean offer) {
        if (AppUtils.isAppInstalled(this, offer.package_name)) {
            presenter.getInstallCash(offer.id);
        } else {
            AdListActivity.startActivity(this, offer);
        }
    }

    private void showMarathon() {
        // Without the marathon extra the sign button does nothing.
        if (signBean == null) {
            return;
        }
        // sign_num counts the days already signed, so it is also the index of today's award: with
        // 2 days signed and awards {1, 2, 5, 10}, the dialog offers day 3 with award 5, and taking
        // it sends day 3.
        int day = signBean.getSign_num();
        // Signed today, or the week's awards are all taken.
        boolean done = signBean.getStatus() == 1 || day >= signBean.getAward().length;
        // The award is read only when not done, and that case has day below the array's length, so
        // the index stays in range.
        String text = done ? getString(R.string.home_marathon_done, signBean.getTitle(), day, signBean.getMax())
                : getString(R.string.home_marathon, signBean.getTitle(), day + 1, signBean.getMax(), format(signBean.getAward()[day]));
        AlertDialog dialog = dialog(text, done ? R.string.home_close : R.string.home_take, 0);
        dialog.findViewById(R.id.home_dialog_ok).setOnClickListener(v -> {
            dialog.dismiss();
            if (!done) {
                // The local signBean changes only in marathonCompleted, after the server answers,
                // so a second tap before then offers the same day again.
                presenter.takeMarathonAward(day + 1, 0);
            }
        });
    }

    private void showInvite() {
        // With no stored invite code the dialog shows, copies and shares an empty code.
        String code = PrefStore.INSTANCE.prefs.getString("T6Y64TD", "");
        AlertDialog dialog = dialog(getString(R.string.home_invite_text, code), R.string.home_copy, R.string.home_share);
        dialog.findViewById(R.id.home_dialog_ok).setOnClickListener(new CopyClickListener(this, code, dialog));
        dialog.findViewById(R.id.home_dialog_no).setOnClickListener(new ShareClickListener(this, code, dialog));
    }

    /**
     * The reward for contacting support, its amount stored with the marathon at launch.
     */
    private void showContactReward() {
        // With no stored amount the dialog offers 0.
        int reward = PrefStore.INSTANCE.prefs.getInt("TG5645R43R", 0);
        AlertDialog dialog = dialog(getString(R.string.home_contact_reward, reward), R.string.home_take, R.string.home_close);
        dialog.findViewById(R.id.home_dialog_ok).setOnClickListener(new RewardClickListener(presenter, reward, analytics, dialog));
        dialog.findViewById(R.id.home_dialog_no).setOnClickListener(new MainDismissListener(dialog));
    }

    /**
     * The banner, and the interstitial (ad1_button) and rewarded video (ad_video) that AdSdk
     * preloads at start; each reward goes to the server through the listeners.
     */
    private void showAds() {
        new BannerAd(this, "moneys_banner", new BannerListener(banner_ad_container, presenter)).loadAd();
        // This AdSdk is the class imported from com.mibera.sdk.core, a different class from the
        // AdSdk that OfferWallAd initialises.
        AdSdk ads = AdSdk.Holder.INSTANCE;
        String interstitial = getString(R.string.interstitial_key);
        String video = getString(R.string.video_key);
        // The listeners are registered under the same keys that the buttons show, before the
        // buttons are wired.
        ads.setInterstitialListener(interstitial, new InterstitialRewardListener(this, false, presenter));
        ads.setRewardedVideoListener(video, new VideoRewardListener(this, false, presenter));
        ad1_button.setOnClickListener(v -> ads.showInterstitial(interstitial));
        ad_video.setOnClickListener(v -> ads.showRewardedVideo(video));
    }

    private void watchVideo() {
        // Only the first available video is claimed per tap; with none available, or before the
        // list arrives, the tap does nothing.
        for (VideoBean video : videos) {
            if (video.isAvailable) {
                presenter.getVideoReward(video.id);
                return;
            }
        }
    }

    private void askPermission() {
        // POST_NOTIFICATIONS is a runtime permission from API 33 (Android 13); on older versions
        // nothing is asked.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this).setMessage(R.string.home_permission)
                    .setPositiveButton(R.string.home_ok, new PermissionRequestListener(
                            Collections.singletonList(Manifest.permission.POST_NOTIFICATIONS), this))
                    .setNegativeButton(R.string.home_close, DismissClickListener.instance)
                    .show();
        }
    }

    /**
     * The money row (when known) and then one row per partner.
     */
    private void showTopAds() {
        // The rows are rebuilt from scratch each time, so a later call after mineRow or the
        // partners change leaves no stale rows; rows and topPartners grow together, one entry
        // each.
        List<TopAdBean> rows = new ArrayList<>();
        topPartners.clear();
        if (mineRow != null) {
            // The progress is the balance cut to an int: a balance of 7.9 shows 7.
            mineRow.setCurrentPoint((int) balance);
            rows.add(mineRow);
            topPartners.add(null);
        }
        for (PartnerBean partner : partners) {
            TopAdBean row = new TopAdBean();
            // View type 1 is the money row and 2 a partner row, as upBalanceUI and this loop set
            // them.
            row.setViewType(2);
            row.setPartnerBean(partner);
            rows.add(row);
            topPartners.add(partner);
        }
        topAdAdapter.setList(rows);
    }

    /**
     * A reward amount: shown, then the balance is read again.
     */
    private void rewarded(float points) {
        showToast(getString(R.string.home_reward, format(points)));
        presenter.getBalance();
    }

    @Override
    public void showUpdate(VersionBean data) {
        if (data.getIs_update() != 1) {
            return;
        }
        // A required update can't be put off.
        boolean must = data.getIs_must() == 1;
        AlertDialog dialog = dialog(getString(R.string.home_update), R.string.home_update_now, must ? 0 : R.string.home_close);
        // setCancelable(false) blocks back and outside taps, and the 0 label removes the close
        // button, so only the update button is left.
        dialog.setCancelable(!must);
        dialog.findViewById(R.id.home_dialog_ok).setOnClickListener(new VersionClickListener(this, data, dialog));
        dialog.findViewById(R.id.home_dialog_no).setOnClickListener(new MainDismissListener(dialog));
    }

    @Override
    public void showTask(List<OfferBean> data) {
        taskAdapter.setList(data);
    }

    @Override
    public void retrieveActiveTask(List<OfferBean> data) {
        activeAdapter.setList(data);
    }

    @Override
    public void tasksRewarded(float points) {
        rewarded(points);
        // Both task lists are loaded again after any task reward.
        presenter.getTask();
        presenter.getActiveTask();
    }

    @Override
    public void marathonCompleted(float points) {
        // The local copy is moved on to match the server: one more day signed and status 1, so the
        // next showMarathon shows the done text.
        signBean.setSign_num(signBean.getSign_num() + 1);
        signBean.setStatus(1);
        rewarded(points);
    }

    @Override
    public void retrievePartnerTasks(List<PartnerBean> data) {
        partners = data;
        // The list must hold at least one partner: get(0) on an empty list throws
        // IndexOutOfBoundsException before the section is shown.
        firstPartner = data.get(0);
        publish_ad.setVisibility(View.VISIBLE);
        // publish_ad shows the whole list; showTopAds then adds one top_ad row per partner after
        // the money row.
        wallAdapter.setList(data);
        showTopAds();
    }

    @Override
    public void videoRewarded(float points) {
        rewarded(points);
        presenter.getVideos();
    }

    @Override
    public void retrieveVideos(List<VideoBean> data, int task) {
        videos = data;
        // The floating button shows how many videos may still be watched today.
        fab.setLabelText(String.valueOf(task));
        // A count of 0 or less hides the button.
        fab.setVisibility(task > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPush(GuideBean data) {
        if (data.is_push != 1) {
            return;
        }
        AlertDialog dialog = dialog(data.push_content, R.string.home_ok, R.string.home_close);
        // The guide counter tells a first tap (0) from later ones.
        dialog.findViewById(R.id.home_dialog_ok).setOnClickListener(
                new GuideClickListener(this, PrefStore.INSTANCE.prefs.getInt("fifj93tn3", 0), data, dialog));
        dialog.findViewById(R.id.home_dialog_no).setOnClickListener(new MainDialogDismissListener(dialog));
    }

    @Override
    public void retrieveH5Urls(List<LinkBean> data) {
        new_h5_recyclerview.setVisibility(View.VISIBLE);
        h5Adapter.setList(data);
    }

    @Override
    public void upBalanceUI(MokenBean data) {
        // No withdrawal amounts is handled like a failed balance load: the money row is dropped.
        if (data.getNominals() == null || data.getNominals().isEmpty()) {
            onMoneyperror();
            return;
        }
        mineRow = new TopAdBean();
        mineRow.setViewType(1);
        mineRow.setMineMoney(data.getNominals().get(0));
        mineRow.setRate(data.getRate());
        showTopAds();
    }

    @Override
    public void showContact(List<TouchBean> data) {
        // The contacts serve only to set visibility here: an empty list hides the contact entry.
        contact_way.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onIsperror() {
        // No location: the country chosen at login is sent instead.
        SharedPreferences prefs = PrefStore.INSTANCE.prefs;
        // An empty string is sent for any value that is not stored.
        sendInfo(prefs.getString("YI87U56", ""), prefs.getString("H4T5U7F", ""));
    }

    @Override
    public void onMoneyperror() {
        // Dropping mineRow and rebuilding leaves only partner rows, and topPartners loses its
        // leading null along with it.
        mineRow = null;
        showTopAds();
    }

    @Override
    public void onGetInfo(InfoBean data) {
        sendInfo(data.country, data.countryCode);
    }

    private void sendInfo(String country, String countryCode) {
        HashMap<String, String> info = new HashMap<>();
        info.put("country", country);
        info.put("countryCode", countryCode);
        info.put("email", PrefStore.INSTANCE.prefs.getString("G5YT76HY4", ""));
        presenter.sendInfo(info);
    }

    /**
     * The balance, from the balance call or a claimed reward.
     */
    @Override
    public void h5Rewarded(float point) {
        // The value replaces the balance outright; it is not added to it.
        balance = point;
        user_money.setText(format(point));
        // The withdraw screen reads the balance from here.
        PrefsHelper.putString(PrefStore.INSTANCE.prefs, "G4T53FF", String.valueOf(point));
        // Without a money row no top_ad row shows the balance, so the rows are rebuilt only when
        // mineRow exists.
        if (mineRow != null) {
            showTopAds();
        }
    }

    @Override
    public void onH5Error() {
        // A failed load hides the section; a later successful retrieveH5Urls shows it again.
        new_h5_recyclerview.setVisibility(View.GONE);
    }

    @Override
    public void onPartnerError() {
        // A later successful retrievePartnerTasks shows the section again.
        publish_ad.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        showToast(R.string.home_error);
    }
}
