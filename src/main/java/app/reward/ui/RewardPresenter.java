/*
 * Presenter for the main task screen. It fetches tasks, partner offers, H5 links, videos, version
 * info, location info and several kinds of reward, and pushes each result to the view given to its
 * constructor. Every request method follows the same pattern: call ApiClient.getApi(), subscribe
 * on the io scheduler, observe on the main thread, and subscribe the matching public observer
 * field, so view callbacks run on the UI thread. The observers share only the view. Each one maps
 * its payload to one view method and its failures to one of onError, onMoneyperror, onIsperror,
 * onPartnerError or onH5Error, while log upload and sendInfo report nothing back.
 */
package app.reward.ui;

import com.dorlavik.moneys.bean.AskBean;
import com.dorlavik.moneys.bean.GuideBean;
import com.dorlavik.moneys.bean.InfoBean;
import com.dorlavik.moneys.bean.LinkBean;
import com.dorlavik.moneys.bean.MokenBean;
import com.dorlavik.moneys.bean.OfferBean;
import com.dorlavik.moneys.bean.PartnerBean;
import com.dorlavik.moneys.bean.RewardBean;
import com.dorlavik.moneys.bean.TouchBean;
import com.dorlavik.moneys.bean.VersionBean;
import com.dorlavik.moneys.bean.VideoBean;
import com.dorlavik.moneys.bean.VideoResponse;
import com.dorlavik.moneys.iface.IBaseView;
import com.dorlavik.moneys.iface.IOffer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RewardPresenter implements IOffer.MainTaskI {

    /**
     * Every observer writes to this view. It is public and set in the constructor.
     */
    public IOffer.MainTaskView view;

    /**
     * Handles getReward. A non-null bean's balance goes to h5Rewarded, the same view method used
     * by the H5 and balance paths. A null bean or a failure calls onError.
     */
    public Observer<RewardBean> rewardObserver = new Observer<RewardBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(RewardBean reward) {
            if (reward != null) {
                view.h5Rewarded(reward.balance);
            } else {
                view.onError();
            }

        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
            view.onError();
        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * A failed H5 reward request is a view error.
     */
    public Observer<Float> h5RewardObserver = new Observer<Float>() {
        @Override
        public void onSubscribe(Disposable d) {


        }

        @Override
        public void onNext(Float reward) {
            // The Float from getH5Reward reaches the view unchanged.
            view.h5Rewarded(reward);
        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
            view.onError();
        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * Handles reBalance. A non-null withdraw bean updates the balance UI. A null payload or a
     * failed call uses onMoneyperror instead of the generic onError.
     */
    public Observer<MokenBean> withdrawObserver = new Observer<MokenBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(MokenBean reward) {
            if (reward != null) {
                view.upBalanceUI(reward);
            } else {
                view.onMoneyperror();
            }
        }

        @Override
        public void onError(Throwable e) {
            view.onMoneyperror();
        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * Handles getInstallCash. It shares tasksRewarded with taskRewardObserver, so install rewards
     * and task-completion rewards reach the view the same way.
     */
    public Observer<Float> installRewardObserver = new Observer<Float>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Float reward) {
            view.tasksRewarded(reward);
        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
            view.onError();
        }

        @Override
        public void onComplete() {

        }
    };


    /**
     * Handles getLocationData. A null bean and a failed lookup both go to onIsperror, which keeps
     * location failures apart from onError.
     */
    public Observer<InfoBean> infoObserver = new Observer<InfoBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(InfoBean info) {
            if (info != null) {
                view.onGetInfo(info);
            } else {
                view.onIsperror();
            }
        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
            view.onIsperror();
        }

        @Override
        public void onComplete() {

        }
    };


    /**
     * Handles sendInfo. The returned InfoBean and any error are both dropped, so sending info
     * never changes the screen.
     */
    public Observer<InfoBean> sendInfoObserver = new Observer<InfoBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(InfoBean info) {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * Handles getVideos by converting the server response into view beans plus a count of
     * remaining views.
     */
    public Observer<VideoResponse> videosObserver = new Observer<VideoResponse>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(VideoResponse videoResponse) {
            if (videoResponse != null) {
                List<VideoBean> videoBeanList = new ArrayList<>();
                // Remaining views are the daily limit minus today's views; for example, a limit of
                // 10 with 7 viewed gives 3. The value is not clamped, so a view count above the
                // limit gives the view a negative number.
                int leftViews = videoResponse.video_limit.limit - videoResponse.video_limit.today_viewed;
                // Copies each item field by field and keeps the server order. An empty videos list
                // still calls retrieveVideos, with an empty list.
                for (int i = 0; i < videoResponse.videos.size(); i++) {
                    VideoBean videoBean = new VideoBean();
                    VideoResponse.VideoItem videoItem = videoResponse.videos.get(i);
                    videoBean.id = videoItem.id;
                    videoBean.award = videoItem.award;
                    videoBean.imageUrl = videoItem.image_url;
                    videoBean.title = videoItem.title;
                    // Availability is read from the item's nested pivot record, not from the item
                    // itself.
                    videoBean.isAvailable = videoItem.pivot.is_available;
                    videoBeanList.add(videoBean);
                }
                view.retrieveVideos(videoBeanList, leftViews);
            } else {
                view.onError();
            }
        }

        @Override
        public void onError(Throwable e) {
            view.onError();
        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * Handles getActiveTask. A failed request calls the generic onError.
     */
    public Observer<List<OfferBean>> activeTaskObserver = new Observer<List<OfferBean>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(List<OfferBean> tasks) {
            // An empty list clears the rows; only a null one is an error.
            if (tasks != null) {
                view.retrieveActiveTask(tasks);
            } else {
                view.onError();
            }
        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
            view.onError();
        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * Handles getPartnerTasks. Unlike the other list observers, it treats an empty list like null
     * and calls onError. A failed request calls onPartnerError instead.
     */
    public Observer<List<PartnerBean>> partnerObserver = new Observer<List<PartnerBean>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(List<PartnerBean> partners) {
            if (partners != null && partners.size() > 0) {
                view.retrievePartnerTasks(partners);
            } else {
                view.onError();
            }
        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
            view.onPartnerError();

        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * Handles getH5. A null list calls onError, but a failed request calls onH5Error, so the two
     * cases reach different view callbacks.
     */
    public Observer<List<LinkBean>> h5Observer = new Observer<List<LinkBean>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(List<LinkBean> h5Urls) {
            if (h5Urls != null) {
                view.retrieveH5Urls(h5Urls);
            } else {
                view.onError();
            }

        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
            view.onH5Error();
        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * Handles getVideoInfo. A non-null guide is shown through showPush; a null guide or a failure
     * calls onError.
     */
    public Observer<GuideBean> videoInfoObserver = new Observer<GuideBean>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(GuideBean guide) {
            if (guide != null) {
                view.showPush(guide);
            } else {
                view.onError();
            }
        }

        @Override
        public void onError(Throwable e) {
            view.onError();
        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * Handles askVersion. A non-null VersionBean goes to showUpdate and a null one calls onError.
     * A failed request calls nothing on the view.
     */
    public Observer<VersionBean> versionObserver = new Observer<VersionBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(VersionBean versionBean) {
            if (versionBean != null) {
                view.showUpdate(versionBean);
            } else {
                view.onError();
            }

        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Handles getTask, which reads the new-tasks endpoint. A failed request calls onError.
     */
    public Observer<List<OfferBean>> taskObserver = new Observer<List<OfferBean>>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(List<OfferBean> offers) {

            // An empty task list clears the rows; only a null one is reported as an error.
            if (offers != null) {
                view.showTask(offers);
            } else {
                view.onError();
            }
        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
            view.onError();
        }

        @Override
        public void onComplete() {

        }
    };


    /**
     * Handles takeMarathonAward. The returned bonus goes to marathonCompleted, and a failed call
     * reaches no view callback.
     */
    public Observer<Float> marathonAwardObserver = new Observer<Float>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(Float signBonus) {
            view.marathonCompleted(signBonus);
        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * Handles getVideoReward. A null value is skipped without any callback, while a failed call
     * uses onError.
     */
    public Observer<Float> videoRewardObserver = new Observer<Float>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Float aFloat) {
            if (aFloat != null) {
                view.videoRewarded(aFloat);
            }
        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
            view.onError();
        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * Handles getActiveReward, which calls the taskCompleted endpoint. The amount goes to
     * tasksRewarded.
     */
    public Observer<Float> taskRewardObserver = new Observer<Float>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Float offerReward) {
            view.tasksRewarded(offerReward);
        }

        @Override
        public void onError(Throwable e) {
           e. getMessage();
            view.onError();
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Handles contacts the same way as the cash screen: a non-null list is shown even when empty,
     * and null or a failure calls onError.
     */
    public Observer<List<TouchBean>> contactObserver = new Observer<List<TouchBean>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(List<TouchBean> contacts) {
            if (contacts != null) {
                view.showContact(contacts);
            } else {
                view.onError();
            }
        }

        @Override
        public void onError(Throwable e) {
            view.onError();

        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * Log-upload responses and errors never reach the view.
     */
    public Observer<AskBean> logObserver = new Observer<AskBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(AskBean message) {
        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * Handles getBalance. The Float balance goes to h5Rewarded, and errors reach no view callback.
     * This is a separate observer from withdrawObserver, which reBalance uses.
     */
    public Observer<Float> balanceObserver = new Observer<Float>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Float reward) {
            view.h5Rewarded(reward);
        }

        @Override
        public void onError(Throwable e) {
            e.getMessage();
        }

        @Override
        public void onComplete() {

        }
    };

    public RewardPresenter(IOffer.MainTaskView view) {
        this.view = view;
    }


    @Override
    public void sendInfo(Map<String, String> data) {
        // The data map is forwarded unchanged and its keys are not checked here.
        ApiClient.getApi().sendInfo(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(sendInfoObserver);

    }

    @Override
    public void getLocationData(String location) {
        ApiClient.getApi().getLocation(location)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(infoObserver);
    }

    @Override
    public void takeMarathonAward(int days, int amount) {
        // days and amount are sent as given, and the Float the call returns goes to
        // marathonCompleted.
        ApiClient.getApi().takeMarathonAward(days, amount)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(marathonAwardObserver);
    }

    @Override
    public void getH5() {
        ApiClient.getApi().getH5()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(h5Observer);
    }

    @Override
    public void getPartnerTasks() {
        ApiClient.getApi().getPartnersTasks()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(partnerObserver);
    }


    @Override
    public void getVideoInfo() {
        ApiClient.getApi().getVideoInfo()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(videoInfoObserver);
    }

    @Override
    public void getTask() {
        ApiClient.getApi().getNewTasks()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(taskObserver);
    }

    @Override
    public void getReward(int type, int itemId) {
        // type and itemId are passed through unchanged; RewardClickListener calls this with type
        // 1.
        ApiClient.getApi().getReward(type, itemId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(rewardObserver);
    }


    @Override
    public void askVersion(String token, String opt) {
        // The token and opt strings go straight to askUpdate, and the response drives showUpdate.
        ApiClient.getApi().askUpdate(token, opt)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(versionObserver);

    }

    @Override
    public void getActiveTask() {
        ApiClient.getApi().getActiveTasks()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(activeTaskObserver);
    }

    @Override
    public void getContact() {
        ApiClient.getApi().getContact()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(contactObserver);
    }

    @Override
    public void getBalance() {
        // getBalance returns a bare Float, so it uses balanceObserver rather than the
        // MokenBean-based withdrawObserver.
        ApiClient.getApi().getBalance()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(balanceObserver);
    }

    @Override
    public void getH5Reward(int itemId) {
        ApiClient.getApi().getH5Reward(itemId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(h5RewardObserver);
    }

    @Override
    public void getActiveReward(int itemId) {
        ApiClient.getApi().taskCompleted(itemId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(taskRewardObserver);
    }

    @Override
    public void getInstallCash(int itemId) {
        // Install rewards go through taskInstalledFromOurApp and, like active-task rewards, end in
        // tasksRewarded.
        ApiClient.getApi().taskInstalledFromOurApp(itemId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(installRewardObserver);
    }

    @Override
    public void getVideoReward(int itemId) {
        ApiClient.getApi().getVideoReward(itemId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(videoRewardObserver);
    }

    @Override
    public void reBalance() {
        // reBalance reads the withdraw endpoint and reports through withdrawObserver, so its
        // errors reach onMoneyperror.
        ApiClient.getApi().getWithdraw()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(withdrawObserver);
    }

    @Override
    public void getVideos() {
        ApiClient.getApi().getVideos()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(videosObserver);
    }


    @Override
    public IBaseView getView() {

        return this.view;
    }


    @Override
    public void upLogs(int type, int item) {
        // type and item go to upLog as given.
        ApiClient.getApi().upLog(type, item)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(logObserver);
    }
}
