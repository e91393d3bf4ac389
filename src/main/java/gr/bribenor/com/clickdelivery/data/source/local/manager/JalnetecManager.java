/*
 * Tracks one time-limited offer package (OffersInfo) and the offer picked from it, runs a
 * countdown for its remaining time, and reports changes to the rest of the app. Launcher state
 * goes out through a BehaviorSubject as a Flowable, while timer ticks and expiry go out as
 * EventBus events. Callers store the offers with setJalnetec and then start the countdown with
 * startTimer. Each tick writes the remaining time back into the stored OffersInfo. When the
 * countdown ends, the finish and offer events are posted and the state is cleared. reject notifies
 * the backend when the offer id is positive.
 */
package gr.bribenor.com.clickdelivery.data.source.local.manager;

import app.cart3.BookingSummary;
import app.cart3.OffersInfo;
import app.cart3.RestaurantDataCache;

import di.accessors.AppComponent;

import org.greenrobot.eventbus.EventBus;

import app.di.EntryPointLookup;

import service.NetworkPinataService;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.google.gson.Gson;

import logging.Logger;

import gr.bribenor.com.clickdelivery.App;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Objects;

public class JalnetecManager {
    private static JalnetecManager sInstance;

    /**
     * Tick interval in milliseconds: one tick per second.
     */
    private static final long JALNETEC_TIMER_INTERVAL = 1000l;

    public enum LauncherState {
        NONE, REJECTED, EXPIRED, ACCEPTED
    }

    /**
     * A BehaviorSubject replays the latest state to each new subscriber.
     * getRefreshLauncherObservable keeps only the newest value under backpressure.
     */
    private final BehaviorSubject<LauncherState> refreshLauncherObservable = BehaviorSubject.create();
    private OffersInfo mJalnetec;
    private BookingSummary mSelectedOffer;
    private Long reservationCode;
    /**
     * stopTimer cancels this timer but keeps the reference, so a later cancel call on it is
     * harmless.
     */
    private CountDownTimer mTimer;

    public static synchronized JalnetecManager getInstance() {
        if (sInstance == null) {
            sInstance = new JalnetecManager();
        }
        return sInstance;
    }

    public JalnetecManager() { }

    /**
     * The finish event and isInShop are computed before clear(), because both need mJalnetec.
     * clear(true) emits REJECTED, then EXPIRED follows, so subscribers end on EXPIRED. The sticky
     * event also reaches subscribers that register later.
     */
    private void onTimerFinish() {
        EventBus.getDefault().post(new JalnetecOfferEvent(mJalnetec, mSelectedOffer));

        RestaurantDataCache restaurant = CartManager.getInstance().getViewingShop();
        boolean isInShop = restaurant != null && hasActiveJalnetec(restaurant.getInfo().getId());

        clear(true);
        if (mTimer != null) {
            mTimer.cancel();
        }

        refreshLauncherObservable.onNext(LauncherState.EXPIRED);

        EventBus.getDefault().postSticky(new TimerFinishEvent(System.currentTimeMillis(), isInShop));
    }

    /**
     * The remaining time is written into the held offer so that readers of getJalnetec see the
     * current value between events.
     */
    private void onTimerTick(long millisLeft) {
        if (mJalnetec != null) {
            mJalnetec.setRemainingTime(millisLeft);
        }

        // Post ticks only when someone listens for them
        if (EventBus.getDefault().hasSubscriberForEvent(TimerTickEvent.class)) {
            EventBus.getDefault().post(new TimerTickEvent(millisLeft));
        }
    }


    public void accept() {
        Logger.log("JALNETEC > accept() > jalnetec accepted");
        refreshLauncherObservable.onNext(LauncherState.ACCEPTED);
    }

    /**
     * setSelectedOffer(null) also clears the reservation code. REJECTED is emitted only when
     * rejected is true, so setJalnetec can clear state silently.
     */
    public void clear(boolean rejected) {
        stopTimer();

        mJalnetec = null;
        setSelectedOffer(null);

        if (rejected) {
            refreshLauncherObservable.onNext(LauncherState.REJECTED);
        }
    }

    public OffersInfo getJalnetec() {
        return mJalnetec;
    }

    public Flowable<LauncherState> getRefreshLauncherObservable() {
        return this.refreshLauncherObservable.toFlowable(BackpressureStrategy.LATEST);
    }

    public Long getReservationCode() {
        return reservationCode;
    }

    public BookingSummary getSelectedOffer() { return mSelectedOffer; }

    /**
     * True only when an offer package is held and the selected offer's restaurant id equals
     * restaurantId. Objects.equals lets a null id be compared.
     */
    public boolean hasAcceptedJalnetec(Long restaurantId) {
        return mJalnetec != null &&
               mSelectedOffer != null &&
               mSelectedOffer.getRestaurant() != null &&
               Objects.equals(restaurantId, mSelectedOffer.getRestaurant().getId());
    }

    /**
     * Returns false for a null id or when no package is held. Otherwise it returns true if any
     * offer's restaurant matches.
     */
    public boolean hasActiveJalnetec(Long restaurantId) {
        if (restaurantId == null) return false;
        if (mJalnetec != null) {
            for (BookingSummary offer : mJalnetec.getOffers()) {
                if (offer.getRestaurant() != null && offer.getRestaurant().getId() == restaurantId) return true;
            }
        }
        return false;
    }

    public boolean hasJalnetec() {
        return mJalnetec != null;
    }

    public boolean hasSelectedOffer() {
        return mJalnetec != null && mSelectedOffer != null;
    }

    /**
     * Does nothing when no offer is held. An id of 0 or below emits REJECTED without a network
     * call. Otherwise the call runs on the io scheduler and emits REJECTED on the main thread once
     * it responds. In either case clear(true) runs straight away and emits REJECTED itself, so for
     * positive ids the state is cleared before the response arrives. Errors are only logged.
     */
    @SuppressLint("CheckResult")
    public void reject() {
        Logger.log("JALNETEC > reject()");
        if (mJalnetec != null) {
            NetworkPinataService jalnetecService = EntryPointLookup.getEntryPoint(App.getInstance().getApplicationContext(), AppComponent.class).jalnetecService();
            if (mJalnetec.getId() <= 0) {
                refreshLauncherObservable.onNext(LauncherState.REJECTED);
            } else {
                jalnetecService.rejectJalnetec(mJalnetec.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            Logger.log("JALNETEC > reject() > jalnetec rejected");
                            refreshLauncherObservable.onNext(LauncherState.REJECTED);
                            Logger.log(new Gson().toJson(response));
                        }, Logger::error);
            }
            clear(true);
        }
    }

    public void resetLauncherState() {
        refreshLauncherObservable.onNext(LauncherState.NONE);
    }

    /**
     * Clears with rejected false, which stops any running timer without emitting. A non-null
     * package is then stored, its accepted offer becomes the selection, and NONE is emitted. Null
     * leaves the manager empty and emits nothing. The countdown is not started here.
     */
    public void setJalnetec(OffersInfo jalnetec) {
        this.clear(false);
        if (jalnetec != null) {
            this.mJalnetec = jalnetec;
            mSelectedOffer = jalnetec.getAcceptedOffer();
            refreshLauncherObservable.onNext(LauncherState.NONE);
        }
    }

    public void setReservationCode(Long reservationCode) {
        Logger.log("JALNETEC > setReservationCode() > %s", reservationCode);
        this.reservationCode = reservationCode;
    }

    public void setSelectedOffer(BookingSummary selectedOffer) {
        // A null selection also drops the reservation code. A non-null selection keeps whatever
        // code is already set.
        if (selectedOffer == null) setReservationCode(null);
        mSelectedOffer = selectedOffer;
    }

    /**
     * The duration is in milliseconds, truncated to long, and must not be null. Ticks come every
     * JALNETEC_TIMER_INTERVAL, which is 1000 ms.
     */
    public void startTimer(Double duration) {
        // Only one countdown runs at a time: any earlier one is cancelled first.
        stopTimer();
        mTimer = new CountDownTimer(duration.longValue(), JALNETEC_TIMER_INTERVAL) {
            @Override
            public void onFinish() {
                onTimerFinish();
            }

            @Override
            public void onTick(long l) {
                onTimerTick(l);
            }
        };

        // Ticks once by hand with the full duration, so the remaining time and listeners get a
        // value before the timer starts. A duration of 30000.0 gives a first tick of 30000.
        onTimerTick(duration.longValue());
        mTimer.start();
    }

    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * EventBus payload carrying the milliseconds left. It is posted only when some subscriber is
     * registered for this type.
     */
    public static class TimerTickEvent {
        long mMillisLeft;

        public TimerTickEvent(long millisLeft) {
            this.mMillisLeft = millisLeft;
        }

        public long getMillisLeft() {
            return mMillisLeft;
        }
    }

    /**
     * Sticky EventBus payload with the wall-clock time of expiry. It also records whether the
     * viewed shop had an offer in the package, measured before the state was cleared.
     */
    public static class TimerFinishEvent {
        long timestamp;
        boolean hasActiveJalnetec;

        public TimerFinishEvent(long timestamp, boolean hasActiveJalnetec) {
            this.timestamp = timestamp;
            this.hasActiveJalnetec = hasActiveJalnetec;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public boolean isHasActiveJalnetec() {
            return hasActiveJalnetec;
        }
    }
}
