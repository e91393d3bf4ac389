/*
 * Process-wide singleton holding session state: the language, the provisioning and the carrier.
 * The first getLanguage call loads the language from PreferenceStorage. Each setLanguage call
 * saves the language, tells the push notification accessor, and sets up translations for languages
 * other than Greek. setProvisioning stores its value and publishes non-null values through a
 * PublishProcessor exposed as a Flowable. Separate helpers check Google Play services availability
 * and combine it with the HMS flavor.
 */
package gr.bribenor.com.clickdelivery.presentation.global;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import gr.bribenor.com.clickdelivery.App;
import gr.bribenor.com.clickdelivery.BuildConfig;
import gr.bribenor.com.clickdelivery.data.source.network.RetrofitProvider;
import gr.bribenor.com.clickdelivery.services.MapAndScanServices;
import gr.bribenor.com.clickdelivery.services.TranslatorDelegate;

import di.accessors.ServiceAccessors;
import logging.Logger;
import language.Language;
import preferences.PreferenceStorage;
import reminders.Provisioning;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.processors.PublishProcessor;

import java.util.Arrays;

public final class SessionManager {

    private static volatile SessionManager sInstance = null;
    private Language mLanguage = null;
    private Provisioning mProvisioning;
    private String carrier;

    /**
     * A PublishProcessor does not replay, so a subscriber only sees provisioning set after it
     * subscribes and must read getProvisioning for the current value.
     */
    private final PublishProcessor<Provisioning> provisioningEmitter = PublishProcessor.create();

    private SessionManager() {
    }

    private void emitProvisioningEvent(Provisioning provisioning) {
        // A null provisioning is stored but not emitted, so clearing it sends nothing to
        // subscribers.
        if (provisioning != null) {
            try {
                provisioningEmitter.onNext(provisioning);
            } catch (Exception e) {
                Logger.logError(e, "Could not emit provisioning event");
            }
        }
    }

    public static synchronized SessionManager getInstance() {
        if (SessionManager.sInstance == null) {
            SessionManager.sInstance = new SessionManager();
        }

        return SessionManager.sInstance;
    }

    private void updateTranslations(@NonNull Language language,
                                    boolean languageChanged) {
        // No translator setup runs for Greek, on either the first set or a change.
        if (language != Language.GREEK) {
            TranslatorDelegate.INSTANCE.setup(language, languageChanged);
        }
    }

    @Nullable
    public String getCarrier() {
        return carrier;
    }

    public Language getLanguage() {
        // Only the first call loads from storage. Going through setLanguage writes the value back
        // and notifies the push accessor, with languageChanged false because mLanguage is still
        // null.
        if (mLanguage == null) {
            String preferedLanguage = PreferenceStorage.getInstance()
                    .loadStringData("pref_key_language", BuildConfig.DEFAULT_LANGUAGE.getValue());
            Logger.log("store language : " + preferedLanguage);
            if (preferedLanguage == null) {
                setLanguage(BuildConfig.DEFAULT_LANGUAGE);

            } else {
                setLanguage(Language.Companion.getEnumByString(preferedLanguage));
            }
        }

        return mLanguage;
    }

    @Nullable
    public Provisioning getProvisioning() {
        return mProvisioning;
    }

    @NonNull
    public Flowable<Provisioning> getProvisioningFlowable() {
        return provisioningEmitter;
    }

    public boolean hasGoogleServices() {
        App app = App.getInstance();
        Context context = app.getApplicationContext();
        if (context == null) {
            return false;
        }

        // Only disabled, missing and invalid results count as absent. Any other status, such as
        // one that needs an update, counts as having Google services.
        return !Arrays.asList(
                ConnectionResult.SERVICE_DISABLED,
                ConnectionResult.SERVICE_MISSING,
                ConnectionResult.SERVICE_INVALID
        ).contains(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context));
    }

    public boolean isHybrid() {
        // True only on the HMS flavor when Play services are also usable.
        return MapAndScanServices.INSTANCE.isHmsFlavor() && hasGoogleServices();
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setLanguage(@NonNull Language language) {
        // False on the first assignment and when the same language is set again. For example,
        // going from null to English gives false, and going from English to Greek gives true.
        boolean languageChanged = mLanguage != null && mLanguage != language;
        mLanguage = language;

        PreferenceStorage.getInstance().saveData("pref_key_language", mLanguage.getValue());
        ServiceAccessors.INSTANCE.getPushNotificationUseCaseAccessor().updateLanguage();
        updateTranslations(language, languageChanged);
    }

    public void setProvisioning(Provisioning provisioning) {
        mProvisioning = provisioning;

        emitProvisioningEvent(provisioning);
    }

    public void setUiTestingScenario(int id, boolean success) {
        RetrofitProvider.INSTANCE.updateScenario(id, success);
    }
}
